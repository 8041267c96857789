package com.lordara.connect.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animations that change a view's height.
 */
public class AnimatorUtil {

    private static final long DEFAULT_DURATION = 300;

    /**
     * A height animation from one height to another (px), not started.
     */
    public static ValueAnimator getHeightTransactionAni(int from, int to, long duration, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * The same animation with the default duration, started at once.
     */
    public static ValueAnimator getHeightTransactionAni(int from, int to, View view) {
        ValueAnimator animator = getHeightTransactionAni(from, to, DEFAULT_DURATION, view);
        animator.start();
        return animator;
    }
}
