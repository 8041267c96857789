/*
 * Guides a device onto the phone's home Wi-Fi network and then registers it with the user's
 * account. On create it asks the system to join the device's own access point. A Wi-Fi receiver
 * then watches connections: on the device network it starts a thread that multicasts the router
 * SSID and password once a second, and on the router network a thread that multicasts a scan
 * request every 200 ms. GLVideoConnect status and data callbacks drive a login, then a time-zone
 * request, and on a success reply three server calls in order: add device, read private store,
 * write it back with the new id. Network results reach the UI only through mHandler.
 */
package com.lordara.connect.activity.main.adddevice;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.utils.NetworkUtil;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.activity.main.addconnecteddevice.UserPrivateInfoUtil;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.DeviceController;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.user.PrivateStoreInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;
import com.lordara.connect.utils.DeviceProtocolUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectDeviceActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener,OnVconDataListener,OnStatusListener {
    public static final String TAG = "ConnectDevice";

    /**
     * Intent extra keys the caller fills: the device's ScanResult, the router's ScanResult and the
     * password; with no device result, checkWifiUseAble requests no join.
     */
    public static final String DEVICE_INFO = "DEVICE_INFO";
    public static final String WIFI_PASSWORD = "WIFI_PASSWORD";
    public static final String WIFI_SCAN_RESULT_INFO = "WIFI_SCAN_RESULT_INFO";

    /**
     * Channel name given to GLVideoConnect.SendData for every message sent to the device.
     */
    private static final String DEVICE_MSG = "RemoteSetup";

    /**
     * Request ids passed into the scan and time-zone protocol builders.
     */
    private static final long DEVICE_SCAN_REQUEST_ID = 1472434248;
    private static final long DEVICE_TIMEZONE_REQUEST_ID = 1472434204;

    @BindView(R.id.img_content_progress)
    ImageView mImgContentProgress;
    @BindView(R.id.img_over_progress)
    ImageView mImgOverProgress;

    private JAWifiManager mJAWifiManager;
    private WifiManager mWifiManager;

    /**
     * Package-private so ConnectDeviceRunnable can read the device SSID.
     */
    ScanResult mDeviceInfo;
    private ScanResult mTempWifiInfo;//记录临时的手机与路由器连接的情况
    /**
     * Used both as the password when joining the device's network and, Base64-encoded, as the
     * router password sent to the device.
     */
    private String mWifiPassword;//临时wifi密码

    private Resources mResources;
    /**
     * Pixel width of the progress track, measured after layout; progress positions are fractions
     * of it.
     */
    private float mProgressWidth;

    //往设备发送数据
    private Thread mPostMsgToDeviceThread;
    //往wifi发送数据
    private Thread mPostMsgToWifiThread;


    private boolean mHasStartConnectDevice = false;//记录连接过设备
    private boolean mHasReconnectWifi = false;//记录是否重新连接上wifi

    /**
     * Set once the matching thread has started, because Thread.start throws
     * IllegalThreadStateException on a second call while connection events can repeat.
     */
    private boolean mHasPostDeviceThread = false;//记录是否向端口发送过数据
    /**
     * Volatile because a polling thread reads it while onDestroy writes it on the main thread; the
     * loop ends only once it turns true.
     */
    private volatile boolean mHasResponseDevice = false;//记录设备是否回应我们的消息
    private boolean mHasPostWifiThread = false;//记录向配对的wifi发送数据
    private volatile boolean mHasResponseWifi = false;

    /**
     * Message codes for mHandler; all must stay distinct because one switch dispatches them.
     */
    private static final int UPDATE_PROGRESS = 2;
    public static final int ADD_DEVICE_SUCCESS = 0;
    public static final int ADD_DEVICE_FAILED = 1;
    private PrivateStoreInfo mPrivateStoreInfo;
    private long mDeviceID;

    //返回私人信息
    public static final int GET_PRIVATE_SUCCESS = 3;
    public static final int GET_PRIVATE_FAILED = 4;
    public static final int PUT_PRIVATE_SUCCESS = 5;
    public static final int PUT_PRIVATE_FAILED = 6;

    /**
     * Network callbacks post here so progress and navigation run on the main thread. Progress goes
     * 0.25 when the device Wi-Fi connects, 0.75 when the time zone is set, and 1 when the device
     * is added. A failed add or store call says so and goes back to the Wi-Fi screen, where next
     * tries again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    setProgressValue((Float) msg.obj);
                    break;
                case ADD_DEVICE_SUCCESS:
                    setProgressValue(1);
                    getPirvateStoreInfo();
                    break;
                case ADD_DEVICE_FAILED:
                    JAToast.show(ConnectDeviceActivity.this, R.string.add_device_failed);
                    finish();
                    break;

                case GET_PRIVATE_SUCCESS:
                    putPrivateInfo();
                    break;
                case GET_PRIVATE_FAILED:
                    JAToast.show(ConnectDeviceActivity.this, R.string.add_device_failed);
                    finish();
                    break;
                case PUT_PRIVATE_SUCCESS:
                    Intent intent = new Intent(ConnectDeviceActivity.this,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case PUT_PRIVATE_FAILED:
                    JAToast.show(ConnectDeviceActivity.this, R.string.add_device_failed);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before checkWifiUseAble, which needs mWifiManager and mWifiPassword,
        // and the receiver set there handles the connection the join produces.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_device);
        ButterKnife.bind(this);

        initBaseTitleBar();

        initViews();
        initData();
        addListener();

        //连接设备的wifi
        checkWifiUseAble(mDeviceInfo);

    }

    @Override
    protected void onDestroy() {
        // Stops both polling loops and unhooks this screen from the shared GLVideoConnect and
        // JAWifiManager singletons, but only where they still point here.
        super.onDestroy();
        stopThread();
        if (GLVideoConnect.getInstance().mOnVconDataListener == this) {
            GLVideoConnect.getInstance().mOnVconDataListener = null;
        }
        if (GLVideoConnect.getInstance().mOnStatusListener == this) {
            GLVideoConnect.getInstance().mOnStatusListener = null;
        }
        // The screen below may already have set its own receiver in onResume, so only this
        // screen's receiver is cleared.
        if (mJAWifiManager.getJAWifiReceiverAbs() instanceof ConnectWifiResult) {
            mJAWifiManager.setJAWifiReceiverAbs(null);
        }
        mJAWifiManager.setOnMultiCastCallBackListener(null);
    }


    /**
     * No interrupt is used: each loop exits at its next flag check, up to 1 s later for the device
     * loop.
     */
    private void stopThread() {
        //停止发送组播
        mHasResponseWifi = true;
        //停止发送组播
        mHasResponseDevice = true;

    }

    /**
     * Sends a broadcast with action ExitApp for any receiver registered for it, then finishes this
     * screen.
     */
    protected void exitActivity() {
        //关闭全部activity
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
        finish();
    }

    private void initViews() {
        mResources = getResources();

        setTheme(mResources.getString(R.string.add_device));
        // Width is read in a posted runnable because getWidth returns 0 until the view has been
        // laid out.
        mImgContentProgress.post(new Runnable() {
            @Override
            public void run() {
                mProgressWidth = mImgContentProgress.getWidth();
                Log.d(TAG, "mProgressWidth ------>" + mProgressWidth);
            }
        });
    }

    private void initData() {
        // The application context keeps the system service from holding on to this activity.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
        // JAWifiManager is a singleton, so this replaces any receiver and multicast listener set
        // by another screen until onDestroy.
        mJAWifiManager.setJAWifiReceiverAbs(new ConnectWifiResult());
        mJAWifiManager.setOnMultiCastCallBackListener(this);

        Intent intent = getIntent();
        mDeviceInfo = intent.getParcelableExtra(DEVICE_INFO);
        mTempWifiInfo = intent.getParcelableExtra(WIFI_SCAN_RESULT_INFO);
        mWifiPassword = intent.getStringExtra(WIFI_PASSWORD);

        // Created here but started only from ConnectWifiResult; each loop sends, sleeps, then
        // rechecks its flag, so it keeps sending until stopThread runs.
        mPostMsgToDeviceThread = new Thread(new Runnable() {

            public void run() {
                while (!mHasResponseDevice) {
                    Log.d(TAG, "OnMultiCastCallBack: 设备连接成功，发送组播");

                    postMsgToDevice();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Polls five times as often as the device loop: one scan request every 200 ms.
        mPostMsgToWifiThread = new Thread(new Runnable() {

            public void run() {
                while (!mHasResponseWifi) {
                    Log.d(TAG, "OnMultiCastCallBack:wifi连接成功，发送组播");
                    postMsgToWifi();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * GLVideoConnect is a singleton with one slot per listener, so this screen takes over device
     * data and status callbacks from whoever held them.
     */
    private void addListener() {
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        GLVideoConnect.getInstance().mOnStatusListener = this;
    }

    /**
     * Animates to an absolute offset: with a 400 px track, 0.25 moves the bar to 100 px and 1 to
     * 400 px, whatever its current position.
     */
    private void setProgressValue(float widthRate) {
        ObjectAnimator marginLeftAnimator = ObjectAnimator.ofFloat(mImgOverProgress, "translationX", mProgressWidth * widthRate);
        marginLeftAnimator.setDuration(1000).start();

    }

    /**
     * Wraps a code and payload into a Message so callers on any thread hand work to the
     * main-thread handler.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * Only jumps the bar to full; it starts no network step.
     */
    @OnClick(R.id.post_msg_btn)
    void onClickPostMsg(View view) {
        setProgressValue(1);
        Log.d(TAG, "mProgressWidth ------>" + mProgressWidth);
    }

    /**
     * 检查是否可用
     */
    private void checkWifiUseAble(ScanResult result) {
        if (result == null){
            return;
        }
        //连接wifi
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        boolean deviceExist;
        if (wifiInfo.getSSID().contains(result.SSID) || wifiInfo.getSSID().contains("\"" + result.SSID + "\"")) {
            deviceExist = true;
        } else {
            //如果没有连接wifi，先连接wifi
            deviceExist = false;

        }
        // Drops any saved profile for the device SSID so the new profile with the current password
        // is the one used.
        NetworkUtil.deleteExistWifiConfig(result.SSID, mWifiManager);
        WifiConfiguration configuration = NetworkUtil.createWifiConfiguration(result.SSID, mWifiPassword, result.capabilities, result.BSSID, false);
        // addNetwork returns the new profile id; enableNetwork with true asks the system to
        // connect to it and disables the other saved networks.
        int netId = mWifiManager.addNetwork(configuration);
        mWifiManager.enableNetwork(netId, true);

    }

    private void postMsgToDevice() {
        Log.d(TAG, "postMsgToDevice: wifiSSID--->" + mTempWifiInfo.SSID);
        //单线程轮询，直到收到消息为止
        String code = mDeviceInfo.SSID.split("-")[1];
        Log.d(TAG, "postMsgToDevice: ------------------------" + mDeviceInfo.SSID + "---:" + code);

        // SSID and password travel Base64-encoded inside the protocol string.
        String requestData = DeviceProtocolUtil.getSendWIFIToDevice(code, EncryptionUtil.encodeBase64(mTempWifiInfo.SSID), EncryptionUtil.encodeBase64(mWifiPassword), 12343567);
        Log.d(TAG, "postMsgToDevice: 检测发送的数据长度:" + requestData.length());
        mJAWifiManager.postMultiCast(mWifiManager, requestData, 12306);
    }

    private void postMsgToWifi() {
        String wifiScanDeviceInfo = DeviceProtocolUtil.getWifiScanDeviceInfo(DEVICE_SCAN_REQUEST_ID);
        mJAWifiManager.postMultiCast(mWifiManager, wifiScanDeviceInfo, 12306);
    }


    /**
     * Only logs replies to the multicasts; the flow moves on through OnStatus and OnVconData
     * instead.
     */
    @Override
    public void OnMultiCastCallBack(String jsonData) {
        Log.d(TAG, "OnMultiCastCallBack:发送组播的回调" + jsonData);
    }

    @Override
    public void OnVconData(int iUserID, byte[] pData, String strUserID) {
        String vconBuffer = null;
        try {
            // UTF-8 is always supported, so vconBuffer stays null only if that exception path
            // runs; null or empty data is ignored below.
            vconBuffer = new String(pData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "OnMultiCastCallBack: OnVconData数据----->" +
                "index:" + iUserID + "\n" +
                "vconBuffer:" + vconBuffer + "\n" +
                "dev:" + strUserID);

        if (!TextUtils.isEmpty(vconBuffer)) {
            //解析设备发送的数据，如果是正确的，如果是对应的数据
            if (vconBuffer.contains("TimeSync")) {
                //发送时区信息供局域网连接设备
                postTimeZone(vconBuffer);
            } else {
                //设备设置时区成功就调用接口设置
                handleSetTimeZoneSuccess(vconBuffer);
            }

        }
    }

    @Override
    public void OnStatus(long lUserID, int status_code, int content_code, int type, String msg) {
        Log.d(TAG, "OnMultiCastCallBack: OnStatus数据----->" +
                "status_code:" + status_code + "\n" +
                "content_code:" + content_code + "\n" +
                "index:" + type + "\n" +
                "msg:" + msg);
        // Only status code 6 is acted on, sending the login request built with user admin; every
        // other code is just logged.
        switch (status_code) {
            case 6:
                //向设备发送数据，让程序连接成功并设置时区
                Log.d(TAG, "OnMultiCastCallBack: --->向设备发送数据fffffffffffffffffffffffffffffffffffffff");
                String connectDeviceStr = DeviceProtocolUtil.getDeviceInfo("", "admin", "");
                // The length comes from the same default-charset encoding as the data, so the two
                // agree.
                GLVideoConnect.getInstance().SendData(DEVICE_MSG, connectDeviceStr.getBytes(), connectDeviceStr.getBytes().length, 0);
                break;
        }
    }

    /**
     * 处理发送时区设置的请求
     */
    private void postTimeZone(String data) {
        // Tagged with DEVICE_TIMEZONE_REQUEST_ID and sent on the same channel as the login; the
        // device's reply comes back through OnVconData.
        String timeZoneStr = DeviceProtocolUtil.getDeviceTimeZone(DEVICE_TIMEZONE_REQUEST_ID, 800, "admin", "", "");
        Log.d(TAG, "OnMultiCastCallBack: ---->准备发送设置时区的协议!!!!!!!!!!!!!" + timeZoneStr);
        GLVideoConnect.getInstance().SendData(DEVICE_MSG, timeZoneStr.getBytes(), timeZoneStr.getBytes().length, 0);

    }

    /**
     * 处理设置时区成功的结果
     */
    private void handleSetTimeZoneSuccess(String data) {
        try {
            // Non-JSON payloads and JSON without an option field throw JSONException, which is
            // logged and ends the step with no message to the handler.
            JSONObject jsonObject = new JSONObject(data);
            String option = jsonObject.getString("option");
            // Any option value containing success passes; other values end the step with nothing
            // sent.
            if (option.contains("success") || option.equals("success")) {

                sendMsg(UPDATE_PROGRESS, 0.75f);
                //成功设置后就调用接口添加设备


                SharedPreferences sharedPreferences = ConnectDeviceActivity.this.getSharedPreferences("DEVICE_LIST", Context.MODE_PRIVATE);
                // The name comes from the lastdevice entry of the DEVICE_LIST preferences, or the
                // example-name resource when that is missing or empty.
                String deviceName = sharedPreferences.getString("lastdevice", "");
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = getResources().getString(R.string.my_device_example);
                }
                // The server device id is the SSID from the ninth character on, e.g.
                // 'ABCDEFGH1234' gives '1234'; an SSID shorter than eight characters throws.
                String deviceId = mDeviceInfo.SSID.substring(8);
                String token = CacheUser.getInstance(ConnectDeviceActivity.this).getAccesstoken();
                DeviceController.addUserDevice(token, deviceId, "admin", "", deviceName, "", new ResultListener<Integer, MyDeviceInfo>() {
                    @Override
                    public void onResultBack(Integer status, MyDeviceInfo result) {
                        if (status == 1) {
                            // mDeviceID is stored before the message is sent, so putPrivateInfo
                            // later reads the new id.
                            mDeviceID = result.getDevice_id();
                            mHandler.sendEmptyMessage(ADD_DEVICE_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(ADD_DEVICE_FAILED);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Second server step: fetches the user's private store so the new id can be added to it.
     */
    private void getPirvateStoreInfo() {
        String token = CacheUser.getInstance(ConnectDeviceActivity.this).getAccesstoken();
        UserController.getUserPrivateStore(token, new ResultListener<Integer, PrivateStoreInfo>() {
            @Override
            public void onResultBack(Integer status, PrivateStoreInfo result) {
                if (status == 1) {
                    //暂存
                    mPrivateStoreInfo = result;
                    //如果私人信息返回正确 就把设备信息添加到完全信息后 put后台
                    mHandler.sendEmptyMessage(GET_PRIVATE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(GET_PRIVATE_FAILED);
                }
            }
        });
    }

    /**
     * Merges the new device id into the fetched store and uploads the result; returns false with
     * no request when the merge yields an empty string, true once the request is sent.
     */
    private boolean putPrivateInfo() {
        UserPrivateInfoUtil userPrivateInfoUtil = new UserPrivateInfoUtil(mPrivateStoreInfo);
        String totalPrivateInfo = userPrivateInfoUtil.addDeviceID(mDeviceID);
        if (TextUtils.isEmpty(totalPrivateInfo)) {
            return false;
        }
        String token = CacheUser.getInstance(ConnectDeviceActivity.this).getAccesstoken();
        UserController.putUserPrivateStore(token, totalPrivateInfo, new ResultListener<Integer, Void>() {
            @Override
            public void onResultBack(Integer status, Void result) {
                if (status == 1) {
                    mHandler.sendEmptyMessage(PUT_PRIVATE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(PUT_PRIVATE_FAILED);
                }
            }
        });
        return true;
    }


    /**
     * Receiver set on the shared JAWifiManager; it starts each polling thread when the phone lands
     * on the matching network.
     */
    public class ConnectWifiResult extends JAWifiReceiverAbs {
        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
            Log.d(TAG, "onWifiConnected: ------------>" + ConnectDeviceActivity.this.mWifiManager.getConnectionInfo().getSSID() + "---networkInfo:" + networkInfo.getExtraInfo());
            Log.d(TAG, "onWifiConnected: ------------>" + networkInfo.getState() + "---" + NetworkInfo.State.CONNECTED.name());
            String connectedSSID = ConnectDeviceActivity.this.mWifiManager.getConnectionInfo().getSSID();


            // Runs only when connected, the name is known and the extra info carries no "0X".
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED && !networkInfo.getExtraInfo().contains("<unknown ssid>") && !networkInfo.getExtraInfo().contains("0X")) {

                // Matches the whole name, because the extra info may or may not carry quotes.
                if (networkInfo.getExtraInfo().equals("\"" + mTempWifiInfo.SSID + "\"") || networkInfo.getExtraInfo().equals(mTempWifiInfo.SSID)) {

                    //向wifi对应的地址发送数据--视频流连接之前的wifi
                    if (!mHasPostWifiThread) {
                        Log.d(TAG, "OnMultiCastCallBack: wifi连接成功，准备发送组播!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        mHasPostWifiThread = true;
                        mPostMsgToWifiThread.start();
                    }

                }

                // Progress is posted on every connected event for the device network, but the
                // device thread starts only once.
                if (networkInfo.getExtraInfo().equals("\"" + mDeviceInfo.SSID + "\"") || networkInfo.getExtraInfo().equals(mDeviceInfo.SSID)) {
                    Log.d(TAG, "OnMultiCastCallBack: 设备连接成功");
                    sendMsg(UPDATE_PROGRESS, 0.25f);
                    //向wifi对应的地址发送数据---设备连接之后的wifi
                    if (!mHasPostDeviceThread) {
                        mHasPostDeviceThread = true;
                        Log.d(TAG, "OnMultiCastCallBack: 设备连接成功，准备发送组播!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        mPostMsgToDeviceThread.start();
                    }
                }

            }
        }

        @Override
        public void onWifiFailed(Intent intent, NetworkInfo networkInfo) {
            Log.d(TAG, "OnMultiCastCallBack------->连接失败!!!----------------" + networkInfo.getExtraInfo());
            String failedSSID = networkInfo.getExtraInfo();
            if (mTempWifiInfo.SSID.contains(failedSSID) || networkInfo.getExtraInfo().contains(mTempWifiInfo.SSID)) {
            }
            if (mDeviceInfo.SSID.contains(failedSSID) || networkInfo.getExtraInfo().contains(mDeviceInfo.SSID)) {
            }

        }

    }

}
