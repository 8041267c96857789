package com.dalvafen.JAGL.listener;

/**
 * APP层监听手势事件监听器
 */
public interface GestureListener {

    /**
     * 单击事件回调
     *
     * @param screenIndex 屏开索引
     * @param pointerIndex 屏开位置
     * @param width 屏宽
     * @param height 屏高
     */
    void onSingleClick(int screenIndex, int pointerIndex, int width, int height);

    /**
     * 双击事件回调
     *
     * @param screenIndex 屏开索引
     * @param pointerIndex 屏开位置
     * @param width 屏宽
     * @param height 屏高
     */
    void onDoubleClick(int screenIndex, int pointerIndex, int width, int height);

    /**
     * Called when the touch is lifted.
     */
    void onUp();

    /**
     * 屏开显示状态改变
     *
     * @param screenIndex 屏开索引
     * @param showFlag 显示标志位数组
     * @param texWidth 纹理宽度
     * @param texHeight 纹理高度
     */
    void onScreenVisibilityChanged(int screenIndex, int[] showFlag, int[] texWidth, int[] texHeight);

    /**
     * Reports a page change on the given screen with its size and current mode.
     */
    void onPageChange(int screenIndex, int width, int height, int mode);
}
