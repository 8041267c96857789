/*
 * Help screen that shows support pages in a WebView. On creation it hides the local help layout,
 * loads the support address after passing it through VRCamOpenApi.redirect, and enables JavaScript
 * while blocking file access. A WebViewClient shows the base class's loading dialog when a page
 * starts and dismisses it when the page finishes. The back key walks the WebView history, the link
 * view reloads the page when a network is present, and onDestroy tears the WebView down.
 */
package com.lordara.connect.activity.main.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

public class MTY_HelpActivity extends BaseActivity {

    private final static String WEB_URL = "http://support.example";

    @BindView(R.id.mty_webView)
    WebView mWebView;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.mty_main_help_ll)
    LinearLayout mMainHelpLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_help);
        ButterKnife.bind(this);
        initView();
        mMainHelpLl.setVisibility(View.GONE);
        mWebView.loadUrl(VRCamOpenApi.redirect(WEB_URL));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog stays up until onPageFinished, and onKeyDown relies on it to block
                // back navigation during a load.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadingDialog();
            }

        });
    }

    private void initView() {
        mTitleBackFl.setVisibility(View.VISIBLE);
        mTitleTv.setText("Help");
    }

 
    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history only when there is a previous page and no load is
        // showing; otherwise it falls through to the normal key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && !getLoadingDialog().isShowing()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.mty_link_tv)
    void onClickLink(View view) {
        // Without a network the toast is shown and the view state is left as it is.
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            JAToast.show(this, R.string.mty_network_poor);
            return;
        }
        mMainHelpLl.setVisibility(View.GONE);
        mWebView.loadUrl(VRCamOpenApi.redirect(WEB_URL));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // Installs a fresh client with the same loading-dialog hooks, replacing the one set in
        // onCreate.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadingDialog();
            }

        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads blank content and clears history, then removes the WebView from its parent
            // layout before destroying it and dropping the reference.
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
