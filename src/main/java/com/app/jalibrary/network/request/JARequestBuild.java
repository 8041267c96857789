/*
 * Builds one OkHttp request in a single Request.Builder. The setEntity variants pick the HTTP
 * method and body, setEntityForGET only stores a query string, setUrl attaches the URL, and build
 * produces the request. setEntityForGET must run before setUrl, because setUrl reads the stored
 * query. If several body setters run, the last one's method and body stand.
 */
package com.app.jalibrary.network.request;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class JARequestBuild {

    private static final String TAG = "JARequestBuild";
    private Request mRequest;

    private String mUrlHashMap;

    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private Request.Builder mReBuilder = new Request.Builder();

    public void setEntity(HashMap<String, Object> hashMap) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (String key : hashMap.keySet()) {
            // Values become strings by concatenation, so a null value is sent as "null". add
            // percent-encodes names and values, while addEncoded below takes them as already
            // encoded.
            bodyBuilder.add(key, hashMap.get(key) + "");
        }
        RequestBody body = bodyBuilder.build();
        mReBuilder.post(body);
    }

    public void setEntityForFormPost(HashMap<String, Object> hashMap) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (String key : hashMap.keySet()) {
            bodyBuilder.addEncoded(key, hashMap.get(key) + "");
        }
        RequestBody body = bodyBuilder.build();
        mReBuilder.post(body);
    }

    public void setEntityForGET(HashMap<String, Object> hashMap) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : hashMap.keySet()) {
            // Example: {a=1, b="x y"} gives "&a=1&b=x%20y", with pair order following HashMap
            // iteration; dropping the leading '&' leaves "a=1&b=x%20y".
            stringBuffer.append("&" + Uri.encode(key) + "=" + Uri.encode(String.valueOf(hashMap.get(key))));
        }
        // drop the leading '&'
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(0);
        }
        mUrlHashMap = stringBuffer.toString();
    }

    public void setEntityForPatch(String json) {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.patch(body);
    }

    public void setEntityForDelete(String json) {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.delete(body);
    }

    public void setEntity(String json) {
        RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), json);
        mReBuilder.post(body);
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(mUrlHashMap)) {
            mReBuilder.url(url + "?" + mUrlHashMap);
        } else {
            mReBuilder.url(url);
        }
    }

    public void setTag(Object tag) {
        mReBuilder.tag(tag);
    }

    public Request build() {
        // Request.Builder.build throws if setUrl was never called.
        mRequest = mReBuilder.build();
        return mRequest;
    }

}
