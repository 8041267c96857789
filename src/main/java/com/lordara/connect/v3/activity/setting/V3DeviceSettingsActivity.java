/*
 * Shows and edits the settings of one device whose state arrives as JSON with an IPCam section.
 * Device replies come in through handleDeviceResponse, and updateUI parses the first complete one
 * into mVConInfo, copies the editable values into the mTmp snapshot fields and builds the settings
 * list. Row clicks, switches, select dialogs and the lighting-time dialog then change mVConInfo in
 * place. saveDeviceData uses checkDataChange to compare those edits with the snapshots and sends
 * the whole object back only when something differs. The flags for firmware upgrade, SD format and
 * save tell handleDeviceResponse which pending command a "success" option reply completes.
 * initData runs in onCreate, and the titles it loads are what every click and dialog handler
 * matches against.
 */
package com.lordara.connect.v3.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jalibrary.ui.widget.JAToast;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.activity.play.SDCardActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.dialog.dialogfragment.MTY_DeviceLightTimeDialogFragment;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.network.CloudController;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.v3.pojo.SettingItemInfo;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.bravora.versionui03.SRCStringManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen built on BaseSettingActivity: it fills the inherited list and answers the
 * inherited click, switch, save and response hooks, and most lookups through mVConInfo.getIPCam()
 * assume updateUI has already parsed a reply.
 */
public class V3DeviceSettingsActivity extends BaseSettingActivity {

    public static final String TAG = V3DeviceSettingsActivity.class.getSimpleName();

    /**
     * Request code given to startActivityForResult in handleFormatSD; onActivityResult acts on it
     * only together with RESULT_OK.
     */
    public static final int REQUEST_CODE_FORMAT_SDCARD = 0x65;

    /**
     * Device state that updateUI parses and the click and switch handlers edit in place; sendVCon
     * serialises the whole object back. It stays null until a reply parses, and several guards use
     * that to tell whether any data arrived.
     */
    private VConInfo mVConInfo;

    /**
     * Kept so updateItemContent can refresh the row text after a selection in onItemClick.
     */
    private SettingItemInfo mPIRSensitivitySettingItemInfo;

    /**
     * Row whose text onItemClick replaces with the chosen area label.
     */
    private SettingItemInfo mPIRAreaSettingItemInfo;

    /**
     * Row whose text holds the duration as "<seconds>s"; handleClickLightingTime reads the number
     * back from this text.
     */
    private SettingItemInfo mLightingTimeSettingItemInfo;

    /**
     * Created once in initData around mLightingTimeInfo; its item clicks write the chosen position
     * into LedPwm durationSec.
     */
    private MTY_DeviceLightTimeDialogFragment mLightingTimeDialog;

    private MTY_DeviceLightTimeDialogFragment.LightingTimeInfo mLightingTimeInfo = new MTY_DeviceLightTimeDialogFragment.LightingTimeInfo();

    /**
     * Appended to the duration shown in the list and used as the split separator to read it back,
     * e.g. "75s" yields 75.
     */
    public static final String LIGHTING_UNIT = "s";

    /**
     * Last PIR area chosen, one of LEFT, RIGHT or LEFT_AND_RIGHT; turning the PIR switch back on
     * uses it to decide which sides to enable.
     */
    private int mCurrentArea = 0;

    /**
     * Value a LedPwm leftPIR or rightPIR holds when that side is active; 0 means off and is also
     * written as AREA_ENABLE - 1.
     */
    public static final int AREA_ENABLE = 1;

    /**
     * LEFT, RIGHT and LEFT_AND_RIGHT serve both as indices into PIR_AREA and as the values stored
     * in mCurrentArea.
     */
    public static final int LEFT = 0;

    public static final int RIGHT = 1;

    public static final int LEFT_AND_RIGHT = 2;

    /**
     * Display labels, index-aligned with PIR_SENSITIVITY_DEVICE: "High" pairs with "high",
     * "Medium" with "normal", "Low" with "low".
     */
    public static final String[] PIR_SENSITIVITY = {"High", "Medium", "Low"};

    /**
     * Labels for the PIR area select dialog; onItemClick compares the chosen name against these
     * entries to decide which sides to enable.
     */
    public static final String[] PIR_AREA = {"Left", "Right", "Left And Right"};

    /**
     * The title fields are filled in initData, and rows and dialogs are identified by comparing
     * their title strings against them, so two rows with the same title could not be told apart.
     */
    private String TITLE_MOTION_SENSITIVITY;

    private String TITLE_RECORD_MODE;

    private String TITLE_PIR_SENSITIVITY;

    private String TITLE_PIR_SWITCH;

    private String TITLE_PIR_AREA;

    private String TITLE_LIGHTING_TIME;

    private String TITLE_HUMANOID_DETECT;

    //云录制设置
    private static final String TITLE_CLOUD_SETTING = "Cloud Recording";

    /**
     * The mTmp fields snapshot the editable values when updateUI builds the list; checkDataChange
     * compares them with the possibly edited mVConInfo to decide whether saving must send
     * anything.
     */
    private int mTmpRightPIR;

    private int mTmpLeftPIR;

    private String mTmpPIRSensitivityLevel;

    private int mTmpDurationSec;

    private boolean mTmpHumanoidDetectEnabled;

    private boolean mTmpCloudUploadEnabled;

