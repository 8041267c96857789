/*
 * Shows the instructions for resetting a camera and, on Next, moves to the add-new-device screen.
 * initView sets the title from a string resource and restyles the two step texts taken from the
 * layout, coloring and bolding the quoted part of each through getBuild. The next button forwards
 * the "from gateway guide" flag this screen was launched with.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_DeviceResettingActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView mTitleTv;



    @BindView(R.id.mty_type_two_tv)
    TextView mTypeTwo;


    @BindView(R.id.mty_type_three_tv)
    TextView mTypeThree;

    /**
     * Created on the first getBuild call and reused afterwards, so the same color span instance is
     * attached to every styled text.
     */
    private ForegroundColorSpan mColorSpan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_resetting);
        initBaseTitleBar();
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since initView writes to the bound fields.
        initView();
    }

    private void initView() {
        mTitleTv.setText(getResources().getString(R.string.mty_resetting_camera_title_tv));
        mTypeTwo.setText(getBuild(mTypeTwo, R.color.black));
        mTypeThree.setText(getBuild(mTypeThree, R.color.black));

    }

    @OnClick(R.id.mty_type_next_fl)
    void onClickNext(View view) {
        // The type-two screen starts this activity without this extra, so on that path false is
        // forwarded.
        boolean isFromGwGuide = getIntent().getBooleanExtra("INTENT_FROM_GW_GUIDE", false);

        Intent intent = new Intent(this, MTY_AddNewDeviceActivity.class);
        intent.putExtra("INTENT_FROM_GW_GUIDE", isFromGwGuide);
        // setFlags replaces any flags already on the intent. CLEAR_TOP then finishes the screens
        // above an existing add-new-device activity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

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

    /**
     * Reads the view's current text and spans the range from its first to its last double quote,
     * inclusive. For `hear "Please wait."` both spans cover `"Please wait."`, because end + 1
     * includes the closing quote. The text needs at least one quote; with none, start is -1 and
     * setSpan rejects the range. The color argument only counts on the first call, while
     * mColorSpan is still null.
     */
    private SpannableStringBuilder getBuild(TextView textView, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());

        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(getResources().getColor(color));
        }
        String ss = textView.getText().toString();
        int start = ss.indexOf("\"");
        int end = ss.lastIndexOf("\"");
        builder.setSpan(mColorSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


}
