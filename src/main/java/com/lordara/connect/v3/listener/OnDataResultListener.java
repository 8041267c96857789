/*
 * Callback base that reports a result with its request id and state.
 */
package com.lordara.connect.v3.listener;

public abstract class OnDataResultListener<State, Result> {
    public abstract void onDataResult(long requestId, State state, Result result);
}
