/*
 * Callback for data bytes from an index and a connect tag.
 */
package com.app.jagles.networkCallback;

public interface OnVconDataListener {
    void OnVconData(int index, byte[] data, String connectTag);
}
