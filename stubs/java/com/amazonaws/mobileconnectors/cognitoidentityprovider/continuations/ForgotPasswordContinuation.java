// Stand-in for the AWS Cognito SDK's ForgotPasswordContinuation: takes the new password and the reset code.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

public class ForgotPasswordContinuation {
    private final CognitoUser user;
    private final ForgotPasswordHandler callback;
    private String password;
    private String verificationCode;

    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler callback) {
        this.user = user;
        this.callback = callback;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /** Runs on the calling thread, like forgotPassword that created it. */
    public void continueTask() {
        user.confirmPassword(verificationCode, password, callback);
    }
}
