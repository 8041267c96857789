/*
 * Animator listener that hides the activity's first title bar once the animation it listens to
 * ends, setting it GONE so the bar leaves the layout.
 */
package com.lordara.connect.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏第一个标题栏
 */
class HideFirstTitleBarListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    HideFirstTitleBarListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mTitleBarFirstFl.setVisibility(View.GONE);
    }
}
