/*
 * Signs a user in with email and password and routes the outcome. The screen prefills the last
 * user name from CacheUser, checks the input, then calls MTYCognitoUser.loginUser. On success it
 * caches the token and credentials, registers a Firebase push token and opens MTY_MainActivity. On
 * failure it picks a path by searching the error text. One message leads to handleNOCOneVersion,
 * which tries MTYUserController, registers the account on success and opens AWS_ConfirmActivity.
 * Another opens a dialog that can lead to the same confirm screen, and other messages show network
 * or credential alerts.
 */
package com.lordara.connect.activity.awslogin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.RegularUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.event.NOCOneDataEvent;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;
import com.app.jalibrary.utils.EncryptionUtil;
import com.bravora.versionui03.SRCStringManager;

import java.util.List;

public class AWS_SignInActivity extends BaseSystemDialogActivity {

    private static final String TAG = "SignInActivity";
    @BindView(R.id.email_address_edt)
    EditText mUserNameEdt;
    @BindView(R.id.password_edt)
    EditText mUserPWDEdt;
    @BindView(R.id.login_in_forgot_password_tv)
    TextView mForgotPasswordTv;
    @BindView(R.id.login_in_sign_up_tv)
    TextView mSignUpTv;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    ImageView mCancelIv;
    @BindView(R.id.sign_in_btn)
    Button mSignInBtn;
    /**
     * The typed user name with neither trimming nor lowercasing, kept for handleNOCOneVersion.
     */
    private String mUserNameTmp;

