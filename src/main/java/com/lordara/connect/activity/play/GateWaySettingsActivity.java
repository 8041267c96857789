/*
 * Shows and edits the settings of a gateway device over the shared GLVideoConnect link. initData
 * takes over the global data listener, and the status listener too when launched with DEVICE_FROM.
 * It then sends a JSON info query, parses the reply into mVConInfo and fills the name, firmware,
 * channel and microSD card views. OnVconData routes each reply by flags: mIsUpdateUI for the info
 * reply, isFormat and mIsWaitingFormat for card formatting, isSaveData for a save, and otherwise
 * as a firmware upgrade result. Saving renames the device on the server through DeviceController
 * before sending mVConInfo back with Method "set", and onDestroy restores the taken-over listeners
 * and ends the format polling thread.
 */
package com.lordara.connect.activity.play;

import android.annotation.SuppressLint;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.dialog.JALoadingDialog;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.app.jalibrary.utils.RegularUtil;
import com.google.gson.Gson;
import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.dialog.JAAlertDialog;
import com.lordara.connect.vrcam.event.UpdateDeviceEvent;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.GWDeviceNameSubject;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.AppVersionUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

public class GateWaySettingsActivity extends BaseActivity implements OnVconDataListener, OnStatusListener, UpdateDeviceEvent.DeleteChannelListener {
    private static final String TAG = "GateWaySettingsActivity";
    private static final String TESTJSON = "{\n   \"Method\":\"get\",\n   \"IPCam\":{\n           \"DeviceInfo\":{\"FWVersion\":\"2.0.2.0\"},\n           \"TfcardManager\":{\n                       \"Status\":\"ok\",\n                       \"TotalSpacesize\":\"14789\",\n                       \"LeaveSpacesize\":\"268\"\n                       },\n           \"ChannelManager\":{\n                       \"enableChannel\":\"2\"\n                       }\n       },\n   \"Authorization\":{\n           \"Verify\":\"\",\n           \"username\":\"\",\n           \"password\":\"\"\n       }\n}";
    /**
     * Message codes for mHandler: UPDATE_UI runs updateUI, and TFCARD_FORMAT dismisses the loading
     * dialog and closes the screen.
     */
    private static final int UPDATE_UI = 0;
    private static final int TFCARD_FORMAT = 1;
    /**
     * Intent extra keys. DEVICE_INFO carries the serialized DeviceInfo, which is also passed on to
     * the channel and battery screens. DEVICE_FROM set to true makes initData reconnect first and
     * wait for a status event before querying.
     */
    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_FROM = "device_from";
    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRightFl;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRightTv;
    @BindView(R.id.device_nick_name_edt)
    EditText mDeviceNameEdt;
    @BindView(R.id.setting_item_sv)
    ScrollView mSettingItemSv;
    @BindView(R.id.device_model_tv)
    TextView mDeviceModelTv;
    @BindView(R.id.device_version_tv)
    TextView mDeviceVersionTv;
    @BindView(R.id.mty_DoorbellRingEnabled_rl)
    RelativeLayout mDoorbellRingRl;
    @BindView(R.id.mty_DoorbellRingEnabled_toggleBtn)
    JAToggleButton mDoorbellRingTBtn;
    @BindView(R.id.format_ll)
    LinearLayout mFormatLl;
    @BindView(R.id.format_tv)
    TextView mFormatTv;
    @BindView(R.id.format_content_tv)
    TextView mFormatContentTv;
    @BindView(R.id.tfCard_available_or_space_total_tv)
    TextView mTFCardSpaceTv;
    @BindView(R.id.tfCard_state_tv)
    TextView mTFCardStateTv;
    @BindView(R.id.tfCard_format_ll)
    LinearLayout mFormatBgLl;
    @BindView(R.id.tfCard_format_tv)
    TextView mTFCardFormatTv;
    /**
     * Index 0 to 3 matches the same channel across all three lists, and updateUI and
     * deleteChannelCallBack index them by zero-based channel number.
     */
    @BindViews({R.id.channel_one_iv, R.id.channel_two_iv, R.id.channel_three_iv, R.id.channel_four_iv})
    List<ImageView> mChannelIvList;
    @BindViews({R.id.channel_one_tv, R.id.channel_two_tv, R.id.channel_three_tv, R.id.channel_four_tv})
    List<TextView> mChannelTvList;
    @BindViews({R.id.channel_one_ll, R.id.channel_two_ll, R.id.channel_three_ll, R.id.channel_four_ll})
    List<LinearLayout> mChannelList;

