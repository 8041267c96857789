/*
 * Playback progress callback whose int result goes back to the caller.
 */
package com.lordara.connect.v3.listener;

public interface OnPlayerPlayListener {
    int onProgressChanged(int state, int speed, long curProgress, long maxProgress, int param);
}
