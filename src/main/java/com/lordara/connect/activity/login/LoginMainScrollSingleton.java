/*
 * Keeps one process-wide slot for the listener that login pages use to ask the login screen to
 * change pages. The single instance is created when the class loads, and the private constructor
 * prevents any other instance. Callers read the slot through getScrollListener and replace it with
 * setScrollListener. CLOSED is a no-op listener meant to occupy the slot once a screen is gone.
 */
package com.lordara.connect.activity.login;

import android.view.View;

public class LoginMainScrollSingleton {

    private static final LoginMainScrollSingleton  mSingleton = new LoginMainScrollSingleton();

    public static LoginMainScrollSingleton getInstance() {
        return mSingleton;
    }

    /**
     * Takes the place of a closed screen, so a page whose request answers late moves nothing.
     */
    public static final OnScrollListener CLOSED = new OnScrollListener() {
        @Override
        public void onNext(View view, int delay) {
        }

        @Override
        public void onBack(View view, int delay) {
        }

        @Override
        public void onLast(View view) {
        }
    };

    /**
     * Null until the first setScrollListener call, so a caller that reads it before any screen
     * registers gets null.
     */
    private OnScrollListener mScrollListener;

    private LoginMainScrollSingleton() {

    }

    public void setScrollListener(OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    public OnScrollListener getScrollListener() {
        return this.mScrollListener;
    }

    public interface OnScrollListener {

        /**
         * delay is the number of extra pages to skip beyond the next one; LoginMainActivity moves
         * 1 + delay pages.
         */
        void onNext(View view, int delay);

        void onBack(View view, int delay);

        void onLast(View view);
    }
}
