/*
 * Hands the user's Wi-Fi credentials to the device. onTaskStart builds one protocol message from
 * the device ID and the Base64 SSID and password, and sendRepeatedly resends it every second. The
 * first reply that is not the app's own echo and carries REQUEST_SEND_WIFI closes the sender and
 * completes the task. A timeout also closes the sender and reports a timeout.
 */
package com.lordara.connect.v3.task.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

/**
 * Sends the user's Wi-Fi (SSID and password in Base64, as SetupProcessActivity does) to the device
 * on its hotspot, once a second, until the device answers. Arguments: access token, DeviceSetupInfo.
 */
public class TaskSendWifiInfo extends MulticastTask {

    private static final String TAG = "MyTaskSendWifiInfo";
    private static final int REQUEST_SEND_WIFI = 0x00010002;
    private static final long SEND_INTERVAL = 1000;

    public TaskSendWifiInfo(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            // The setup info is the second argument, and the first is not read here. If it is
            // missing or of the wrong type, mSetupInfo keeps its earlier value, and init returns
            // false when that is null.
            mSetupInfo = (DeviceSetupInfo) args[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        // Uses the connect ID when no device ID is known yet.
        String deviceId = TextUtils.isEmpty(mSetupInfo.getDeviceId())
                ? mSetupInfo.getConnectId() : mSetupInfo.getDeviceId();
        final String msg = DeviceProtocolUtil.getSendWIFIToDevice(deviceId,
                encode(mSetupInfo.getUserWifi().getSSID()),
                encode(mSetupInfo.getUserWifi().getPassword()), REQUEST_SEND_WIFI);
        sendRepeatedly(msg, SEND_INTERVAL);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        closeHelper();
        requestTimeout(mSetupInfo, true);
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        // Any reply with the right request ID counts as success; nothing else in it is checked.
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
        // A null SSID or password goes out as an empty field instead of throwing; NO_WRAP keeps
        // line breaks out of the Base64 text.
        return value == null ? "" : Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }
}
