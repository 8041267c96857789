// Stand-in for the AWS SDK's Cognito service exceptions (UserNotFoundException, NotAuthorizedException, ...):
// one class whose message has the service's shape, which callers read via toString().
package com.amazonaws.services.cognitoidentityprovider.model;

public class AmazonCognitoIdentityProviderException extends RuntimeException {

    public AmazonCognitoIdentityProviderException(String errorCode, String errorMessage) {
        super(errorMessage + " (Service: AmazonCognitoIdentityProvider; Status Code: 400; Error Code: " + errorCode + ")");
    }
}
