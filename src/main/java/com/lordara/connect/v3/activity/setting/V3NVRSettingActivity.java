/*
 * Shows an NVR's settings screen. On creation it sends a chain of JSON get requests over the
 * device connection and builds a grouped list of setting rows from the replies. Replies arrive
 * through a local broadcast receiver and go to handleDeviceResponse, which parses each reply type
 * once and calls requestNextStep to send the next request; when the chain ends it fills the list.
 * The flags isGetDevice and isUpdatingRecord decide whether a reply belongs to that fetch or
 * answers a record-mode change, and a timer resends the first request once or reports a poor
 * network. Row taps are routed by the row's field text to a select dialog, other screens, or
 * direct set requests.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.app.jagles.helper.NOXJsonHelper;
import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.activity.setting.face.FaceListActivity;
import com.lordara.connect.v3.adapter.ListSelectRecyclerAdapter;
import com.lordara.connect.v3.adapter.NVRSettingAdapter;
import com.lordara.connect.v3.dialog.V3SelectDialog;
import com.lordara.connect.v3.pojo.NVRAlarmInfo;
import com.lordara.connect.v3.pojo.NVRChannelInfo;
import com.lordara.connect.v3.pojo.NVRDeviceInfo;
import com.lordara.connect.v3.pojo.NVRRecordInfo;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.bravora.versionui03.SRCStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : NVR设备设置页面
 */
public class V3NVRSettingActivity extends BaseActivity implements ListSelectRecyclerAdapter.OnItemClickListener {

	private static final String TAG = "V3NVRSettingActivity";

	@BindView(R.id.title_bar_theme_tv)
	TextView mTitleTv;
	@BindView(R.id.title_back_fl)
	FrameLayout mTitleBackFl;
	@BindView(R.id.v3_nvr_setting_ja_recyclerView)
	JARecyclerView mSettingJARecyclerView;

	/************************************************************************
	 * <p>Intent extra</p>
	 ***********************************************************************/

	public static final String CONNECT_TAG = "connect_tag";
	/**
	 * These keys, with CONNECT_TAG, label the extras gotoChannelDevice passes to the channel-name
	 * screen; gotoChannelSetting also uses CHANNEL_INFO.
	 */
	public static final String CHANNEL_NUM = "channel_num";
	public static final String CHANNEL_NAME = "channel_name";
	public static final String CHANNEL_INFO = "channel_info";
	public static final String CAMERA_ID = "cameraId";

	/************************************************************************
	 * <p>private request value</p>
	 ***********************************************************************/

	private static final int REQ_DEV_INFO = 0;
	/**
	 * Step values held in mRequestStep; requestNextStep moves from REQ_DEV_INFO through
	 * REQ_RECORD_MODE and REQ_PUSH_SWITCH to REQ_CHANNEL_NAME.
	 */
	private static final int REQ_RECORD_MODE = 1;
	private static final int REQ_PUSH_SWITCH = 2;
	private static final int REQ_CHANNEL_NAME = 3;
	private static final int REQ_FACE = 4;

	/**
	 * <p>record mode</p>
	 */
	public static final String[] MODE = {"Motion", "Continuous"};
	/**
	 * <p>record mode for device</p>
	 */
	public static final String[] MODE_DEVICE = {"motion", "timing"};

	private NVRSettingItemInfo mNickNameSettingItemInfo; //昵称条目
	private NVRSettingItemInfo mSelectedItemInfo; //当前选择的条目
	/**
	 * Row showing the record mode, kept so handleDeviceResponse can refresh its value after a
	 * successful change; it stays null when the device reported no mode.
	 */
	private NVRSettingItemInfo mRecordSettingItemInfo;
	/**
	 * Notifications switch row, kept so the push-switch broadcast can update its checked state; it
	 * stays null when no alarm settings arrived.
	 */
	private NVRSettingItemInfo mPushSettingItemInfo;

	protected List<NVRSettingItemInfo> mSettingItemInfoList = new ArrayList<>(); //设置项列表
	protected NVRSettingAdapter mSettingItemRecyclerAdapter; //设置项Adapter

	/**
	 * Created on first use by initSelectDialog and reused afterwards, with this activity as its
	 * item listener.
	 */
	private V3SelectDialog mV3SelectDialog;

	/**
	 * Registered in initBaseData and unregistered in onDestroy.
	 */
	private RemoteDataReceiver mRemoteDataReceiver;
	/**
	 * Holds the model reported by the device. handleDeviceResponse writes it, and initAdapter and
	 * handleItemClick read it to detect models containing "XFR".
	 */
	private DeviceCache mDeviceCache;

