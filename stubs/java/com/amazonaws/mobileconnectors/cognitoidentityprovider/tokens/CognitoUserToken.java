// Stand-in for the AWS Cognito SDK's session tokens (CognitoIdToken, CognitoAccessToken, CognitoRefreshToken).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

public class CognitoUserToken {
    private final String token;

    public CognitoUserToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getJWTToken() {
        return token;
    }
}
