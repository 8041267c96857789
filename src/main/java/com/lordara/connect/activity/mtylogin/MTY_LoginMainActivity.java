/*
 * Runs the login screen. On start it registers the Firebase messaging token with the server for
 * the cached device id. If an access token is already cached, it checks the stored password and
 * starts the main or password screens. A pager holds seven login fragments and starts on the main
 * page; the fragments move it through LoginMainScrollSingleton, which calls onNext, onBack and
 * onLast here. The device id is read once the phone permission is granted, and a second back press
 * within two seconds exits the app.
 */
package com.lordara.connect.activity.mtylogin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.utils.StatusBarCompat;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.LoginMainScrollSingleton;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.activity.mtylogin.fragment.MTY_CreateAccountFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_EmailResendFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_EmailVerificationFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_EmailVerificationReminderFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_MainPageFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_ResetPasswordFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_SignInFragment;
import com.lordara.connect.adapter.viewpager.LoginFragmentPagerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.widget.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class MTY_LoginMainActivity extends BaseActivity implements LoginMainScrollSingleton.OnScrollListener {

    private static final String TAG = "LoginMainActivity";

    /**
     * Static, so it outlives this instance; initData resets it to START_INDEX each time the screen
     * is built.
     */
    private static int mPosition;

    /**
     * Position before the latest onNext or onBack move; onLast returns there.
     */
    private int mLastPosition;

    private LoginFragmentPagerAdapter mAdapter;

    private List<BaseFragment> loginFragmentList;

    /**
     * Index of mainPageFragment in the order addFragment builds: email resend 0, reminder 1,
     * verification 2, create account 3, main page 4, sign in 5, reset password 6.
     */
    private static final int START_INDEX = 4;

    private BaseFragment resetPasswordFragment;

    private BaseFragment signInFragment;

    private BaseFragment mainPageFragment;

    private BaseFragment createAccountFragment;

    private BaseFragment accountCreatedFragment;

    private BaseFragment emailResendFragment;

    private BaseFragment emailVerificationFragment;

    private BaseFragment emailVerificationReminderFragment;

    CacheUser mCacheUser;

    @BindView(R.id.no_scroll_viewpager)
    JANoScrollViewpager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        initLaunch();

    }

    private void initLaunch() {
        mCacheUser = CacheUser.getInstance(this);
        Log.d(TAG, "initLaunch: --->" + mCacheUser.getFromUserLogout());
        // The token arrives asynchronously, so this callback may run after the rest of initLaunch
        // and logic; it reads the device id at that point, which logic may have stored meanwhile.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            String token = "";
            try {
                // getResult throws if the task failed; the token then stays empty and registration
                // is skipped.
                token = task.getResult();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            if (TextUtils.isEmpty(token)) return;

            final String finalToken = token;
            String deviceId = mCacheUser.getDeviceId();
            // Without a stored device id the token is not sent, and the cached token is left as it
            // was.
            if (TextUtils.isEmpty(deviceId)) return;

            GCMController.registrationToServer(token, deviceId, new ResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer integer, String s) {
                    // Only a result code of 1 saves the token locally; any other code leaves the
                    // cached token unchanged.
                    if (1 != integer) return;
                    mCacheUser.setGCMToken(finalToken);
                }
            });

        });

        // A cached access token means a user is already signed in, so the password check may start
        // another activity before this screen's views are bound.
        if (!TextUtils.isEmpty(mCacheUser.getAccesstoken())) {
            handleTempPassword();
        }

        // Must run before logic, since initData sets the adapter on mViewpager.
        ButterKnife.bind(this);
        logic();
    }

    private void logic() {
        // Registers this activity as the receiver of the fragments' onNext, onBack and onLast
        // calls.
        LoginMainScrollSingleton.getInstance().setScrollListener(this);
        initData();

        // Without the phone permission the device id is not read here; onRequestPermissionsResult
        // reads it once the permission is granted.
        if (!PermissionUtil.isHasReadPhonePermission(this)) {
            PermissionUtil.requestReadPhonePermission(this);
            JAToast.show(this, "Failed to obtain contact permission");
        } else {
            mCacheUser.setDeviceId(getDeviceId_2());
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    /**
     * 读取设备ID，需要READ_PHONE_STATE权限，没有权限时返回空字符串
     */
    private String getDeviceId_2() {
        if (!PermissionUtil.isHasReadPhonePermission(this)) {
            JAToast.show(this, "Error:Failed to obtain contact permission");
            return "";
        }

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Log.d(TAG, "getDeviceId: ----------->" + tm.getDeviceId());
        return tm.getDeviceId();
    }

    /**
     * 初始化login的fragment的数据
     */
    private void initData() {
        // Both positions start on the main page, so an onLast before any move stays there.
        mPosition = START_INDEX;
        mLastPosition = START_INDEX;
        loginFragmentList = new ArrayList<>();
        addFragment();
        mAdapter = new LoginFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(loginFragmentList);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCurrentItem(START_INDEX);

        ViewPagerScroller pagerScroller = new ViewPagerScroller(this);
        pagerScroller.setScrollDuration(1000);
        pagerScroller.initViewPagerScroll(mViewpager);

    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        mainPageFragment = new MTY_MainPageFragment();
        signInFragment = new MTY_SignInFragment();
        createAccountFragment = new MTY_CreateAccountFragment();
        resetPasswordFragment = new MTY_ResetPasswordFragment();
        emailResendFragment = new MTY_EmailResendFragment();
        emailVerificationFragment = new MTY_EmailVerificationFragment();
        emailVerificationReminderFragment = new MTY_EmailVerificationReminderFragment();

        // The add order fixes each fragment's pager index; START_INDEX and the offsets passed to
        // onNext and onBack depend on it.
        loginFragmentList.add(emailResendFragment);
        loginFragmentList.add(emailVerificationReminderFragment);
        loginFragmentList.add(emailVerificationFragment);
        loginFragmentList.add(createAccountFragment);
        loginFragmentList.add(mainPageFragment);
        loginFragmentList.add(signInFragment);
        loginFragmentList.add(resetPasswordFragment);
    }

    @Override
    public void onNext(View v, int position) {
        // Saves the current position as the last one, then moves forward by 1 + position; from the
        // main page (4), position 0 reaches sign in (5) and position 1 reaches reset password (6).
        if (mLastPosition != mPosition) {
            mLastPosition = mPosition;
        }
        mPosition = mPosition + 1 + position;
        mViewpager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onBack(View v, int position) {
        if (mLastPosition != mPosition) {
            mLastPosition = mPosition;
        }
        // Moves back by 1 + position; from the main page (4), position 0 reaches create account
        // (3) and position 3 reaches email resend (0).
        mPosition = mPosition - 1 - position;
        mViewpager.setCurrentItem(mPosition, true);
    }

    @Override
    public void onLast(View v) {
        // Returns to the page held before the latest onNext or onBack without updating
        // mLastPosition, so repeated calls stay on that page.
        mPosition = mLastPosition;
        mViewpager.setCurrentItem(mPosition, true);
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's listener only if it still points here, so a newer instance that
        // registered itself is left in place.
        if (LoginMainScrollSingleton.getInstance().getScrollListener() == this) {
            LoginMainScrollSingleton.getInstance().setScrollListener(LoginMainScrollSingleton.CLOSED);
        }
        super.onDestroy();
    }

    /**
     * 双击返回返回键，退出程序
     */
    private long mFirstBackPressTime;

    @Override
    public void onBackPressed() {
        long secondBackPressTime = System.currentTimeMillis();
        // A second press within 2000 ms of the first exits the app; otherwise this press starts a
        // new window and shows the hint.
        if (secondBackPressTime - mFirstBackPressTime < 2000) {
            MyApplication.getInstance().exit();
        } else {
            mFirstBackPressTime = secondBackPressTime;
            JAToast.show(this, getResources().getString(R.string.mty_Press_the_exit_again));
        }
    }


    /**
     * 判断PSW_LIST中是否已保存当前用户的密码：未保存则保存当前密码并进入app，
     * 已保存但与当前密码不一致则弹出临时密码提示框
     */
    private void handleTempPassword() {
        // PSW_LIST maps each user name to the encoded password that was current when that user was
        // first seen here.
        SharedPreferences user = getSharedPreferences("PSW_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        String encodeStr = user.getString(mCacheUser.getUserName(), null);
        String pswBefore = EncryptionUtil.encode(mCacheUser.getPassword().getBytes());
        // The first time for this user, the current password is saved and the main screen opens.
        if (TextUtils.isEmpty(encodeStr)) {
            //如果密码为空，那么就保存当前密码到SharedPreferences中
            editor.putString(mCacheUser.getUserName(), pswBefore);
            editor.commit();
        } else {
            //如果不为空，那么需要对密码是否为临时密码做判断
            if (!pswBefore.equals(encodeStr)) {
                //若不相等则弹出dialog、若相等则直接进入app
                showTempPasswordDialog();
                return;
            }
        }
        startActivity(new Intent(this, MTY_MainActivity.class));
    }

    /**
     * 使用的是临时密码时dialog的弹出框
     */
    public void showTempPasswordDialog() {
        MTY_AlertDialog alertDialog = new MTY_AlertDialog(this);
        alertDialog.show();
        alertDialog.setNoTitle();
        alertDialog.getContentTV().setText(R.string.mty_using_temp_psw);
        alertDialog.getNegativeBtn().setText(R.string.mty_skip);
        alertDialog.getNegativeBtn().setTextColor(getResources().getColor(R.color.mty_blue));
        alertDialog.getPositiveBtn().setText(getString(R.string.mty_ok));
        alertDialog.getPositiveBtn().setTextColor(getResources().getColor(R.color.mty_blue));
        alertDialog.setOnClickStatusListener(new MTY_AlertDialog.OnClickStatusListener() {
            @Override
            public void onClick(View v, int status) {
                // Status 2 opens the password-change screen; any other status opens the main
                // screen.
                if (status == 2) {
                    startActivity(new Intent(MTY_LoginMainActivity.this, MTY_LoginModifyPswActivity.class));
                } else {
                    startActivity(new Intent(MTY_LoginMainActivity.this, MTY_MainActivity.class));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 110 needs at least three results, of which only the first two must be granted
        // before the device id is read.
        switch (requestCode) {
            case 110:
                if (grantResults != null && grantResults.length > 2) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mCacheUser.setDeviceId(getDeviceId_2());
                    } else {
                        Log.i(TAG, "1");
                        JAToast.show(this, "Error:Failed to obtain contact permission");
                    }

                } else {
                    Log.i(TAG, "ja2");
                    JAToast.show(this, "Error:Failed to obtain contact permission");
                }
        }
        // Request 105 needs only its first result granted before the device id is read.
        if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCacheUser.setDeviceId(getDeviceId_2());
            } else {
                JAToast.show(this, "Error:Failed to obtain contact permission");
            }
        }
    }
}
