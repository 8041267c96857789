package com.lordara.connect.vrcam.pojo;

/**
 * A one-time nonce and the request_id it belongs to.
 */
public class NonceInfo {

    private String nonce;
    private String request_id;

    public String getNonce() {
        return nonce;
    }

    public String getRequest_id() {
        return request_id;
    }

}
