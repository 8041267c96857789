/*
 * Collects an email address for a password reset and, once it passes checks, opens
 * AWS_ResetPWDActivity with that address. onCreate inflates the layout, binds the views through
 * ButterKnife, then fills in the localized texts. The send button normalizes and validates the
 * input before handing it on. The back key, the back control and the forward navigation all use
 * the same pair of fade transitions.
 */
package com.lordara.connect.activity.awslogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.bravora.versionui03.SRCStringManager;

public class AWS_SendCodeActivity extends BaseSystemDialogActivity {

    private final static String TAG = "AWS_SendCodeActivity";
    @BindView(R.id.email_address_edt)
    EditText mEmailEdt;
    @BindView(R.id.reset_password_email)
    TextView mEmailTv;
    @BindView(R.id.reset_password_tip)
    TextView mTiptv;
    @BindView(R.id.resend_email_btn)
    Button mResendBtn;
    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    ImageView mCancelIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_fragment_login_resend_email_hqh);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout, and initView has to follow binding because the fields stay null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // An all-zero ARGB value makes the title bar fully transparent.
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password_title));
        mCancelIv.setImageResource(R.mipmap.v3_cancel);
        mEmailTv.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password_email));
        mTiptv.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password_tip));
        mResendBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_reset_password_btn));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after the activity closes so these animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);

    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.resend_email_btn)
     void onClickSend(View view){
        String email = mEmailEdt.getText().toString().toLowerCase().trim();
        Log.d(TAG, "onClickSend: ------>" + email + "--");
        // Input made only of spaces is empty after trimming and is rejected here.
        if (TextUtils.isEmpty(email)) {
            showSystemAlertDialog("Username Required","Oops, something is missing! You must enter your username.");
            return;
        }
        if (!RegularUtil.isRFC5322(email.trim())) {
            showSystemAlertDialog("Incorrect Email","Email address format is incorrect. Please re-enter and try again.");
            return;
        }
        Intent mIntent = new Intent(this,AWS_ResetPWDActivity.class);
        // The receiving activity must read the address under this exact extra key.
        mIntent.putExtra("intent_email",email.trim());
        startActivity(mIntent);
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);


    }
}
