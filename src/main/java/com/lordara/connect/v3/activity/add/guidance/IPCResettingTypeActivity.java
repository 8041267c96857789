/*
 * Shows three reset steps for the camera model picked earlier, read from
 * AddTypeHelper.settingIPCDeviceType. Steps one and three are fixed text. The wording of step two
 * and the picture depend on the model number 1, 2 or 3, and each quoted voice prompt is set in
 * black bold.
 */
package com.lordara.connect.v3.activity.add.guidance;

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

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

/**
 * 按IPC型号显示重置步骤的界面
 */
public class IPCResettingTypeActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.setting_iv)
    ImageView mSettingIv;
    @BindView(R.id.setting_01_tv)
    TextView mSetting01Tv;
    @BindView(R.id.setting_02_tv)
    TextView mSetting02Tv;
    @BindView(R.id.setting_03_tv)
    TextView mSetting03Tv;
    /**
     * Replaced with a new span on every getSpannBuild call.
     */
    private ForegroundColorSpan mColorSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_ipc_resetting_type);
        ButterKnife.bind(this);
        mTitleNameTv.setText("Resetting Camera");
        mSetting01Tv.setText("1.Locate the Sync/Reset hole on the back of the camera.");
        // getSpannBuild styles the quoted prompt, from the first to the last quote mark inclusive.
        mSetting03Tv.setText(getSpannBuild("3.Wait until you hear \"Camera is in pairing mode\" then select Next to continue."));
        int res = 0;
        String settingTxt = null;
        // Values 1 to 3 come from IPCSelectTypeActivity. Models 1 and 2 share the same text and
        // differ only in image.
        switch (AddTypeHelper.settingIPCDeviceType){
            case 1:
                settingTxt = "2.Insert the reset pin and press until you hear \"Please be patient camera is resetting\".";
                res = R.mipmap.mty_icon_resetting;
                break;
            case 2:
                settingTxt = "2.Insert the reset pin and press until you hear \"Please be patient camera is resetting\".";
                res = R.mipmap.v3_ipc_type02_resetting;
                break;
            case 3:
                settingTxt = "2.Press it until you hear \"Please be patient camera is resetting\".";
                res = R.mipmap.v5_ipc_type03_resetting;
                break;
        }
        // For any other value, settingTxt and res keep their defaults, so the second step and the
        // image stay as the layout defines them.
        if(settingTxt != null){
            mSetting02Tv.setText(getSpannBuild(settingTxt));
        }
        if(res != 0){
            // The view's current drawable serves as the placeholder, and dontAnimate skips Glide's
            // transition. The old image therefore stays until the new one replaces it without a
            // fade.
            Glide.with(this).load(res).dontAnimate().placeholder(mSettingIv.getDrawable()).into(mSettingIv);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view){
        finish();
    }

    private SpannableStringBuilder getSpannBuild(String txt) {
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        // A fresh span per call gives each TextView's text its own span object.
        mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        // start is the first quote and stop is just past the last one, so the phrase "Camera is in
        // pairing mode" is set bold and black with both marks.
        int start = txt.indexOf("\"");
        int stop = txt.lastIndexOf("\"") + 1;
        builder.setSpan(mColorSpan, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD),start,stop , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
