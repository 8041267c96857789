/*
 * Lets the user edit a device's login user name and password and send them to the server. onCreate
 * binds the views, then initData fills the inputs from the "device_info" extra. A confirm tap
 * validates the input, sets isUpdatingDevice, disables both inputs and calls the controller. The
 * callback is moved to the UI thread, where it closes the loading dialog, shows the outcome and
 * re-enables input. While isUpdatingDevice is true, back and confirm are both refused; on success,
 * dismissing the dialog broadcasts the device's tutk id locally and returns to the main activity
 * with the activities above it cleared.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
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
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class V3ModifyDeviceInfoActivity extends BaseActivity {

    private static final String TAG = V3ModifyDeviceInfoActivity.class.getSimpleName();

    /**
     * Text shown in the result dialog whenever the server answers with any status other than 1.
     */
    public static final String UPDATE_DEVICE_FAILED = "Update device failed.";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;

    @BindView(R.id.v3_update_nvr_password_et)
    EditText mPasswordEt;

    @BindView(R.id.v3_update_nvr_user_name_et)
    EditText mUserNameEt;

    @BindView(R.id.title_confirm_fl)
    FrameLayout mTitleConfirmFl;

    /**
     * Device passed in by the caller; when it is null, initData leaves the inputs empty and
     * onClickUpdate returns at once.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Request body built on the first valid confirm and reused on retries: only the password is
     * rewritten each time, while the nickname stays as first copied.
     */
    private MyDeviceInfo myDeviceInfo;

    /**
     * Original values from the intent, compared against the inputs to detect an unchanged
     * submission.
     */
    private String mDeviceUser, mDevicePassword;

    /**
     * True from a valid confirm until the server callback has been handled on the UI thread; it
     * blocks back navigation and repeat submits.
     */
    private boolean isUpdatingDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_modify_device_info);
        // 绑定
        ButterKnife.bind(this);
        // All three calls write to views bound just above, so binding must come first; initView
        // runs last so the cursor lands at the end of the password that initData filled in.
        initTitleBar();
        initData();
        initView();
    }

    private void initView() {
        mTitleConfirmFl.setVisibility(View.VISIBLE);
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordEt.setSelection(mPasswordEt.getText().length());
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
            if (mDeviceInfo != null) {
                mDeviceUser = mDeviceInfo.getDevice_user();
                mDevicePassword = mDeviceInfo.getDevice_password();

                Log.d(TAG, "device user-->" + mDeviceUser);

                mPasswordEt.setText(mDevicePassword);
                // Focus goes to the password field, while the user name is filled in too so both
                // can be compared later.
                mPasswordEt.requestFocus();
                mUserNameEt.setText(mDeviceUser);
            }

        }
    }

    private void initTitleBar() {
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_device_settings_change_password));
    }

    /***
     * 点击返回
     */
    @OnClick(R.id.title_back_fl)
    void clickBack() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // Shared by the system back button and the title-bar back frame, so neither can leave the
        // screen while a request is pending.
        if (isUpdatingDevice) {
            showSystemAlertDialog("Tips", "The data is currently being updated, please wait for a moment.");
        } else {
            finish();
        }
    }

    @OnClick(R.id.mty_new_pwd_iv)
    void onClickOldIV(ImageView iv) {
        transformInputMethod(mPasswordEt, iv);
    }

    private void transformInputMethod(EditText et, ImageView iv) {
        // If the text is currently shown in plain form, it is masked and the hide icon is set;
        // otherwise it is revealed with the show icon. initView starts the field masked, so the
        // first tap reveals it, and the selection call keeps the cursor at the end after either
        // switch.
        if (et.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv.setImageResource(R.mipmap.mty_icon_pwd_hide);
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv.setImageResource(R.mipmap.v3_mty_icon_pwd_show);
        }
        et.setSelection(et.getText().length());
    }

    @OnClick(R.id.title_confirm_fl)
    void onClickUpdate() {
        if (mDeviceInfo == null) {
            return;
        }

        if (isUpdatingDevice) {
            Toast.makeText(this, "Updating device...", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both inputs are trimmed, so " admin " counts as unchanged against an original "admin"
        // and surrounding spaces are never sent.
        String updateDevicePwd = mPasswordEt.getText().toString().trim();
        String updateDevicePwdUserName = mUserNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(updateDevicePwdUserName)) {
            Toast.makeText(this, "Username is empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A submission is refused only when both values equal the originals; changing either one
        // is enough to send.
        if (updateDevicePwdUserName.equals(this.mDeviceUser)
                && updateDevicePwd.equals(this.mDevicePassword)) {
            Toast.makeText(this, "No data change!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the password is checked against RegularUtil's allowed characters; the user name is
        // sent as typed after trimming.
        boolean allMatch = RegularUtil.isOnlyContainCommonChars(updateDevicePwd);
        if (!allMatch)
        {
            showSystemAlertDialog("Password Incorrect", "The password contains special symbols.");
            return;
        }

        // The flag is set before any UI change or request, so a second tap during the request hits
        // the toast above.
        isUpdatingDevice = true;

        showLoadingDialog();

        mPasswordEt.setEnabled(false);
        mUserNameEt.setEnabled(false);

        if (myDeviceInfo == null) {
            myDeviceInfo = new MyDeviceInfo();
            myDeviceInfo.setNickname(mDeviceInfo.getNickname());
        }
        myDeviceInfo.setVerify(updateDevicePwd);

        updateDevice(updateDevicePwdUserName);
    }

    private void updateDevice(String userName) {
        // When the activity is already finishing, no request is sent.
        if (isFinishing()) {
            return;
        }

        // The callback's thread is not assumed here; handleUpdateDeviceResult posts its work to
        // the UI thread.
        MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(), mDeviceInfo.getDevice_id(), myDeviceInfo, userName, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer result, Integer integer) {
                Log.d(TAG, "add device status-->" + result);
                String updateResult;
                boolean shouldGoMain;
                // Status 1 means success: result 1 gives "Update device success" with shouldGoMain
                // true, while 0 or any other value gives the failure text and keeps the user on
                // this screen.
                if (result == 1) {
                    updateResult = "Update device success";
                    shouldGoMain = true;
                } else {
                    updateResult = UPDATE_DEVICE_FAILED;
                    shouldGoMain = false;
                }
                handleUpdateDeviceResult(updateResult, shouldGoMain);
            }
        });
    }

    private void showDialog(String message, final boolean shouldGoMain) {
        showSystemAlertDialog(message, new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int index) {
                // After a failure, dismissing the dialog does nothing further, so the user can
                // correct the inputs and confirm again.
                if (shouldGoMain) {
                    Intent intent = new Intent();
                    intent.setAction("action_modify_device_pwd");
                    Bundle bundle = new Bundle();
                    bundle.putString("key_modify_device_pwd_device_id", mDeviceInfo.getTutkid());
                    intent.putExtras(bundle);

                    LocalBroadcastManager.getInstance(V3ModifyDeviceInfoActivity.this).sendBroadcast(intent);

                    Intent mainActivityIntent = new Intent(V3ModifyDeviceInfoActivity.this, MTY_MainActivity.class);
                    // CLEAR_TOP brings an existing main activity forward and finishes the
                    // activities above it, including this one.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivityIntent);
                    finish();
                }
            }
        });
    }

    private void handleUpdateDeviceResult(final String result, final boolean shouldGoMain) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "add device result-->" + result);

                // A finishing activity skips the dialog and the state reset below.
                if (isFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                showDialog(result, shouldGoMain);

                // The flag and inputs are reset after the dialog is shown, for both success and
                // failure.
                isUpdatingDevice = false;

                mPasswordEt.setEnabled(true);
                mUserNameEt.setEnabled(true);
            }
        });
    }
}
