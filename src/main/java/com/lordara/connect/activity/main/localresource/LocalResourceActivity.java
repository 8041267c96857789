/*
 * Two-page screen for local media, with PhotoFragment on page 0 and VideoFragment on page 1, plus
 * header tabs, an edit mode, select-all and delete. setIndicator is the hub: header taps and page
 * swipes both reach it, and it recolors the headers, closes any open edit mode and then points the
 * three LocalSingleton listeners at the fragment now shown. The edit, select-all and delete
 * controls forward to whichever fragment those listeners name. Edit mode shows or hides an
 * animated bottom bar whose height also pads the pager, and the isOpenEditStatus and isCheckAll
 * toggles reset on every page change.
 */
package com.lordara.connect.activity.main.localresource;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.JAAlertBaseDialog;
import com.lordara.connect.R;
import com.lordara.connect.adapter.viewpager.MainFragmentPagerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.utils.AnimatorUtil;
import com.lordara.connect.widget.JAViewPager;

import java.util.ArrayList;
import java.util.List;

public class LocalResourceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "xxx";
    @BindView(R.id.my_local_resource_viewPager)
    JAViewPager mViewPager;
    @BindView(R.id.edit_bottom_layout)
    RelativeLayout bottomLayoutRl;


    /**
     * 顶部的TextView
     */
    @BindViews({R.id.my_local_head_tv_print_screen, R.id.my_local_head_tv_video_play})
    List<TextView> headTextViews;
    /**
     * 顶部TextView下面的横线View
     */
    @BindViews({R.id.my_local_head_tv_print_line, R.id.my_local_head_tv_video_line})
    List<View> headLineTVs;

    /**
     * V 当前选中的ViewPager位置
     */
    private int mCurrentViewPagerIndex;

    /**
     * V ViewPager适配器
     */
    private MainFragmentPagerAdapter mAdapter;

    /***
     * V ViewPager集合
     */
    private List<BaseFragment> mFragmentList;

    /***
     * V PhotoFragment
     */
    private BaseFragment photoFragment;

    /**
     * V VideoFragment
     */
    private BaseFragment videoFragment;

    /**
     * 删除Item弹窗
     */
    private JAAlertBaseDialog mDialog;
    /**
     * 编辑模式被打开了吗?
     */
    private boolean isOpenEditStatus;
    /**
     * 是否处于全选状态?
     */
    private boolean isCheckAll;
    /**
     * 是否显示删除通知悬浮框?
     */
    private boolean isShowDeleteView;
    /***
     * 底部的Layout的高度
     **/
    private int BOTTOM_LAYOUT_HEIGHT;


    /*** 编辑按钮点击的回调接口 */
    private LocalSingleton.OnClickEditListener mOnClickEditListener;
    /*** 删除按钮点击的回调接口 */
    private LocalSingleton.OnClickDeleteListener mOnClickDeleteListener;
    /*** 全选按钮点击的回调接口 */
    private LocalSingleton.OnCheckAllListener mCheckAllListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before initView and initData, because both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_resource);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initTitle();
        initView();
        initData();
    }


    private void initTitle() {
    }

    private void initView() {
        photoFragment = new PhotoFragment();
        videoFragment = new VideoFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(photoFragment);
        mFragmentList.add(videoFragment);
        mAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // The limit keeps up to two pages on each side of the current one. With only two pages,
        // neither fragment is destroyed by swiping, so the listeners assigned in setIndicator keep
        // pointing at live fragments.
        mViewPager.setOffscreenPageLimit(2);
        // Swipes come back to this activity through onPageSelected.
        mViewPager.addOnPageChangeListener(this);


    }

    private void initData() {
        // At this first call the listeners are still null and edit mode is off, so cancelEdiMode
        // sends nothing to a fragment.
        setIndicator(0, true);
        // This one dimension serves as both the bottom bar's full height and the pager's bottom
        // padding while the bar is open.
        BOTTOM_LAYOUT_HEIGHT = getResources().getDimensionPixelSize(R.dimen.my_setting_item_height);
    }


    /**
     * 设置顶部的指示器颜色
     *
     * @param position 当前显示Fragment的位置
     */
    private void setIndicator(int position, boolean isSelectedClick) {

        this.mCurrentViewPagerIndex = position;
        // True only for header taps. ViewPager then fires onPageSelected when the page actually
        // changes, which calls back here with false. Passing false there stops that second call
        // from calling setCurrentItem again.
        if (isSelectedClick) {
            // Passing false for smooth scrolling makes the pager jump straight to the page with no
            // scroll animation.
            mViewPager.setCurrentItem(position, false);
        }

        // Index i pairs header text i with line i, and the binding builds both lists in page
        // order. The selected tab gets white text and a white line; the other gets the unchecked
        // text color and a blue line.
        for (int i = 0; i < headTextViews.size(); i++) {
            if (i == position) {
                headTextViews.get(i).setTextColor(getResources().getColor(R.color.white));
                headLineTVs.get(i).setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                headTextViews.get(i).setTextColor(getResources().getColor(R.color.my_local_head_tv_unchecked));
                headLineTVs.get(i).setBackgroundColor(getResources().getColor(R.color.sys_blue));
            }
        }

        /*** 取消编辑模式 */
        cancelEdiMode();

        /**根据当前显示的ViewPager的位置来指定Listener*/
        if (position == 0) {
            /**PhotoFragment*/
            this.mOnClickEditListener = (PhotoFragment) photoFragment;
            // The casts require PhotoFragment, and VideoFragment below, to implement all three
            // LocalSingleton listener interfaces, or this throws ClassCastException.
            this.mOnClickDeleteListener = (PhotoFragment) photoFragment;
            this.mCheckAllListener = (PhotoFragment) photoFragment;
        } else {
            /**VideoFragment*/
            this.mOnClickEditListener = (VideoFragment) videoFragment;
            this.mOnClickDeleteListener = (VideoFragment) videoFragment;
            this.mCheckAllListener = (VideoFragment) videoFragment;
        }
    }


    /**
     * 取消编辑模式
     */
    private void cancelEdiMode() {
        // setIndicator calls this before it reassigns the listeners. The close-edit call therefore
        // reaches the fragment that was showing, not the new one, and it passes the edit_fl view
        // just as a tap on the edit button would.
        if (isOpenEditStatus && mOnClickEditListener != null) {
            mOnClickEditListener.onOpenEditMode(findViewById(R.id.edit_fl), false);
        }
        isOpenEditStatus = false;
        isShowDeleteView = false;
        isCheckAll = false;
        // The visibility check keeps the hide animation from replaying on page changes when the
        // bar is already closed.
        if (bottomLayoutRl.getVisibility() == View.VISIBLE) {
            hideBottomLayout();
        }
    }

    /**
     * 显示底部的Layout
     */
    private void showBottomLayout() {
        // The bar is made visible before its height grows from 0, so the growth can be seen.
        bottomLayoutRl.setVisibility(View.VISIBLE);
        Animator animator = AnimatorUtil.getHeightTransactionAni(0, BOTTOM_LAYOUT_HEIGHT, bottomLayoutRl);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The pager gets its padding only once the bar has reached full height.
                mViewPager.setPadding(0, 0, 0, BOTTOM_LAYOUT_HEIGHT);
            }
        });

    }

    /**
     * 隐藏底部的Layout
     */
    private void hideBottomLayout() {
        // The padding is removed at the start so the pager fills the space while the bar shrinks.
        // The bar becomes GONE only when the animation ends.
        mViewPager.setPadding(0, 0, 0, 0);
        Animator animator = AnimatorUtil.getHeightTransactionAni(BOTTOM_LAYOUT_HEIGHT, 0, bottomLayoutRl);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomLayoutRl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 全选、/取消全选
     */
    @OnClick(R.id.select_all_cb)
    void onCheckBox(View v) {
        // The toggle flips only when a fragment listener exists. The first tap sends true and the
        // second sends false, and a page change resets the flag so the next tap sends true again.
        if (mCheckAllListener != null) {
            isCheckAll = !isCheckAll;
            mCheckAllListener.onCheckAllMode(v, isCheckAll);

        }
    }

    /**
     * 点击拍照
     */
    @OnClick(R.id.capture_rl)
    void onClickCapture(View v) {
        // Header taps select page 0 for photos and page 1 for videos, the same indexes used in
        // setIndicator.
        setIndicator(0, true);
    }

    /**
     * 点击录像
     */
    @OnClick(R.id.video_record_rl)
    void onClickVideoCapture(View v) {
        setIndicator(1, true);

    }

    @OnClick(R.id.edit_fl)
    void onClickEditFl(View v) {
        if (mOnClickEditListener != null) {
            // The fragment receives the new edit state, and the bottom bar follows it: it opens
            // when edit mode turns on and closes when it turns off.
            isOpenEditStatus = !isOpenEditStatus;
            mOnClickEditListener.onOpenEditMode(v, isOpenEditStatus);
            if (isOpenEditStatus) {
                showBottomLayout();
            } else {
                hideBottomLayout();
            }
        }
    }

    @OnClick(R.id.delete_rubbish_fl)
    void onClickDelectFl(View v) {

        // The confirmation opens whether or not edit mode is on.
        showDeleteDialog();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // False because the pager is already on this page, so setCurrentItem must not be called
        // again.
        setIndicator(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void showDeleteDialog() {

        // A new dialog is built on each delete tap, and the button handlers dismiss it through the
        // mDialog field.
        mDialog = new JAAlertBaseDialog(this) {
            @Override
            public void initViews() {

                Button left_btn = findViewById(R.id.dialog_left_btn);
                Button right_btn = findViewById(R.id.dialog_right_btn);
                TextView mTitleTv = findViewById(R.id.dialog_title_tv);
                TextView mContentTv = findViewById(R.id.dialog_content_tv);

                mTitleTv.setText(R.string.delete_dialog_title);
                mContentTv.setText(R.string.delete_dialog_content);
                left_btn.setText(R.string.delete_dialog_cancel);
                right_btn.setText(R.string.delete_dialog_delete);
                right_btn.setTextColor(LocalResourceActivity.this.getResources().getColor(R.color.red));

                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Cancel closes the dialog without notifying any fragment.
                        isShowDeleteView = false;
                    }
                });

                right_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no fragment listener is set, this button does nothing. Because the
                        // dialog cannot be cancelled, only the left button can then close it.
                        if (mOnClickDeleteListener != null) {
                            mOnClickDeleteListener.onDeleteMode(v, true);
                            mDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public int setContentView() {
                // The base dialog inflates the layout id returned here.
                return R.layout.dialog_my_device_alert;
            }

            @Override
            public void setOnClickListener() {

            }
        };
        // The back key and touches outside the dialog do not close it, so only its buttons can.
        mDialog.setCancelable(false);
        mDialog.show();
    }

}
