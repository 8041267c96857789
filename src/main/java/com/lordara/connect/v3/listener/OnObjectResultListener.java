/*
 * Callback base that reports a result with its state and device id.
 */
package com.lordara.connect.v3.listener;

public abstract class OnObjectResultListener<State, Result> {
    public abstract void onDataResult(State state, String deviceId, Result result);
}
