/*
 * Callback for one recording found: start and end time, type, channel, end flag and reserved.
 */
package com.app.jagles.networkCallback;

public interface OnSearchRecDataListener {
    void OnSearchRecData(int startTime, int endTime, int type, int channel, int end, int reserved);
}
