// Stand-in for the AWS Cognito SDK's ChallengeContinuation: the stand-in pool never poses a challenge.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public interface ChallengeContinuation {
}
