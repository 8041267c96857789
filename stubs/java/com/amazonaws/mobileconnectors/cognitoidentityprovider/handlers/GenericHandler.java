// Stand-in for the AWS Cognito SDK's GenericHandler.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {
    void onSuccess();

    void onFailure(Exception exception);
}
