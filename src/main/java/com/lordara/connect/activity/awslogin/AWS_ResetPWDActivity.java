/*
 * Runs the verification-code password reset for the email from the intent. initData starts
 * MTYCognitoUser.forgetPassword, whose callback, when it reports that a code and password are
 * needed, waits on mLock until a validated reset click notifies it, and then returns the
 * confirm-password and code fields. mCount tags each request, so after a resend only the newest
 * callback may submit, and onDestroy wakes a waiting callback so it gives up. Results reach the UI
 * through mHandler: success opens sign-in with the email cached, an unknown Cognito user falls
 * back to the NOC forget-password call, and other errors become dialogs.
 */
package com.lordara.connect.activity.awslogin;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.network.listener.ForgetPwdListener;
import com.bravora.versionui03.SRCStringManager;

/**
 * The dialog helpers it calls (loading, no-title, system alert and poor-network dialogs) come from
 * its base activity classes.
 */
public class AWS_ResetPWDActivity extends BaseSystemDialogActivity {

    private static final String TAG = "ResetPWDActivity";

    @BindView(R.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.confirm_password_edt)
    EditText mConfirmPWDEdt;
    @BindView(R.id.reset_password_text_1)
    TextView mResetPwdTv1;
    @BindView(R.id.reset_password_text_2)
    TextView mResetPwdTv2;
    @BindView(R.id.reset_password_ll)
    LinearLayout mPasswordLl;
    @BindView(R.id.not_receive_email_tv)
    TextView mNotReceiveTv;
    @BindView(R.id.receive_email_tv)
    TextView mResendTv;
    @BindView(R.id.reset_password_tv)
    Button mResetBtn;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    ImageView mCancelIv;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;

    /**
     * Intent extra key for the email; onCreate reads it into tmpEMail, which is null if the caller
     * left the extra out.
     */
    public final static String INTENT_EMAIL = "intent_email";
    private String tmpEMail = "";

    private CacheUser mCacheUser;

