/*
 * Runs the last stage of adding a device. Every 3 seconds it multicasts the home Wi-Fi SSID and
 * password to the device until the device replies. It then reconnects the phone to that home
 * network and multicasts a LAN search every 3 seconds. OnMultiCastCallBack receives the replies,
 * routes them by requestID to handleWIFIResponse or handleSearchDevice, and moves the node
 * progress bar forward. When a search reply contains the expected device ID, it builds a
 * MyDeviceInfo with a derived verify key and opens the rename screen 4 seconds later. Shared
 * boolean flags stop the send, search, timeout and watchdog loops.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.JAGson;
import com.app.jalibrary.utils.NetworkUtil;
import com.google.gson.JsonSyntaxException;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.device.SearchGatewayInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.WifiConnectUtil;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.widget.NodeProgressBar;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MTY_ConnectDeviceActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener {

    private static final String TAG = "ConnectDeviceActivity";
    /**
     * Devices echo these values in the "requestID" of their replies, and OnMultiCastCallBack
     * switches on them, so the two must stay distinct.
     */
    private static final int REQUEST_SEND_WIFI = 65538;
    private static final int REQUEST_SEARCH_DEVICE = 1472434666;

    private static final int UPDATE_PROGRESS = 8;

    /**
     * INTENT_INFO has the form deviceId:base64(ssid):base64(password), ending in ":" when the
     * password is empty. INTENT_WIFI_INFO has the form capabilities:base64(bssid).
     */
    public static final String INTENT_INFO = "INTENT_INFO";
    public static final String INTENT_WIFI_INFO = "INTENT_WIFI_INFO";

    @BindView(R.id.progress_npb)
    NodeProgressBar mProgressNPB;

    @BindView(R.id.please_be_patient_camera_tv)
    TextView mPleasePatientCameraTv;

    @BindView(R.id.please_be_connect_camera_tv)
    TextView mPleaseConnectCameraTv;

    /**
     * Created when the activity is constructed on the main thread, so startReNameActivity's
     * delayed runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    private WifiManager mWifiManager;
    private JAWifiManager mJAWifiManager;

    private String mDeviceIdStr;
    private String mWifiPWDStr;

    /**
     * Filled from the Wi-Fi reply with deviceID, devKey and UID. calcDevicePassword reads these
     * fields later.
     */
    private MyDeviceInfo mCurrentDeviceInfo = new MyDeviceInfo();

    private Thread mSendSSIDToDeviceThread;

    private Thread mSendSearchDeviceThread;

    /**
     * Ends the search loop. It is set when a search reply contains the device ID, and in
     * onDestroy.
     */
    private boolean mIsResponseSendSearchDevice;

    /**
     * Ends the SSID send loop. It is set by the first Wi-Fi reply, and in onDestroy.
     */
    private boolean mIsHasResponseSSID;

    /**
     * Guards initSendSearchDeviceThread. A Java Thread throws IllegalThreadStateException if
     * started twice, and both the Wi-Fi reply and the connect receiver call that method.
     */
    private boolean mIsSendSearchDeviceThreadState;
    /**
     * Counts one-second ticks since the last device reply. After MAX_TIME (50) ticks, the failure
     * screen opens, roughly 50 seconds with no reply.
     */
    private int mTimeOutCount = 0;
    private static final int MAX_TIME = 50;


    private Thread mTimeOutThread;
    /**
     * Ends the timeout loop. It is set when the timeout fires and in onStop, so leaving the screen
     * for any reason stops the countdown.
     */
    private boolean mTimeOutThreadState;

    /**
     * Watchdog started together with the search thread. While the search runs, it pulls the phone
     * back to the home SSID if it has joined another network.
     */
    private Thread mCheckCurrentWifi = new Thread(new Runnable() {
        @Override
        public void run() {
            while (!mIsDestroyCheckCurrentWifi) {
                try {
                    // Sleeping first means the first check happens 20 seconds after the thread
                    // starts.
                    Thread.sleep(20 * 1000);
                    if (isFinishing()) {
                        return;
                    }
                    String wifiName = mWifiManager.getConnectionInfo().getSSID();
                    Log.d(TAG, "run: ---------重新检查连接：wifiName:" + wifiName + "---mWifiSSIDStr:" + mWifiSSIDStr + "----mWIFICapabilities:" + mWIFICapabilities);
                    // getSSID may return the name wrapped in double quotes, so both forms are
                    // compared. For example, "\"Home\"" and "Home" both count as already
                    // connected.
                    if (!TextUtils.isEmpty(wifiName)
                            && !TextUtils.isEmpty(mWifiSSIDStr)
                            && !wifiName.equals("\"" + mWifiSSIDStr + "\"") && !wifiName.equals(mWifiSSIDStr)) {
                        // Uses the results of the last scan. Each entry whose SSID matches exactly
                        // triggers handleConnectWifi, so several access points with the same name
                        // cause several reconnect attempts.
                        List<ScanResult> results = mWifiManager.getScanResults();
                        for (ScanResult scanResult : results) {
                            if (!TextUtils.isEmpty(scanResult.SSID)) {
                                if (scanResult.SSID.equals(mWifiSSIDStr)) {
                                    handleConnectWifi(scanResult, mWifiPWDStr);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });
    /**
     * Set in onDestroy. The loop sees it only after its current 20-second sleep.
     */
    private boolean mIsDestroyCheckCurrentWifi;

    /**
     * Ensures handleSearchDevice builds the device info and schedules the rename screen only once,
     * even if the device answers the search several times.
     */
    private volatile boolean mIsHasAddDeviceState;
    private String mWifiSSIDStr;
    /**
     * Highest progress node shown so far. updateProgress ignores smaller values.
     */
    private int mProgressPos=1;
    /**
     * mWIFICapabilities and mWifiBSSID come from INTENT_WIFI_INFO and are used when reconnecting
     * to the home network after the device replies.
     */
    private String mWIFICapabilities;
    private String mWifiBSSID;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_connect_device);
        initBaseTitleBar();
        // Binding must come before updateAddTypeUI, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initView();
        initDate();
        updateAddTypeUI();
        // Runs after initDate because the send thread reads mDeviceIdStr, mWifiSSIDStr and
        // mWifiPWDStr as soon as it starts.
        initThread();
    }

    private void updateAddTypeUI() {

        // Only DOORBELL replaces the texts. Every other add type keeps the layout's own strings.
        switch (CacheUser.getInstance(this).getCurrentAddType()) {
            case DOORBELL:
                mPleasePatientCameraTv.setText("Please be patient while your doorbell completes setup...");
                mPleaseConnectCameraTv.setText("Please be patient as doorbell connects to Wi-Fi....");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installs a fresh connect receiver on every resume, replacing the previous one on the
        // shared JAWifiManager. onDestroy removes it.
        registerWifiConnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTimeOutThreadState = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These flags end the send, search and watchdog loops after their current sleep. Clearing
        // both listeners stops the JAWifiManager singleton from calling back into this destroyed
        // activity.
        mIsHasResponseSSID = true;
        mIsResponseSendSearchDevice = true;
        mIsDestroyCheckCurrentWifi = true;
        mJAWifiManager.setOnMultiCastCallBackListener(null);
        mJAWifiManager.setJAWifiReceiverAbs(null);
    }

    private void initView() {
        setTheme(getResources().getString(R.string.mty_completing_setup_process));
        if (CacheUser.getInstance(this).getCurrentAddType() == CacheUser.ADD_TYPE.DOORBELL) {
            setTheme("Completing Setup Process");
        }
        findViewById(R.id.title_back_fl).setVisibility(View.INVISIBLE);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // JAWifiManager is a process-wide singleton. This activity becomes its multicast listener
        // and receives replies through OnMultiCastCallBack.
        mJAWifiManager = JAWifiManager.getInstance();
        mJAWifiManager.setOnMultiCastCallBackListener(this);
    }

    private void initDate() {
        String infoStr = getIntent().getStringExtra(INTENT_INFO);
        String infoWifiStr = getIntent().getStringExtra(INTENT_WIFI_INFO);
        if (!TextUtils.isEmpty(infoStr)) {
            // Example: "CAM123:SG9tZQ==:cGFzcw==" gives id CAM123, SSID Home and password pass.
            // With "CAM123:SG9tZQ==:", split drops the trailing empty field, so the array has only
            // two entries. The endsWith check avoids reading index 2 in that case.
            String[] infoStrings = infoStr.split(":");
            mDeviceIdStr = infoStrings[0];
            mWifiSSIDStr = new String(EncryptionUtil.decodeBase64(infoStrings[1]), StandardCharsets.UTF_8);
            if (infoStr.endsWith(":")) {
                mWifiPWDStr = "";
            } else {
                mWifiPWDStr = new String(EncryptionUtil.decodeBase64(infoStrings[2]), StandardCharsets.UTF_8);
            }
            Log.d(TAG, "initDate: ------>mWifiPWDStr:");
            String[] capabAndWifiBSSID = infoWifiStr.split(":");
            mWIFICapabilities = capabAndWifiBSSID[0];
            try {
                // Decodes the BSSID with Base64.NO_WRAP. If the UTF-8 decoding fails, mWifiBSSID
                // stays null.
                mWifiBSSID = new String(Base64.decode(capabAndWifiBSSID[1].getBytes(), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the SSID sender and the timeout start here. The search thread waits for a Wi-Fi reply
     * or for the phone to rejoin the home network.
     */
    private void initThread() {
        //发送SSID,PWD到存在的设备
        mSendSSIDToDeviceThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Resends the credentials every 3 seconds until handleWIFIResponse or onDestroy
                // sets mIsHasResponseSSID.
                while (!mIsHasResponseSSID) {
                    try {
                        sendWifiSSIDDeviceProtocol(mDeviceIdStr, mWifiSSIDStr, mWifiPWDStr);
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //发送搜索设备的广播协议
        mSendSearchDeviceThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mIsResponseSendSearchDevice) {
                    try {
                        sendSearchDeviceProtocol();
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mTimeOutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mTimeOutThreadState) {
                    try {
                        // Each pass adds one tick per second. Both handleWIFIResponse and
                        // handleSearchDevice reset the count to 0, restarting the 50-tick window.
                        if (mTimeOutCount < MAX_TIME) {
                            mTimeOutCount++;
                        } else {
                            // The flag is set before opening the failure screen, so the loop exits
                            // and that screen opens only once.
                            mTimeOutThreadState = true;
                            startErrorActivity();

                        }
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mSendSSIDToDeviceThread.start();
        mTimeOutThread.start();
    }


    /**
     * 开启错误页面
     */
    private void startErrorActivity() {
        startActivity(new Intent(this, MTY_ConnectDeviceFailedActivity.class));
    }


    /**
     * 发送WiFi的SSID和密码到设备
     *
     * @param deviceID      设备ID
     * @param mWifiSSIDStr  SSID
     * @param mWifiPWDStr   PWD
     */
    private void sendWifiSSIDDeviceProtocol(String deviceID, String mWifiSSIDStr, String mWifiPWDStr) {
        // The SSID and password are Base64-encoded again inside the protocol message, which
        // carries REQUEST_SEND_WIFI so the device's reply can be matched.
        String data = DeviceProtocolUtil.getSendWIFIToDevice(deviceID,
                EncryptionUtil.encodeBase64(mWifiSSIDStr), EncryptionUtil.encodeBase64(mWifiPWDStr), REQUEST_SEND_WIFI);
        Log.d(TAG, "OnMultiCastCallBack: 发送wifi协议------>");
        // Both this message and the search message go to the same multicast port, 12306.
        mJAWifiManager.postMultiCast(mWifiManager, data, 12306);
    }

    /**
     * 发送搜索本地局域网内设备的协议
     */
    private void sendSearchDeviceProtocol() {
        String data = DeviceProtocolUtil.getWifiScanDeviceInfo(REQUEST_SEARCH_DEVICE);
        Log.d(TAG, "OnMultiCastCallBack: ------>发送搜索设备协议" + data);
        mJAWifiManager.postMultiCast(mWifiManager, data, 12306);
    }

    /**
     * 连接wifi
     *
     * @param wifiName SSID
     * @param mac      MAC地址
     * @param cap      安全类型
     * @param password 密码
     */
    private void connectWifi(String wifiName, String mac, String cap, String password) {
        mWifiManager.getConnectionInfo();
        NetworkUtil.deleteExistWifiConfig(wifiName, mWifiManager);
        WifiConfiguration wifiConfiguration = NetworkUtil.createWifiConfiguration(wifiName, mac, cap, password, false);
        int netID = mWifiManager.addNetwork(wifiConfiguration);
        mWifiManager.enableNetwork(netID, true);
    }

    /**
     * 更新进度条
     *
     * @param pos 位置
     */
    private void updateProgress(final int pos) {
        // Posts to the UI thread so the multicast callback can call it. The bar only moves
        // forward: with mProgressPos at 3, pos 2 is ignored and pos 5 is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "NodeProgressBar:----->" + pos);
                if(pos>=mProgressPos){
                    mProgressPos = pos;
                    mProgressNPB.setProgressNodeValue(pos, true);
                }

            }
        });
    }

    @Override
    public void OnMultiCastCallBack(String data) {
        Log.d(TAG, "OnMultiCastCallBack: --lalalalal-->回调" + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Only messages with "fromApp" false are handled. A missing "fromApp" or "requestID"
            // key throws JSONException, and the message is dropped.
            JSONObject jsonObject = new JSONObject(data);
            boolean isFromApk = jsonObject.getBoolean("fromApp");
            int requestID = jsonObject.getInt("requestID");
            if (!isFromApk) {
                switch (requestID) {
                    case REQUEST_SEND_WIFI: //wifi
                        Log.d(TAG, "OnMultiCastCallBack: --lalalalal-->发送wifi收到回复" + data);
                        updateProgress(2);
                        handleWIFIResponse(data);
                        break;
                    case REQUEST_SEARCH_DEVICE: //搜索本地
                        updateProgress(3);
                        handleSearchDevice(data);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理wifi回调
     */
    private void handleWIFIResponse(String data) {
        // Stops the credential loop and restarts the timeout window.
        mIsHasResponseSSID = true;
        mTimeOutCount = 0;
        Log.d(TAG, "OnMultiCastCallBack: --->重新连接wifi" + mWifiSSIDStr + "--"+ mWIFICapabilities +"--"+ mWifiBSSID );

        // Forgets the saved configuration for the home SSID and reconnects with the stored
        // password, BSSID and capabilities. When NetworkUtil.connectWifi returns anything but 0,
        // connectDeviceAPByConfiguration is tried as well.
        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mWifiSSIDStr);
        int connectID= NetworkUtil.connectWifi(mWifiSSIDStr,mWifiBSSID,mWIFICapabilities,mWifiPWDStr, mWifiManager);
        Log.d(TAG, "connectDeviceAP: ------->"+connectID);
        if(connectID!=0){
            NetworkUtil.connectDeviceAPByConfiguration(mWifiManager,mWifiSSIDStr,mWifiPWDStr,mWifiBSSID,mWIFICapabilities);
        }


        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws if a key is missing, and the catch below swallows it. An empty
            // deviceID or devKey returns before the search starts.
            String deviceID = jsonObject.getString("deviceID");
            String devKey = jsonObject.getString("devKey");
            if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(devKey)) {
                return;
            }

            mCurrentDeviceInfo.setConnectDeviceId(deviceID);
            mCurrentDeviceInfo.setDevKey(devKey);
            // Uses deviceID as the UID when the reply's UID is empty. calcDevicePassword later
            // takes the first 10 characters of this value.
            if (TextUtils.isEmpty(jsonObject.getString("UID"))) {
                mCurrentDeviceInfo.setUID(jsonObject.getString("deviceID"));
            } else {
                mCurrentDeviceInfo.setUID(jsonObject.getString("UID"));
            }
            // Starts the search, unless the Wi-Fi receiver has already started it.
            initSendSearchDeviceThread();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 处理搜索本地回调
     */
    private synchronized void handleSearchDevice(String data) {
        String wifiName = mWifiManager.getConnectionInfo().getSSID();
        Log.d(TAG, "OnMultiCastCallBack: -------当前连接的wifi"+wifiName);
        // Checks containment both ways so that a quoted SSID such as "\"Home\"" still matches
        // Home.
        if(wifiName.contains(mWifiSSIDStr)||mWifiSSIDStr.contains(wifiName)){
            SearchGatewayInfo searchGatewayInfo = null;
            try {
                // If parsing fails, searchGatewayInfo stays null, and real_type and capabilities
                // are left unset below.
                searchGatewayInfo = JAGson.getInstance().fromJson(data, SearchGatewayInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Matches on the raw reply text containing mDeviceIdStr, not on a parsed field.
            if (data.contains(mDeviceIdStr)) {
                Log.d(TAG, "OnMultiCastCallBack: -------局域网搜索到该设备--->" + data);
                // Stops the search loop even when a device was already added by an earlier reply.
                mIsResponseSendSearchDevice = true;
                if (mIsHasAddDeviceState) {
                    return;
                }
                mIsHasAddDeviceState = true;
                mTimeOutCount = 0;
                MyDeviceInfo deviceInfo = new MyDeviceInfo();
                deviceInfo.setTutkid(mCurrentDeviceInfo.getUID());
                deviceInfo.setVerify(calcDevicePassword());
                if (searchGatewayInfo != null && searchGatewayInfo.getDevinfo() != null) {
                    deviceInfo.setReal_type(searchGatewayInfo.getDevinfo().getReal_type());
                    deviceInfo.setCapabilities(searchGatewayInfo.getDevinfo().getCapabilities());
                }
                Log.d(TAG, "handleSearchDevice: ------>");
                updateProgress(5);
                startReNameActivity(deviceInfo);

            }
        }

    }

    /**
     * Decrypts devKey with AESOperatorUtil and appends it to the first 10 characters of the UID
     * plus a fixed suffix. It then encodes the bytes with EncryptionUtil.encode. Any exception,
     * for example a UID shorter than 10 characters, leaves the result null.
     */
    private String calcDevicePassword() {
        String authkey = null;
        try {
            String devKeyJiemi = AESOperatorUtil.getInstance().decrypt(mCurrentDeviceInfo.getDevKey());
            String srcByte = mCurrentDeviceInfo.getUID().substring(0, 10) + devKeyJiemi + "JAE&.^F12";
            authkey = EncryptionUtil.encode(srcByte.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authkey;
    }

    private void startReNameActivity(final MyDeviceInfo info) {
        // Opens the rename screen 4000 ms later on the main-thread handler. The MyDeviceInfo goes
        // in the "INTENT_DEVICE_INFO" extra.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MTY_ConnectDeviceActivity.this, MTY_ReNameDeviceActivity.class);
                intent.putExtra("INTENT_DEVICE_INFO", info);
                startActivity(intent);
            }
        }, 4000);
    }


    private void registerWifiConnect() {
        mJAWifiManager.setJAWifiReceiverAbs(new JAWifiReceiverAbs() {
            @Override
            public void onWifiConnected(Intent intent, NetworkInfo info) {

                // Reads the SSID from the broadcast's extra info when present, otherwise from
                // WifiManager. A CONNECTED state on the home SSID, quoted or not, starts the
                // search.
                if (info.getExtraInfo() == null) {
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            && (!wifiInfo.getSSID().contains("<unknown ssid>")
                            || !wifiInfo.getSSID().contains("0X"))) {
                        if (wifiInfo.getSSID().equals("\"" + mWifiSSIDStr + "\"") || wifiInfo.getSSID().equals(mWifiSSIDStr)) {
                            initSendSearchDeviceThread();
                        }
                    }
                } else {
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            && (!info.getExtraInfo().contains("<unknown ssid>")
                            || !info.getExtraInfo().contains("0X"))) {
                        if (info.getExtraInfo().equals("\"" + mWifiSSIDStr + "\"") || info.getExtraInfo().equals(mWifiSSIDStr)) {
                            initSendSearchDeviceThread();
                        }
                    }
                }
            }
        });


    }

    private void initSendSearchDeviceThread() {
        // Starts the search thread and the watchdog together, exactly once.
        if (!mIsSendSearchDeviceThreadState) {
            mIsSendSearchDeviceThreadState = true;
            mSendSearchDeviceThread.start();
            mCheckCurrentWifi.start();
            Log.d(TAG, "OnMultiCastCallBack: --->搜索设备的线程开启!!!!");
        }
    }


    /**
     * Forgets and deletes any saved configuration for the scanned SSID, then looks for one still
     * listed under the quoted name, where the last match wins. Otherwise it builds a new
     * configuration. addNetwork returns -1 on failure, so that case connects by configuration
     * instead of by id. Either path falls back to WifiConnectUtil.connectWifi if the first attempt
     * reports no connection.
     */
    private void handleConnectWifi(ScanResult scanResult, String wifiPWD) {
        WifiConnectUtil.forgetExistWifiConfiguration(mWifiManager, scanResult.SSID);
        WifiConnectUtil.deleteExistWifiConfiguration(mWifiManager, scanResult.SSID);
        WifiConfiguration existWifiConfiguration = null;
        List<WifiConfiguration> existConfigures = mWifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfig : existConfigures) {
            if (!TextUtils.isEmpty(wifiConfig.SSID) && wifiConfig.SSID.equals("\"" + scanResult.SSID + "\"")) {
                existWifiConfiguration = wifiConfig;
            }
        }
        int netID;
        if (existWifiConfiguration == null) {
            WifiConfiguration wifiConfiguration = WifiConnectUtil.createWifiConfiguration(scanResult, wifiPWD);
            netID = mWifiManager.addNetwork(wifiConfiguration);
            existWifiConfiguration = wifiConfiguration;
        } else {
            netID = existWifiConfiguration.networkId;
        }
        if (netID == -1) {
            boolean isConnected = WifiConnectUtil.connectWifiByMethod(mWifiManager, existWifiConfiguration);
            if (!isConnected) {
                WifiConnectUtil.connectWifi(mWifiManager, existWifiConfiguration, true);
            }
        } else {
            boolean isConnected = WifiConnectUtil.connectWifiByMethod(mWifiManager, Integer.valueOf(netID));
            if (!isConnected) {
                WifiConnectUtil.connectWifi(mWifiManager, existWifiConfiguration, true);
            }
        }
    }

}