    private CacheUser mCacheUser;
    private List<DeviceInfo> mDeviceList;
    private DeviceInfo mDeviceInfo;
    private JAAlertDialog mDialog;
    private JALoadingDialog mLoadingDialog;
    /**
     * mIsUpdateUI is true while the next reply is expected to be the device info.
     * mIsFirmwareUpdate holds the outcome of the firmware check in updateUI and decides what the
     * firmware item offers.
     */
    private boolean mIsUpdateUI, mIsFirmwareUpdate;
    /**
     * Written by the calling thread and read by the polling thread in checkTFStatus, hence
     * volatile; true makes that loop exit within about one sleep period.
     */
    private volatile boolean mIsOver;
    private DecimalFormat mDecimalFormat;
    /**
     * The polling thread only sends a new card query while this is true and clears it on each
     * send, so at most one query is outstanding until handleTFCardFormat sets it again.
     */
    private volatile boolean mHasResponse; //记录是否有响应
    /**
     * Parsed device reply; it stays null until an info reply has been parsed, and most click
     * handlers return early while it is null.
     */
    private VConInfo mVConInfo;
    /**
     * Never changed in this class, so 0 is the channel index passed to every SendData, Connect and
     * DisConnect call here.
     */
    private int mCurrentIndex = 0;
    /**
     * Set only when the info reply text contains "DoorbellRingEnabled"; updateUI then shows the
     * doorbell ring toggle.
     */
    private boolean isHasDoorbellRing = false;
    private int mEnableChannel;
    /**
     * Name shown after the last UI fill; exit compares the field against it to detect an unsaved
     * edit, so while it is still empty any text in the field counts as modified.
     */
    private String mTmpDeviceName = "";
    private ConnectivityManager mConnectivityManager;

    /**
     * Created on the thread that constructs the activity, so callbacks that post here get their UI
     * work run on the main thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATE_UI:
                    updateUI();

                    break;
                case TFCARD_FORMAT:
                    mLoadingDialog.dismiss();

                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_device_settings_nvr);

        ButterKnife.bind(this);

        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        mCacheUser = CacheUser.getInstance(this);

        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        // Setting mIsOver stops the card polling loop, which otherwise keeps sending queries after
        // the screen is gone.
        super.onDestroy();
        
        mIsOver = true;

        stopTimer();

        // The previous data listener is always restored. The status listener is restored only
        // while this activity is still the registered one.
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVconDataListener;

        if (GLVideoConnect.getInstance().mOnStatusListener == this) {
            GLVideoConnect.getInstance().mOnStatusListener = mOnStatusListener;
        }
    }

    /**
     * 断开连接
     */
    private void disconnectDevice() {
        String tag = GLVideoConnect.getInstance().GetConnect(mDeviceInfo.getConnectTag());

        if (tag.equals("-1")) {
            tag = mDeviceInfo.getConnectTag();
        }

        GLVideoConnect.getInstance().DisConnect(tag, mCurrentIndex);
    }

