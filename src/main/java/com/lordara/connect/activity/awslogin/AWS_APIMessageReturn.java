/*
 * Maps raw error text from the AWS sign-in calls to the text shown to the user. Each AWS_MESSAGE
 * constant is a fragment searched for inside the raw text, and each MTY_MESSAGE constant is what
 * gets returned when its fragment is found. Raw text that matches no fragment is passed through
 * unchanged, so new service errors still reach the user, only unreworded.
 */
package com.lordara.connect.activity.awslogin;

import android.text.TextUtils;
import android.util.Log;

public class AWS_APIMessageReturn {
    private static final String TAG = "AWS_APIMessageReturn";
    public static final String AWS_MESSAGE_USERNAME_PWD_INCORRECT = "Incorrect username or password";
    public static final String AWS_MESSAGE_INVALID_CODE = "Invalid verification code provided, please try again";
    public static final String AWS_MESSAGE_EXECUTE_HTTP = "Unable to execute HTTP request";
    public static final String AWS_MESSAGE_NOT_CONFIRMED = "User is not confirmed";
    public static final String AWS_MESSAGE_NOT_EXIST = "User does not exist";
    /**
     * Returned as it is for null or empty input; unlike the others it has no MTY counterpart.
     */
    public static final String AWS_MESSAGE_TIME_OUT = "Time out";
    public static final String AWS_MESSAGE_EMAIL_ALREADY_EXISTS = "An account with the given email already exists";
    public static final String AWS_MESSAGE_Username_should_be_an_email = "Username should be an email";

    public static final String MTY_MESSAGE_USERNAME_PWD_INCORRECT = "The username or password is incorrect!";
    public static final String MTY_MESSAGE_NOT_EXIST = "User does not exist.";
    public static final String MTY_MESSAGE_INVALID_CODE = "You have entered an invalid verification code. Please try again.";
    public static final String MTY_MESSAGE_NOT_CONFIRMED = "User account does not exist. Please enter valid login credentials.";
    public static final String MTY_MESSAGE_EMAIL_ALREADY_EXISTS = "Oops! This account is already in use. If you forgot your password, return to the sign in page and select “Reset Password”.";
    public static final String MTY_MESSAGE_EXECUTE_HTTP = "Oops!Something went wrong.Please check your Internet connection and try again.";
    public static final String MTY_MESSAGE_Username_should_be_an_email = "Email address format is incorrect. Please re-enter and try again.";

    /**
     * The fragments are tested in a fixed order and the first one found wins, so the order decides
     * the result when a message contains two fragments. Null or empty input yields
     * AWS_MESSAGE_TIME_OUT, since TextUtils.isEmpty accepts null. Example: "UserNotFoundException:
     * User does not exist." misses the first four fragments, contains AWS_MESSAGE_NOT_EXIST, and
     * returns MTY_MESSAGE_NOT_EXIST.
     */
    public static String getErrorMessage(String errorMsg){
        String mtyMessage;
        if(TextUtils.isEmpty(errorMsg)){
            //超时
            mtyMessage = AWS_MESSAGE_TIME_OUT;
        }else if(errorMsg.contains(AWS_MESSAGE_USERNAME_PWD_INCORRECT)){
            //用户名密码错误
            mtyMessage = MTY_MESSAGE_USERNAME_PWD_INCORRECT;
        }else if(errorMsg.contains(AWS_MESSAGE_INVALID_CODE)){
            //校验码错误
            mtyMessage = MTY_MESSAGE_INVALID_CODE;
        }else if(errorMsg.contains(AWS_MESSAGE_NOT_CONFIRMED)){
            //用户名不存在
            mtyMessage = MTY_MESSAGE_NOT_CONFIRMED;
        }else if(errorMsg.contains(AWS_MESSAGE_EMAIL_ALREADY_EXISTS)){
            //注册时用户已存在
            mtyMessage = MTY_MESSAGE_EMAIL_ALREADY_EXISTS;
        }else if(errorMsg.contains(AWS_MESSAGE_NOT_EXIST)){
            //该账户不存在
            mtyMessage = MTY_MESSAGE_NOT_EXIST;
        }else if(errorMsg.contains(AWS_MESSAGE_EXECUTE_HTTP)){
            //发送请求失败
            mtyMessage = MTY_MESSAGE_EXECUTE_HTTP;
        }else if(errorMsg.contains(AWS_MESSAGE_Username_should_be_an_email)){
            mtyMessage = MTY_MESSAGE_Username_should_be_an_email;
        }else {
            // No known fragment matched, so the raw text goes to the user unchanged.
            mtyMessage = errorMsg;
        }
        // Logs the raw input, not the mapped text that is returned.
        Log.d(TAG, "getErrorMessage: ----->"+errorMsg);
        return mtyMessage;
    }
}