    /**
     * Set once a callback has returned the form values; after that the reset button refuses with
     * "Please resend again." until initData clears it for a new request.
     */
    private boolean isHandleCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_reset_password);
        // Binding runs after setContentView so the views it looks up are present.
        ButterKnife.bind(this);

        mCacheUser = CacheUser.getInstance(this);

        // Read before initData, which sends this email to Cognito.
        tmpEMail = getIntent().getStringExtra(INTENT_EMAIL);
        initView();
        initData();
    }

    private void initView() {
        // Alpha 00 makes the title bar background fully transparent.
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password));
        mCancelIv.setImageResource(R.mipmap.v3_cancel);
        mVerifyCodeEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_verification_code));
        mPasswordEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_password));
        mConfirmPWDEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_reset_confirm_password));
        // Both password fields start masked; the eye icons switch them.
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPWDEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mResetPwdTv1.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_text_01));
        mResetPwdTv2.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_text_02));
        mNotReceiveTv.setText(getString(SRCStringManager.SRC_v3_mty_login_not_receive_code));
        mResendTv.setText(getString(SRCStringManager.SRC_v3_mty_login_resend));
        mResetBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password));
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with its own dialog, then
     * wakes the waiting callback. For example, password "abc1" with confirmation "abc2" passes the
     * empty check and stops at the mismatch dialog.
     */
    @OnClick(R.id.reset_password_tv)
    void onClickResetPWD(View v) {
        String verifyCode = mVerifyCodeEdt.getText().toString();
        String pswStr = mPasswordEdt.getText().toString();
        String confirmPswStr = mConfirmPWDEdt.getText().toString();

        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(pswStr) || TextUtils.isEmpty(confirmPswStr)) {
            showNoTitleDialog(getResources().getString(R.string.mty_please_enter_the_complete_information));
            return;
        }

        if (!pswStr.equals(confirmPswStr)) {
            showNoTitleDialog(getResources().getString(R.string.mty_password_not_match_tips));
            return;
        }

        // Refused when RegularUtil.isOnlyContainCommonChars reports false; the alert tells the
        // user about special symbols.
        if (!RegularUtil.isOnlyContainCommonChars(pswStr)) {
            showSystemAlertDialog("Password Incorrect", "The password contains special symbols.");
            return;
        }

        // A callback has already taken the form values for this request, so no callback is left to
        // submit to; the user has to resend to start a new request.
        if (isHandleCode) {
            showNoTitleDialog("Please resend again.");
            return;
        }

        showLoadingDialog();
        // wake the waiting Cognito callback so it can read the entered code and password
        synchronized (mLock) {
            // notifyAll wakes every waiter; a callback from a replaced request rechecks mCount and
            // returns null, so only the current one submits.
            mLock.notifyAll();
        }
    }

    /**
     * Switches between plain and masked text depending on the current transformation, changes the
     * eye icon to match, and puts the cursor back at the end of the text.
     */
    @OnClick(R.id.password_show_iv)
    void onPwsShowClicked(ImageView imageView) {
        // An identity check is enough because both transformation methods come from getInstance(),
        // which returns a shared instance.
        if (mPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //隐藏密码
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordEdt.setSelection(mPasswordEdt.getText().toString().length());
            imageView.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            //显示密码
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPasswordEdt.setSelection(mPasswordEdt.getText().toString().length());
            imageView.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
    }

    /**
     * The same toggle as onPwsShowClicked, applied to the confirmation field.
     */
    @OnClick(R.id.confirm_password_show_iv)
    void onConfirmPwdShowClicked(ImageView imageView) {
        if (mConfirmPWDEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //隐藏密码
            mConfirmPWDEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mConfirmPWDEdt.setSelection(mConfirmPWDEdt.getText().toString().length());
            imageView.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            //显示密码
            mConfirmPWDEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mConfirmPWDEdt.setSelection(mConfirmPWDEdt.getText().toString().length());
            imageView.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
    }

    /**
     * Starts a new Cognito forget-password request for tmpEMail and installs the callback that
     * trades its status for the form values; onCreate calls it and so does each resend.
     */
    private void initData() {
        isHandleCode = false;
        // A callback of an earlier request still waiting for code entry is woken and gives up.
        final int request;
        synchronized (mLock) {
            // Example: the first call takes request 1; a resend raises mCount to 2 and notifies,
            // so the callback still waiting with request 1 wakes, sees 1 != 2 and returns null,
            // while the new callback carries request 2.
            request = ++mCount;
            mLock.notifyAll();
        }

        MTYCognitoUser.getInstance(this).Init(tmpEMail);

        //cognito
        MTYCognitoUser.getInstance(this).forgetPassword(tmpEMail, new ForgetPwdListener<Boolean, Integer>() {
            @Override
            public String[] OnResultBack(final Boolean aBoolean, Integer integer) {
                synchronized (mLock) {
                    // A closed screen, or a request a resend replaced, submits nothing and shows
                    // nothing.
                    if (isDestroyed() || request != mCount) {
                        return null;
                    }
                    Log.d(TAG, "OnResultBack: ------lock----->" + aBoolean + "-----" + integer + "----" + Thread.currentThread().getName() + "\t" + MTYCognitoUser.errorMessage);
                    // The needs-code state: post the prompt to the UI, then block until a reset
                    // click, a resend or onDestroy notifies.
                    if (aBoolean && integer == MTYCognitoUser.FORGET_PASSWORD_NEEDPWDANDCODE) {
                        //应该在此刷新界面
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                showSystemAlertDialog("Code Resent", "Code resent to: " + tmpEMail);
                            }
                        });
                        try {
                            // wait() releases mLock while blocked, which lets the click handler's
                            // synchronized block enter and notify; an interrupt is only logged and
                            // then handled like a wake.
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Checked again after waking, because a resend or onDestroy may have
                        // caused the wake instead of a reset click.
                        if (isDestroyed() || request != mCount) {
                            return null;
                        }
                    } else {
                        // Success with any other status counts as the reset having gone through:
                        // drop the loading dialog, show a toast, cache the email as the user name
                        // and go back to sign-in with CLEAR_TOP.
                        if (aBoolean) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    JAToast.show(AWS_ResetPWDActivity.this, "Modify send successful");
                                    Intent intent = new Intent(AWS_ResetPWDActivity.this, AWS_SignInActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mCacheUser.setUserName(tmpEMail);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
                                }
                            });
                        } else {
                            // A failure with no error message is handled as a network problem.
                            if (TextUtils.isEmpty(MTYCognitoUser.errorMessage)) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                                showPoorNetworkDialog();
                            } else {
                                // Cognito does not know this email, so the reset is tried again
                                // through MTYUserController.forgetPasswordOnNOC10.
                                if (MTYCognitoUser.errorMessage.contains("User does not exist.")) {
                                    //NOC走忘记密码流程
                                    MTYUserController.forgetPasswordOnNOC10(tmpEMail, new ResultListener<Integer, LoginUserInfo>() {
                                        @Override
                                        public void onResultBack(final Integer integer, LoginUserInfo loginUserInfo) {
                                            Log.d(TAG, "onResultBack() called with: integer = [" + integer + "], loginUserInfo = [" + loginUserInfo + "]");
                                            dismissLoadingDialog();

                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only result 1 counts as a sent temporary password;
                                                    // any other value shows the Cognito error text as
                                                    // mapped by AWS_APIMessageReturn.
                                                    if (integer == 1) {
                                                        showSystemAlertDialog("", getString(R.string.mty_temporary_password_has_been_sent), new BaseActivity.OnSystemAlertDialogListener() {
                                                            @Override
                                                            public void onClick(int which) {
                                                                // Only the negative button leads on to sign-in; this
                                                                // listener does nothing for any other button.
                                                                switch (which) {
                                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                                        Intent intent = new Intent(AWS_ResetPWDActivity.this, AWS_SignInActivity.class);
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                        mCacheUser.setUserName(tmpEMail);
                                                                        startActivity(intent);
                                                                        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
                                                                        break;
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        showSystemAlertDialog("", AWS_APIMessageReturn.getErrorMessage(MTYCognitoUser.errorMessage));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                        }
                                    });
                                    // Messages are matched by substring in this order; a message
                                    // that matches none of them shows no dialog, only the
                                    // dismissal of the loading dialog.
                                    if (TextUtils.isEmpty(MTYCognitoUser.errorMessage)) {
                                        showPoorNetworkDialog();
                                    } else if (MTYCognitoUser.errorMessage.contains("Username/client id combination not found")) {
                                        //如果不存在用户
                                        showSystemAlertDialog("Email Not Found", "We don't recognize that email address.");
                                    } else if (MTYCognitoUser.errorMessage.contains("Please check your Internet connection")) {
                                        //网络连接错误
                                        showPoorNetworkDialog();
                                    } else if (MTYCognitoUser.errorMessage.contains("You have entered an invalid verification code. Please try again")) {
                                        //验证码错误
                                        showSystemAlertDialog("", "You have entered an invalid verification code. Please try again.");
                                    }
                                }
                            }
                        }

                    }
                    // Every branch that gets here marks the request handled and returns the
                    // current field values, the failure branches included; the confirmation field
                    // is sent, which the reset click checked against the password field.
                    isHandleCode = true;
                    Log.d(TAG, "OnResultBack: --------->返回线程");
                    return new String[]{mConfirmPWDEdt.getText().toString(), mVerifyCodeEdt.getText().toString()};
                }
            }
        });
    }

    /**
     * With no network it shows the poor-network dialog and stops; otherwise it shows the resent
     * notice and starts a new request through initData, which retires any callback still waiting.
     */
    @OnClick(R.id.receive_email_tv)
    void onClickResetCode(View v) {
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor), "", "", false);
            return;
        }
        showSystemAlertDialog("Code Resent", "Code resent to: " + tmpEMail);
        initData();
    }

    /**
     * Closes the screen with the same fade used for back; onDestroy then releases any waiting
     * callback.
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    /** Counts the code requests; only the callback of the newest one submits. */
    private int mCount = 0;
    /**
     * Built without a looper argument while the activity is constructed, so it posts to the main
     * thread's looper; the callback uses it for its dismissals, alerts and navigation.
     */
    private Handler mHandler = new Handler() {

    };

    /**
     * Monitor shared by the reset click and a resend, which notify, and the Cognito callback, which
     * waits.
     */
    private Object mLock = new Object();

    @Override
    protected void onDestroy() {
        // Wakes a Cognito callback still waiting for code entry; it then returns null, so no
        // reset is submitted.
        synchronized (mLock) {
            mLock.notifyAll();
        }
        super.onDestroy();
    }

    /**
     * Back leaves with the same fade as the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }
}
