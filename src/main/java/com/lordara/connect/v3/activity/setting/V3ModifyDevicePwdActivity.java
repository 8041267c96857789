/*
 * Changes a device's password in two steps: first on the device, then on the server. After the
 * old, new and confirm entries pass validation, a set-password JSON command goes to the device
 * through JAConnector, using the connect tag. The device's reply arrives as a local broadcast, and
 * a success reply leads to a server update through MTYDeviceController. isUpdatingDevice guards
 * the receiver, the callbacks and back navigation. The two success flags let a later confirm tap
 * retry only the server step. The timer, dismissing the loading dialog and onDestroy each clear
 * isUpdatingDevice, and any reply that arrives after that is ignored.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.bravora.versionui03.SRCStringManager;

/**
 * 更改设备密码交互实现
 *
 * 设备对象通过 Intent extra "device_info" 传入；新密码先发送给设备，
 * 设备返回成功后再同步到服务器。
 */
public class V3ModifyDevicePwdActivity extends BaseActivity {
    private static final String TAG = V3ModifyDevicePwdActivity.class.getSimpleName();

    /**
     * 更新设备状态
     */
    private boolean isUpdatingDevice;

    /**
     * 更新设备密码是否成功
     */
    private boolean isUpdateDevicePwdSuccess;

    /**
     * 更新设备密码到服务器是否成功
     */
    private boolean isUpdateDevicePwdToServerSuccess;

    /**
     * Inclusive bounds on the trimmed new and confirm passwords: "abc123" (6 characters) passes,
     * while 5 or 21 characters are rejected.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * Shown when the device took the new password but the server step failed or timed out; the
     * next confirm tap then retries only the server step.
     */
    public static final String UPDATE_DEVICE_TO_SERVER_FAILED = "Device password is already updated! But update device password to server failed, please try again!";

