/*
 * Shows the user's device list in a pull-to-refresh RecyclerView and keeps each row's connection
 * state, thumbnails and recording flags current. getData loads the list through DeviceListHelper,
 * then posts WHAT_UPDATE_DEVICE to mHandler, which binds the list to the adapter and calls
 * startConnect to open JAConnector sessions on the worker pool. Connection and remote-data results
 * come back as local broadcasts to DeviceReceiver. Its handlers update entries of mData and post
 * WHAT_UPDATE_DEVICE_INDEX to redraw one row. A repeating 20-second timer and item actions send
 * further local broadcasts, and onDestroyView unregisters the receiver, disconnects the listed
 * devices and shuts the pool down.
 */
package com.lordara.connect.v3.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.video.ConnectManager;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.share.ShareDeviceQRCodeActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.activity.add.SelectDeviceTypeActivity;
import com.lordara.connect.v3.activity.display.NVRDisplayActivity;
import com.lordara.connect.v3.activity.display.V3DeviceDisplayActivity;
import com.lordara.connect.v3.activity.setting.V3DeviceSettingsActivity;
import com.lordara.connect.v3.activity.setting.V3GateWayChannelSettingsActivity;
import com.lordara.connect.v3.activity.setting.V3GateWaySettingsActivity;
import com.lordara.connect.v3.activity.setting.V3ModifyDeviceInfoActivity;
import com.lordara.connect.v3.activity.setting.V3NVRSettingActivity;
import com.lordara.connect.v3.adapter.DeviceListRecyclerAdapter;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.helper.DeviceListHelper;
import com.lordara.connect.v3.pojo.DeviceChannelInfo;
import com.lordara.connect.v3.pojo.DeviceChannelStateInfo;
import com.lordara.connect.v3.pojo.DeviceOsscloudSettingInfo;
import com.lordara.connect.vrcam.adapter.DialogItemRecycleAdapter;
import com.lordara.connect.vrcam.dialog.JABottomAlertDialog;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.share.ShareQRCodeInfo;
import com.lordara.connect.widget.JASwipeRefreshLayout;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as its own refresh listener, row-click listener and more-dialog item listener; the two
 * onItemClick overloads are told apart only by their parameter lists.
 */
