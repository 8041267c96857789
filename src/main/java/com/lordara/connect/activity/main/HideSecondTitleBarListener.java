/*
 * Animator listener that hides the activity's second title bar once the animation it listens to
 * ends, setting it GONE so the bar leaves the layout.
 */
package com.lordara.connect.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏第二个标题栏
 */
class HideSecondTitleBarListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    HideSecondTitleBarListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mTitleBarSecondFl.setVisibility(View.GONE);
    }
}
