/*
 * Waits for the phone's Wi-Fi to change. checkConnected reads the current network and completes
 * the task once its name lacks the device-hotspot prefix. The check runs on start, on each
 * network-state broadcast while the task runs, and once more at the timeout. If that last check
 * fails, the task reports ERROR_NOT_CONNECTED. The broadcast receiver is registered in init and
 * unregistered only in release.
 */
package com.lordara.connect.v3.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lordara.connect.utils.NetworkUtil;
import com.lordara.connect.v3.receiver.wifi.WifiConnectReceive;
import com.lordara.connect.v3.receiver.wifi.WifiEventReceiver;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.DeviceTool;

/**
 * After the device got the Wi-Fi info it leaves hotspot mode; this waits for the phone to go back
 * to a Wi-Fi that is not a device hotspot by itself. When it does not within the timeout, the
 * step fails with ERROR_NOT_CONNECTED and the app connects to the user's Wi-Fi itself.
 */
public class TaskWait4ConnectAuto extends BaseTask {

    public static final int ERROR_NOT_CONNECTED = -23;

    private DeviceSetupInfo mSetupInfo;
    private WifiEventReceiver mReceiver;

    public TaskWait4ConnectAuto(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (DeviceSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is made and registered once; a later init reuses it, so it is never
        // registered twice.
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new WifiConnectReceive(mContext) {
                @Override
                public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
                    // Broadcasts that arrive while the task is not running are ignored.
                    if (mIsRunning) checkConnected();
                }
            });
            mContext.registerReceiver(mReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        checkConnected();
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // One last check catches a connection the broadcasts missed before the step fails.
        if (!checkConnected()) requestError(ERROR_NOT_CONNECTED);
    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            mReceiver.setListener(null);
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private boolean checkConnected() {
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(mContext);
        // With no current Wi-Fi, the task only shows NO_NETWORK and keeps waiting for a broadcast
        // or the timeout.
        if (wifi == null) {
            updateState(TaskStateHelper.COMMON.NO_NETWORK);
            return false;
        }
        // The first element is checked against the device-hotspot prefix; a match means the phone
        // is still on the device, so the task keeps waiting.
        if (DeviceTool.isIPCPrefix((String) wifi[0])) {
            updateState(TaskStateHelper.WIFI.DEVICE_AP);
            return false;
        }
        updateState(TaskStateHelper.WIFI.CONNECTED);
        requestComplete(mSetupInfo, true);
        return true;
    }
}
