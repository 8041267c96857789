/*
 * Callback contract for Wi-Fi scan results and connection-state changes; for each network-state
 * broadcast, WifiNetWorkReceiver calls exactly one of the state methods, chosen from NetworkInfo's
 * detailed state.
 */
package com.lordara.connect.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiReceiverListener {

    //获取到扫描的wifi评定结果数据
    void onWifiScan(Intent intent, List<ScanResult> scanResultList);

    void onWifiConnecting(Intent intent, NetworkInfo networkInfo);

    void onWifiConnected(Intent intent, NetworkInfo networkInfo);

    void onWifiDisConnecting(Intent intent, NetworkInfo networkInfo);

    void onWifiDisConnected(Intent intent, NetworkInfo networkInfo);

    void onWifiFailed(Intent intent, NetworkInfo networkInfo);

    /**
     * Called for every detailed state that has no method of its own.
     */
    void onWifiDefault(Intent intent, NetworkInfo networkInfo);
}
