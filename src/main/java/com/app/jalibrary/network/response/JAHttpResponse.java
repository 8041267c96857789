/*
 * Enqueues the request on JAHttpClient's instance and reads the body on OkHttp's callback thread.
 * It then posts either the text or an IOException to the main looper. Non-success HTTP codes take
 * the failure path.
 */
package com.app.jalibrary.network.response;

import android.os.Handler;
import android.os.Looper;

import com.app.jalibrary.network.JAHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs a request on the shared OkHttp client and hands the body text (or the failure) to the
 * listener on the main thread, where callers update their views.
 */
public class JAHttpResponse {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void callBack(Request request, final ResponseListener listener) {
        JAHttpClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener still lets the request run; its result is simply
                        // dropped.
                        if (listener != null) listener.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                // try-with-resources closes the body on every path, including the early failure
                // returns.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException naming the code, e.g. HTTP 404,
                        // and is delivered through the same main-thread failure path.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // string() reads the whole body here, off the main thread; a missing body is
                    // passed on as an empty string.
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (listener != null) listener.onResponse(call, body);
                    }
                });
            }
        });
    }

}
