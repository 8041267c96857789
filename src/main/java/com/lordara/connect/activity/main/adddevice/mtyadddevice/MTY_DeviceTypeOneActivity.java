/*
 * Shows the reset steps for the first camera type. On Next it records device type "01" in the
 * shared selection singleton and then opens the add-new-device screen. initView sets the title and
 * the first two step texts in code, and styles the quoted part of the second and third through
 * getBuild; the third's text comes from the layout. The "from gateway guide" flag from the
 * launching intent is forwarded.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_DeviceTypeOneActivity extends BaseActivity {

    @BindView(R.id.mty_type_head_iv)
    ImageView mHeadIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.mty_type_one_tv)
    TextView mTypeOne;

    @BindView(R.id.mty_type_two_tv)
    TextView mTypeTwo;


    @BindView(R.id.mty_type_three_tv)
    TextView mTypeThree;

    /**
     * Shared by every getBuild call on this screen, so one span instance is attached to both
     * styled texts.
     */
    private ForegroundColorSpan mColorSpan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_device_type_one);
        initBaseTitleBar();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText(getResources().getString(R.string.mty_resetting_camera_title_tv));
        mTypeOne.setText("Locate the Sync/Reset hole on the back of the camera.");
        mTypeTwo.setText("Press and hold the reset button until you hear \"Please be patient, camera is resetting.\"");
        // Must run after the setText above, because getBuild reads the view's current text. Here
        // the bold black span covers `"Please be patient, camera is resetting."`, closing quote
        // included.
        mTypeTwo.setText(getBuild(mTypeTwo, R.color.black));
        mTypeThree.setText(getBuild(mTypeThree, R.color.black));
    }

    @OnClick(R.id.mty_type_next_fl)
    void onClickNext(View view) {
        boolean isFromGwGuide = getIntent().getBooleanExtra("INTENT_FROM_GW_GUIDE", false);
        // The type code is stored before the next screen starts, so that screen can read it from
        // the singleton.
        MTY_SelectDeviceTypeSingleton.getInstance().setDeviceType("01");

        Intent intent = new Intent(this, MTY_AddNewDeviceActivity.class);
        intent.putExtra("INTENT_FROM_GW_GUIDE", isFromGwGuide);
        // On a new intent addFlags acts like setFlags; CLEAR_TOP finishes the screens above an
        // existing add-new-device activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
     * The first call creates mColorSpan from the given color, and later calls reuse it, so their
     * color argument is ignored. Start and end are the first and last double quote, and end + 1
     * makes the exclusive end include the closing quote. Text without any quote gives start -1,
     * which setSpan rejects.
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
