/*
 * Entry page for sign-up and sign-in. onCreate checks the cached access token first. If one
 * exists, it opens the main page and finishes without inflating or binding any view. Otherwise it
 * shows the layout and fills its texts from SRCStringManager. The two buttons open the terms page
 * and the sign-in page, both with the fade animation pair.
 */
package com.lordara.connect.activity.awslogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.versionui03.SRCStringManager;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;

/**
 * Welcome page: create an account or sign in. A signed-in user goes straight to the main page.
 */
public class AWS_MainActivity extends BaseActivity {

    @BindView(R.id.login_main_page_title)
    TextView mTitleTv;
    @BindView(R.id.create_account_btn)
    Button mCreateAccountBtn;
    @BindView(R.id.login_main_page_sign_in)
    TextView mSignInTv;
    @BindView(R.id.login_main_page_bottom_tv)
    TextView mBottomTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-empty cached token counts as signed in; nothing here checks it further.
        if (!TextUtils.isEmpty(CacheUser.getInstance(this).getAccesstoken())) {
            startActivity(new Intent(this, MTY_MainActivity.class));
            finish();
            // Returning here skips setContentView and bind, so the bound fields stay null on this
            // path.
            return;
        }
        setContentView(R.layout.v3_mty_activity_login_main);
        ButterKnife.bind(this);
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_login_main_page_title));
        mCreateAccountBtn.setText(getString(SRCStringManager.SRC_v3_mty_login_create_account));
        mSignInTv.setText(getString(SRCStringManager.SRC_v3_mty_login_main_page_sign_in));
        mBottomTv.setText(getString(SRCStringManager.SRC_v3_mty_login_main_page_bottom_text));
    }

    @OnClick(R.id.create_account_btn)
    void onClickCreate(View view) {
        // This page is not finished, so going back from the terms page returns here.
        startActivity(new Intent(this, AWS_TermOfUseActivity.class));
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @OnClick(R.id.sign_in_ll)
    void onClickSign(View view) {
        // This page stays on the back stack under sign-in.
        startActivity(new Intent(this, AWS_SignInActivity.class));
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }
}
