// Stand-in for the AWS Cognito SDK's CognitoDevice: the stand-in pool remembers no devices, so sign-in hands out null.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
