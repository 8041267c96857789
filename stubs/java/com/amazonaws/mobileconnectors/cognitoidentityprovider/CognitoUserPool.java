// Stand-in for the AWS Cognito SDK's CognitoUserPool (the real one talks to the Cognito service). Users live in
// memory for the whole process; codes are logged (tag "CognitoUserPool") and readable through lastCodeFor.
// *InBackground results reach their handlers on the main thread, as with the SDK.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoUserToken;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.AmazonCognitoIdentityProviderException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CognitoUserPool {
    private static final String TAG = "CognitoUserPool";
    private static final long TOKEN_LIFETIME_MS = 3600 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> LAST_CODES = new HashMap<>();
    static String lastAuthUser;

    private final String userPoolId;
    private final String clientId;
    private final String clientSecret;
    private final Regions region;

    static class Account {
        String password;
        final String sub = UUID.randomUUID().toString();
        final Map<String, String> attributes;
        boolean confirmed;
        String confirmationCode;
        String resetCode;
        CognitoUserSession session;

        Account(String password, Map<String, String> attributes) {
            this.password = password;
            this.attributes = attributes;
        }
    }

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.userPoolId = userPoolId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.region = region;
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** The last user who signed in and has not signed out (its id is null when there is none). */
    public CognitoUser getCurrentUser() {
        // Only a static field here, so it is lost when the process ends; the SDK keeps the last
        // signed-in user in the app's shared preferences across restarts.
        synchronized (ACCOUNTS) {
            return new CognitoUser(this, lastAuthUser);
        }
    }

    public void signUpInBackground(String userId, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, SignUpHandler callback) {
        final CognitoUserCodeDeliveryDetails details;
        try {
            synchronized (ACCOUNTS) {
                // Both checks happen here, inside the process; with the SDK the service makes
                // them, and the email one only when the pool uses email addresses as user names.
                if (userId == null || !userId.contains("@")) {
                    throw error("InvalidParameterException", "Username should be an email.");
                }
                if (ACCOUNTS.containsKey(userId)) {
                    throw error("UsernameExistsException", "An account with the given email already exists.");
                }
                // validationData is ignored here; the SDK sends it to the service, where sign-up
                // triggers can read it.
                Account account = new Account(password, new HashMap<>(userAttributes.getAttributes()));
                ACCOUNTS.put(userId, account);
                details = sendCode(userId, account, false);
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            post(() -> callback.onFailure(e));
            return;
        }
        CognitoUser user = getUser(userId);
        // Always reports the user as unconfirmed; the service can report true when a pre-sign-up
        // trigger confirms the user.
        post(() -> callback.onSuccess(user, false, details));
    }

    /** The last confirmation or reset code sent to userId, or null. */
    public static String lastCodeFor(String userId) {
        synchronized (ACCOUNTS) {
            return LAST_CODES.get(userId);
        }
    }

    static CognitoUserCodeDeliveryDetails sendCode(String userId, Account account, boolean reset) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        if (reset) {
            account.resetCode = code;
        } else {
            account.confirmationCode = code;
        }
        LAST_CODES.put(userId, code);
        Log.i(TAG, (reset ? "password reset" : "confirmation") + " code for " + userId + ": " + code);
        return new CognitoUserCodeDeliveryDetails();
    }

    static AmazonCognitoIdentityProviderException error(String errorCode, String message) {
        return new AmazonCognitoIdentityProviderException(errorCode, message);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Tokens are "header.payload.signature" (HS256 keyed with the client secret); payloads hold sub and email. */
    CognitoUserSession newSession(String userId, Account account) {
        long now = System.currentTimeMillis();
        try {
            String issuer = "https://cognito-idp." + region.getName() + ".amazonaws.com/" + userPoolId;
            JSONObject id = new JSONObject().put("sub", account.sub).put("email", userId).put("email_verified", true)
                    .put("cognito:username", userId).put("name", account.attributes.get("name")).put("token_use", "id")
                    .put("aud", clientId).put("iss", issuer).put("iat", now / 1000).put("exp", (now + TOKEN_LIFETIME_MS) / 1000);
            JSONObject access = new JSONObject().put("sub", account.sub).put("username", userId).put("token_use", "access")
                    .put("client_id", clientId).put("iss", issuer).put("iat", now / 1000).put("exp", (now + TOKEN_LIFETIME_MS) / 1000);
            // The SDK's id and access tokens come signed with RS256 by the service; here the
            // refresh token is only a random UUID.
            return new CognitoUserSession(new CognitoUserToken(jwt(id)), new CognitoUserToken(jwt(access)),
                    new CognitoUserToken(UUID.randomUUID().toString()), now + TOKEN_LIFETIME_MS);
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String jwt(JSONObject payload) throws GeneralSecurityException {
        String body = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(clientSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return body + "." + base64Url(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64Url(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
