/*
 * Wraps one S3Library instance to issue bucket listings, object downloads and signed-URL requests,
 * gathering the streamed results and handing them to caller callbacks. A Builder holds the host,
 * bucket, delimiter, listing key and timeout, and building the client registers a library
 * callback. That callback appends listing names to mJSONArray and object bytes to mData. Each
 * request method first gets a slot from waitOtherRequest, then stores its callback and starts the
 * library call. onRequestComplete counts completions and routes each one to handleResultCallback
 * or handleDataCallback, depending on which callback is set. The shared Request handle cancels
 * everything: once mIsRunning is false, waits give up and later library callbacks are ignored.
 */
package com.lordara.connect.v3.network;

import android.text.TextUtils;
import android.util.Log;

import com.zalrivia.s3library.S3Library;
import com.lordara.connect.v3.network.impl.S3DataCallback;
import com.lordara.connect.v3.network.impl.S3Request;
import com.lordara.connect.v3.network.impl.S3ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * S3 Requester
 */
public class S3Client {
    private static final String TAG = "S3Client";
    /**
     * Names from every listing made on this client pile up here and are never cleared, so each
     * report carries the names of all listings so far.
     */
    private JSONArray mJSONArray;
    /**
     * Object bytes grow across onRequestData calls until handleDataCallback reports them and
     * resets the buffer for the next object.
     */
    private byte[] mData;
    private S3Library mS3Library;
    /**
     * Volatile so that the polling loop in waitOtherRequest sees a cancel made on another thread;
     * once false it is never set back to true.
     */
    private volatile boolean mIsRunning = true;
    private S3ResultCallback mCallback;
    private S3DataCallback mDataCallback;
    /**
     * Starts at -1 because no request has completed yet. For listings, once a 0 is stored, later
     * failures are rewritten to 0, so the merged names of all listings are reported as a success.
     * Object requests report each request's own result.
     */
    private int mLastRequestResult = -1;
    private Builder mBuilder;
    /**
     * Counts completions that arrive while running, across all request kinds; listing callers
     * compare it with the number of listings they issued.
     */
    private int mRequestCount = 0;

    /**
     * S3Controller stores this handle under a request tag so that cancel(tag) can stop the client.
     */
    private final S3Request Request = new  S3Request() {
        @Override
        public void cancel() {
            mIsRunning = false;
            if (mS3Library != null) {
                mS3Library.cancel();
                // Later request calls never reach the nulled library: waitOtherRequest returns -1
                // once mIsRunning is false, and requestList and requestObject check for null.
                mS3Library = null;
            }
        }

        @Override
        public boolean isCanceled() {
            return !mIsRunning;
        }
    };

    public S3Request getRequest() {
        return Request;
    }

    public static final class Builder {
        private String url;
        private String bucket;
        /**
         * Region, marker and timeout have no setters in Builder except timeout, so region and
         * marker always keep these defaults.
         */
        private String region = "us-east-2";
        private String marker = "";
        private String delimiter = "/";
        private String listKey;
        private int timeout = 30000;

        public Builder host(String url) {
            this.url = url;
            return this;
        }

        public Builder target(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder endOf(String delimiter) {
            this.delimiter = delimiter;
            return this;
        }

        public Builder listKey(String key) {
            this.listKey = key;
            return this;
        }

        public S3Client build() throws IllegalArgumentException {
            return new S3Client(this);
        }
    }

    private S3Client(Builder builder) throws IllegalArgumentException {
        mBuilder = builder;
        init();
    }

