/*
 * Sends one time-zone command, built by DeviceProtocolUtil, over the connect id when the step
 * starts, then waits on a receiver registered for the task's lifetime. A reply for that id
 * containing "Authorization failed" ends the step with an error, and one containing "success" or
 * "option" completes it. Any other reply is ignored, leaving the timeout to end the step. A stop
 * ends it without asking the callback; a timeout asks the callback whether to send again.
 */
package com.lordara.connect.v3.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.connect.JAConnector;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

import java.util.TimeZone;

/**
 * Sets the phone's time zone and time on the connected device (the command of
 * SetupProcessActivity.setDeviceTimeZone) and waits for its answer on "ja_result_remote_data".
 * The answer is kept as the setup info's detail, so a repeated run skips this step.
 */
public class TaskSetTimezone extends BaseTask {

    private static final String TAG = "MyTaskSetTimezone";

    private DeviceSetupInfo mSetupInfo;
    private final VConReceiver mReceiver = new VConReceiver();

    public TaskSetTimezone(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver,
                new IntentFilter("ja_result_remote_data"));
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (DeviceSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        // The raw offset in milliseconds divided by 36000 gives hundredths of an hour: UTC+8 gives
        // 28800000 / 36000 = 800, and UTC+5:30 gives 550. Daylight saving is not part of the raw
        // offset, and the time is sent in whole seconds.
        String data = DeviceProtocolUtil.getDeviceTimeZone(1000086L,
                TimeZone.getDefault().getRawOffset() / 36000,
                (int) (System.currentTimeMillis() / 1000),
                mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(), "");
        LogcatUtil.d(TAG, "set time zone: " + data);
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
        JAConnector.sendData(mSetupInfo.getConnectId(), data, 0);
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // No state change here, so a step that got no reply stays NO_RESPONSE.
        requestTimeout(mSetupInfo, true);
    }

    @Override
    public void release() {
        super.release();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    private class VConReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mIsRunning || intent.getExtras() == null) return;
            String id = intent.getExtras().getString("ja_key_remote_device");
            String data = intent.getExtras().getString("ja_key_remote_message");
            if (id == null || !id.equals(mSetupInfo.getConnectId()) || TextUtils.isEmpty(data)) return;
            // Checked before the success words, so a reply containing both counts as an
            // authorization failure.
            if (data.contains("Authorization failed")) {
                updateState(TaskStateHelper.VCON.AUTH_FAILED);
                requestError(mSetupInfo);
            } else if (data.contains("success") || data.contains("option")) {
                updateState(TaskStateHelper.VCON.GOT);
                // Stored before requestComplete so the callback sees the reply on the setup info
                // it receives.
                mSetupInfo.setDetail(data);
                requestComplete(mSetupInfo, true);
            }
        }
    }
}
