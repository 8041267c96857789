/*
 * Runs a step-by-step pairing guide whose steps come from one of two inner controllers, chosen in
 * onCreate from AddTypeHelper.currentAddType. The activity keeps a single step cursor,
 * currentIndex. The Next, More, title-back and system-back handlers move that cursor and then call
 * the controller's update to redraw. Each controller holds parallel arrays of titles, images and
 * up to three paragraphs per step, and update copies the current step into the bound views,
 * styling each paragraph with getSpanBuild. Moving past the last step returns to MTY_MainActivity,
 * and backing out of the first step closes the activity.
 */
package com.lordara.connect.v3.activity.add.guidance;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

import java.util.List;

/**
 * ButterKnife fills the annotated view fields and click handlers through
 * GuidanceActivity_ViewBinding when bind is called in onCreate.
 */
public class GuidanceActivity extends BaseActivity {

    /**
     * Set once in onCreate; every navigation handler redraws through it.
     */
    private BaseTypeClass mBaseTypeClass;
    /**
     * Root of the inflated layout, handed to the step controller constructors.
     */
    private View mView; // 界面控件
    /**
     * Black foreground span, created on first use by either span builder and reused on later
     * calls.
     */
    private ForegroundColorSpan mColorSpan;
    /**
     * Zero-based step index shared with the inner controllers. Their base constructor resets it to
     * 0, and each update reads it to pick the step or to leave the guide.
     */
    private int currentIndex = 0; // 目前的界面游标 默认第一个
    // 绑定布局控件
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.guidance_src_iv)
    ImageView mSRCIv;
    @BindView(R.id.guidance_next_btn)
    Button mNextBtn;
    @BindView(R.id.guidance_more_btn)
    Button mMoreBtn;
    /**
     * The list follows the id order, so indexes 0 to 2 are the first to third paragraph views that
     * update fills.
     */
    @BindViews({R.id.guidance_text01_tv,R.id.guidance_text02_tv,R.id.guidance_text03_tv})
    List<TextView> mContentTvs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here so its root can be passed to the controller. bind must run
        // before the controller is created, because the controller constructors write to bound
        // views and call update.
        mView = LayoutInflater.from(this).inflate(R.layout.v3_activity_guidance, null);
        setContentView(mView);
        ButterKnife.bind(this);
        // Creating a controller resets currentIndex and draws step 0 immediately.
        switch (AddTypeHelper.currentAddType) {
            case IPC:
                mBaseTypeClass = new IPCTypeClass(mView);
                break;
            case Doorbell:
                mBaseTypeClass = new DoorbellTypeClass(mView);
                break;
        }

    }

    /**
     * 离开
     */
    private void back() {
        // CLEAR_TOP with SINGLE_TOP makes an MTY_MainActivity already in the task receive this
        // intent instead of a new instance, and closes the activities above it, this guide
        // included.
        Intent intent = new Intent(this, MTY_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 返回开始
     */
    @OnClick(R.id.guidance_more_btn)
    void onClickMore(View view) {
        // This button is shown only on the last step; it restarts the same guide from step 0
        // instead of leaving.
        currentIndex = 0;
        mBaseTypeClass.update();
    }

    /**
     * 下一步
     */
    @OnClick(R.id.guidance_next_btn)
    void onClickNext(View view) {
        // There is no upper check here. update turns an index equal to the step count into a
        // return to the main screen; for example, IPC moves from step 4 of 0..4 to 5 and leaves.
        currentIndex++;
        mBaseTypeClass.update();
    }

    /**
     * 返回上一页面
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        // The title back arrow steps back one page and closes the guide only from the first step.
        if (currentIndex == 0) {
            finish();
        } else {
            currentIndex--;
            mBaseTypeClass.update();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key mirrors onClickBack, so it leaves the activity only from step 0.
        if (currentIndex == 0) {
            super.onBackPressed();
        } else {
            currentIndex--;
            mBaseTypeClass.update();
        }
    }

    /**
     * 将备注前缀或引号内的文字设为黑色粗体
     */
    private SpannableStringBuilder getSpanBuild(String content) {
        // Highlights one range in black bold: the note prefix when present, otherwise the text
        // from the first to the last double quote, quotes included.
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int start,stop;
        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        }
        // "NOTE: DO NOT" is 12 characters, so a note paragraph gets the range 0 to 12.
        if (content.contains("NOTE: DO NOT")) {
            start = content.indexOf("NOTE: DO NOT");
            stop = start + "NOTE: DO NOT".length();
        } else {
            // For 'The Gateway will say "Woohoo! Setup is complete" when...' the range covers the
            // quoted phrase with both quote marks. With no quote, start is -1 and stop is 0, so
            // the check below skips styling.
            start = content.indexOf("\"");
            stop = content.lastIndexOf("\"") + 1;
        }
        if (start >= 0 && stop >= 0) {
            style.setSpan(mColorSpan, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Styles only the note prefix. Text without it gets start -1 and is returned with no spans.
     */
    private SpannableStringBuilder getNoteSpanBuild(String content) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (mColorSpan == null) {
            mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        }
        int start = content.indexOf("NOTE: DO NOT");
        int stop = start + "NOTE: DO NOT".length();
        if (start >= 0) {
            style.setSpan(mColorSpan, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 添加摄像头的界面控制逻辑
     */
    private class IPCTypeClass extends BaseTypeClass {
        /**
         * Parallel arrays indexed by currentIndex for five IPC steps. All three must keep the same
         * length, since update bounds-checks only SRC_IV.
         */
        public final String[] TITLE;
        public final int[] SRC_IV;
        public final String[][] TXT;

        IPCTypeClass(View controlView) {
            // The base constructor resets currentIndex to 0 before these arrays exist, so update
            // can run only at the end of this constructor.
            super(controlView);
            TITLE = new String[]{"Connecting", "Sync Cameras", "Sync Cameras", "Sync Cameras", "Sync Cameras"};
            SRC_IV = new int[]{R.mipmap.v3_guidance_ipc_01, R.mipmap.v3_guidance_ipc_02,  R.mipmap.v3_guidance_ipc_03, R.mipmap.v3_guidance_ipc_04,R.mipmap.v3_guidance_ipc_05};
            TXT = new String[][]{
                    // 第一步
                    new String[]{
                            "Make sure the Night Owl devices your're pairing are no more than 3 Ft. apart.",
                    },
                    // 第二步
                    new String[]{
                            "Press and hold the sync button on the Night Owl device until the voice prompt says \"I am pairing with the Night Owl device, please be patient.\" Tap continue after hearing the voice prompt.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第三步
                    new String[]{
                            "Please be patient as the camera(s) connect to the Wi-Fi network. This may take up to 15 seconds.",
                            "The camera(s) will say \"Woohoo! Setup is complete\" and the status light on the back of the camera(s) will be a solid blue.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第四步
                    new String[]{
                            "Please be patient as the cameras sync to the Night Owl device. This may take up to 1 minute.",
                            "The Gateway will say \"Woohoo! Setup is complete\" when successfully paired.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第五步
                    new String[]{
                            "Please repeat the setup process to add additional cameras."
                    }
            };
            mMoreBtn.setText("ADD MORE CAMERAS");
            // Draws step 0 right away, so the first page appears as soon as onCreate creates the
            // controller.
            update();
        }

        @Override
        protected void update() {
            super.update();
            // An index past the last step, reached only through Next, leaves the guide instead of
            // drawing.
            if (currentIndex >= SRC_IV.length) {
                back();
            } else {
                mSRCIv.setImageResource(SRC_IV[currentIndex]);
                mTitleNameTv.setText(TITLE[currentIndex]);
                String[] strArr = TXT[currentIndex];
                int curLen;
                // Always walks three views, and a step with fewer paragraphs hides the rest. For
                // example, step 0 has one string, so views 1 and 2 become GONE.
                for (int i = 0; i < 3; i++) {
                    TextView textView = mContentTvs.get(i);
                    // curLen is the paragraph index i, or -1 once i passes the step's string
                    // count.
                    curLen = i < strArr.length ? i : -1;
                    if (curLen < 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setText(getSpanBuild(strArr[curLen]));
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                // On the last step (index 4 here), Next reads FINISH and the add-more button
                // appears; on every other step that button is hidden.
                if (currentIndex == SRC_IV.length - 1) {
                    mNextBtn.setText("FINISH");
                    mMoreBtn.setText("ADD MORE CAMERAS");
                    mMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    mMoreBtn.setVisibility(View.GONE);
                    mNextBtn.setText("NEXT");
                }
            }
        }
    }

    /**
     * 添加门铃的界面控制逻辑
     */
    private class DoorbellTypeClass extends BaseTypeClass {
        /**
         * Same layout as the IPC arrays, with four doorbell steps; SRC_IV reuses two IPC images.
         */
        public final String[] TITLE;
        public final int[] SRC_IV;
        public final String[][] TXT;

        DoorbellTypeClass(View controlView) {
            super(controlView);
            // Here update bounds-checks TITLE, so TITLE, SRC_IV and TXT must stay the same length.
            SRC_IV = new int[]{R.mipmap.v3_guidance_ipc_02, R.mipmap.v3_guidance_doorbell_02,  R.mipmap.v3_guidance_ipc_04, R.mipmap.v3_guidance_doorbell_03};
            TITLE = new String[]{"Sync Doorbell","Sync Doorbell","Sync Doorbell","Sync Doorbell"};
            TXT = new String[][]{
                    // 第一步
                    new String[]{
                            "Press and hold the sync button on the Night Owl device until the voice prompt says \"I am pairing with the Night Owl device, please be patient.\" Tap continue after hearing the voice prompt.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第二步
                    new String[]{
                            "Please be patient as the Doorbell connects to the Wi-Fi network. This may take up to 1 minute.",
                            "The Doorbell will say \"Woohoo! Setup is complete\" and the status light will be a solid blue.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第三步
                    new String[]{
                            "Please be patient as the Doorbell connects to the Wi-Fi network. This may take up to 1 minute.",
                            "The Doorbell will say \"Woohoo! Setup is complete\" and the status light will be a solid blue.",
                            "NOTE: DO NOT leave this page until you hear the voice prompt! Seriously, be patient!!"
                    },
                    // 第四步
                    new String[]{
                            "Please repeat the setup process to add additional cameras."
                    }
            };
            // Runs after the arrays are filled, drawing step 0.
            update();
        }

        @Override
        protected void update() {
            super.update();
            if (currentIndex >= TITLE.length) {
                back();
            } else {
                mTitleNameTv.setText(TITLE[currentIndex]);
                mSRCIv.setImageResource(SRC_IV[currentIndex]);
                int curLen;
                // Loops over the bound list size, which is three, matching the fixed count used by
                // the IPC controller.
                for (int i = 0; i < mContentTvs.size(); i++) {
                    TextView textView = mContentTvs.get(i);
                    String[] strArr = TXT[currentIndex];
                    curLen = i < strArr.length ? i : -1;
                    if (curLen < 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setText(getSpanBuild(strArr[curLen]));
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                // Index 3 is the last doorbell step, where Next becomes FINISH and the add-more
                // button shows.
                if (currentIndex == SRC_IV.length - 1) {
                    mNextBtn.setText("FINISH");
                    mMoreBtn.setText("ADD MORE CAMERAS");
                    mMoreBtn.setVisibility(View.VISIBLE);
                } else {
                    mMoreBtn.setVisibility(View.GONE);
                    mNextBtn.setText("NEXT");
                }
            }
        }
    }

    /**
     * Base for the step controllers. Construction resets the shared cursor and update does
     * nothing, so a subclass must override update to draw.
     */
    public class BaseTypeClass {
        BaseTypeClass(View controlView) {
            // Every new controller starts from step 0, whatever an earlier one left.
            currentIndex = 0;
        }

        protected void update() {

        }
    }
}
