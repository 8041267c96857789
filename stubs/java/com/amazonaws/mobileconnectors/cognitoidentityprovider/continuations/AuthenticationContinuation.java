// Stand-in for the AWS Cognito SDK's AuthenticationContinuation: carries the sign-in details back to the user.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class AuthenticationContinuation {
    private final CognitoUser user;
    private final AuthenticationHandler callback;
    private AuthenticationDetails authenticationDetails;

    public AuthenticationContinuation(CognitoUser user, AuthenticationHandler callback) {
        this.user = user;
        this.callback = callback;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    public void continueTask() {
        // Calls through on the calling thread, where the SDK's continuation may start a new
        // thread.
        user.initiateUserAuthentication(authenticationDetails, callback);
    }
}
