/*
 * First screen of a doorbell sync walkthrough. onCreate inflates the guide layout, binds its views
 * through ButterKnife and then calls initView. initView shows the guide image and the prompt text,
 * with the quoted voice prompt in bold black and the leading "Note: DO NOT " in bold. Tapping
 * continue opens MTY_Add_SyncCamerasTwoActivity and leaves this screen on the back stack.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.content.Intent;
import android.graphics.Color;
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

public class MTY_Add_SyncCamerasOneActivity extends BaseActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.prompt_iv)
    ImageView mPromptIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_camera_added_to_gateway_guide_2);
        initBaseTitleBar();
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout, and before initView, which uses mPromptTv right away.
        ButterKnife.bind(this);
        setTheme("Sync Doorbell");
        initView();
    }

    private void initView(){
        mPromptTv.setText("Press and hold the sync button on the Night Owl device until the voice prompt says \u201CI am pairing with the Night Owl device, please be patient.\u201D Tap continue after hearing the voice prompt.\nNote: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!");
        // Offsets are read from the text the view now holds, so they match the string the spans
        // are applied to below.
        String str = mPromptTv.getText().toString();//获取整个字符串
        mPromptIv.setImageResource(R.mipmap.mty_icon_gateway_guide_doorbell_2);

        int start1 = str.indexOf("\u201C");
        int end1 = str.indexOf("\u201D");

        int start = str.indexOf("Note: DO NOT");
        // This span starts at "Note: DO NOT" and stops just before the first "leave", so it covers
        // "Note: DO NOT " including the trailing space.
        int end = str.indexOf("leave");//提取要变色的字符串的开始位置和结束位置
        // Styling happens only when an opening quote is present; otherwise the plain text set
        // above stays as it is.
        if (start1 != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The span end is exclusive, so end1 + 1 includes the closing quote. If the quotes sat
            // at 80 and 150, the span would cover 80 through 150.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1+ 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start1, end1+ 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPromptTv.setText(style);
        }
    }

    @OnClick(R.id.continue_rl)
    void onClickContinue(View view){
        startActivity(new Intent(MTY_Add_SyncCamerasOneActivity.this,MTY_Add_SyncCamerasTwoActivity.class));
    }
}
