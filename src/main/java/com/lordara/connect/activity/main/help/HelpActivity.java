/*
 * Shows help pages from the app's assets in a WebView. A page is loaded either by the three native
 * buttons in the bottom layout or by page scripts calling the JavaScriptInterface object, and both
 * routes load the same three asset URLs. No page loads on creation. Once any page finishes
 * loading, the bottom layout is hidden and nothing here shows it again, so later navigation
 * depends on the script bridge. Each load shows a loading dialog from onPageStarted until
 * onPageFinished.
 */
package com.lordara.connect.activity.main.help;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class HelpActivity extends BaseActivity {

    private static final String TAG = "HelpActivity";
    /**
     * 用于js调用
     */
    private static final String JS_TAG = "HelpActivity";
    /**
     * 添加设备
     */
    private static final String ADD_DEVICE = "file:///android_asset/VR/index.html";
    /**
     * 预览回放
     */
    private static final String PREVIEW_PLAY = "file:///android_asset/VR/index2.html";
    /**
     * 常见问题
     */
    private static final String COMMON_PROBLEM = "file:///android_asset/VR/index3.html";

    @BindView(R.id.webView_wv)
    WebView mWebView;
    @BindView(R.id.bottom_layout_ll)
    LinearLayout bottomLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
    }

    private void initViews() {
        setTheme(getResources().getString(R.string.help));
        // Scripts cannot reach the bridge object unless JavaScript is enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Scripts call the bridge as HelpActivity.onClickAddDevice() and so on. JS_TAG holds the
        // same text but is used only for logging.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "HelpActivity");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                // Every page load ends here, and the early return skips a redundant visibility
                // change after the first load.
                if (bottomLL.getVisibility() == View.GONE) {
                    return;
                }
                bottomLL.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.add_device_ll)
    void onClickAddDevice(View v) {
        mWebView.loadUrl(ADD_DEVICE);
    }

    @OnClick(R.id.preview_playback_ll)
    void onClickPreView(View v) {
        mWebView.loadUrl(PREVIEW_PLAY);
    }

    @OnClick(R.id.common_problem_ll)
    void onClickCommon(View v) {
        mWebView.loadUrl(COMMON_PROBLEM);
    }

    /**
     * 用于js调用
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public void onClickAddDevice() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(ADD_DEVICE);
                }
            });
        }

        @JavascriptInterface
        public void onClickPreView() {
            Log.d(JS_TAG, "onClickPreView: onClick");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(PREVIEW_PLAY);
                }
            });
        }

        @JavascriptInterface
        public void onClickCommon() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(COMMON_PROBLEM);
                }
            });
        }
    }
}
