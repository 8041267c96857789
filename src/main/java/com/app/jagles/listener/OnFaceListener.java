/*
 * Callback for face information: ids, types, length, file and name, and an end flag.
 */
package com.app.jagles.listener;

public interface OnFaceListener {
    void onFaceInfo(int faceId, int viewType, int type, int len, String fileName, String name, boolean isEnd);
}
