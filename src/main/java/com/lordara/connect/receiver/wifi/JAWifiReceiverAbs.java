/*
 * Adapter that implements every WifiReceiverListener callback as an empty method, so a subclass
 * overrides only the Wi-Fi events it cares about. WifiNetWorkReceiver calls these methods on the
 * instance stored in JAWifiManager.
 */
package com.lordara.connect.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;

import java.util.List;

public abstract class JAWifiReceiverAbs implements WifiReceiverListener {

    /**
     * Gets the list WifiNetWorkReceiver fetched from WifiManager after a scan-results broadcast.
     */
    @Override
    public void onWifiScan(Intent intent, List<ScanResult> scanResultList) {

    }

    @Override
    public void onWifiConnecting(Intent intent, NetworkInfo networkInfo) {

    }

    @Override
    public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {

    }

    @Override
    public void onWifiDisConnecting(Intent intent, NetworkInfo networkInfo) {

    }

    @Override
    public void onWifiDisConnected(Intent intent, NetworkInfo networkInfo) {

    }

    @Override
    public void onWifiFailed(Intent intent, NetworkInfo networkInfo) {

    }

    @Override
    public void onWifiDefault(Intent intent, NetworkInfo networkInfo) {

    }
}
