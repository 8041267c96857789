/*
 * Steps the user through five guide screens inside one activity by swapping the content layout
 * according to an index. Continue moves the index forward; the back key and the title back button
 * move it back, and leave the screen at step 0. Add more restarts at step 0, and finish opens
 * MTY_MainActivity with CLEAR_TOP. Each swap rebuilds the view tree, so updateLayout re-sets the
 * title and re-finds every view and listener before the user can act.
 */
package com.lordara.connect.activity.main.adddevice.guide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;

/**
 * 摄像头添加到网关步骤
 */

public class MTY_CameraToGWGuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Guide layouts in step order; mActivityIndex selects the one on screen.
     */
    private static final int[] ActivityIds = new int[]{
            R.layout.mty_activity_camera_added_to_gateway_guide_1,
            R.layout.mty_activity_camera_added_to_gateway_guide_2,
            R.layout.mty_activity_camera_added_to_gateway_guide_3,
            R.layout.mty_activity_camera_added_to_gateway_guide_4,
            R.layout.mty_activity_camera_added_to_gateway_guide_5
    };
    /**
     * Index of the current step into ActivityIds, starting at 0.
     */
    private int mActivityIndex = 0;
    private FrameLayout mTitleBackFl;
    private RelativeLayout mContinueFl;
    private RelativeLayout mFinishFl;
    private TextView mAddMoreTv;
    private TextView mPromptTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityIds[mActivityIndex]);
        updateLayout();
    }

    /**
     * Views are looked up again after each setContentView because the previous tree is gone. Views
     * a step's layout lacks come back null and are skipped, except title_back_fl, which every
     * guide layout must contain.
     */
    private void bindView() {
        initBaseTitleBar();
        mPromptTv = findViewById(R.id.prompt_tv);
        // Must follow the prompt_tv lookup, since it styles that view's current text.
        handleTextColor();

        mAddMoreTv = findViewById(R.id.add_more_tv);
        if (mAddMoreTv != null)
            mAddMoreTv.setOnClickListener(this);

        mTitleBackFl = findViewById(R.id.title_back_fl);
        mTitleBackFl.setVisibility(View.VISIBLE);
        mTitleBackFl.setOnClickListener(this);

        mContinueFl = findViewById(R.id.continue_rl);
        if (mContinueFl != null)
            mContinueFl.setOnClickListener(this);
        mFinishFl = findViewById(R.id.finish_rl);
        if (mFinishFl != null)
            mFinishFl.setOnClickListener(this);
    }

    /**
     * Order matters: the new layout, then the title (setTheme gets "Connecting" for step 0, "Sync
     * Cameras" otherwise), then view binding.
     */
    private void updateLayout() {
        setContentView(ActivityIds[mActivityIndex]);
        if (mActivityIndex == 0) {
            setTheme("Connecting");
        } else {
            setTheme("Sync Cameras");
        }
        bindView();
    }

    /**
     * 处理文字颜色
     */
    private void handleTextColor() {
        // Styles the first “…” quote in the prompt, quote marks included. Steps 1 to 3 make it
        // black and bold; steps 0 and 4 colour it purple. Example: "Press “Sync” now" gives start
        // 6 and end 11, so the span covers 6 to 12. A prompt containing “ must also contain ”
        // after it.
        if (mPromptTv != null) {
            String content = mPromptTv.getText().toString();
            int start = content.indexOf("“");
            int end = content.indexOf("”");
            // Prompts without an opening quote are left as plain text, including any "Note: DO
            // NOT" part.
            if (start != -1) {
                SpannableStringBuilder colorSpannable = new SpannableStringBuilder(content);
                if (mActivityIndex == 2 || mActivityIndex == 3 || mActivityIndex == 1) {
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF000000);
                    colorSpannable.setSpan(blackSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    colorSpannable.setSpan(boldSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFF9013FE);
                    colorSpannable.setSpan(highlightSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Bolds from "Note: DO NOT" up to, but not including, the first "leave", which
                // must come after the note.
                if (content.contains("Note: DO NOT")) {
                    int startNote = content.indexOf("Note: DO NOT");
                    int endNote = content.indexOf("leave");
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    colorSpannable.setSpan(boldSpan, startNote, endNote, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mPromptTv.setText(colorSpannable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // At step 0 the back key leaves the guide; otherwise it shows the previous step in the
        // same activity.
        if (mActivityIndex == 0) {
            super.onBackPressed();
        } else {
            mActivityIndex--;
            updateLayout();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_more_tv:
                // Restarts the guide at the first step without starting a new activity.
                mActivityIndex = 0;
                updateLayout();
                break;

            case R.id.title_back_fl:
                if (mActivityIndex == 0) {
                    // Closes the guide from step 0, matching what the back key does there.
                    finish();
                } else {
                    mActivityIndex--;
                    updateLayout();
                }
                break;

            case R.id.continue_rl:
                mActivityIndex++;
                updateLayout();
                break;

            case R.id.finish_rl:
                Intent intent = new Intent(this, MTY_MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MTY_MainActivity in the task,
                // this guide among them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