    /**
     * The loading dialog is shown here and stays up until updateUI, the timer or a failure path
     * dismisses it; the text watcher only logs.
     */
    private void initView(){
        mTitleTv.setTextColor(getResources().getColor(R.color.black));
        mTitleTv.setText(getResources().getString(R.string.mty_device_setup));

        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(getResources().getString(R.string.mty_save));

        mTitleRightTv.setTextColor(getResources().getColor(R.color.black));

        mTitleBackIv.setImageResource(R.mipmap.icon_back_black);

        mLoadingDialog = new JALoadingDialog(this);
        mLoadingDialog.show();

        mDeviceNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: ------>" + mDeviceInfo.getNickname());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private Gson mGson;
    /**
     * Listeners registered before this screen opened; onDestroy puts them back. mOnStatusListener
     * stays null unless DEVICE_FROM was set.
     */
    private OnVconDataListener mOldVconDataListener;
    private OnStatusListener mOnStatusListener;

    /**
     * Two start paths: with DEVICE_FROM the query waits for a status event after reconnecting (see
     * OnStatus), otherwise it is sent at once on the existing connection.
     */
    private void initData(){
        mGson = JAGson.getInstance();

        /*
         保存了之前的值，退出界面时还原其值
         */
        mOldVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;

        GLVideoConnect.getInstance().mOnVconDataListener = this;

        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        // Set before any request is sent, so a fast reply is already parsed as device info.
        // updateUI clears the flag.
        mIsUpdateUI = true;

        if(getIntent().getBooleanExtra(DEVICE_FROM, false)){
            mOnStatusListener = GLVideoConnect.getInstance().mOnStatusListener;

            GLVideoConnect.getInstance().mOnStatusListener = this;

            reconnectDisplay();
        }else{
            String verify = mDeviceInfo.getVerify();
            // The verify value is sent only when the device password is empty; with a password
            // set, an empty verify goes with it.
            String nvrMsg = DeviceProtocolUtil.getGWDeviceInfo(TextUtils.isEmpty(mDeviceInfo.getDevicePassword()) ? verify : "", mDeviceInfo.getDevicePassword());
            Log.i(TAG, "OnStatus: ---------->"+nvrMsg);
            // Arms the base-class timer before sending; if no reply ends it, onTimerFinish
            // dismisses the loading dialog.
            startTimer(12);
            GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), nvrMsg.getBytes(), nvrMsg.getBytes().length, mCurrentIndex);
        }

    }



    @SuppressLint("StringFormatInvalid")
    private void updateUI() {
        mIsUpdateUI = false;

        try {
            if (null == mVConInfo || null == mVConInfo.getIPCam() ||
                    null == mVConInfo.getIPCam().getChannelManager()){
                JAToast.show(this, getResources().getString(R.string.mty_Update_Failed));

                mLoadingDialog.dismiss();

                return;
            }

            // Channel rows, name, version and model are only filled when the device lists more
            // than one camera. Enabled channels show the camera's name and an arrow; disabled ones
            // are recoloured and labelled with the nickname and the one-based number, e.g. index 2
            // on "Gate" shows "Gate:3".
            if (null != mDeviceInfo.getCameralist() && mDeviceInfo.getCameralist().size() > 1){
                int maxChannel = mVConInfo.getIPCam().getChannelManager().getMaxChannel();

                for (int i = 0; i < maxChannel; i++){
                    //判断i通道是否开启
                    boolean isEnabled = mVConInfo.getIPCam().getChannelInfo().get(i).isEnabled();

                    TextView channelTv = mChannelTvList.get(i);

                    channelTv.setText(mDeviceInfo.getCameralist().get(i).getName());

                    if (isEnabled){
                        ImageView channelIv = mChannelIvList.get(i);

                        channelIv.setImageResource(R.mipmap.icon_next);
                    }else {
                        //1. 修改文字颜色
                        channelTv.setTextColor(getResources().getColor(R.color.vr_cam_theme_color_08));

                        channelTv.setText(mDeviceInfo.getNickname() + ":" + (i + 1));
                    }
                }

                mDeviceNameEdt.setText(mDeviceInfo.getNickname());

                mTmpDeviceName = mDeviceNameEdt.getText().toString();

                mDeviceVersionTv.setText(mVConInfo.getIPCam().getDeviceInfo().getFWVersion());
                mDeviceModelTv.setText(mVConInfo.getIPCam().getDeviceInfo().getModel());
            }

            // An empty status is treated like no card. A null status makes the string switch throw
            // NullPointerException, which lands in the catch below.
            String status = mVConInfo.getIPCam().getTfcardManager().getStatus();

            Log.d(TAG, "updateUI: ------->" + status);

            //初始化TF卡的状态
            switch (status){
                case "no_tfcard":
                case "":
                    //2. TF卡状态为No TF Card，且不能点击Format按钮
                    mTFCardStateTv.setText("No microSD Card");

                    mFormatTv.setTextColor(getResources().getColor(R.color.sys_text_gray));
                    mTFCardFormatTv.setTextColor(getResources().getColor(R.color.sys_text_gray));

                    mFormatBgLl.setBackgroundColor(getResources().getColor(R.color.sys_divider));
                    break;
                case "ok":
                    //3. TF卡状态为Formated，且能点击Format
                    String totalSpacesize = mVConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
                    String leaveSpacesize = mVConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();

                    mTFCardStateTv.setText("Formatted");

                    //3.1 TF卡剩余空间/总空间大小
                    if (!TextUtils.isEmpty(totalSpacesize) && !TextUtils.isEmpty(leaveSpacesize)){
                        mTFCardSpaceTv.setText(getTotalOrLeave(totalSpacesize, leaveSpacesize));
                    }

                    break;
                case "formatting":
                    //4. TF卡状态为Formatting
                    mTFCardStateTv.setText("Formatting");

                    break;
                case "already_format":
                    //5. TF卡状态为Already format
                    mTFCardStateTv.setText("Already Format");

                    break;
                case "exception":
                    //6. TF卡状态为Exception
                    mTFCardStateTv.setText("Exception");

                    break;
                default:
                    break;
            }

            if (isHasDoorbellRing){ //7. 声音提示设置
                mDoorbellRingRl.setVisibility(View.VISIBLE);

                mDoorbellRingTBtn.setChecked(mVConInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled());

                // The toggle only edits mVConInfo in memory; the change reaches the device when
                // saveData sends the whole object.
                mDoorbellRingTBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked) {
                        mVConInfo.getIPCam().getPromptSounds().setDoorbellRingEnabled(isChecked);
                    }
                });
            }else{
                mDoorbellRingRl.setVisibility(View.GONE);
            }

            // The result comes back through a callback, so the answer is posted to mHandler. A URL
            // containing "http" marks an available update and anything else means none. On this
            // path the loading dialog closes only when the check answers.
            DeviceController.checkFirmware(mVConInfo.getIPCam().getDeviceInfo().getFWVersion(),
                    mVConInfo.getIPCam().getDeviceInfo().getOEMNumber(),
                    mVConInfo.getIPCam().getDeviceInfo().getID(),
                    mVConInfo.getIPCam().getDeviceInfo().getFWMagic(),
                    AppVersionUtil.getAppVersionCode(this) + "",
                    new JAResultListener<Integer, String>() {
                        @Override
                        public void onResultBack(Integer result, String url, int dataCount, String errorMsg) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(TextUtils.isEmpty(url)){
                                        mIsFirmwareUpdate = false;
                                    }else if(url.contains("http")){
                                        mIsFirmwareUpdate = true;
                                    }else{
                                        mIsFirmwareUpdate = false;
                                    }

                                    if (isFinishing()){
                                        return;
                                    }

                                    mLoadingDialog.dismiss();

                                    NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

                                    if (networkState == NetworkStateManager.State.NO_NETWORK ||
                                            networkState == NetworkStateManager.State.POOR_NETWORK){
                                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor),
                                                "", "OK", false);
                                    }
                                }
                            });
                        }
                    });
        } catch (NullPointerException e){
            JAToast.show(this, getResources().getString(R.string.mty_Update_Failed));

            mLoadingDialog.dismiss();

            NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

            if (networkState == NetworkStateManager.State.NO_NETWORK ||
                    networkState == NetworkStateManager.State.POOR_NETWORK){
                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            }
        }
    }

    /**
     * 设备是否正在升级
     * @return
     */
    private boolean isDeviceUpdatting() {
        // Only "downloading_fireware" and "upgrading_device" count as updating; every other value,
        // known or not, returns false.
        String status = mVConInfo.getIPCam().getSystemOperation()
                .getUpgradeStatus()
                .getStatus();

        switch (status) {
            case "downloading_fireware":
            case "upgrading_device":
                return true;
            case "completed":
            case "not_init":
            default:
                return false;
        }
    }

    /**
     * Focuses the name field, moves the cursor past the last character and toggles the soft
     * keyboard.
     */
    @OnClick(2131231550)
    void onClickPen(View view){
        mDeviceNameEdt.requestFocus();

        //设置光标置于文字之后
        mDeviceNameEdt.setSelection(mDeviceNameEdt.getText().length());

        //显示输入法弹窗
        InputMethodManager inputMethodManager = (InputMethodManager) mDeviceNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.title_back_iv)
    void onClickBack(View view){
        exit();
    }

    /**
     * Any exception while comparing leaves isModified false, so the screen closes without asking.
     * In the dialog only a BUTTON_NEGATIVE result closes the screen; any other result keeps it
     * open.
     */
    private void exit(){
        boolean isModified = false;
        try {
            isModified = !mTmpDeviceName.equals(mDeviceNameEdt.getText().toString());
        } catch (Exception e) {
        }
        //弹出对话框保存
        if (isModified){
            showSystemAlertDialog("Tips",
                    "The edit was not saved, do you still want to exit?",
                    new OnSystemAlertDialogListener() {
                        @Override
                        public void onClick(int which) {
                            if (DialogInterface.BUTTON_NEGATIVE == which) {
                                finish();
                            }
                        }
                    });
        }else{
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * 保存修改
     * @param view
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.title_right2_fl)
    void onClickSave(View view){
        if (null == mVConInfo){
            return;
        }

        String deviceName = mDeviceNameEdt.getText().toString();

        if (RegularUtil.isContainChinese(deviceName)){
            com.app.jalibrary.ui.widget.JAToast.show(this, getResources().getString(R.string.mty_Input_error));

            return;
        }

        if (!TextUtils.isEmpty(deviceName)) {
            showLoadingDialog();

            if (!deviceName.equals(mDeviceInfo.getNickname())) {
                handleNameExists(deviceName, true);
            } else {
                handleNameExists(deviceName, false);
            }
        }
    }

    /**
     * 处理设备名称是否已存在
     * @param deviceName
     * @param isNeedCommit
     */
    private void handleNameExists(final String deviceName, boolean isNeedCommit) {
       if (!isNeedCommit){
           DeviceController.modifyDevice(mCacheUser.getAccesstoken(), mDeviceInfo.getDevice_id(), "admin", "", deviceName, new JAResultListener<Integer, DeviceInfo>() {
               @Override
               public void onResultBack(Integer result, DeviceInfo deviceInfo, int dataCount, String errorMsg) {
                   // Result 1 is success: observers of GWDeviceNameSubject get the new name, then
                   // saveData sends the settings to the device on the main thread.
                   if (result == 1){
                       GWDeviceNameSubject.getInstance().notify(deviceName);

                       mHandler.post(new Runnable() {
                           @Override
                           public void run() {
                               saveData();
                           }
                       });
                   }else{
                       mHandler.post(new Runnable() {
                           @Override
                           public void run() {
                               NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

                               if (networkState == NetworkStateManager.State.NO_NETWORK || networkState == NetworkStateManager.State.POOR_NETWORK){
                                   dismissLoadingDialog();

                                   showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                               }else{
                                   dismissLoadingDialog();

                                   showSystemAlertDialog("", "Modify Failed, Please Try again");
                               }
                           }
                       });
                   }
               }
           });
       }else{
           // mDeviceList persists for the life of the screen, so a second save reuses it without
           // fetching again.
           if (mDeviceList != null) {
               boolean isNameExists = checkDeviceNameExist(deviceName, mDeviceList);

               if (isNameExists){
                   dismissLoadingDialog();

                   showSystemAlertDialog("", "Device name is already exist");

                   return;
               }

               DeviceController.modifyDevice(mCacheUser.getAccesstoken(), mDeviceInfo.getDevice_id(), "admin", "", deviceName, new JAResultListener<Integer, DeviceInfo>() {
                   @Override
                   public void onResultBack(Integer result, DeviceInfo deviceInfo, int dataCount, String errorMsg) {
                       if (result == 1){
                           GWDeviceNameSubject.getInstance().notify(deviceName);

                           mHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   saveData();
                               }
                           });
                       }else{
                           mHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

                                   if (networkState == NetworkStateManager.State.NO_NETWORK || networkState == NetworkStateManager.State.POOR_NETWORK){
                                       dismissLoadingDialog();

                                       showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                                   }else{
                                       dismissLoadingDialog();

                                       showSystemAlertDialog("", "Modify Failed, Please Try again");
                                   }
                               }
                           });
                       }
                   }
               });
           }else{
               DeviceController.getDeviceList(mCacheUser.getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
                   @Override
                   public void onResultBack(Integer result, List<DeviceInfo> deviceList, int dataCount, String errorMsg) {
                       if (result == 1) {
                           // The list is stored before the recursive call so that the next pass
                           // takes the check branch instead of fetching again.
                           mDeviceList = deviceList;

                           //检查设备重名
                           handleNameExists(deviceName, true);
                       } else {
                           dismissLoadingDialog();

                           NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

                           if (networkState == NetworkStateManager.State.NO_NETWORK || networkState == NetworkStateManager.State.POOR_NETWORK){
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                                   }
                               });
                           }else{
                               showSystemAlertDialog("", "Modify Failed, Please Try again");
                           }
                       }
                   }
               });
           }
       }
    }

    /**
     * Set by saveData so that OnVconData reads the next reply as the save result rather than an
     * upgrade result.
     */
    private boolean isSaveData = false;

    /**
     * 保存到设备端
     */
    private void saveData() {
        // Method is switched to "set" only while the message bytes are built and then put back to
        // "get", so only this one message carries "set".
        isSaveData = true;

        mVConInfo.setMethod("set");
        String msg = mGson.toJson(mVConInfo);
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msg.getBytes(), msg.getBytes().length, mCurrentIndex);

        mVConInfo.setMethod("get");
    }

    /**
     * 检查设备名称是否存在
     * @param name
     * @param deviceList
     * @return
     */
    private boolean checkDeviceNameExist(String name, List<DeviceInfo> deviceList){
        // Only devices with share_id 0 count, so shared devices may carry the same name. The match
        // is exact and case-sensitive: renaming to "Porch" is refused if an own device is named
        // "Porch" but allowed for "porch" or for a shared "Porch".
        for (DeviceInfo deviceInfo : deviceList) {
            if (deviceInfo.getShare_id() == 0 && deviceInfo.getNickname().equals(name)){
                return true;
            }
        }

        return false;
    }

    /**
     * "no_tfcard" and "formatting" block the dialog (only the latter shows a toast), and
     * "exception" shows a toast. Any other status, including empty or null, opens the format
     * dialog. Exceptions from missing card data are swallowed, so the click then does nothing.
     */
    @OnClick(R.id.tfCard_format_ll)
    void onClickFormat(View view){
        if (null == mVConInfo){
            return;
        }

        try {
            String status = mVConInfo.getIPCam().getTfcardManager().getStatus();

            if (!TextUtils.isEmpty(status)){
                switch (status) {
                    case "no_tfcard":
                    case "formatting":
                        if ("formatting".equals(status)){
                            JAToast.show(this, "Formatting");
                        }

                        return;
                    case "exception":
                        JAToast.show(this,"Exception");
                        return;
                    default:
                        break;
                }
            }

            showTFCardDialog();
        } catch (Exception e) {
        }
    }

    /**
     * With an update available, a BUTTON_NEGATIVE result sends the upgrade command. The reply
     * reaches the else branch of OnVconData, where "success" shows "Device updating" and closes
     * the screen after 2000 ms.
     */
    @OnClick(R.id.firmware_update_ll)
    void onClickFireWareUpdate(View view){
        if (null == mVConInfo){
            return;
        }

        if (mIsFirmwareUpdate) {
            showSystemAlertDialog("", "Found a new version", "CANCEL", "Update", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int which) {
                    if (DialogInterface.BUTTON_NEGATIVE == which) {
                        mLoadingDialog.show();

                        String verify = mDeviceInfo.getVerify();
                        verify = TextUtils.isEmpty(mDeviceInfo.getDevicePassword()) ? verify : "";
                        //调用固件升级
                        String msg = DeviceProtocolUtil.updateNVR("admin",
                                mDeviceInfo.getDevicePassword(),
                                verify);
                        Log.i(TAG, "onClickDeviceUpdate: ---------------" + msg);
                        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msg.getBytes(), msg.getBytes().length, mCurrentIndex);
                    }
                }
            });
        }else{
            showSystemAlertDialog("", "The device firmware is up-to-date.", "", "OK", null);
        }
    }

    /**
     * 门铃电池管理
     * @param view
     */
    @OnClick(R.id.battery_manager_ll)
    void onClickBattery(View view){
        if (null == mVConInfo){
            return;
        }

        Intent intent = new Intent(this, GWBatteryActivity.class);
        intent.putExtra(DEVICE_INFO, mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 门铃通道一
     * @param view
     */
    @OnClick(R.id.channel_one_ll)
    void onClickChannelOne(View view){
        if (null == mVConInfo){
            return;
        }

        if (!checkChannel(1, view)) {
            return;
        }
        Intent intent = new Intent(this, GateWayChannelSettingsActivity.class);
        intent.putExtra("current_channel", 0);
        intent.putExtra(DEVICE_INFO, mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 门铃通道二
     * @param view
     */
    @OnClick(R.id.channel_two_ll)
    void onClickChannelTwo(View view){
        if (null == mVConInfo){
            return;
        }

        if (!checkChannel(2, view)) {
            return;
        }
        Intent intent = new Intent(this, GateWayChannelSettingsActivity.class);
        intent.putExtra("current_channel", 1);
        intent.putExtra(DEVICE_INFO, mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 门铃通道三
     * @param view
     */
    @OnClick(R.id.channel_three_ll)
    void onClickChannelThree(View view){
        if (null == mVConInfo){
            return;
        }

        if (!checkChannel(3, view)) {
            return;
        }
        Intent intent = new Intent(this, GateWayChannelSettingsActivity.class);
        intent.putExtra("current_channel", 2);
        intent.putExtra(DEVICE_INFO, mDeviceInfo);
        startActivity(intent);
    }

    /**
     * 门铃通道四
     * @param view
     */
    @OnClick(R.id.channel_four_ll)
    void onClickChannelFour(View view){
        if (null == mVConInfo){
            return;
        }

        if (!checkChannel(4, view)) {
            return;
        }
        Intent intent = new Intent(this, GateWayChannelSettingsActivity.class);
        intent.putExtra("current_channel", 3);
        intent.putExtra(DEVICE_INFO, mDeviceInfo);
        startActivity(intent);
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();

        stopTimer();

        if (null == mVConInfo){
            mSettingItemSv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();

        dismissLoadingDialog();

        NetworkStateManager.State networkState = MyApplication.getInstance().getNetworkState();

        if (networkState == NetworkStateManager.State.NO_NETWORK || networkState == NetworkStateManager.State.POOR_NETWORK){
            if (!isFinishing()){
                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            }
            if (null == mVConInfo){
                mSettingItemSv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void OnVconData(int deviceID, byte[] bData, String devID) {
        String info = "";

        try {
            info = new String(bData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(info)){
            return;
        }

        Log.i(TAG, "OnVconData: ---------------->" + info);

        // While formatting, every reply is also parsed as a card status update, and since there is
        // no return it still passes through the checks below.
        if (mIsWaitingFormat){//处理格式化响应数据
            handleTFCardFormat(info);
        }

        // The first reply after the format command is taken as its acknowledgment without reading
        // its content, and periodic status polling starts.
        if (isFormat){
            isFormat = false;
            //格式化指令已响应
            mIsWaitingFormat = true; //表示正在格式化状态，需要不断发送查询指令
            checkTFStatus(); //子线程发送

            return;
        }

        if (mIsUpdateUI){
            try {
                // If parsing throws, mVConInfo keeps its earlier value, null on the first reply,
                // and updateUI then reports failure.
                mVConInfo = mGson.fromJson(info, VConInfo.class);

                if (info.contains("DoorbellRingEnabled")) {
                    isHasDoorbellRing = true;
                }
            } catch (Exception e){
                e.printStackTrace();

                isHasDoorbellRing = false;
            }

            mHandler.sendEmptyMessage(UPDATE_UI);
        }


        // Results are judged by substring: text containing "success" closes the screen, "fail"
        // shows a toast, and a reply with neither still clears the flag and leaves the dialog
        // open.
        if (isSaveData){                        //是否执行了保存指令
            isSaveData = false;

            if (info.contains("success")){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();

                        finish();
                    }
                });
            }else if(info.contains("fail")){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();

                        JAToast.show(GateWaySettingsActivity.this, "Save Failed");
                    }
                });
            }
        }else{
            // Outside a save, any reply containing "success" is treated as an upgrade
            // acknowledgment, so the screen closes 2000 ms later.
            if (info.contains("success")){
                //升级成功
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JAToast.show(GateWaySettingsActivity.this, "Device updating");
                    }
                });

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000L);
            }else if (info.contains("fail")){
                //升级失败
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();

                        JAToast.show(GateWaySettingsActivity.this, "Update Fail!");
                    }
                });
            }
        }
    }

    @Override
    public void OnStatus(long connectHandle, int statusType, int param1, int param2, String message) {
        Log.i(TAG, "OnStatus: --->" + connectHandle + "--->" + statusType + "-->" + param1 + "-->" + param2 + "-->" + message);
        switch (statusType) {
            case 6: {
                String verify = mDeviceInfo.getVerify();
                verify = TextUtils.isEmpty(mDeviceInfo.getDevicePassword()) ? verify : "";

                String nvrMsg = DeviceProtocolUtil.getGWDeviceInfo(verify, mDeviceInfo.getDevicePassword());
                Log.i(TAG, "OnStatus: ---------->"+nvrMsg);
                startTimer(12);
                GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), nvrMsg.getBytes(), nvrMsg.getBytes().length, mCurrentIndex);

                break;
            }
        }
    }

    /**
     * 第一次需要重新连接一次并发送数据
     */
    private void reconnectDisplay(){
        String tag = GLVideoConnect.getInstance().GetConnect(mDeviceInfo.getConnectTag());

        if (tag.equals("-1")) {
            tag = mDeviceInfo.getConnectTag();
        }

        GLVideoConnect.getInstance().Connect(tag,
                mDeviceInfo.getConnectTag(),
                mDeviceInfo.getVerify(),
                mCurrentIndex);
    }

    /**
     * Channel numbers are one-based, so channel 2 reads getChannelInfo().get(1). An out-of-range
     * number or missing data returns false.
     */
    private boolean checkChannel(int channel, View view){
        try {
            VConInfo.ChannelInfoClass channelInfoClass = mVConInfo.getIPCam().getChannelInfo().get(channel - 1);

            if (channelInfoClass.isEnabled()) {
                return true;
            }
        } catch (Exception e) {
            //检测设备通道出错，默认点击不触发跳转
        }

        return false;
    }

    private void showTFCardDialog() {
        showSystemAlertDialog("Format microSD Card",
                getResources().getString(R.string.mty_Format_MicroSD_Card),
                "CANCEL",
                "Confirm",
                new OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        if (DialogInterface.BUTTON_NEGATIVE == which) {
                            // Only a BUTTON_NEGATIVE result formats: it shows the loading dialog
                            // and builds the reset command with the same verify-or-password rule
                            // as the other requests.
                            mLoadingDialog.show();
                            String verify = mDeviceInfo.getVerify();
                            verify = TextUtils.isEmpty(mDeviceInfo.getDevicePassword()) ? verify : "";
                            //调用重置卡
                            String msg = DeviceProtocolUtil.getResetDeviceSDCard(verify, "admin", mDeviceInfo.getDevicePassword());
                            Log.i(TAG, "onClick: ---------->"+msg);
                            // Set before SendData, so the next reply in OnVconData is taken as the
                            // format acknowledgment.
                            isFormat = true;
                            // The timer covers the case where the device never acknowledges the
                            // format command.
                            startTimer(12);
                            GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msg.getBytes(), msg.getBytes().length, mCurrentIndex);
                        }
                    }
                });
    }

    /**
     * 获取TF卡剩余Leaving空间/总空间Total大小
     * @param totalSize
     * @param leaveSize
     * @return
     */
    private String getTotalOrLeave(String totalSize, String leaveSize) {
        long totalSize1 = Long.parseLong(totalSize);
        long leaveSize1 = Long.parseLong(leaveSize);

        //保留一位小数
        mDecimalFormat = new DecimalFormat("#.#");

        String totalSizeFormatted = mDecimalFormat.format((float) totalSize1 / 1024) + "G";
        String leaveSizeFormatted = mDecimalFormat.format((float) leaveSize1 / 1024) + "G";

        return leaveSizeFormatted + "/" + totalSizeFormatted;
    }

    /**
     * 是否正在等待格式化状态返回
     */
    private boolean mIsWaitingFormat;

    /**
     * Starts a background loop that wakes every 1000 ms. It sends the card query only when more
     * than 5000 ms have passed since the last check and the previous query was answered, so the
     * first send comes roughly six seconds in. Polling ends when mIsOver becomes true.
     */
    private void checkTFStatus(){
        mHasResponse = true;
        mIsOver = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String verify = mDeviceInfo.getVerify();
                verify = TextUtils.isEmpty(mDeviceInfo.getDevicePassword()) ? verify : "";

                String msg = com.lordara.connect.utils.DeviceProtocolUtil.getTFCardInfo(verify, mDeviceInfo.getDevicePassword());

                final byte[] msgBytes = msg.getBytes();

                Log.d(TAG, "run: msg = " + msg);

                long lastGetTime = System.currentTimeMillis();

                //一直获取TF卡的状态
                while (!mIsOver) {
                    long currentTime = System.currentTimeMillis();

                    if (currentTime - lastGetTime > 5000L) {
                        if (mHasResponse) {
                            Log.d(TAG, "run: 获取TF卡数据...");

                            mHasResponse = false;

                            GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msgBytes, msgBytes.length, 0);
                        }

                        // The time is reset even when nothing was sent, so an unanswered query is
                        // followed by a skipped send every interval until a reply arrives.
                        lastGetTime = currentTime;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Log.d(TAG, "run: 获取结束");
            }
        }).start();
    }

    private void handleTFCardFormat(String info){
        VConInfo vConInfo = null;
        try {
            // A parse failure leaves vConInfo null, but mHasResponse is still set below so that
            // polling can continue.
            vConInfo = JAGson.getInstance().fromJson(info, VConInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHasResponse = true;

        if (vConInfo != null && vConInfo.getIPCam() != null) {
            try {
                final String status = vConInfo.getIPCam().getTfcardManager().getStatus();
                final String totalSize = vConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
                final String leaveSize = vConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tfState = "TFCard Normal";

                        // Any status not listed, including "no_tfcard", is shown as "Formatting".
                        switch (status) {
                            case "ok":
                                tfState = "TFCard Normal";
                                break;
                            case "already_format":
                                tfState = "Already Format";
                                break;
                            case "exception":
                                tfState = "Exception";
                                break;
                            default:
                                tfState = "Formatting";
                                break;
                        }

                        mTFCardStateTv.setText(tfState);

                        if (!TextUtils.isEmpty(totalSize) && !TextUtils.isEmpty(leaveSize)){
                            mTFCardSpaceTv.setText(getTotalOrLeave(totalSize, leaveSize));
                        }
                    }
                });

                Log.d(TAG, "handleTFCardFormat: status = " + status);

                // Status "ok" means formatting has finished: the flags stop the polling thread and
                // route later replies normally again.
                if (status.equals("ok")) {//格式化完成
                    mIsOver = true;
                    mIsWaitingFormat = false;
                    mHasResponse = false;

                    mLoadingDialog.dismiss();

                    JAToast.show(GateWaySettingsActivity.this, "Format complete");
                }
            } catch (Exception e){
            }
        }
    }

    /**
     * Set in showTFCardDialog and consumed by the next OnVconData call.
     */
    private boolean isFormat;

    @Override
    public void deleteChannelCallBack(String tag, final int channel) {
        Log.i(TAG, "deleteChannelCallBack: --------------");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mChannelTvList.get(channel).setTextColor(getResources().getColor(R.color.vr_cam_theme_color_08));
                mChannelList.get(channel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已删除的通道不再响应点击
                    }
                });
            }
        });
    }
}
