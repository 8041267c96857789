/*
 * Callback for a video frame: size, bytes, pointer, format, index, channel, frame type and
 * timestamp.
 */
package com.app.jagles.networkCallback;

public interface OnTextureAvailableListener {
    void OnTextureAvailable(int width, int height, byte[] frame, long pointer, int format, int index, int channel, int frameType, long timestamp);
}
