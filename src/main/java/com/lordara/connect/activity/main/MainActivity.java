/*
 * Main screen with four tab pages in a ViewPager, a bottom tab bar and two title bars. Every tab
 * change goes through setTabViewsOnClick. A tab click also moves the pager, while a swipe reported
 * by onPageSelected does not. That method highlights the tab, picks the title menu listener and
 * shows or hides the title bars. The first title bar toggles a per-page grid/linear icon and
 * forwards the click, and the second opens a popup for adding a device. onCreate binds views
 * before initView, and initView must precede initDatas, which selects tab 0 using the fragments
 * initView created.
 */
package com.lordara.connect.activity.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.addconnecteddevice.AddConnectedDeviceActivity;
import com.lordara.connect.activity.main.adddevice.AddDeviceActivity;
import com.lordara.connect.adapter.viewpager.MainFragmentPagerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.listener.MainActTitleMenuListener;
import com.lordara.connect.receiver.wifi.WifiScanController;
import com.lordara.connect.utils.AnimatorUtil;
import com.lordara.connect.widget.JAViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Duration handed to each of the four height animators built in initDatas.
     */
    private static final int ANIMATOR_TIME = 300;

    @BindView(R.id.title_bar_first_iv)
    ImageView mTitleBarFirstIv;

    @BindView(R.id.title_bar_second_fl)
    FrameLayout mTitleBarSecondFl;

    /**
     * These title bar fields are package-visible so the listener and runnable classes in this
     * package can hide or show the bars.
     */
    @BindView(R.id.title_bar_first_fl)
    FrameLayout mTitleBarFirstFl;
    /**
     * Pixel height of a title bar; the animators run between 0 and this value.
     */
    private int mTitleBarHeight;

    @BindView(R.id.main_layout_dl)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.ja_viewpager)
    JAViewPager mViewPager;

    /**
     * List order is tab order 0 to 3 and must match tabTextViews, tabNormalIds and tabPressIds,
     * which are indexed by the same position.
     */
    @BindViews({R.id.tab_my_device_iv, R.id.tabs_demos_center_iv, R.id.tabs_store_iv, R.id.tabs_my_iv})
    List<ImageView> tabImageViews;

    @BindViews({R.id.tab_my_device_tv, R.id.tabs_demos_center_tv, R.id.tabs_store_tv, R.id.tabs_my_tv})
    List<TextView> tabTextViews;

    private ValueAnimator firstAniStart, firstAniEnd, secondAniEnd;

    /**
     * Package-visible because ShowSecondTitleBarRunnable starts it; null until initDatas runs.
     */
    ValueAnimator secondAniStart;

    private Handler mHandler = new Handler();

    private static int[] tabNormalIds = new int[]{
            R.mipmap.icon_device_normal,
            R.mipmap.icon_demos_center_normal,
            R.mipmap.icon_store_normal,
            R.mipmap.icon_my_normal
    };

    private static int[] tabPressIds = new int[]{
            R.mipmap.icon_device_press,
            R.mipmap.icon_demos_center_press,
            R.mipmap.icon_store_press,
            R.mipmap.icon_my_press
    };

    /**
     * These are replaced each time initView runs.
     */
    private List<BaseFragment> mFragmentList;

    private MainFragmentPagerAdapter mAdapter;

    /**
     * Fragment that handles first title bar clicks: myDeviceFragment on tab 0, demosCenterFragment
     * on tab 1, null on tabs 2 and 3. It is compared by reference to tell the two pages apart.
     */
    private MainActTitleMenuListener mMainTitleMenuListener;

    private BaseFragment myDeviceFragment, demosCenterFragment, storeFragment, myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarTranslucent(this);
        setContentView(R.layout.activity_main);
        // Must precede initView, which uses the bound ViewPager.
        ButterKnife.bind(this);

        initView();
        initDatas();
        initController();
    }

    private void initView() {
        mFragmentList = new ArrayList<>();

        myDeviceFragment = new MyDeviceFragment();
        demosCenterFragment = new DemosCenterFragment();
        storeFragment = new BaseFragment();
        myFragment = new MyFragment();

        mFragmentList.add(myDeviceFragment);
        mFragmentList.add(demosCenterFragment);
        mFragmentList.add(storeFragment);
        mFragmentList.add(myFragment);

        mAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);

        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 keeps every other page alive instead of destroying it when
        // it goes off screen.
        mViewPager.setOffscreenPageLimit(4);
        // Swipes come back through onPageSelected to update the tabs and the title bars.
        mViewPager.addOnPageChangeListener(this);
    }

    //初始化数据
    private void initDatas() {
        mTitleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        // Expand (0 to height) and collapse (height to 0) animators for each title bar; for
        // example, a 48 px bar animates from 0 to 48 and back.
        firstAniStart = AnimatorUtil.getHeightTransactionAni(0, mTitleBarHeight, ANIMATOR_TIME, mTitleBarFirstFl);
        firstAniEnd = AnimatorUtil.getHeightTransactionAni(mTitleBarHeight, 0, ANIMATOR_TIME, mTitleBarFirstFl);
        secondAniStart = AnimatorUtil.getHeightTransactionAni(0, mTitleBarHeight, ANIMATOR_TIME, mTitleBarSecondFl);
        secondAniEnd = AnimatorUtil.getHeightTransactionAni(mTitleBarHeight, 0, ANIMATOR_TIME, mTitleBarSecondFl);

        // Initial state: tab 0 highlighted, myDeviceFragment as listener, both title bars visible.
        setTabViewsOnClick(0, true);
    }

    //初始化控制器
    private void initController() {
        //提前初始化wifi配置控制器
        WifiScanController.getInstance(this);
    }

    /*第一个标题栏的显示内容设置*/
    private boolean isMyDeviceFragOnClick;
    /**
     * Each page keeps its own toggle, so switching tabs brings back that page's icon; false shows
     * the linear icon and true the grid icon.
     */
    private boolean isDemosFragOnClick;

    /**
     * Sets the first title bar icon from the current listener's flag. Any non-null listener other
     * than myDeviceFragment uses the demos flag, and a null listener leaves the icon unchanged.
     */
    final void setTitleBarFirstStatus() {
        if (mMainTitleMenuListener == null) {
            return;
        }
        if (mMainTitleMenuListener == myDeviceFragment) {
            mTitleBarFirstIv.setImageResource(isMyDeviceFragOnClick ? R.mipmap.icon_title_grid : R.mipmap.icon_title_linear);
        } else {
            mTitleBarFirstIv.setImageResource(isDemosFragOnClick ? R.mipmap.icon_title_grid : R.mipmap.icon_title_linear);
        }
    }

    @OnClick({R.id.title_bar_first_fl})
    void firstOnClick(View view) {
        // Ignored on tabs 2 and 3, where there is no listener and the bar is hidden anyway.
        if (mMainTitleMenuListener != null) {
            if (mMainTitleMenuListener == myDeviceFragment) {
                isMyDeviceFragOnClick = !isMyDeviceFragOnClick;
            } else {
                isDemosFragOnClick = !isDemosFragOnClick;
            }
            // The icon changes before the fragment is told of the click.
            setTitleBarFirstStatus();
            mMainTitleMenuListener.onFirstClick(view);
        }
    }

    @OnClick({R.id.title_bar_second_fl})
    void secondOnClick(View view) {
        showSelectPopupWindow();
    }

    //tab选择监听及设置
    @OnClick({R.id.tabs_my_device_fl})
    void onClickMyDevice(View view) {
        setTabViewsOnClick(0, true);
    }

    @OnClick({R.id.tabs_demos_center_fl})
    void onClickDemosCenter(View view) {
        setTabViewsOnClick(1, true);
    }

    @OnClick({R.id.tabs_store_fl})
    void onClickStore(View view) {
        setTabViewsOnClick(2, true);
    }

    @OnClick({R.id.tabs_my_fl})
    void onCLickMy(View view) {
        setTabViewsOnClick(3, true);
    }

    /**
     * Central tab selection. isShowViewPager is false from onPageSelected because the pager
     * already shows that page. Example: swiping to page 1 calls this with (1, false). Tab 1 turns
     * blue and the others gray, demosCenterFragment becomes the listener, the first bar stays
     * visible and the second is hidden.
     */
    private void setTabViewsOnClick(int selectIndex, boolean isShowViewPager) {
        if (isShowViewPager) {
            // Passing false jumps to the page without the scroll animation.
            mViewPager.setCurrentItem(selectIndex, false);
        }
        // Loop length comes from tabImageViews; tabTextViews and both icon arrays need at least as
        // many entries.
        for (int i = 0; i < tabImageViews.size(); i++) {
            if (i == selectIndex) {
                tabImageViews.get(i).setImageResource(tabPressIds[i]);
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.sys_blue));
            } else {
                tabImageViews.get(i).setImageResource(tabNormalIds[i]);
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.sys_text_gray));
            }
        }
        //title bar 设置
        if (selectIndex == 0) {
            // These casts imply the two fragment classes implement MainActTitleMenuListener; the
            // store and my pages get no listener.
            mMainTitleMenuListener = (MyDeviceFragment) myDeviceFragment;
        } else if (selectIndex == 1) {
            mMainTitleMenuListener = (DemosCenterFragment) demosCenterFragment;
        } else {
            mMainTitleMenuListener = null;
        }
        hideTitleBarSomeView(selectIndex);
    }

    /**
     * Sets bar visibility immediately, without animation: the second bar shows only on tab 0, the
     * first on tabs 0 and 1.
     */
    private void hideTitleBarSomeView(int selectIndex) {
        setTitleBarFirstStatus();
        //第一个、第二个标题栏的隐藏处理
        mTitleBarSecondFl.setVisibility(selectIndex == 0 ? View.VISIBLE : View.GONE);
        mTitleBarFirstFl.setVisibility(selectIndex == 0 || selectIndex == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.drawer_view_ll})
    void ll(View view) {

    }

    /**
     * Dims the whole window to half alpha while the popup is open; the dismiss listener restores
     * full opacity.
     */
    private void showSelectPopupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_add_select, null);
        // Popup width is 80% of the display width, truncated; a 1080 px display gives 864 px.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // A background drawable with outside touch enabled lets a tap outside the popup dismiss
        // it, which also runs the alpha restore.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        LinearLayout llAddNewDevice = (LinearLayout) contentView.findViewById(R.id.ll_add_new_device);
        LinearLayout llAddConnectedDevice = (LinearLayout) contentView.findViewById(R.id.ll_add_connected_device);
        llAddNewDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice opens its screen and dismisses the popup, which undims the window.
                startActivity(new Intent(MainActivity.this, AddDeviceActivity.class));
                popupWindow.dismiss();
            }
        });

        llAddConnectedDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddConnectedDeviceActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    //监听返回键，不会退出APP
    @Override
    public void onBackPressed() {
        // The activity is not finished, so its fragments and state survive until the user returns.
        moveTaskToBack(true);//使该Activity退到后台运行
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //page选择了，设置page状态
        setTabViewsOnClick(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
