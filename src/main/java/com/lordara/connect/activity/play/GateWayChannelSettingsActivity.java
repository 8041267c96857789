/*
 * Edits one channel of a gateway device through the shared GLVideoConnect connection. On start it
 * puts itself in place as that connection's data listener. It then either reconnects the device
 * first or requests channel info straight away. The first reply is parsed into a VConInfo that
 * fills the screen. Each edit only changes that object until Save sends it back to the device.
 * Replies are matched by their text: "success" returns to the main screen and "fail" shows a
 * toast. onDestroy puts back the listeners that were registered before this screen opened.
 */
package com.lordara.connect.activity.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.dialog.JALoadingDialog;
import com.app.jalibrary.utils.RegularUtil;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.dialog.JABottomAlertDialog;
import com.lordara.connect.vrcam.dialog.ListDialogFragment;
import com.lordara.connect.vrcam.event.UpdateDeviceEvent;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.GWChannelNameSubject;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.AppVersionUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Listens for device data replies, for clicks in its bottom dialogs, and for connection status,
 * which is only used when the screen had to reconnect first.
 */
public class GateWayChannelSettingsActivity extends BaseActivity  implements OnVconDataListener,
    AdapterView.OnItemClickListener, OnStatusListener {

    /**
     * Used as the log tag and also as the fragment tag for the doorbell list dialog.
     */
    private static final String TAG = "ChannelActivity";

    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRightTv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRightFl;
    @BindView(R.id.mty_edit_nick_name_bg_iv)
    ImageView mEditDeviceNameIv;
    @BindView(R.id.mty_edit_nick_name_bg_tv)
    TextView mEditDeviceNameTv;
    @BindView(R.id.mty_update_device_nickName_edt)
    EditText mEditDeviceNameEdt;
    @BindView(R.id.mty_model_tv)
    TextView mModelTv;
    @BindView(R.id.mty_fw_version_tv)
    TextView mVersionTv;
    @BindView(R.id.mty_motion_sensitivity_tv)
    TextView mMotionSensitivityTv;
    @BindView(R.id.mty_record_mode_tv)
    TextView mRecordSettingsTv;
    @BindView(R.id.motion_detection_JaToggleBtn)
    JAToggleButton mMotionDetectionBtn;
    @BindView(R.id.channel_delete_ll)
    LinearLayout mChannelDeleteLl;
    @BindView(R.id.setting_item_sv)
    ScrollView mSettingItemSv;
    @BindView(R.id.mty_doorbell_bg_ll)
    LinearLayout mDoorbellBgLl;
    @BindView(R.id.mty_doorbell_type_tv)
    TextView mDoorbellTypeTv;
    @BindView(R.id.mty_doorbell_type_ll)
    LinearLayout mDoorbellTypeLl;
    @BindView(R.id.mty_doorbell_switch_toggleBtn)
    JAToggleButton mDoorbellSwitchBtn;
    @BindView(R.id.mty_doorbell_time_tv)
    TextView mDoorbellTimeTv;
    @BindView(R.id.mty_doorbell_time_ll)
    LinearLayout mDoorbellTimeLl;
    /**
     * Bottom dialogs with fixed rows. onItemClick maps a row position to the value written into
     * mVConInfo.
     */
    private JABottomAlertDialog mSensitivityDialog;
    private JABottomAlertDialog mRecordModeDialog;
    //当前正在查看哪个弹框 0:设置敏感度，1：设置录制模式
    private int mSelectDialogValue;
    /**
     * Index passed to every SendData, Connect and DisConnect call here. It is never changed from 0
     * in this class.
     */
    private int mCurrentIndex = 0;
    /**
     * Both dialogs share onItemClick, so mSelectDialogValue is compared against these two values
     * to tell them apart.
     */
    private int[] mDialogSelect = {0, 1};

    private DeviceInfo mDeviceInfo;
    /**
     * Index into both the cached camera list and the device's channel list. It must be valid for
     * both, or initView and upDateUI fail.
     */
    private int mCurrentChannel;

    private CameraInfo mCameraInfo;
    private CacheUser mCacheUser;

    /**
     * While true, the next non-empty data reply is parsed as channel info. upDateUI clears it so
     * that replies to save, delete or update commands are only checked for success or failure.
     */
    private boolean mIsUpdateUI;
    /**
     * Set just before the delete command is sent. It chooses the delete messages in the reply
     * handler and is reset when the reply contains "fail".
     */
    private boolean mIsDeleteChannel;
    /**
     * Filled by the firmware check in upDateUI. It stays false unless the returned string contains
     * "http".
     */
    private boolean mIsFirmwareUpdate;
    /**
     * Name shown when the screen opened. Save calls the rename service only when the edited text
     * differs from it.
     */
    private String mCameraName;

    private OnVconDataListener mOldVconDataListener; // 用于通道设置界面退出后回退接口引用
    /**
     * Status listener that was registered before a reconnect. It is stored only when the screen
     * started with DEVICE_START_CONNECT, and onDestroy only disconnects when it is non-null.
     */
    private OnStatusListener mOnStatusListener;

    public static final String DEVICE_INFO = "device_info";//设备信息
    public static final String DEVICE_START_CONNECT = "device_start_connect"; //是否需要重新连接设备
    public static final String CURRENT_CHANNEL = "current_channel";//当前设备哪个通道
    /**
     * Null until a channel-info reply parses. Save, delete, update and the dialog handlers return
     * early while it is null.
     */
    private VConInfo mVConInfo;

    //tmp variables
    private String mTmpDeviceName="";
    /**
     * Values captured when the data loads. exit() compares them with the current mVConInfo to
     * decide whether to warn about unsaved edits. The bell duration starts at -1 until a doorbell
     * section is read.
     */
    private boolean isTmpPush=false;
    private String mTmpMotionSensitivity="";
    private String mTmpRecordMode="";
    private boolean isDoorbellBell=false;
    private String mTmpBellType="";
    private long mTmpBellDuration=-1;

    /**
     * Created while the activity is built on the main thread. Network and device callbacks post to
     * it so the views are touched on that thread.
     */
    private Handler mHandler = new Handler();
    private boolean isUpdating=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_gwchannel_settings);
        // Views must be bound before initView and addListener use them.
        ButterKnife.bind(this);

        mCacheUser = CacheUser.getInstance(this);
        // initData must run before initView, because initView reads mDeviceInfo and
        // mCurrentChannel.
        initData();
        initView();
        addListener();
    }

    @Override
    protected void onDestroy() {

        if (mOnStatusListener != null) {
            // Disconnects the index used by this screen. This runs only when the reconnect path
            // ran and there was a prior status listener.
            GLVideoConnect.getInstance().DisConnect(mDeviceInfo.getConnectTag(), mCurrentIndex);
        }

        // The old status listener is put back only if this activity is still the one registered,
        // so a listener set elsewhere in the meantime is kept.
        if (GLVideoConnect.getInstance().mOnStatusListener == this) {
            GLVideoConnect.getInstance().mOnStatusListener = mOnStatusListener;
        }
        // The data listener is put back every time, even if it was null before.
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVconDataListener;
        super.onDestroy();
    }

    private void initView() {
        mLoadingDialog = new JALoadingDialog(GateWayChannelSettingsActivity.this);
        // The loading dialog stays up until the firmware check answers, a reply dismisses it, or
        // the timer runs out.
        mLoadingDialog.show();
        mTitleTv.setTextColor(getResources().getColor(R.color.black));
        mTitleTv.setText(getResources().getString(R.string.mty_device_setup));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(getResources().getString(R.string.mty_save));
        mTitleRightTv.setTextColor(getResources().getColor(R.color.black));
        mTitleBackIv.setImageResource(R.mipmap.icon_back_black);

        mSensitivityDialog = new JABottomAlertDialog();
        // Row 0 is High, row 1 is Medium and row 2 is Low. onItemClick turns these into "highest",
        // "normal" and "lowest".
        mSensitivityDialog.setItems(new int[]{0, 0, 0}, new String[]{"High", "Medium", "Low"});
        mSensitivityDialog.setOnItemClickListener(this);

        mRecordModeDialog = new JABottomAlertDialog();
        mRecordModeDialog.setItems(new int[]{0, 0}, new String[]{"Motion", "None"});
        mRecordModeDialog.setOnItemClickListener(this);

        // The name comes from the cached camera list, not from the device reply, so it can be
        // shown before any reply arrives.
        mCameraName = mDeviceInfo.getCameralist().get(mCurrentChannel).getName();
        mTmpDeviceName=mCameraName;
        mEditDeviceNameEdt.setText(mCameraName);
        //默认隐藏占位输入框
        mEditDeviceNameIv.setVisibility(View.GONE);
        mEditDeviceNameTv.setVisibility(View.GONE);
    }

    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        if (mDeviceInfo == null) {
            return;
        }
        mCurrentChannel = getIntent().getIntExtra(CURRENT_CHANNEL, 0);

        // The current listener is kept so onDestroy can put it back. From here on, every data
        // reply from the connection reaches OnVconData.
        mOldVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        // Set before any request is sent, so a fast reply is already parsed as channel info.
        mIsUpdateUI = true;

        //需要重新连接设备
        boolean isStartForConnect = getIntent().getBooleanExtra(DEVICE_START_CONNECT, false);
        // With DEVICE_START_CONNECT, the request waits for OnStatus to report the connected state.
        // Otherwise it is sent straight away.
        if (isStartForConnect) {
            mOnStatusListener = GLVideoConnect.getInstance().mOnStatusListener;
            GLVideoConnect.getInstance().setOnStatusListener(this);
            reconnectDevice();
        } else {
            //获取设备当前通道信息 拿到VConInfo
            String verify = mDeviceInfo.getVerify();
            // pd takes the verify value only when the device password is empty. Otherwise it stays
            // empty and the password is sent on its own.
            String pd = "";
            if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                pd = verify;
            }
            String data = DeviceProtocolUtil.getChannelInfo(pd, mDeviceInfo.getDevicePassword(), mCurrentChannel);
            Log.i(TAG, "initData: ---------->" + data);
            // Starts the base activity's timer. If no reply dismisses the loading dialog first,
            // onTimerFinish treats the request as failed.
            startTimer(12);
            // The byte length is taken from its own getBytes() call, so the count matches the
            // bytes only because both use the same default charset.
            GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), data.getBytes(), data.getBytes().length, mCurrentIndex);
        }
    }
    private void addListener(){
        mEditDeviceNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The placeholder image and hint appear only while the name field is empty.
                if (TextUtils.isEmpty(s.toString())){
                    mEditDeviceNameIv.setVisibility(View.VISIBLE);
                    mEditDeviceNameTv.setVisibility(View.VISIBLE);
                }else {
                    mEditDeviceNameIv.setVisibility(View.GONE);
                    mEditDeviceNameTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: ------->"+s.toString());
            }
        });
    }

    //更新UI
    private void upDateUI() {
        // The flag is cleared first so later replies are not parsed again as channel info. The
        // NullPointerException handler below sets it back.
        mIsUpdateUI = false;
        isUpdating=true;
        try {
            isUpdating=true;
            mCameraInfo = mDeviceInfo.getCameralist().get(mCurrentChannel);
            // The result is discarded. The call still throws if the channel entry or anything
            // along the chain is null, which sends control to the re-request in the catch block.
            mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getModel();

            isTmpPush = mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
            mMotionDetectionBtn.setChecked(mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
            // The toggle only changes mVConInfo. Nothing reaches the device until Save.
            mMotionDetectionBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                    if (mVConInfo == null) {
                        return;
                    }

                    mVConInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
                }
            });

           

            VConInfo.ChannelInfoClass channelInfo = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel);

            mModelTv.setText(channelInfo.getModel());
            mVersionTv.setText(channelInfo.getVersion());
            mTmpMotionSensitivity = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
            // Five device levels fold into three rows. For example, "highest" and "high" both
            // select row 0 and show "High". A level not listed leaves the label and selection
            // unchanged. A null level throws and triggers the re-request below.
            switch (mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel()) {
                //highest（最高灵敏度），high（高），normal（中），low（低），lowest（最低灵敏度）
                case "highest":
                case "high":
                    mSensitivityDialog.setSelection(0);
                    mMotionSensitivityTv.setText("High");
                    break;
                case "normal":
                    mSensitivityDialog.setSelection(1);
                    mMotionSensitivityTv.setText("Medium");
                    break;
                case "low":
                case "lowest":
                    mSensitivityDialog.setSelection(2);
                    mMotionSensitivityTv.setText("Low");
                    break;
            }

            mTmpRecordMode = mVConInfo.getIPCam().getRecordManager().getMode();
            Log.i(TAG, "updateUI: --------->" + mTmpRecordMode);
            // Only "motion" and "none" are shown. Any other mode leaves the label empty and keeps
            // the dialog's selection as it was.
            switch (mVConInfo.getIPCam().getRecordManager().getMode()) {
                case "motion":
                    mRecordModeDialog.setSelection(0);
                    mRecordSettingsTv.setText("Motion");
                    break;
                case "none":
                    mRecordModeDialog.setSelection(1);
                    mRecordSettingsTv.setText("None");
                    break;
                    default:
                        break;
            }

            String version = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion();
            String magicNumber = mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getFWMagic();
            // Sends the channel's version, ODM number, serial number, firmware magic and the app
            // version code as a string. The reply decides whether an update is offered.
            DeviceController.checkFirmware(version, mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getOdmNum(),
                mVConInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getSerialNum(), magicNumber,
                AppVersionUtil.getAppVersionCode(GateWayChannelSettingsActivity.this) + "", new JAResultListener<Integer, String>() {
                    @Override
                    public void onResultBack(Integer integer, String s, int code, String errorMsg) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty reply, or one without "http", means no update. On this
                                // path the loading dialog is dismissed only here.
                                if (TextUtils.isEmpty(s)) {
                                    mIsFirmwareUpdate = false;
                                } else {
                                    if (s.contains("http")) {
                                        mIsFirmwareUpdate = true;
                                    } else {
                                        mIsFirmwareUpdate = false;
                                    }
                                }
                                mLoadingDialog.dismiss();
                            }
                        });

                    }
                });
            //门铃
            if (((mVConInfo.getIPCam().getDoorbellManager()) != null) && (mVConInfo.getIPCam().getDoorbellManager().getBellType() != null)) {
                Log.d(TAG, "updateUI: ---->bellenable:" + mVConInfo.getIPCam().getDoorbellManager().isBellEnabled());
                isDoorbellBell = mVConInfo.getIPCam().getDoorbellManager().isBellEnabled();
                mDoorbellSwitchBtn.setChecked(mVConInfo.getIPCam().getDoorbellManager().isBellEnabled());
                if (isDoorbellBell) {
                    mDoorbellTypeLl.setVisibility(View.VISIBLE);
                    // "digtial" is the type string read from the device and written by the type
                    // dialog. Only that type shows the duration row.
                    if ("digtial".equals(mVConInfo.getIPCam().getDoorbellManager().getBellType())) {
                        mDoorbellTimeLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDoorbellTimeLl.setVisibility(View.GONE);
                    mDoorbellTypeLl.setVisibility(View.GONE);
                }

                mDoorbellSwitchBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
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
                    }
                });

                mTmpBellType = mVConInfo.getIPCam().getDoorbellManager().getBellType();
                //首字母大写
                if (Character.isUpperCase(mTmpBellType.charAt(0))) {
                    mDoorbellTypeTv.setText(mTmpBellType);
                } else {
                    mDoorbellTypeTv.setText(Character.toUpperCase(mTmpBellType.charAt(0)) + mTmpBellType.substring(1));
                }

                // The duration is kept in milliseconds. Integer division gives whole seconds on
                // screen: 3000 shows "3 Seconds" and 2500 shows "2 Seconds".
                mTmpBellDuration = mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime();
                mDoorbellTimeTv.setText(mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime() / 1000 + " Seconds");


                // This build flag decides visibility. That visibility then decides whether
                // sendVCon sends doorbell fields and whether exit() compares them.
                if (BuildConfig.IS30) {
                    mDoorbellBgLl.setVisibility(View.VISIBLE);
                } else {
                    mDoorbellBgLl.setVisibility(View.GONE);
                }
            } else {
                mDoorbellBgLl.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            mIsUpdateUI = true;
            String verify = mDeviceInfo.getVerify();
            String pd = "";
            if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                pd = verify;
            }
            String data = DeviceProtocolUtil.getChannelInfo(pd, mDeviceInfo.getDevicePassword(), mCurrentChannel);
            Log.i(TAG, "initData: ---------->" + data);
            startTimer(12);
            GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), data.getBytes(), data.getBytes().length, mCurrentIndex);
        }
        isUpdating=false;
    }

    /**
     * 设置移动监测灵敏度
     */
    @OnClick(R.id.motion_sensitivity_RL)
    void onClickMotionSensitivity(View view) {
        // Records which dialog is open, because both route their clicks to onItemClick.
        mSelectDialogValue = mDialogSelect[0];
        // The tag check stops a second copy of the dialog from being shown by a quick double tap.
        if (getSupportFragmentManager().findFragmentByTag("SensitivityDialog") == null) {
            mSensitivityDialog.show(getSupportFragmentManager(), "SensitivityDialog");
        }
    }

    /**
     * 设置录制模式
     */
    @OnClick(R.id.record_mode_RL)
    void onClickRecordMode(View view) {
        mSelectDialogValue = mDialogSelect[1];
        if (getSupportFragmentManager().findFragmentByTag("RecordModeDialog") == null) {
            mRecordModeDialog.show(getSupportFragmentManager(), "RecordModeDialog");
        }
    }

    @OnClick(R.id.title_right2_fl)
    void onClickSave(View v) {
        if (mVConInfo == null) {
            return;
        }

        final String currentNickName = mEditDeviceNameEdt.getText().toString();
        mLoadingDialog.show();
        // The rename service is called only for a non-empty, changed name. An empty field keeps
        // the old name and goes to the plain save branch.
        if (!TextUtils.isEmpty(currentNickName) && !currentNickName.equals(mCameraName)) {
            // Names that contain Chinese characters are rejected before any request is made.
            if (RegularUtil.isContainChinese(currentNickName)) {
                showSystemAlertDialog("", getResources().getString(R.string.mty_Input_error));
                mLoadingDialog.dismiss();
                return;
            }
            //修改昵称接口
            DeviceController.modifyCamera(mCacheUser.getAccesstoken(), mCameraInfo.getCamera_id(),
                    currentNickName, mCameraInfo.getRemark(), new JAResultListener<Integer, List<CameraInfo>>() {
                        @Override
                        public void onResultBack(Integer integer, List<CameraInfo> cameraInfoList, int code, String errorMsg) {
                            if (integer == 1) {
                                // Listeners of the subject are told the new name before the device
                                // save starts.
                                GWChannelNameSubject.getInstance().notify(currentNickName);
                                sendVCon();
                            } else {
                                mLoadingDialog.dismiss();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        NetworkStateManager.State nowState = MyApplication.getInstance().getNetworkState();
                                        // When the network is missing or poor, the network message
                                        // replaces the generic failure toast.
                                        if (nowState == NetworkStateManager.State.NO_NETWORK || nowState == NetworkStateManager.State.POOR_NETWORK) {
                                            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                                            return;
                                        }
                                        JAToast.show(GateWayChannelSettingsActivity.this, "Update NickName Fail!");
                                    }
                                });
                            }
                        }
                    });

        } else {
            // The 2000 ms delay comes before the network check and the send. Only NO_NETWORK stops
            // the save here, while a poor network still sends.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                        mLoadingDialog.dismiss();
                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                        return;
                    }
                    sendVCon();
                }
            }, 2000);

        }

    }

    private void sendVCon() {
        //保存设置

        boolean enable = true;
        String sensitivity = "";
        String mode = "";


        // Reads the required settings. Any exception aborts the save with a failure dialog, and
        // the loading dialog is dismissed on the UI thread.
        try {
            enable = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
            sensitivity = mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
            mode = mVConInfo.getIPCam().getRecordManager().getMode();
        }catch (Exception e){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                    showSystemAlertDialog("","Failed to save.");
                }
            });
            return;
        }



        //读门铃设置，没有就使用默认值

        boolean bellEnabled = false;
        String bellType = "none";
        long digtialCtlTime = 0;
        VConInfo.DoorbellManagerClass doorbellSetting = mVConInfo.getIPCam().getDoorbellManager();
        if(doorbellSetting!=null&&doorbellSetting.getBellType()!=null){
            try {
                bellEnabled = doorbellSetting.isBellEnabled();
                bellType = doorbellSetting.getBellType();
                digtialCtlTime = doorbellSetting.getDigtialCtlTime();
            }catch (Exception e){
            }
        }


        String verify = mDeviceInfo.getVerify();
        String pd = "";
        if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
            pd = verify;
        }
        // The command is built with doorbell fields first. It is rebuilt without them when the
        // doorbell section is hidden, so a hidden section never sends doorbell values.
        String vCon = DeviceProtocolUtil.setChannelInfo(mCurrentChannel, enable, sensitivity,
            mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled(), mode, bellEnabled, bellType, digtialCtlTime, pd,
            mDeviceInfo.getDevicePassword());
        if (mDoorbellBgLl.getVisibility() != View.VISIBLE) {
            //门铃设置块不显示时，不带门铃参数
            vCon = DeviceProtocolUtil.setChannelInfo(mCurrentChannel, enable, sensitivity,
                mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled(), mode, pd, mDeviceInfo.getDevicePassword());
        }
        Log.i(TAG, "sendVCon: ---------->" + vCon);
        // mIsUpdateUI is false by now, so the reply is only checked for "success" or "fail".
        startTimer(12);
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(),
            vCon.getBytes(), vCon.getBytes().length, mCurrentIndex);
    }

    @Override
    public void onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled();
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // A dismissed loading dialog means no timeout is needed. The settings stay hidden if no
        // channel info was ever loaded.
        stopTimer();

        if (mVConInfo == null) {
            mSettingItemSv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();

        // The timer can fire after the user has left, so a finishing activity shows nothing.
        if(isFinishing()){
            return;
        }

        try {
            dismissLoadingDialog();
            NetworkStateManager.State nowState = MyApplication.getInstance().getNetworkState();
            // A timeout only shows a message on a missing or poor network. On a good network it
            // just dismisses the loading dialog.
            if (nowState == NetworkStateManager.State.NO_NETWORK || nowState == NetworkStateManager.State.POOR_NETWORK) {
                if(!isFinishing()) {

                    showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                }
                // Without loaded data there is nothing valid to edit or delete, so both areas are
                // hidden.
                if (mVConInfo == null) {
                    mSettingItemSv.setVisibility(View.INVISIBLE);
                    mChannelDeleteLl.setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e){

        }
    }

    @Override
    public void OnVconData(int ErrorID, byte[] data, String title) {
        final String tempVCon;
        try {
            // The reply is decoded as UTF-8. An empty string is dropped before any handling.
            tempVCon = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(tempVCon)) {
            return;
        }
        Log.i(TAG, "OnVconData: ---------->" + tempVCon);

        if (mIsUpdateUI) {
            try {
                //解析 给UI更新
                mVConInfo = JAGson.getInstance().fromJson(tempVCon, VConInfo.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        upDateUI();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Every non-empty reply, including the channel-info reply, is searched for "success" and
        // "fail" as plain substrings. A reply with neither only dismisses the loading dialog.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                if (tempVCon.contains("success")) {
                    if (mIsDeleteChannel) {
                        // The listener gets the connect tag and the zero-based channel so other
                        // screens can drop that channel.
                        UpdateDeviceEvent.DeleteChannelListener listener = UpdateDeviceEvent.getInstance().getDeleteChannelListener();
                        if (listener != null) {
                            listener.deleteChannelCallBack(mDeviceInfo.getConnectTag(), mCurrentChannel);
                        }
                        com.app.jalibrary.ui.widget.JAToast.show(GateWayChannelSettingsActivity.this, "Delete Success!");
                    } else {
                        com.app.jalibrary.ui.widget.JAToast.show(GateWayChannelSettingsActivity.this, getResources().getString(R.string.mty_Save_DeviceInfo_Success));
                    }
                    Intent intent = new Intent(GateWayChannelSettingsActivity.this, MTY_MainActivity.class);
                    // CLEAR_TOP returns to an existing main activity and closes the activities
                    // stacked above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (tempVCon.contains("fail")) {
                    if (mIsDeleteChannel) {
                        // Cleared so a later save reply is not reported as a delete.
                        mIsDeleteChannel = false;
                        com.app.jalibrary.ui.widget.JAToast.show(GateWayChannelSettingsActivity.this, "Delete Fail!");
                    } else {
                        com.app.jalibrary.ui.widget.JAToast.show(GateWayChannelSettingsActivity.this, "Save Device Info Fail!");
                    }
                }
            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mVConInfo == null) {
            return;
        }

        // Positions match the rows set in initView. For sensitivity, 0 writes "highest", 1 writes
        // "normal" and 2 writes "lowest".
        if (mSelectDialogValue == mDialogSelect[0]) { // 灵敏度
            switch (position) {

                case 0: // high
                    mSensitivityDialog.setSelection(0);
                    mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel("highest");
                    mMotionSensitivityTv.setText("High");
                    break;
                case 1: // Medium
                    mSensitivityDialog.setSelection(1);
                    mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel("normal");
                    mMotionSensitivityTv.setText("Medium");
                    break;

                case 2: // Low
                    mSensitivityDialog.setSelection(2);
                    mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel("lowest");
                    mMotionSensitivityTv.setText("Low");
                    break;
            }
        } else if (mSelectDialogValue == mDialogSelect[1]) { // 录制模式
            // Record mode row 0 writes "motion" and row 1 writes "none". Other positions are
            // ignored.
            switch (position) {
                case 0: // Motion
                    mRecordModeDialog.setSelection(0);
                    mVConInfo.getIPCam().getRecordManager().setMode("motion");
                    mRecordSettingsTv.setText("Motion");
                    break;
                case 1: // None
                    mRecordModeDialog.setSelection(1);
                    mVConInfo.getIPCam().getRecordManager().setMode("none");
                    mRecordSettingsTv.setText("None");

                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * 更新固件
     */
    @OnClick(R.id.firmware_update_RL)
    void onClickUpdate(View v) {
        if (mVConInfo == null) {
            return;
        }
        // The offer depends on mIsFirmwareUpdate, which stays false until the firmware check in
        // upDateUI has answered.
        if (mIsFirmwareUpdate) {
            showSystemAlertDialog("", "Found a new version.", "Cancel", "Update", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int which) {
                    // The update is sent on BUTTON_NEGATIVE. onClickDelete and exit() also use
                    // this value to confirm their action.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                            return;
                        }
                        mLoadingDialog.show();
                        String verify = mDeviceInfo.getVerify();
                        String pd = "";
                        if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                            pd = verify;
                        }
                        // The channel index is sent as a decimal string. For example, channel 0 is
                        // sent as "0".
                        String data = DeviceProtocolUtil.updateChannel(mCurrentChannel + "", pd, mDeviceInfo.getDevicePassword());
                        Log.i(TAG, "onClickDeviceUpdate: ---------------" + data);
                        startTimer(12);
                        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), data.getBytes(),
                            data.getBytes().length, mCurrentIndex);
                    }

                }
            });
        } else {
            showSystemAlertDialog("", "Is already up to date");
        }
    }


    @OnClick(R.id.title_back_iv)
    void onClickBack(View v) {
        exit();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // Each check compares a loaded snapshot with the live value. If an exception occurs, for
        // example when mVConInfo is null, it stops the checks but keeps any change already found.
        boolean isModify = false;
        try {
            if (!mTmpDeviceName.equals(mEditDeviceNameEdt.getText().toString())) {
                isModify = true;
            }
            if (isTmpPush != mVConInfo.getIPCam().getAlarmSetting().isMessagePushEnabled()) {
                isModify = true;
            }
            if (!mTmpMotionSensitivity.equals(mVConInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel())) {
                isModify = true;
            }
            if (!mTmpRecordMode.equals(mVConInfo.getIPCam().getRecordManager().getMode())) {
                isModify = true;
            }
            // Doorbell values count only when the section is visible, which matches what sendVCon
            // would save.
            if (mDoorbellBgLl.getVisibility() == View.VISIBLE) {
                if (isDoorbellBell != mVConInfo.getIPCam().getDoorbellManager().isBellEnabled()) {
                    isModify = true;
                }
                if (!mTmpBellType.equals(mVConInfo.getIPCam().getDoorbellManager().getBellType())) {
                    isModify = true;
                }
                if (mTmpBellDuration != mVConInfo.getIPCam().getDoorbellManager().getDigtialCtlTime()) {
                    isModify = true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        Log.i(TAG, "exit: ------>" + mTmpDeviceName + "\t" + isTmpPush + "\t" + mTmpMotionSensitivity
            + "\t" + mTmpRecordMode + "\t" + isDoorbellBell + "\t" + mTmpBellType + "\t" + mTmpBellDuration);
        if (isModify) {
            // Confirming, which is reported as BUTTON_NEGATIVE, leaves without saving. The other
            // button keeps the screen open.
            showSystemAlertDialog("Tips", "The edit was not saved, do you still want to exit?", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        GateWayChannelSettingsActivity.this.finish();
                    }
                }
            });
        } else {
            GateWayChannelSettingsActivity.this.finish();
        }
    }

    @OnClick(R.id.channel_delete_ll)
    void onClickDelete(View v) {
        if (mVConInfo == null) {
            return;
        }
        // The channel is shown counting from 1. For example, mCurrentChannel 0 is shown as "Remove
        // Channel 1?".
        showSystemAlertDialog("Are you sure?", "Remove Channel "+(mCurrentChannel+1)+"?", "Cancel", "Delete", new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    mLoadingDialog.show();
                    // The loading dialog is shown before the network check, so the no-network path
                    // has to dismiss it again.
                    if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                        mLoadingDialog.dismiss();
                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                        return;
                    }
                    Log.d(TAG, "onClick: --->"+(mCurrentChannel+1));
                    //修改昵称
                    DeviceController.modifyCamera(mCacheUser.getAccesstoken(), mCameraInfo.getCamera_id(),
                            mDeviceInfo.getNickname()+":"+(mCurrentChannel+1), mCameraInfo.getRemark(), new JAResultListener<Integer, List<CameraInfo>>() {
                                @Override
                                public void onResultBack(Integer integer, List<CameraInfo> cameraInfoList, int i, String s) {
                                    if (integer == 1) {
                                        String verify = mDeviceInfo.getVerify();
                                        String pd = "";
                                        if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                                            pd = verify;
                                        }
                                        //发送删除通道命令
                                        String data = com.lordara.connect.utils.DeviceProtocolUtil.deleteChannel(mCurrentChannel + "", pd, mDeviceInfo.getDevicePassword());
                                        Log.i(TAG, "onClick: -------->" + data);
                                        // Set before sending. The reply handler reads it on the UI
                                        // thread to choose the delete messages.
                                        mIsDeleteChannel = true;
                                        startTimer(12);
                                        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(),
                                                data.getBytes(), data.getBytes().length, mCurrentIndex);
                                    } else {
                                        // Any failure of the server rename shows the network
                                        // message, whatever the actual cause was.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.dismiss();
                                                MyApplication.getInstance().getNetworkState();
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

    @OnClick(R.id.mty_doorbell_type_ll)
    void onClickDoorbellType(View view) {
        // The shared list dialog is created once and cleared on each use, so its contents depend
        // on which row was tapped.
        initDialogList();
        mDialogList.clearAdapter();
        mDialogList.addContentItem("Mechanical");
        mDialogList.addContentItem("Digital");
        mDialogList.addContentItem("None");
        mDialogList.show(this.getSupportFragmentManager(), TAG);
    }

    @OnClick(R.id.mty_doorbell_time_ll)
    void onClickDoorbellTime(View view) {
        initDialogList();
        mDialogList.clearAdapter();
        // Adds ten rows from 1 to 10 seconds, each tagged with its number. The handler's default
        // branch turns that tag into milliseconds.
        for (int i = 1; i <= 10; i++) {
            mDialogList.addContentItem("" + i, i + " Seconds", "" + i);

        }
        mDialogList.show(this.getSupportFragmentManager(), TAG);
    }

    private ListDialogFragment mDialogList;

    /**
     * A single dialog and listener handle both lists. Type rows are recognised by their tag, and
     * any other tag is treated as a duration.
     */
    private void initDialogList() {
        if (mDialogList != null) {
            return;
        }
        mDialogList = new ListDialogFragment();
        mDialogList.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View item, String tag, int position) {
                Log.d(TAG, "onItemDialogFragment: ------>" + tag);
                switch (tag) {
                    case "Mechanical":
                        mDoorbellTimeLl.setVisibility(View.GONE);
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("mechanical");
                        mDoorbellTypeTv.setText("Mechanical");
                        break;
                    case "Digital":
                        mDoorbellTimeLl.setVisibility(View.VISIBLE);
                        // Writes the same "digtial" spelling that upDateUI checks to show the
                        // duration row.
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("digtial");
                        mDoorbellTypeTv.setText("Digital");
                        break;
                    case "None":
                        mDoorbellTimeLl.setVisibility(View.GONE);
                        mVConInfo.getIPCam().getDoorbellManager().setBellType("none");
                        mDoorbellTypeTv.setText("None");
                        break;
                    default:
                        // 时长选项，单位秒
                        mDoorbellTimeTv.setText(tag + " Seconds");
                        // Seconds are converted to milliseconds. For example, tag "4" stores 4000.
                        int time = Integer.valueOf(tag) * 1000;
                        mVConInfo.getIPCam().getDoorbellManager().setDigtialCtlTime(time);
                        break;
                }
            }
        });
    }

    /**
     * 重连设备
     */
    private void reconnectDevice() {
        String host = GLVideoConnect.getInstance().GetConnect(mDeviceInfo.getConnectTag());
        // When GetConnect returns "-1", the connect tag itself is used as the host.
        if (host.equals("-1")) {
            host = mDeviceInfo.getConnectTag();
        }
        GLVideoConnect.getInstance().Connect(host, mDeviceInfo.getConnectTag(), mDeviceInfo.getVerify(), mCurrentIndex);
    }

    @Override
    public void OnStatus(long lhandle, int iStatus, int Device, int CurrentConnect, String sdate) {
        Log.i(TAG, "OnStatus: ------->" + iStatus + "---->" + Device + "--->" + CurrentConnect + "--->" + sdate);
        // Only status 6 starts the channel-info request, with the same password rule and timer as
        // initData. Every other status is only logged.
        switch (iStatus) {
            // 状态为6时获取通道信息
            case 6:
                String verify = mDeviceInfo.getVerify();
                String pd = "";
                if (TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                    pd = verify;
                }
                String data = DeviceProtocolUtil.getChannelInfo(pd, mDeviceInfo.getDevicePassword(), mCurrentChannel);
                Log.i(TAG, "initData: ---------->" + data);
                startTimer(12);
                GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), data.getBytes(), data.getBytes().length, mCurrentIndex);
                break;
        }
    }
}
