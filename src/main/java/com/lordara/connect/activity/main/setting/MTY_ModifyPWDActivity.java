/*
 * Lets the signed-in user change their password or request a reset. onClickOk validates three
 * entries locally: the new password typed twice, and the current password checked against the
 * cached one. It then sends the change request, and the result callback updates the cache on the
 * UI thread. On success, both the callback and the reset path post a message code to mHandler, and
 * that is the only place that closes the loading dialog for them. The handler reports the result,
 * saves the encoded password on success and, after one second, returns to AWS_MainActivity.
 */
package com.lordara.connect.activity.main.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.utils.RegularUtil;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.awslogin.AWS_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.activity.BaseSystemDialogActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.pojo.user.UserExist;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Extends BaseSystemDialogActivity, whose dialog and loading helpers report every validation and
 * network outcome on this screen.
 */
public class MTY_ModifyPWDActivity extends BaseSystemDialogActivity {
    /**
     * Despite the name, this is the first entry of the new password; onClickOk requires it to
     * equal mNewPwdEt and applies the length and character rules to it.
     */
    @BindView(R.id.mty_old_pwd_et)
    EditText mOldPwdEt;

    /**
     * Second entry of the new password; its text is what is sent to the server and cached after
     * success.
     */
    @BindView(R.id.mty_new_pwd_et)
    EditText mNewPwdEt;

    /**
     * Current password, compared locally with the cached password before any request is made.
     */
    @BindView(R.id.mty_current_pwd_et)
    EditText mCurrentEdt;

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    /**
     * Per-user cache holding the user name, password, access token, push token and phone id; it is
     * assigned in initView, so it is null until onCreate has run.
     */
    private CacheUser mCacheUser;

    /**
     * Message codes for mHandler: 0 and 1 report the change-password request, and 2 and 3 report
     * the reset request.
     */
    private static final int MODIFY_SUCCESS = 0;
    private static final int MODIFY_FAILED = 1;

    private static final int FORGET_SUCCESS = 2;
    private static final int FORGET_FAILED = 3;

