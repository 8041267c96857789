// Stand-in for the AWS Cognito SDK's AuthenticationDetails: user name and password for a sign-in.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

public class AuthenticationDetails {
    private final String password;

    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
