/*
 * Callback for image bytes with their length, a type, three int parameters and info text.
 */
package com.app.jagles.listener;

public interface OnImageDataListener {
    void onImageDataCallback(int type, int param1, int param2, int param3, byte[] data, int length, String info);
}
