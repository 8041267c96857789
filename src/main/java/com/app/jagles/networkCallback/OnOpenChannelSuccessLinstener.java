/*
 * Callback for an opened channel, with channel, index and connect tag.
 */
package com.app.jagles.networkCallback;

public interface OnOpenChannelSuccessLinstener {
    void OpenChannelSuccessListener(int channel, int index, String connectTag);
}
