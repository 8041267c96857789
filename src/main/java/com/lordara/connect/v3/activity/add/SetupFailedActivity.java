/*
 * Shows the setup-failed screen with troubleshooting text and an image chosen by the type of
 * device being added, then sends the user back to device-type selection. initView first sets
 * general texts, and the switch on AddTypeHelper.currentAddType then replaces some of them for
 * particular types. getBuild highlights one sentence of a text in bold black. The button and the
 * back key both call back().
 */
package com.lordara.connect.v3.activity.add;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

public class SetupFailedActivity extends BaseActivity {

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.failed_iv)
    ImageView mSrcIv;
    @BindView(R.id.failed_text01_tv)
    TextView mText01Tv;
    @BindView(R.id.failed_text02_tv)
    TextView mText02Tv;
    @BindView(R.id.failed_text03_tv)
    TextView mText03Tv;
    @BindView(R.id.failed_tips_tv)
    TextView mTipsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_setup_failed);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The title-bar back control is hidden, so the button and the back key, both routed
        // through back(), are the only ways out.
        mTitleBackFl.setVisibility(View.GONE);
        mTitleNameTv.setText("Setup Failed");
        mText01Tv.setText("If the bottom half of the Status Light is flashing blue, the Wi-Fi password is incorrect.");
        // The single-argument getBuild highlights the default key sentence, which is the last
        // sentence of this text.
        mText02Tv.setText(getBuild("If the top half of the Status Light is flashing white, there is either no Wi-Fi connection or the router is set to a weak security protocol. The router MUST use WPA or WPA2 security protocol."));
        mTipsTv.setText("Tip: Please contact your Internet Service Provider(ISP) if you do not know your Wi-Fi password or if you are having issues connecting to the internet.");
        // Every case, including default, assigns id, so it is always set before use.
        int id;
        // IPC and Gateway overwrite the general texts, including mText03Tv, which is set nowhere
        // else; Doorbell and any other type keep the general texts and only change the image.
        switch (AddTypeHelper.currentAddType) {
            case IPC:
                id = R.mipmap.v5_ipc_failed;
                mText01Tv.setText("Possible masons the cameras didn't connect:");
                mText02Tv.setText(" • The Wi-Fi password entered is incorrect.\n\n • Devices and Gateway are not on the same network.");
                // The second argument is the exact tail of the first, so indexOf finds it and the
                // bold span covers that closing sentence.
                mText03Tv.setText(getBuild(" • The Router's security protocol is set to WEP(which is week security) and MUST be set to WPA/WPA2(which is strong security).", "MUST be set to WPA/WPA2(which is strong security)."));
                break;

            case Doorbell:
                id = R.mipmap.v3_doorbell_fail;
                break;

            case Gateway:
                id = R.mipmap.v3_gateway_fail;
                mText01Tv.setText("1- Make sure your device is connected to your network.");
                mText02Tv.setText("2- Check the lights on top of the device. The network LED is solid yellow when connected to a network.");
                mText03Tv.setText("3- Your Smart Device and Night Owl Device MUST be on the same Network during setup.");
                mTipsTv.setText("Tip: Make sure your router is connected to the Internet. Contact your Internet Service Provider (ISP) if you don't know your Wi-Fi password, if you are having issues connecting to the Internet, or connecting both devices to the same Network.");
                break;

            default:
                id = R.mipmap.v3_ipc_fail;
                break;
        }
        mSrcIv.setImageResource(id);
    }

    @OnClick(R.id.failed_setup_btn)
    void onClickFailSetup(View v) {
        back();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not happen; back() starts device-type
        // selection instead.
        back();
    }

    private SpannableStringBuilder getBuild(String s) {
        return getBuild(s, null);
    }

    private SpannableStringBuilder getBuild(String s, String key) {
        // A null or empty key falls back to the sentence used in the general WPA text.
        if (TextUtils.isEmpty(key)) {
            key = "The router MUST use WPA or WPA2 security protocol.";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The span runs from the first occurrence of key to its end; a 50-character key found at
        // index 100 gives the range 100 to 150.
        int start = s.indexOf(key);
        int end = start + key.length();
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.black));
        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range unstyled.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void back() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing SelectDeviceTypeActivity in the task is
        // brought forward and the activities above it, this one included, are finished.
        Intent intent = new Intent(this, SelectDeviceTypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
