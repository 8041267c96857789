/*
 * Main screen with two pages, the device list and settings, held in a view pager and switched by
 * two bottom tab buttons. onCreate sets the layout and runs initLaunch, which binds views, builds
 * the fragment list and adapter, registers a screen-off receiver and selects the device tab. That
 * receiver is unregistered in onDestroy. The tab state and page are kept in step by setTabChange.
 * Permission results are forwarded to the settings fragment, and back presses need two presses
 * within 2000 ms to exit the app.
 */
package com.lordara.connect.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.commonui.dialog.JAAlertDialog;
import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.lordara.connect.R;
import com.lordara.connect.adapter.viewpager.MainFragmentPagerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.main.DeviceListFragment;

import java.util.ArrayList;
import java.util.List;

public class MTY_MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "MTY_MainActivity";

    /**
     * Lets the activity pass permission results to a fragment. The settings fragment is cast to it
     * in onRequestPermissionsResult, so that fragment must implement it.
     */
    public interface OnPermissionResultListener {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    @BindView(R.id.mty_ja_viewpager)
    JANoScrollViewpager mViewPager;

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_first_fl)
    FrameLayout mTitleFirstFl;
    @BindView(R.id.title_bar_second_fl)
    FrameLayout mTitleSecondFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarName;
    @BindView(R.id.mty_device_iv)
    ImageView mDeviceIv;
    @BindView(R.id.mty_device_tv)
    TextView mDeviceTv;
    @BindView(R.id.mty_setting_iv)
    ImageView mSettingIv;
    @BindView(R.id.mty_setting_tv)
    TextView mSettingTv;

    private MainFragmentPagerAdapter mFragmentAdapter;

    private CacheUser mCacheUser;
    private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();

    private BaseFragment mDeviceFragment;
    private BaseFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initLaunch, because ButterKnife.bind(this) looks the
        // views up in the activity window.
        setContentView(R.layout.mty_activity_main);

        initLaunch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the write-permission check repeats each time the user returns
        // to the screen.
        PermissionUtil.requestSDCardWrite(this);
    }

    private double testAdd(int year) {

        Log.d(TAG, "testAdd: --->" + Math.pow(1.02, year) * 11000.0);

        return 0.0;
    }

    private void test() {
        AlertDialog.Builder builder = new JAAlertDialog.Builder(this, R.style.v3_enter_pwd_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.v3_dialog_enter_dailog, null);
        builder.setTitle("Test");
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.setPositiveButton("CONNECT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ----->");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy: ----->MainActivity!");

        // This pairs with registerPowerReceiver, which initLaunch calls from onCreate.
        unregisterReceiver(mPowerReceiver);
    }

    private void initLaunch() {
        // Order matters: initView needs the bound view pager, and defaultSet needs the bound tab
        // views and the adapter already set.
        ButterKnife.bind(this);
        initView();
        registerPowerReceiver();
        defaultSet();
    }

    private void checkUserState() {
        MTYUserController.loginUser2(mCacheUser.getUserName(), mCacheUser.getPassword(), new ResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo) {
                Log.d(TAG, "onResultBack: ------------->" + resultCode + "---");
                if (loginUserInfo != null && loginUserInfo.getError() == 3208) {
                    JAToast.show(MTY_MainActivity.this, "Incorrect account or password");
                    mCacheUser.clear();
                    finish();
                }
            }
        });
    }

    private void initView() {
        mCacheUser = CacheUser.getInstance(this);

        // List order sets page indexes: 0 is the device list and 1 is settings. setTabChange and
        // the two click handlers rely on these indexes.
        mDeviceFragment = new DeviceListFragment();
        mSettingFragment = new MTY_SettingFragment();

        mFragmentList.add(mDeviceFragment);
        mFragmentList.add(mSettingFragment);

        mFragmentAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager());

        mFragmentAdapter.setFragmentList(mFragmentList);

        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    private void defaultSet() {
        mTitleBackFl.setVisibility(View.GONE);
        setTabChange(0, true, true);

        startServer();
    }

    private void startServer() {

    }

    private void registerPowerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only screen-off broadcasts are delivered, and the receiver just logs the action.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mPowerReceiver, intentFilter);
    }

    private final BroadcastReceiver mPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: ----->" + intent.getAction());
            intent.getAction();
        }
    };

    @OnClick(R.id.mty_device_ll)
    void onClickDevice(View view) {
        setTabChange(0, true, true);
    }

    @OnClick(R.id.mty_setting_ll)
    void onClickSetting(View view) {
        setTabChange(1, true, true);
    }

    private void setTabChange(int position, boolean upPageWin, boolean smooth) {
        // Any position other than 0 styles the settings tab. For example, setTabChange(1, true,
        // true) shows page 1, sets the account title, and swaps the pressed and normal icons and
        // primary and secondary colours between the two tabs.
        mViewPager.setCurrentItem(position, smooth);
        if (position == 0) {
            mTitleBarName.setText(getResources().getString(R.string.mty_device));
            mDeviceIv.setImageResource(R.mipmap.v3_home_press);
            mDeviceTv.setTextColor(getResources().getColor(R.color.v3_default_primary));
            mSettingIv.setImageResource(R.mipmap.v3_account_normal);
            mSettingTv.setTextColor(getResources().getColor(R.color.v3_default_secondary));
        } else {
            mTitleBarName.setText(getResources().getString(R.string.mty_account));
            mDeviceIv.setImageResource(R.mipmap.v3_home_normal);
            mDeviceTv.setTextColor(getResources().getColor(R.color.v3_default_secondary));
            mSettingIv.setImageResource(R.mipmap.v3_account_press);
            mSettingTv.setTextColor(getResources().getColor(R.color.v3_default_primary));
        }
    }

    /**
     * The flag and timestamp together form the double-press exit state.
     */
    private boolean mIsFirstBackPress = false;
    private long mFirstBackPressTime;

    @Override
    public void onBackPressed() {

        // The first press records the time, shows a toast and sets the flag. The next press exits
        // only if it comes under 2000 ms later, and either way it clears the flag. Pressing at 0
        // ms and 1500 ms exits. Pressing at 0 ms and 2500 ms only resets, so a third press shows
        // the toast again.
        if (!mIsFirstBackPress) {
            mFirstBackPressTime = System.currentTimeMillis();
            JAToast.show(this, "Press the button again to exit.");
            mIsFirstBackPress ^= true;
            return;
        } else {
            if (System.currentTimeMillis() - mFirstBackPressTime < 2000) {
                MyApplication.getInstance().exit();
            }
            mIsFirstBackPress ^= true;
        }
    }

    /**
     * 监听Viewpager滑动
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The log shows the first grant result, or an empty string when grantResults is empty.
        Log.d(TAG, "onRequestPermissionsResult: ----" + requestCode + "--" + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : ""));

        ((OnPermissionResultListener) mSettingFragment).onPermissionResult(requestCode, permissions, grantResults);

    }

    //==============Permission========================

    private void showSDWriteDialog() {
        Log.i("devtag", "showSDWriteDialog");
        // Only a BUTTON_NEGATIVE click sends the user to the app's permission page through
        // PermissionUtil. Any other button just closes the dialog.
        showSystemAlertDialog("", "Allow the APP to obtain file read and write permissions to play cloud video normally", "Cancel", "Go to open", new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int button) {
                if (button == DialogInterface.BUTTON_NEGATIVE) {
                    PermissionUtil.gotoPermissionPage(MTY_MainActivity.this);
                }
            }
        });
    }

    private boolean checkPlayServices() {

        return true;
    }
}
