// Stand-in for the AWS Cognito SDK's CognitoUserCodeDeliveryDetails: handed to handlers when a code is sent (no caller reads it).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserCodeDeliveryDetails {
}
