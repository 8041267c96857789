/*
 * Shows the reset steps for the second camera type on the layout shared with the first type. It
 * swaps the header image and colors the quoted part of the two step texts from the layout. Next
 * stores device type "02" in the selection singleton and opens the resetting screen, which in turn
 * leads to the add-new-device screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_DeviceTypeTwoActivity extends BaseActivity {


    @BindView(R.id.mty_type_head_iv)
    ImageView mHeadIv;


    @BindView(R.id.mty_type_two_tv)
    TextView mTypeTwo;


    @BindView(R.id.mty_type_three_tv)
    TextView mTypeThree;

    private ForegroundColorSpan mColorSpan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the type-one screen; only the header image is changed below.
        setContentView(R.layout.mty_activity_device_type_one);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initView();
    }

    private void initView() {
        setTheme("Resetting Camera");
        mHeadIv.setImageResource(R.mipmap.mty_icon_device_type2);
        mTypeTwo.setText(getBuild(mTypeTwo));
        mTypeThree.setText(getBuild(mTypeThree));

    }

    @OnClick(R.id.mty_type_next_fl)
    void onClickNext(View view) {
        // Set before the next screen opens so the later steps can read it from the singleton.
        MTY_SelectDeviceTypeSingleton.getInstance().setDeviceType("02");
        startActivity(new Intent(this, MTY_DeviceResettingActivity.class));

    }

    /**
     * Colors, without bolding, the range from the first to the last double quote, with end + 1
     * keeping the closing quote. A text with no quote gives start -1, which setSpan rejects.
     */
    private SpannableStringBuilder getBuild(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());

        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.mty_select_device_text_color));
        }
        String ss = textView.getText().toString();
        int start = ss.indexOf("\"");
        int end = ss.lastIndexOf("\"");
        builder.setSpan(mColorSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


}
