/*
 * Third screen of the doorbell sync walkthrough; it tells the user to wait while the doorbell
 * pairs. onCreate inflates the layout, binds the prompt text view through ButterKnife and then
 * calls initView. initView sets the prompt and styles the quoted success message in bold black and
 * "Note: DO NOT " in bold. Continue opens MTY_Add_SyncCamerasFourActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_Add_SyncCamerasThreeActivity extends BaseActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_camera_added_to_gateway_guide_4);
        initBaseTitleBar();
        // Must follow setContentView so the text view exists, and must come before initView, which
        // writes to mPromptTv.
        ButterKnife.bind(this);
        setTheme("Sync Doorbell");
        initView();
    }

    private void initView(){
        mPromptTv.setText("Please be patient as the doorbell sync to the Night Owl device. This may take up to 60 seconds. \nThe Gateway will say \u201CWooHoo! Setup is complete\u201D when successfully paired. \nNote: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!");
        // The offsets come from this exact string, so the spans line up with the characters the
        // view displays.
        String str = mPromptTv.getText().toString();//获取整个字符串

        int start11 = str.indexOf("\u201C");
        int end11 = str.indexOf("\u201D");

        int start = str.indexOf("Note: DO NOT");
        // The end is the first "leave" and is exclusive, so the bold run stops right after the
        // space following "NOT".
        int end = str.indexOf("leave");//提取要变色的字符串的开始位置和结束位置
        if (start11 != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // end11 + 1 brings the closing quote inside the exclusive range, so both quote marks
            // turn bold black along with the message.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), start11, end11 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start11, end11 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPromptTv.setText(style);
        }

    }

    @OnClick(R.id.continue_rl)
    void onClickContinue(View view){
        // Moves to the next step; this screen stays beneath it on the back stack.
        startActivity(new Intent(MTY_Add_SyncCamerasThreeActivity.this,MTY_Add_SyncCamerasFourActivity.class));
    }
}
