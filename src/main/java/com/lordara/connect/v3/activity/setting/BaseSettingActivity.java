/*
 * Base screen for editing one device's settings: it reads the device from the launching intent,
 * sends a query protocol over the device connection, and builds a list of setting rows from the
 * replies. Replies come in as local broadcasts, which RemoteDataReceiver filters by connect tag
 * and hands to the subclass through handleDeviceResponse. Subclasses add rows through the
 * addXxxItemInfo helpers, show them with updateAdapter, and later patch single rows through
 * updateItemContent, updateItemTitle and the doorbell helpers. A loading dialog and a timer cover
 * each request; if the timer runs out before the loading dialog is dismissed, onTimerFinish either
 * returns to the main screen or shows a network alert. Doorbell type and time choices go through
 * one reused V3SelectDialog, and each choice comes back through onItemClick, keyed by the dialog
 * title.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.v3.adapter.ListSelectRecyclerAdapter;
import com.lordara.connect.v3.adapter.SettingItemRecyclerAdapter;
import com.lordara.connect.v3.dialog.V3SelectDialog;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.v3.pojo.SettingItemInfo;
import com.lordara.connect.vrcam.decoration.MyDeviceItemDecoration;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.utils.AppVersionUtil;
import com.bravora.versionui03.SRCStringManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSettingActivity extends BaseActivity implements ListSelectRecyclerAdapter.OnItemClickListener {
    /**
     * Log tag, taken from the simple name of the nested receiver class rather than of this
     * activity.
     */
    public static final String TAG = RemoteDataReceiver.class.getSimpleName();

    /**
     * Index of the digital bell type
     */
    public static final int DIGITAL_INDEX = 1;

    public static final String RESULT_KEY_OPTION = "option";
    public static final String RESULT_KEY_VERSION = "Version";
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";

    @BindView(R.id.setting_ja_recyclerView)
    JARecyclerView mSettingJARecyclerView;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_confirm_fl)
    FrameLayout mTitleBarRightFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.setting_delete_tv)
    TextView mDeleteChannelTv;

    /**
     * Each display array pairs with the device array on the next line by index, and the change and
     * get converters depend on that. Any new entry must go at the same position in both arrays of
     * a pair.
     */
    public static final String[] MOTION = new String[] {"High", "Medium", "Low"};
    public static final String[] MOTION_DEVICE = new String[] {"highest", "normal", "lowest"};
    public static final String[] MODE = new String[] {"Motion", "Continuous"};
    public static final String[] MODE_DEVICE = new String[] {"motion", "timing"};
    public static final String[] BELL_TYPE = new String[] {"Mechanical", "Digital", "None"};
    public static final String[] BELL_TYPE_DEVICE = new String[] {"mechanical", "digtial", "none"};

    protected SettingItemRecyclerAdapter mSettingItemRecyclerAdapter;

    protected V3SelectDialog mV3SelectDialog;

    protected String mConnectTag;

    public static final String SD_STATUS_OK = "ok";
    public static final String SD_STATUS_EXCEPTION = "exception";
    public static final String SD_STATUS_FORMATTING = "formatting";
    public static final String SD_STATUS_ALREADY_FORMAT = "already_format";
    public static final String SD_STATUS_NO_TFCARD = "no_tfcard";

    public static final int DEVICE_TYPE_NORMAL = 0;
    public static final int DEVICE_TYPE_CHANNEL = 1;

    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_CHANNEL = "current_channel";

    /**
     * Upper bound of the options offered by handleClickBellTime; the list runs from 1 to this
     * value.
     */
    public static final int MAX_BELL_TIME = 10;

    /**
     * Rows are appended here in call order, and updateAdapter builds the adapter from this list.
     * onDestroy clears it and sets it to null, so no rows can be added after destroy.
     */
    protected List<SettingItemInfo> mSettingItemInfoList = new ArrayList<>();

    /**
     * Localized row titles, filled in initBaseData. Rows and dialogs are later recognised by
     * comparing their title text with these strings, so they must stay distinct from one another.
     */
    protected String TITLE_MODIFY_DEVICE_NAME;
    protected String TITLE_UPGRADE;
    protected String TITLE_MODEL;
    protected String TITLE_FIRMWARE_VERSION;
    protected String TITLE_DOOR_BELL_TYPE;
    protected String TITLE_DOOR_BELL_TIME;

    private RemoteDataReceiver mRemoteDataReceiver;

    protected DeviceInfo mDeviceInfo;

    /**
     * Door bell type select item
     */
    protected SettingItemInfo mDoorbellTypeSettingItemInfo;
    /**
     * Door bell time select item
     */
    protected SettingItemInfo mDoorbellTimeSettingItemInfo;
    /**
     * Doorbell switch item
     */
    protected SettingItemInfo mDoorbellSettingItemInfo;
    /**
     * Record mode item
     */
    protected SettingItemInfo mRecordModeSettingItemInfo;
    /**
     * Osscloud item
     */
    protected SettingItemInfo mOsscloudSettingItemInfo;
    /**
     * Push sensitivity item
     */
    protected SettingItemInfo mPushSensitivitySettingItemInfo;
    /**
     * Micro SD item
     */
    protected SettingItemInfo mMicroSDSettingItemInfo;
    /**
     * Micro SD space item
     */
    protected SettingItemInfo mMicroSDSpaceSettingItemInfo;

    /**
     * Nick name setting item
     */
    protected SettingItemInfo mNickNameSettingItemInfo;

    /**
     * Current nvr channel
     */
    protected int mCurrentChannel = 0;

    @OnClick(R.id.title_back_fl)
    void onClickBack() {
        handleExit();
    }

    @OnClick(R.id.title_confirm_fl)
    void onClickSave() {
        saveDeviceData();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * With unsaved edits, the activity finishes only when the alert reports
     * DialogInterface.BUTTON_NEGATIVE, and any other button keeps the screen open. Without edits
     * it finishes at once.
     */
    private void handleExit() {
        if (checkDataChange()) {
            showSystemAlertDialog("Tips", "The edit was not saved, do you still want to exit?", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_device_settings);
        // Views must be bound before initBaseTitle touches them. initBaseData must run before
        // getDeviceInfo, because sending needs mConnectTag and the subclass protocol may read
        // mDeviceInfo.
        ButterKnife.bind(this);

        initBaseTitle();
        initBaseData();
        getDeviceInfo();
    }

    /**
     * Starts the request timer alongside the loading dialog. Setting mIsUpdateUI makes a timeout
     * here send the user back to the main activity instead of only showing an alert.
     */
    private void getDeviceInfo() {
        showLoadingDialog();
        startTimer(12);
        String protocol = getDeviceInfoProtocol();
        Log.d(TAG, "get device protocol-->" + protocol);
        sendData(protocol);
        mIsUpdateUI = true;
    }

    private void initBaseData() {
        // The receiver is registered before the extras are read, so replies to the first query can
        // be caught. The DEVICE_INFO extra is required, because getConnectTag would fail on a null
        // mDeviceInfo.
        mRemoteDataReceiver = new RemoteDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("action_update_device_name");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRemoteDataReceiver, intentFilter);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        mCurrentChannel = getIntent().getIntExtra(DEVICE_CHANNEL, 0);
        mConnectTag = mDeviceInfo.getConnectTag();
        TITLE_MODIFY_DEVICE_NAME = getString(SRCStringManager.SRC_v3_mty_device_settings_name);
        TITLE_UPGRADE = getString(SRCStringManager.SRC_v3_mty_device_settings_upgrade);
        TITLE_MODEL = getString(SRCStringManager.SRC_v3_mty_device_settings_model);
        TITLE_FIRMWARE_VERSION = getString(SRCStringManager.SRC_v3_mty_device_settings_firmware_version);
        TITLE_DOOR_BELL_TYPE = getString(SRCStringManager.SRC_v3_mty_device_settings_bell_type);
        TITLE_DOOR_BELL_TIME = getString(SRCStringManager.SRC_v3_mty_device_settings_bell_duration);
    }

    protected void initBaseTitle() {
        mTitleBackFl.setVisibility(View.VISIBLE);
        mTitleBarRightFl.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_device_settings_nvr_title));
    }

    /**
     * Creates the dialog once and reuses it for both the bell type and bell time pickers.
     * resetData runs on every use, before callers add their options.
     */
    protected void initSelectDialog() {
        if (mV3SelectDialog == null) {
            mV3SelectDialog = new V3SelectDialog();
            mV3SelectDialog.setOnItemClickListener(this);
        }
        mV3SelectDialog.resetData();
    }

    /**
     * Get the current item position
     * @param info setting item info
     * @return int position index
     */
    protected int getItemPosition(SettingItemInfo info) {
        // Searches the adapter's data with indexOf. It returns -1 both before updateAdapter has
        // built the adapter and when the row is not currently shown, and callers use -1 to mean
        // "not in the list".
        if (mSettingItemRecyclerAdapter != null) {
           return mSettingItemRecyclerAdapter.getData().indexOf(info);
        }
        return -1;
    }

    /**
     * A null title or content leaves that field unchanged. The row is redrawn only if it is
     * currently in the adapter; otherwise only the object is updated.
     */
    private void updateItem(SettingItemInfo info, String title, String content) {
        if (info == null) {
            return;
        }

        if (title != null) {
            info.setTitle(title);
        }
        if (content != null) {
            info.setContent(content);
        }

        int pos = getItemPosition(info);
        if (pos != -1) {
            mSettingItemRecyclerAdapter.notifyItemChanged(pos);
        }
    }

    protected void updateItemContent(SettingItemInfo info, String content) {
        if(info != null && content != null) {
            updateItem(info,null, content);
        }
    }

    protected void updateItemTitle(SettingItemInfo info, String title) {
        if(info != null && title != null) {
            updateItem(info,title, null);
        }
    }

    /**
     * Format left and total space as "left/total" in GB.
     * @param total total
     * @param leave leave
     * @return String result
     */
    protected String getTotalOrLeave(String total, String leave) {
        // Both strings must hold whole numbers, or Long.parseLong throws NumberFormatException.
        // Each value is divided by 1024 and formatted with at most one decimal. For example, total
        // "30720" and leave "1536" give 30 and 1.5, so the result is "1.5G/30G".
        float t = Long.parseLong(total) / 1024.0F;
        float l = Long.parseLong(leave) / 1024.0F;
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String totalStr = ((decimalFormat.format(t)) + "G");
        String leaveStr = ((decimalFormat.format(l)) + "G");

        StringBuilder sb = new StringBuilder();
        sb.append(leaveStr);
        sb.append("/");
        sb.append(totalStr);
        return  sb.toString();
    }

    /**
     * Add a divide line to the list.
     */
    protected void addDivideLine() {
        // Item type 2 is the divider row; it has no text, no click and no colours.
        addItemInfo(2, null, null, false, false, 0, 0);
    }

    /**
     * Get a disable item info
     * @param title title
     * @param content content
     * @param backgroundColor backgroundColor
     * @param textColor textColor
     */
    protected SettingItemInfo addDisableItemInfo(String title, String content, int backgroundColor, int textColor) {
        // Type 0 row that is not clickable, drawn with the given background and title colours.
        return addItemInfo(0, title, content, false, false, backgroundColor, textColor);
    }

    /**
     * Set a normal setting item info
     * @param title item title
     * @param content item content
     * @param clickStatus item click status
     */
    protected SettingItemInfo addNormalItemInfo(String title, String content, boolean clickStatus) {
        // Type 0 row. Its click reaches handleItemClick only when the row's click status allows
        // it.
        return addItemInfo(0, title, content, clickStatus, false, 0, 0);
    }

    protected SettingItemInfo addSwitchItemInfo(String title, boolean currentStatus) {
        // Type 1 switch row with no content; toggling it reaches handleCheckBoxChange.
        return addItemInfo(1, title, null, false, currentStatus, 0, 0);
    }

    /**
     * Add a new SettingItemInfo
     * @param itemType item type: divide line,switch, normal
     * @param title title
     * @param content content
     * @param clickStatus click status
     * @param switchStatus switch status
     * @param backgroundColor disable part background color
     * @param textColor disable part text color
     */
    private SettingItemInfo addItemInfo(int itemType, String title, String content, boolean clickStatus, boolean switchStatus, int backgroundColor, int textColor) {
        // Builds the row and appends it to mSettingItemInfoList, and returns it so callers can
        // keep it for later updates. It does not notify the adapter, so rows added after the
        // adapter exists need updateAdapter or an adapter insert to appear.
        SettingItemInfo itemInfo = new SettingItemInfo();
        itemInfo.setItemType(itemType);
        itemInfo.setTitle(title);
        itemInfo.setContent(content);
        itemInfo.setClickStatus(clickStatus);
        itemInfo.setSwitchStatus(switchStatus);
        itemInfo.setItemBackgroundColor(backgroundColor);
        itemInfo.setItemTitleColor(textColor);
        mSettingItemInfoList.add(itemInfo);
        return itemInfo;
    }

    protected void updateAdapter() {
        // The first call wires the layout manager, listeners, divider decoration and adapter.
        // Later calls only refresh the rows, so the decoration is never added twice.
        if (mSettingItemRecyclerAdapter == null) {
            mSettingItemRecyclerAdapter = new SettingItemRecyclerAdapter(mSettingItemInfoList);
            mSettingJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSettingItemRecyclerAdapter.setOnCheckBoxChangeListener(new SettingItemRecyclerAdapter.OnCheckBoxChangeListener() {
                @Override
                public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
                    handleCheckBoxChange(info);
                }
            });

            mSettingItemRecyclerAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, SettingItemInfo info, int position) {
                    // Any exception from a subclass click handler is printed and swallowed, so one
                    // bad row cannot close the screen.
                    try {
                        handleItemClick(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            MyDeviceItemDecoration itemDecoration = new MyDeviceItemDecoration(
                    this,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.v3_mty_main_item_margin_top)
                    , getResources().getColor(R.color.sys_divider));
            mSettingJARecyclerView.addItemDecoration(itemDecoration);
            mSettingJARecyclerView.setAdapter(mSettingItemRecyclerAdapter);
        } else {
            mSettingItemRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /*
      Send a remote protocol.
     */
    protected void sendData(String protocol) {
        Log.i(TAG, "send data");
        // Sends the protocol over the connection named by mConnectTag, using 0 as the third
        // argument.
        JAConnector.sendData(mConnectTag, protocol, 0);
    }

    /**
     * Shared callback for both firmware check routes. The result may arrive off the UI thread, so
     * the dialog work is posted with runOnUiThread, and it is skipped once the activity is
     * finishing.
     */
    JAResultListener<Integer, String> mResultListener = new JAResultListener<Integer, String>() {
        @Override
        public void onResultBack(final Integer integer, final String result, int i, String s) {
            Log.i(TAG, "checkFirmwareVersion() integer: --------------->" + integer);
            Log.i(TAG, "checkFirmwareVersion() result: --------------->" + result);
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    // A code of 1 means the check succeeded. A result text containing "http" sets
                    // mIsLatestFirmwareVersion, which handleFirmwareUpgrade treats as an update
                    // being available.
                    if (integer == 1) {
                        mIsLatestFirmwareVersion = result.contains("http");
                        handleFirmwareUpgrade();
                    } else {
                        showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                    }
                }
            });
        }
    };

    private void checkFirmwareVersion(String openId, String key, String appKey, String version, String childDeviceId) {
        // Without a network, no request is made and only an alert is shown.
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor),"","OK", false);
        } else {
            showLoadingDialog();
            // An empty or null child id selects the gateway check, which also sends the app
            // version code. A non-empty id selects the per-device check for that child.
            if (TextUtils.isEmpty(childDeviceId)) {
                DeviceController.checkFirmware(openId, key, appKey, version, AppVersionUtil.getAppVersionCode(this) + "", mResultListener);
            } else {
                MTYDeviceController.isFirmwareUpToDate(openId, key, appKey, version,  childDeviceId, 1,mResultListener);
            }
        }
    }

    protected void checkGWFirmwareVersion(String openid, String key, String appkey, String version) {
        // Passing a null child id routes to the gateway check in checkFirmwareVersion.
        checkFirmwareVersion(openid, key, appkey, version, null);
    }

    protected void checkSingleFirmwareVersion(String openid, String key, String appkey, String version, String clientId) {
        checkFirmwareVersion(openid, key, appkey, version, clientId);
    }

    /**
     * The base class acts only on the rename row. Subclasses override this for their other rows.
     * Rows with no title are ignored.
     */
    protected void handleItemClick(SettingItemInfo settingItemInfo) {
        if (settingItemInfo == null) {
            return;
        }

        String title = settingItemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TITLE_MODIFY_DEVICE_NAME.equals(title)) {
            handleModifyDeviceName();
        }
    }

    /**
     * When enabled, the bell type row is placed right after the doorbell switch row. For the
     * digital type, the time row is placed after that, at switch position plus 2. When disabled,
     * both rows are removed if present.
     */
    protected void handleSwitchDoorbell(boolean enable, String type, long controlTime) {
        if (enable) {
            boolean createBellType = initDoorbellType(type);
            int doorbellPosition = getItemPosition(mDoorbellSettingItemInfo);
            int doorbellTypePosition = getItemPosition(mDoorbellTypeSettingItemInfo);
            // A type row not found in the adapter is inserted. A found row is announced as
            // inserted if initDoorbellType has just created it, and as changed otherwise.
            if (doorbellTypePosition == -1) {
                mSettingItemRecyclerAdapter.addItem(mDoorbellTypeSettingItemInfo, doorbellPosition + 1);
            } else {
                if (createBellType) {
                    mSettingItemRecyclerAdapter.notifyItemInserted(doorbellTypePosition);
                } else {
                    mSettingItemRecyclerAdapter.notifyItemChanged(doorbellTypePosition);
                }
            }
            if (BELL_TYPE_DEVICE[DIGITAL_INDEX].equals(type)) {
                boolean createBellTime = initDoorbellTime(controlTime);
                int doorbellTimePosition = getItemPosition(mDoorbellTimeSettingItemInfo);
                if (doorbellTimePosition == -1) {
                    mSettingItemRecyclerAdapter.addItem(mDoorbellTimeSettingItemInfo, doorbellPosition + 2);
                } else {
                    if (createBellTime) {
                        mSettingItemRecyclerAdapter.notifyItemInserted(doorbellTimePosition);
                    } else {
                        mSettingItemRecyclerAdapter.notifyItemChanged(doorbellTimePosition);
                    }
                }
            }
        } else {
            if (mDoorbellTypeSettingItemInfo != null) {
                removeItem(mDoorbellTypeSettingItemInfo);
            }
            if (mDoorbellTimeSettingItemInfo != null) {
                removeItem(mDoorbellTimeSettingItemInfo);
            }
        }
    }

    /**
     * Create doorbell type setting item
     * @param type doorbell type
     */
    protected boolean initDoorbellType(String type) {
        // Returns true only when the row object is created; the row is appended to
        // mSettingItemInfoList, not placed in the adapter. Later calls only replace the content.
        String doorbellType = changeBellType(type);
        if (mDoorbellTypeSettingItemInfo == null) {
            mDoorbellTypeSettingItemInfo = addNormalItemInfo(TITLE_DOOR_BELL_TYPE, doorbellType, true);
            return true;
        } else {
            mDoorbellTypeSettingItemInfo.setContent(doorbellType);
            return false;
        }
    }

    /**
     * Create doorbell time setting item
     * @param digitalCtlTime doorbell time
     */
    protected boolean initDoorbellTime(long digitalCtlTime) {
        // The time arrives in milliseconds, and integer division drops the remainder. For example,
        // 3500 becomes "3" followed by the unit string. Like initDoorbellType, it returns true
        // only on creation.
        String doorbellTime = digitalCtlTime / 1000 + getString(SRCStringManager.SRC_v3_mty_device_settings_bell_time_unit);
        if (mDoorbellTimeSettingItemInfo == null) {
            mDoorbellTimeSettingItemInfo = addNormalItemInfo(TITLE_DOOR_BELL_TIME, doorbellTime, true);
            return true;
        } else {
            mDoorbellTimeSettingItemInfo.setContent(doorbellTime);
            return false;
        }
    }

    /**
     * Remove setting item info
     * @param info SettingItemInfo
     */
    private void removeItem(SettingItemInfo info) {
        // Does nothing if the row is absent or the adapter has not been built yet.
        int pos = getItemPosition(info);
        if (pos != -1) {
            mSettingItemRecyclerAdapter.removeItem(pos);
        }
    }

    /**
     * Protocol text that getDeviceInfo sends as the first query.
     */
    protected abstract String getDeviceInfoProtocol();

    /**
     * Receives the raw message of each remote-data broadcast whose device matches this screen's
     * connect tag.
     */
    protected abstract void handleDeviceResponse(String protocol);

    protected abstract void saveDeviceData();

    /**
     * When true, leaving the screen through back asks for confirmation first.
     */
    protected abstract boolean checkDataChange();

    protected abstract void handleModifyDeviceName();

    protected abstract void handleCheckBoxChange(SettingItemInfo info);

    /**
     * Called for every name-update broadcast. When the type is 0, mDeviceInfo's nickname has
     * already been changed.
     */
    protected abstract void handleUpdateName(int type, String updateName);

    /**
     * Click bell time
     * @param digitalCtlTime time value
     */
    protected void handleClickBellTime(long digitalCtlTime) {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_DOOR_BELL_TIME);
        // The milliseconds are converted to whole seconds to find the option to tick. For example,
        // 5000 ticks "5". A value of 0 or over 10 seconds leaves every option unticked.
        int currentTime = (int) (digitalCtlTime / 1000);
        String unit = getString(SRCStringManager.SRC_v3_mty_device_settings_bell_time_unit);
        for (int i = 1; i <= MAX_BELL_TIME; i++) {
            mV3SelectDialog.addItem(i + unit, i == currentTime);
        }
        // Removes the dialog first when it is already added, because showing a fragment that is
        // already added fails.
        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mV3SelectDialog).commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    /**
     * Click bell type
     * @param bellType current bell type
     */
    protected void handleClickBellType(String bellType) {
        initSelectDialog();
        mV3SelectDialog.setDialogTitle(TITLE_DOOR_BELL_TYPE);
        // The device value is converted to its display name before matching, so an unknown value
        // ticks the first entry, "Mechanical".
        String localBellType = changeBellType(bellType);
        for (String type : BELL_TYPE) {
            mV3SelectDialog.addItem(type, type.equals(localBellType));
        }

        if (mV3SelectDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mV3SelectDialog).commit();
        }
        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
    }

    protected boolean mIsLatestFirmwareVersion;
    protected boolean mIsUpgradeFirmware;
    protected boolean mIsUpdateUI;
    /**
     * Protocol sent when the user accepts a firmware upgrade.
     */
    protected abstract String getUpdateFirmwareProtocol();
    /**
     * Handle firmware upgrade condition
     */
    protected void handleFirmwareUpgrade() {
        if (mIsLatestFirmwareVersion) {
            showSystemAlertDialog("", "Found a new version", "CANCEL", "Update", new OnSystemAlertDialogListener() {
                @Override
                public void onClick(int which) {
                    // The upgrade starts only on BUTTON_NEGATIVE and only with a network.
                    // mIsUpgradeFirmware is set before sending, so the reply handling can tell an
                    // upgrade reply apart. The timer again covers the request.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                        } else {
                            showLoadingDialog();
                            startTimer(12);
                            String protocol = getUpdateFirmwareProtocol();
                            mIsUpgradeFirmware = true;
                            sendData(protocol);
                        }
                    }
                }
            });
        } else {
            showSystemAlertDialog("", "The device firmware is up-to-date.", "", "OK", null);
        }
    }

    /**
     * Handles remote data responses and device name updates
     */
    private class RemoteDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Remote replies are matched to this screen when the device equals the connect tag or
            // is contained in it. For example, tag "ABC_1" accepts device "ABC". Broadcasts with
            // an empty device or an empty tag are dropped.
            if ("ja_result_remote_data".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int remoteIndex = bundle.getInt("ja_key_remote_index");
                    String remoteData = bundle.getString("ja_key_remote_message");
                    String remoteDevice = bundle.getString("ja_key_remote_device");
                    Log.i(TAG, "remote index: --------->" + remoteIndex);
                    Log.i(TAG, "remote device: --------->" + remoteDevice);
                    if (!TextUtils.isEmpty(remoteDevice) && !TextUtils.isEmpty(mConnectTag)) {
                        if (mConnectTag.equals(remoteDevice) || mConnectTag.contains(remoteDevice)) {
                            handleDeviceResponse(remoteData);
                        }
                    }
                }
            } else if ("action_update_device_name".equals(action)) {
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    String deviceName = bundle.getString("action_update_device_name");
                    int updateType = bundle.getInt("action_update_device_type",0);
                    // Only type 0 writes the new name into mDeviceInfo, but the subclass is told
                    // about every type.
                    if(updateType == 0) {
                        mDeviceInfo.setNickname(deviceName);
                    }
                    handleUpdateName(updateType, deviceName);
                }
            }
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        Log.d(TAG,"onLoadingDismiss");
        // Dismissing the loading dialog also cancels the pending timeout, so onTimerFinish does
        // not fire after a request has finished.
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and unregisters the receiver, so no timeout or reply reaches a destroyed
        // activity. The row list is then cleared and dropped.
        stopTimer();
        dismissLoadingDialog();
        if (mRemoteDataReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRemoteDataReceiver);
        }
        if (mSettingItemInfoList != null) {
            mSettingItemInfoList.clear();
            mSettingItemInfoList = null;
        }
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        // The finishing check avoids showing dialogs or starting activities from a screen that is
        // closing.
        if (isFinishing()) {
            return;
        }

        dismissLoadingDialog();
        if (mIsUpdateUI) {
            startMainActivity();
        } else {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
        }
    }

    protected void startMainActivity() {
        // Broadcasts action_no_network, then brings the existing main activity to the front.
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it in the task, and SINGLE_TOP
        // reuses the activity instead of recreating it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_no_network"));
        Intent intent = new Intent(this, MTY_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(SelectItemInfo selectItemInfo, int position) {
        if (selectItemInfo == null) {
            return;
        }
        // The picker's title tells which row the choice belongs to, since one dialog serves both
        // pickers.
        String title = mV3SelectDialog.getDialogTitle();
        if (title == null) {
            return;
        }

        String itemName = selectItemInfo.getItemName();
        if (TITLE_DOOR_BELL_TYPE.equals(title)) {
            Log.i(TAG, "onItemClick: ------>" + itemName);
            updateItemContent(mDoorbellTypeSettingItemInfo, itemName);
            // Choosing "Digital" creates or refreshes the time row from getDigitalCtlTime and
            // inserts it right after the type row if it is missing. Any other choice removes the
            // time row.
            if (itemName.equals(BELL_TYPE[DIGITAL_INDEX])) {
                long time = getDigitalCtlTime();
                initDoorbellTime(time);
                if (getItemPosition(mDoorbellTimeSettingItemInfo) == -1) {
                    mSettingItemRecyclerAdapter.addItem(mDoorbellTimeSettingItemInfo, getItemPosition(mDoorbellTypeSettingItemInfo) + 1);
                }
            } else {
                removeItem(mDoorbellTimeSettingItemInfo);
            }
        } else if (TITLE_DOOR_BELL_TIME.equals(title)) {
            // The row shows the picked label as is, for example "5" plus the unit. It is not
            // converted back to milliseconds here.
            updateItemContent(mDoorbellTimeSettingItemInfo, itemName);
        }
    }

    /**
     * The base class returns 0, so the time row reads "0" plus the unit unless a subclass supplies
     * the current value in milliseconds.
     */
    protected long getDigitalCtlTime() {
        return 0;
    }

    /**
     * Change base bell type to local bell type
     * @param bellType base bell type
     * @return local bell type
     */
    protected String changeBellType(String bellType) {
        // Maps a device value to its display name by index. For example, "none" gives index 2,
        // which is "None". An unknown or empty value falls back to index 0, "Mechanical".
        int index = getIndexOfString(bellType, BELL_TYPE_DEVICE);
        return BELL_TYPE[index];
    }

    protected String getBellType(String bellType) {
        // The reverse of changeBellType: it maps a display name back to the device value at the
        // same index, with index 0 for anything unknown.
        int index = getIndexOfString(bellType, BELL_TYPE);
        return BELL_TYPE_DEVICE[index];
    }

    /**
     * Change base motion sensitivity level to local level
     * @param level base level
     * @return local level
     */
    protected String changeMotionSensitivityLevel(String level) {
        // For example, "normal" gives index 1, which is "Medium". An unknown level becomes "High".
        int index = getIndexOfString(level, MOTION_DEVICE);
        return MOTION[index];
    }

    protected String getMotionSensitivityLevel(String level) {
        int index = getIndexOfString(level, MOTION);
        return MOTION_DEVICE[index];
    }

    protected String changeRecordMode(String mode) {
        // For example, "timing" gives index 1, which is "Continuous". An unknown mode becomes
        // "Motion".
        int index = getIndexOfString(mode, MODE_DEVICE);
        return MODE[index];
    }

    protected String getRecordMode(String mode) {
        int index = getIndexOfString(mode, MODE);
        return MODE_DEVICE[index];
    }

    /**
     * Get the index of the string in the array, 0 if not found
     * @param key key
     * @param array array
     */
    protected int getIndexOfString(String key , String[] array) {
        // Returns 0 for empty keys, a null array and values not found. Callers therefore cannot
        // tell an unknown value from the first entry.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        if (array == null) {
            return 0;
        }

        for (int i = 0; i < array.length; i++) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * make UI invisible
     */
    protected void hideUI() {
        // Hides the settings list and the delete-channel text together.
        mSettingJARecyclerView.setVisibility(View.GONE);
        mDeleteChannelTv.setVisibility(View.GONE);
    }
}
