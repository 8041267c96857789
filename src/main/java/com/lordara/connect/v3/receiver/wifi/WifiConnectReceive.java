/*
 * Wraps the system WifiManager to enable Wi-Fi, connect, disconnect and start scans. The scan
 * methods return status codes instead of throwing. startScan deals with each precondition in turn
 * before scanning, while tryScan only checks location permission.
 */
package com.lordara.connect.v3.receiver.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lordara.connect.utils.GPSUtil;
import com.lordara.connect.utils.PermissionUtil;

public class WifiConnectReceive extends JAWifiReceiverAbs {
    protected Context mContext;
    private WifiManager mWifiManager;

    public WifiConnectReceive(Context context) {
        mContext = context;
        // Taken from the application context, so the manager is not tied to the caller's context.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    @Override
    public void init(){}

    @Override
    public void release() {
    }

    @Override
    public boolean disconnect() {
        return mWifiManager.disconnect();
    }

    @Override
    public void reconnect() {
        mWifiManager.reconnect();
    }

    @Override
    public boolean enableWifi() {
        return mWifiManager.setWifiEnabled(true);
    }

    @Override
    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * Returns -1 if Wi-Fi is off and cannot be turned on, and -2 if location permission is missing
     * (a request is fired and the caller must call again). Returns -3 on Android 6.0 and later
     * when location is off, and 0 once a scan is requested. The result of WifiManager.startScan is
     * not checked, so 0 does not mean the scan started.
     */
    @Override
    public int startScan() {
        if (!mWifiManager.isWifiEnabled()) {
            if (!mWifiManager.setWifiEnabled(true)) {
                return -1;
            }
        }
        if (!PermissionUtil.isHasLocationPermission(mContext)) {
            PermissionUtil.requestLocationPermission(mContext);//without callback, just request permission, return -2 and let caller call again.
            return -2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(! GPSUtil.isEnabled(mContext)) {
                return -3;
            }
        }
        mWifiManager.startScan();
        return 0;
    }

    /**
     * Skips enabling Wi-Fi, requesting permission and the location check. Returns -2 without
     * permission, otherwise 0 after asking for a scan whose result is not checked.
     */
    @Override
    public int tryScan() {
        if (!PermissionUtil.isHasLocationPermission(mContext)) {
            return -2;
        }
        mWifiManager.startScan();
        return 0;
    }
}