    /**
     * Created during construction on the main thread, so it handles messages on the main looper,
     * where the dialogs can be shown.
     */
    private Handler mHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_modify_pwd);
        initBaseTitleBar();
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mCacheUser = CacheUser.getInstance(this);
        setTheme(getResources().getString(R.string.mty_change_your_password));
        mTitleBackFl.setVisibility(View.VISIBLE);

        // Both new-password entries start masked; the eye icons below switch them between this and
        // plain text.
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.mty_ok_tv)
    void onClickOk(View view) {
        String oldPwd = mOldPwdEt.getText().toString();
        String newPwdstr = mNewPwdEt.getText().toString();
        String currentPwd = mCurrentEdt.getText().toString();
        // All three fields must be non-empty; otherwise only the complete-information dialog is
        // shown.
        if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwdstr) && !TextUtils.isEmpty(mCurrentEdt.getText().toString())) {
            if (!oldPwd.equals(newPwdstr)) {
                showNoTitleDialog("Oops, your passwords did not match. Please try again.");
                return;
            } else {
                // 输入的新密码是否符合规范
                if (oldPwd.length() < 6 || oldPwd.length() > 20) {
                    showNoTitleDialog("Create a password using any alphanumeric combination between 6 and 20 characters.");
                    return;
                } else if (!RegularUtil.isOnlyContainCommonChars(oldPwd)) {
                    showSystemAlertDialog("Password Incorrect", "The password contains special symbols.");
                    return;
                } else if (!currentPwd.equals(mCacheUser.getPassword())) {
                    showNoTitleDialog("Current password error");
                    return;

                } else if (currentPwd.equals(oldPwd)) { // 当前密码和新密码不能相同
                    showNoTitleDialog("New password can not be same with current password");
                    return;
                }
            }

            // From here the work is asynchronous; the loading dialog is closed in the result
            // callback.
            showLoadingDialog();

            MTYCognitoUser.getInstance(this).Init(mCacheUser.getUserName());
            // Sends the current password and the second new-password entry; the UI work in the
            // callback is posted with runOnUiThread.
            MTYCognitoUser.getInstance(this).modifyPwdByOld(mCacheUser.getAccesstoken(), currentPwd, newPwdstr, new ResultListener<Integer, UserExist>() {
                @Override
                public void onResultBack(final Integer integer, final UserExist o) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Result code 1 means success. The new password is cached first
                            // because the MODIFY_SUCCESS handler reads it back to store its
                            // encoded form. Device mappings are removed before the token is
                            // cleared because rmMappingDevice passes the current access token to
                            // the device-list request.
                            if (integer == 1) {
                                mCacheUser.setPassword(newPwdstr);
                                rmMappingDevice();
                                mCacheUser.setAccesstoken("");

                                MTYCognitoUser.getInstance(MTY_ModifyPWDActivity.this).Logout(mCacheUser.getUserName());

                                mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                            } else if (o != null && !TextUtils.isEmpty(o.getError_description())) {
                                showNoTitleDialog(o.getError_description());
                            } else {
                                NetworkStateManager.State networkStatus = MyApplication.getInstance().getNetworkState();
                                if (networkStatus == NetworkStateManager.State.NO_NETWORK ||
                                        networkStatus == NetworkStateManager.State.POOR_NETWORK) {
                                    showPoorNetworkDialog();
                                } else {
                                    mHandler.sendEmptyMessage(MODIFY_FAILED);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            showNoTitleDialog(getString(R.string.mty_please_enter_the_complete_information));
        }
    }

    /**
     * Unregisters this phone from push for each of the user's devices, and does nothing when no
     * push token is stored. The device-list call reads the access token when it is made, so this
     * must run before the token is cleared; each unregister result is ignored.
     */
    private void rmMappingDevice() {
        String gcmToken = mCacheUser.getGCMToken();
        if (TextUtils.isEmpty(gcmToken)) return;

        DeviceController.getDeviceList(mCacheUser.getAccesstoken(), "", new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer resultCode, List<DeviceInfo> list, int requestCode, String message) {
                if (resultCode == 1) {
                    if (list != null) {
                        for (DeviceInfo deviceInfo : list) {
                            // A device is identified by its eseeid, falling back to its tutkid
                            // when the eseeid is empty.
                            String deviceUid = TextUtils.isEmpty(deviceInfo.getEseeid()) ? deviceInfo.getTutkid() : deviceInfo.getEseeid();

                            GCMController.unRegisterDeviceToServer(deviceUid, mCacheUser.getPhoneId(), new ResultListener<Integer, String>() {
                                @Override
                                public void onResultBack(Integer resultCode, String o) {

                                }
                            });
                        }
                    }
                }

            }
        });
    }


    @OnClick(R.id.mty_forget_pwd_tv)
    void onClickForgetPwd(View view) {
        // Asks for confirmation, and the reset request is sent only when the negative button is
        // pressed. Both outcomes go through mHandler, which also closes the loading dialog.
        showSystemAlertDialog(getResources().getString(R.string.mty_warning),
                getResources().getString(R.string.mty_Are_you_sure_to_reset_your_password),
                new BaseActivity.OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == AlertDialog.BUTTON_NEGATIVE) {
                            showLoadingDialog();
                            MTYUserController.forgetPassword(mCacheUser.getUserName(), new ResultListener<Integer, LoginUserInfo>() {
                                @Override
                                public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo) {
                                    mHandler.sendEmptyMessage(resultCode == 1 ? FORGET_SUCCESS : FORGET_FAILED);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 显示隐藏旧密码
     */
    @OnClick(R.id.mty_old_pwd_iv)
    void onClickOldIV(ImageView view) {
        // Compares against the shared singleton instance: if the text is shown plainly, mask it
        // and show the hide icon; otherwise reveal it and show the show icon.
        if (mOldPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            mOldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
    }

    /**
     * 显示隐藏新密码
     */
    @OnClick(R.id.mty_new_pwd_iv)
    void onClickNewIV(ImageView view) {
        // The same toggle as onClickOldIV, applied to the second new-password entry.
        if (mNewPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        finish();
    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference lets the
     * activity be collected while messages are pending, and messages arriving after that are
     * dropped.
     */
    private static class WeakHandler extends Handler {
        WeakReference<MTY_ModifyPWDActivity> mWeakReference;
        WeakHandler(MTY_ModifyPWDActivity mtyModifyPWDActivity) {
            mWeakReference = new WeakReference<>(mtyModifyPWDActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MTY_ModifyPWDActivity modifyPWDActivity = mWeakReference.get();
            if (modifyPWDActivity != null) {

                // Every outcome closes the loading dialog first, including the reset path, whose
                // callback does not close it itself.
                modifyPWDActivity.dismissLoadingDialog();
                switch (msg.what) {
                    case FORGET_FAILED:
                        modifyPWDActivity.showNoTitleDialog(modifyPWDActivity.getString(R.string.mty_Reset_failed_please_try_again));
                        break;
                    case FORGET_SUCCESS:
                        // A successful reset logs out and clears the cached token and password, so
                        // the old credentials are no longer held locally.
                        MTYCognitoUser.getInstance(modifyPWDActivity).Logout(modifyPWDActivity.mCacheUser.getUserName());
                        modifyPWDActivity.mCacheUser.setAccesstoken("");
                        modifyPWDActivity.mCacheUser.setPassword("");
                        modifyPWDActivity.showNoTitleDialog(modifyPWDActivity.getString(R.string.mty_temporary_password_has_been_sent));
                        break;
                    case MODIFY_SUCCESS: {
                        // Stores the password as encoded by EncryptionUtil.encode in the PSW_LIST
                        // preferences under the user name; it reads the password cached just
                        // before MODIFY_SUCCESS was sent.
                        SharedPreferences.Editor editor = modifyPWDActivity.getSharedPreferences("PSW_LIST", Context.MODE_PRIVATE).edit();
                        String deCodePwd = EncryptionUtil.encode(modifyPWDActivity.mCacheUser.getPassword().getBytes());
                        editor.putString(modifyPWDActivity.mCacheUser.getUserName(), deCodePwd);
                        editor.apply();
                        JAToast.show(modifyPWDActivity, R.string.mty_modify_pwd_success);

                        // Waits 1000 ms so the success toast is visible before leaving the screen.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveBackToLoginMainActivity(modifyPWDActivity);
                            }
                        }, 1000);

                        break;
                    }
                    case MODIFY_FAILED:
                        modifyPWDActivity.showNoTitleDialog(modifyPWDActivity.getString(R.string.mty_modify_pwd_fail));
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * If AWS_MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
         * activities above it, which removes this screen.
         */
        void moveBackToLoginMainActivity(MTY_ModifyPWDActivity modifyPWDActivity) {
            Intent intentRegister = new Intent(modifyPWDActivity, AWS_MainActivity.class);
            intentRegister.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            modifyPWDActivity.startActivity(intentRegister);
        }
    }
}
