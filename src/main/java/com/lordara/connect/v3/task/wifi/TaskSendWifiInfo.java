package com.lordara.connect.v3.task.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lordara.connect.task.MulticastHelper;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

/**
 * Sends the user's Wi-Fi (SSID and password in Base64, as SetupProcessActivity does) to the device
 * on its hotspot, once a second, until the device answers. Arguments: access token, DeviceSetupInfo.
 */
public class TaskSendWifiInfo extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {

    private static final String TAG = "MyTaskSendWifiInfo";
    private static final int REQUEST_SEND_WIFI = 0x00010002;
    private static final long SEND_INTERVAL = 1000;

    private DeviceSetupInfo mSetupInfo;
    private MulticastHelper mHelper;
    private volatile int mRound;

    public TaskSendWifiInfo(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (DeviceSetupInfo) args[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        if (mHelper == null) {
            mHelper = new MulticastHelper();
            mHelper.registerReceiveListener(this, true, true);
        }
        String deviceId = TextUtils.isEmpty(mSetupInfo.getDeviceId())
                ? mSetupInfo.getConnectId() : mSetupInfo.getDeviceId();
        final String msg = DeviceProtocolUtil.getSendWIFIToDevice(deviceId,
                encode(mSetupInfo.getUserWifi().getSSID()),
                encode(mSetupInfo.getUserWifi().getPassword()), REQUEST_SEND_WIFI);
        final MulticastHelper helper = mHelper;
        final int round = ++mRound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning && round == mRound) {
                    helper.postData(msg, MulticastHelper.DEFAULT_PORT);
                    try {
                        Thread.sleep(SEND_INTERVAL);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onTaskStop() {
        closeHelper();
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        closeHelper();
        requestTimeout(mSetupInfo, true);
    }

    @Override
    public void release() {
        super.release();
        closeHelper();
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        if (!mIsRunning || value == null || value.indexOf('{') != 0) return false;
        try {
            MultiCastResponseInfo response = JAGson.getInstance().fromJson(value, MultiCastResponseInfo.class);
            if (response == null || response.isFromApp() || response.getRequestID() != REQUEST_SEND_WIFI) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        LogcatUtil.d(TAG, "device got the Wi-Fi info", true);
        closeHelper();
        requestComplete(mSetupInfo, true);
        return true;
    }

    private static String encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    private synchronized void closeHelper() {
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }
}
