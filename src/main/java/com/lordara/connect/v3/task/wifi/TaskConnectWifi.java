/*
 * Drives one device-setup step that joins a WiFi network: the device's hotspot or the user's
 * router, chosen by the flag passed at init. onTaskInit picks the target and registers the
 * receivers, and onTaskStart runs doConnectWifi. That call either finishes at once when already
 * connected or starts a connect through NetworkUtil. WifiConnectionResult then receives the system
 * WiFi broadcasts and completes or re-routes the task, while onTaskTimeout checks the connection
 * again. The mHasResponse, mNoResponseCount and mPossibleConnectedCount fields carry state between
 * retries, and release undoes every registration made in init.
 */
package com.lordara.connect.v3.task.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordara.connect.utils.NetworkUtil;
import com.lordara.connect.v3.receiver.wifi.WifiConnectReceive;
import com.lordara.connect.v3.receiver.wifi.WifiEventReceiver;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.CommonWifiInfo;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.DeviceTool;
import com.lordara.connect.v3.utils.LogcatUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class TaskConnectWifi extends BaseTask {

    private final static String TAG = "MyTaskConnectWifi";
    private WifiEventReceiver mReceiver;
    private NetworkInterceptReceiver mInterceptReceiver;
    /**
     * Listener for the network and supplicant broadcasts; its onWifiConnected decides success, and
     * it also supplies WifiManager and the WiFi-enabled checks.
     */
    private WifiConnectionResult mConnectResult;
    private Handler mHandler = new Handler();
    private NetworkUtil.NetworkCallbackForQ mCallbackForQ;
    /**
     * Set to true on API 29+ while a connect request is pending. Either callback in mCallbackForQ
     * sets it back to false, so connectWifiViaAPI only issues a new request once the previous one
     * has answered.
     */
    private AtomicBoolean mConnectWifiedQ;
    private boolean mForceConnectTargetWifi;
    private int mPossibleConnectedCount;
    /**
     * Starts as true so the first attempt is never treated as unanswered. connectWifiViaAPI clears
     * it and onWifiConnected sets it again, so handleNoResponse sees false only when no broadcast
     * arrived since the last attempt.
     */
    private boolean mHasResponse = true;
    private int mNoResponseCount;

    private boolean mIsConnectDeviceAP;
    private CommonWifiInfo mWifiConnectInfo;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Holds the callback from either the API 29+ connect or requestWifiTransport, so
     * releaseNetworkCallback can unregister it.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public TaskConnectWifi(Context context, DeviceSetupTag tag, int consumeTime) throws IllegalArgumentException {
        super(context, tag, consumeTime);
    }

    /**
     * Runs on every onTaskInit. The receivers are created only once, but the pending flag and both
     * retry counters are reset for each new run. The hotspot-only parts depend on
     * mIsConnectDeviceAP, which onTaskInit must set first.
     */
    private void init() {
        if (mConnectResult == null) {
            mConnectResult = new WifiConnectionResult(mContext);
            mConnectResult.init();
        }
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mConnectResult);
            IntentFilter intf = new IntentFilter();
            intf.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intf.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mReceiver, intf);
        }
        if (mInterceptReceiver == null && mIsConnectDeviceAP) {
            mInterceptReceiver = new NetworkInterceptReceiver();
            IntentFilter intentFilter = new IntentFilter("action_cancel_network_callback_q");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mInterceptReceiver, intentFilter);
            LogcatUtil.d(TAG, "NetworkInterceptReceiver registerReceiver");
        }
        mConnectWifiedQ = new AtomicBoolean(false);
        if (mCallbackForQ == null && mIsConnectDeviceAP) {
            mCallbackForQ = new NetworkUtil.NetworkCallbackForQ() {
                @Override
                public void onUnavailable() {
                    LogcatUtil.e(TAG, "onUnavailable");
                    mConnectWifiedQ.set(false);
                }

                @Override
                public void onAvailable(ConnectivityManager.NetworkCallback networkCallback, Network network) {
                    LogcatUtil.e(TAG, "onAvailable: " + network);
                    // Keeps the callback that NetworkUtil registered so it can be unregistered
                    // later. Both callbacks clear the pending flag, which allows another connect
                    // attempt.
                    mNetworkCallback = networkCallback;
                    mConnectWifiedQ.set(false);
                }
            };
        }
        mPossibleConnectedCount = 0;
        mNoResponseCount = 0;
    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mInterceptReceiver != null) {
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(mInterceptReceiver);
            mInterceptReceiver = null;
            LogcatUtil.d(TAG, "NetworkInterceptReceiver unregisterReceiver");
        }
        if (mHandler != null) {
            // Clears any delayed connect posted by connectWifi, so it cannot run after release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        releaseNetworkCallback();
    }


    @Override
    protected boolean onTaskInit(Object... args) {
        boolean result = false;
        try {
            // A wrong or missing argument throws and is caught. init still runs, and the missing
            // setup info then makes the method return false.
            mSetupInfo = (DeviceSetupInfo) args[0];
            if (args.length > 1) {
                // When fewer arguments are passed, the flags keep their current values; on a new
                // instance that is false.
                mIsConnectDeviceAP = (Boolean) args[1];
            }
            if (args.length > 2) {
                mForceConnectTargetWifi = (Boolean) args[2];
            }
            mWifiConnectInfo = mIsConnectDeviceAP ? mSetupInfo.getDeviceAP() : mSetupInfo.getUserWifi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        result = mSetupInfo != null;
        return result;
    }


    @Override
    protected void onTaskStart() {
        doConnectWifi(mWifiConnectInfo);
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(null, false);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // Checks the connection again at the deadline, because the broadcast may have been missed
        // even though the device did join.
        int result = NetworkUtil.isWifiConnected(mContext, mWifiConnectInfo.getSSID());
        switch (result) {
            case 1:
                LogcatUtil.d(TAG, "onTaskTimeout: 超时，但已经连接在WiFi上", true);
                updateState(TaskStateHelper.WIFI.CONNECTED);
                requestComplete(null, true);
                break;
            case 2:
                LogcatUtil.d(TAG, "onTaskTimeout: 超时，可能已连接在某个WiFi上", true);
                handlePossibleConnected(true);
                break;
            default:
                updateState(TaskStateHelper.COMMON.NO_NETWORK);
                requestTimeout(null, true);
                break;
        }
    }

    @Override
    protected void onTaskComplete(boolean isSuccess) {
        // Only a successful connect on API 29+ calls forceWifiConnection; releaseNetworkCallback
        // cancels it again.
        if (isSuccess && Build.VERSION.SDK_INT >= 29) NetworkUtil.forceWifiConnection(mContext);
    }

    private void releaseNetworkCallback() {
        if (Build.VERSION.SDK_INT >= 21) {
            NetworkUtil.cancelForceWifiConnection(mContext);
            if (mNetworkCallback != null) {
                ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) manager.unregisterNetworkCallback(mNetworkCallback);
                mNetworkCallback = null;
            }
        }
    }

    private void doConnectWifi(CommonWifiInfo wifiInfo) {
        if (!mConnectResult.isWifiEnabled()) {
            LogcatUtil.d(TAG, "doConnectWifi: WiFi未打开", true);
            // Stops here; no connect is attempted while WiFi is off.
            handleWifiDisabled();
            return;
        }
        int result = NetworkUtil.isWifiConnected(mContext, wifiInfo.getSSID());
        switch (result) {
            case 1:
                LogcatUtil.d(TAG, "doConnectWifi: 已连接在WiFi上", true);
                updateState(TaskStateHelper.WIFI.CONNECTED);
                requestComplete(null, true);
                break;
            case 2:
                LogcatUtil.d(TAG, "doConnectWifi: 可能已连接在某个WiFi上，等待,,,", true);
                handlePossibleConnected(false);
                break;
            default:
                // When handleNoResponse returns true, this round went to the other network, and
                // the target is tried on the next attempt.
                if (!handleNoResponse()) {
                    connectWifi(wifiInfo);
                }
                break;
        }
    }

    private void handleWifiDisabled() {
        if (mIsConnectDeviceAP) {
            // In hotspot mode the task tries to switch WiFi on. If enableWifi reports success, the
            // task just waits for broadcasts or the timeout, and no connect is issued in this
            // call.
            if (!mConnectResult.enableWifi()) {
                updateState(TaskStateHelper.WIFI.DISABLED);
                requestError(-22);
            }
        } else {
            updateState(TaskStateHelper.WIFI.DISABLED);
            requestError(-22);
        }
    }

    private void handlePossibleConnected(boolean isTimeout) {
        // The first "possibly connected" report is ignored and the task acts only from the second.
        // At the timeout the first one still ends the step, which the callback may run again.
        // init resets the count.
        if (++mPossibleConnectedCount < 2) {
            if (isTimeout) requestTimeout(null, true);
            return;
        }
        if (mIsConnectDeviceAP) {
            updateState(TaskStateHelper.WIFI.POSSIBLY_CONNECTED);
            // If forcing the connection succeeds, the task still ends with error -29. If it fails,
            // the task keeps waiting, or gives up when this call came from the timeout.
            if (NetworkUtil.forceWifiConnection(mContext)) {
                LogcatUtil.d(TAG, "connectWifi: 已连接在热点上，但检测不到连接，强制wifi连接");
                requestError(-29);
            } else {
                if (isTimeout) {
                    requestTimeout(null, true);
                } else {
                    LogcatUtil.d(TAG, "connectWifi: 强制wifi连接失败，等待");
                }
            }
        } else {
            updateState(TaskStateHelper.WIFI.CONNECTED);
            requestComplete(null, true);
        }
    }

    // After repeated attempts without any broadcast, briefly connect to the other network to unstick the WiFi stack
    private boolean handleNoResponse() {
        // Counts only attempts below API 29 that had no broadcast since the previous one. Example:
        // attempt 1 clears mHasResponse; retry 2 makes the count 1 and connects normally; retry 3
        // makes it 2, resets it to 0 and joins the other network instead.
        if (!mHasResponse && Build.VERSION.SDK_INT < 29 && ++mNoResponseCount >= 2) {
            mNoResponseCount = 0;
            CommonWifiInfo wifiInfo = mIsConnectDeviceAP ?
                    mSetupInfo.getUserWifi() : mSetupInfo.getDeviceAP();
            // Nothing is switched when the other network has no SSID, and the normal connect goes
            // ahead.
            if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                LogcatUtil.d(TAG, "handleNoResponse: 连接长时间无响应，切换其它Wifi连接");
                NetworkUtil.connectWifi(mContext, wifiInfo.getSSID(), wifiInfo.getBSSID(),
                        wifiInfo.getCapabilities(), wifiInfo.getPassword(), false, mConnectResult.getWifiManager(), mCallbackForQ);
                return true;
            }
        }
        return false;
    }

    private void connectWifi(final CommonWifiInfo wifiInfo) {
        // Huawei devices on API 27-28 need a WiFi transport request before connecting
        if (Build.VERSION.SDK_INT >= 27 && Build.VERSION.SDK_INT < 29 &&
                Build.BRAND.toUpperCase().equals("HUAWEI")) {
            LogcatUtil.d(TAG, "connectWifi: 请求WiFi通道requestWifi，2秒后开始连接");
            if (!requestWifiTransport(mContext)) {
                updateState(TaskStateHelper.WIFI.TRANSPORT_FAILED);
                // A failed transport request is recorded in the state, and the connect still goes
                // ahead directly.
                connectWifiViaAPI(wifiInfo);
            } else {
                // The connect starts 2000 ms after the transport request. The mIsRunning check
                // stops a task that has already ended from connecting.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsRunning) {
                            LogcatUtil.d(TAG, "run: 开始连接", true);
                            connectWifiViaAPI(wifiInfo);
                        }
                    }
                }, 2000);
            }
        } else {
            connectWifiViaAPI(wifiInfo);
        }
    }

    private void connectWifiViaAPI(CommonWifiInfo wifiInfo) {
        mHasResponse = false;
        int result = 0;
        if (!mConnectWifiedQ.get()) {
            if (Build.VERSION.SDK_INT >= 29) mConnectWifiedQ.set(true);
            // The sixth argument is true only for the user's network. On API 29+, a call made
            // while a request is pending leaves result at 0 and changes no state.
            result = NetworkUtil.connectWifi(mContext, wifiInfo.getSSID(), wifiInfo.getBSSID(),
                    wifiInfo.getCapabilities(), wifiInfo.getPassword(), !mIsConnectDeviceAP, mConnectResult.getWifiManager(), mCallbackForQ);
        }
        LogcatUtil.d(TAG, "connectWifi: ret = " + result, true);
        // Non-zero return codes map onto WIFI states shifted by one
        if (result != 0 && getState() == TaskStateHelper.COMMON.DEFAULT) {
            // Example: a return of 1 selects WIFI.values()[2]. The state is written only while it
            // is still DEFAULT, so the first non-zero code of a run is kept.
            updateState(TaskStateHelper.WIFI.values()[result + 1]);
        }
    }


    public boolean requestWifiTransport(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A single callback object is reused. An older request is unregistered before the new one,
        // because a callback already registered with ConnectivityManager cannot be registered
        // again. The catch covers a callback that was never registered.
        if (mNetworkCallback == null) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }
            };
        } else {
            try {
                manager.unregisterNetworkCallback(mNetworkCallback);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        try {
            // Asks for a WiFi transport that is not metered, dropping the TRUSTED and NOT_VPN
            // capabilities from the default request. The request expires after 8000 ms if no
            // network becomes available.
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(
                    NetworkCapabilities.TRANSPORT_WIFI).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build();
            manager.requestNetwork(request, mNetworkCallback, 8000);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    private class WifiConnectionResult extends WifiConnectReceive {

        public WifiConnectionResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
            if (mWifiConnectInfo == null) return;
            LogcatUtil.d(TAG, "onWifiConnected() --> target = " + mWifiConnectInfo.getSSID() +
                    " --> info = [" + networkInfo + "]");
            // Marked before the running check, so a broadcast that arrives while the task is idle
            // still counts as a response for handleNoResponse.
            mHasResponse = true;
            if (!mIsRunning) return;
            // Events whose extra info contains "0X" or "<unknown ssid>" are ignored completely. A
            // null extra info still goes on to read the current network directly.
            if (networkInfo.getExtraInfo() == null || (!networkInfo.getExtraInfo().contains("0X") &&
                    !networkInfo.getExtraInfo().contains("<unknown ssid>"))) {
                Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(mContext);
                if (wifiInfo == null) return;
                String ssid = (String) wifiInfo[0];
                if (networkInfo.getState() != NetworkInfo.State.CONNECTED) return;
                // Success needs an exact SSID match between the network the device is on and the
                // target.
                if (ssid.equals(mWifiConnectInfo.getSSID())) {
                    LogcatUtil.d(TAG, "onWifiConnected: --> 连接Wifi " + ssid + "成功", true);
                    updateState(TaskStateHelper.WIFI.CONNECTED);
                    requestComplete(null, true);
                } else {
                    updateState(TaskStateHelper.WIFI.OTHER_WIFI);
                    if (mIsConnectDeviceAP) {
                        LogcatUtil.d(TAG, "onWifiConnected: --> 连接设备热点失败，3秒后重试");
                        // On a wrong network in hotspot mode, only devices below API 29 hand over
                        // to requestTimeout with 3000 ms; on newer ones the task keeps waiting.
                        if (Build.VERSION.SDK_INT < 29) {
                            requestTimeout(null, 3000);
                        }
                    } else {
                        if (!DeviceTool.isIPCPrefix(ssid)) {
                            // In user-network mode, any network that does not match isIPCPrefix
                            // counts as success unless the target was required. A network that
                            // does match is recorded as DEVICE_AP and the task keeps waiting.
                            if (!mForceConnectTargetWifi) requestComplete(null, true);
                        } else {
                            updateState(TaskStateHelper.WIFI.DEVICE_AP);
                        }
                    }

                }
            }
        }

        @Override
        public void onErrorAuthenticating() {
            LogcatUtil.d(TAG, "onErrorAuthenticating: WiFi Password Error!", true);
        }
    }

    private class NetworkInterceptReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only in hotspot mode. The local broadcast makes the task drop its network
            // callback and the forced WiFi link.
            if (mIsConnectDeviceAP && "action_cancel_network_callback_q".equals(intent.getAction())) {
                LogcatUtil.e(TAG, "NetworkInterceptReceiver onReceive");
                releaseNetworkCallback();
            }
        }
    }
}
