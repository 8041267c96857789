/*
 * Shows the activity's second title bar and starts its expand animator, but only if the bar is not
 * already visible; secondAniStart must already exist, so initDatas has to have run.
 */
package com.lordara.connect.activity.main;

import android.view.View;

/**
 * 展示第二个标记栏
 */
class ShowSecondTitleBarRunnable implements Runnable {

    final MainActivity activity;

    ShowSecondTitleBarRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mTitleBarSecondFl.getVisibility() != View.VISIBLE) {
            activity.mTitleBarSecondFl.setVisibility(View.VISIBLE);
            activity.secondAniStart.start();
        }
    }
}
