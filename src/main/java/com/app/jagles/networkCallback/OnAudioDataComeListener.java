/*
 * Callback for a block of audio bytes and its length.
 */
package com.app.jagles.networkCallback;

public interface OnAudioDataComeListener {
    void OnAudioDataCome(byte[] data, int length);
}
