/*
 * Callback contract that receives a code, a text result and an extra int, and returns a boolean.
 */
package com.lordara.connect.v3.network.impl;

public interface S3ResultCallback {
    boolean onResponse(int code, String result, int extra);
}
