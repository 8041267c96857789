/*
 * Runs the native play screen: it brings in the top and bottom control bars shortly after
 * creation, toggles screen orientation, flips the sound icon, and shows a popup of display options
 * above the split button. A single Handler sequences the work. A scale tap posts a message that
 * switches orientation. The resulting configuration change dismisses any open popup and posts a
 * second message, which swaps the scale icon and starts a bottom-bar animator for the new
 * orientation. The handler relies on mResources, which initView sets before anything is posted.
 */
package com.lordara.connect.activity.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.AnimatorUtil;

/**
 * 播放界面
 */
public class NativePlayActivity extends BaseActivity {

    /**
     * Sound toggle state shown by mVolumeIv. It starts as on and drives only the icon.
     */
    private boolean isSoundStatus = true;
    private Resources mResources;
    private PopupWindow mPopupWindow;

    @BindView(R.id.video_play_bottom_layout_fl)
    FrameLayout mBottomLayoutFl;
    @BindView(R.id.video_play_top_layout_ll)
    LinearLayout mTopLayoutLl;

    @BindView(R.id.video_play_scale_iv)
    ImageView mScaleIv;
    @BindView(R.id.video_play_volume_iv)
    ImageView mVolumeIv;


    private static final int HANDLER_DELAY_TIME = 100;
    private static final int ANIMATOR_TIME = 600;
    /**
     * Index 0 is the portrait icon and index 1 the landscape icon, as chosen in the handler.
     */
    private static final int[] mScaleImgIds = {R.mipmap.icon_play_port, R.mipmap.icon_play_land};
    /**
     * Index 0 means sound on and index 1 sound off, selected from isSoundStatus.
     */
    private static final int[] mVolumeImgIds = {R.mipmap.icon_sound_on, R.mipmap.icon_sound_off};
    private static final int HANDLER_WHAT_SCALE = 3;
    private static final int HANDLER_WHAT_PLAY_CONTROLLER = 4;

    /**
     * Reads the current orientation for every message, so the same message does opposite things in
     * portrait and landscape.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean isPort = false;
            if (mResources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                isPort = true;
            }
            switch (msg.what) {
                case HANDLER_WHAT_SCALE:
                    // Requests the opposite orientation: portrait becomes landscape, and any other
                    // value becomes portrait.
                    setRequestedOrientation(isPort ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case HANDLER_WHAT_PLAY_CONTROLLER:
                    // Runs after the orientation has already changed. In portrait it starts the
                    // bottom layout's animator built from TopViewHeight to BottomViewHeight; in
                    // landscape it starts the one built from BottomViewHeight to TopViewHeight.
                    if (isPort) {
                        mScaleIv.setImageResource(mScaleImgIds[0]);
                        mPlayControllerEnd.start();
                    } else {
                        mScaleIv.setImageResource(mScaleImgIds[1]);
                        mPlayControllerStart.start();
                    }
                    break;
            }
        }
    };
    private ValueAnimator mAniTopLayoutEnd;
    private ValueAnimator mAniTopLayoutStart;
    private AnimatorSet mAniSetPortStart;
    private ValueAnimator mAniBottomLayoutStart;
    private ValueAnimator mAniBottomLayoutPortEnd;
    private ValueAnimator mAniBottomLayoutLandEnd;
    private ValueAnimator mPlayControllerStart;
    private ValueAnimator mPlayControllerEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setNoSystemStatusBar(this);
        setContentView(R.layout.activity_native_play);
        ButterKnife.bind(this);
        logic();
    }

    /**
     * Order matters: initView creates the animators that addAniListener attaches to, so swapping
     * the calls would hit null fields.
     */
    private void logic() {
        initView();
        addAniListener();
    }

    private void initView() {
        mResources = getResources();
        initAnimator();
    }