    private boolean mTmpMessagePushEnabled;

    private String mTmpSensitivityLevel;

    private String mTmpRecordMode;

    private boolean mTmpDoorbellEnable;

    private String mTmpBellType;

    /**
     * Set only when the bell is enabled and its type equals BELL_TYPE_DEVICE[1]; otherwise it
     * keeps its old value, which is 0 on the first load, and checkDataChange then skips the time
     * comparison.
     */
    private long mTmpDigitalCtlTime;

    /**
     * Set when the format command is sent from the confirm dialog in handleFormatSD; the next
     * "success" option reply clears it and closes the screen.
     */
    private boolean mIsFormatSDCard;

    /**
     * Set by saveDeviceData just before sending; a "success" option reply clears it, shows a toast
     * and finishes.
     */
    private boolean mIsSetSaveDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here so the title strings exist before any device reply or click handler
        // compares against them.
        initData();
    }

    /**
     * Returns true as soon as one editable value in mVConInfo differs from its snapshot. Sections
     * missing from the parsed object are skipped, and a null IPCam or any exception counts as no
     * change; the cloud upload switch is not part of this check.
     */
    @Override
    protected boolean checkDataChange() {
        if (mVConInfo != null) {
            try {
                VConInfo.IPCamClass ipCam = mVConInfo.getIPCam();
                if (ipCam == null) {
                    return false;
                }
                VConInfo.AlarmSettingClass alarmSetting = ipCam.getAlarmSetting();
                if (alarmSetting != null) {
                    if (mTmpMessagePushEnabled != alarmSetting.isMessagePushEnabled()) {
                        return true;
                    }
                    VConInfo.MotionDetectionClass motionDetection = alarmSetting.getMotionDetection();
                    if (motionDetection != null) {
                        String sensitivityLevel = motionDetection.getSensitivityLevel();
                        // A null snapshot means updateUI never read this value, so it is not
                        // treated as a change.
                        if (mTmpSensitivityLevel != null && !mTmpSensitivityLevel.equals(sensitivityLevel)) {
                            return true;
                        }
                    }
                    VConInfo.HumanoidDetectionClass humanoidDetection = alarmSetting.getHumanoidDetection();
                    if (humanoidDetection != null) {
                        if (mTmpHumanoidDetectEnabled != humanoidDetection.isEnabled()) {
                            return true;
                        }
                    }
                }
                VConInfo.RecordManagerClass recordManager = ipCam.getRecordManager();
                if (recordManager != null) {
                    String mode = recordManager.getMode();
                    if (mTmpRecordMode != null && !mTmpRecordMode.equals(mode)) {
                        return true;
                    }
                }
                VConInfo.DoorbellManagerClass doorbellManager = ipCam.getDoorbellManager();
                if (doorbellManager != null) {
                    boolean bellEnabled = doorbellManager.isBellEnabled();
                    if (mTmpDoorbellEnable != bellEnabled) {
                        return true;
                    }
                    String bellType = doorbellManager.getBellType();
                    if (mTmpBellType != null) {
                        if (!mTmpBellType.equals(bellType)) {
                            return true;
                        } else {
                            // The digital control time counts only for bell type
                            // BELL_TYPE_DEVICE[1], and a snapshot of 0 is then ignored.
                            if (bellType.equals(BELL_TYPE_DEVICE[1])) {
                                if (mTmpDigitalCtlTime != 0) {
                                    if (mTmpDigitalCtlTime != doorbellManager.getDigtialCtlTime())
                                        return true;
                                }
                            }
                        }
                    }
                }
                VConInfo.LedPwmClass ledPwm = ipCam.getLedPwm();
                if (ledPwm != null) {
                    int rightPIR = ledPwm.getRightPIR();
                    int leftPIR = ledPwm.getLeftPIR();
                    // Any side that differs counts; e.g. a snapshot of left 1 and right 0 against
                    // left 1 and right 1 after choosing both sides returns true.
                    if (rightPIR != mTmpRightPIR || leftPIR != mTmpLeftPIR) {
                        return true;
                    }
                    String sensitivityLevel = ledPwm.getSensitivityLevel();
                    if (mTmpPIRSensitivityLevel != null && !mTmpPIRSensitivityLevel.equals(sensitivityLevel)) {
                        return true;
                    }
                    int durationSec = ledPwm.getDurationSec();
                    if (mTmpDurationSec != durationSec) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True when the cloud is bound, has at least one upload entry and that first entry's enabled
     * flag differs from mTmpCloudUploadEnabled. Dereferences mVConInfo.getIPCam() without a check.
     */
    private boolean isCloudSwitchChanged() {
        VConInfo.OsscloudSettingClass osscloudSetting = mVConInfo.getIPCam().getOsscloudSetting();

        if (osscloudSetting != null && osscloudSetting.isIsBound() && osscloudSetting.getUpload() != null && osscloudSetting.getUpload().size() > 0) {
            VConInfo.OsscloudSettingClass.UploadBean uploadBean = osscloudSetting.getUpload().get(0);
            if (uploadBean != null) {
                if (mTmpCloudUploadEnabled != uploadBean.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected String getUpdateFirmwareProtocol() {
        // Builds the firmware upgrade command from the device's verify value, with empty strings
        // for the two remaining arguments.
        String firmwareUpgrade = DeviceProtocolUtil.getFirmwareUpgrade(mDeviceInfo.getVerify(), "", "");
        Log.d(TAG, "onClickCheckFirmware: --->" + firmwareUpgrade + "--" + mDeviceInfo.getVerify());
        return firmwareUpgrade;
    }

    @Override
    protected String getDeviceInfoProtocol() {
        // Same request as the fallback in updateUI, but passes true as a fourth argument.
        return DeviceProtocolUtil.getDeviceInfo(mDeviceInfo.getVerify(), "", "", true);
    }

    /**
     * Marks the object as a "set" request and sends the full serialised state, so every field goes
     * to the device, edited or not.
     */
    private void sendVCon() {
        mVConInfo.setMethod("set");
        String vConCmd = JAGson.getInstance().toJson(mVConInfo);
        Log.d(TAG, "onCliCkSave");
        sendData(vConCmd);
    }

    private void initData() {
        TITLE_MOTION_SENSITIVITY = getString(SRCStringManager.SRC_v3_mty_device_settings_motion_sensitivity);
        TITLE_RECORD_MODE = getString(SRCStringManager.SRC_v3_mty_device_settings_record_mode);
        TITLE_PIR_SENSITIVITY = getString(SRCStringManager.SRC_v3_mty_device_settings_pir_sensitivity);
        TITLE_PIR_SWITCH = getString(SRCStringManager.SRC_v3_mty_device_settings_pir_switch);
        TITLE_PIR_AREA = getString(SRCStringManager.SRC_v3_mty_device_settings_pir_enable_area);
        TITLE_LIGHTING_TIME = getString(SRCStringManager.SRC_v3_mty_device_settings_lighting_time);
        TITLE_HUMANOID_DETECT = getString(SRCStringManager.SRC_v3_mty_device_settings_humanoid_detection_alarm);
        // The dialog shares mLightingTimeInfo, and its listener treats the selected position as
        // seconds; e.g. position 30 stores durationSec 30 and shows "30s".
        mLightingTimeDialog = MTY_DeviceLightTimeDialogFragment.getInstance(mLightingTimeInfo);
        mLightingTimeDialog.setOnDialogItemClickListener(new MTY_DeviceLightTimeDialogFragment.OnDialogItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d(TAG, "onItemClick: ----->" + position);
                try {
                    // A missing IPCam or LedPwm throws here and is caught, so the model and the
                    // label both stay unchanged.
                    mVConInfo.getIPCam().getLedPwm().setDurationSec(position);
                    updateItemContent(mLightingTimeSettingItemInfo, position + LIGHTING_UNIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        // When the timer runs out and no reply was ever parsed, hideUI is called because there is
        // nothing to show.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Same rule when the loading dialog closes: without parsed data the UI is hidden.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    protected void handleUpdateName(int type, String modifyName) {
        // Only type 0, the type handleModifyDeviceName passes to the rename screen, together with
        // a non-empty name updates the nickname row.
        if (type == 0 && !TextUtils.isEmpty(modifyName)) {
            updateItemContent(mNickNameSettingItemInfo, modifyName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FORMAT_SDCARD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extra holds "total:leave"; e.g. "64:30" sets total size "64" and leave size
                // "30" on the cached card manager.
                String result = data.getStringExtra("INTENT_RESET_SDCARD");
                String[] resultArray = result.split(":");
                mVConInfo.getIPCam().getTfcardManager().setTotalSpacesize(resultArray[0]);
                mVConInfo.getIPCam().getTfcardManager().setLeaveSpacesize(resultArray[1]);
            }
        }
    }

    @Override
    protected void handleDeviceResponse(String realData) {
        // Empty replies, and replies that arrive while the screen is closing, are dropped.
        if (TextUtils.isEmpty(realData) || isFinishing()) {
            return;
        }
        //判断是否有option事件
        try {
            JSONObject jsonObject = new JSONObject(realData);
            // A reply with an "option" field answers a command. On "success" the flags are checked
            // in this order: firmware upgrade, SD format, save.
            if (jsonObject.has("option")) {

                Log.d(TAG, "do option");
                dismissLoadingDialog();

                String option = jsonObject.optString("option");
                if ("success".equals(option)) {

                    // After a firmware upgrade, a local broadcast asks for the device list to
                    // refresh, and the main screen is brought back with CLEAR_TOP, closing this
                    // one.
                    if (mIsUpgradeFirmware) {
                        mIsUpgradeFirmware = false;
                        //回到首页，然后发送状态回调到首页列表刷新设备列表
                        Intent broadIntent = new Intent();
                        broadIntent.setAction("action_get_device_list");
                        LocalBroadcastManager.getInstance(V3DeviceSettingsActivity.this).sendBroadcast(broadIntent);
                        Intent intent = new Intent(this, MTY_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        return;
                    } else if (mIsFormatSDCard) {
                        mIsFormatSDCard = false;
                        if (!isFinishing()) {
                            finish();
                        }
                        return;
                    } else if (mIsSetSaveDeviceInfo) {
                        mIsSetSaveDeviceInfo = false;
                        if (isFinishing()) {
                            return;
                        }
                        JAToast.show(this, getResources().getString(R.string.mty_Save_DeviceInfo_Success));
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object can still be device info, so a parse error falls
            // through to the update below.
            e.printStackTrace();
        }

        // mIsUpdateUI stays true until updateUI accepts a complete device-info reply, so each
        // reply until then is tried as one.
        if (mIsUpdateUI) {
            Log.d(TAG, "is update");
            updateUI(realData);
        }
    }

    private void handleCloudSwitchChanged() {
        if (isCloudSwitchChanged()) {
            // Sends the inverse of the snapshot, which equals the switch's current value whenever
            // isCloudSwitchChanged reports a difference.
            CloudController.operateCloudService(CacheUser.getInstance(this).getAccesstoken(), !mTmpCloudUploadEnabled, mConnectTag, mCurrentChannel, null);
        }
    }

    private void updateUI(String realData) {
        // Replies without the text "Version" are not treated as device info and are ignored.
        if (!realData.contains("Version")) {
            return;
        }
        try {
            // A JSON syntax error leaves mVConInfo at its previous value, which the check below
            // then tests.
            mVConInfo = JAGson.getInstance().fromJson(realData, new TypeToken<VConInfo>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // An incomplete parse sends a new device-info request and leaves mIsUpdateUI set, so the
        // next reply is tried again.
        if (mVConInfo == null || mVConInfo.getIPCam() == null || mVConInfo.getIPCam().getAlarmSetting() == null) {
            sendData(com.lordara.connect.utils.DeviceProtocolUtil.getDeviceInfo(mDeviceInfo.getVerify(), "", ""));
            return;
        }

        Log.d(TAG, "do update ui");
        // After this point later replies no longer rebuild the list, so the user's edits are not
        // overwritten by further device messages.
        mIsUpdateUI = false;
        dismissLoadingDialog();
        try {
            if (mSettingItemInfoList == null) {
                mSettingItemInfoList = new ArrayList<>();
            }
            // The list is rebuilt from scratch, and the add calls below replace the row references
            // kept in fields.
            mSettingItemInfoList.clear();
            //修改设备名
            String deviceName = mDeviceInfo.getNickname();
            mNickNameSettingItemInfo = addNormalItemInfo(TITLE_MODIFY_DEVICE_NAME, deviceName, true);
            //型号
            String newModel = mVConInfo.getIPCam().getDeviceInfo().getModel().replace("WNVR2P", "SD2P");
            // The model string has "WNVR2P" replaced by "SD2P" before it is shown.
            addNormalItemInfo(TITLE_MODEL, newModel, false);
            //固件版本
            String firmWareVersion = mVConInfo.getIPCam().getDeviceInfo().getFWVersion();
            addNormalItemInfo(TITLE_FIRMWARE_VERSION, firmWareVersion, false);
            addDivideLine();

            //推送开关
            VConInfo.AlarmSettingClass alarmSetting = mVConInfo.getIPCam().getAlarmSetting();
            if (alarmSetting != null) {
                // Each snapshot is taken from the same value its row shows, and checkDataChange
                // later compares against these snapshots.
                mTmpMessagePushEnabled = alarmSetting.isMessagePushEnabled();
                addSwitchItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_push_notification), mTmpMessagePushEnabled);
                VConInfo.MotionDetectionClass motionDetection = alarmSetting.getMotionDetection();
                mTmpSensitivityLevel = motionDetection.getSensitivityLevel();
                String pushSensitivityLevel = changeMotionSensitivityLevel(mTmpSensitivityLevel);
                mPushSensitivitySettingItemInfo = addNormalItemInfo(TITLE_MOTION_SENSITIVITY, pushSensitivityLevel, true);
                VConInfo.HumanoidDetectionClass humanoidBaseline = alarmSetting.getHumanoidDetection();
                if (humanoidBaseline != null) {
                    // The humanoid snapshot is taken here, but its switch row is added only in the
                    // LED/PIR section below.
                    mTmpHumanoidDetectEnabled = humanoidBaseline.isEnabled();
                }
            }

            VConInfo.RecordManagerClass recordManager = mVConInfo.getIPCam().getRecordManager();
            if (recordManager != null) {
                mTmpRecordMode = recordManager.getMode();
                String recordMode = changeRecordMode(mTmpRecordMode);
                mRecordModeSettingItemInfo = addNormalItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_record_mode), recordMode, true);
            }

            addDivideLine();

            //SD卡
            String status = mVConInfo.getIPCam().getTfcardManager().getStatus();
            if (!TextUtils.isEmpty(status)) {
                String microSDCardTitle = getString(SRCStringManager.SRC_v3_mty_device_settings_micro_sd);
                // A missing or formatting card gives a disabled row with a status text; any other
                // non-empty status gives a clickable row that leads to handleFormatSD; an empty
                // status adds no row at all.
                if ("no_tfcard".equals(status) || "formatting".equals(status)) {
                    String microSDCardContent;
                    if ("no_tfcard".equals(status)) {
                        microSDCardContent = getString(SRCStringManager.SRC_v3_mty_device_settings_no_sd_card);
                    } else {
                        microSDCardContent = getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card);
                    }
                    addDisableItemInfo(microSDCardTitle, microSDCardContent
                            , getResources().getColor(R.color.v3_device_bg)
                            , getResources().getColor(R.color.sys_text_gray));
                } else {
                    addNormalItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_micro_sd), null, true);
                }
            }
            //固件升级
            addNormalItemInfo(TITLE_UPGRADE, null, true);
            addDivideLine();
            //门铃
            VConInfo.DoorbellManagerClass doorbellManager = mVConInfo.getIPCam().getDoorbellManager();
            // Doorbell rows appear only when BuildConfig.IS30 is set and the device reports a bell
            // type. The type and time rows appear only while the bell is enabled, and the time row
            // only for type BELL_TYPE_DEVICE[1].
            if (BuildConfig.IS30 && doorbellManager != null) {
                String bellType = doorbellManager.getBellType();
                if (!TextUtils.isEmpty(bellType)) {
                    Log.d(TAG, "handleDeviceResponse: ---->bell enable:" + doorbellManager.isBellEnabled());
                    mTmpDoorbellEnable = doorbellManager.isBellEnabled();
                    mTmpBellType = bellType;
                    mDoorbellSettingItemInfo = addSwitchItemInfo(getString(SRCStringManager.SRC_v3_mty_device_settings_doorbell_switch), mTmpDoorbellEnable);
                    if (mTmpDoorbellEnable) {
                        initDoorbellType(bellType);
                        if (BELL_TYPE_DEVICE[1].equals(bellType)) {
                            mTmpDigitalCtlTime = doorbellManager.getDigtialCtlTime();
                            initDoorbellTime(mTmpDigitalCtlTime);
                        }
                    }
                    addDivideLine();
                }
            }

            //LED/PIR
            VConInfo.LedPwmClass ledPwm = mVConInfo.getIPCam().getLedPwm();
            if (ledPwm != null) {
                String sensitivityLevel = ledPwm.getSensitivityLevel();
                // The whole PIR/LED section, including the humanoid switch, depends on a non-empty
                // sensitivity level.
                if (!TextUtils.isEmpty(sensitivityLevel)) {
                    int leftPIR = ledPwm.getLeftPIR();
                    int rightPIR = ledPwm.getRightPIR();
                    mTmpPIRSensitivityLevel = sensitivityLevel;
                    mTmpLeftPIR = leftPIR;
                    mTmpRightPIR = rightPIR;
                    boolean pirSwitch = false;
                    // The switch shows as on when at least one side equals AREA_ENABLE; e.g. left
                    // 0 and right 1 gives on.
                    if (leftPIR == AREA_ENABLE || rightPIR == AREA_ENABLE) {
                        pirSwitch = true;
                    }
                    addSwitchItemInfo(TITLE_PIR_SWITCH, pirSwitch);
                    mPIRSensitivitySettingItemInfo = addNormalItemInfo(TITLE_PIR_SENSITIVITY, changePIRSensitivityLevel(sensitivityLevel), true);
                    // getPIRArea also sets mCurrentArea, which is how the PIR switch later knows
                    // which sides to enable again.
                    mPIRAreaSettingItemInfo = addNormalItemInfo(TITLE_PIR_AREA, getPIRArea(leftPIR, rightPIR), true);
                    mTmpDurationSec = ledPwm.getDurationSec();
                    mLightingTimeSettingItemInfo = addNormalItemInfo(TITLE_LIGHTING_TIME, mTmpDurationSec + LIGHTING_UNIT, true);
                    if (alarmSetting != null) {
                        VConInfo.HumanoidDetectionClass humanoidDetection = alarmSetting.getHumanoidDetection();
                        if (humanoidDetection != null) {
                            mTmpHumanoidDetectEnabled = humanoidDetection.isEnabled();
                            addSwitchItemInfo(TITLE_HUMANOID_DETECT, mTmpHumanoidDetectEnabled);
                        }
                    }
                }
            }

            // 去除最后一个分割线
            int size = mSettingItemInfoList.size();
            // Drops a trailing entry of item type 2 so the list does not end with a divider. The
            // list cannot be empty here, because the name, model and version rows are added first.
            if (mSettingItemInfoList.get(size - 1).getItemType() == 2) {
                mSettingItemInfoList.remove(size - 1);
            }

            updateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a device value to its label by shared index; e.g. "normal" is index 1 in
     * PIR_SENSITIVITY_DEVICE and gives "Medium".
     */
    private String changePIRSensitivityLevel(String sensitivity) {
        int index = getIndexOfString(sensitivity, PIR_SENSITIVITY_DEVICE);
        return PIR_SENSITIVITY[index];
    }

    /**
     * Inverse of changePIRSensitivityLevel; e.g. "Low" gives "low" for the device.
     */
    private String getPIRSensitivityLevel(String sensitivity) {
        int index = getIndexOfString(sensitivity, PIR_SENSITIVITY);
        return PIR_SENSITIVITY_DEVICE[index];
    }

    /**
     * Device-side PIR sensitivity values, index-aligned with PIR_SENSITIVITY.
     */
    public static final String[] PIR_SENSITIVITY_DEVICE = {"high", "normal", "low"};

    /**
     * Runs the base handling, then dispatches a row click by its title. Any exception from a
     * branch is caught, such as a missing doorbell section.
     */
    @Override
    protected void handleItemClick(SettingItemInfo settingItemInfo) {
        super.handleItemClick(settingItemInfo);
        if (settingItemInfo == null) {
            return;
        }
        String title = settingItemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        try {
            if (title.equals(getString(SRCStringManager.SRC_v3_mty_device_settings_micro_sd))) {
                handleFormatSD();
            } else if (title.equals(TITLE_MOTION_SENSITIVITY)) {
                handleClickMotion();
            } else if (title.equals(TITLE_RECORD_MODE)) {
                handleClickRecordMode();
            } else if (title.equals(TITLE_DOOR_BELL_TYPE)) {
                handleClickBellType(mVConInfo.getIPCam().getDoorbellManager().getBellType());
            } else if (title.equals(TITLE_DOOR_BELL_TIME)) {
                handleClickBellTime(mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime());
            } else if (TITLE_UPGRADE.equals(title)) {
                // Upgrade needs parsed data; without it the click does nothing.
                if (mVConInfo == null || mVConInfo.getIPCam() == null) {
                    return;
                }
                // The firmware check gets the version, OEM number, magic and model from the parsed
                // device info, plus mDeviceInfo.getTutkid().
                checkSingleFirmwareVersion(mVConInfo.getIPCam().getDeviceInfo().getFWVersion(), mVConInfo.getIPCam().getDeviceInfo().getOEMNumber(), mDeviceInfo.getTutkid(), mVConInfo.getIPCam().getDeviceInfo().getFWMagic(), mVConInfo.getIPCam().getDeviceInfo().getModel());
            } else if (TITLE_PIR_SENSITIVITY.equals(title)) {
                handleClickPIRSensitivity();
            } else if (TITLE_PIR_AREA.equals(title)) {
                handleClickPIRArea();
            } else if (TITLE_LIGHTING_TIME.equals(title)) {
                handleClickLightingTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleClickLightingTime() {
        try {
            // Reads the duration from the row text rather than from the model; e.g. "75s" splits
            // to "75", giving minute 1 and second 15. If parsing fails the dialog keeps its old
            // position but is still shown.
            int i = Integer.parseInt(mLightingTimeSettingItemInfo.getContent().split(LIGHTING_UNIT)[0]);
            int minute = i / 60;
            int second = i % 60;
            mLightingTimeDialog.setPosition(minute, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLightingTimeDialog.show(getSupportFragmentManager(), MTY_DeviceLightTimeDialogFragment.class.getSimpleName());
    }

    /**
     * Turns the two side flags into a label and records the matching area in mCurrentArea. Both 1
     * gives "Left And Right" and left 1 alone gives "Left"; every other combination, including
     * both 0, gives "Right".
     */
    private String getPIRArea(int left, int right) {
        String area;
        if (left == AREA_ENABLE && right == AREA_ENABLE) {
            area = PIR_AREA[LEFT_AND_RIGHT];
            mCurrentArea = LEFT_AND_RIGHT;
        } else {
            mCurrentArea = left == AREA_ENABLE ? LEFT : RIGHT;
            area = left == AREA_ENABLE ? PIR_AREA[LEFT] : PIR_AREA[RIGHT];

        }
        return area;
    }

    private void handleClickPIRArea() {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_PIR_AREA);
        VConInfo.LedPwmClass ledPwm = mVConInfo.getIPCam().getLedPwm();
        // getPIRArea overwrites mCurrentArea, so the value is saved and restored; opening the
        // dialog must not change the remembered area.
        int rememberedArea = mCurrentArea;
        String currentArea = getPIRArea(ledPwm.getLeftPIR(), ledPwm.getRightPIR());
        mCurrentArea = rememberedArea;
        for (String s : PIR_AREA) {
            mV3SelectDialog.addItem(s, s.equals(currentArea));
        }
        // An instance that is still attached is removed first, so show() does not add the same
        // fragment twice.
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mV3SelectDialog)
                    .commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    /**
     * Preselects the entry of MODE whose label equals the current record mode after
     * changeRecordMode converts it.
     */
    private void handleClickRecordMode() {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_RECORD_MODE);
        VConInfo.RecordManagerClass recordManager = mVConInfo.getIPCam().getRecordManager();
        String mode = changeRecordMode(recordManager.getMode());
        for (String s : MODE) {
            mV3SelectDialog.addItem(s, s.equals(mode));
        }
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mV3SelectDialog)
                    .commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    /**
     * Same pattern as handleClickRecordMode, using the MOTION labels and the motion sensitivity
     * converted for display.
     */
    private void handleClickMotion() {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_MOTION_SENSITIVITY);
        VConInfo.MotionDetectionClass motionDetection = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection();
        String sensitivityLevel = changeMotionSensitivityLevel(motionDetection.getSensitivityLevel());
        for (String s : MOTION) {
            mV3SelectDialog.addItem(s, s.equals(sensitivityLevel));
        }
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mV3SelectDialog)
                    .commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    /**
     * Preselects the PIR_SENSITIVITY label matching the device level; e.g. device "high"
     * preselects "High".
     */
    private void handleClickPIRSensitivity() {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_PIR_SENSITIVITY);
        VConInfo.LedPwmClass ledPwm = mVConInfo.getIPCam().getLedPwm();
        String sensitivity = changePIRSensitivityLevel(ledPwm.getSensitivityLevel());
        for (String s : PIR_SENSITIVITY) {
            mV3SelectDialog.addItem(s, s.equals(sensitivity));
        }
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mV3SelectDialog)
                    .commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    @Override
    protected void handleModifyDeviceName() {
        // Type 0 is the type handleUpdateName acts on when the rename returns.
        gotoModifyDeviceName(mDeviceInfo.getNickname(), mDeviceInfo.getDevice_id(), 0);
    }

    /**
     * Decides what a save does. With no data or no change the screen just closes; with no network
     * an alert is shown and the screen stays. Otherwise the full state is sent, and the screen
     * closes when handleDeviceResponse receives "success".
     */
    @Override
    protected void saveDeviceData() {
        if (mVConInfo == null) {
            finish();
            return;
        }
        if (!checkDataChange()) {
            finish();
            return;
        }
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            return;
        }

        mIsSetSaveDeviceInfo = true;
        showLoadingDialog();
        // The timer bounds the wait for the reply; onTimerFinish hides the UI only when no data
        // was ever parsed.
        startTimer(12);
        sendVCon();
    }

    /**
     * Opens the rename screen, passing the name, device id and modify type as extras under the
     * keys shown.
     */
    private void gotoModifyDeviceName(String deviceName, long deviceId, int modifyType) {
        Intent intent = new Intent(this, V3ModifyDeviceNameActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("action_update_device_type", modifyType);
        startActivity(intent);
    }

    /**
     * Acts on the card status. No card or formatting does nothing, with a toast for formatting;
     * exception or abnormal asks to format here; any other status opens SDCardActivity for a
     * result.
     */
    private void handleFormatSD() {
        if (mVConInfo == null) {
            return;
        }
        if (mVConInfo.getIPCam() == null || mVConInfo.getIPCam().getTfcardManager() == null) {
            showSystemAlertDialog("", "Failed to obtain the SD card information!");
            return;
        }
        String status = mVConInfo.getIPCam().getTfcardManager().getStatus();
        if (!TextUtils.isEmpty(status) && ("no_tfcard".equals(status) || "formatting".equals(status))) {
            if ("formatting".equals(status)) {
                JAToast.show(this, getResources().getString(R.string.mty_sd_is_formatting));
            }
            return;
        }
        // Built before the status branches because both the in-place format and SDCardActivity use
        // this command.
        String tempSDCard = DeviceProtocolUtil.getResetDeviceSDCard(mDeviceInfo.getVerify(), mVConInfo.getAuthorization().getUsername(), mVConInfo.getAuthorization().getPassword());

        if (!TextUtils.isEmpty(status) && ("exception".equals(status) || "abnormal".equals(status))) {
            showSystemAlertDialog(getResources().getString(R.string.mty_Format_MicroSD_Card)
                    , getResources().getString(R.string.mty_Format_MicroSD_Card_Text)
                    , new BaseActivity.OnSystemAlertDialogListener() {
                        @Override
                        public void onClick(int which) {
                            // Formatting goes ahead on the dialog's negative button; the flag lets
                            // the "success" reply close this screen.
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                showLoadingDialog();
                                mIsFormatSDCard = true;
                                sendData(tempSDCard);
                            }
                        }
                    });
            return;
        }
        String totalSpacesize = mVConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
        String leaveSpacesize = mVConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();
        // Sent as "total:leave", the same format onActivityResult splits when the activity
        // returns.
        String sdCardSize = totalSpacesize + ":" + leaveSpacesize;

        // The sizes were joined first, so the check tests the separate parts rather than the
        // joined string.
        if (TextUtils.isEmpty(totalSpacesize) || TextUtils.isEmpty(leaveSpacesize) || TextUtils.isEmpty(tempSDCard)) {
            showSystemAlertDialog("", "Failed to obtain the SD card information!");
            return;
        }
        Intent intent = new Intent(this, SDCardActivity.class);
        intent.putExtra("INTENT_RESET_SDCARD", tempSDCard);
        intent.putExtra("INTENT_DEVICE_INFO", mDeviceInfo);
        intent.putExtra("TF_CARD_INFO", sdCardSize);
        startActivityForResult(intent, REQUEST_CODE_FORMAT_SDCARD);
    }

    /**
     * Writes a switch toggle straight into mVConInfo; nothing goes to the device until
     * saveDeviceData runs.
     */
    @Override
    protected void handleCheckBoxChange(SettingItemInfo info) {
        if (info == null) {
            return;
        }
        String itemTitle = info.getTitle();
        if (TextUtils.isEmpty(itemTitle)) {
            return;
        }
        boolean switchEnable = info.isSwitchEnable();
        if (itemTitle.equals(getString(SRCStringManager.SRC_v3_mty_device_settings_push_notification))) {
            mVConInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(switchEnable);
        } else if (itemTitle.equals(getString(SRCStringManager.SRC_v3_mty_device_settings_doorbell_switch))) {
            mVConInfo.getIPCam().getDoorbellManager().setBellEnabled(switchEnable);
            handleSwitchDoorbell(switchEnable, mVConInfo.getIPCam().getDoorbellManager().getBellType(), mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime());
        } else if (itemTitle.equals(TITLE_PIR_SWITCH)) {
            // Turning the switch on restores the sides of the last chosen area; e.g. after
            // choosing Right it sets left 0 and right 1. Turning it off clears both, while
            // mCurrentArea keeps the choice.
            if (switchEnable) {
                if (mCurrentArea == LEFT) {
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(AREA_ENABLE);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(0);
                } else if (mCurrentArea == RIGHT) {
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(0);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(AREA_ENABLE);
                } else {
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(AREA_ENABLE);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(AREA_ENABLE);
                }
            } else {
                mVConInfo.getIPCam().getLedPwm().setLeftPIR(0);
                mVConInfo.getIPCam().getLedPwm().setRightPIR(0);
            }
        } else if (itemTitle.equals(TITLE_HUMANOID_DETECT)) {
            mVConInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setEnabled(switchEnable);
        } else if (itemTitle.equals(TITLE_CLOUD_SETTING)) {
            // Writes the first upload entry, the same one isCloudSwitchChanged and showCloudPrompt
            // read.
            mVConInfo.getIPCam().getOsscloudSetting().getUpload().get(0).setEnabled(switchEnable);
        }
        Log.d(TAG, "change mode");
    }

    /**
     * Returns the live, possibly edited doorbell time, so a parsed doorbell section must exist.
     */
    @Override
    protected long getDigitalCtlTime() {
        return mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime();
    }

    /**
     * Shows a hint only when MODE[1] was picked, the cloud is bound and its first upload entry is
     * enabled, and a card manager exists. The text depends on whether a card is present.
     */
    private void showCloudPrompt(String itemName) {
        if (!itemName.equals(MODE[1])) {
            return;
        }

        boolean bCloudSetting = false;
        VConInfo.OsscloudSettingClass osscloudSetting = mVConInfo.getIPCam().getOsscloudSetting();
        if (osscloudSetting != null && osscloudSetting.isIsBound() && osscloudSetting.getUpload() != null && osscloudSetting.getUpload().size() > 0) {
            VConInfo.OsscloudSettingClass.UploadBean uploadBean = osscloudSetting.getUpload().get(0);
            if (uploadBean != null) {
                bCloudSetting = uploadBean.isEnabled();
            }
        }
        if (!bCloudSetting) {
            return;
        }

        VConInfo.TfcardManagerClass tfcardManager = mVConInfo.getIPCam().getTfcardManager();
        if (tfcardManager != null) {
            if ("no_tfcard".equals(tfcardManager.getStatus())) {
                JAToast.show(this, "Please insert the Micro SD for continuous recording");
            } else {
                JAToast.show(this, "Continuous recording will be recorded on the Micro SD and the Motion recording will be stored in the cloud");
            }
        }
    }

    /**
     * Applies a select-dialog choice to mVConInfo, finding the dialog by the title set when it was
     * opened. The change is sent only on save.
     */
    @Override
    public void onItemClick(SelectItemInfo selectItemInfo, int position) {
        super.onItemClick(selectItemInfo, position);
        if (mV3SelectDialog == null) {
            return;
        }
        String dialogTitle = mV3SelectDialog.getDialogTitle();
        if (TextUtils.isEmpty(dialogTitle)) {
            return;
        }
        try {
            String itemName = selectItemInfo.getItemName();
            if (dialogTitle.equals(TITLE_MOTION_SENSITIVITY)) {
                VConInfo.MotionDetectionClass motionDetection = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection();
                motionDetection.setSensitivityLevel(getMotionSensitivityLevel(itemName));
                updateItemContent(mPushSensitivitySettingItemInfo, itemName);
            } else if (dialogTitle.equals(TITLE_RECORD_MODE)) {
                VConInfo.RecordManagerClass recordManager = mVConInfo.getIPCam().getRecordManager();
                recordManager.setMode(getRecordMode(itemName));
                updateItemContent(mRecordModeSettingItemInfo, itemName);
                showCloudPrompt(itemName);
            } else if (dialogTitle.equals(TITLE_DOOR_BELL_TYPE)) {
                // Only the model changes here; no row text is updated.
                mVConInfo.getIPCam().getDoorbellManager().setBellType(getBellType(itemName));
            } else if (dialogTitle.equals(TITLE_DOOR_BELL_TIME)) {
                // The stored time is one step of 1000 per position; e.g. position 0 stores 1000
                // and position 2 stores 3000.
                mVConInfo.getIPCam().getDoorbellManager().setDigtialCtlTime((position + 1) * 1000);
            } else if (dialogTitle.equals(TITLE_PIR_AREA)) {
                // AREA_ENABLE - 1 is 0, the off value. mCurrentArea changes together with the
                // flags, so the PIR switch restores this choice later.
                if (itemName.equals(PIR_AREA[LEFT])) {
                    mCurrentArea = LEFT;
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(AREA_ENABLE);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(AREA_ENABLE - 1);
                } else if (itemName.equals(PIR_AREA[RIGHT])) {
                    mCurrentArea = RIGHT;
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(AREA_ENABLE - 1);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(AREA_ENABLE);
                } else {
                    mCurrentArea = LEFT_AND_RIGHT;
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(AREA_ENABLE);
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(AREA_ENABLE);
                }
                updateItemContent(mPIRAreaSettingItemInfo, itemName);
            } else if (dialogTitle.equals(TITLE_PIR_SENSITIVITY)) {
                // The label is converted back to the device value before it is stored; e.g.
                // "Medium" stores "normal".
                mVConInfo.getIPCam().getLedPwm().setSensitivityLevel(getPIRSensitivityLevel(itemName));
                updateItemContent(mPIRSensitivitySettingItemInfo, itemName);
            }
            Log.d(TAG, "change mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
