/*
 * Callback for a connection status: handle, status, error code, index and connect tag.
 */
package com.app.jagles.networkCallback;

public interface OnStatusListener {
    void OnStatus(long handle, int status, int errorCode, int index, String connectTag);
}
