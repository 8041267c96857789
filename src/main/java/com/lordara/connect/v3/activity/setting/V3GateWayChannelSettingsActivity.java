/*
 * Shows and edits the settings of one channel of a gateway device. The base activity sends the
 * channel-info protocol string, and `handleDeviceResponse` routes each device reply. The first
 * reply with usable channel info is parsed into `mVConInfo` and becomes the settings list. Clicks,
 * switches and select-dialog choices then edit `mVConInfo` in place. `saveDeviceData` compares it
 * with the `mTmp*` snapshots taken while building the list, and sends a set-channel command only
 * when something changed. Deleting a channel first renames the camera on the server, then sends a
 * delete command to the device; `mIsDeleteChannel` makes the later reply count as a delete result.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.R2;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.v3.pojo.SettingItemInfo;
import com.lordara.connect.vrcam.event.UpdateDeviceEvent;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.bravora.versionui03.SRCStringManager;

import java.util.ArrayList;
import java.util.List;

public class V3GateWayChannelSettingsActivity extends BaseSettingActivity {

    //RecordManager
    private static final String[] RECORD_MODE = {"Motion", "None"};
    /**
     * Matches `RECORD_MODE` by index, so "Motion" maps to "motion" and "None" to "none";
     * `changeMode` and `getMode` depend on the two arrays keeping the same order.
     */
    private static final String[] RECORD_MODE_DEV = {"motion", "none"};


    //Motion Detection
    public final static String[] SENSITIVITY = {"High", "Medium", "Low"};
    /**
     * Five device levels fold into the three labels in `SENSITIVITY`; see
     * `changeMotionSensitivity` and `getMotionSensitivity` for the mapping each way.
     */
    public final static String[] SENSITIVITY_DEV = {"highest", "high", "normal", "low", "lowest"};

    /**
     * Stays null until a reply parses with IPCam and channel info present; many handlers return
     * early or hide the UI while it is null.
     */
    private VConInfo mVConInfo;
    /**
     * Set in `updateUI` from the camera list at `mCurrentChannel`; used for the camera id and
     * remark when renaming or deleting.
     */
    private CameraInfo mCameraInfo;
    private String mDeviceName;
    private String TITLE_MOTION_SENSITIVITY;
    private String TITLE_RECORD_MODE;
    /**
     * Set only after the delete command is sent, so the next success or fail reply is treated as a
     * delete result instead of a save result.
     */
    private boolean mIsDeleteChannel;

    /**
     * The `mTmp*` fields hold the values as first loaded in `updateUI`, and `checkDataChange`
     * compares them with the edited `mVConInfo`.
     */
    private boolean mTmpMessagePushEnabled;
    private String mTmpSensitivityLevel;
    private boolean mTmpDoorbellEnable;
    private String mTmpBellType;
    private long mTmpDigitalCtlTime;
    private String mTmpRecordMode;

    /**
     * Needs parsed channel info, because the delete path reads `mCameraInfo`, which `updateUI`
     * sets.
     */
    @OnClick(R2.id.mty_bt_delete)
    void onClickDelete() {
        if (mVConInfo == null) {
            return;
        }

        showSystemAlertDialog("Are you sure?", "Remove Channel " + (mCurrentChannel + 1) + "?", "Cancel", "Delete", new BaseActivity.OnSystemAlertDialogListener() {
            @Override
            public void onClick(int whichButton) {
                // The delete runs only for `BUTTON_NEGATIVE`; any other button just closes the
                // dialog.
                if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                        return;
                    }

                    showLoadingDialog();
                    Log.d(TAG, "onClick: --->" + (mCurrentChannel + 1));
                    // Renames the camera on the server to the device nickname plus ":" and the
                    // 1-based channel, e.g. nickname "Hall" on channel 0 becomes "Hall:1". The
                    // delete command goes to the device only after this call returns code 1.
                    DeviceController.modifyCamera(CacheUser.getInstance(V3GateWayChannelSettingsActivity.this).getAccesstoken(), mCameraInfo.getCamera_id(), mDeviceInfo.getNickname() + ":" + (mCurrentChannel + 1), mCameraInfo.getRemark(), new JAResultListener<Integer, List<CameraInfo>>() {
                        @Override
                        public void onResultBack(Integer code, List<CameraInfo> objects, int total, String msg) {
                            if (code == 1) {
                                String deviceUID = mDeviceInfo.getVerify();
                                // When the device has a password, the UID is sent as an empty
                                // string, so the command carries either the UID or the password.
                                // The same rule is used for every command this activity builds.
                                if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                                    deviceUID = "";
                                }

                                String deleteCommand = DeviceProtocolUtil.deleteChannel(mCurrentChannel + "", deviceUID
                                        , mDeviceInfo.getDevicePassword());
                                // Starts the 12-unit reply timer before sending, so a missing
                                // reply still ends the wait through `onTimerFinish`.
                                startTimer(12);
                                sendData(deleteCommand);

                                mIsDeleteChannel = true;
                            } else {
                                // The result callback may not run on the main thread, so the
                                // dialog work is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                                    }
                                });
                            }
                        }
                    });

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initData` reads `mDeviceInfo` and `mCurrentChannel`, so both must already be set when
        // `super.onCreate` returns.
        initData();
        initView();
    }

    private void initView() {
        TITLE_MOTION_SENSITIVITY = getString(SRCStringManager.SRC_v3_mty_device_settings_motion_sensitivity);
        TITLE_RECORD_MODE = getString(SRCStringManager.SRC_v3_mty_device_settings_record_mode);
    }


    private void initData() {
        mDeviceName = mDeviceInfo.getCameralist().get(mCurrentChannel).getName();
    }

    @Override
    protected void handleUpdateName(int deviceType, String devName) {
        Log.i(TAG, "deviceType ---------->" + deviceType);
        Log.i(TAG, "deviceName ---------->" + devName);
        // Type 1 matches the action type that `handleModifyDeviceName` passes to the rename
        // screen, so only channel renames update the list row.
        if (deviceType == 1 && !TextUtils.isEmpty(devName)) {
            mDeviceInfo.getCameralist().get(mCurrentChannel).setName(devName);
            updateItemContent(mNickNameSettingItemInfo, devName);
        }
    }

    @Override
    protected void handleDeviceResponse(String response) {
        dismissLoadingDialog();
        // A reply is checked for "success" first and then for "fail". Only a reply with neither
        // word is parsed as channel info, and only while `mIsUpdateUI` is still true.
        if (response.contains("success")) {
            if (mIsDeleteChannel) {
                UpdateDeviceEvent.DeleteChannelListener listener = UpdateDeviceEvent.getInstance().getDeleteChannelListener();
                if (listener != null) {
                    listener.deleteChannelCallBack(mDeviceInfo.getConnectTag(), mCurrentChannel);
                }
                JAToast.show(this, "Delete Success!");
            } else {
                // A plain save shows a toast and finishes here. A delete or firmware upgrade
                // instead goes on to refresh the device list and return to the main screen.
                if (!mIsUpgradeFirmware) {
                    JAToast.show(this, getResources().getString(R.string.mty_Save_DeviceInfo_Success));
                    finish();
                    return;
                } else {
                    JAToast.show(this, "Device updating");
                }
            }

            // Broadcasts `action_get_device_list` locally so device-list screens reload before the
            // activity returns to the main screen.
            Intent intent = new Intent();
            intent.setAction("action_get_device_list");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            Intent intent_back2MainAct = new Intent(V3GateWayChannelSettingsActivity.this, MTY_MainActivity.class);
            // `CLEAR_TOP` removes the activities above an existing `MTY_MainActivity`, so back
            // does not return to the settings of the changed device.
            intent_back2MainAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_back2MainAct);
            finish();
        } else if (response.contains("fail")) {
            if (mIsDeleteChannel) {
                JAToast.show(this, "Delete Fail!");
                // Resets the flag so a later save reply is not taken as a delete result.
                mIsDeleteChannel = false;
            } else {
                JAToast.show(this, "Save Device Info Fail!");
            }
        } else if (mIsUpdateUI) {
            updateUI(response);
        }
    }

    /**
     * Parses the channel info and rebuilds the setting list from it.
     */
    private void updateUI(String response) {
        try {
            mVConInfo = JAGson.getInstance().fromJson(response, VConInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "updateUI");
        }

        // Each early return leaves `mIsUpdateUI` true, so a later reply that has full channel info
        // can still build the list.
        if (mVConInfo == null) {
            return;
        }
        if (mVConInfo.getIPCam() == null) {
            return;
        }
        if (mVConInfo.getIPCam().getChannelInfo() == null) {
            return;
        }
        mIsUpdateUI = false;
        if (mSettingItemInfoList == null) {
            mSettingItemInfoList = new ArrayList<>();
        }
        mSettingItemInfoList.clear();
        // Indexes the server camera list and the device channel list with the same
        // `mCurrentChannel`, so both must be in channel order.
        mCameraInfo = mDeviceInfo.getCameralist().get(mCurrentChannel);
        mNickNameSettingItemInfo = addNormalItemInfo(TITLE_MODIFY_DEVICE_NAME, mDeviceName, true);
        VConInfo.ChannelInfoClass mChannelInfo = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel);
        if (mChannelInfo != null) {
            addNormalItemInfo(TITLE_MODEL, mChannelInfo.getModel(), false);
            addNormalItemInfo(TITLE_FIRMWARE_VERSION, mChannelInfo.getVersion(), false);
        }
        addDivideLine();

        VConInfo.AlarmSettingClass mAlarmSetting = mVConInfo.getIPCam().getAlarmSetting();
        if (mAlarmSetting != null) {
            // Each value that can be edited is copied into its `mTmp*` snapshot here, before any
            // user edit, so later comparisons detect changes.
            mTmpMessagePushEnabled = mAlarmSetting.isMessagePushEnabled();
            addSwitchItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_push_notification), mTmpMessagePushEnabled);

            VConInfo.MotionDetectionClass mMotionDetection = mAlarmSetting.getMotionDetection();
            if (mMotionDetection != null) {
                mTmpSensitivityLevel = mMotionDetection.getSensitivityLevel();
                // The row shows the 3-level label; e.g. a device level of "high" is shown as
                // "High".
                mPushSensitivitySettingItemInfo = addNormalItemInfo(TITLE_MOTION_SENSITIVITY, changeMotionSensitivity(mTmpSensitivityLevel), true);
            }
        }

        VConInfo.RecordManagerClass recordManagerClass = mVConInfo.getIPCam().getRecordManager();
        if (recordManagerClass != null) {
            mTmpRecordMode = recordManagerClass.getMode();
            mRecordModeSettingItemInfo = addNormalItemInfo(TITLE_RECORD_MODE, changeMode(mTmpRecordMode), true);
        }

        addNormalItemInfo(TITLE_UPGRADE, null, true);
        addDivideLine();

        VConInfo.DoorbellManagerClass mDoorbellManager = mVConInfo.getIPCam().getDoorbellManager();
        // The doorbell rows appear only in IS30 builds and only when the device reports a
        // non-empty bell type. Otherwise `mTmpBellType` stays null and `checkDataChange` skips the
        // bell type and time.
        if (BuildConfig.IS30 && mDoorbellManager != null) {
            String mBellType = mDoorbellManager.getBellType();
            if (!TextUtils.isEmpty(mBellType)) {
                Log.d(TAG, "handleDeviceResponse: ---->bell enable:" + mDoorbellManager.isBellEnabled());
                mTmpDoorbellEnable = mDoorbellManager.isBellEnabled();
                mTmpBellType = mBellType;
                mDoorbellSettingItemInfo = addSwitchItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_doorbell_switch), mTmpDoorbellEnable);

                if (mTmpDoorbellEnable) {
                    // The bell-time row is added only for the `BELL_TYPE_DEVICE[1]` type, and only
                    // while the bell is enabled.
                    initDoorbellType(mBellType);
                    if (BELL_TYPE_DEVICE[1].equals(mBellType)) {
                        mTmpDigitalCtlTime = mDoorbellManager.getDigtialCtlTime();
                        initDoorbellTime(mTmpDigitalCtlTime);
                    }
                }
            }
        }

        // Drop a trailing divider line (item type 2)
        if (mSettingItemInfoList.get(mSettingItemInfoList.size() - 1).getItemType() == 2) {
            // The list is never empty here, since the name row is always added first. Without the
            // doorbell section, the last item is the divider added after the upgrade row, and it
            // is removed.
            mSettingItemInfoList.remove(mSettingItemInfoList.size() - 1);
        }

        updateAdapter();

        //删除通道
        mDeleteChannelTv.setVisibility(View.VISIBLE);
    }

    /**
     * Device mode to display label by shared index, e.g. "none" at index 1 gives "None".
     */
    private String changeMode(String devMode) {
        int which = getIndexOfString(devMode, RECORD_MODE_DEV);
        return RECORD_MODE[which];
    }

    /**
     * Reverse of `changeMode`, e.g. "Motion" gives "motion"; used when a record mode is picked in
     * the select dialog.
     */
    private String getMode(String mode) {
        int which = getIndexOfString(mode, RECORD_MODE);
        return RECORD_MODE_DEV[which];
    }

    /**
     * "highest" or "high" gives High, "low" or "lowest" gives Low, and anything else, including
     * "normal" and null, gives Medium.
     */
    private String changeMotionSensitivity(String devLevel) {

        if (SENSITIVITY_DEV[0].equals(devLevel) || SENSITIVITY_DEV[1].equals(devLevel)) {
            return SENSITIVITY[0];
        } else if (SENSITIVITY_DEV[3].equals(devLevel) || SENSITIVITY_DEV[4].equals(devLevel)) {
            return SENSITIVITY[2];
        } else {
            return SENSITIVITY[1];
        }
    }


    /**
     * High gives "highest", Medium gives "normal", and any other label gives "lowest". A device
     * level of "high" therefore becomes "highest" after a round trip through the dialog.
     */
    private String getMotionSensitivity(String level) {

        if (SENSITIVITY[0].equals(level)) {
            return SENSITIVITY_DEV[0];
        } else if (SENSITIVITY[1].equals(level)) {
            return SENSITIVITY_DEV[2];
        } else {
            return SENSITIVITY_DEV[4];
        }
    }

    @Override
    protected void handleItemClick(SettingItemInfo mItemInfo) {
        super.handleItemClick(mItemInfo);
        if (mItemInfo == null) {
            return;
        }
        String title = mItemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Rows are told apart by their title text, so two rows must not share a title.
        if (title.equals(TITLE_MOTION_SENSITIVITY)) {
            handleClickMotion();
        } else if (title.equals(TITLE_RECORD_MODE)) {
            handleClickRecordMode();
        } else if (title.equals(TITLE_DOOR_BELL_TYPE)) {
            handleClickBellType(mVConInfo.getIPCam().getDoorbellManager().getBellType());
        } else if (title.equals(TITLE_DOOR_BELL_TIME)) {
            handleClickBellTime(mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime());
        } else if (TITLE_UPGRADE.equals(title)) {
            // The upgrade check reads version, magic, ODM number and serial number from the
            // current channel's entry and passes them to `checkGWFirmwareVersion`.
            if (mVConInfo == null) {
                return;
            }

            String version = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion();
            String magic = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getFWMagic();
            String odm_type = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getOdmNum();
            String serialNum = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getSerialNum();
            checkGWFirmwareVersion(version, odm_type, serialNum, magic);
        }
    }

    @Override
    protected void handleCheckBoxChange(SettingItemInfo mItemInfo) {
        if (mItemInfo == null) {
            return;
        }
        String title = mItemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The switch state is written straight into `mVConInfo`; nothing goes to the device until
        // `saveDeviceData` runs.
        boolean isChecked = mItemInfo.isSwitchEnable();
        if (title.equals(getString(SRCStringManager.SRC_v3_mty_device_settings_push_notification))) {
            mVConInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
        } else if (title.equals(getString(SRCStringManager.SRC_v3_mty_device_settings_doorbell_switch))) {
            mVConInfo.getIPCam().getDoorbellManager().setBellEnabled(isChecked);
            // Passes the current bell type and ring time so the base class can add or remove the
            // dependent doorbell rows.
            handleSwitchDoorbell(isChecked, mVConInfo.getIPCam().getDoorbellManager().getBellType(), mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime());
        }
        Log.d(TAG, "change switch");
    }

    @Override
    protected String getUpdateFirmwareProtocol() {
        String deviceUID = mDeviceInfo.getVerify();
        if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
            deviceUID = "";
        }
        // Builds the firmware-update command for this channel, used by the base class when an
        // upgrade starts.
        return com.lordara.connect.utils.DeviceProtocolUtil.updateChannel(mCurrentChannel + "", deviceUID, mDeviceInfo.getDevicePassword());
    }

    @Override
    protected String getDeviceInfoProtocol() {
        String deviceUID = mDeviceInfo.getVerify();
        if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
            deviceUID = "";
        }
        // Builds the query whose reply `handleDeviceResponse` parses into `mVConInfo`.
        return com.lordara.connect.utils.DeviceProtocolUtil.getChannelInfo(deviceUID, mDeviceInfo.getDevicePassword(), mCurrentChannel);
    }

    /**
     * Opens the rename screen with the camera id, remark and update type. That screen's result
     * comes back through `handleUpdateName`.
     */
    private void gotoModifyDeviceName(String deviceName, int cameraId, String cameraRemark, int action_update_device_type) {
        Intent intent = new Intent(this, V3ModifyDeviceNameActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("cameraId", cameraId);
        intent.putExtra("cameraRemark", cameraRemark);
        intent.putExtra("action_update_device_type", action_update_device_type);
        startActivity(intent);
    }


    @Override
    protected void handleModifyDeviceName() {
        gotoModifyDeviceName(mDeviceName, mCameraInfo.getCamera_id(), mCameraInfo.getRemark(), 1);
    }

    @Override
    protected void saveDeviceData() {
        // With no changes, the screen just closes without contacting the device.
        if (checkDataChange()) {
            if (mVConInfo == null) {
                return;
            }

            if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                return;
            }
            String command = null;

            boolean mMotionDetectionEnabled = false;
            String mSensitivityLevel = null;
            String mRecordersMode = null;
            // The motion and record fields must all exist. If any link in the chain is missing,
            // the save stops with a "Failed to save." alert.
            try {
                mMotionDetectionEnabled = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
                mSensitivityLevel = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                mRecordersMode = mVConInfo.getIPCam().getRecordManager().getMode();
            } catch (Exception e) {
                showSystemAlertDialog("", "Failed to save.");
                return;
            }

            boolean mBellEnabled = false;
            // Defaults used when the device has no doorbell manager or bell type; they are sent
            // only if the doorbell type row exists.
            String mBellType = "none";
            long mDigtialCtlTime = 0;
            VConInfo.DoorbellManagerClass mDoorbellManager = mVConInfo.getIPCam().getDoorbellManager();
            if (mDoorbellManager != null && mDoorbellManager.getBellType() != null) {
                try {
                    mBellEnabled = mDoorbellManager.isBellEnabled();
                    mBellType = mDoorbellManager.getBellType();
                    mDigtialCtlTime = mDoorbellManager.getDigtialCtlTime();
                } catch (Exception e) {

                }
            }

            String deviceUID = mDeviceInfo.getVerify();
            if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                deviceUID = "";
            }
            boolean mMessagePushEnabled = mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
            // A missing bell-type row means no doorbell settings were shown, so the shorter
            // command without bell fields is sent.
            if (mDoorbellTypeSettingItemInfo == null) {
                command = com.lordara.connect.utils.DeviceProtocolUtil.setChannelInfo(mCurrentChannel, mMotionDetectionEnabled,
                        mSensitivityLevel, mMessagePushEnabled, mRecordersMode,
                        deviceUID, mDeviceInfo.getDevicePassword());
            } else {
                command = com.lordara.connect.utils.DeviceProtocolUtil.setChannelInfo(mCurrentChannel, mMotionDetectionEnabled,
                        mSensitivityLevel, mMessagePushEnabled, mRecordersMode,
                        mBellEnabled, mBellType, mDigtialCtlTime, deviceUID, mDeviceInfo.getDevicePassword());
            }
            showLoadingDialog();
            // Uses the same 12-unit timer as delete; the reply arrives through
            // `handleDeviceResponse`.
            startTimer(12);
            sendData(command);
        } else {
            finish();
        }
    }


    private void handleClickRecordMode() {

        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_RECORD_MODE);

        // Preselects the item that matches the current edited mode, not the mode as first loaded.
        String mode = changeMode(mVConInfo.getIPCam().getRecordManager().getMode());
        for (String item : RECORD_MODE) {
            boolean selected = item.equals(mode);
            mV3SelectDialog.addItem(item, selected);
        }

        // Removes the dialog fragment if it is still added, because showing a fragment that is
        // already added makes the fragment manager throw.
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mV3SelectDialog).commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    private void handleClickMotion() {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_MOTION_SENSITIVITY);

        // Folds the current 5-level device value to its label so one of the three items is
        // preselected; e.g. "lowest" preselects "Low".
        String mode = changeMotionSensitivity(mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());
        for (String item : SENSITIVITY) {
            boolean selected = item.equals(mode);
            mV3SelectDialog.addItem(item, selected);
        }
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mV3SelectDialog).commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    @Override
    protected long getDigitalCtlTime() {
        // Returns the edited ring time from `mVConInfo`, not the snapshot in `mTmpDigitalCtlTime`.
        return mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime();
    }

    @Override
    protected boolean checkDataChange() {

        // Before any channel info has loaded there is nothing to compare, so a save just closes
        // the screen.
        if (mVConInfo == null) {
            return false;
        }

        VConInfo.IPCamClass mIPCamClass = mVConInfo.getIPCam();
        if (mIPCamClass != null) {

            VConInfo.AlarmSettingClass mAlarmSetting = mIPCamClass.getAlarmSetting();
            if (mAlarmSetting != null) {
                boolean isMsgPushChecked = mAlarmSetting.isMessagePushEnabled();
                if (mTmpMessagePushEnabled != isMsgPushChecked) {
                    return true;
                }

                VConInfo.MotionDetectionClass mMotionDetection = mAlarmSetting.getMotionDetection();
                if (mMotionDetection != null) {
                    // An empty snapshot means no sensitivity was loaded, and the sensitivity
                    // comparison is skipped.
                    if (!TextUtils.isEmpty(mTmpSensitivityLevel)) {
                        if (!mTmpSensitivityLevel.equals(mMotionDetection.getSensitivityLevel())) {
                            return true;
                        }
                    }
                }
            }

            VConInfo.RecordManagerClass recordManagerClass = mIPCamClass.getRecordManager();
            if (recordManagerClass != null) {
                // The record-mode comparison is skipped when no mode was loaded.
                if (!TextUtils.isEmpty(mTmpRecordMode) && !mTmpRecordMode.equals(recordManagerClass.getMode())) {
                    return true;
                }
            }

            VConInfo.DoorbellManagerClass mDoorbellManager = mIPCamClass.getDoorbellManager();
            if (mDoorbellManager != null) {
                boolean isBellEnable = mDoorbellManager.isBellEnabled();
                if (mTmpDoorbellEnable != isBellEnable) {
                    return true;
                }

                String mBellType = mDoorbellManager.getBellType();
                if (mTmpBellType != null) {
                    if (!mTmpBellType.equals(mBellType)) {
                        return true;
                    } else {
                        // Ring time is only compared for the BELL_TYPE_DEVICE[1] bell type
                        if (mBellType.equals(BELL_TYPE_DEVICE[1])) {
                            // A zero snapshot means no ring time was loaded, so the time
                            // comparison is skipped.
                            if (mTmpDigitalCtlTime != 0) {
                                if (mTmpDigitalCtlTime != mDoorbellManager.getDigtialCtlTime()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        // If the timer ran out before any usable channel info arrived, the settings UI is hidden.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Same check as `onTimerFinish`: closing the loading dialog without parsed info hides the
        // settings UI.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    public void onItemClick(SelectItemInfo item, int position) {
        super.onItemClick(item, position);
        if (item == null) {
            return;
        }
        if (mVConInfo == null) {
            return;
        }
        // The dialog is shared by all four pickers, so its current title tells which setting the
        // choice belongs to.
        String title = mV3SelectDialog.getDialogTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        String itemName = item.getItemName();

        if (title.equals(TITLE_DOOR_BELL_TYPE)) {
            mVConInfo.getIPCam().getDoorbellManager().setBellType(getBellType(itemName));
        } else if (title.equals(TITLE_DOOR_BELL_TIME)) {
            // The ring time comes from the item position, not its text: position 0 gives 1000 and
            // position 2 gives 3000.
            mVConInfo.getIPCam().getDoorbellManager().setDigtialCtlTime((position + 1) * 1000);
        } else if (title.equals(TITLE_MOTION_SENSITIVITY)) {
            updateItemContent(mPushSensitivitySettingItemInfo, itemName);
            // Stores the device level, not the label; e.g. picking "Medium" stores "normal".
            mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(getMotionSensitivity(itemName));
        } else if (title.equals(TITLE_RECORD_MODE)) {
            updateItemContent(mRecordModeSettingItemInfo, itemName);
            mVConInfo.getIPCam().getRecordManager().setMode(getMode(itemName));
        }
        Log.d(TAG, "change data");
    }

}
