/*
 * Runs the add-DVR/NVR form: it takes a cloud ID (typed, passed in the launching intent or
 * scanned), a device name and credentials, and registers the device with the account. On Add,
 * startAdd connects to the device through JAConnector under a 20-second timeout, and LocalReceiver
 * follows the connection-state broadcasts. Once connected, getChannelNumber asks for the channel
 * count, getDeviceList loads the account's devices, handleCheckDeviceName rejects a duplicate
 * name, and handleAddDevice sends the add request. Every ending goes through
 * handleAddDeviceResult, which unlocks the form, and showDialog leaves the screen only after a
 * success-like result.
 */
package com.lordara.connect.v3.activity.add.nox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnChannelNumberCallback;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.helper.qr.BarCodeActivity;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class V3AddNVRActivity extends BaseActivity {
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.title_right_tv)
    TextView mScanTv;
    @BindView(R.id.v3_add_nvr_cloud_id_edt)
    EditText mCloudIdEdt;
    @BindView(R.id.v3_add_nvr_device_name_et)
    EditText mDeviceNameEt;
    @BindView(R.id.v3_add_nvr_user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.v3_add_nvr_password_et)
    EditText mPasswordEt;

    private MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
    public final static int REQUEST_CODE_SCAN = 1;
    /**
     * Last state read from any connect broadcast, stored before the key and flag checks so
     * startAdd sees it even for another key's connection.
     */
    private int mStatus;
    /**
     * Credentials passed to JAConnector.connect, in the form "user:password", built in
     * handleClickAdd.
     */
    private String verify;
    /**
     * True while a connect is pending, false once a state broadcast or the timeout ends that
     * attempt.
     */
    private boolean isConnect;
    private String mConnectKey;
    /**
     * Key of the most recent connection, kept so the next add or onDestroy can disconnect it; null
     * after a success-like result.
     */
    private String mLastConnectKey;
    private List<DeviceInfo> mDeviceList;
    private List<String> mEseeUidList;
    private boolean isAddingDevice;
    private String deviceUser;
    private boolean retryGetChannelNumber;
    private boolean isInvokeDisconnect;

    private LocalReceiver mLocalReceiver;

    public static final String TAG = "V3AddNVRActivity";
    public static final int INVALID_NUM = -1;
    public final static int CONNECT_DEVICE_TIME_OUT = 20 * 1000;
    public final static int GET_CHANNEL_TIME_OUT = -20011;
    public static final int MAX_NUM = 10;
    public static final int DEVICE_TYPE_NVR = 3;
    /**
     * Cached channel count of mLastConnectKey's device, so a repeated add for the same key skips
     * reconnecting.
     */
    private int mChannelNumber = INVALID_NUM;
    private Handler mHandler = null;
    public static final String ADD_DEVICE_FAILED = "Add device failed";

    /**
     * Fires CONNECT_DEVICE_TIME_OUT ms (20 * 1000 = 20 seconds) after startAnimator and clears
     * both pending flags, so later broadcasts for the attempt are ignored.
     */
    private final Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "ConnectTimeoutAnimator timeout");
            isConnect = false;
            isInvokeDisconnect = false;
            handleAddDeviceResult(ADD_DEVICE_FAILED);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_add_nvr);
        ButterKnife.bind(this);
        initData();
        initView();
        initReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ----->");
        dismissLoadingDialog();
        cancelAnimator();
        // Closes any connection left open; showDialog clears mLastConnectKey after a success-like
        // result so the same key is not closed twice.
        if (!TextUtils.isEmpty(mLastConnectKey)) {
            JAConnector.disconnect(mLastConnectKey, 0);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    private void initReceiver() {
        mLocalReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_connect");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "add device onReceive-->");
            String action = intent.getAction();
            if (!"ja_result_connect".equals(action)) return;
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            int state = bundle.getInt("ja_key_connect_state");
            String connectKey = bundle.getString("ja_key_connect_message");
            mStatus = state;
            Log.d(TAG, "add device state-->" + state);
            // Only a pending connect or disconnect is handled; otherwise the broadcast just
            // updates mStatus.
            if (!isInvokeDisconnect && !isConnect) return;
            if (!mConnectKey.equals(connectKey)) return;
            switch (state) {
                // connection attempt ended without success
                case 2:
                case 8:
                case 12:
                    // The isConnect check makes a failure state report at most once per attempt
                    // and not after the timeout already did.
                    if (isConnect) {
                        cancelAnimator();
                        isConnect = false;
                        handleAddDeviceResult(ADD_DEVICE_FAILED);
                    }
                    break;
                // connected
                case 6:
                    if (isConnect) {
                        cancelAnimator();
                        Log.d(TAG, "getChannelNumber");
                        isConnect = false;
                        // Resets the one-time retry so each new connection gets a fresh retry for
                        // the channel request.
                        retryGetChannelNumber = false;
                        getChannelNumber();
                    }
                    break;
                // disconnect finished; reconnect if it was requested by startAdd
                case 9:
                    Log.d(TAG, "invokeDisconnect");
                    if (isInvokeDisconnect) {
                        Log.d(TAG, "invoke connect after disconnect");
                        isInvokeDisconnect = false;
                        JAConnector.connect(mConnectKey, mConnectKey, verify, 0, 0, 1);
                        isConnect = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The "from" extra defaults to 1, which reads a cloud ID from "deviceInfo"; 2 reads a scan
     * result the same way onActivityResult does.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            int from = intent.getIntExtra("from", 1);
            mEseeUidList = intent.getStringArrayListExtra("eseeUidList");
            if (from == 1) {
                String cloudId = intent.getStringExtra("deviceInfo");
                if (!TextUtils.isEmpty(cloudId)) {
                    updateUI(cloudId);
                }
            } else if (from == 2) {
                handleScanResult(intent);
            }
        }

    }

    private void initView() {
        mCloudIdEdt.setHint("Cloud ID");
        mTitleNameTv.setText("Add DVR/NVR");
        mScanTv.setVisibility(View.VISIBLE);
        mScanTv.setText("Scan");
    }

    /**
     * Posts the connect timeout, first removing any pending one so only one timeout is ever
     * queued.
     */
    private void startAnimator() {
        Log.d(TAG, "ConnectTimeoutAnimator start");
        if (mHandler == null) {
            mHandler = new Handler();
        } else {
            mHandler.removeCallbacks(TimerRunnable);
        }
        mHandler.postDelayed(TimerRunnable, CONNECT_DEVICE_TIME_OUT);
    }

    private void cancelAnimator() {
        if (null != mHandler) {
            mHandler.removeCallbacks(TimerRunnable);
        }
    }


    @OnClick(R.id.v3_add_nvr_tv)
    void onClickAdd() {
        handleClickAdd();
    }

    /**
     * Checks run in order: an add already running, empty name, Chinese characters in the name,
     * then empty username; the cloud ID and password are not checked. The fields are locked before
     * startAdd, and handleAddDeviceResult unlocks them.
     */
    private void handleClickAdd() {
        if (isAddingDevice) {
            Toast.makeText(this, "Adding device...", Toast.LENGTH_SHORT).show();
            return;
        }
        String deviceName = mDeviceNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            Toast.makeText(this, "Device Name is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainChinese(deviceName)) {
            JAToast.show(this, "Device name cat't contain Chinese");
            return;
        }
        myDeviceInfo.setNickname(deviceName);
        String tutkId = mCloudIdEdt.getText().toString().trim();
        myDeviceInfo.setTutkid(tutkId);
        deviceUser = mUserNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(deviceUser)) {
            Toast.makeText(this, "Username is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        isAddingDevice = true;
        mPasswordEt.setEnabled(false);
        mDeviceNameEt.setEnabled(false);
        mUserNameEt.setEnabled(false);

        String devicePwd = mPasswordEt.getText().toString().trim();
        // An empty password still gives a colon, e.g. user "admin" with no password yields
        // "admin:".
        verify = deviceUser + ":" + devicePwd;
        myDeviceInfo.setVerify(devicePwd);
        myDeviceInfo.setCapabilities(new ArrayList<>());
        myDeviceInfo.setReal_type(DEVICE_TYPE_NVR);
        startAdd();
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void onClickScan() {
        // Below API 23 permissions are granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.isHasCameraPermission(this)) {
            PermissionUtil.requestCameraPermission(this);
        } else {
            startQRCodeActivity();
        }
    }

    private void startQRCodeActivity() {
        Intent intent = new Intent(this, BarCodeActivity.class);
        intent.putExtra("from", 2);
        if (mEseeUidList != null) {
            // Passes along the UID list received in the launching intent.
            intent.putStringArrayListExtra("eseeUidList", (ArrayList<String>) mEseeUidList);
        }
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            handleScanResult(data);
        }
    }

    private void handleScanResult(Intent data) {
        String scanResult = data.getStringExtra("SCAN_MESSAGE");
        if (!TextUtils.isEmpty(scanResult)) {
            Log.d(TAG, "scan result-->" + scanResult);
            updateUI(scanResult);
        }
    }

    /**
     * Locks the cloud ID field so a scanned or passed-in ID cannot be edited, then moves focus
     * with the cursor at the end of the name.
     */
    private void updateUI(String data) {
        mCloudIdEdt.setEnabled(false);
        mCloudIdEdt.setText(data);
        myDeviceInfo.setTutkid(data);
        mDeviceNameEt.requestFocus();
        mDeviceNameEt.setSelection(mDeviceNameEt.getText().length());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 103:
                // An empty result array, as when the request is cancelled, counts as denied.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showSystemAlertDialog("Failed to obtain Camera permission");
                } else {
                    startQRCodeActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of three paths: reuse the cached channel count, connect for the first time, or
     * close the previous connection and reconnect when LocalReceiver sees state 9. mLastConnectKey
     * is updated at the end so the next call compares against this key.
     */
    private void startAdd() {
        showLoadingDialog();
        mConnectKey = myDeviceInfo.getTutkid();
        Log.d(TAG, "add device connect key-->" + mConnectKey);
        // A different cloud ID invalidates the channel count cached for the old one.
        if (!TextUtils.isEmpty(mLastConnectKey) && !mLastConnectKey.equals(mConnectKey)) {
            mChannelNumber = INVALID_NUM;
        }
        if (mChannelNumber != INVALID_NUM) {
            getDeviceList(mChannelNumber);
        } else {
            startAnimator();
            if (!TextUtils.isEmpty(mLastConnectKey)) {
                Log.d(TAG, "startAdd: ------->disconnect:  " + mLastConnectKey);
                // With the last state 0 and the same key, no new connect is sent; the attempt just
                // waits for the next broadcast. With a different key it returns early, leaving
                // mLastConnectKey unchanged, and the posted timeout reports failure.
                if (mStatus == 0) {
                    if (!mLastConnectKey.equals(mConnectKey)) return;
                    else isConnect = true;
                } else {
                    JAConnector.disconnect(mLastConnectKey, 0);
                    isInvokeDisconnect = true;
                }
            } else {
                JAConnector.connect(mConnectKey, mConnectKey, verify, -1, 0, 1);
                isConnect = true;
            }
        }
        mLastConnectKey = mConnectKey;
    }

    /**
     * The listener is registered through a static setter and replaced on every call. A positive
     * count is cached and moves on to the device list. GET_CHANNEL_TIME_OUT is retried once. For
     * example, two timeouts in a row, or a count of 0, end in failure.
     */
    private void getChannelNumber() {
        JAConnector.getChannelNumber(mConnectKey, 0);
        JAConnector.setGetChannelNumberListener(new OnChannelNumberCallback() {
            @Override
            public void onCallback(String hostId, int channel) {
                Log.d(TAG, "msg-->" + hostId + ", channelNumber-->" + channel);
                if (channel > 0) {
                    mChannelNumber = channel;
                    getDeviceList(channel);
                } else if (channel == GET_CHANNEL_TIME_OUT && !retryGetChannelNumber) {
                    getChannelNumber();
                    Log.d(TAG, "retry get channel number");
                    retryGetChannelNumber = true;
                } else {
                    handleAddDeviceResult(ADD_DEVICE_FAILED);
                }
            }
        });
    }

    private void handleAddDeviceResult(String result) {
        handleAddDeviceResult(result, false);
    }

    /**
     * Posts to the UI thread so it can be called from the connector, timer and network callbacks,
     * and does nothing once the activity is finishing. It resets the state for a new attempt but
     * leaves the connection and cached values in place for reuse.
     */
    private void handleAddDeviceResult(final String result, final boolean add_device_result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "add device result-->" + result);
                if (isFinishing())
                    return;
                dismissLoadingDialog();
                showDialog(result, add_device_result);
                isAddingDevice = false;
                retryGetChannelNumber = false;
                mPasswordEt.setEnabled(true);
                mDeviceNameEt.setEnabled(true);
                mUserNameEt.setEnabled(true);
            }
        });
    }


    /**
     * The account's device list is fetched once and then reused for later attempts; a result code
     * other than 1 fails the add.
     */
    private void getDeviceList(final int channelNumber) {
        if (mDeviceList == null) {
            Log.d(TAG, "get device list from server");
            String accessToken = CacheUser.getInstance(this).getAccesstoken();
            DeviceController.getDeviceList(accessToken, null, new JAResultListener<Integer, List<DeviceInfo>>() {
                @Override
                public void onResultBack(Integer result, List<DeviceInfo> arrayList, int requestCode, String exception) {
                    if (result == 1) {
                        mDeviceList = arrayList;
                        handleCheckDeviceName(mDeviceList, channelNumber);
                    } else {
                        handleAddDeviceResult(ADD_DEVICE_FAILED);
                    }
                }
            });
        } else {
            Log.d(TAG, "get device list from memory");
            handleCheckDeviceName(mDeviceList, channelNumber);
        }
    }

    private void handleCheckDeviceName(List<DeviceInfo> mDeviceList, int channelNumber) {
        if (checkDeviceNameExist(myDeviceInfo.getNickname(), mDeviceList)) {
            handleAddDeviceResult("Device Name already exist");
        } else {
            handleAddDevice(channelNumber);
        }
    }

    private void handleAddDevice(final int channelNumber) {
        if (isFinishing())
            return;
        String accessToken = CacheUser.getInstance(this).getAccesstoken();
        // The server codes 200, 3524, 3302 and 3525 count as success-like, so the dialog then
        // returns to the main screen; any other code reports a generic failure.
        MTYDeviceController.AddDeviceWithType(accessToken, myDeviceInfo, deviceUser, channelNumber, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer msgid, Integer result) {
                Log.d(TAG, "add device result-->" + result);
                String resultMsg;
                boolean add_device_result = false;
                switch (result) {
                    case 200:
                        resultMsg = "Add device success";
                        add_device_result = true;
                        break;
                    case 3524:
                        resultMsg = "The share already exist";
                        add_device_result = true;
                        break;
                    case 3302:
                    case 3525:
                        resultMsg = "Device already exist";
                        add_device_result = true;
                        break;

                    default:
                        resultMsg = ADD_DEVICE_FAILED;
                        break;
                }
                handleAddDeviceResult(resultMsg, add_device_result);
            }
        });

    }

    /**
     * Only entries with share_id 0 are compared, with an exact case-sensitive match. For example,
     * an existing "Garage" blocks "Garage" but not "garage" or a shared device named "Garage". A
     * null list means no conflict.
     */
    private boolean checkDeviceNameExist(String mDeviceName, List<DeviceInfo> mDeviceList) {
        if (mDeviceList != null) {
            for (DeviceInfo deviceInfo : mDeviceList) {
                if (deviceInfo.getShare_id() == 0 && deviceInfo.getNickname().equals(mDeviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showDialog(String msg, final boolean add_device_result) {
        showSystemAlertDialog(msg, new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int type) {
                // Only success-like results close the connection here (so onDestroy does not close
                // it again) and return to the main screen with CLEAR_TOP. After a failure the user
                // stays on the form to retry.
                if (add_device_result) {
                    JAConnector.disconnect(mConnectKey, 0);
                    mLastConnectKey = null;
                    Intent intent = new Intent(V3AddNVRActivity.this, MTY_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
