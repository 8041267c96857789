/*
 * Callback for an OSD image of a given size and format; it returns an int.
 */
package com.app.jagles.networkCallback;

public interface OnOSDTextureAvailableListener {
    int OnOSDTextureAvailable(int width, int height, byte[] osd, long pointer, int index, long timestamp, int format);
}
