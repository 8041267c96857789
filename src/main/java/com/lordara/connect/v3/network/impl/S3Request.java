/*
 * Handle contract that lets a caller cancel a request and later ask whether it was canceled.
 */
package com.lordara.connect.v3.network.impl;

public interface S3Request {
    void cancel();

    boolean isCanceled();
}
