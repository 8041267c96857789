/*
 * Shows and edits one camera's settings. It sends a get request over the GLVideoConnect link,
 * fills the rows from the JSON reply, and lets the user change values through toggles and picker
 * dialogs. Save sends the whole edited object back with method "set". Replies arrive at OnVconData
 * once onResume has registered this activity. A reply with an "option" field is an acknowledgement
 * that the pending-operation flags route; any other reply is parsed into mVConInfo by updateUI.
 * The toggle and dialog listeners write straight into mVConInfo, and the mTmp snapshots taken in
 * updateUI let exit detect unsaved edits. A nickname change goes to the account server first, and
 * the device set request follows it.
 */
package com.lordara.connect.activity.play;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.utils.JAGson;
import com.app.jalibrary.utils.RegularUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_DeviceFragment;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.dialog.dialogfragment.MTYDeviceAreaDialogFragment;
import com.lordara.connect.dialog.dialogfragment.MTYDeviceModeDialogFragment;
import com.lordara.connect.dialog.dialogfragment.MTYDeviceMotionDialogFragment;
import com.lordara.connect.dialog.dialogfragment.MTYDevicePIRDialogFragment;
import com.lordara.connect.dialog.dialogfragment.MTY_DeviceLightTimeDialogFragment;
import com.lordara.connect.helper.evenbus.UpdateDeviceAlertEventBus;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.vrcam.dialog.ListDialogFragment;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.DeviceNameSubject;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSettingsActivity extends BaseActivity implements OnVconDataListener {
    private static final String TAG = "DeviceSettingsActivity";

    /**
     * Intent extra key for the Serializable DeviceInfo. initView calls getNickname on it at once,
     * so a caller must supply one.
     */
    public static final String DEVICE_INFO = "DEVICE_INFO";

    public static final String DEVICE_VCON_INFO = "DEVICE_VCON_INFO";

    private static final int REQUEST_CODE = 10;

    /**
     * Views bound by ButterKnife.bind in onCreate. They are null until that call, so initView and
     * initData must run after it.
     */
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.mty_model_tv)
    TextView mModelTv;
    @BindView(R.id.mty_fw_version_tv)
    TextView mFWVersionTv;
    @BindView(R.id.mty_motion_detection_toggleBtn)
    JAToggleButton mMotionDetectionBtn;
    @BindView(R.id.mty_motion_sensitivity_tv)
    TextView mMotionSensitivityTv;
    @BindView(R.id.mty_record_mode_tv)
    TextView mRecordModeTv;
    @BindView(R.id.mty_edit_nick_name_bg_tv)
    TextView mEditDeviceNameTv;
    @BindView(R.id.mty_update_device_nickName_edt)
    EditText mEditDeviceNameEdt;
    @BindView(R.id.mty_edit_nick_name_bg_iv)
    ImageView mEditDeviceNameIv;
    @BindView(R.id.mty_sd_card_tv)
    TextView mSDCardTv;
    @BindView(R.id.mty_device_settings_check_firmware_rl)
    RelativeLayout mCheckFirmwareRl;
    @BindView(R.id.mty_pir_area_tv)
    TextView mPIRAreaTv;
    @BindView(R.id.mty_pir_sen_tv)
    TextView mPIRSensitiveTv;
    @BindView(R.id.mty_pir_lighting_tv)
    TextView mPIRLightingTv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleBarRightFl;
    @BindView(R.id.title_right2_tv)
    TextView mTitleBarRightTv;
    @BindView(R.id.mty_device_settings_sd_rl)
    RelativeLayout mSDCardRl;
    @BindView(R.id.setting_item_sv)
    ScrollView mSettingItemSv;
    @BindView(R.id.mty_doorbell_switch_toggleBtn)
    JAToggleButton mDoorbellSwitchBtn;
    @BindView(R.id.mty_doorbell_time_ll)
    LinearLayout mDoorbellTimeLl;
    @BindView(R.id.mty_doorbell_type_tv)
    TextView mDoorbellTypeTv;
    @BindView(R.id.mty_doorbell_time_tv)
    TextView mDoorbellTimeTv;
    @BindView(R.id.mty_doorbell_bg_ll)
    LinearLayout mDoorbellBgLl;
    @BindView(R.id.mty_pir_ll)
    LinearLayout mPIRLl;

    /**
     * Set from JAGson in initView. It parses device replies into VConInfo and serializes mVConInfo
     * for the set request.
     */
    private Gson mGson;
    /**
     * Device taken from the intent. It supplies the connect tag and verify value for every device
     * command, the tutkid for firmware and push calls, and the device id and nickname for
     * renaming.
     */
    private DeviceInfo mCurrentDeviceInfo;
    /**
     * Last parsed device reply, null until one parses. Every edit writes into it, and sendVCon
     * serializes it whole as the set request.
     */
    private VConInfo mVConInfo;
    /**
     * Message code that makes mHandler dismiss the loading dialog.
     */
    private static final int WHAT_HIDE_LOADING = 0x00;
    private MTY_DeviceLightTimeDialogFragment mLightingTimeDialog;

    /**
     * Created during activity construction, so it is bound to the main thread's looper. Posts
     * through it run UI work from network callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_HIDE_LOADING) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * Sample device reply with Method "get" and an IPCam object. IPCam holds DeviceInfo,
     * ModeSetting, AlarmSetting, SystemOperation, PromptSounds and TfcardManager sections, next to
     * an Authorization object.
     */
    private static final String testData = "{ " +
            "\"Version\": \"1.0.0\", " +
            "\"Method\": \"get\", " +
            "\"IPCam\": { " +
            "\"DeviceInfo\": { " +
            "\"OEMNumber\": \"578012\", " +
            "\"FWVersion\": \"1.9.6.0\", " +
            "\"Model\": \"P3\", " +
            "\"ID\": \"F4690924952758\", " +
            "\"FWMagic\": \"SlVBTiBJUENBTSBGSVJNV0FSRSBERVNJR05FRCBCWSBMQVc=\" " +
            "}, " +
            "\"ModeSetting\": { " +
            "\"AudioEnabled\": true, " +
            "\"ledType\": true, " +
            "\"ledBrightness\": 50, " +
            "\"ledColour\": 2, " +
            "\"SceneMode\": \"auto\", " +
            "\"IRCutFilterMode\": \"auto\", " +
            "\"ConvenientSetting\": \"outside\", " +
            "\"imageStyle\": \"standard\", " +
            "\"Definition\": \"BD\" " +
            "}, " +
            "\"AlarmSetting\": { " +
            "\"MotionDetection\": { " +
            "\"Enabled\": true, " +
            "\"SensitivityLevel\": \"highest\" " +
            "}, " +
            "\"MessagePushSchedule\": [ " +
            "{ " +
            "\"Weekday\": \"0,1,2,3,4,5,6\", " +
            "\"BeginTime\": \"00:00:00\", " +
            "\"EndTime\": \"23:59:59\", " +
            "\"id\": 0 " +
            "} " +
            "], " +
            "\"MessagePushEnabled\": true, " +
            "\"ScheduleSupport\": true " +
            "}, " +
            "\"SystemOperation\": { " +
            "\"TimeSync\": { " +
            "\"UTCTime\": \"1500023082\", " +
            "\"TimeZone\": 800 " +
            "} " +
            "}, " +
            "\"PromptSounds\": { " +
            "\"Enabled\": true, " +
            "\"Type\": \"chinese\" " +
            "}, " +
            "\"TfcardManager\": { " +
            "\"TFcard_recordSchedule\": [ " +
            "{ " +
            "\"Weekday\": \"0,1,2,3,4,5,6\", " +
            "\"BeginTime\": \"00:00:00\", " +
            "\"EndTime\": \"23:59:59\", " +
            "\"id\": 0 " +
            "} " +
            "], " +
            "\"TotalSpacesize\": \"15116\", " +
            "\"LeaveSpacesize\": \"2364\", " +
            "\"Status\": \"ok\", " +
            "\"ScheduleSupport\": true " +
            "} " +
            "}, " +
            "\"Authorization\": { " +
            "\"Verify\": \"\", " +
            "\"username\": \"admin\", " +
            "\"password\": \"\" " +
            "} " +
            "}";

    /**
     * Parallel arrays: MOTION[i] is the label shown for the device value MOTION_[i]. For example,
     * "normal" at index 1 shows "Medium". changeSensitivityLevel maps between them by index.
     */
    public static final String[] MOTION = {"High", "Medium", "Low"};
    public static final String[] MOTION_ = {"highest", "normal", "lowest"};
    /**
     * Parallel arrays for record mode. For example, the device value "timing" at index 1 is shown
     * as "Continuous".
     */
    public static final String[] MODE = {"Motion", "Continuous"};
    public static final String[] MODE_ = {"motion", "timing"};

    /**
     * Index matches the area dialog's select position: 0 is Left and 1 is Right. updateUI uses
     * position 2 for both sides, with a label written outside this array.
     */
    public static final String[] AREA = {"Left", "Right"};

    /**
     * Parallel arrays for PIR sensitivity, mapped by index in changePIRSensitivityLevel. For
     * example, "low" at index 2 shows "Low".
     */
    public static final String[] PIR_SENSITIVITY = {"High", "Medium", "Low"};
    public static final String[] PIR_SENSITIVITY_ = {"high", "normal", "low"};

    /**
     * State objects handed to the picker dialogs in initData. updateUI sets their select position
     * and shown text so each dialog opens on the device's current value.
     */
    private MTYDeviceModeDialogFragment.MTYDeviceModeInfo mModeInfo = new MTYDeviceModeDialogFragment.MTYDeviceModeInfo();
    private MTYDeviceMotionDialogFragment.MTYDeviceMotionInfo mMotionInfo = new MTYDeviceMotionDialogFragment.MTYDeviceMotionInfo();
    /**
     * Picker dialogs, each built once in initData around its matching info object.
     */
    private MTYDeviceModeDialogFragment mModeDialog;
    private MTYDeviceMotionDialogFragment mMotionDialog;
    private MTYDevicePIRDialogFragment mPIRSensitiveDialog;
    private MTYDeviceAreaDialogFragment mPIRAreaDialog;
    private MTYDevicePIRDialogFragment.MTYDevicePIRInfo mPIIRSensitiveInfo = new MTYDevicePIRDialogFragment.MTYDevicePIRInfo();
    private MTYDeviceAreaDialogFragment.MTYPIRAreaInfo mPIRAreaInfo = new MTYDeviceAreaDialogFragment.MTYPIRAreaInfo();
    private MTY_DeviceLightTimeDialogFragment.LightingTimeInfo mLightingTimeInfo = new MTY_DeviceLightTimeDialogFragment.LightingTimeInfo();


    private CacheUser mCacheUser;

    private ConnectivityManager mConnectivityManager;
    /**
     * One list dialog shared by the doorbell type and bell time pickers. Its single click listener
     * tells the two apart by item text.
     */
    private ListDialogFragment mDialogList;

    @BindView(R.id.mty_doorbell_type_ll)
    LinearLayout mDoorbellTypeLl;
    @BindView(R.id.mty_pir_switch_toggleBtn)
    JAToggleButton mPIRSwitchBtn;
    @BindView(R.id.mty_pir_area_rl)
    RelativeLayout mPIRAreaRl;
    @BindView(R.id.mty_pir_lighting_rl)
    RelativeLayout mPIRLightingRl;
    @BindView(R.id.mty_pir_sen_rl)
    RelativeLayout mPIRSensitiveRl;
    @BindView(R.id.mty_pir_hunman_detect_toggleBtn)
    JAToggleButton mPIRHumanDectectBtn;

    /**
     * Snapshots of device values taken in updateUI. exit compares them with mVConInfo to decide
     * whether to warn about unsaved edits.
     */
    private boolean isTmpPush;
    private String mTmpMotionSensitivity = "";
    private String mTmpRecordMode = "";
    /**
     * Doorbell-on snapshot. updateUI also uses it to show or hide the type and time rows.
     */
    private boolean isDoorbellBell = false;
    private String mTmpBellType = "";
    /**
     * Starts at -1, so before any reply it differs from any duration the device could report.
     */
    private long mTmpBellDuration = -1;
    /**
     * Pending-operation flags, set before their request is sent. OnVconData reads them only on a
     * reply whose option is "success".
     */
    private boolean mIsSetSaveDeviceInfo;
    private boolean mIsSendUpdateFirmware;
    private boolean mIsResetSDCardState;
    private boolean mIsOnClickSave;
    /**
     * Account device list, fetched on the first nickname change and reused for later
     * duplicate-name checks.
     */
    private List<DeviceInfo> mDeviceList;
    /**
     * Nickname at screen start. exit compares it with the text field.
     */
    private String mTmpDeviceName = "";
    private MTY_AlertDialog mUpdateFirmwareDialog;
    /**
     * Set the first time an incomplete reply triggers a re-request. Nothing clears it, so one
     * activity instance re-requests at most once.
     */
    private boolean mIsPartialReplyRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, which writes to bound views. initData then
        // sends the first get request. The loading dialog shown last stays up until a reply or the
        // timer closes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_device_settings);
        initBaseTitleBar();
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mCacheUser = CacheUser.getInstance(this);
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the base timer that initData, Save or the firmware update may have started.
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on the shared GLVideoConnect instance each time the screen returns. The
        // listener is a single field that any other screen can overwrite.
        GLVideoConnect.getInstance().mOnVconDataListener = this;
    }

    private void initView() {
        mGson = JAGson.getInstance();
        setTheme("Settings");
        mTitleBarRightFl.setVisibility(View.VISIBLE);
        mTitleBarRightTv.setText("Save");
        mTitleBackFl.setVisibility(View.VISIBLE);
        // The extra must be present, because getNickname is called on it right away.
        mCurrentDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        mTmpDeviceName = mCurrentDeviceInfo.getNickname();
        mEditDeviceNameEdt.setText(mCurrentDeviceInfo.getNickname());
        // The hint image and text show only while the name field is empty. addListener keeps them
        // in step as the user types.
        mEditDeviceNameIv.setVisibility(View.GONE);
        mEditDeviceNameTv.setVisibility(View.GONE);
        Log.d(TAG, "initView: ---->" + mCurrentDeviceInfo.getTpns_status());
    }

    private void updateUI(final String result) {
        // Returns at once for an empty reply or a finishing activity, so no view is touched after
        // finish.
        if (TextUtils.isEmpty(result) || isFinishing()) {
            return;
        }
        try {
            // A reply that fails to parse leaves mVConInfo at its previous value. The completeness
            // check below then examines the earlier reply.
            mVConInfo = mGson.fromJson(result, new TypeToken<VConInfo>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // An incomplete reply is not drawn. The first incomplete reply sends one more get request.
        if (mVConInfo == null || mVConInfo.getIPCam() == null || mVConInfo.getIPCam().getAlarmSetting() == null) {
            if (!mIsPartialReplyRetried) {
                mIsPartialReplyRetried = true;
                getData();
            }
            return;
        }
        try {
            mModelTv.setText(mVConInfo.getIPCam().getDeviceInfo().getModel());
            mFWVersionTv.setText(mVConInfo.getIPCam().getDeviceInfo().getFWVersion());
            // isTmpPush keeps the device value for exit. The listener is attached after
            // setChecked, so on the first fill no listener exists to fire.
            boolean isMsgPush = mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
            isTmpPush = isMsgPush;
            mMotionDetectionBtn.setChecked(isMsgPush);
            // Edits mVConInfo in place; nothing reaches the device until Save.
            mMotionDetectionBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                    try {
                        mVConInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

            // A missing MotionDetection, or a null level inside the mapping, throws
            // NullPointerException. The outer catch turns that into the single re-request.
            String sensitivity = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
            mTmpMotionSensitivity = sensitivity;
            // changeSensitivityLevel also sets the dialog's select position. mTmpMotionSensitivity
            // keeps the raw device value, for example "lowest" rather than the label "Low".
            String _sensitivity = changeSensitivityLevel(mMotionInfo, sensitivity);
            mMotionSensitivityTv.setText(_sensitivity);
            mMotionInfo.setMotion(_sensitivity);

            // For example, "motion" shows "Motion" and selects position 0. A missing RecordManager
            // or a null mode throws into the outer catch.
            String mode = mVConInfo.getIPCam().getRecordManager().getMode();
            mTmpRecordMode = mode;
            String _mode = changeRecordMode(mode);
            mRecordModeTv.setText(_mode);
            mModeInfo.setShow(_mode);

            String tfcardStatus = mVConInfo.getIPCam().getTfcardManager().getStatus();

            // Only the no_tfcard and formatting statuses grey the SD card row. onClickSDCard
            // refuses the same two statuses on tap.
            if (!TextUtils.isEmpty(tfcardStatus)) {
                if ("no_tfcard".equals(tfcardStatus) || "formatting".equals(tfcardStatus)) {
                    mSDCardRl.setBackgroundColor(getResources().getColor(R.color.sys_divider));
                    mSDCardTv.setTextColor(getResources().getColor(R.color.sys_text_gray));
                }
            }

            // The doorbell block needs both a DoorbellManager and a bell type; otherwise it is
            // hidden. Even with both present it shows only when BuildConfig.IS30 is true, and exit
            // compares doorbell values only while the block is visible.
            if (mVConInfo.getIPCam().getDoorbellManager() != null && mVConInfo.getIPCam().getDoorbellManager().getBellType() != null) {

                Log.d(TAG, "updateUI: ---->bellenable:" + mVConInfo.getIPCam().getDoorbellManager().isBellEnabled());
                isDoorbellBell = mVConInfo.getIPCam().getDoorbellManager().isBellEnabled();
                mDoorbellSwitchBtn.setChecked(mVConInfo.getIPCam().getDoorbellManager().isBellEnabled());

                //若铃声开启 则打开铃声类型设置ui
                if (isDoorbellBell) {
                    mDoorbellTypeLl.setVisibility(View.VISIBLE);

                    // The time row appears only for the device value "digtial". The Digital item
                    // in the list dialog writes that same string.
                    if ("digtial".equals(mVConInfo.getIPCam().getDoorbellManager().getBellType())) {
                        mDoorbellTimeLl.setVisibility(View.VISIBLE);
                    }

                } else {
                    mDoorbellTimeLl.setVisibility(View.GONE);
                    mDoorbellTypeLl.setVisibility(View.GONE);
                }
                // Turning the bell on shows the type row and, for the digital type, the time row.
                // Turning it off hides both. A missing manager's exception is swallowed.
                mDoorbellSwitchBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                        try {
                            mVConInfo.getIPCam().getDoorbellManager().setBellEnabled(isChecked);
                            if (isChecked) {
                                mDoorbellTypeLl.setVisibility(View.VISIBLE);

                                if ("digtial".equals(mVConInfo.getIPCam().getDoorbellManager().getBellType())) {
                                    mDoorbellTimeLl.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mDoorbellTimeLl.setVisibility(View.GONE);
                                mDoorbellTypeLl.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {

                        }

                    }
                });

                //铃声模式
                String bellType = mVConInfo.getIPCam().getDoorbellManager().getBellType();
                // mTmpBellType keeps the raw value. The label upper-cases only the first
                // character, so "mechanical" shows "Mechanical" and a value already capitalised is
                // shown unchanged.
                mTmpBellType = bellType;

                if (Character.isUpperCase(bellType.charAt(0))) {
                    mDoorbellTypeTv.setText(bellType);
                } else {
                    mDoorbellTypeTv.setText(Character.toUpperCase(bellType.charAt(0)) + bellType.substring(1));
                }

                //数字模式有效
                mTmpBellDuration = mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime();
                // The device time is in milliseconds, and integer division drops the remainder.
                // For example, 5000 and 5500 both show "5 Seconds".
                mDoorbellTimeTv.setText((mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime() / 1000) + " Seconds");
                if (BuildConfig.IS30) {
                    mDoorbellBgLl.setVisibility(View.VISIBLE);
                } else {
                    mDoorbellBgLl.setVisibility(View.GONE);
                }
            } else {
                mDoorbellBgLl.setVisibility(View.GONE);
            }

            // The PIR block shows only when LedPwm and its sensitivity level are present. It also
            // reads AlarmSetting's HumanoidDetection; if that is missing, the outer catch runs
            // after the earlier PIR rows are already set.
            if (mVConInfo.getIPCam().getLedPwm() != null && mVConInfo.getIPCam().getLedPwm().getSensitivityLevel() != null) {
                mPIRLl.setVisibility(View.VISIBLE);
                String level = mVConInfo.getIPCam().getLedPwm().getSensitivityLevel();
                String level_ = changePIRSensitivityLevel(mPIIRSensitiveInfo, level);
                mPIRSensitiveTv.setText(level_);
                mPIIRSensitiveInfo.setMotion(level_);

                // A left value of 1 gives Left and position 0; any other left value gives Right
                // and position 1, including when both sides are 0. A sum of 2 below overrides this
                // with "Left and Right" and position 2.
                String area = mVConInfo.getIPCam().getLedPwm().getLeftPIR() == 1 ? AREA[0] : AREA[1];
                mPIRAreaInfo.setSelectPosition(mVConInfo.getIPCam().getLedPwm().getLeftPIR() == 1 ? 0 : 1);
                // The raw side values are stored in mPIRAreaInfo. The PIR switch listener copies
                // them back into mVConInfo when turned on.
                mPIRAreaInfo.setLeftValue(mVConInfo.getIPCam().getLedPwm().getLeftPIR());
                mPIRAreaInfo.setRightValue(mVConInfo.getIPCam().getLedPwm().getRightPIR());

                if (((mVConInfo.getIPCam().getLedPwm().getLeftPIR() + mVConInfo.getIPCam().getLedPwm().getRightPIR()) == 2)) {
                    area = "Left and Right";
                    mPIRAreaInfo.setSelectPosition(2);
                    mPIRAreaInfo.setLeftAndRightValue(1);
                } else {
                    mPIRAreaInfo.setLeftAndRightValue(0);
                }
                mPIRAreaTv.setText(area);
                mPIRAreaInfo.setShow(area);

                // The switch is on when either side is 1. Turning it off writes 0 to both sides,
                // and turning it on restores the sides from mPIRAreaInfo.
                boolean pir = mVConInfo.getIPCam().getLedPwm().getLeftPIR() == 1 || mVConInfo.getIPCam().getLedPwm().getRightPIR() == 1;

                mPIRSwitchBtn.setChecked(pir);
                mPIRSwitchBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                        if (isChecked) {
                            mVConInfo.getIPCam().getLedPwm().setLeftPIR(mPIRAreaInfo.getLeftValue());
                            mVConInfo.getIPCam().getLedPwm().setRightPIR(mPIRAreaInfo.getRightValue());
                        } else {
                            mVConInfo.getIPCam().getLedPwm().setLeftPIR(0);
                            mVConInfo.getIPCam().getLedPwm().setRightPIR(0);
                        }
                    }
                });

                // Lighting duration is in seconds and shown with an "s" suffix. For example, 30
                // shows "30s".
                mPIRLightingTv.setText(mVConInfo.getIPCam().getLedPwm().getDurationSec() + "s");

                // A null HumanoidDetection throws here into the outer catch. Its toggle listener
                // swallows any exception instead.
                boolean isPirHumandoidEnable = mVConInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isEnabled();
                mPIRHumanDectectBtn.setChecked(isPirHumandoidEnable);
                mPIRHumanDectectBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                        try {
                            mVConInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setEnabled(isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                mPIRLl.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            // The first reply with a missing sub-object sends one new get request. Examples are
            // DeviceInfo, RecordManager, TfcardManager, MotionDetection and HumanoidDetection.
            // Rows already filled before the exception keep their new values.
            if (!mIsPartialReplyRetried) {
                mIsPartialReplyRetried = true;
                getData();
            }
        }
    }

    private void getDeviceGCMState() {
    }

    /**
     * 设备开关推送
     *
     * @param state true:开启
     */
    private void handlerDeviceGCM(final boolean state) {
        // Needs the device's tutkid; without it nothing happens, including the alert event below.
        if (mCurrentDeviceInfo == null || TextUtils.isEmpty(mCurrentDeviceInfo.getTutkid())) {
            return;
        }
        showLoadingDialog();
        if (state) {//开启推送
            // Success means the reply text contains "200". Otherwise a toast is shown and the
            // motion toggle is unchecked on the main thread through mHandler.
            GCMController.registerDeviceToServer(mCurrentDeviceInfo.getTutkid(), CacheUser.getInstance(this).getDeviceId(), new ResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer integer, String result) {
                    dismissLoadingDialog();
                    if (TextUtils.isEmpty(result) || !result.contains("200")) {
                        JAToast.show(DeviceSettingsActivity.this, "Oops there's a network connection issue, operation failed, please try again.");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mMotionDetectionBtn.setChecked(false);
                            }
                        });
                    }
                }
            });
        } else {//关闭推送
            // Unregistering passes no listener, so its outcome is never checked, and the loading
            // dialog closes at once.
            dismissLoadingDialog();
            GCMController.unRegisterDeviceToServer(mCurrentDeviceInfo.getTutkid(), CacheUser.getInstance(this).getDeviceId(), null);
        }

        // The alert event carries the requested state immediately, before the register call has
        // answered.
        if (UpdateDeviceAlertEventBus.getInstance().getOnUpdateDeviceAlertListener() != null) {
            UpdateDeviceAlertEventBus.getInstance().getOnUpdateDeviceAlertListener().onUpdateDeviceAlert(state);
        }
    }

    private void sendDeviceInfoForGet() {
    }

    private void initData() {
        // Each dialog wraps the shared info object that updateUI fills. Its click listener writes
        // the chosen label into the row and the device value into mVConInfo.
        mMotionDialog = MTYDeviceMotionDialogFragment.getInstance(mMotionInfo);
        mMotionDialog.setOnClickListener(new MTYDeviceMotionDialogFragment.onClickListener() {
            @Override
            public void onClick(View v, MTYDeviceMotionDialogFragment.MTYDeviceMotionInfo info) {
                // The label is set before mVConInfo is touched. Without a parsed reply the row
                // text changes and the exception is swallowed.
                try {
                    mMotionSensitivityTv.setText(info.getMotion());
                    mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(info.getValue());
                } catch (Exception e) {

                }
            }
        });
        mModeDialog = MTYDeviceModeDialogFragment.getInstance(mModeInfo);
        mModeDialog.setOnClickListener(new MTYDeviceModeDialogFragment.onClickListener() {
            @Override
            public void onClick(View v, MTYDeviceModeDialogFragment.MTYDeviceModeInfo info) {
                try {
                    mRecordModeTv.setText(info.getShow());
                    mVConInfo.getIPCam().getRecordManager().setMode(info.getValue());
                } catch (Exception e) {

                }

            }
        });

        mPIRSensitiveDialog = MTYDevicePIRDialogFragment.getInstance(mPIIRSensitiveInfo);
        mPIRSensitiveDialog.setOnClickListener(new MTYDevicePIRDialogFragment.onClickListener() {
            @Override
            public void onClick(View v, MTYDevicePIRDialogFragment.MTYDevicePIRInfo info) {
                mPIRSensitiveTv.setText(info.getMotion());
                mVConInfo.getIPCam().getLedPwm().setSensitivityLevel(info.getValue());
            }
        });

        mPIRAreaDialog = MTYDeviceAreaDialogFragment.getInstance(mPIRAreaInfo);
        mPIRAreaDialog.setOnClickListener(new MTYDeviceAreaDialogFragment.onClickListener() {
            @Override
            public void onClick(View v, MTYDeviceAreaDialogFragment.MTYPIRAreaInfo info) {
                mPIRAreaTv.setText(info.getShow());
                // Sides are written only while the PIR switch is on, so an area picked with the
                // switch off leaves mVConInfo unchanged. The both-sides choice forces 1 on each
                // side, whatever the separate values are.
                if (mPIRSwitchBtn.isChecked()) {
                    mVConInfo.getIPCam().getLedPwm().setLeftPIR(info.getLeftValue());
                    mVConInfo.getIPCam().getLedPwm().setRightPIR(info.getRightValue());
                    if (info.getLeftAndRightValue() == 1) {
                        mVConInfo.getIPCam().getLedPwm().setLeftPIR(1);
                        mVConInfo.getIPCam().getLedPwm().setRightPIR(1);
                    }
                }

            }
        });

        mLightingTimeDialog = MTY_DeviceLightTimeDialogFragment.getInstance(mLightingTimeInfo);
        mLightingTimeDialog.setOnDialogItemClickListener(new MTY_DeviceLightTimeDialogFragment.OnDialogItemClickListener() {
            @Override
            public void onItemClick(View view, int lightTime) {
                Log.d(TAG, "onItemClick: ----->" + lightTime);
                try {
                    // The chosen time is stored in seconds, matching how updateUI reads
                    // getDurationSec.
                    mVConInfo.getIPCam().getLedPwm().setDurationSec(lightTime);
                    mPIRLightingTv.setText(lightTime + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // First get request, built from the device's verify value and sent over the connection
        // named by its connect tag. startTimer(12) runs first, so onTimerFinish can close the
        // loading dialog if no reply comes.
        String info = DeviceProtocolUtil.getDeviceInfo(mCurrentDeviceInfo.getVerify(), "", "");
        Log.i(TAG, "initData: --------->");
        startTimer(12);
        GLVideoConnect.getInstance().SendData(mCurrentDeviceInfo.getConnectTag(), info.getBytes(), info.getBytes().length, 0);
    }

    /**
     * Sends the same get request again without starting a timer. updateUI calls it for the single
     * re-request.
     */
    private void getData() {
        String info = DeviceProtocolUtil.getDeviceInfo(mCurrentDeviceInfo.getVerify(), "", "");
        GLVideoConnect.getInstance().SendData(mCurrentDeviceInfo.getConnectTag(), info.getBytes(), info.getBytes().length, 0);
    }


    private void addListener() {
        mEditDeviceNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint views come back whenever the name field is cleared.
                if (TextUtils.isEmpty(s.toString())) {
                    mEditDeviceNameIv.setVisibility(View.VISIBLE);
                    mEditDeviceNameTv.setVisibility(View.VISIBLE);
                } else {
                    mEditDeviceNameIv.setVisibility(View.GONE);
                    mEditDeviceNameTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onLoadingDismiss() {
        // Any dismissal of the loading dialog stops the timer. If no reply has been parsed, the
        // settings list is made invisible.
        super.onLoadingDismiss();
        stopTimer();
        if (mVConInfo == null) {
            mSettingItemSv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        // On timeout the loading dialog closes. The network alert and the hiding of the list
        // happen only when the app's network state is NO_NETWORK or POOR_NETWORK; with any other
        // state the screen stays as it is.
        dismissLoadingDialog();

        NetworkStateManager.State state = MyApplication.getInstance().getNetworkState();
        if (state == NetworkStateManager.State.NO_NETWORK || state == NetworkStateManager.State.POOR_NETWORK) {
            if (!isFinishing()) {
                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            }
            if (mVConInfo == null) {
                mSettingItemSv.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Looks the device value up in MOTION_, returns the MOTION label at the same index and stores
     * that index in the dialog info. An unknown value falls back to index 0, so "foo" shows
     * "High"; a null value throws.
     */
    private String changeSensitivityLevel(MTYDeviceMotionDialogFragment.MTYDeviceMotionInfo info, String level) {
        int position = 0;
        for (int i = 0; i < MOTION_.length; i++) {
            if (level.equals(MOTION_[i])) {
                position = i;
                break;
            }
        }
        info.setSelectPosition(position);
        return MOTION[position];
    }

    /**
     * Works like changeSensitivityLevel but without a break, so the last match wins. MODE_ holds
     * no duplicates, so the result is the same. An unknown mode falls back to "Motion".
     */
    private String changeRecordMode(String mode) {
        int position = 0;
        for (int i = 0; i < MODE_.length; i++) {
            if (mode.equals(MODE_[i])) {
                position = i;
            }
        }
        mModeInfo.setSelectPosition(position);
        return MODE[position];
    }

    /**
     * Same lookup for PIR sensitivity. For example, "normal" gives index 1 and "Medium"; an
     * unknown value falls back to "High".
     */
    private String changePIRSensitivityLevel(MTYDevicePIRDialogFragment.MTYDevicePIRInfo info, String level) {
        int position = 0;
        for (int i = 0; i < PIR_SENSITIVITY_.length; i++) {
            if (level.equals(PIR_SENSITIVITY_[i])) {
                position = i;
                break;
            }
        }
        info.setSelectPosition(position);
        return PIR_SENSITIVITY[position];
    }

    @OnClick(R.id.mty_doorbell_type_ll)
    void onClickDoorbellType(View view) {
        // The shared list dialog is cleared and refilled on each tap, so its items match the row
        // tapped. The listener set in initDialogList decides by item text.
        initDialogList();
        mDialogList.clearAdapter();
        mDialogList.addContentItem("Mechanical");
        mDialogList.addContentItem("Digital");
        mDialogList.addContentItem("None");
        mDialogList.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R.id.mty_doorbell_time_ll)
    void onClickDoorbellTime(View view) {
        initDialogList();
        mDialogList.clearAdapter();
        // Adds items for 1 to 10 seconds. The listener's default branch parses the item text as a
        // whole number of seconds.
        for (int i = 1; i <= 10; i++) {
            mDialogList.addContentItem(i + "", i + " Seconds", i + "");
        }
        mDialogList.show(getSupportFragmentManager(), TAG);
    }

    private void initDialogList() {
        // The dialog and its listener are created once; later calls reuse them.
        if (mDialogList != null) {
            return;
        }
        mDialogList = new ListDialogFragment();
        mDialogList.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String text, int position) {
                Log.i(TAG, "onItemDialogFragment: ------>" + text);
                // The three type labels map to the device strings mechanical, digtial and none.
                // Only the digital type shows the time row.
                switch (text) {
                    case "Mechanical":
                        mDoorbellTimeLl.setVisibility(View.GONE);
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("mechanical");
                        mDoorbellTypeTv.setText("Mechanical");
                        break;
                    case "Digital":
                        mDoorbellTimeLl.setVisibility(View.VISIBLE);
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("digtial");
                        mDoorbellTypeTv.setText("Digital");
                        break;
                    case "None":
                        mDoorbellTimeLl.setVisibility(View.GONE);
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("none");
                        mDoorbellTypeTv.setText("None");
                        break;
                    default:
                        // remaining items are the bell durations in seconds
                        mDoorbellTimeTv.setText(text + " Seconds");
                        // Seconds become milliseconds for the device. For example, "3" stores
                        // 3000, which updateUI shows back as "3 Seconds".
                        int time = Integer.valueOf(text) * 1000;
                        mVConInfo.getIPCam().getDoorbellManager().setDigtialCtlTime(time);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.title_right2_fl)
    void onCliCkSave(View view) {
        // Save does nothing before a reply has been parsed. The save flag is set before any
        // request, so OnVconData recognises the device's success reply and closes the screen.
        if (mVConInfo == null) {
            return;
        }
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            return;
        }
        mIsOnClickSave = true;
        mIsSetSaveDeviceInfo = true;
        // The timer covers the whole chain: the optional nickname update on the server, then the
        // set request to the device.
        startTimer(12);
        updateDeviceNickName();
    }

    private void exit() {
        boolean isUpdate = false;
        // Each check compares an updateUI snapshot with the current value in mVConInfo. An
        // exception stops the checks where it occurs but keeps any difference already found. With
        // no parsed reply, only a changed name can raise the prompt.
        try {
            if (!(mTmpDeviceName.equals(mEditDeviceNameEdt.getText().toString()))) {
                isUpdate = true;
            }

            if (isTmpPush != mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled()) {
                isUpdate = true;
            }
            if (!mTmpMotionSensitivity.equals(mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel())) {
                isUpdate = true;
            }
            if (!mTmpRecordMode.equals(mVConInfo.getIPCam().getRecordManager().getMode())) {
                isUpdate = true;
            }
            // Doorbell values count only while their block is visible, which matches the IS30 and
            // manager checks in updateUI.
            if (mDoorbellBgLl.getVisibility() == View.VISIBLE) {
                if (isDoorbellBell != mVConInfo.getIPCam().getDoorbellManager().isBellEnabled()) {
                    isUpdate = true;
                }

                if (!mTmpBellType.equals(mVConInfo.getIPCam().getDoorbellManager().getBellType())) {
                    isUpdate = true;
                }

                if (mTmpBellDuration != mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime()) {
                    isUpdate = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "exit: ------>" + mTmpDeviceName + "\t" + isTmpPush + "\t" + mTmpMotionSensitivity + "\t" + mTmpRecordMode
                + "\t" + isDoorbellBell + "\t" + mTmpBellType + "\t" + mTmpBellDuration);

        if (isUpdate) {
            // Only BUTTON_NEGATIVE from the prompt closes the screen; any other button keeps the
            // user here.
            showSystemAlertDialog("Tips", "The edit was not saved, do you still want to exit?", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int type) {
                    if (type == DialogInterface.BUTTON_NEGATIVE) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so back always goes through
        // the unsaved-edits check.
        exit();
    }

    @OnClick(R.id.mty_motion_sensitivity_rl)
    void onClickMotion(View view) {
        mMotionDialog.show(getSupportFragmentManager(), "MTYDeviceMotionDialogFragment");
    }

    @OnClick(R.id.mty_record_mode_rl)
    void onClickMode(View view) {
        mModeDialog.show(getSupportFragmentManager(), "MTYDeviceModeDialogFragment");
    }

    @OnClick(R.id.mty_pir_sen_rl)
    void onClickPIRSensitive() {
        mPIRSensitiveDialog.show(getSupportFragmentManager(), "PIRSensitiveDialog");
    }

    @OnClick(R.id.mty_pir_area_rl)
    void onClickPIRArea() {
        mPIRAreaDialog.show(getSupportFragmentManager(), "PIRAreaDialog");
    }

    @OnClick(R.id.mty_device_settings_sd_rl)
    void onClickSDCard(View view) {

        // A tap before any reply is ignored. A reply without a TfcardManager gets an alert
        // instead.
        if (null == mVConInfo) {
            return;
        }

        if (mVConInfo.getIPCam() == null || mVConInfo.getIPCam().getTfcardManager() == null) {
            showSystemAlertDialog("", "Failed to obtain the SD card information!");
            return;
        }

        String tfcardStatus = mVConInfo.getIPCam().getTfcardManager().getStatus();
        // no_tfcard returns silently, and formatting adds a toast.
        if (!TextUtils.isEmpty(tfcardStatus) && ("no_tfcard".equals(tfcardStatus) || "formatting".equals(tfcardStatus))) {
            if ("formatting".equals(tfcardStatus)) {
                JAToast.show(this, getResources().getString(R.string.mty_sd_is_formatting));
            }
            return;
        }

        // The reset command is built before the status branches because both the format dialog and
        // SDCardActivity need it. It uses the username and password from the reply's
        // Authorization.
        final String resetSDCard = DeviceProtocolUtil.getResetDeviceSDCard(mCurrentDeviceInfo.getVerify(), mVConInfo.getAuthorization().getUsername(), mVConInfo.getAuthorization().getPassword());

        // An exception status offers formatting here. BUTTON_NEGATIVE sends the reset, and its
        // success reply finishes this screen through mIsResetSDCardState.
        if (!TextUtils.isEmpty(tfcardStatus) && "exception".equals(tfcardStatus)) {
            showSystemAlertDialog(getResources().getString(R.string.mty_Format_MicroSD_Card), getResources().getString(R.string.mty_Format_MicroSD_Card_Text), new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int type) {
                    if (type == DialogInterface.BUTTON_NEGATIVE) {
                        showLoadingDialog();
                        mIsResetSDCardState = true;
                        GLVideoConnect.getInstance().SendData(mCurrentDeviceInfo.getConnectTag(), resetSDCard.getBytes(), resetSDCard.getBytes().length, 0);
                    }
                }
            });
            return;
        }

        String tfCardDeviceInfo = mVConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
        String tfCardSurplusInfo = mVConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();
        // Total and free space travel as one "total:free" string, for example "15116:2364".
        // onActivityResult splits the returned value the same way.
        String tfCardInfo = tfCardDeviceInfo + ":" + tfCardSurplusInfo;

        // This runs after concatenation. A null size is still caught, because TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(tfCardDeviceInfo) || TextUtils.isEmpty(tfCardSurplusInfo) || TextUtils.isEmpty(resetSDCard)) {
            showSystemAlertDialog("", "Failed to obtain the SD card information!");
            return;
        }

        Intent startFullScreenActivity = new Intent(this, SDCardActivity.class);
        startFullScreenActivity.putExtra("INTENT_RESET_SDCARD", resetSDCard);
        startFullScreenActivity.putExtra("INTENT_DEVICE_INFO", mCurrentDeviceInfo);
        startFullScreenActivity.putExtra("TF_CARD_INFO", tfCardInfo);
        // Request code 100 is the code onActivityResult matches.
        startActivityForResult(startFullScreenActivity, 100);
    }

    @OnClick(R.id.mty_pir_lighting_rl)
    void onClickLightingTime(View view) {
        mLightingTimeDialog.show(getSupportFragmentManager(), "MTY_DeviceLightTimeDialogFragment");
    }

    @OnClick(R.id.mty_device_settings_check_firmware_rl)
    void onClickCheckFirmware(View view) {
        if (mVConInfo == null || mVConInfo.getIPCam() == null) {
            return;
        }
        // Only NO_NETWORK blocks the check; a poor network still tries.
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor), "", "OK", false);
            return;
        }
        try {
            showLoadingDialog();
            // A null DeviceInfo throws here, after the loading dialog is shown. The catch below
            // swallows it, and no request is made.
            String fwVersion = mVConInfo.getIPCam().getDeviceInfo().getFWVersion();
            String oemNumber = mVConInfo.getIPCam().getDeviceInfo().getOEMNumber();
            String ownerID = mCurrentDeviceInfo.getTutkid();
            String fwMagic = mVConInfo.getIPCam().getDeviceInfo().getFWMagic();
            String model = mVConInfo.getIPCam().getDeviceInfo().getModel();
            Log.d(TAG, "onClickCheckFirmware: --->" + fwVersion + "--" + oemNumber + "--" + ownerID
                    + "--" + mVConInfo.getIPCam().getDeviceInfo().getModel() + "--" + fwMagic);

            // A result of 1 passes the returned string to showUpdateFirmwareDialog. Any other
            // result shows the network alert on the main thread.
            MTYDeviceController.isFirmwareUpToDate(fwVersion, oemNumber, ownerID, fwMagic, model, 1, new JAResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer integer, String s, int i, String s1) {
                    Log.d(TAG, "onClickCheckFirmware: --->" + integer + "--" + s);
                    dismissLoadingDialog();
                    if (integer == 1) {
                        showUpdateFirmwareDialog(s);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                            }
                        });
                    }
                }
            });
        } catch (NullPointerException e) {

        }

    }

    private void showUpdateFirmwareDialog(final String updateUrl) {
        // Runs through mHandler so the dialogs are built on the main thread whatever thread the
        // server callback used.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A returned string containing "http" counts as an available update; anything else
                // means up to date.
                if (updateUrl.contains("http")) {
                    showSystemAlertDialog("", "Found a new version.", "CANCEL", "Update", new OnSystemAlertDialogListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == DialogInterface.BUTTON_NEGATIVE) {
                                // The negative button sends the upgrade command.
                                // mIsSendUpdateFirmware makes the success reply mark the device
                                // list for refresh and return to MTY_MainActivity with CLEAR_TOP.
                                String info = DeviceProtocolUtil.getFirmwareUpgrade(mCurrentDeviceInfo.getVerify(), "", "");
                                Log.d(TAG, "onClickCheckFirmware: --->");
                                mIsSendUpdateFirmware = true;
                                startTimer(12);
                                GLVideoConnect.getInstance().SendData(mCurrentDeviceInfo.getConnectTag(), info.getBytes(), info.getBytes().length, 0);
                            }
                        }
                    });
                } else {
                    showSystemAlertDialog("", getResources().getString(R.string.mty_the_firmware_is_up_to_date), "", "OK", null);
                }
            }
        });
    }

    private void updateDeviceNickName() {
        showLoadingDialog();
        // An empty name, or the current nickname, skips the server and sends the set request after
        // 2000 ms. A new name containing Chinese characters is refused before any request.
        final String deviceName = mEditDeviceNameEdt.getText().toString();
        if (!TextUtils.isEmpty(deviceName) && !deviceName.equals(mCurrentDeviceInfo.getNickname())) {
            if (RegularUtil.isContainChinese(deviceName)) {
                showSystemAlertDialog("", getResources().getString(R.string.mty_Input_error));
                dismissLoadingDialog();
                return;
            }
            handleNameExists(deviceName);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendVCon();
                }
            }, 2000);
        }
    }

    private void handleNameExists(final String deviceName) {
        // On the first rename the list is null, so the account's devices are fetched, stored, and
        // this method calls itself again. Only status 1 continues the chain.
        if (mDeviceList != null) {
            if (checkDeviceNameExist(deviceName, mDeviceList)) {//存在相同、不做处理。
                dismissLoadingDialog();
                showSystemAlertDialog("", "Device name is already exist");
                return;
            }
            //更改设备名称
            MyDeviceInfo updateDevice = new MyDeviceInfo();
            updateDevice.setNickname(deviceName);
            // The server rename runs first. Only on result 1 are other screens told and the device
            // set request sent; a failure shows an alert and skips the set request.
            MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(), mCurrentDeviceInfo.getDevice_id(), updateDevice, new ResultListener<Integer, Integer>() {
                @Override
                public void onResultBack(Integer result, Integer retry) {
                    if (result == 1) {
                        //通知其它订阅者该设备名获取name
                        DeviceNameSubject.getInstance().notify(deviceName);

                        //发送广播通知席位更改名称
                        Intent intent = new Intent("action_update_name");
                        // Receivers get the new name under key_update_name in the
                        // action_update_name broadcast.
                        Bundle bundle = new Bundle();
                        bundle.putString("key_update_name", deviceName);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);

                        //添加刷新设备席位
                        MTY_DeviceFragment.isHasGetData = true;

                        sendVCon();
                    } else {
                        showSystemAlertDialog("", "Update NickName Fail!");
                    }
                }
            });

        } else {
            DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
                @Override
                public void onResultBack(Integer statusCode, List<DeviceInfo> data, int page, String tag) {
                    switch (statusCode) {
                        case 1:
                            mDeviceList = data;
                            handleNameExists(deviceName);
                            break;
                    }
                }
            });
        }
    }

    private boolean checkDeviceNameExist(String nameExist, List<DeviceInfo> list) {

        for (DeviceInfo deviceInfo : list) {
            // Only devices whose share_id is 0 are compared. The match is exact and
            // case-sensitive, so "Door" and "door" differ.
            if (deviceInfo.getShare_id() == 0 && deviceInfo.getNickname().equals(nameExist)) {
                return true;
            }
        }
        return false;
    }

    private void sendVCon() {
        // NO_NETWORK stops here with an alert. The save flag set by onCliCkSave stays set.
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            return;
        }
        // The whole parsed reply is sent back with Method "set". Every section goes in one
        // message, including those this screen never shows.
        mVConInfo.setMethod("set");
        String data = mGson.toJson(mVConInfo);
        Log.d(TAG, "onCliCkSave: --->");
        GLVideoConnect.getInstance().SendData(mCurrentDeviceInfo.getConnectTag(), data.getBytes(), data.getBytes().length, 0);
    }

    private void runOnUiThreadForUpdateUI(final String result) {
        // updateUI touches views, so it runs on the main thread, after the loading dialog closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                updateUI(result);
            }
        });
    }

    @Override
    public void OnVconData(int identity, byte[] buffer, String text) {
        String result = "";
        try {
            // The device bytes are decoded as UTF-8. An empty result returns before the loading
            // dialog is touched.
            result = new String(buffer, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "OnVconData: --->");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        dismissLoadingDialog();
        try {
            // Text that is not a JSON object also throws JSONException, so it takes the catch path
            // too; there Gson fails and updateUI re-checks mVConInfo.
            JSONObject obj = new JSONObject(result);
            String option = obj.getString("option");
            // Only option "success" acts. Any other value changes nothing and leaves the flags
            // set.
            if ("success".equals(option)) {
                // Firmware is checked first, then SD reset, then save. Only the first flag that is
                // set is handled and cleared per reply.
                if (mIsSendUpdateFirmware) {
                    mIsSendUpdateFirmware = false;
                    //执行主页面刷新操作
                    MTY_DeviceFragment.isHasGetData = true;

                    Intent intent = new Intent(this, MTY_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
                if (mIsResetSDCardState) {
                    mIsResetSDCardState = false;
                    if (!isFinishing()) {
                        finish();
                    }
                    return;
                }
                if (mIsSetSaveDeviceInfo) {
                    mIsSetSaveDeviceInfo = false;
                    if (isFinishing()) {
                        return;
                    }

                    Log.d(TAG, "OnVconData: --------------------------------------->");
                    JAToast.show(this, getResources().getString(R.string.mty_Save_DeviceInfo_Success));
                    finish();
                    return;
                }
            }
        } catch (JSONException e) {
            // a reply without "option" is the device info itself
            e.printStackTrace();
            runOnUiThreadForUpdateUI(result);
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SDCardActivity returns the new sizes as "total:free" under INTENT_RESET_SDCARD. For
        // example, "15116:2364" sets total 15116 and free 2364 in mVConInfo, which the next Save
        // sends.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String resultSDcard = data.getStringExtra("INTENT_RESET_SDCARD");

            String[] tfInfo = resultSDcard.split(":");
            mVConInfo.getIPCam().getTfcardManager().setTotalSpacesize(tfInfo[0]);
            mVConInfo.getIPCam().getTfcardManager().setLeaveSpacesize(tfInfo[1]);
        }
    }

    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        // The title bar back button takes the same path as the system back key.
        exit();
    }
}
