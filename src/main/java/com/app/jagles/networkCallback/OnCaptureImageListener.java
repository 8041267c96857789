/*
 * Callback receiving a capture's int result, int index and String path.
 */
package com.app.jagles.networkCallback;

public interface OnCaptureImageListener {
    void OnCaptureImage(int result, int index, String path);
}
