/*
 * Sign-up screen that checks the typed e-mail and password locally and, when they pass, registers
 * them through the shared MTYCognitoUser instance. The checks run in a fixed order (empty e-mail,
 * empty password, e-mail format, password characters), and the first to fail shows its alert and
 * stops. A loading dialog covers the request. The callback closes it and either opens the next
 * page, chosen by the returned value, or shows the returned message. Every page change uses the
 * same pair of fade animations.
 */
package com.lordara.connect.activity.awslogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.bravora.versionui03.SRCStringManager;

/**
 * Sign-up page opened once the terms are accepted: registers e-mail and password with Cognito and
 * goes on to the e-mail code page.
 */
public class AWS_CreateAccountActivity extends BaseSystemDialogActivity {

    private final static String TAG = "AWS_CreateAccountActivity";
    /**
     * The generated binding fills these fields during ButterKnife.bind in onCreate, so they stay
     * null until then.
     */
    @BindView(R.id.email_address_edt)
    EditText mEmailEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.login_create_password_tips_tv)
    TextView mPasswordTipsTv;
    @BindView(R.id.login_create_sign_in_tv)
    TextView mSignInTv;
    @BindView(R.id.create_account_btn)
    Button mCreateBtn;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    ImageView mCancelIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_fragment_login_create_account_hqh);
        // bind must follow setContentView, because the binding looks the views up in the window's
        // decor view. initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Alpha 00 makes the title bar background fully transparent.
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_create_account_title));
        mCancelIv.setImageResource(R.mipmap.v3_cancel);
        mEmailEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_create_account_email));
        mPasswordEdt.setHint(getString(SRCStringManager.SRC_v3_mty_login_password));
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordTipsTv.setText(getString(SRCStringManager.SRC_v3_mty_login_password_tips));
        mSignInTv.setText(getString(SRCStringManager.SRC_v3_mty_login_go_to_sign_in));
        mCreateBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_create_account));
    }

    @Override
    public void onBackPressed() {
        // The animation is set after super, so it applies to the finish that the back press
        // starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.sign_in_ll)
    void onClickSignIn(View view) {
        Intent mIntent = new Intent(this, AWS_SignInActivity.class);
        // With CLEAR_TOP, if a sign-in page is already in the task, the activities above it, this
        // one included, are closed and that page comes to the front instead of a new copy being
        // stacked.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.create_account_btn)
    void onClickCreate(View view) {
        final String email = mEmailEdt.getText().toString().trim().toLowerCase();
        final String password = mPasswordEdt.getText().toString();
        Log.d(TAG, "onClickCreate: ------>" + email + "--");
        if (TextUtils.isEmpty(email)) {
            showSystemAlertDialog("Username Required", "Oops, something is missing! You must enter your username.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showSystemAlertDialog("Please Enter Password", "Oops, you forgot to enter your password.");
            return;
        }
        if (!RegularUtil.isRFC5322(email)) {
            showSystemAlertDialog("Incorrect Email", "Email address format is incorrect. Please re-enter and try again.");
            return;
        }
        if (!RegularUtil.isOnlyContainCommonChars(password)) {
            showSystemAlertDialog("Password Incorrect", "The password contains special symbols.");
            return;
        }
        // The dialog stays up until the callback, which closes it whatever the outcome.
        showLoadingDialog();
        // Cognito caches the e-mail as the user name; the code page confirms that user.
        MTYCognitoUser.getInstance(this).registerUser2(email, password, new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer integer, String s) {
                dismissLoadingDialog();
                // 1 means success; with any other code, s is the message shown to the user.
                if (integer == 1) {
                    // s is compared with the text form of SIGNUP_NEEDCONFIRMATION. Any other
                    // success value sends the user to sign-in instead of confirmation.
                    boolean needConfirm = String.valueOf(MTYCognitoUser.SIGNUP_NEEDCONFIRMATION).equals(s);
                    // This page is not finished, so going back from the next page returns here.
                    startActivity(new Intent(AWS_CreateAccountActivity.this, needConfirm ? AWS_ConfirmActivity.class : AWS_SignInActivity.class));
                    overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
                } else {
                    showNoTitleDialog(s);
                }
            }
        });
    }
}
