package com.zalrivia.juanhttp.response;

import com.app.jalibrary.network.response.ResponseListener;

/**
 * The same listener as ResponseListener under the name the juanhttp callers use.
 */
public interface JAResponseListener<T> extends ResponseListener<T> {
}
