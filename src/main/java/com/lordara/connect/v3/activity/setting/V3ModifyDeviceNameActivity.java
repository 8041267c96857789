/*
 * Renames either a device or a camera, chosen by the "action_update_device_type" extra, where 1
 * means camera and 0 means device. The confirm frame runs saveDeviceName, which checks the new
 * name and the network state and shows the loading dialog. It then either calls
 * DeviceController.modifyCamera directly or hands off to handleNormalDevice. handleNormalDevice
 * fetches and caches the device list if it has none, then rejects a name already used before
 * calling MTYDeviceController.UpdateDevice. Each success sends two local broadcasts, one carrying
 * the new name and one asking for the device list to reload, then closes the screen; failures
 * close the loading dialog and show a message.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class V3ModifyDeviceNameActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarTitleTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_confirm_fl)
    FrameLayout mTitleConfirmFl;
    @BindView(R.id.device_name_et)
    EditText mDeviceNameEt;

    private String mDeviceName;
    private long mDeviceId;
    /**
     * Null until the first device-type save fetches it; kept afterwards so later saves skip the
     * fetch.
     */
    private List<DeviceInfo> mDeviceList;
    public final static String DEVICE_ID = "deviceId";
    public static final String DEVICE_NAME = "deviceName";

    private int mCameraId;
    private String mCameraRemark;
    public final static String CAMERA_ID = "cameraId";
    public final static String CAMERA_REMARK = "cameraRemark";
    /**
     * 0 by default for a device, 1 for a camera, as read from the intent in initData.
     */
    private int mDeviceType = 0;

    @OnClick(R.id.title_confirm_fl)
    void onClickSave() {
        saveDeviceName();
    }
    @OnClick(R.id.title_back_fl)
    void onClickBack() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_modify_device_name);
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // 0: device, 1: camera
        mDeviceType = intent.getIntExtra("action_update_device_type", 0);
        if (mDeviceType == 1) {
            mCameraId = intent.getIntExtra(CAMERA_ID, 0);
            mCameraRemark = intent.getStringExtra(CAMERA_REMARK);
        } else if (mDeviceType == 0) {
            mDeviceId = intent.getLongExtra(DEVICE_ID, 0);
        }
        // The current name is read for both types and placed in the input with the cursor at its
        // end.
        mDeviceName = intent.getStringExtra(DEVICE_NAME);
        mDeviceNameEt.setText(mDeviceName);
        mDeviceNameEt.setSelection(mDeviceName.length());
    }

    private void initTitle() {
        mTitleBarTitleTv.setText(getString(R.string.v3_mty_device_settings_name));
        mTitleBackFl.setVisibility(View.VISIBLE);
        mTitleConfirmFl.setVisibility(View.VISIBLE);
    }

    /**
     * 保存修改的设备名称
     */
    private void saveDeviceName() {
        final String tmpDeviceName = mDeviceNameEt.getText().toString().trim();
        // An unchanged name, or a screen opened without an original name, just closes with no
        // request; for example, original "Cam1" and input " Cam1 " trims to "Cam1" and closes.
        if (TextUtils.isEmpty(mDeviceName) || mDeviceName.equals(tmpDeviceName)) {
            finish();
            return;
        }
        // 判断设备名称不能为空
        if (TextUtils.isEmpty(tmpDeviceName)) {
            JAToast.show(this, "Name can not be empty.");
            return;
        }
        // Names containing Chinese characters are rejected with the input-error dialog.
        if (RegularUtil.isContainChinese(tmpDeviceName)) {
            showSystemAlertDialog(getResources().getString(R.string.mty_Input_error));
            return;
        }
        // 无网状态
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            return;
        }
        // The loading dialog appears only after every local check passes, and each later path
        // dismisses it itself.
        showLoadingDialog();
        // 去修改名称
        if (mDeviceType == 1) {
            // The camera path sends the new name together with the remark received in the intent,
            // so the remark is kept unchanged.
            DeviceController.modifyCamera(CacheUser.getInstance(this).getAccesstoken(), mCameraId, tmpDeviceName, mCameraRemark, new JAResultListener<Integer, List<CameraInfo>>() {

                @Override
                public void onResultBack(Integer integer, List<CameraInfo> cameraInfos, int i, String s) {
                    dismissLoadingDialog();
                    // Status 1 is success; any other value falls to the failure branch.
                    if (integer == 1) {
                        Intent intent = new Intent();
                        intent.setAction("action_update_device_name");
                        Bundle bundle = new Bundle();
                        bundle.putString("action_update_device_name", tmpDeviceName);
                        // Type 1 lets receivers tell a camera rename from a device rename, whose
                        // broadcast carries no type.
                        bundle.putInt("action_update_device_type", 1);

                        intent.putExtras(bundle);

                        LocalBroadcastManager.getInstance(V3ModifyDeviceNameActivity.this).sendBroadcast(intent);

                        Intent intent2 = new Intent();
                        intent2.setAction("action_get_device_list");

                        // 修改完设备名称以后重新在设备列表中刷新
                        LocalBroadcastManager.getInstance(V3ModifyDeviceNameActivity.this).sendBroadcast(intent2);

                        finish();
                    } else {
                        // After a failure, a missing or poor network gets the network dialog;
                        // otherwise a toast reports the failure.
                        NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();
                        if (networkState == NetworkStateManager.State.NO_NETWORK ||
                                networkState == NetworkStateManager.State.POOR_NETWORK) {
                            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                        } else {
                            JAToast.show(V3ModifyDeviceNameActivity.this, "Update NickName Fail!");
                        }
                    }
                }
            });
        } else if (mDeviceType == 0) {
            handleNormalDevice(tmpDeviceName);
        }
    }

    private void handleNormalDevice(final String deviceName){
        // On the first call the list is null, so the list is fetched and this method calls itself
        // once it arrives; the loading dialog stays open across both steps.
        if (mDeviceList != null) {
            // The duplicate check runs against the cached list, which may date from an earlier
            // fetch during this screen's life.
            if (checkDeviceNameExist(deviceName, mDeviceList)) {
                dismissLoadingDialog();
                showSystemAlertDialog("Device name is already exist");
                return;
            }
            final MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
            myDeviceInfo.setNickname(deviceName);
            MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(), mDeviceId, myDeviceInfo, new ResultListener<Integer, Integer>() {
                @Override
                public void onResultBack(Integer status, Integer s) {
                    // Success dismisses the loading dialog here; failure dismisses it through
                    // handleUpdateNickFailed.
                    if (status == 1) {
                        dismissLoadingDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("action_update_device_name", deviceName);
                        // The intent takes its action from the constructor; this is the same
                        // action the camera path uses, but with no type extra.
                        Intent intent = new Intent("action_update_device_name");
                        intent.putExtras(bundle);

                        LocalBroadcastManager.getInstance(V3ModifyDeviceNameActivity.this).sendBroadcast(intent);

                        Intent intent2 = new Intent("action_get_device_list");
                        // 修改完设备名称以后重新在设备列表中刷新
                        LocalBroadcastManager.getInstance(V3ModifyDeviceNameActivity.this).sendBroadcast(intent2);

                        finish();
                    } else {
                        handleUpdateNickFailed();
                    }
                }
            });

        } else {
            DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {

                @Override
                public void onResultBack(Integer integer, List<DeviceInfo> deviceInfos, int i, String s) {
                    // A successful fetch stores the list and re-enters handleNormalDevice, which
                    // now takes the update branch; a failed fetch ends with the same dialog as a
                    // failed update.
                    if (integer == 1) {
                        mDeviceList = deviceInfos;
                        handleNormalDevice(deviceName);
                    } else {
                        handleUpdateNickFailed();
                    }
                }
            });
        }
    }

    private void handleUpdateNickFailed() {
        dismissLoadingDialog();
        showSystemAlertDialog("Update NickName Fail!");
    }

    /**
     * 检查设备名称是否存在
     *
     * @param deviceName  设备名称
     * @param deviceInfos 设备列表
     * @return true 存在 false 不存在
     */
    private boolean checkDeviceNameExist(String deviceName, List<DeviceInfo> deviceInfos) {
        // Entries with a nonzero share id are skipped. The comparison is exact and case-sensitive,
        // so "Cam1" and "cam1" do not clash. The renamed device's own entry never matches, because
        // an unchanged name already closed the screen.
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo.getShare_id() != 0)
                continue;
            if (deviceInfo.getNickname()
                    .equals(deviceName)) {
                return true;
            }
        }
        return false;
    }
}
