/*
 * Runs one discovery step. onTaskInit takes the DeviceSetupInfo, and onTaskStart broadcasts a
 * search request once a second through MulticastTask.sendRepeatedly. Each reply is then filtered
 * in onMultiCastCallback. A matching reply fills the setup info, stops the sender and completes
 * the task. If none arrives before the timeout, the state becomes NOT_FOUND and the task reports a
 * timeout.
 */
package com.lordara.connect.v3.task.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.connect.utils.EseeDeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;
import com.lordara.connect.v3.utils.DeviceTool;
import com.lordara.connect.v3.utils.LogcatUtil;

/**
 * Finds the device by the LAN discovery protocol (as task/TaskScanLanDevice): on the device hotspot
 * (SEARCH_DEVICE_1) the first device that answers, on the user's LAN (SEARCH_DEVICE_2) the device
 * already known by its ID. Its answer fills the DeviceSetupInfo (IDs, password, type).
 */
public class TaskScanLanDevice extends MulticastTask {

    private static final String TAG = "MyTaskScanLanDevice";
    /**
     * Request ID sent with the search; a reply must carry it back, and a reply with any other ID
     * is ignored.
     */
    private static final int REQUEST_SEARCH_DEVICE = 134489421;
    private static final long SCAN_INTERVAL = 1000;

    public TaskScanLanDevice(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            // A missing or wrongly typed first argument is caught, so mSetupInfo keeps its earlier
            // value (null on the first init) and init returns false instead of throwing.
            mSetupInfo = (DeviceSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        final String msg = EseeDeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE);
        sendRepeatedly(msg, SCAN_INTERVAL);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        updateState(TaskStateHelper.SEARCH.NOT_FOUND);
        requestTimeout(mSetupInfo, true);
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        // Only text that starts with a JSON object is parsed; other text, and anything that
        // arrives after the task stopped, is rejected with false.
        if (!mIsRunning || value == null || value.indexOf('{') != 0) return false;
        MultiCastResponseInfo response;
        try {
            response = JAGson.getInstance().fromJson(value, MultiCastResponseInfo.class);
        } catch (Exception e) {
            return false;
        }
        // Drops the app's own broadcasts heard back (isFromApp), replies to other requests, and
        // replies without a device ID.
        if (response == null || response.isFromApp() || response.getRequestID() != REQUEST_SEARCH_DEVICE
                || TextUtils.isEmpty(response.getDeviceID())) {
            return false;
        }
        // On the user's LAN a known ID must match; on the hotspot, or when no ID is known yet, the
        // first valid reply is taken.
        if (getTag() == DeviceSetupTag.SEARCH_DEVICE_2 && !TextUtils.isEmpty(mSetupInfo.getDeviceId())
                && !response.getDeviceID().equals(mSetupInfo.getDeviceId())) {
            updateState(TaskStateHelper.SEARCH.NOT_TARGET);
            return false;
        }
        LogcatUtil.d(TAG, "found device " + response.getDeviceID() + " uid " + response.getUID());
        DeviceTool.handleMulticastData(response, mSetupInfo);
        updateState(TaskStateHelper.SEARCH.FOUND);
        // The sender is closed before completing, so no more search requests go out once the
        // device is found.
        closeHelper();
        requestComplete(mSetupInfo, true);
        return true;
    }
}
