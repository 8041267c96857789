/*
 * Asks a device, over an already open connection, for its configuration and stores the parsed
 * reply on the shared setup info. The constructor registers a local broadcast receiver for
 * remote-data results, and release unregisters it. onTaskInit needs a DeviceSetupInfo as its first
 * argument. onTaskStart sends the request and marks the task as waiting for a response. The
 * receiver then ends the task with an error, ends it with completion, or ignores the reply and
 * keeps waiting.
 */
package com.lordara.connect.v3.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.connect.JAConnector;
import com.google.gson.JsonSyntaxException;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.EseeDeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

public class TaskGetDeviceInfo extends BaseTask {

    private static final String TAG = "MyTaskGetDeviceInfo";
    private DeviceSetupInfo mSetupInfo;
    /**
     * Created when the field is initialised, so the constructor can register it before any request
     * is sent.
     */
    private VConReceiver mReceiver = new VConReceiver();

    public TaskGetDeviceInfo(Context context, DeviceSetupTag tag, int mode) {
        super(context, tag, mode);
        IntentFilter vconFilter = new IntentFilter("ja_result_remote_data");
        LocalBroadcastManager.getInstance(context).registerReceiver(
                mReceiver, vconFilter);
    }

    @Override
    public void release() {
        super.release();
        // Pairs with the registration in the constructor; without it the receiver stays registered
        // after the task is released.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        boolean result = false;
        try {
            // A missing or wrongly typed argument is caught here, so on a first init mSetupInfo
            // stays null and init returns false.
            mSetupInfo = (DeviceSetupInfo) objects[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = mSetupInfo != null;
        return result;
    }

    @Override
    protected void onTaskStart() {
        getDeviceInfo();
    }

    @Override
    protected void onTaskStop() {
        // A stop goes through the same timeout path as a real timeout, but with the flag false
        // instead of true.
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        requestTimeout(mSetupInfo, true);
    }

    private void getDeviceInfo() {
        // Builds the request string from the device credentials, with an empty payload.
        String data = EseeDeviceProtocolUtil.getString(
                103, "",
                mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword());
        LogcatUtil.d(TAG, "addDeviceToServer: --> 开始获取设备配置信息data = " + data);
        JAConnector.sendData(mSetupInfo.getConnectId(), data, 0);
        // The waiting state is set after sending and is replaced only when a matching reply
        // arrives.
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
    }

    private class VConReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogcatUtil.d(TAG, "onReceive() called with: context = ["
                    + context + "], intent = [" + intent + "]");
            // Broadcasts that arrive while the task is not running are dropped.
            if (!TaskGetDeviceInfo.this.mIsRunning) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("ja_result_remote_data")) {
                Bundle extras = intent.getExtras();
                String msg = extras.getString("ja_key_remote_device");
                String data = extras.getString("ja_key_remote_message");
                LogcatUtil.d(TAG, "onReceive: 虚拟通道数据 msg = " + msg
                        + ", data = " + data);
                // Replies for other connection ids, and empty replies, are ignored.
                if (msg.equals(mSetupInfo.getConnectId()) && !TextUtils.isEmpty(data)) {
                    VConInfo vconInfo = null;
                    try {
                        vconInfo = JAGson.getInstance().fromJson(data, VConInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    updateState(TaskStateHelper.COMMON.DEFAULT);
                    // Both unparsable JSON and a reply carrying an option field with an
                    // authorization failure end the task with an error.
                    if (vconInfo == null
                            || (data.contains("\"option\"")
                            && data.contains("Authorization failed"))) {
                        updateState(TaskStateHelper.VCON.AUTH_FAILED);
                        requestError(mSetupInfo);
                        return;
                    }
                    // A reply without camera device info leaves the state at DEFAULT and the task
                    // keeps waiting, so its timeout can still fire.
                    if (vconInfo.getIPCam() == null || vconInfo.getIPCam().getDeviceInfo() == null) {
                        return;
                    }
                    LogcatUtil.d(TAG, "onReceive: --> 获取设备配置信息成功", true);
                    // Stored before completion is requested, so the setup info that is passed on
                    // already carries the reply.
                    mSetupInfo.setVconInfo(vconInfo);
                    updateState(TaskStateHelper.VCON.GOT);
                    requestComplete(mSetupInfo, true);
                }
            }
        }
    }

}
