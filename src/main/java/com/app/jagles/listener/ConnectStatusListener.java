/*
 * Callback for a connection status: handle, status, error code, index and connect tag.
 */
package com.app.jagles.listener;

public interface ConnectStatusListener {
    void onStatus(long handle, int status, int errorCode, int index, String connectTag);
}
