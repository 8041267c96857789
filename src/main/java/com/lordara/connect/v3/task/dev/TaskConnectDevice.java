/*
 * Runs the pre-connect step. Each start asks JAConnector to disconnect and then connect the setup
 * info's connect id with the device user and password, while a receiver registered for the task's
 * lifetime watches the connect results. A result for that id is passed to the connect helper:
 * state 6 marks the helper pre-connected and completes the step, while 2, 8 or 12 only set FAILED.
 * Stopping ends the step without asking the callback; a timeout asks the callback whether to
 * connect again.
 */
package com.lordara.connect.v3.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.connect.JAConnector;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

/**
 * Pre-connects to the device over the connector (as SetupProcessActivity.connectDevice does) and
 * waits for the "connected" state (6) on "ja_result_connect". Each state goes to the setup info's
 * PreConnectHelper; a connected device counts as pre-connected for the later device commands.
 */
public class TaskConnectDevice extends BaseTask {

    private static final String TAG = "MyTaskConnectDevice";
    private static final int STATE_CONNECTED = 6;

    private DeviceSetupInfo mSetupInfo;
    /**
     * Registered in the constructor and unregistered only in release, so results arriving between
     * runs are dropped by the mIsRunning check rather than by unregistering.
     */
    private final ConnectReceiver mReceiver = new ConnectReceiver();

    public TaskConnectDevice(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver,
                new IntentFilter("ja_result_connect"));
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // A missing argument or one of the wrong type is caught and printed, not thrown; exec
        // fails while mSetupInfo is null.
        try {
            mSetupInfo = (DeviceSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        String id = mSetupInfo.getConnectId();
        LogcatUtil.d(TAG, "connect " + id);
        updateState(TaskStateHelper.CONNECT.NO_RESPONSE);
        mSetupInfo.getConnectHelper().addConnectStatus(0);
        JAConnector.disconnect(id, 0);
        JAConnector.connect(id, id, mSetupInfo.getDeviceUser() + ":" + mSetupInfo.getDevicePassword(), 0, 0);
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        // A FAILED state set by the receiver is kept; only a step that never got a result is
        // marked TIMEOUT.
        if (getState() == TaskStateHelper.CONNECT.NO_RESPONSE) {
            updateState(TaskStateHelper.CONNECT.TIMEOUT);
        }
        requestTimeout(mSetupInfo, true);
    }

    @Override
    public void release() {
        super.release();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    private class ConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mIsRunning || intent.getExtras() == null) return;
            String id = intent.getExtras().getString("ja_key_connect_message");
            int state = intent.getExtras().getInt("ja_key_connect_state");
            if (id == null || !id.equals(mSetupInfo.getConnectId())) return;
            mSetupInfo.getConnectHelper().addConnectStatus(state);
            if (state == STATE_CONNECTED) {
                mSetupInfo.getConnectHelper().setPreConnected(true);
                updateState(TaskStateHelper.CONNECT.CONNECTED);
                requestComplete(mSetupInfo, true);
            } else if (state == 2 || state == 8 || state == 12) {
                updateState(TaskStateHelper.CONNECT.FAILED);
            }
        }
    }
}
