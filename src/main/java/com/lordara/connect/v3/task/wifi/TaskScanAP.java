/*
 * Runs a WiFi scan as a setup step and returns the access points it finds. onTaskInit registers a
 * receiver for scan-result broadcasts and sets how the scan starts and how the result is reported.
 * onTaskStart then starts the scan. WifiScanResult handles each broadcast: it completes with the
 * list, or ends with an error when the list is empty or cannot be read.
 */
package com.lordara.connect.v3.task.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.lordara.connect.utils.GPSUtil;
import com.lordara.connect.utils.NetworkUtil;
import com.lordara.connect.v3.receiver.wifi.WifiConnectReceive;
import com.lordara.connect.v3.receiver.wifi.WifiEventReceiver;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;

import java.util.List;

public class TaskScanAP extends BaseTask {

    private final static String TAG = "MyTaskScanAP";
    private WifiEventReceiver mReceiver;
    private WifiScanResult mScanResult;

    public TaskScanAP(Context context, DeviceSetupTag tag, int consumeTime) {
        super(context, tag, consumeTime);
    }

    private void init() {
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(mContext);
        }
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mScanResult);
            IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    public void release() {
        super.release();
        if (mReceiver != null) {
            // The listener is detached before the receiver is unregistered, so a broadcast that is
            // already queued reaches no handler.
            mReceiver.setListener(null);
            mContext.unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        init();
        boolean isTry = false;
        boolean isListen = false;
        try {
            // Missing or wrong arguments leave both flags false. The task still initializes,
            // because this method returns true in every case.
            isTry = (Boolean) args[0];
            isListen = (Boolean) args[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        mScanResult.init(isTry, isListen);
        return true;
    }

    @Override
    protected void onTaskStart() {
        int result = mScanResult.startScan();
        // A non-zero code from starting the scan ends the task with that code as its error.
        if (result != 0) requestError(result);
    }

    @Override
    protected void onTaskTimeout() {
        requestTimeout(null, true);
    }

    @Override
    protected void onTaskStop() {

    }

    private class WifiScanResult extends WifiConnectReceive {

        private int mEmptyListCount;
        private boolean mScanOnce;
        private boolean mTry;

        public WifiScanResult(Context context) {
            super(context);
        }

        public void init(boolean isTry, boolean isListen) {
            mTry = isTry;
            // The listen flag is passed to requestComplete as its second argument.
            mScanOnce = isListen;
            mEmptyListCount = 0;
        }

        @Override
        public int startScan() {
            if (mTry) {
                return tryScan();
            } else {
                return super.startScan();
            }
        }

        @Override
        public void onWifiScan(Intent intent) {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResults = null;
            try {
                scanResults = wifiManager.getScanResults();
            } catch (SecurityException e) {
                requestError(-2);
                return;
            }
            if (!mIsRunning || scanResults == null) return;
            // A normal scan ignores broadcasts while WiFi is off; a try scan handles them anyway.
            if (!mTry && !isWifiEnabled()) return;
            Log.d(TAG, "onWifiScan: ");
            if (scanResults.size() == 0) {
                int errorCode = -2;
                // An empty list on API 23+ usually means location services are off
                if (Build.VERSION.SDK_INT >= 23 && !GPSUtil.isEnabled(mContext)) {
                    errorCode = -3;
                }
                // When the device is already on a WiFi network, one empty list ends the task at
                // once. Otherwise the first empty list is tolerated and the second ends it.
                // Example: empty, then empty again gives mEmptyListCount 2 and an error of -3 on
                // API 23+ with location off, or -2 in other cases.
                if (NetworkUtil.getCurrentConnectWifi(mContext) != null) {
                    requestError(errorCode);
                } else {
                    mEmptyListCount++;
                    if (mEmptyListCount >= 2) requestError(errorCode);
                }
            } else {
                requestComplete(scanResults, mScanOnce);
            }
        }
    }
}
