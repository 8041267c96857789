/*
 * Interceptor that passes each request on unchanged and reads the whole response body into a
 * string. It returns a copy of the response whose new body holds that string with the original
 * content type.
 */
package com.app.jalibrary.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    private static final String TAG = "Interceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        System.currentTimeMillis();
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Response response = chain.proceed(chain.request());
        System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        // string() consumes the original body, so the response must be rebuilt or callers would
        // read nothing.
        String content = response.body().string();

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

}
