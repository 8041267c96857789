/*
 * Callback giving the channel count for a connect tag.
 */
package com.app.jagles.listener;

public interface OnChannelNumberCallback {
    void onCallback(String connectTag, int channelCount);
}
