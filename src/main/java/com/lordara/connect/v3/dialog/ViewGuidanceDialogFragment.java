/*
 * Shows a full-screen, transparent onboarding overlay that can't be cancelled. It holds a
 * ViewPager with two guidance pages, a row of indicator dots, a Done button and a "don't show
 * again" toggle. onCreateView binds the views, then initData builds the page and dot adapters and
 * initView attaches them, in that order because initView needs both adapters. Paging moves the
 * selected dot, and reaching the last page makes Done and the toggle visible. Done closes the
 * dialog and, if the toggle is on, sets bit 1 of the stored guide level; onDestroyView releases
 * the bindings.
 */
package com.lordara.connect.v3.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.adapter.viewpager.MainFragmentPagerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.v3.adapter.NVRPointRecyclerAdapter;
import com.lordara.connect.v3.fragment.Fisheye1GuidanceFragment;
import com.lordara.connect.v3.fragment.Fisheye2GuidanceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览界面新手引导弹窗
 */
public class ViewGuidanceDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.guide_done_tv)
    TextView mGuideDoneTv;
    @BindView(R.id.guide_title_tv)
    TextView mGuideTitleTv;
    @BindView(R.id.guide_sub_title_tv)
    TextView mGuideSubTitleTv;
    @BindView(R.id.guide_content_vp)
    ViewPager mGuideContentVp;
    @BindView(R.id.guide_indicator_rv)
    JARecyclerView mGuideIndicatorRv;
    @BindView(R.id.guide_confirm_iv)
    ImageView mGuideConfirmIv;
    @BindView(R.id.guide_confirm_tv)
    TextView mGuideConfirmTv;
    @BindView(R.id.guide_confirm_ll)
    LinearLayout mGuideConfirmLl;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder mUnbinder;

    private NVRPointRecyclerAdapter mPointAdapter;
    private MainFragmentPagerAdapter mAdapter;

    /**
     * Flipped by the confirm row and read only when Done is clicked.
     */
    private boolean mIsConfirmed;


    public ViewGuidanceDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置对话框宽高
        setCancelable(false);

        // The back key and outside touches can't close the dialog; within this class only Done
        // calls dismiss. A transparent background with MATCH_PARENT width and height lets the
        // layout cover the whole screen with its own background.
        Window window = getDialog().getWindow();
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners; the views must not be
        // used after this.
        mUnbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.v3_popup_view_guide_layout, container, false);
        // Called before the returned view becomes the dialog's content, since window features must
        // be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnbinder = ButterKnife.bind(this, root);
        // initData must run first, because initView attaches the adapters it creates.
        initData();
        initView();
        return root;
    }

    private void initData() {

        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fisheye1GuidanceFragment());
        fragmentList.add(new Fisheye2GuidanceFragment());
        mAdapter = new MainFragmentPagerAdapter(getChildFragmentManager());
        mAdapter.setFragmentList(fragmentList);

        mPointAdapter = new NVRPointRecyclerAdapter(getContext());
        mPointAdapter.setUnselectedColor(getResources().getColor(R.color.mty_login_text_color));
        // One dot per page, two here; the first dot starts selected to match the pager's first
        // page.
        mPointAdapter.setPointCount(fragmentList.size());
        mPointAdapter.setSelectIndex(0);
    }


    /**
     * Done starts INVISIBLE, keeping its space, until onPageSelected reaches the last page.
     */
    private void initView() {
        //按钮显示样式
        mGuideDoneTv.setVisibility(View.INVISIBLE);
        //固定文字
        mGuideDoneTv.setText("Done");
        //步骤标题
        mGuideTitleTv.setText("Panoramic Camera");
        //步骤描述
        mGuideSubTitleTv.setText("New");
        mGuideConfirmTv.setText("Don't show me this again");


        // With a limit of 2, both guidance pages stay created while the user swipes between them.
        mGuideContentVp.setAdapter(mAdapter);
        //内容
        mGuideContentVp.setOffscreenPageLimit(2);
        mGuideContentVp.addOnPageChangeListener(this);

        //灰色点点
        mGuideIndicatorRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGuideIndicatorRv.setAdapter(mPointAdapter);

    }

    /**
     * False before the dialog exists and after it stops showing.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @OnClick(R.id.guide_done_tv)
    public void onDoneClicked() {
        dismiss();
        if (mIsConfirmed) {
            CacheUser instance = CacheUser.getInstance(getContext());
            // The bitwise OR sets bit 1 and keeps any other guide bits; a level of 2 becomes 3,
            // and a level of 1 stays 1.
            instance.setGuideLevel(instance.getGuideLevel() | 1);
        }
    }

    @OnClick(R.id.guide_confirm_ll)
    public void onConfirmClicked() {
        // Each tap flips the flag and swaps the checkbox image to match it.
        mIsConfirmed = !mIsConfirmed;
        mGuideConfirmIv.setImageResource(mIsConfirmed ? R.mipmap.v3_guidance_confirm_checked : R.mipmap.v3_guidance_confirm_unchecked);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPointAdapter.setSelectIndex(position);
        mPointAdapter.notifyDataSetChanged();
        // With two pages the last index is 1. The visibility check lets this block run only the
        // first time, so paging back and forth later does not reset the toggle image.
        if (position == mAdapter.getCount() - 1) {
            if (mGuideDoneTv.getVisibility() != View.VISIBLE) {
                mGuideDoneTv.setVisibility(View.VISIBLE);
                mGuideConfirmLl.setVisibility(View.VISIBLE);
                mGuideConfirmIv.setImageResource(R.mipmap.v3_guidance_confirm_unchecked);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
