package com.dalvafen.JAGL.listener;

/**
 * 截图监听器
 */
public interface CaptureListener {

    /**
     * 截图回调
     *
     * @param success 是否成功
     * @param width 图像宽
     * @param height 图像高
     * @param filePath 图像存储路径
     */
    void onCaptureSurface(boolean success, int width, int height, String filePath);
}
