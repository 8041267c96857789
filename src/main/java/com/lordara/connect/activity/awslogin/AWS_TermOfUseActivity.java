/*
 * Shows the user agreement or the privacy policy in a WebView, choosing between them with a
 * boolean intent extra. While a page loads, the web view is hidden and a loading dialog is shown;
 * the view appears again when loading finishes. The confirm button opens the account-creation
 * screen and the cancel button opens the main screen. Both start the next activity with
 * FLAG_ACTIVITY_CLEAR_TOP, and every exit path applies the same fade-style transition pair.
 */
package com.lordara.connect.activity.awslogin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.bravora.versionui03.SRCStringManager;

/**
 * 用户协议说明页面
 */
public class AWS_TermOfUseActivity extends BaseActivity {

    @BindView(R.id.term_of_use_web)
    WebView mTermOfUseWeb;

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    @BindView(R.id.cancel_btn)
    TextView mCancelTv;

    @BindView(R.id.confirm_btn)
    TextView mConfirmTv;

    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;


    /**
     * Key of a boolean extra: true shows the policy page, while false or a missing extra shows the
     * agreement page.
     */
    public static final String EXTRA_SHOW_POLICY = "show_policy";

    private final static String TAG = "MTY_TermOfUseActivity";

    //Agreement
    private static final String AGREEMENT_URL = "https://user-license.vendor.example";

    //Policy
    private static final String POLICY_URL = "https://privacy-policy.vendor.example";

    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        // The transition is overridden after finish so that this closing uses the given animations
        // instead of the default one.
        finish();
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.v3_act_alpha_02,R.anim.v3_act_alpha_01);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_term_of_use_hqh);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The default false makes a plain launch show the agreement.
        boolean isShowPolicy = this.getIntent().getBooleanExtra(EXTRA_SHOW_POLICY, false);

        // Fully transparent, so the content behind the title bar shows through.
        mTitleFl.setBackgroundColor(Color.parseColor("#00000000"));
        mCancelTv.setText(getString(SRCStringManager.SRC_v3_mty_login_cancel));
        mConfirmTv.setText(getString(SRCStringManager.SRC_v3_mty_login_confirm));

        // The chosen URL is passed through VRCamOpenApi.redirect, and the web view loads the
        // address that call returns.
        mTermOfUseWeb.loadUrl(VRCamOpenApi.redirect(isShowPolicy ? POLICY_URL : AGREEMENT_URL));
        mTermOfUseWeb.getSettings().setLoadWithOverviewMode(true);
        mTermOfUseWeb.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.confirm_btn, R.id.cancel_btn})
    public void onButtonClicked(View v) {
        Intent intent = new Intent();
        // If the target activity is already in the back stack, the activities above it, this one
        // included, are finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the confirm and cancel ids are bound to this method, so each click sets one of the
        // two targets.
        switch (v.getId()) {
            case R.id.confirm_btn:
                intent.setClass(AWS_TermOfUseActivity.this, AWS_CreateAccountActivity.class);
                break;
            case R.id.cancel_btn:
                intent.setClass(AWS_TermOfUseActivity.this, AWS_MainActivity.class);
                break;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.v3_act_alpha_02, R.anim.v3_act_alpha_01);
    }

    /**
     * Ties the loading dialog to page loads. Each onPageStarted, including one caused by a
     * redirect, hides the page and shows the dialog. onPageFinished dismisses the dialog and shows
     * the page again.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mTermOfUseWeb.setVisibility(View.GONE);
            // The dialog is skipped while the activity is finishing, because a window must not be
            // shown over a closing activity.
            if (!isFinishing()) {
                showLoadingDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFinishing()) {
                dismissLoadingDialog();
            }
            // This is outside the isFinishing check, so the page becomes visible even when the
            // dialog was not touched.
            mTermOfUseWeb.setVisibility(View.VISIBLE);
        }
    }

}