	/**
	 * <p>device info</p>
	 */
	private DeviceInfo mDeviceInfo;
	/**
	 * <p>nvr device info</p>
	 */
	private NVRDeviceInfo mNVRDeviceInfo;
	/**
	 * <p>nvr channel info</p>
	 */
	private NVRChannelInfo mNVRChannelInfo;
	/**
	 * <p>nvr record info</p>
	 */
	private NVRRecordInfo mNVRRecordInfo;
	/**
	 * <p>nvr alarm info</p>
	 */
	private NVRAlarmInfo mNVRAlarmInfo;

	/**
	 * <p>connect tag</p>
	 */
	private String mConnectTag;
	/**
	 * <p>string current record mode</p>
	 */
	private String mCurrentRecordMode;

	/**
	 * Row labels "NVR :1", "NVR :2", ... in channel order; handleItemClick matches a tapped field
	 * against them to recover the channel index.
	 */
	private List<String> mChannelNameList;
	/**
	 * <p>当前选择的通道</p>
	 * <p>current selected channel num</p>
	 */
	private int mCurrentSelectedChannel;
	/**
	 * isGetDevice is true while the fetch chain runs, and isUpdatingRecord while a record-mode set
	 * waits for its reply; the receiver drops remote data when both are false. isStop is true
	 * between onStop and onResume and suppresses the failure toast.
	 */
	private boolean isGetDevice,
			isUpdatingRecord,
			isStop;
	/**
	 * Starts at -1, meaning no step is pending; getDeviceInfo sets it to REQ_DEV_INFO and each
	 * handled reply moves it forward.
	 */
	private int mRequestStep = REQ_DEV_INFO - 1;

	/**
	 * <p>是否为第二次获取设备信息</p>
	 * <p>the status is request device info for twice</p>
	 * <p>防止第一次返回信息丢失</p>
	 * <p>to prevent loss of information</p>
	 */
	private boolean getDeviceInfoForTwice = false;
    /**
     * These titles also serve as keys: handleItemClick compares a row's field against them, so a
     * row's field must equal its title exactly for its tap to be routed.
     */
    protected String TITLE_DEVICE_NAME;
    protected String TITLE_DEVICE_UID;
    protected String TITLE_DEVICE_INFORMATION;
    protected String TITLE_USERNAME_AND_PASSWORD;
    protected String TITLE_RECORDING_SETTINGS;
    protected String TITLE_NOTIFICATIONS;
    protected String TITLE_FACE_SETTINGS;

	/**
	 * Order matters. Views are bound before the title is set, and initBaseData registers the
	 * receiver and reads the connect tag before getDeviceInfo sends the first request, so that
	 * request has a target and its reply can be received.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_mty_activity_nvr_device_settings);
		ButterKnife.bind(this);
		initBaseTitle();
		initBaseData();
		getDeviceInfo();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStop = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStop = false;
	}

	/**
	 * Starts or restarts the fetch chain with the device-info request. It shows the loading dialog
	 * and starts a 24-tick timer whose ticks and finish drive the resend in onTimerTick and the
	 * timeout in onTimerFinish.
	 */
	private void getDeviceInfo() {
		showLoadingDialog();
		startTimer(24);
		isGetDevice = true;
		mRequestStep = REQ_DEV_INFO;

		String b = "{\"Method\":\"get\",\"IPCam\":{\"DeviceInfo\":{\"FWVersion\":\"50331919\",\"Model\":\"WNVR-40B-4\"}}}";
		sendData(b);
	}

	/**
	 * <p>send data</p>
	 */
	protected void sendData(String data) {
		// Requests go to the connection named by mConnectTag, with a third argument of 0.
		JAConnector.sendData(mConnectTag, data, 0);
	}

	/**
	 * Precondition: the starting intent carries a DeviceInfo under "device_info". Its connect tag
	 * decides which replies the receiver accepts and also keys the DeviceCache.
	 */
	private void initBaseData() {
		mRemoteDataReceiver = new RemoteDataReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ja_result_remote_data");
		filter.addAction("action_update_device_name");
		filter.addAction("action_update_push_switch");
		LocalBroadcastManager.getInstance(V3NVRSettingActivity.this).registerReceiver(
				mRemoteDataReceiver, filter);
		mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
		mConnectTag = mDeviceInfo.getConnectTag();

        TITLE_DEVICE_NAME = getString(SRCStringManager.SRC_v3_mty_device_settings_name);
        TITLE_DEVICE_UID = getString(SRCStringManager.SRC_v3_mty_device_settings_uid);
        TITLE_DEVICE_INFORMATION = getString(SRCStringManager.SRC_v3_mty_device_settings_device_information);
        TITLE_USERNAME_AND_PASSWORD = getString(SRCStringManager.SRC_v3_mty_device_settings_username_and_password);
        TITLE_RECORDING_SETTINGS = getString(SRCStringManager.SRC_v3_mty_device_settings_recording_settings);
        TITLE_NOTIFICATIONS = "Device Notifications";
        TITLE_FACE_SETTINGS = "Facial Recognition";
        mDeviceCache = new DeviceCache(this, mDeviceInfo.getConnectTag());
	}

