// Stand-in for the AWS Cognito SDK's CognitoUserSession: the id, access and refresh tokens of a sign-in.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoUserToken;

public class CognitoUserSession {
    private final CognitoUserToken idToken;
    private final CognitoUserToken accessToken;
    private final CognitoUserToken refreshToken;
    private final long expiresAt;

    public CognitoUserSession(CognitoUserToken idToken, CognitoUserToken accessToken, CognitoUserToken refreshToken, long expiresAt) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public CognitoUserToken getIdToken() {
        return idToken;
    }

    public CognitoUserToken getAccessToken() {
        return accessToken;
    }

    public CognitoUserToken getRefreshToken() {
        return refreshToken;
    }

    /**
     * Checks the expiresAt given to the constructor, where the SDK reads the expiry from the exp
     * claims inside the tokens.
     */
    public boolean isValid() {
        return System.currentTimeMillis() < expiresAt;
    }
}
