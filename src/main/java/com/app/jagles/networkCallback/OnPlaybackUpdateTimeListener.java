/*
 * Callback for a playback time, with an index.
 */
package com.app.jagles.networkCallback;

public interface OnPlaybackUpdateTimeListener {
    void OnPlaybackUpdateTime(int time, int index);
}