    CacheUser mCacheUser;
    public static final String USER_NAME = "user_name";
    private MTY_AlertDialog mWaringDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_fragment_login_sign_in_hqh);
        ButterKnife.bind(this);
        // Must be set before initView, which reads the saved user name from it.
        mCacheUser = CacheUser.getInstance(this);
        initView();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);

    }

    private void initView() {
        String name = mCacheUser.getUserName();
        // The field is prefilled only when a name was saved by an earlier successful sign-in or
        // registration.
        if (!TextUtils.isEmpty(name)) {
            mUserNameEdt.setText(name);
        }
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_sign_in_title));
        mCancelIv.setImageResource(R.mipmap.v3_cancel);
        mUserNameEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_sign_in_email));
        mUserPWDEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_password));
        mForgotPasswordTv.setText(getString(SRCStringManager.SRC_v3_mty_login_forget_password));
        mSignInBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_sign_in_title));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(SRCStringManager.SRC_v3_mty_login_go_to_sign_up));
        // Colors the characters at indices 19 to 26, so the localized string must be at least 27
        // characters long or setSpan throws an IndexOutOfBoundsException.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.v3_sign_primary)), 19, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSignUpTv.setText(builder);

    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.login_in_forgot_password_tv)
    void onClickResetPWD(View view) {
        startActivity(new Intent(this, AWS_SendCodeActivity.class));
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.login_in_sign_up_tv)
    void onClickCreateAccount(View view) {
        Intent mIntent = new Intent(this, AWS_TermOfUseActivity.class);
        // If an AWS_TermOfUseActivity is already in the task, the activities above it are cleared
        // instead of a second copy being stacked on top.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.sign_in_btn)
    void onClickSignIn(View view) {
        final String userName = mUserNameEdt.getText().toString().trim().toLowerCase();
        mUserNameTmp = mUserNameEdt.getText().toString();
        final String userpwd = mUserPWDEdt.getText().toString();
        // The checks run in order: empty name, empty password, email format, then Chinese
        // characters in the password. The first one that fails shows its alert and returns.
        if (TextUtils.isEmpty(userName)) {
            showSystemAlertDialog("Please Enter Email and Password", "Email account format is not correct!");
            return;
        }
        Log.d(TAG, "onClickSignIn: -------->" + RegularUtil.isRFC5322(userName));
        if(TextUtils.isEmpty(userpwd)){
            showSystemAlertDialog("Please Enter Password","Oops, you forgot to enter your password.");
            return;

        }

        if (!RegularUtil.isRFC5322(userName)) {
            showSystemAlertDialog("Incorrect Email Format","Email account format is not correct!");
            return;
        }

        if (RegularUtil.isContainChinese(userpwd)) {
            showSystemAlertDialog("Incorrect Email Format", "Email account format is not correct!");
            return;
        }

        // The loading dialog stays up across the asynchronous login, and each result branch below
        // decides whether to dismiss it.
        showLoadingDialog();
        MTYCognitoUser.getInstance(this).loginUser(userName, userpwd, new ResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, final LoginUserInfo loginUserInfo) {
                // The result may arrive off the main thread, so all dialog and navigation work is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result code 1 means success. On any other code, loginUserInfo may carry
                        // the error text in errmsg.
                        if (integer == 1) {
                            // The lowercased name is cached, and initView will use it to prefill
                            // the field next time.
                            mCacheUser.setAccesstoken(loginUserInfo.getAccess_token());
                            mCacheUser.setPassword(userpwd);
                            mCacheUser.setUserName(userName);
                            registerGCMForClient();
                            dismissLoadingDialog();
                            Intent it = new Intent(AWS_SignInActivity.this, MTY_MainActivity.class);
                            // Clears any activities above an existing MTY_MainActivity in the task
                            // rather than stacking another one.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                        } else if (loginUserInfo != null) {
                            String message = loginUserInfo.getErrmsg();
                            if (!TextUtils.isEmpty(message)) {
                                String message2 = message.trim();

                                Log.d(TAG, "Interceptor: ----------->" + message2 + "---message大小：" + message2.length());

                                // When the activity is finishing, no dialog is shown and the
                                // loading dialog is not dismissed here.
                                if (!isFinishing()) {
                                    //User Name does not exist
                                    if (message2.contains("User does not exist.") && !message2.contains("credentials")) {
                                        // The loading dialog is left up here because
                                        // handleNOCOneVersion dismisses it in each of its result
                                        // paths. The raw typed name is passed on rather than the
                                        // lowercased one.
                                        handleNOCOneVersion(mUserNameTmp, userpwd, message2);

                                    } else if (message2.contains("User account does not exist. Please enter valid login credentials.") && message2.contains("credentials")) {
                                        // For this message showWaringDialog dismisses the loading
                                        // dialog and asks the user to confirm the email.
                                        if (!isFinishing()) {
                                            showWaringDialog();
                                        }
                                    } else {
                                        // All remaining messages end the loading state. A message
                                        // about the Internet connection gets the poor-network
                                        // dialog, and any other gets the generic wrong-credentials
                                        // alert.
                                        dismissLoadingDialog();
                                        if (message2.contains("Please check your Internet connection and try again")) {
                                            showPoorNetworkDialog();

                                        } else {
                                            showSystemAlertDialog("Wrong Password or Username","The username or password is incorrect!");
                                        }
                                    }
                                }
                            } else {
                                // An empty error text or a missing result object closes the
                                // loading dialog without showing any alert.
                                dismissLoadingDialog();
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                });
            }
        });
    }

    private void showWaringDialog() {
        if (mWaringDialog == null) {
            mWaringDialog = new MTY_AlertDialog(this);
        }
        dismissLoadingDialog();
        // Only the negative button continues to AWS_ConfirmActivity with "resend" set to true. Any
        // other button just closes the alert.
        showSystemAlertDialog("Waring!", "You MUST confirm your email address to complete account setup.", new BaseActivity.OnSystemAlertDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    Intent i = new Intent(AWS_SignInActivity.this, AWS_ConfirmActivity.class);
                    String userName = mUserNameEdt.getText().toString();
                    String userPSW = mUserPWDEdt.getText().toString();

                    // If the typed name matches the stored NOCOneDataUser, the intent is flagged
                    // and the credentials are cached. The stored marker is then cleared so this
                    // happens only once.
                    if(!TextUtils.isEmpty(mCacheUser.getNOCOneDataUser()) && userName.equals(mCacheUser.getNOCOneDataUser())){
                        i.putExtra("user_from_NOC_one", true);
                        mCacheUser.setUserName(userName);
                        mCacheUser.setPassword(userPSW);
                        mCacheUser.setNOCOneDataUser("");
                    }
                    i.putExtra("resend", true);
                    startActivity(i);
                    overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
                }
            }
        });


    }

    /**
     * Asynchronously fetches the Firebase messaging token and sends it with the cached phone id
     * through GCMController. The token is saved in CacheUser only when the server reports result
     * 1.
     */
    private void registerGCMForClient() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            //获取手机token
            String phoneId = mCacheUser.getPhoneId();
            String token = "";
            try {
                // getResult throws when the token task failed. The token then stays empty and the
                // method returns at the emptiness check.
                token = task.getResult();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            Log.d(TAG, "registerGCMForClient: -------->" + phoneId + "----\n" + token);
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // The lambda needs an effectively final variable, and token is reassigned inside the
            // try, so its value is copied here.
            String finalToken = token;
            GCMController.registrationToServer(token, phoneId, new ResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer integer, String s) {
                    Log.d(TAG, "registerGCMForClient result: " + integer + " / " + s);
                    if (1 != integer) {
                        return;
                    }
                    mCacheUser.setGCMToken(finalToken);
                }
            });

        });
    }

    /**
     * Used when the sign-in reports a missing user. It tries MTYUserController.loginUserMTY with
     * the same credentials. If that succeeds, it creates the account through registerUser2 using
     * the lowercased name. If registration succeeds, it caches the credentials, loads the device
     * list and opens AWS_ConfirmActivity with "user_from_NOC_one" set. If registration fails, it
     * shows the returned text. If the first login fails, it shows the not-registered alert.
     */
    private void handleNOCOneVersion(final String username, final String pwd, final String message) {

        MTYUserController.loginUserMTY(username, pwd, new ResultListener<Integer, com.lordara.connect.pojo.user.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.pojo.user.LoginUserInfo loginUserInfo) {

                if (integer == 1) {
                    MTYCognitoUser.getInstance(AWS_SignInActivity.this).registerUser2(username.toLowerCase(), pwd, new ResultListener<Integer, String>() {
                        @Override
                        public void onResultBack(Integer integer, String s) {
                            dismissLoadingDialog();
                            if (integer == 1) {
                                // The name is cached exactly as passed in, while registration
                                // above used its lowercased form.
                                mCacheUser.setUserName(username);
                                mCacheUser.setPassword(pwd);
                                saveNOCOneDeviceList(username, pwd);
                                Intent intent = new Intent(AWS_SignInActivity.this, AWS_ConfirmActivity.class);
                                intent.putExtra("user_from_NOC_one", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
                            } else {
                                showNoTitleDialog(s);
                            }

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // With the message passed from onClickSignIn this check passes,
                            // because that caller only comes here when the text contains "User
                            // does not exist.".
                            if (!TextUtils.isEmpty(message) && message.contains("User does not exist")) {
                                showSystemAlertDialog("Account Doesn't Exist","Username / email is not registered.");
                            }
                        }
                    });

                }
            }
        });


    }

    /**
     * 数据类型转换、保存
     */
    private void saveNOCOneDeviceList(String username, String pwd) {

        // Sends the credentials as the Base64 encoding of "username:password" with an empty second
        // argument. The list is stored in the NOCOneDataEvent singleton only when the result is 1
        // and at least one device comes back; otherwise nothing is saved and no error is shown.
        MTYDeviceController.getUserDeviceList(EncryptionUtil.encodeBase64(username + ":" + pwd), "", new ResultListener<Integer, List<MyDeviceInfo>>() {
            @Override
            public void onResultBack(Integer integer, List<MyDeviceInfo> myDeviceInfos) {
                if (integer == 1 && myDeviceInfos != null && myDeviceInfos.size() > 0) {
                    NOCOneDataEvent.getInstance().setDeviceData(myDeviceInfos);
                }
            }
        });
    }

}
