/*
 * Second screen of the doorbell sync walkthrough; it asks the user to wait while the doorbell
 * joins Wi-Fi. onCreate inflates the layout, binds the image and text views and then calls
 * initView. initView shows the guide image and prompt, with the quoted voice prompt in bold black
 * and "Note: DO NOT " in bold. Continue opens MTY_Add_SyncCamerasThreeActivity.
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

public class MTY_Add_SyncCamerasTwoActivity extends BaseActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.prompt_iv)
    ImageView mPromptIv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_camera_added_to_gateway_guide_3);
        initBaseTitleBar();
        // Comes after setContentView so the views can be found, and before initView, which uses
        // both bound fields.
        ButterKnife.bind(this);
        setTheme("Sync Doorbell");
        initView();
    }

    private void initView(){
        // Runs after binding; with mPromptIv still unbound, this call would fail.
        mPromptIv.setImageResource(R.mipmap.mty_icon_gateway_guide_doorbell_3);
        mPromptTv.setText("Please be patient as the Doorbell connects to the Wi-Fi network. This may take up to 15 seconds. \nThe Doorbell will say \u201CWoohoo! Setup is complete\u201D and the status light will be a solid blue.\nNote: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!");
        // Positions are taken from the view's own text, so they match the string wrapped by the
        // builder below.
        String str = mPromptTv.getText().toString();//获取整个字符串

        int start1 = str.indexOf("\u201C");
        int end1 = str.indexOf("\u201D");

        int start = str.indexOf("Note: DO NOT");
        // "leave" appears here only after "DO NOT", so the bold run covers "Note: DO NOT " and
        // stops before that word.
        int end = str.indexOf("leave");//提取要变色的字符串的开始位置和结束位置
        if (start1 != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The exclusive end is moved one past the closing quote so the quote itself is styled
            // too. With quotes at 120 and 150, the span covers 120 through 150.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start1, end1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPromptTv.setText(style);
        }
    }
    @OnClick(R.id.continue_rl)
    void onClickContinue(View view){
        // Opens the third step; this screen stays on the back stack.
        startActivity(new Intent(MTY_Add_SyncCamerasTwoActivity.this,MTY_Add_SyncCamerasThreeActivity.class));
    }
}
