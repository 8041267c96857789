/*
 * Callbacks for per-frame OSD data, out-of-band frame OSD data, and fisheye parameters with face
 * bytes and offsets.
 */
package com.app.jagles.listener;

public interface OnFrameOSDListener {
    void onFrameOSD(int channel, int index, long reserved1, int reserved2, long timestamp);

    void onOOBFrameOSD(int channel, int stream, long time, int reserved);

    void onFishParam(float x, float y, float r, float cx, float cy, float width, byte[] faces, int dx, int dy, int reserved);
}
