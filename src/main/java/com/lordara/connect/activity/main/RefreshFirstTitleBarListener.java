/*
 * Animator listener that, once its animation ends, re-applies the activity's first title bar icon
 * through setTitleBarFirstStatus, so the icon changes only after the animation finishes.
 */
package com.lordara.connect.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 滑动关闭第一个标题栏后再修改内容
 */
class RefreshFirstTitleBarListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    RefreshFirstTitleBarListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.setTitleBarFirstStatus();
    }
}