    private void initAnimator() {
        final int BottomViewHeight = mResources.getDimensionPixelSize(R.dimen.native_play_bottom_view_fl);
        final int TopViewHeight = mResources.getDimensionPixelSize(R.dimen.native_play_top_height_port);
        mAniTopLayoutStart = AnimatorUtil.getHeightTransactionAni(0, TopViewHeight, ANIMATOR_TIME, mTopLayoutLl);
        mAniTopLayoutEnd = AnimatorUtil.getHeightTransactionAni(TopViewHeight, ANIMATOR_TIME, mTopLayoutLl);
        mAniBottomLayoutStart = AnimatorUtil.getHeightTransactionAni(0, BottomViewHeight, ANIMATOR_TIME, mBottomLayoutFl);
        mAniBottomLayoutPortEnd = AnimatorUtil.getHeightTransactionAni(BottomViewHeight, 0, ANIMATOR_TIME, mBottomLayoutFl);
        mAniBottomLayoutLandEnd = AnimatorUtil.getHeightTransactionAni(TopViewHeight, 0, ANIMATOR_TIME, mBottomLayoutFl);
        mPlayControllerStart = AnimatorUtil.getHeightTransactionAni(BottomViewHeight, TopViewHeight, ANIMATOR_TIME, mBottomLayoutFl);
        mPlayControllerEnd = AnimatorUtil.getHeightTransactionAni(TopViewHeight, BottomViewHeight, ANIMATOR_TIME, mBottomLayoutFl);


        // The set gives both children the same 600 ms duration and starts them together, so the
        // top and bottom bars enter at once.
        mAniSetPortStart = new AnimatorSet();
        mAniSetPortStart.setDuration(ANIMATOR_TIME);
        mAniSetPortStart.playTogether(mAniTopLayoutStart, mAniBottomLayoutStart);

        //开始动画
        mHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs ANIMATOR_TIME, 600 ms, after initAnimator posts it on the main
                        // message queue.
                        mAniSetPortStart.start();
                    }
                },
                ANIMATOR_TIME
        );
    }

    private void addAniListener() {
        // The start animators make their layouts visible as they begin. The two bottom end
        // animators set the bottom layout to GONE once they finish, so visibility here follows the
        // animations.
        mAniTopLayoutStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTopLayoutLl.setVisibility(View.VISIBLE);
            }
        });

        mAniBottomLayoutStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBottomLayoutFl.setVisibility(View.VISIBLE);
            }
        });

        mAniBottomLayoutPortEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBottomLayoutFl.setVisibility(View.GONE);
            }
        });
        mAniBottomLayoutLandEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBottomLayoutFl.setVisibility(View.GONE);
            }
        });
    }




    /**
     * 展示popWindow
     *
     * @param anchor 展示锚点
     */
    private void showPopupWindow(View anchor) {
        // A tap while the popup is open does nothing, so it is never shown twice.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        int width = mResources.getDimensionPixelSize(R.dimen.play_popupWindow_width);
        int height = mResources.getDimensionPixelSize(R.dimen.play_popupWindow_height);
        int offset = mResources.getDimensionPixelOffset(R.dimen.play_popupWindow_offset_bottom);
        // 设置View
        if (mPopupWindow == null) {
            // The popup is created once and reused on later calls. Binding PopupWindowBindView to
            // the inflated view attaches its option handlers, and that binder stays reachable only
            // through those listeners.
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_native_play_more_view, null);
            new PopupWindowBindView(popupView);
            // Focusable, together with outside touchable and a background drawable, lets a tap
            // outside the popup dismiss it.
            mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(mResources.getDrawable(R.drawable.shape_popup_native_play_bg));
            mPopupWindow.update();
        }


        // 计算坐标
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centers the popup on the anchor using the dimension width, not the measured popup. With
        // anchor left 300, anchor width 100 and popup width 200, x = 300 - 100 + 50 = 250, so the
        // popup spans 250 to 450 around the anchor's center at 350.
        location[0] = location[0] - width / 2 + anchor.getWidth() / 2;
        // Places the popup above the anchor. With anchor top 1000, height 150 and offset 20, y =
        // 1000 - 150 - 20 = 830, so its bottom edge sits 20 px above the anchor if its real height
        // matches the dimension.
        location[1] = location[1] - height - offset;


        // NO_GRAVITY treats the coordinates as absolute screen positions, matching
        // getLocationOnScreen.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0], location[1]);
    }

    /**
     * Inner class so its handlers can reach mPopupWindow; each option only dismisses the popup.
     */
    public class PopupWindowBindView {
        public PopupWindowBindView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.popup_circle_fl)
        void onClickCircle(View view) {
            mPopupWindow.dismiss();
        }

        @OnClick(R.id.popup_cylinder_fl)
        void onClickCylinder(View view) {
            mPopupWindow.dismiss();
        }

        @OnClick(R.id.popup_two_divide_fl)
        void onClickTwoDiv(View view) {
            mPopupWindow.dismiss();
        }

        @OnClick(R.id.popup_four_divider_fl)
        void onClickFourDiv(View view) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An open popup is closed because its position was computed from the anchor's screen
        // coordinates before the change.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Waits ANIMATOR_TIME, 600 ms, before swapping the scale icon and starting the bottom-bar
        // animator for the new orientation.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_PLAY_CONTROLLER, ANIMATOR_TIME);
    }


    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        // Finishes after ANIMATOR_TIME / 2, which is 300 ms, rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, ANIMATOR_TIME / 2);
    }

    @OnClick(R.id.video_play_volume_iv)
    void onClickVolume(View view) {
        // Flips only the flag and the icon; no audio setting is touched.
        isSoundStatus = !isSoundStatus;
        mVolumeIv.setImageResource(isSoundStatus ? mVolumeImgIds[0] : mVolumeImgIds[1]);
    }

    @OnClick(R.id.video_play_scale_iv)
    void onClickScale(View view) {
        // Delays the orientation switch by HANDLER_DELAY_TIME, 100 ms. The change it causes then
        // reaches onConfigurationChanged, which drives the icon and animation update.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SCALE, HANDLER_DELAY_TIME);
    }

    @OnClick(R.id.video_play_split_iv)
    void onClickSplit(View view) {
        // The tapped split button serves as the popup's anchor.
        showPopupWindow(view);
    }

    @OnClick(R.id.video_play_back_iv)
    void onClickPlayBack(View view) {

    }

    @OnClick(R.id.video_play_VR_iv)
    void onClickVR(View view) {

    }

    @OnClick(R.id.video_play_fut_iv)
    void onClickPlayFut(View view) {

    }

    @OnClick(R.id.video_play_play_iv)
    void onClickPlayPlay(View view) {

    }
}
