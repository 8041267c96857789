/*
 * Callback for one search result, given as name, IP, port and UID bytes.
 */
package com.app.jagles.listener;

public interface OnTutkSearchCallback {
    void tutkSearchCallback(byte[] deviceName, byte[] ip, int port, byte[] uid);
}