    /**
     * Device account from the intent; if it is null, onClickUpdate stops with "data lost".
     */
    private String mDeviceUser;
    /**
     * Payload for the server call. It is created on the first accepted change with the device
     * nickname and reused on later attempts; only the password is overwritten.
     */
    private MyDeviceInfo myDeviceInfo;
    @BindView(R.id.title_confirm_fl)
    FrameLayout mTitleConfirmFl;
    @BindView(R.id.mty_current_pwd_et)
    EditText mCurrentEdt;
    @BindView(R.id.mty_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.mty_confirm_pwd_et)
    EditText mConfirmPwdEt;
    @BindView(R.id.mty_caution_tv)
    TextView mCautionTv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    private DeviceInfo mDeviceInfo;
    private RemoteDataReceiver mRemoteDataReceiver;
    /**
     * Used both to send the command and to match the device name carried in each reply broadcast.
     */
    private String mConnectTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_modify_pwd);
        // Views must be bound before initTitleBar and initView touch them. initData registers the
        // receiver before any command can be sent.
        ButterKnife.bind(this);

        initTitleBar();
        initData();
        initView();
    }

    /**
     * 显示更改密码
     */
    private void initView() {
        mTitleConfirmFl.setVisibility(View.VISIBLE);
        mCautionTv.setText(getString(SRCStringManager.SRC_v3_mty_activity_modify_nvr_pwd_prompt));
        // Only the two new-password fields start masked, and their eye icons toggle them; the
        // current-password field is left as the layout defines it.
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 初始化数据（设备信息）并注册远端数据广播
     */
    private void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
            if(mDeviceInfo != null) {
                mDeviceUser = mDeviceInfo.getDevice_user();
                mConnectTag = mDeviceInfo.getConnectTag();
                Log.d(TAG, "device user-->" + mDeviceUser);
            }
        }

        mRemoteDataReceiver = new RemoteDataReceiver();
        IntentFilter remoteFilter = new IntentFilter();
        // Device replies come back with this action. The receiver is unregistered in onDestroy.
        remoteFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRemoteDataReceiver, remoteFilter);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_device_settings_change_nvr_password));
    }

    /**
     * 退出更改密码交互
     */
    @OnClick(R.id.title_back_fl)
    void clickBack() {
        handleBack();
    }

    /**
     * 返回键退出更改密码交互
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 正在更新密码时提示用户等待，否则关闭页面
     */
    private void handleBack() {
        // Closing is blocked while isUpdatingDevice is set. The result handler, the timer,
        // dismissing the loading dialog or a failed device reply clears it.
        if (isUpdatingDevice) {
            showSystemAlertDialog("Tips", "The password is currently being updated, please wait for a moment.");
        } else {
            finish();
        }
    }

    @OnClick(R.id.title_confirm_fl)
    void onClickUpdate() {
        if(mDeviceInfo == null || mDeviceUser == null) {
            showSystemAlertDialog("Sorry,data lost");
            return;
        }

        if (isUpdatingDevice) {
            showSystemAlertDialog("Updating password...");
            return;
        }

        // Retry path: the device already has the new password, so validation is skipped and only
        // the server update runs again. The fields stay disabled.
        if (isUpdateDevicePwdSuccess && !isUpdateDevicePwdToServerSuccess){
            //设备密码已更新但同步服务器失败，重新同步
            isUpdatingDevice = true;
            showLoadingDialog();
            startTimer(15);
            updateDevice();
            return;
        }

        // Leading and trailing spaces are dropped before every check and before sending, so "
        // abc123 " is treated as "abc123".
        String oldPwd = mCurrentEdt.getText().toString().trim();
        String newPwd = mNewPwdEt.getText().toString().trim();
        String confirmPwd = mConfirmPwdEt.getText().toString().trim();

        //Determine whether the password is None
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showSystemAlertDialog("Password is empty!");
            return;
        }

        if (newPwd.length() > MAX_PASSWORD_LENGTH || newPwd.length() < MIN_PASSWORD_LENGTH
                || confirmPwd.length() > MAX_PASSWORD_LENGTH || confirmPwd.length() < MIN_PASSWORD_LENGTH) {
            showSystemAlertDialog("The password length should not be less than 6 or greater than 20");
            return;
        }

        //Judging whether the two new passwords are the same
        if (!newPwd.equals(confirmPwd)) {
            showSystemAlertDialog("The password entered twice must be the same!");
            return;
        }

        //Judging whether the new password is the same as the old one
        if (oldPwd.equals(newPwd)) {
            showSystemAlertDialog("The new password is the same as old password!");
            return;
        }

        //Determine whether there are special symbols in the password
        if (!RegularUtil.isOnlyContainCommonChars(newPwd)) {
            showSystemAlertDialog("Password Incorrect", "The password contains special symbols.");
            return;
        }

        //update the device if new password is OK.
        isUpdatingDevice = true;

        setEditEnable(false);

        if(myDeviceInfo == null) {
            myDeviceInfo = new MyDeviceInfo();
            myDeviceInfo.setNickname(mDeviceInfo.getNickname());
        }

        // updateDevice later sends this new password to the server.
        myDeviceInfo.setVerify(newPwd);

        showLoadingDialog();

        //开始计时器
        startTimer(15);

        // confirmPwd is passed as the new password; the check above already made it equal to
        // newPwd.
        String sendData = getUpdatePwdInfo(oldPwd, confirmPwd);
        sendData(sendData);
    }

    /**
     * Posted to the UI thread because the server callback and the broadcast path also call it.
     */
    private void setEditEnable(final boolean isEnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentEdt.setEnabled(isEnable);
                mNewPwdEt.setEnabled(isEnable);
                mConfirmPwdEt.setEnabled(isEnable);
            }
        });
    }

    /**
     * 将新的设备密码同步到服务器
     */
    private void updateDevice() {
        // Skipped if the activity is closing, or if the timer or a dialog dismissal has already
        // ended the update.
        if(isFinishing() || !isUpdatingDevice) {
            return;
        }

        MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(), mDeviceInfo.getDevice_id(), myDeviceInfo, mDeviceUser, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer status, Integer content) {
                // A server answer that arrives after the update has ended is dropped, so no second
                // dialog appears.
                if(!isUpdatingDevice) {
                    return;
                }

                Log.d(TAG, "add device status-->" + status);

                //同步服务器成功或失败的回调
                String msg;
                boolean isSuccess = true;
                // Only status 1 counts as success; any other value keeps isUpdateDevicePwdSuccess
                // set, which allows a server-only retry.
                if (status != 1) {
                    isUpdateDevicePwdToServerSuccess = false;
                    msg = UPDATE_DEVICE_TO_SERVER_FAILED;
                    isSuccess = false;
                } else {
                    // Both flags are reset so the next confirm tap starts again from full
                    // validation.
                    isUpdateDevicePwdSuccess = false;
                    isUpdateDevicePwdToServerSuccess = false;
                    setEditEnable(true);
                    msg = "Update device password success!";
                }

                // isSuccess becomes isBack: closing a success dialog returns to the main screen,
                // while closing a failure dialog leaves the user here to retry.
                handleUpdateDeviceResult(msg, isSuccess);
            }
        });
    }

    /**
     * 交互性显示提示框
     *
     * @param msg 文本内容
     * @param isBack true -> 点击后发送密码已更改的广播并返回主页
     */
    private void showDialog(String msg, final boolean isBack) {
        showSystemAlertDialog(msg, new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int id) {
                if(isBack){
                    //发送更新设备密码的广播
                    Intent intent = new Intent();
                    intent.setAction("action_modify_device_pwd");
                    Bundle bundle = new Bundle();
                    // Other screens listening for this action learn which device changed, by its
                    // getTutkid value.
                    bundle.putString("key_modify_device_pwd_device_id", mDeviceInfo.getTutkid());
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(V3ModifyDevicePwdActivity.this).sendBroadcast(intent);

                    Intent mainIntent = new Intent(V3ModifyDevicePwdActivity.this, MTY_MainActivity.class);
                    // If the main activity is already in the back stack, CLEAR_TOP finishes the
                    // activities above it and brings it to the front.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                    finish();
                }
            }
        });
    }

    /**
     * 处理更新设备结果交互与实现
     *
     * @param msg 文本内容
     * @param isBack true -> 点击后发送密码已更改的广播并返回主页
     */
    private void handleUpdateDeviceResult(final String msg, final boolean isBack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "update device password result-->" + msg);
                // Checked again on the UI thread, because the timer or a dismissal may have ended
                // the update between posting and running.
                if(isFinishing() || !isUpdatingDevice) {
                    return;
                }

                // Cleared before the dialog is shown, so back navigation works again while it is
                // open.
                isUpdatingDevice = false;
                dismissLoadingDialog();

                showDialog(msg, isBack);
            }
        });
    }

    private String getUpdatePwdInfo(String oldPwd, String newPwd) {
        // Example: old "abc123" and new "xyz789" give
        // {"Method":"set","UserManager":{"Method":"modify","password":"xyz789","oldPassword":"abc123"}
        // }.
        String key = "{\"Method\":\"set\",\"UserManager\":{\"Method\":\"modify\",\"password\":\"" + escapeJson(newPwd) + "\",\"oldPassword\":\"" + escapeJson(oldPwd) + "\"} }";
        return key;
    }

    /**
     * 转义 JSON 字符串值中的反斜杠与引号
     */
    private String escapeJson(String value) {
        // Backslashes are doubled first; otherwise the backslash added before each quote would be
        // doubled too. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    protected void sendData(String content){
        // 内容含密码，不写入日志
        Log.i(TAG, "send data: --------->");
        JAConnector.sendData(mConnectTag, content,0);
    }

    /**
     * 远端数据接收器
     */
    private class RemoteDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no update is running are ignored.
            if(!isUpdatingDevice) {
                return;
            }

            if("ja_result_remote_data".equals(intent.getAction())) {
                //固件通过广播返回的结果
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    int index = bundle.getInt("ja_key_remote_index");
                    String message = bundle.getString("ja_key_remote_message");
                    String device = bundle.getString("ja_key_remote_device");

                    Log.i(TAG, "remote index: --------->" + index);
                    Log.i(TAG, "remote message: --------->" + message);
                    Log.i(TAG, "remote device: --------->" + device);
                    // A reply is handled only when its device string is non-empty and appears
                    // inside mConnectTag; replies from other devices are skipped.
                    if(!TextUtils.isEmpty(device) && !TextUtils.isEmpty(mConnectTag) && mConnectTag.contains(device)) {
                        handleDeviceResponse(message);
                    }
                }
            }
        }
    }

    /**
     * 处理设备返回的结果
     */
    private void handleDeviceResponse(String remoteMessage){
        Log.d(TAG, "remoteMessage-->" + remoteMessage);
        if(TextUtils.isEmpty(remoteMessage)) {
            return;
        }

        if(isUpdatingDevice) {
            // Substring match: a message counts as success only if it contains both "option" and
            // "success" somewhere; any other text counts as a failure.
            if (remoteMessage.contains("option") && remoteMessage.contains("success")){
                // Recorded before the server call, so that a timeout or a later tap knows only the
                // server step is left.
                isUpdateDevicePwdSuccess = true;
                updateDevice();
            } else {
                dismissLoadingDialog();
                showSystemAlertDialog("Update device password failed!");

                setEditEnable(true);

                // All three flags are reset, so the next tap starts over from validation and a
                // device command.
                isUpdatingDevice = false;
                isUpdateDevicePwdSuccess = false;
                isUpdateDevicePwdToServerSuccess = false;
            }
        }
    }

    @OnClick(R.id.mty_new_pwd_iv)
    void onClickOldIV(ImageView imageView) {
        transformInputMethod(mNewPwdEt, imageView);
    }


    @OnClick(R.id.mty_confirm_pwd_iv)
    void onClickNewIV(ImageView imageView) {
        transformInputMethod(mConfirmPwdEt, imageView);
    }

    private void transformInputMethod(EditText edit, ImageView imageView) {
        // Compares against the shared HideReturnsTransformationMethod instance. If the text is
        // shown, it is masked; otherwise, including the initial masked state, it is revealed.
        if(edit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
        // Moves the caret to the end after the display mode changes.
        edit.setSelection(edit.getText().length());
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        Log.d(TAG, "onLoadingDismiss");

        // However the loading dialog closes, the timer stops and the update ends, so late replies
        // and callbacks are ignored.
        stopTimer();
        isUpdatingDevice = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopTimer();
        dismissLoadingDialog();
        isUpdatingDevice = false;

        // The receiver is unregistered so that it does not outlive the activity.
        if(mRemoteDataReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRemoteDataReceiver);
        }
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        if(isFinishing()) {
            return;
        }
        // Expiry ends the update, so a device or server answer that arrives later is ignored.
        isUpdatingDevice = false;
        dismissLoadingDialog();

        // If the device already changed, the server-sync message is shown and a retry is possible;
        // otherwise the device never confirmed, so the fields are re-enabled and the poor-network
        // message is shown.
        if (isUpdateDevicePwdSuccess && !isUpdateDevicePwdToServerSuccess){
            showSystemAlertDialog(UPDATE_DEVICE_TO_SERVER_FAILED);
        } else {
            setEditEnable(true);
            showSystemAlertDialog(getResources().getString(R.string.mty_network_poor));
        }
    }
}
