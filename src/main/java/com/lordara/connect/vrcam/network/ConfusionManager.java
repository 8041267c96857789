package com.lordara.connect.vrcam.network;

import com.app.jalibrary.utils.EncryptionUtil;

/**
 * The "verify" value of a signed request: a digest of the nonce and request_id the server handed
 * out (upper-cased), the value the request is about and the shared salt, each in its own order.
 */
public class ConfusionManager {

    private static final String SALT = "YOUR_VERIFY_SALT";

    public static String stringConfusion(String nonce, String requestId) {
        return confuse(nonce.toUpperCase(), requestId.toUpperCase());
    }

    public static String stringConfusion(String nonce, String user, String requestId) {
        return confuse(nonce.toUpperCase(), user, requestId.toUpperCase());
    }

    public static String stringMobileConfusion(String nonce, String mobile, String requestId) {
        return confuse(nonce.toUpperCase(), requestId.toUpperCase(), mobile);
    }

    public static String stringConfusionCloud(String nonce, String eseeid, String requestId) {
        return confuse(eseeid, nonce.toUpperCase(), requestId.toUpperCase());
    }

    public static String stringConfusionSts(String nonce, String eseeid, String requestId) {
        return confuse(requestId.toUpperCase(), eseeid, nonce.toUpperCase());
    }

    private static String confuse(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return EncryptionUtil.encode(builder.append(SALT).toString().getBytes());
    }

}
