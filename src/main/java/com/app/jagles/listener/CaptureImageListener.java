/*
 * Callback receiving an image capture's int result, int index and String path.
 */
package com.app.jagles.listener;

public interface CaptureImageListener {
    void OnCaptureImage(int result, int index, String path);
}