	protected void initBaseTitle() {
		mTitleBackFl.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_device_settings_nvr_title));
	}

	/**
	 * Stops the timer when the loading dialog is dismissed, so the timeout handling does not run
	 * after the wait has already ended.
	 */
	@Override
	protected void onLoadingDismiss() {
		super.onLoadingDismiss();
		Log.d(TAG, "onLoadingDismiss");
		stopTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
		isGetDevice = false;
		isUpdatingRecord = false;
		dismissLoadingDialog();

		if (mRemoteDataReceiver != null) {
			LocalBroadcastManager.getInstance(V3NVRSettingActivity.this).unregisterReceiver(
					mRemoteDataReceiver);
		}

		// The list is dropped here; if a late reply still arrives, handleDeviceResponse creates a
		// new list before filling it.
		if (mSettingItemInfoList != null) {
			mSettingItemInfoList.clear();
			mSettingItemInfoList = null;
		}
	}

	/**
	 * Resends the device-info request at most once. The resend happens only while the fetch runs,
	 * no retry has been made yet, no device info has been parsed, and the tick is below 15.
	 * getDeviceInfo restarts the timer, and getDeviceInfoForTwice prevents any further retry.
	 */
	@Override
	protected void onTimerTick(int tick) {
		if (!isGetDevice) {
			return;
		}
		if (getDeviceInfoForTwice) {
			return;
		}
		if (mNVRDeviceInfo != null) {
			return;
		}
		if (tick >= 15) {
			return;
		}
		getDeviceInfoForTwice = true;
		getDeviceInfo();
	}

	/**
	 * Timeout path: it ends whatever wait is active and shows the poor-network alert. onItemClick
	 * writes the chosen record mode into mNVRRecordInfo before the device answers, so a timed-out
	 * change is rolled back here to mCurrentRecordMode, which still holds the previous mode.
	 */
	@Override
	protected void onTimerFinish() {
		super.onTimerFinish();
		if (isFinishing()) {
			return;
		}
		dismissLoadingDialog();
		isGetDevice = false;
		if (isUpdatingRecord) {
			isUpdatingRecord = false;
			mNVRRecordInfo.getIPCam().getRecordManager().setMode(mCurrentRecordMode);
			Log.d(TAG, "onTimerFinish change mode-->" + JAGson.getInstance().toJson(mNVRRecordInfo));
		}
		showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
	}

	@OnClick(R.id.title_back_fl)
	void onClickBack() {
		handleExit();
	}

	@Override
	public void onBackPressed() {
		handleExit();
	}

	private void handleExit() {
		finish();
	}

	/**
	 * Builds rows in display order: a device group (name, UID, information), a settings group
	 * whose optional rows depend on what the fetch returned, a camera group with one row per
	 * channel, then an empty closing group. isGroupEnd marks the last row of each group, so each
	 * flag checks whether a later optional row will follow. Example: with a record mode, alarm
	 * settings and a non-XFR model, only the notifications switch closes the settings group.
	 */
	private void initAdapter() {
		//设备信息
		addGroup(getString(SRCStringManager.SRC_v3_mty_device_settings_device_group));
		String nickname = mDeviceInfo.getNickname();
		mNickNameSettingItemInfo = addNormalItem(TITLE_DEVICE_NAME, nickname, false, true);
		addNormalItem(getString(SRCStringManager.SRC_v3_mty_device_settings_uid), mDeviceInfo.getTutkid(), false, false);
		addNormalItem(TITLE_DEVICE_INFORMATION, null, true, true);

		//设备设置
		addGroup(getString(SRCStringManager.SRC_v3_mty_device_settings_device_settings));
		// The record row is added only for a non-empty mode string, and that mode also becomes
		// mCurrentRecordMode.
		boolean hasRecordMode = false;
		boolean hasAlarmInfo = false;
		if (mNVRRecordInfo != null) {
			NVRRecordInfo.IPCamBean mIPCam = mNVRRecordInfo.getIPCam();
			if (mIPCam != null) {
				NVRRecordInfo.IPCamBean.RecordManagerBean mRecordManager = mIPCam.getRecordManager();
				if (mRecordManager != null) {
					String mode = mRecordManager.getMode();
					if (!TextUtils.isEmpty(mode)) {
						mCurrentRecordMode = mode;
						hasRecordMode = true;
					}
				}
			}
		}

		if (mNVRAlarmInfo != null) {
			hasAlarmInfo = true;
		}

		String model = mDeviceCache.getModel();
		boolean isXFR = model != null && model.contains("XFR");

		// This row closes the settings group only when no record, notifications or face row will
		// follow it.
		addNormalItem(TITLE_USERNAME_AND_PASSWORD, null, !hasRecordMode && !hasAlarmInfo && !isXFR, true);
		if (hasRecordMode) {
			mRecordSettingItemInfo = addNormalItem(TITLE_RECORDING_SETTINGS, changeRecordMode
					(mCurrentRecordMode), !hasAlarmInfo && !isXFR, true);
		}

		if (hasAlarmInfo) {
			// The switch starts checked if any channel option is above 0. For example, options
			// [0,0,1,0] give checked and [0,0,0,0] give unchecked.
			List<Integer> list = mNVRAlarmInfo.getIPCam().getAlarmSetting().getChannelOption();
			boolean hasPushSwitch = false;
			for (Integer integer : list) {
				if (integer > 0) {
					hasPushSwitch = true;
					break;
				}
			}
			mPushSettingItemInfo = addSwitchItem(TITLE_NOTIFICATIONS, null, !isXFR, hasPushSwitch);
		}

		if (isXFR) {
			addNormalItem(TITLE_FACE_SETTINGS, null, true, true);
		}

		//channel
		NVRChannelInfo.IPCamBean.ChannelManagerBean mChannelManager = mNVRChannelInfo.getIPCam().getChannelManager();
		// mNVRChannelInfo is non-null here because handleDeviceResponse calls this method only
		// after checking it.
		if (mChannelManager != null) {
			List<NVRChannelInfo.IPCamBean.ChannelManagerBean.ChannelListInfosBean> mList
					= mChannelManager.getChannelListInfos();
			if (mList != null && !mList.isEmpty()) {
				addGroup(getString(SRCStringManager.SRC_v3_mty_device_settings_cameras));
				int size = mList.size();
				Log.d(TAG, "channel size-->" + size);
				mChannelNameList = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					NVRChannelInfo.IPCamBean.ChannelManagerBean.ChannelListInfosBean mChannel
							= mList.get(i);
					String channelName;
					if (mChannel != null) {
						channelName = mChannel.getChannelName();
					} else {
						channelName = "";
					}
					// The one-based label is parsed back to a zero-based index by handleItemClick;
					// for example, index 2 gives "NVR :3".
					String channelNum = "NVR :" + (i + 1);
					mChannelNameList.add(channelNum);
					//set channel name to device info
					mDeviceInfo.getCameralist().get(i).setName(channelName);
					// Each channel name is also copied into the camera list entry with the same
					// index, so that list must be at least as long as the channel list. The last
					// channel row closes the camera group.
					addNormalItem(channelNum, channelName, i == size - 1, true);
				}
			}
		}
		//last group
		addGroup("");
	}

	//刷新列表
	protected void updateAdapter() {
		// The first call creates the adapter over mSettingItemInfoList and wires taps to
		// handleItemClick, catching exceptions so a failing tap is only printed. Later calls only
		// notify a full data change.
		if (mSettingItemRecyclerAdapter == null) {
			mSettingItemRecyclerAdapter = new NVRSettingAdapter(mSettingItemInfoList);
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(V3NVRSettingActivity.this);
			mSettingJARecyclerView.setLayoutManager(mLinearLayoutManager);
			mSettingItemRecyclerAdapter.setOnItemClickListener(new NVRSettingAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, NVRSettingItemInfo itemInfo, int position) {
					try {
						handleItemClick(itemInfo, position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			mSettingJARecyclerView.setAdapter(mSettingItemRecyclerAdapter);
		} else {
			mSettingItemRecyclerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns 0 for empty data, a null array or no match, so an unknown value maps to the first
	 * entry. Example: "timing" in MODE_DEVICE gives 1, and "weekly" gives 0.
	 */
	protected int getIndexOfString(String data, String[] target) {
		if (TextUtils.isEmpty(data)) {
			return 0;
		}

		if (target == null) {
			return 0;
		}

		for (int i = 0; i < target.length; i++) {
			String candidate = target[i];
			if (data.equals(candidate)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Converts a device mode to its display label by shared index: "timing" gives 1 and then
	 * "Continuous". Anything unmatched shows as "Motion".
	 */
	protected String changeRecordMode(String data) {
		int index = getIndexOfString(data, MODE_DEVICE);
		return MODE[index];
	}

	/**
	 * Converts a display label back to a device mode: "Continuous" gives 1 and then "timing".
	 */
	protected String getRecordMode(String data) {
		int index = getIndexOfString(data, MODE);
		return MODE_DEVICE[index];
	}

	/**
	 * resetData clears items from any earlier use before new ones are added.
	 */
	protected void initSelectDialog() {
		if (mV3SelectDialog == null) {
			mV3SelectDialog = new V3SelectDialog();
			mV3SelectDialog.setOnItemClickListener(V3NVRSettingActivity.this);
		}
		mV3SelectDialog.resetData();
	}

	/**
	 * Rereads the current mode from the record info and marks the matching MODE label as selected.
	 * The dialog title is what lets onItemClick recognise the choice as a record-mode change.
	 */
	protected void handleClickRecordingSettings() {
		initSelectDialog();
		mV3SelectDialog.setDialogTitle(TITLE_RECORDING_SETTINGS);
		mCurrentRecordMode = mNVRRecordInfo.getIPCam().getRecordManager().getMode();
		String currentMode = changeRecordMode(mCurrentRecordMode);
		boolean selected;
		for (String item : MODE) {
			selected = item.equals(currentMode);
			mV3SelectDialog.addItem(item, selected);
		}
		mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");
	}

	/**
	 * Turns push on or off for every channel at once by setting each channel option to 1 or 0,
	 * then sends the whole alarm record back with Method "set". Neither wait flag is set, so the
	 * receiver ignores the reply unless another wait is active.
	 */
	private void handleClickPushSettings(boolean isOpen) {
		mNVRAlarmInfo.setMethod("set");
		NVRAlarmInfo.IPCamBean mIPCam = mNVRAlarmInfo.getIPCam();
		List<Integer> list = mIPCam.getAlarmSetting().getChannelOption();
		int value = isOpen ? 1 : 0;
		for (int i = 0; i < list.size(); i++) {
			list.set(i, value);
		}
		String data = JAGson.getInstance().toJson(mNVRAlarmInfo);
		JAConnector.sendData(mDeviceInfo.getConnectTag(), data, 0);

		if (!isOpen) {
			showSystemAlertDialog("Please note that the push will be only \"Motion detection\" as default when turning on " +
					"the device's push notification again next time.");
		}
	}

	//点击条目
	private void handleItemClick(NVRSettingItemInfo itemInfo, int position) {
		if (itemInfo == null) {
			return;
		}

		String field = itemInfo.getField();
		if (TextUtils.isEmpty(field)) {
			return;
		}

		if (TITLE_DEVICE_NAME.equals(field)) { //修改昵称
			gotoModifyDeviceName(mDeviceInfo.getNickname(), mDeviceInfo.getDevice_id(), 0);
		} else if (TITLE_DEVICE_UID.equals(field)) {
			//do nothing
		} else if (TITLE_DEVICE_INFORMATION.equals(field)) {
			gotoDeviceInfo();
		} else if (TITLE_RECORDING_SETTINGS.equals(field)) {
			handleClickRecordingSettings();
		} else if (TITLE_NOTIFICATIONS.equals(field)) {
			// Flips the row's state first and then sends that new state to the device.
			itemInfo.setChecked(!itemInfo.isChecked());
			handleClickPushSettings(itemInfo.isChecked());
		} else if (TITLE_USERNAME_AND_PASSWORD.equals(field)) {
			gotoModifyUserNameAndPassword();
		} else if (TITLE_FACE_SETTINGS.equals(field)) {
			gotoFacialRecognition();
		} else {
			if (mChannelNameList == null || mChannelNameList.isEmpty()) {
				return;
			}

			for (int i = 0; i < mChannelNameList.size(); i++) {
				String channelName = mChannelNameList.get(i);
				if (field.equals(channelName)) {
					int channelNum = Integer.parseInt(field.split(":")[1]) - 1;
					// Remembers the channel and row so a later type-1 name broadcast knows which
					// entry to rename.
					mCurrentSelectedChannel = channelNum;
					mSelectedItemInfo = itemInfo;

					String model = mDeviceCache.getModel();
					if (model != null && model.contains("XFR")) {
						gotoChannelSetting(channelNum);
					} else {
						gotoChannelDevice(channelNum, itemInfo.getValue());
					}

					break;
				}
			}
		}
	}

	private void gotoChannelSetting(int channelNum) {
		Intent mIntent = new Intent(V3NVRSettingActivity.this, V3NVRChannelSettingActivity.class);
		mIntent.putExtra("device_info", mDeviceInfo);
		mIntent.putExtra("current_channel", channelNum);
		mIntent.putExtra(CHANNEL_INFO, mNVRChannelInfo);
		startActivity(mIntent);
	}

	/**
	 * Opens the name editor only when the camera list entry for the channel gives a non-zero
	 * camera id. A missing entry or any exception leaves cameraId at 0, and the tap does nothing.
	 */
	private void gotoChannelDevice(int channelNum, String channelName) {
		if (mNVRChannelInfo == null) {
			return;
		}
		Log.d(TAG, "channel-->" + channelNum);
		int cameraId = 0;

		try {
			cameraId = mDeviceInfo.getCameralist().get(channelNum).getCamera_id();
		} catch (Exception ignore) {}

		if (cameraId == 0) {
			return;
		}
		Intent mIntent = new Intent(V3NVRSettingActivity.this, V3ModifyChannelNameActivity.class);
		mIntent.putExtra(CHANNEL_INFO, mNVRChannelInfo);
		mIntent.putExtra(CONNECT_TAG, mConnectTag);
		mIntent.putExtra(CHANNEL_NUM, channelNum);
		mIntent.putExtra(CHANNEL_NAME, channelName);
		mIntent.putExtra(CAMERA_ID, cameraId);
		startActivity(mIntent);
	}

	/**
	 * Acts only after device info has been fetched.
	 */
	private void gotoModifyUserNameAndPassword() {
		if (mNVRDeviceInfo == null) {
			return;
		}

		Intent mIntent = new Intent(V3NVRSettingActivity.this, V3ModifyDevicePwdActivity.class);
		mIntent.putExtra("device_info", mDeviceInfo);
		startActivity(mIntent);
	}

	private void gotoFacialRecognition() {
		Intent mIntent = new Intent(V3NVRSettingActivity.this, FaceListActivity.class);
		mIntent.putExtra("device_info", mDeviceInfo);
		startActivity(mIntent);
	}

	/**
	 * Every level of the parsed device info must be present, or the tap is ignored. TF-card sizes
	 * are added only when the card manager is present.
	 */
	private void gotoDeviceInfo() {
		if (mNVRDeviceInfo == null) {
			return;
		}

		NVRDeviceInfo.IPCamBean ipCam = mNVRDeviceInfo.getIPCam();
		if (ipCam == null) {
			return;
		}

		NVRDeviceInfo.IPCamBean.DeviceInfoBean deviceInfo = ipCam.getDeviceInfo();
		if (deviceInfo == null) {
			return;
		}

		Intent intent = new Intent(V3NVRSettingActivity.this, V3DeviceInfoActivity.class);
		intent.putExtra("model", deviceInfo.getModel());
		intent.putExtra("firmware_version", deviceInfo.getFWVersion());
		intent.putExtra("mac", deviceInfo.getMacAddr());

		NVRDeviceInfo.IPCamBean.TfcardManagerBean tfcardManager = ipCam.getTfcardManager();
		if (tfcardManager != null) {
			intent.putExtra("tf_free_space", tfcardManager.getLeaveSpacesize());
			intent.putExtra("tf_total_space", tfcardManager.getTotalSpacesize());
		}
		startActivity(intent);
	}

	//to V3ModifyDeviceNameActivity
	private void gotoModifyDeviceName(String name, long did, int deviceType) {
		Intent mIntent = new Intent(V3NVRSettingActivity.this, V3ModifyDeviceNameActivity.class);
		mIntent.putExtra("deviceName", name);
		mIntent.putExtra("deviceId", did);
		mIntent.putExtra("action_update_device_type", deviceType);
		startActivity(mIntent);
	}

	/**
	 * addGroup creates type 0 rows carrying a group name. addNormalItem creates type 1 rows that
	 * are clickable as requested. addSwitchItem creates type 3 rows that are not clickable and
	 * carry a checked state. Each row is appended in call order, which becomes the display order.
	 */
	private void addGroup(String name) {
		addItemInfo(0, name, false, null, null, false, false);
	}

	private NVRSettingItemInfo addNormalItem(String field, String value, boolean isGroupEnd, boolean isClickable) {
		return addItemInfo(1, null, isGroupEnd, field, value, isClickable, false);
	}

	private NVRSettingItemInfo addSwitchItem(String field, String value, boolean isGroupEnd, boolean isChecked) {
		return addItemInfo(3, null, isGroupEnd, field, value, false, isChecked);
	}

	private NVRSettingItemInfo addItemInfo(int type, String groupName, boolean isGroupEnd,
										  String field, String value, boolean isClickable, boolean isChecked) {
		NVRSettingItemInfo itemInfo = new NVRSettingItemInfo();
		itemInfo.setType(type);
		itemInfo.setGroupName(groupName);
		itemInfo.setGroupEnd(isGroupEnd);
		itemInfo.setField(field);
		itemInfo.setValue(value);
		itemInfo.setClickable(isClickable);
		itemInfo.setChecked(isChecked);
		mSettingItemInfoList.add(itemInfo);
		return itemInfo;
	}

	//选择弹窗的item 被点击
	@Override
	public void onItemClick(SelectItemInfo info, int position) {
		if (mV3SelectDialog == null) {
			return;
		}

		String title = mV3SelectDialog.getDialogTitle();
		if (TextUtils.isEmpty(title)) {
			return;
		}

		try {
			String name = info.getItemName();
			if (title.equals(TITLE_RECORDING_SETTINGS)) {
				if (isUpdatingRecord) {
					return;
				}
				mNVRRecordInfo.getIPCam().getRecordManager().setMode(getRecordMode(name));
				mNVRRecordInfo.setMethod("set");
				String data = JAGson.getInstance().toJson(mNVRRecordInfo);
				sendData(data);
				showLoadingDialog();
				startTimer(20);
				isUpdatingRecord = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "exception");
		}
	}

	//获取条目position
	protected int getItemPosition(NVRSettingItemInfo itemInfo) {
		// Gives -1 when the adapter is not built yet or the row is not in its data.
		int index = -1;
		if (mSettingItemRecyclerAdapter != null) {
			index = mSettingItemRecyclerAdapter.getData().indexOf(itemInfo);
		}
		return index;
	}

	//更新条目
	private void updateItem(NVRSettingItemInfo itemInfo, String newField, String newValue) {
		// A null newField or newValue leaves that part unchanged; the adapter is notified only if
		// the row is found.
		if (itemInfo == null) {
			return;
		}

		if (newField != null) {
			itemInfo.setField(newField);
		}

		if (newValue != null) {
			itemInfo.setValue(newValue);
		}

		int index = getItemPosition(itemInfo);

		if (index != -1) {
			mSettingItemRecyclerAdapter.notifyItemChanged(index);
		}
	}

	protected void updateItemContent(NVRSettingItemInfo itemInfo, String value) {
		if (itemInfo == null) {
			return;
		}
		if (value == null) {
			return;
		}
		updateItem(itemInfo, null, value);
	}

	//request next step
	private int requestNextStep(String model, int step) {
		int nextStep = -1;
		if (step == REQ_DEV_INFO) {
			if (model != null && model.contains("XFR")) {
				nextStep = requestNextStep(model, REQ_RECORD_MODE);
			} else {
				sendData(NOXJsonHelper.getIOTYPE_USER_IPCAM_GETRECORD_JSON(0));
				nextStep = REQ_RECORD_MODE;
			}
		} else if (step == REQ_RECORD_MODE) { //request push switch
			String data = "{\"Method\":\"get\",\"IPCam\":{\"AlarmSetting\":{}}}";
			sendData(data);
			nextStep = REQ_PUSH_SWITCH;
		} else if (step == REQ_PUSH_SWITCH) { //request channel name
			String data = "{\"Method\":\"get\",\"IPCam\":{\"ChannelManager\":{\"channelListInfos\":[{\"channel\":0,\"channelName\":\"IP Camera\"},{\"channel\":1,\"channelName\":\"IP Camera\"},{\"channel\":2,\"channelName\":\"IP Camera\"},{\"channel\":3,\"channelName\":\"IP Camera\"}]}}}";
			sendData(data);
			nextStep = REQ_CHANNEL_NAME;
		}
		return nextStep;
	}

	/**
	 * Handles a reply in one of two modes. While a record change is pending, the reply confirms or
	 * rolls it back. While fetching, the reply is stored and the chain advances, and the list is
	 * built at the end.
	 */
	private void handleDeviceResponse(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}

		if (isUpdatingRecord) {
			// Success is detected only by the reply containing both "option" and "success".
			if (data.contains("option") && data.contains("success")) {
				mCurrentRecordMode = mNVRRecordInfo.getIPCam().getRecordManager().getMode();

				String recordMode = changeRecordMode(mCurrentRecordMode);
				updateItemContent(mRecordSettingItemInfo, recordMode);
			} else {
				// Restores the previous mode, because onItemClick had already written the chosen
				// one.
				mNVRRecordInfo.getIPCam().getRecordManager().setMode(mCurrentRecordMode);
				if (!isStop) {
					JAToast.show(V3NVRSettingActivity.this, "Update Record failed");
				}
			}
			isUpdatingRecord = false;
			dismissLoadingDialog();
		} else if (isGetDevice) {
			// The reply type is recognised by substring, checked in this order, and each type is
			// parsed only the first time it appears. A reply matching none of them returns without
			// advancing the chain.
			if (data.contains("RecordManager")) {
				if (mNVRRecordInfo == null) {
					mNVRRecordInfo = JAGson.getInstance().fromJson(data, NVRRecordInfo.class);
				}
			} else if (data.contains("DeviceInfo")) {
				if (mNVRDeviceInfo != null) {
					// A repeated device-info reply, such as the answer to the timer's resend,
					// returns here so it does not advance the chain a second time.
					return;
				}
				mNVRDeviceInfo = JAGson.getInstance().fromJson(data, NVRDeviceInfo.class);
			} else if (data.contains("ChannelManager")) {
				if (mNVRChannelInfo == null) {
					mNVRChannelInfo = JAGson.getInstance().fromJson(data, NVRChannelInfo.class);
				}
			} else if (data.contains("AlarmSetting")) {
				if (mNVRAlarmInfo == null) {
					mNVRAlarmInfo = JAGson.getInstance().fromJson(data, NVRAlarmInfo.class);
				}
			} else {
				return;
			}

			NVRDeviceInfo.IPCamBean.DeviceInfoBean mDeviceInfo = null;
			String model = null;

			// If any level of the device info is missing, model stays null and the cache is left
			// unchanged.
			try {
				mDeviceInfo = mNVRDeviceInfo.getIPCam().getDeviceInfo();
				model = mDeviceInfo.getModel();
				mDeviceCache.setModel(model);
			} catch (NullPointerException ignore) {}

			// Any recognised reply advances the chain by one step, whichever request it actually
			// answers.
			int nextStep = requestNextStep(model, mRequestStep);
			if (nextStep >= 0) { //还有后续请求
				mRequestStep = nextStep;
				return;
			}

			isGetDevice = false;
			dismissLoadingDialog();

			// If device info or channel info is missing, loading still ends but no rows are built.
			if (mNVRDeviceInfo == null || mDeviceInfo == null || mNVRChannelInfo == null) {
				return;
			}

			if (mSettingItemInfoList == null) {
				mSettingItemInfoList = new ArrayList<>();
			}
			mSettingItemInfoList.clear();
			initAdapter();
			updateAdapter();
		}
	}

	private class RemoteDataReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "RemoteDataReceiver onReceive: --------->");
			if (isFinishing()) {
				return;
			}

			String action = intent.getAction();
			if ("ja_result_remote_data".equals(action)) { //远程数据
				if (!isGetDevice && !isUpdatingRecord) {
					return;
				}
				Bundle extras = intent.getExtras();
				if (extras == null) {
					return;
				}
				int remoteIndex = extras.getInt("ja_key_remote_index");
				String remoteData = extras.getString("ja_key_remote_message");
				String connectTag = extras.getString("ja_key_remote_device");

				Log.i(TAG, "remote index: --------->" + remoteIndex);
				Log.i(TAG, "remote message: --------->" + remoteData);
				Log.i(TAG, "remote device: --------->" + connectTag);

				if (TextUtils.isEmpty(connectTag) || TextUtils.isEmpty(mConnectTag)) {
					return;
				}

				// Accepts a reply whose device tag equals mConnectTag or is contained in it.
				if (!mConnectTag.equals(connectTag) && !mConnectTag.contains(connectTag)) {
					return;
				}
				handleDeviceResponse(remoteData);
			} else if ("action_update_device_name".equals(action)) { //modify name for ipc or channel
				Bundle extras = intent.getExtras();
				if (extras == null) {
					return;
				}

				String name = extras.getString("action_update_device_name");
				int type = extras.getInt("action_update_device_type", 0);  //0->nvr, 1->channel
				if (TextUtils.isEmpty(name)) {
					return;
				}

				if (type == 0) {
					mDeviceInfo.setNickname(name);
					updateItemContent(mNickNameSettingItemInfo, name);
				} else if (type == 1) {
					// Without a tapped channel row there is no channel to rename. Otherwise the
					// remembered channel is renamed in the channel info, the camera list and its
					// row.
					if (mSelectedItemInfo == null) {
						return;
					}

					//set channel name to nvr device data
					mNVRChannelInfo.getIPCam().getChannelManager().getChannelListInfos().get(mCurrentSelectedChannel).setChannelName(name);
					Log.d(TAG, "channel info-->" + JAGson.getInstance().toJson(mNVRChannelInfo));
					//set channel name to device info
					mDeviceInfo.getCameralist().get(mCurrentSelectedChannel).setName(name);
					updateItemContent(mSelectedItemInfo, name);
				}
			} else if ("action_update_push_switch".equals(action)) { //更新推送开关
				if (mPushSettingItemInfo == null) {
					return;
				}
				boolean isUpdate = intent.getBooleanExtra("key_update_push_switch", false);
				// Updates and redraws the row only when the broadcast state differs from the
				// current one.
				if (mPushSettingItemInfo.isChecked() != isUpdate) {
					mPushSettingItemInfo.setChecked(isUpdate);
					int itemPosition = getItemPosition(mPushSettingItemInfo);
					if (itemPosition != -1) {
						mSettingItemRecyclerAdapter.notifyItemChanged(itemPosition);
					}
				}
			}
		}
	}
}
