/*
 * Callback contract delivering a numeric code together with a raw byte array response.
 */
package com.lordara.connect.v3.network.impl;

public interface S3DataCallback {
    void onResponse(int code, byte[] data);
}
