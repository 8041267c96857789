// Stand-in for the AWS Cognito SDK's MultiFactorAuthenticationContinuation: the stand-in pool has no MFA.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public interface MultiFactorAuthenticationContinuation {
    void continueTask();
}
