/*
 * Wraps an Amazon Cognito user pool behind one lazily built shared instance. It caches the current
 * CognitoUser and the session from the last successful sign-in. Sign-up, confirmation, sign-in,
 * password change and password reset go through Cognito's callbacks, and each reports to its
 * listener with 1 for success and -1 for failure. Failure text is first run through getError.
 * After a sign-in or a password change, the session's id, access and refresh tokens are
 * form-posted to a token-exchange URL, and sign-in reads an access_token from that reply.
 * getInstance must run first. resendConfirmationCode and modifyPwdByOld need a user already cached
 * by Init, registerUser2, loginUser or a similar call.
 */
package com.lordara.connect.vrcam.network.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.regions.Regions;
import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.activity.awslogin.AWS_APIMessageReturn;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.user.UserExist;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.network.listener.CognitoCallback;
import com.lordara.connect.vrcam.network.listener.ForgetPwdListener;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MTYCognitoUser {
    private static final String TAG = "MTYCognitoUser";
    /**
     * These pool and app-client values go straight into the CognitoUserPool constructor, so they
     * decide which user pool every call here talks to.
     */
    private static final String PoolID = "YOUR_USER_POOL_ID";
    private static final String ClientID = "YOUR_CLIENT_ID";
    private static final String ClientScret = "YOUR_CLIENT_SECRET";
    /**
     * Passed through VRCamOpenApi.redirect before each exchange POST in loginUser and
     * modifyPwdByOld.
     */
    private static final String ExchangeTokenUrl = "https://token-service.example/cognito/token";


    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static MTYCognitoUser mInstance = null;
    /**
     * The Cognito user that the last Init, registerUser2, confirmUser, Logout, loginUser or
     * forgetPassword call left here. resendConfirmationCode and modifyPwdByOld use it as they find
     * it.
     */
    private CognitoUser _user = null;
    /**
     * Set by a successful loginUser and cleared by Logout. modifyPwdByOld treats null as "sign in
     * first".
     */
    private CognitoUserSession _session = null;
    private CognitoUserPool userPool = null;
    private boolean usenetwork = false;
    private static Context mContext;
    /**
     * Set after a successful password change and cleared by an exchange reply (and by a login that
     * yields an access_token). While true, every exchange POST carries rebuild_token=1.
     */
    public static boolean isModifyPWD = false;

    /**
     * The application context and the hard-coded us-east-1 region build the one pool that every
     * other method uses.
     */
    private MTYCognitoUser(Context context) {
        userPool = new CognitoUserPool(context, PoolID, ClientID, ClientScret, Regions.fromName("us-east-1"));
    }

    /**
     * Returns true at once when the cached user already has this id, so repeated calls keep the
     * same CognitoUser. Otherwise it replaces the cache with the pool's user for that id.
     */
    public boolean Init(String userId) {
        if (_user != null && _user.getUserId().equals(userId)) {
            return true;
        }

        _user = userPool.getUser(userId);
        if (_user == null)
            return false;
        return true;
    }

    /**
     * Only the first call builds the pool and stores the application context, which registerUser2
     * later hands to CacheUser. Later calls ignore their context argument.
     */
    public static MTYCognitoUser getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MTYCognitoUser(context.getApplicationContext());
            mContext = context.getApplicationContext();
        }

        return mInstance;
    }

    /**
     * Dereferences _user without a check, so a user must already be cached. Reports (1, "") once
     * Cognito has sent a code, else -1 with getError text.
     */
    public void resendConfirmationCode(final ResultListener<Integer, String> listener){
        _user.resendConfirmationCodeInBackground(new VerificationHandler() {
            @Override
            public void onSuccess(CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
                listener.onResultBack(1, "");
            }
            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
                listener.onResultBack(-1, getError(exception.toString()));
            }
        });
    }

    /**
     * The email is both the Cognito username and the "name" attribute. The callback gets code 1
     * even when confirmation is still needed, so callers must also read the second value.
     */
    public void registerUser2(String email, String password, final ResultListener<Integer, String> callback) {
        SignUpHandler signupCallback = new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser cognitoUser, boolean userConfirmed, CognitoUserCodeDeliveryDetails cognitoUserCodeDeliveryDetails) {
                // Sign-up was successful
                _user = cognitoUser;
                Log.d(TAG, cognitoUser.getUserId() + "----------");
                // Keeps the new Cognito user id in CacheUser, through the application context
                // stored by getInstance.
                CacheUser.getInstance(mContext).setUserName(cognitoUser.getUserId());
                if (!userConfirmed) {
                    // An unconfirmed account yields SIGNUP_NEEDCONFIRMATION as text, "1". A
                    // confirmed account yields an empty string.
                    callback.onResultBack(1, SIGNUP_NEEDCONFIRMATION + "");
                } else {
                    callback.onResultBack(1, "");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Sign-up failed, check exception for the cause
                exception.printStackTrace();
                callback.onResultBack(-1, getError(exception.toString()));
            }
        };

        // Creating a CognitoUserAttributes object and adding user attributes
        CognitoUserAttributes userAttributes = new CognitoUserAttributes();
        userAttributes.addAttribute("name", email);
        // family_name and phone_number are sent as a single space rather than left out.
        userAttributes.addAttribute("family_name", " ");
        userAttributes.addAttribute("phone_number", " ");

        // The fourth argument is the optional validation data, passed as null.
        userPool.signUpInBackground(email, password, userAttributes, null, signupCallback);
    }

    /**
     * Falls back to the pool's current user when none is cached. false means no request was sent;
     * true only means the confirmation is under way, with the result on the callback. The false
     * argument disables forced alias creation.
     */
    public boolean confirmUser(String code, final CognitoCallback<Integer, String> callback) {

        if (_user == null) {
            _user = userPool.getCurrentUser();
            if (_user == null)
                return false;
        }

        _user.confirmSignUpInBackground(code, false, new GenericHandler() {
            @Override
            public void onSuccess() {
                callback.onResultBack(1, "");
            }

            @Override
            public void onFailure(Exception exception) {
                // User confirmation failed. Check exception for the cause.
                exception.printStackTrace();
                callback.onResultBack(-1, getError(exception.toString()));
            }
        });
        return true;
    }

    /**
     * Reuses the cached user only when its ids match. After signing out it drops _session, so a
     * later modifyPwdByOld signs in again.
     */
    public boolean Logout(String userId) {
        if (_user == null || !_user.getUserId().equals(userId)) {
            _user = userPool.getUser(userId);
            if (_user == null) {
                return false;
            }
        }
        _user.signOut();
        _session = null;

        return true;
    }

    /**
     * Returns true as soon as sign-in has started, and the result arrives on the listener. Cognito
     * may hand back a still-valid cached session without asking for credentials, in which case
     * getAuthenticationDetails is never called.
     */
    public boolean loginUser(final String userId, String trustPhassword, final ResultListener<Integer, LoginUserInfo> listener) {
        // The extra null check on getUserId lets a cached user with no id be replaced instead of
        // failing the equals call.
        if (_user == null || _user.getUserId() == null || !_user.getUserId().equals(userId)) {
            _user = userPool.getUser(userId);
            Log.d(TAG, "loginUser: ----->" + _user);
            if (_user == null) {
                return false;
            }
        }

        final String password = trustPhassword;
        usenetwork = true;
        AuthenticationHandler authenticationHandler = new AuthenticationHandler() {

            @Override
            public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                // Stored before the exchange, so modifyPwdByOld can take its session path even if
                // the exchange later fails.
                _session = userSession;
                HashMap<String, Object> params = new HashMap<>();
                params.put("cognito_id_token", _session.getIdToken().getJWTToken());
                params.put("cognito_access_token", _session.getAccessToken().getJWTToken());
                params.put("cognito_refresh_token", _session.getRefreshToken().getToken());
                // rebuild_token is added only while a password change's exchange has not yet been
                // answered.
                if (isModifyPWD) {
                    params.put("rebuild_token", "1");
                }
                JARequestBuild jaRequestBuild = new JARequestBuild();
                jaRequestBuild.setEntityForFormPost(params);
                jaRequestBuild.setUrl(VRCamOpenApi.redirect(ExchangeTokenUrl));
                JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onResponse(Call call, String response) {
                        Log.d(TAG, "onResponse: ------->");
                        int erro = -1;
                        try {
                            LoginUserInfo loginUserInfo = new LoginUserInfo();
                            // Any "error" field is read first. Only a missing or unparseable
                            // access_token fails the call, and then the listener gets that error
                            // value, or -1 when the field was absent. For example, {"error":3}
                            // yields (3, null), while {"error":3,"access_token":"t"} still
                            // succeeds.
                            JSONObject json = new JSONObject(response);
                            if (json.has("error")) {
                                erro = json.getInt("error");
                            }
                            loginUserInfo.setEmail(_user.getUserId());
                            loginUserInfo.setAccess_token(json.getString("access_token"));
                            // The flag is cleared only once a usable access_token was read.
                            isModifyPWD = false;
                            listener.onResultBack(1, loginUserInfo);
                        } catch (JSONException e) {
                            listener.onResultBack(erro, null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure of the exchange reports -1 with a null LoginUserInfo.
                        // A Cognito failure instead carries an errmsg.
                        listener.onResultBack(-1, null);
                    }
                });
            }

            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String UserID) {
                Log.d("Test", "getAuthenticationDetails.....");
                // Cognito supplies the user id to this callback, and the password is the one
                // captured from loginUser's argument.
                AuthenticationDetails authenticationDetails = new AuthenticationDetails(UserID, password, null);
                // Pass the user sign-in credentials to the continuation
                usenetwork = true;

                // Allow the sign-in to continue
                authenticationContinuation.setAuthenticationDetails(authenticationDetails);
                // continueTask resumes the suspended authentication with these credentials, which
                // leads to onSuccess or onFailure.
                authenticationContinuation.continueTask();
            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                Log.d("Test", "getMFACode");
                multiFactorAuthenticationContinuation.continueTask();
            }

            @Override
            public void authenticationChallenge(ChallengeContinuation continuation) {
                Log.d("Test", "authenticationChallenge");
            }

            @Override
            public void onFailure(Exception exception) {
                // Authentication failed, check exception for the cause
                exception.printStackTrace();
                Log.d(TAG, "onFailure: ------------------>" + exception.toString());
                LoginUserInfo loginUserInfo = new LoginUserInfo();
                // The mapped message travels in errmsg, because the code alone is always -1 here.
                loginUserInfo.setErrmsg(getError(exception.toString()));
                listener.onResultBack(-1, loginUserInfo);
            }
        };

        _user.getSessionInBackground(authenticationHandler);

        return true;
    }

    /**
     * With no cached session, logs in with old_password first and changes the password only if
     * that succeeds. A failed login reports a null UserExist.
     */
    public void modifyPwdByOld(String userId, String old_password, final String new_password, final ResultListener<Integer, UserExist> listener) {
        // Without a cached user there is no one to sign in or update, so the call fails at once.
        if (_user == null) {
            listener.onResultBack(-1, null);
            return;
        }
        if (_session == null) {
            loginUser(_user.getUserId(), old_password, new ResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer code, LoginUserInfo loginUserInfo) {
                    if (code == 1) {
                        // The login stored _session, so the change now takes the session path,
                        // which also sends the rebuild_token exchange.
                        modifyPwdByOld(userId, old_password, new_password, listener);
                    } else {
                        listener.onResultBack(-1, null);
                    }
                }
            });
        } else {
            // This path relies on _session having been set by a successful loginUser.
            _user.changePasswordInBackground(old_password, new_password, new GenericHandler() {
                @Override
                public void onSuccess() {

                    // Because the flag is set just before the params are built, this exchange
                    // always asks for rebuild_token. If the exchange never gets a reply, the flag
                    // stays set and the next loginUser asks again.
                    isModifyPWD = true;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("cognito_id_token", _session.getIdToken().getJWTToken());
                    params.put("cognito_access_token", _session.getAccessToken().getJWTToken());
                    params.put("cognito_refresh_token", _session.getRefreshToken().getToken());
                    if (isModifyPWD) {
                        params.put("rebuild_token", "1");
                    }
                    JARequestBuild jaRequestBuild = new JARequestBuild();
                    jaRequestBuild.setEntityForFormPost(params);
                    jaRequestBuild.setUrl(VRCamOpenApi.redirect(ExchangeTokenUrl));
                    // The reply body is ignored, and only its arrival clears the flag.
                    JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener() {
                        @Override
                        public void onResponse(Call call, Object response) {
                            isModifyPWD = false;
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                    });
                    UserExist userExist = new UserExist();
                    // Success is reported as soon as the exchange is started, without waiting for
                    // its reply.
                    listener.onResultBack(1, userExist);
                }

                @Override
                public void onFailure(Exception exception) {
                    UserExist userExist = new UserExist();
                    // The Cognito failure reason is returned as error_description, mapped through
                    // getError.
                    userExist.setError_description(getError(exception.toString()));
                    listener.onResultBack(-1, userExist);
                }
            });
        }
    }

    /**
     * These values are passed as the second argument to ForgetPwdListener.OnResultBack.
     */
    public static int FORGET_PASSWORD_SUCCESS = 0;
    public static int FORGET_PASSWORD_FAILURE = 1;
    public static int FORGET_PASSWORD_NEEDPWDANDCODE = 1;

    /**
     * Holds the getError text of the last failed reset. It is written before the failure callback
     * so the listener can read it there.
     */
    public static String errorMessage = "";

    public void forgetPassword(String email, final ForgetPwdListener<Boolean, Integer> listener) {
        // && binds tighter than ||. When the cached user does not match, the right side runs and
        // replaces _user with the pool's user for this email.
        if (_user != null && _user.getUserId().equals(email) || (_user = userPool.getUser(email)) != null) {
            // forgotPassword runs on the calling thread, so it is started on a new thread to keep
            // the caller free.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {

                        @Override
                        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {

                            // The listener must return {new password, verification code}. Its
                            // return value is used directly.
                            String[] codeInfo = listener.OnResultBack(true, FORGET_PASSWORD_NEEDPWDANDCODE);
                            //获取验证码
                            if (codeInfo != null && codeInfo.length >= 2) {
                                forgotPasswordContinuation.setPassword(codeInfo[0]); //设置用户的新密码
                                forgotPasswordContinuation.setVerificationCode(codeInfo[1]); //获取AWS发送的验证码
                                forgotPasswordContinuation.continueTask(); //提交请求到AWS
                            } else {
                                // An array with fewer than two entries ends the flow as a failure
                                // without submitting anything to Cognito.
                                listener.OnResultBack(false, FORGET_PASSWORD_FAILURE);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Called once Cognito has accepted the new password and the code.
                            listener.OnResultBack(true, FORGET_PASSWORD_SUCCESS);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            errorMessage = getError(e.toString());
                            listener.OnResultBack(false, FORGET_PASSWORD_FAILURE);
                            e.printStackTrace();
                        }
                    };

                    _user.forgotPassword(forgotPasswordHandler);
                }
            }).start();
        } else {
            listener.OnResultBack(false, FORGET_PASSWORD_FAILURE);
        }
    }

    /**
     * Keeps the text between the first two colons of exception.toString(), cut at the first "." or
     * else the first "(". For example, "X: User does not exist. (Service: ...)" gives " User does
     * not exist", with its leading space kept, before the lookup.
     */
    private String getError(String exception) {
        String error="";
        if (!TextUtils.isEmpty(exception)) {
            String temp[] = exception.split(":");
            // A string with no colon leaves error empty, and that empty text is what gets looked
            // up.
            if (temp.length >= 2) {
                int index = temp[1].indexOf(".");
                if (index == -1) {
                    index = temp[1].indexOf("(");
                }
                if (index == -1) {
                    index = temp[1].length();
                }
                error = temp[1].substring(0, index);
            }
        }
        // The extracted fragment is turned into a user-facing message by AWS_APIMessageReturn.
        return AWS_APIMessageReturn.getErrorMessage(error);
    }

    /**
     * SIGNUP_NEEDCONFIRMATION is the value registerUser2 sends as text when an account still needs
     * confirming.
     */
    public static int SIGNUP_NEEDCONFIRMATION = 1;
    public static int SIGNUP_NOTCONFIRMATION = 0;
}
