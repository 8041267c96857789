/*
 * Runs the setup step where the phone joins the device's own Wi-Fi hotspot, sends the
 * random-number request over multicast and takes the device id from the reply, then asks for the
 * networks the device can see and lists them for the user to pick. mSetupStep is the shared state.
 * connectDeviceAP, getRandomFromDevice and getWifiListFromDevice each move it forward, each
 * polling loop runs only while the step holds its own value, and the multicast callback acts on a
 * reply only when the step matches. A watchdog thread retries the hotspot join and gives up after
 * 50 seconds, and a second thread rejoins the hotspot whenever the phone drifts off it. Picking a
 * row and pressing next hands the network's data and the device id to the password screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.utils.RegularUtil;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.MTY_SelectWifiRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.vrcam.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTY_SelectLocalWifiActivity extends BaseActivity implements MTY_SelectWifiRecyclerAdapter.OnItemClickListener, JAWifiManager.OnMultiCastCallBackListener{

    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRight2Fl;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRight2Tv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;
    private MTY_SelectWifiRecyclerAdapter mAdapter;
    private List<MTY_SelectWifiRecyclerAdapter.DeviceLocalWifi> mData;

    public static final String DEVICE_WIFI_INFO = "DEVICE_WIFI_INFO";
    private static final String TAG = "SelectLocalWifi";
    /**
     * Values of mSetupStep, which starts at -1 before the first step; any value other than a
     * loop's own step ends that loop.
     */
    private static final int CONNECT_DEVICE_AP1 = 0;
    private static final int GET_RANDOM_FROM_DEVICE = 1;
    private static final int GET_WIFI_LIST_FROM_DEVICE = 2;
    private static final int OPERATION_OVER = 3;
    private static final int OPERATION_FAILED = 4;
    /**
     * Replies carry these ids back, so OnMultiCastCallBack can tell the id reply from the Wi-Fi
     * list reply.
     */
    private static final int REQUEST_DEVICE_RANDOM = 1473433878;
    private static final int REQUEST_DEVICE_LOCAL_WIFI = 100;
    /**
     * Passed to every postMultiCast call made here.
     */
    public static final int ADDRESS = 12306;
    /**
     * Counts Wi-Fi list replies; never reset, so the cutoff in OnMultiCastCallBack counts from the
     * start of the screen.
     */
    private int mSearchCount;
    /**
     * Written and read from several threads (the UI, the watchdog, the checker and the reply
     * callback), hence volatile.
     */
    private volatile int mSetupStep = -1;
    /**
     * Start of the current step; the watchdog compares it against the 18 s retry limit.
     */
    private long mStepStartTime;
    private ScanResult mDeviceWifiInfo;
    private WifiManager mWifiManager;
    private JAWifiManager mJAWifiManager;
    /**
     * Keeps mCheckWifiNameThread looping; it is cleared on timeout, on destroy, or once the list
     * holds entries.
     */
    private boolean isCheckWifiName = true;
    private MTY_SelectWifiRecyclerAdapter.DeviceLocalWifi mTempItemInfo;
    /**
     * Device id from the random-number reply, forwarded to the password screen.
     */
    private String mDeviceInfoId;

    public enum ADD_Type {Broadcast, CGI}

    public ADD_Type mCurrentAddType = ADD_Type.Broadcast;   // 当前添加设备的类型，可能是广播，也可能是cgi

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_select_local_wifi);
        ButterKnife.bind(this);
        initBaseTitleBar();
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkUtil.setMobileDataEnabled(cm, false);
        // initData must run before startSetupProcess, because connectDeviceAP and the checker
        // thread read mDeviceWifiInfo and mWifiManager.
        initData();
        initView();
        startSetupProcess();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // OPERATION_OVER ends the watchdog and both multicast loops, and clearing the flag stops
        // the hotspot checker after its current sleep.
        mSetupStep = OPERATION_OVER;
        isCheckWifiName = false;
        super.onDestroy();
        // Detaching here stops late replies from reaching this instance.
        mJAWifiManager.setOnMultiCastCallBackListener(null);
        // The screen below may already have set its own receiver in onResume, so only this
        // screen's receiver is cleared.
        if (mJAWifiManager.getJAWifiReceiverAbs() instanceof WifiConnectionResult) {
            mJAWifiManager.setJAWifiReceiverAbs(null);
        }
    }

    private void initData() {
        // The hotspot's ScanResult from the previous screen; its SSID, BSSID and capabilities
        // drive every join attempt.
        mDeviceWifiInfo = getIntent().getParcelableExtra(DEVICE_WIFI_INFO);
        mData = new ArrayList<>();
        mAdapter = new MTY_SelectWifiRecyclerAdapter(MTY_SelectLocalWifiActivity.this);
        mAdapter.setOnItemClickListener(this);
        // mData is the list that handleDeviceLocalWifi later clears and refills.
        mAdapter.setData(mData);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
        // Registers the receiver whose onWifiConnected starts the id request once the hotspot is
        // joined.
        mJAWifiManager.setJAWifiReceiverAbs(new WifiConnectionResult());
        mJAWifiManager.setOnMultiCastCallBackListener(this);
    }


    private void initView() {
        setTheme(getResources().getString(R.string.mty_Step3_Select_wifi_to_connect));
        CacheUser.getInstance(this).getCurrentAddType();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(MTY_SelectLocalWifiActivity.this, getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight), getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
    }


    @OnClick(R.id.next_ll)
    public void onNextClicked() {
        // Next does nothing until a row has been tapped.
        if (mTempItemInfo == null) {
            return;
        }
        Log.d(TAG, "onClickRight2: ---->" +mTempItemInfo.getBssid());
        // Joins encryption and BSSID with a colon, e.g. encrypt "4" and bssid "11:22:33:44:55:66"
        // give "4:11:22:33:44:55:66".
        String wifiInfo = mTempItemInfo.getEncrypt() + ":" +mTempItemInfo.getBssid();
        Intent intent = new Intent(this, MTY_EnterWifiPswActivity.class);
        intent.putExtra("INTENT_WIFI_INFO", wifiInfo);
        intent.putExtra("INTENT_DEVICE_ID", mDeviceInfoId);
        intent.putExtra("INTENT_SSID", mTempItemInfo.getSsid());
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, MTY_SelectWifiRecyclerAdapter.DeviceLocalWifi itemInfo) {
        Log.d(TAG,"onItemClick: ---->"+itemInfo.getSsid());
        mTempItemInfo = itemInfo;
    }

    /**
     * Handles every multicast reply. The step checks drop replies for a step already passed, so
     * repeats of the id reply, which keep arriving while the 2 s loop runs, start the list request
     * only once.
     */
    @Override
    public void OnMultiCastCallBack(String value) {
        Log.d(TAG, "OnMultiCastCallBack --> ");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject result = null;
            int requestID = 0;
            String deviceID = null;

            //如果fromApp属性为真/true，表示该消息是APP自身的消息，APP自身不处理
            if (value.contains("fromApp")) {
                if (jsonObject.getBoolean("fromApp")) {
                    return;
                }
                // Messages with a fromApp key, matched anywhere in the raw text, supply requestID
                // and deviceID but no result. Messages without it supply id and result and leave
                // deviceID null.
                requestID = jsonObject.getInt("requestID");
                deviceID = jsonObject.getString("deviceID");
            } else {
                requestID = jsonObject.getInt("id");
                result = jsonObject.getJSONObject("result");
            }
            Log.d(TAG, "OnMultiCastCallBack --> 收到回复value = [" + value + "]");

            if (requestID == REQUEST_DEVICE_RANDOM) {
                if (mSetupStep == GET_RANDOM_FROM_DEVICE) {
                    // Stored before the list request so that onNextClicked can forward it.
                    mDeviceInfoId = deviceID;
                    getWifiListFromDevice(deviceID);
                }
            } else if (requestID == REQUEST_DEVICE_LOCAL_WIFI) {

                // 收到搜索到的WIFI列表回复
                if (mSetupStep == GET_WIFI_LIST_FROM_DEVICE) {
                    mSearchCount ++;
                    Log.d(TAG, "OnMultiCastCallBack: --> 搜索到wifi列表" + mSearchCount);
                    // Only the first three list replies rebuild the list; the fourth ends setup,
                    // which stops the list loop and the watchdog. E.g. replies 1 to 3 give counts
                    // 1, 2 and 3 and are shown, and reply 4 gives 4 and closes the loading dialog.
                    if (mSearchCount < 4) {
                        handleDeviceLocalWifi(result);
                    } else {
                        mSetupStep = OPERATION_OVER;
                        dismissLoadingDialog();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 超时处理
     */
    private void handleConnectTimeOut() {
        // Watchdog that polls once a second until the step becomes OPERATION_OVER; after 50 s in
        // total it marks setup failed, stops the hotspot checker and shows a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // E.g. with the join still pending from t=0, retries fall at about 19 s and 38 s
                // and failure just after 50 s; no retry happens while the step is still -1 or has
                // moved past the join.
                while (mSetupStep != OPERATION_OVER) {
                    long currentTime = System.currentTimeMillis();

                    //超时直接失败
                    if (currentTime - startTime > 1000 * 50) {
                        mSetupStep = OPERATION_FAILED;
                        dismissLoadingDialog();
                        isCheckWifiName = false;
                        JAToast.show(MTY_SelectLocalWifiActivity.this, "Time out");
                        break;
                    }

                    // 连接设备AP18秒后，还未收到设备返回的消息
                    // 没有收到获取随机数的回复时尝试重新连接
                    if (mSetupStep == CONNECT_DEVICE_AP1 && currentTime - mStepStartTime > 1000 * 18) {
                        // mStepStartTime is reset here, so each retry gets another 18 s while the
                        // step stays CONNECT_DEVICE_AP1.
                        mStepStartTime = currentTime;
                        connectDeviceAP();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


    private void startSetupProcess() {
        Log.d(TAG, "onCreate: --> 开始连接设备热点");
        showLoadingDialog();
        // Resets the step and its start time before the watchdog thread reads them.
        mSetupStep = -1;
        mStepStartTime = System.currentTimeMillis();

        handleConnectTimeOut();
        connectDeviceAP();
        isCheckWifiName = true;
        // A Thread can be started only once, so this method must run only once per activity
        // instance.
        mCheckWifiNameThread.start();
    }

    /**
     *  连接到设备AP
     */
    private void connectDeviceAP() {
        // 如果已经连接上设备AP，直接获取随机数
        if (com.app.jalibrary.utils.NetworkUtil.isWifiConnected(MTY_SelectLocalWifiActivity.this, mDeviceWifiInfo.SSID)) {
            Log.d(TAG, "onWifiConnected: --> 已经连接，开始获取随机数");
            getRandomFromDevice();
        } else {
            // Reached from the UI thread, the watchdog and the checker; when the phone is not yet
            // on the hotspot, it marks the join step, drops any saved network of that name and
            // joins anew.
            mSetupStep = CONNECT_DEVICE_AP1;
            com.app.jalibrary.utils.NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mDeviceWifiInfo.SSID);
            int result = com.app.jalibrary.utils.NetworkUtil.connectWifi(mDeviceWifiInfo.SSID, mDeviceWifiInfo.BSSID, mDeviceWifiInfo.capabilities, "11111111" ,mWifiManager);
            Log.d(TAG, "connectDeviceAP: ------->" + result);
            //如果连接不成功，手动连接AP热点
            if(result != 0) {
                com.app.jalibrary.utils.NetworkUtil.connectDeviceAPByConfiguration(mWifiManager, mDeviceWifiInfo);
            }
        }
    }

    /**
     * 从设备端获取随机数
     */
    private void getRandomFromDevice() {
        // The request is re-sent every 2 s until a reply moves the step on; the 18 s join retry no
        // longer applies here, only the 50 s limit.
        mSetupStep = GET_RANDOM_FROM_DEVICE;
        mStepStartTime = System.currentTimeMillis();
        final String msg = DeviceProtocolUtil.getDeviceRandomNumber(REQUEST_DEVICE_RANDOM,1472434245);
        Log.d(TAG, "getRandomFromDevice: --> msg = " + msg);

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mSetupStep == GET_RANDOM_FROM_DEVICE) {
                    mJAWifiManager.postMultiCast(mWifiManager, msg, ADDRESS);
                    Log.d(TAG, "getRandomFromDevice: --> 获取随机数中... ");
                    try {
                        Thread.sleep(1000 * 2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Every 3 s compares the connected SSID with the hotspot's and rejoins when they differ.
     */
    private Thread mCheckWifiNameThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (isCheckWifiName) {
                String wifiName = mWifiManager.getConnectionInfo().getSSID();
                Log.i(TAG, "run: ------------------->wifiName:" + wifiName + "---m:" + mDeviceWifiInfo.SSID);
                // getSSID usually returns the name wrapped in quotes, so both forms are matched
                // whole.
                if (!wifiName.equals("\"" + mDeviceWifiInfo.SSID + "\"") && !wifiName.equals(mDeviceWifiInfo.SSID)) {
                    // Once the device's list has entries this is the last rejoin: the flag drops
                    // and the loop exits after its sleep.
                    if (mData != null && mData.size() > 0) {
                        isCheckWifiName = false;
                    }
                    Log.d(TAG, "run: ------------------->wifiName:重新连接一次！");
                    // The rejoin sets the step back to CONNECT_DEVICE_AP1, which ends any running
                    // request loop until onWifiConnected starts the id request again.
                    connectDeviceAP();
                }

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * 从设备端获取附近的wifi列表
     */
    private void getWifiListFromDevice(final String deviceID) {
        // Setting the step first ends the id-request loop and lets list replies through the check
        // in OnMultiCastCallBack.
        mSetupStep = GET_WIFI_LIST_FROM_DEVICE;
        final String msg = DeviceProtocolUtil.getDeviceLocalWifiInfo(deviceID, REQUEST_DEVICE_LOCAL_WIFI);
        Log.d(TAG, "getWifiListFromDevice: --> msg = " + msg);
        // Sends every 2 s until the fourth reply, the timeout or destroy changes the step.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mSetupStep == GET_WIFI_LIST_FROM_DEVICE) {
                    mJAWifiManager.postMultiCast(mWifiManager, msg, ADDRESS);
                    Log.d(TAG, "getWifiListFromDevice: --> 获取wifi列表中... ");
                    try {
                        Thread.sleep(1000 * 2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 处理设备返回的wifi列表
     */
    private void handleDeviceLocalWifi(JSONObject result) {
        // Each reply replaces the list rather than adding to it.
        mData.clear();
        try {
            // 获取wifi列表
            JSONArray jsonArray = result.getJSONArray("APs");
            for (int i = 0; i < jsonArray.length(); i++) {
                String ssid1 = jsonArray.getJSONObject(i).getString("ssid");
                // Names arrive Base64 encoded and are turned back into text from their UTF-8
                // bytes.
                byte[] data = Base64.decode(ssid1, Base64.NO_WRAP);
                String ssid2 = new String(data, "utf-8");
                Log.d(TAG, "OnMultiCastCallBack: ---->" + ssid1 + "----" +ssid2);
                int level = jsonArray.getJSONObject(i).getInt("rssi");
                String bssid = jsonArray.getJSONObject(i).getString("bssid");
                String encrypt = jsonArray.getJSONObject(i).getString("encrypt");
                // Networks whose name starts with IPCF or NOIP, or which RegularUtil finds contain
                // Chinese characters, never reach the list.
                if (ssid2.startsWith("IPCF") || ssid2.startsWith("NOIP") || RegularUtil.isContainChinese(ssid2)) {
                    continue;
                }

                MTY_SelectWifiRecyclerAdapter.DeviceLocalWifi localWifi = new MTY_SelectWifiRecyclerAdapter.DeviceLocalWifi();
                localWifi.setSsid(ssid2);
                localWifi.setLevel(level);
                localWifi.setEncrypt(encrypt);
                localWifi.setBssid(bssid);
                mData.add(localWifi);
            }

            // The adapter is updated only when the new list is non-empty and longer than what
            // getData returns, e.g. 5 entries against 3 shown updates it and 3 against 5 does not;
            // the update is posted to the UI thread because views may be changed only there.
            if (mData.size() != 0 && mData.size() > mAdapter.getData().size()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(mData);
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * ===============================================监听================================================
     */

    private class WifiConnectionResult extends JAWifiReceiverAbs {
        /**
         * Receiver callback for connection events; it starts the id request once the phone is
         * fully on the hotspot.
         */
        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String wifiSSID = null;
            int wifiIPAddress = 0;
            if (wifiInfo != null) {
                wifiSSID = wifiInfo.getSSID();  //可能为 "<unknown ssid>"
                wifiIPAddress = wifiInfo.getIpAddress();    //可能为0
            }
            // Events whose extra info shows an unknown SSID or contains 0X are skipped below as
            // still connecting; a zero IP is checked only when extra info is present.
            Log.d(TAG, "onWifiConnected() --> SSID = " + wifiSSID + ", IP = " + wifiIPAddress + ", info = [" + networkInfo + "]");

            // 去除wifi连接中
            if (networkInfo.getExtraInfo() != null && (networkInfo.getExtraInfo().contains("<unknown ssid>") || networkInfo.getExtraInfo().contains("0X") || wifiIPAddress == 0)) {
                return;
            }

            // Both the quoted and the bare hotspot SSID match. Because && binds tighter than ||,
            // the step test reads as CONNECT_DEVICE_AP1, or as OPERATION_OVER while the activity
            // is not destroyed.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED && (wifiSSID.equals("\"" + mDeviceWifiInfo.SSID + "\"") || wifiSSID.equals(mDeviceWifiInfo.SSID))) {
                Log.d(TAG, "onWifiConnected: mSetupStep = " + mSetupStep);
                if (mSetupStep == CONNECT_DEVICE_AP1 || mSetupStep == OPERATION_OVER && isDestroyed() == false) {
                    Log.d(TAG, "onWifiConnected: --> 连接设备热点成功，开始获取随机数");
                    getRandomFromDevice();
                }
            }
        }
    }
}
