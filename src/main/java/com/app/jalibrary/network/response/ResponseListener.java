/*
 * Callback pair for a call: the result of type T, or the IOException.
 */
package com.app.jalibrary.network.response;

import java.io.IOException;

import okhttp3.Call;

public interface ResponseListener<T> {

    void onResponse(Call call, T response);

    void onFailure(Call call, IOException e);

}