    private void init() {
        mS3Library = new S3Library(new S3Library.S3LibraryRequestCallback() {
            @Override
            public void onRequestStart() {
                Log.d(TAG, "onRequestStart: ");
            }

            @Override
            public void onRequestComplete(int error, String errorMsg) {
                // After a cancel, completions are dropped: no callback fires and mRequestCount
                // stops growing.
                if (!mIsRunning)
                    return;

                // Incremented before routing, so the first completion reports a count of 1.
                mRequestCount ++;

                // once a listing has succeeded, later listing failures are reported as success
                if (error != 0 && mCallback != null) {
                    if (mLastRequestResult == 0) {
                        error = 0;
                    }
                }

                mLastRequestResult = error;

                if (mCallback != null) {
                    handleResultCallback(error);
                } else if (mDataCallback != null) {
                    handleDataCallback(error);
                }
            }

            @Override
            public void onRequestData(int length, byte[] data) {
                if (!mIsRunning)
                    return;

                // The first chunk is kept as delivered; later chunks are appended by growing a
                // copy, e.g. 10 stored bytes plus a 4-byte chunk give a 14-byte array with the
                // chunk at offset 10.
                if (mData == null) {
                    mData = data;
                } else {
                    byte[] temp = Arrays.copyOf(mData, mData.length + length);
                    System.arraycopy(data, 0, temp, mData.length, length);
                    mData = temp;
                }
            }

            @Override
            public void onListBucketData(String data) {
                if (!mIsRunning)
                    return;
                if (mJSONArray == null)
                    mJSONArray = new JSONArray();
                mJSONArray.put(data);
            }
        });
    }

    private void handleResultCallback(int error) {
        // A successful listing with no names still reports "[]" (or {"key":[]}); a failed one with
        // no names reports null.
        if (error == 0 && mJSONArray == null) {
            mJSONArray = new JSONArray();
        }
        String result = null;
        if (mJSONArray != null) {
            // With listKey "videoname" and names a and b, the result is {"videoname":["a","b"]};
            // without a key it is the bare array.
            if (!TextUtils.isEmpty(mBuilder.listKey)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(mBuilder.listKey, mJSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = jsonObject.toString();
            } else {
                result = mJSONArray.toString();
            }
        }
        if (mCallback != null) {
            mCallback.onResponse(error, result, mRequestCount);
        }
    }

    private void handleDataCallback(int error) {
        if (mDataCallback != null) {
            mDataCallback.onResponse(error, mData);
        }
        // Reset so that the next object's bytes do not append to this one.
        mData = null;
    }

    /**
     * Takes a request id from S3Library.prepare and polls isReady until it is true, cancelling the
     * id and returning -1 if a cancel arrives during the wait.
     */
    private int waitOtherRequest(String reason, @SuppressWarnings("UnusedParameters") String subject) {
        int request = S3Library.prepare();
        while (!S3Library.isReady(request)) {
            if (!mIsRunning) {
                S3Library.cancel(request);
                return -1;
            }
        }
        // Covers a cancel that lands between the last poll and the return.
        if (!mIsRunning) {
            S3Library.cancel(request);
            return -1;
        }
        return request;
    }

    public boolean requestList(String id, String key, String token, String filter, S3ResultCallback callback) {
        final int request = waitOtherRequest("requestList", filter);
        if (request < 0)
            return false;
        // Read into a local because cancel can null the field at any time.
        final S3Library library = mS3Library;
        if (library == null) {
            S3Library.cancel(request);
            return false;
        }

        // mDataCallback is left as it was, but mCallback takes precedence in onRequestComplete.
        this.mCallback = callback;
        library.requestListBucket(request, mBuilder.url, mBuilder.bucket, filter, id, key, token,
                mBuilder.region, mBuilder.marker, mBuilder.delimiter, mBuilder.timeout);
        return true;
    }

    public boolean requestObject(String id, String key, String token, String filter, S3DataCallback dataCallback) {
        final int request = waitOtherRequest("requestObject", filter);
        if (request < 0)
            return false;
        final S3Library library = mS3Library;
        if (library == null) {
            S3Library.cancel(request);
            return false;
        }

        // Cleared so that this completion routes to the data callback instead of a listing
        // callback left over from an earlier request.
        this.mCallback = null;
        this.mDataCallback = dataCallback;
        library.request(request, mBuilder.url, mBuilder.bucket, filter, id, key, token,
                mBuilder.region, 1);
        return true;
    }

    public boolean requestSignedUrl(String id, String key, String token, String filter, S3ResultCallback callback) {
        final int request = waitOtherRequest("requestSignedUrl", filter);
        if (request < 0)
            return false;

        this.mCallback = callback;
        mS3Library.requestSignedUrl(request, mBuilder.url, mBuilder.bucket, filter, id, key, token, mBuilder.region);
        return true;
    }
}
