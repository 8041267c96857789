/*
 * Shows the setup-failed screen of the add-device flow and picks the troubleshooting text from the
 * add type cached in CacheUser. onCreate inflates the layout, binds the views with ButterKnife and
 * sets the title. It then reads the gateway flag from the launching intent and bolds key phrases
 * with StyleSpans whose bounds are found by searching the text. A switch on the add type shows
 * either the camera text or the doorbell text and sets the tip's top margin. The retry button
 * returns to the device-type screen and passes the gateway flag along.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;

public class MTY_ConnectDeviceFailedActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleNameTv;
    @BindView(R.id.doorbell_tv)
    TextView mDoorbellTv;
    @BindView(R.id.camera_tv)
    TextView mCameraTv;
    @BindView(R.id.fail_title_tv)
    TextView mFailTitleTv;
    @BindView(R.id.fail_tip_tv)
    TextView mFailTipTv;


    /**
     * Read once in onCreate from CacheUser; it selects the branch of the switch below.
     */
    private CacheUser.ADD_TYPE mAddType;

    /**
     * Copied from the launching intent and forwarded unchanged by the retry button.
     */
    private boolean isGatewayExist = false;
    public static final String INTENT_GATEWAY_EXIST = "_gateway_exist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_connect_device_failed);
        // Binding must happen before any of the view fields are touched; until then they are null.
        ButterKnife.bind(this);

        initBaseTitleBar();
        initView();
        isGatewayExist = getIntent().getBooleanExtra(INTENT_GATEWAY_EXIST, false);
        mAddType = CacheUser.getInstance(this).getCurrentAddType();

        mDoorbellTv.setText("If the bottom half of the Status Light is flashing blue, the Wi-Fi password is incorrect.\n" +
                "\n" +
                "If the top half of the Status Light is flashing white, there is either no Wi-Fi connection or the router is set to a weak security protocol. The router " +
                "MUST use WPA or WPA2 security protocol.");
        String ss = mDoorbellTv.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(ss);
        // Span bounds come from searching the text just set, so rewording either phrase moves the
        // bold range.
        int start = ss.indexOf("The router");
        // The searched phrase is 30 characters long, so adding 30 gives the exclusive end just
        // past its final period.
        int end = ss.indexOf("WPA or WPA2 security protocol.") + 30;
        // Only the start is tested; when both phrases are present the bold runs from "The router"
        // through "protocol.".
        if (start != -1) {
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDoorbellTv.setText(style);
        }

        // The title text comes from the layout; "wrong." is 6 characters, so the end lands just
        // after it.
        String titleSs = mFailTitleTv.getText().toString();
        SpannableStringBuilder titleStyle = new SpannableStringBuilder(titleSs);
        int titleStart = titleSs.indexOf("Humm...");
        int titleEnd = titleSs.indexOf("wrong.") + 6;
        if (titleStart != -1) {
            titleStyle.setSpan(new StyleSpan(Typeface.BOLD), titleStart, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFailTitleTv.setText(titleStyle);
        }
        // The cast requires the tip view to sit in a LinearLayout; the same params object is
        // edited and reassigned in the branches below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFailTipTv.getLayoutParams();


        // A null add type throws NullPointerException here, and a value with no case leaves both
        // texts as the layout shows them. Gateway and IPC both show the camera text, but only IPC
        // replaces its contents.
        switch (mAddType) {
            case Gateway:
                mCameraTv.setVisibility(View.VISIBLE);
                mDoorbellTv.setVisibility(View.GONE);
                break;
            case DOORBELL:
                // setMargins takes pixels, so the 60 and 40 offsets do not scale with screen
                // density.
                layoutParams.setMargins(0, 60, 0, 0);
                mFailTipTv.setLayoutParams(layoutParams);

                mCameraTv.setVisibility(View.GONE);
                mDoorbellTv.setVisibility(View.VISIBLE);
                break;
            case IPC:
                layoutParams.setMargins(0, 40, 0, 0);
                mFailTipTv.setLayoutParams(layoutParams);

                String cameraText = "Possible reasons the cameras didn't connect:\n\n" +
                        " \u2022 The Wi-Fi password entered is incorrect.\n\n" +
                        " \u2022 Devices and Gateway are not on the same network.\n\n" +
                        " \u2022 The Router's security protocol is set to WEP (which is weak security) and MUST be set to WPA/WPA2 (which is strong security).";
                // The span uses fixed offsets into cameraText rather than a search, so any edit to
                // the wording must recompute 221 and 272. An end past the text length makes
                // setSpan throw.
                SpannableStringBuilder cameraStyle = new SpannableStringBuilder(cameraText);
                // bold from "MUST be set" to the end of the text
                cameraStyle.setSpan(new StyleSpan(Typeface.BOLD), 221, 272, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCameraTv.setText(cameraStyle);
                mCameraTv.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initView() {
        mTitleNameTv.setText("Setup Failed");
    }


    @OnClick(R.id.repeat_ll)
    void onClickRepeat(View view) {
        Intent intent = new Intent(this, MTY_AddDeviceTypeActivity.class);
        // If the device-type screen is already in the task, CLEAR_TOP finishes every activity
        // above it, including this one, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra key is the literal "INTENT_GATEWAY_EXIST", not the value "_gateway_exist" of
        // the constant used to read the flag here, so the receiving screen must read this literal
        // key.
        intent.putExtra("INTENT_GATEWAY_EXIST", isGatewayExist);
        startActivity(intent);
    }

}
