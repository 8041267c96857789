/*
 * Callbacks that report a page change in a view and the end of an animation, each with its screen
 * mode.
 */
package com.dalvafen.JAGL.listener;

/**
 * 动画状态监听
 *
 */
public interface GLAnimationCallback {

    void onGLPageChanged(int viewIndex, int screenMode, int current);   ///< 页面改变
    void onGLAnimationEnd(int screenMode);                              //!< 动画结束
}