public class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DeviceListRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "BaseListFragment";

    /**
     * Handler message that rebinds the whole list, shows or hides the add panel, clears the
     * spinner and starts connecting.
     */
    public static final int WHAT_UPDATE_DEVICE = 1;
    /**
     * Handler message that redraws one row; arg1 carries the row's index in mData, which every
     * sender computes with mData.indexOf just before posting.
     */
    public static final int WHAT_UPDATE_DEVICE_INDEX = 2;

    /**
     * ButterKnife fills these views from rootView in onCreateView, so they are usable only after
     * bind has run there.
     */
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    JASwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add_device_fl)
    FrameLayout mAddDeviceLl;
    @BindView(R.id.add_device_tv)
    TextView mAddDeviceTv;
    @BindView(R.id.add_device_tap_tv)
    TextView mAddDeviceTapTv;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;

    protected DeviceListRecyclerAdapter mAdapter;
    protected JABottomAlertDialog mItemMoreDialog;

    /**
     * The entry last tapped in the list; the more-dialog actions, actionGoogleHome, handleThumb
     * and handleModifyDevicePWD all act on it rather than on an entry looked up from their own
     * input.
     */
    protected DeviceInfo mCurrentDeviceInfo;
    protected Context mContext;
    private LocalBroadcastManager mLocalBroadcastManager;
    private DeviceReceiver mDeviceReceiver;
    /**
     * Repeats every 20 seconds while the fragment is resumed: started in onResume, cancelled in
     * onPause, and restarted by its own onFinish.
     */
    protected CountDownTimer mCountDownTimer;
    protected CacheUser mCacheUser;

    /**
     * The constructor arguments take the shape of a cached pool: no core threads, an unbounded
     * maximum, idle threads dropped after 60 seconds, and a SynchronousQueue that hands each task
     * straight to a thread instead of queueing it.
     */
    protected ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    /**
     * Device list shared between the main thread and pool tasks; startConnect, disconnect,
     * handleDeviceConnect and handleDeviceRemote hold its monitor while walking it, and getData
     * replaces the reference with each new result.
     */
    private List<DeviceInfo> mData = new ArrayList<>();
    /**
     * Set by checkDeviceCloud; handleDeviceRemote clears it after sending one enable command, so a
     * later OsscloudSetting reply with no new check sends nothing.
     */
    private boolean mIsCheckingCloudStatus = false;
    /**
     * Set after a firmware-upgrade command is sent; while set, a remote reply carrying none of the
     * four known markers but holding an "option" key is taken as the upgrade acknowledgement.
     */
    private boolean mIsUpgradeFirmware;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mCacheUser = CacheUser.getInstance(mContext);
        // The helper receives the user cache here, before getData below calls into it.
        DeviceListHelper.setCacheUser(mCacheUser);

        rootView = LayoutInflater.from(mContext).inflate(R.layout.v3_fragment_device_list, null);
        ButterKnife.bind(this, rootView);

        // onDestroyView shuts the pool down, so a view recreated for the same fragment instance
        // needs a fresh pool; without this every execute guarded by isShutdown would be skipped.
        if (mCachedThreadPool.isShutdown()) {
            mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }
        // Order matters: the receiver and broadcast manager must exist before getData and any item
        // action, since those send broadcasts through mLocalBroadcastManager, and initView creates
        // the timer that onResume starts.
        initNecessary();
        initView();
        // The spinner stays on until the WHAT_UPDATE_DEVICE message turns it off; onItemClick
        // ignores taps while it spins.
        mSwipeRefreshLayout.setRefreshing(true);
        getData();
        return rootView;
    }

    //region lifecycle
    @Override
    public void onResume() {
        super.onResume();
        // mCountDownTimer is created in initView, which runs in onCreateView before onResume.
        mCountDownTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops the periodic status broadcast while the fragment is not in front.
        mCountDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ---->");
        // Sets the helper's static isFirstMapping flag back to true so the next view starts with
        // it set.
        DeviceListHelper.isFirstMapping = true;
        // Drops pending row updates so mHandler does not touch the adapter or views of the
        // destroyed view.
        mHandler.removeMessages(WHAT_UPDATE_DEVICE);
        mHandler.removeMessages(WHAT_UPDATE_DEVICE_INDEX);
        if (mDeviceReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mDeviceReceiver);
            mDeviceReceiver = null;
        }
        // disconnect only submits a task, so it has to run before shutdownNow below; after
        // shutdown the isShutdown guard would skip it.
        disconnect();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // After this, each method that checks isShutdown before execute does nothing until
        // onCreateView builds a new pool.
        mCachedThreadPool.shutdownNow();
    }
    //endregion

    private void initNecessary() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        //region receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        filter.addAction("action_get_google_home");
        filter.addAction("action_get_device_list");
        filter.addAction("action_update_thumb");
        filter.addAction("action_no_network");
        filter.addAction("action_modify_device_pwd");
        filter.addAction("action_start_device_cloud");
        // One receiver handles all eight local actions; DeviceReceiver dispatches on the action
        // string, and onDestroyView unregisters it.
        mDeviceReceiver = new DeviceReceiver();
        mLocalBroadcastManager.registerReceiver(mDeviceReceiver, filter);
        //endregion
    }

    /**
     * Built with no explicit looper, so it uses the looper of the thread that constructs the
     * fragment; pool tasks post to it instead of touching the adapter or views themselves.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE_DEVICE:
                    // An empty list shows the add-device panel and gets no extra entry; a
                    // non-empty one gets one appended after the devices, so three devices reach
                    // the adapter as four rows.
                    if (mData.size() == 0) {
                        mAddDeviceLl.setVisibility(View.VISIBLE);
                    } else {
                        mAddDeviceLl.setVisibility(View.GONE);
                        // trailing entry of type 104 with an empty connect tag
                        DeviceInfo info = new DeviceInfo();
                        info.setConnectTag("");
                        info.setType(104);
                        synchronized (mData) {
                            mData.add(info);
                        }
                    }
                    mRecyclerView.setFocusableInTouchMode(false);
                    // Binding happens before startConnect, so the connect loop on the pool walks
                    // the list that already holds the appended entry.
                    mAdapter.setData(mData);
                    mSwipeRefreshLayout.setRefreshing(false);
                    startConnect();
                    break;
                case WHAT_UPDATE_DEVICE_INDEX:
                    // Redraws only the row at arg1; the data change itself was already made in
                    // mData by the sender.
                    mAdapter.notifyItemChanged(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, the frequent notifyItemChanged calls redraw rows in place without
        // a change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new DeviceListRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setItemAnimator(null);

        // 更多弹窗
        mItemMoreDialog = new JABottomAlertDialog();
        // Taps in the dialog reach the AdapterView overload of onItemClick, which identifies an
        // item by matching its text against string resources.
        mItemMoreDialog.setOnItemClickListener(this);

        mAddDeviceTv.setText("Add Device");
        mAddDeviceTapTv.setText("Tap \"+\"to begin the setup process for adding a Acme device.");

        // Runs 20000 ms with 1000 ms ticks; only onFinish does work, so checkGoogleHomeState fires
        // about every 20 seconds.
        mCountDownTimer = new GoogleHomeTimer(20000, 1000);
    }

    /**
     * Fetches the list with the stored access token and passes mData along; whatever the result
     * code, the callback then replaces mData with the result and posts WHAT_UPDATE_DEVICE, so the
     * spinner is cleared on every outcome.
     */
    protected void getData() {
        DeviceListHelper.getData(mContext, mCacheUser.getAccesstoken(), "", mData, new DeviceListHelper.OnDataResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onDataResult(Integer resultCode, List<DeviceInfo> result, int errorCode, String message) {
                Log.d(TAG, "getData:onDataResult: ------->" + resultCode);
                switch (resultCode) {
                    // For code 1, entries already at connect parameter 6 are queried: a
                    // single-channel device whose tag matches the just-added id starts the
                    // firmware check, and a type 103 device gets a channel-info query.
                    case 1:
                        DeviceCache deviceCache = new DeviceCache(mContext);
                        String connectId = deviceCache.getJustAddDevice();
                        for (DeviceInfo info : result) {
                            if (info.getConnectParameter() == 6) {
                                // If the cache returns null for the just-added id, equals returns
                                // false and no device-info query is sent.
                                if (info.getChannel_count() == 1 && info.getConnectTag().equals(connectId)) {
                                    getRemoteDeviceInfo(info);
                                }
                                if (info.getType() == 103) {
                                    checkGatewayInfo(info);
                                }
                            }
                        }
                        break;
                    case -1:
                        // Code -1 shows the poor-network dialog; the list is still replaced and
                        // rebound below.
                        showPoorNetworkDialog();
                        break;
                    case -2:
                        // Errors 3002 and 3003 get a fixed re-login message; any other error shows
                        // the server's message.
                        if (errorCode == 3002 || errorCode == 3003) {
                            JAToast.show(mContext, "Invalid token,Please log in again.");
                        } else {
                            JAToast.show(mContext, message);
                        }
                        break;
                    default:
                        break;
                }
                mData = result;
                mHandler.sendEmptyMessage(WHAT_UPDATE_DEVICE);
            }
        });
    }

    /**
     * Only broadcasts action_get_google_home; DeviceReceiver answers it with getGoogleHomeState,
     * so the status queries run on the pool rather than on the caller's thread.
     */
    protected void checkGoogleHomeState() {
        Intent intent = new Intent("action_get_google_home");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sends a channel-info query with the device password and an empty verify on channel 0; the
     * reply arrives as ja_result_remote_data and handleDeviceRemote sets each channel's state from
     * it.
     */
    protected void checkGatewayInfo(DeviceInfo info) {
        String command = DeviceProtocolUtil.getDeviceChannelInfos("", info.getDevicePassword());
        JAConnector.sendData(info.getConnectTag(), command, 0);
    }

    /**
     * Device whose firmware check is pending, written and read from different threads, hence
     * volatile; while it is non-null, handleDeviceRemote routes a DeviceInfo reply to
     * checkFirmware.
     */
    private volatile DeviceInfo mCheckingFirmwareDevice;

    /**
     * Starts the firmware check: sends a device-info query on channel 0 and remembers the device
     * so its reply is recognised.
     */
    private void getRemoteDeviceInfo(DeviceInfo info) {
        String command = DeviceProtocolUtil.getDeviceInfo(info.getVerify(), "", "", false);
        JAConnector.sendData(info.getConnectTag(), command, 0);
        mCheckingFirmwareDevice = info;
    }

    /**
     * Takes firmware version, OEM number, magic and model from the reply and asks the server about
     * an update for mCheckingFirmwareDevice's connect tag. Code 1 with a body containing "http"
     * shows the update dialog and keeps the pending device; any other outcome clears it and the
     * just-added record, ending the check.
     */
    private void checkFirmware(VConInfo info) {
        String fwVersion = info.getIPCam().getDeviceInfo().getFWVersion();
        String OEMNumber = info.getIPCam().getDeviceInfo().getOEMNumber();
        String fWMagic = info.getIPCam().getDeviceInfo().getFWMagic();
        String model = info.getIPCam().getDeviceInfo().getModel();
        MTYDeviceController.isFirmwareUpToDate(fwVersion, OEMNumber, mCheckingFirmwareDevice.getConnectTag(), fWMagic, model, 1, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String result, int resultCode, String msg) {
                boolean isOnline = false;
                if (code == 1) {
                    if (result.contains("http")) {
                        isOnline = true;
                        showUpdateFirmwareDialog();
                    }
                }
                if (!isOnline) {
                    mCheckingFirmwareDevice = null;
                    DeviceCache deviceCache = new DeviceCache(mContext);
                    deviceCache.putJustAddDevice(null);
                }
            }
        });
    }

    private void showUpdateFirmwareDialog() {
        // The nickname comes from mCheckingFirmwareDevice, which checkFirmware keeps set on the
        // path that reaches this dialog.
        showSystemAlertDialog("Firmware Update", String.format("There is a firmware update for \"%s.\"Would you like to run the update now?", mCheckingFirmwareDevice.getNickname()),
                "Do it later", "Update", new BaseActivity.OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        // Only BUTTON_NEGATIVE starts the upgrade; with no network it shows a
                        // notice and returns early, keeping the pending device and the just-added
                        // record, while every other path clears both.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                                return;
                            } else {
                                showLoadingDialog();
                                String command = DeviceProtocolUtil.getFirmwareUpgrade(mCheckingFirmwareDevice.getVerify(), "", "");
                                JAConnector.sendData(mCheckingFirmwareDevice.getConnectTag(), command, 0);
                                // Set after sending so handleDeviceRemote can recognise the
                                // acknowledgement and dismiss the loading dialog.
                                mIsUpgradeFirmware = true;
                            }
                        }
                        mCheckingFirmwareDevice = null;
                        DeviceCache deviceCache = new DeviceCache(mContext);
                        deviceCache.putJustAddDevice(null);
                    }
                });
    }

    /**
     * Queries cloud settings only when the real type is 6; the flag is set before sending so the
     * OsscloudSetting reply, handled on a pool thread, finds it set.
     */
    private void checkDeviceCloud(DeviceInfo info) {
        Log.d(TAG, "sendDeviceCloud: --->" + info.getReal_type() + "\t" + info.getType());
        if (info.getReal_type() == 6) {
            String command = DeviceProtocolUtil.getDeviceCloudInfo(info.getVerify(), "");
            mIsCheckingCloudStatus = true;
            JAConnector.sendData(info.getConnectTag(), command, 0);
        }
    }

    /**
     * Runs on the pool without holding mData's lock; any exception from the loop or the sends is
     * caught and ends the sweep.
     */
    private void getGoogleHomeState() {
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "looperGoogleHome: ------>");
                    try {
                        String command;
                        for (DeviceInfo info : mData) {
                            // Type 105 entries are skipped; of the rest, only entries at connect
                            // parameter 6 are queried.
                            if (info.getType() == 105) {
                                continue;
                            }
                            if (info.getConnectParameter() == 6) {
                                String verify = "";
                                String devicePassword = "";
                                // Type 103 queries authenticate with the device password and other
                                // types with verify; the unused argument stays empty.
                                if (info.getType() == 103) {
                                    devicePassword = info.getDevicePassword();
                                } else {
                                    verify = info.getVerify();
                                }
                                command = DeviceProtocolUtil.getChannelStatus(verify, devicePassword);
                                JAConnector.sendData(info.getConnectTag(), command, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends a record-control command with the given state on the given channel of the tapped
     * device, then broadcasts for a new status sweep so the row reflects the change.
     */
    private void actionGoogleHome(String state, int channel) {
        String command;
        String verify = "";
        String devicePassword = "";
        // Type 103 sends the device password; all other types send verify.
        if (mCurrentDeviceInfo.getType() == 103) {
            devicePassword = mCurrentDeviceInfo.getDevicePassword();
        } else {
            verify = mCurrentDeviceInfo.getVerify();
        }
        command = DeviceProtocolUtil.getRecordCtrlInfo(state, 300, "[0]", verify, devicePassword);
        JAConnector.sendData(mCurrentDeviceInfo.getConnectTag(), command, channel);
        checkGoogleHomeState();
    }

    /**
     * Walks mData under its lock on the pool and connects each entry whose tag is not the helper's
     * addAPDeviceTutkId and whose connect parameter is neither 0 (connecting) nor 6 (online), as
     * handleDeviceConnect labels those values.
     */
    private void startConnect() {
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (mData) {
                        try {
                            for (DeviceInfo info : mData) {
                                // TextUtils.isEmpty guards against a null tag before equals is
                                // called.
                                if (!TextUtils.isEmpty(info.getConnectTag()) &&
                                        info.getConnectTag().equals(DeviceListHelper.addAPDeviceTutkId)) {
                                    continue;
                                }

                                if (info.getConnectParameter() == 0 || info.getConnectParameter() == 6) {
                                    continue;
                                }

                                // 重连之前先断开
                                disconnect(info);
                                info.setHasStartConnect(true);
                                // Real type 3 goes through noxConnect, which passes an extra final
                                // argument and sleeps two seconds after each device; all others
                                // use nocConnect.
                                if (info.getReal_type() != 3) {
                                    nocConnect(info);
                                } else {
                                    noxConnect(info);
                                }
                            }
                        } catch (ConcurrentModificationException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens one session per camera, passing the connect tag for both id arguments and the loop
     * index for both index arguments. The two-second sleep holds the pool thread, and with it
     * mData's lock, before startConnect moves on. A null camera list throws and is caught, so that
     * device gets no session. Always returns 0.
     */
    private int noxConnect(DeviceInfo info) {
        try {
            Log.d(TAG, "noxConnect: ---->" + info.getConnectTag() + "\t" + info.getNickname());
            String devAccount = info.getConnectTag();
            String password = info.getVerify();
            int count = info.getCameralist().size();
            for (int i = 0; i < count; i++) {
                JAConnector.connect(devAccount, devAccount, password, i, i, 1);
            }
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same per-camera loop as noxConnect without the sleep or extra argument, and skipped when the
     * camera list is null; camera i connects on index i. Always returns 0.
     */
    private int nocConnect(DeviceInfo info) {
        try {
            if (info.getCameralist() != null) {
                info.setHasStartConnect(true);
                for (int i = 0; i < info.getCameralist().size(); i++) {
                    Log.d(TAG, "startConnect: ---> " + info.getNickname() + "\t" + info.getConnectTag());
                    JAConnector.connect(info.getConnectTag(), info.getConnectTag(), info.getVerify(), i, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //region disconnect
    private void disconnect(DeviceInfo info) {
        if (info != null) {
            try {
                for (int i = 0, count = info.getCameralist().size(); i < count; i++) {
                    JAConnector.disconnect(info.getConnectTag(), i);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes every camera index of each listed device except the addAPDeviceTutkId one and removes
     * non-empty tags from ConnectManager; a NullPointerException ends the loop for the remaining
     * entries.
     */
    private void disconnect() {
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (mData) {
                        try {
                            for (DeviceInfo info : mData) {
                                if (!TextUtils.isEmpty(info.getConnectTag()) &&
                                        info.getConnectTag().equals(DeviceListHelper.addAPDeviceTutkId)) {
                                    continue;
                                }
                                for (int i = 0; i < info.getCameralist().size(); i++) {
                                    JAConnector.disconnect(info.getConnectTag(), i);
                                }
                                if (!TextUtils.isEmpty(info.getConnectTag())) {
                                    ConnectManager.getInstance().removeConnect(info.getConnectTag());
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    //endregion

    //region operate
    @Override
    public void onRefresh() {
        // The spinner is turned on again because the WHAT_UPDATE_DEVICE message that follows
        // getData is what turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onItemClick(View view, DeviceInfo deviceInfo, int type, int channel) {
        // Taps are ignored while refreshing, since mData and the adapter rows are about to be
        // replaced.
        if (mSwipeRefreshLayout.isRefreshing()) {
            return;
        }

        Bundle bundle;
        // Stored before the branches so the more-dialog handler and later broadcasts act on this
        // device.
        mCurrentDeviceInfo = deviceInfo;

        // click cloud icon
        if (view.getId() == R.id.item_cloud_fl) {
            // The cloud icon always opens the display screen at channel 0 with the coming-from
            // flag set to true.
            bundle = new Bundle();
            bundle.putInt("key_current_channel", 0);
            bundle.putBoolean("key_coming_from_where", true);
            bundle.putSerializable("key_device_info", mCurrentDeviceInfo);
            Intent intent = new Intent(mContext, V3DeviceDisplayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.item_more_fl) {
            // click more icon
            if (getFragmentManager().findFragmentByTag(TAG) == null) {

                mCurrentDeviceInfo = deviceInfo;

                mItemMoreDialog.clearDialogContentList();
                // Only entries with share id 0 get the setting and share items: setting uses the
                // enabled icon at connect parameter 6 and otherwise the disabled icon with the
                // extra true argument. Delete and cancel are added for every entry.
                if (mCurrentDeviceInfo.getShare_id() == 0) {
                    if (mCurrentDeviceInfo.getConnectParameter() == 6) {
                        mItemMoreDialog.setItem(R.mipmap.v3_setting_enable, getResources().getString(R.string.mty_setting), false);
                    } else {
                        mItemMoreDialog.setItem(R.mipmap.v3_setting_disable, getResources().getString(R.string.mty_setting), true);
                    }
                    mItemMoreDialog.setItem(R.mipmap.v3_share_enable, getResources().getString(R.string.mty_share));
                }
                mItemMoreDialog.setItem(R.mipmap.v3_delete_enable, getResources().getString(R.string.mty_delete));
                mItemMoreDialog.setItem(R.mipmap.v3_cancel_enable, getResources().getString(R.string.mty_cancel));
                mItemMoreDialog.show(getFragmentManager(), TAG);
                mItemMoreDialog.isShowCancel = false;
            }
        } else if (view.getId() == R.id.item_play_fl || view.getId() == R.id.item_item_play_iv) {
            // play the live
            if (mCurrentDeviceInfo.getConnectParameter() == 6) {
                if (mCurrentDeviceInfo.getType() == 103) {
                    // A type 103 channel in state -1 leads to adding a sub-device instead of
                    // playback; handleDeviceRemote sets -1 for channels reported as not enabled.
                    if (mCurrentDeviceInfo.getCameralist().get(channel).getChannelState() == -1) {
                        // add sub device
                        AddTypeHelper.isFromGatewayChannel = true;
                        startActivity(new Intent(mContext, SelectDeviceTypeActivity.class));
                        return;
                    }
                }

                // Real type 3 opens NVRDisplayActivity with the whole device; others open
                // V3DeviceDisplayActivity at the tapped channel for type 103 and at channel 0
                // otherwise.
                if (mCurrentDeviceInfo.getReal_type() == 3) {
                    Intent intent = new Intent(mContext, NVRDisplayActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("bundle_device_info", mCurrentDeviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, V3DeviceDisplayActivity.class);
                    int current = 0;
                    if (mCurrentDeviceInfo.getType() == 103) {
                        current = channel;
                    }
                    bundle = new Bundle();
                    bundle.putInt("key_current_channel", current);
                    bundle.putSerializable("key_device_info", mCurrentDeviceInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (view.getId() == R.id.add_device_iv) {
            AddTypeHelper.isFromGatewayChannel = false;
            startActivity(new Intent(mContext, SelectDeviceTypeActivity.class));
        } else if (view.getId() == R.id.item_item_more_fl) {
            // Per-channel settings open only for entries at connect parameter 6.
            if (mCurrentDeviceInfo.getConnectParameter() == 6) {
                Intent intent = new Intent(mContext, V3GateWayChannelSettingsActivity.class);
                intent.putExtra("current_channel", channel);
                intent.putExtra("device_info", mCurrentDeviceInfo);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.item_google_home_tv || view.getId() == R.id.item_item_google_home_tv) {
            // Both record labels send "stop" on channel 0 of the tapped device.
            actionGoogleHome("stop", 0);
        }
    }

    /**
     * ButterKnife binds this to the add panel shown for an empty list; it clears
     * AddTypeHelper.isFromGatewayChannel, which the sub-device path sets to true.
     */
    @OnClick({R.id.add_device_fl})
    void onClickAdd(View v) {
        AddTypeHelper.isFromGatewayChannel = false;
        startActivity(new Intent(mContext, SelectDeviceTypeActivity.class));
    }

    // 更多弹窗条目的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are identified by their text, so the labels added in the row-click handler must
        // stay equal to these string resources.
        DialogItemRecycleAdapter.DialogItemInfo item = mItemMoreDialog.getDialogContentList().get(position);
        if (getResources().getString(R.string.mty_share).equals(item.getText().toString())) {
            handleShareInfo();
        } else if (getResources().getString(R.string.mty_delete).equals(item.getText().toString())) {
            handleDelete();
        } else if (getResources().getString(R.string.mty_setting).equals(item.getText().toString())) {
            Intent intent = new Intent();
            Class<?> clazz = V3DeviceSettingsActivity.class;

            // Type 105 opens V3NVRSettingActivity; other types open V3GateWaySettingsActivity when
            // the camera list has more than one entry and V3DeviceSettingsActivity otherwise,
            // including a null list.
            if (mCurrentDeviceInfo.getType() == 105) {
                clazz = V3NVRSettingActivity.class;
            } else {
                if (mCurrentDeviceInfo.getCameralist() != null && mCurrentDeviceInfo.getCameralist().size() > 1) {
                    clazz = V3GateWaySettingsActivity.class;
                }
            }
            intent.setClass(mContext, clazz);
            intent.putExtra("device_info", mCurrentDeviceInfo);
            startActivity(intent);
        } else if (getResources().getString(R.string.mty_cancel).equals(item.getText().toString())) {
            mItemMoreDialog.dismiss();
        } else if (getResources().getString(R.string.mty_change_device_password).equals(item.getText().toString())) {
            Intent intent = new Intent(getActivity(), V3ModifyDeviceInfoActivity.class);
            intent.putExtra("device_info", mCurrentDeviceInfo);
            startActivity(intent);
            mItemMoreDialog.dismiss();
        }
    }

    private ShareQRCodeInfo mShareDeviceInfo;

    /**
     * Looks up share data by eseeid; the callback hides the spinner and posts to mHandler, where a
     * result other than -1 with non-null data and an error of at most 0 opens the QR-code screen
     * with the returned URL. Otherwise a toast appears only when the network state is none or
     * poor.
     */
    private void handleShareInfo() {
        showLoadingDialog();
        DeviceListHelper.getDeviceShareInfo(mCurrentDeviceInfo.getEseeid(), new DeviceListHelper.OnDataResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onDataResult(final Integer result, final ShareQRCodeInfo shareDeviceInfo, int code, final String message) {
                dismissLoadingDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != -1 && shareDeviceInfo != null && shareDeviceInfo.getError() <= 0) {
                            mShareDeviceInfo = shareDeviceInfo;
                            Intent intent = new Intent(mContext, ShareDeviceQRCodeActivity.class);
                            intent.putExtra("QR_CODE", shareDeviceInfo.getUrl());
                            startActivity(intent);
                        } else {
                            NetworkStateManager.State mCurrentState = MyApplication.getInstance().getNetworkState();
                            if (mCurrentState == NetworkStateManager.State.NO_NETWORK || mCurrentState == NetworkStateManager.State.POOR_NETWORK) {
                                JAToast.show(mContext, R.string.mty_network_poor);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Cloud-bound devices cannot be deleted here: the notice has no listener and the method
     * returns. Otherwise BUTTON_NEGATIVE confirms; result 1 closes the device's sessions on the
     * pool and broadcasts action_get_device_list, which makes DeviceReceiver call getData to
     * reload the list.
     */
    private void handleDelete() {
        if (mCurrentDeviceInfo.isCloudBound()) {
            showSystemAlertDialog(" Are You Sure?",
                    "To remove the device from your account, you will need to cancel or remove the Cloud Recording Plan, that the device is attached to, first. To do this please go to Acme Website",
                    "", "OK", null);
            return;
        }

        showSystemAlertDialog(" Are You Sure?", "Delete Device? Are you sure you want to permanently delete this device?", new BaseActivity.OnSystemAlertDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    showLoadingDialog();
                    DeviceListHelper.deleteDevice("" + mCurrentDeviceInfo.getDevice_id(), mCurrentDeviceInfo.getShare_id(), mCurrentDeviceInfo.getTutkid(), new DeviceListHelper.OnDataResultListener<Integer, String>() {
                        @Override
                        public void onDataResult(final Integer result, String data, int code, String message) {
                            dismissLoadingDialog();
                            if (result == 1) {
                                if (!mCachedThreadPool.isShutdown()) {
                                    mCachedThreadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            disconnect(mCurrentDeviceInfo);
                                            ConnectManager.getInstance().removeConnect(mCurrentDeviceInfo.getConnectTag());
                                        }
                                    });
                                }
                                Intent intent = new Intent("action_get_device_list");
                                mLocalBroadcastManager.sendBroadcast(intent);
                            } else {
                                NetworkStateManager.State mCurrentState = MyApplication.getInstance().getNetworkState();
                                // A failed delete shows a toast only when the network state is
                                // none or poor; other failures are silent.
                                if (mCurrentState == NetworkStateManager.State.NO_NETWORK || mCurrentState == NetworkStateManager.State.POOR_NETWORK) {
                                    JAToast.show(mContext, R.string.mty_network_poor);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    //endregion

    private void handleDeviceConnect(final Intent intent) {
        // Connection results arrive on the main thread through the receiver; the lookup and update
        // move to the pool, and the redraw comes back through mHandler.
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = intent.getExtras();
                    String devMsg = bundle.getString("ja_key_connect_message");
                    int state = bundle.getInt("ja_key_connect_state");
                    int channel = bundle.getInt("ja_key_connect_index");

                    Log.d(TAG, "handleDeviceConnect: ---->" + devMsg + "\t" + state + "\t" + channel);

                    // Only index 0 results are used, and they set the state of the device row and
                    // all of its cameras; results for index 1 and above are ignored.
                    if (channel >= 1) {
                        return;
                    }

                    // States 0, 2, 6, 8, 9, 10 and 12 are handled and any other state leaves the
                    // list untouched: 0 reads as connecting, 6 as online, and 2, 8, 9, 10 and 12
                    // as offline.
                    if (state == 0 || state == 6 || state == 9 || state == 2 || state == 12 || state == 8 || state == 10) {

                        synchronized (mData) {
                            for (DeviceInfo deviceInfo : mData) {

                                // Checked on each pass because getResources below needs an
                                // attached fragment; returning also releases the lock.
                                if (!isAdded() || isDetached()) {
                                    return;
                                }

                                // The loop does not break after a match, so every entry with this
                                // tag is updated and redrawn.
                                if (deviceInfo.getConnectTag().equals(devMsg)) {
                                    String connectDescription = getResources().getString(R.string.mty_connecting);
                                    switch (state) {
                                        case 0:
                                            connectDescription = getResources().getString(R.string.mty_connecting);
                                            break;
                                        case 2:
                                            connectDescription = getResources().getString(R.string.mty_offline);
                                            break;
                                        case 12:
                                            connectDescription = getResources().getString(R.string.mty_offline);
                                            break;
                                        case 10:
                                        case 9:
                                        case 8:
                                            connectDescription = getResources().getString(R.string.mty_offline);
                                            break;
                                        case 6:
                                            connectDescription = getResources().getString(R.string.mty_online);
                                            break;
                                        default:
                                            break;
                                    }

                                    // The raw state is stored as the connect parameter, so 6 here
                                    // is the value that startConnect, the play tap and
                                    // handleDeviceRemote test for.
                                    deviceInfo.setConnectParameter(state);
                                    deviceInfo.setConnectState(connectDescription);
                                    if (deviceInfo.getCameralist() != null) {
                                        for (CameraInfo cameraInfo : deviceInfo.getCameralist()) {
                                            cameraInfo.setConnectParameter(state);
                                            cameraInfo.setConnectDescription(connectDescription);
                                        }
                                    }

                                    // update device info
                                    if (state == 6) {
                                        if (deviceInfo.getType() == 103) {
                                            checkGatewayInfo(deviceInfo);
                                        } else {
                                            if (deviceInfo.getChannel_count() == 1) {
                                                // region check firmware update
                                                if (deviceInfo.isCloudBound()) {
                                                    // check cloud status
                                                    checkDeviceCloud(deviceInfo);
                                                }

                                                DeviceCache deviceCache = new DeviceCache(mContext);
                                                String connectId = deviceCache.getJustAddDevice();
                                                if (deviceInfo.getConnectTag().equals(connectId)) {
                                                    getRemoteDeviceInfo(deviceInfo);
                                                }
                                                // endregion
                                            }
                                        }
                                    }

                                    // get google home state
                                    if (deviceInfo.getReal_type() != 3) {
                                        checkGoogleHomeState();
                                    }

                                    Message message = new Message();
                                    message.what = WHAT_UPDATE_DEVICE_INDEX;
                                    // arg1 is taken under the lock, so it matches the entry's
                                    // position at the moment of posting.
                                    message.arg1 = mData.indexOf(deviceInfo);
                                    mHandler.sendMessage(message);
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Parses the reply by the first marker it contains, tested in the order ChannelStatus,
     * ChannelInfo, OsscloudSetting, DeviceInfo, so a reply holding several markers is parsed only
     * as the first. Then, for each entry at connect parameter 6 whose tag equals the sender id, it
     * applies whichever parsed object is non-null.
     */
    private void handleDeviceRemote(final Intent intent) {
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = intent.getExtras();
                    String devMsg = bundle.getString("ja_key_remote_device");
                    String response = bundle.getString("ja_key_remote_message");
                    int channel = bundle.getInt("ja_key_remote_index");

                    Log.d(TAG, "handleDeviceRemote: ---->" + devMsg + "\t" + response + "\t" + channel);

                    // region temp info
                    DeviceChannelInfo channelInfo = null;
                    DeviceChannelStateInfo dcsInfo = null;
                    DeviceOsscloudSettingInfo settingInfo = null;
                    // endregion

                    try {
                        if (response.contains("ChannelStatus")) {
                            dcsInfo = JAGson.getInstance().fromJson(response, DeviceChannelStateInfo.class);
                        } else if (response.contains("ChannelInfo")) {
                            //简单信息,主要是get Channel的信息
                            channelInfo = JAGson.getInstance().fromJson(response, DeviceChannelInfo.class);
                        } else if (response.contains("OsscloudSetting")) {
                            settingInfo = JAGson.getInstance().fromJson(response, DeviceOsscloudSettingInfo.class);
                        } else if (response.contains("DeviceInfo")) {
                            // 获取设备详细信息
                            if (mCheckingFirmwareDevice != null) {
                                VConInfo vConInfo = JAGson.getInstance().fromJson(response, VConInfo.class);
                                checkFirmware(vConInfo);
                                // Returns before the device loop, since this reply serves only the
                                // firmware check.
                                return;
                            }
                        } else if (mIsUpgradeFirmware) {
                            // Reached only when the reply has none of the four markers; an
                            // "option" key ends the upgrade wait with the power-on notice, and a
                            // reply without it leaves the flag set.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("option")) {
                                mIsUpgradeFirmware = false;
                                dismissLoadingDialog();
                                showSystemAlertDialog("Excellent!", "You MUST keep the camera's power ON until the update is complete. Check the camera's settings to make sure the firmware is up-to-date.");
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is logged and the loop below still runs, with the object
                        // that failed to parse left null.
                        e.printStackTrace();
                    }

                    synchronized (mData) {
                        for (DeviceInfo deviceInfo : mData) {
                            if (deviceInfo.getConnectParameter() == 6 &&
                                    devMsg.equals(deviceInfo.getConnectTag())) {
                                try {
                                    int index = mData.indexOf(deviceInfo);
                                    Message message;
                                    Log.d(TAG, "handleDeviceRemote: ------>" + deviceInfo.getNickname() + "\t" + deviceInfo.getConnectTag());

                                    // update the channel state info
                                    if (channelInfo != null && deviceInfo.getType() == 103) {
                                        // Each reported channel number indexes the camera list
                                        // directly: enabled channels become state 2 and others -1.
                                        // A channel number outside the list throws and is caught
                                        // below, so the redraw for that entry is not posted.
                                        for (DeviceChannelInfo.IPCamBean.ChannelInfoBean bean : channelInfo.getIPCam().getChannelInfo()) {
                                            deviceInfo.getCameralist().get(bean.getChannel()).setChannelState(bean.isEnabled() ? 2 : -1);
                                        }
                                        message = new Message();
                                        message.what = WHAT_UPDATE_DEVICE_INDEX;
                                        message.arg1 = index;
                                        mHandler.sendMessage(message);
                                    }

                                    // update the google home state
                                    if (dcsInfo != null) {
                                        // The row is redrawn only if a flag flipped; a device
                                        // already marked recording that reports "GoogleHome" again
                                        // leaves isChanged false and posts nothing.
                                        boolean isChanged = false;
                                        for (DeviceChannelStateInfo.IPCamBean.ChannelStatusBean bean : dcsInfo.getIPCam().getChannelStatus()) {
                                            boolean isGoogleHomeRecord = bean.getRecordStatus().equals("GoogleHome");
                                            // Type 103 keeps one flag per channel; other types
                                            // write every channel's status into the single device
                                            // flag, so the last channel in the reply decides it.
                                            if (deviceInfo.getType() == 103) {
                                                if (deviceInfo.getCameralist().get(bean.getChannel()).isGoogleHomeRecording() != isGoogleHomeRecord) {
                                                    isChanged = true;
                                                }
                                                deviceInfo.getCameralist().get(bean.getChannel()).setGoogleHomeRecording(isGoogleHomeRecord);
                                            } else {
                                                if (deviceInfo.isGoogleHomeRecording() != isGoogleHomeRecord) {
                                                    isChanged = true;
                                                }
                                                deviceInfo.setGoogleHomeRecording(isGoogleHomeRecord);
                                            }
                                        }
                                        Log.d(TAG, "GoogleHome update: ----->" + isChanged);
                                        if (isChanged) {
                                            message = new Message();
                                            message.what = WHAT_UPDATE_DEVICE_INDEX;
                                            message.arg1 = index;
                                            mHandler.sendMessage(message);
                                        }
                                    }

                                    if (settingInfo != null) {
                                        // region 当前是否开启了云录制,未开启,但是设备是已经备案状态
                                        if (!settingInfo.getIPCam().getOsscloudSetting().getUpload().get(0).isEnabled()
                                                && deviceInfo.isCloudUploaded() && mIsCheckingCloudStatus) {
                                            mIsCheckingCloudStatus = false;
                                            Log.d(TAG, "sync cloud status");
                                            // The third argument is a channel plus one, as in
                                            // handleDeviceCloudState, so 1 here addresses channel
                                            // 0.
                                            String command = DeviceProtocolUtil.setDeviceCloudInfo(deviceInfo.getVerify(), "", 1, true);
                                            JAConnector.sendData(deviceInfo.getConnectTag(), command, 0);
                                        }
                                        // endregion
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void handleNoNetwork(Intent intent) {
        // Posted to mHandler rather than shown directly; the intent's extras are not read.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showPoorNetworkDialog();
            }
        });
    }

    /**
     * Marks mCurrentDeviceInfo offline with connect parameter 10, which handleDeviceConnect also
     * maps to offline, and redraws its row. If that entry is not in mData, indexOf returns -1, get
     * throws and the catch leaves the list unchanged.
     */
    private void handleModifyDevicePWD(Intent intent) {
        Bundle bundle = intent.getExtras();
        try {
            String deviceId = bundle.getString("key_modify_device_pwd_device_id");
            Log.d(TAG, "handleModifyDevicePWD: --->" + "\t" + deviceId);
            int index = mData.indexOf(mCurrentDeviceInfo);
            // 1.修改当前通道状态 2.刷新
            mData.get(index).setConnectParameter(10);
            mData.get(index).setConnectState(getResources().getString(R.string.mty_offline));

            Message message = new Message();
            message.what = WHAT_UPDATE_DEVICE_INDEX;
            message.arg1 = index;
            mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first entry whose tag equals the broadcast device id and sends the cloud enable
     * command for currentChannel + 1, so channel 0 becomes 1 and channel 2 becomes 3. Entries with
     * more than one camera authenticate with the device password, others with verify. Runs on the
     * receiver's thread, not the pool.
     */
    private void handleDeviceCloudState(Intent intent) {
        Bundle bundle = intent.getExtras();
        String deviceId = bundle.getString("key_start_device_cloud_device_id");
        int currentChannel = bundle.getInt("key_start_device_cloud_device_channel");
        try {
            for (DeviceInfo info : mData) {
                if (!TextUtils.isEmpty(info.getConnectTag()) &&
                        info.getConnectTag().equals(deviceId)) {
                    String command = DeviceProtocolUtil.setDeviceCloudInfo(info.getVerify(), "", currentChannel + 1, true);
                    if (info.getCameralist().size() > 1) {
                        command = DeviceProtocolUtil.setDeviceCloudInfo("", info.getDevicePassword(), currentChannel + 1, true);
                    }
                    Log.d(TAG, "handleDeviceCloudState: ------>" + command);
                    JAConnector.sendData(info.getConnectTag(), command, 0);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates thumbnails of mCurrentDeviceInfo. Real type 3 reads a path array and sets camera i's
     * path for each non-empty path i; type 103 sets the path of the given channel; others set the
     * device path.
     */
    private void handleThumb(Intent intent) {
        Bundle bundle = intent.getExtras();
        String thumbPath = bundle.getString("key_update_thumb_path");
        int channel = bundle.getInt("key_update_thumb_channel");
        try {
            int index = mData.indexOf(mCurrentDeviceInfo);
            if (mCurrentDeviceInfo.getReal_type() == 3) {
                String[] thumbs = bundle.getStringArray("key_update_thumb_paths");
                for (int i = 0; i < thumbs.length; i++) {
                    if (!TextUtils.isEmpty(thumbs[i])) {
                        mCurrentDeviceInfo.getCameralist().get(i).setDeviceCachePath(thumbs[i]);
                    }
                }
            } else {
                // For real types other than 3, a missing entry makes get(-1) throw, so the catch
                // skips the redraw.
                if (mData.get(index).getType() == 103) {
                    mData.get(index).getCameralist().get(channel).setDeviceCachePath(thumbPath);
                } else {
                    mData.get(index).setDeviceCachePath(thumbPath);
                }
            }

            // Posted for every real type, including type 3 where the index is not otherwise
            // checked.
            Message message = new Message();
            message.what = WHAT_UPDATE_DEVICE_INDEX;
            message.arg1 = index;
            mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onTick does nothing; onFinish broadcasts for a status sweep and restarts the same timer, so
     * the cycle continues until onPause or onDestroyView cancels it.
     */
    private class GoogleHomeTimer extends CountDownTimer {
        public GoogleHomeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            checkGoogleHomeState();
            mCountDownTimer.start();
        }
    }

    /**
     * LocalBroadcastManager delivers broadcasts on the main thread; each action goes to one
     * handler. Connect, remote-data and status-sweep work moves to the pool, while thumbnail,
     * password and cloud actions run right here.
     */
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive:------->" + intent.getAction());
            String action = intent.getAction();
            // Drops broadcasts once the fragment is no longer added, so handlers do not call
            // getResources or touch views of a detached fragment.
            if (!isAdded() || isDetached()) {
                return;
            }

            // The switch on a String throws on null, so a broadcast without an action is dropped
            // first.
            if (action == null) {
                return;
            }

            switch (action) {
                case "action_start_device_cloud":
                    handleDeviceCloudState(intent);
                    break;
                case "action_update_thumb":
                    handleThumb(intent);
                    break;
                case "action_modify_device_pwd":
                    handleModifyDevicePWD(intent);
                    break;
                case "action_no_network":
                    handleNoNetwork(intent);
                    break;
                case "action_get_device_list":
                    getData();
                    break;
                case "action_get_google_home":
                    getGoogleHomeState();
                    break;
                case "ja_result_remote_data":
                    handleDeviceRemote(intent);
                    break;
                case "ja_result_connect":
                    handleDeviceConnect(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
