/*
 * Thin wrappers over the library's NetworkUtil for joining a Wi-Fi through a saved network
 * profile; each passes its arguments through, reordered where the library's order differs.
 */
package com.lordara.connect.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.app.jalibrary.utils.NetworkUtil;

/**
 * Joining a Wi-Fi through saved network profiles (before Android 10).
 */
public class WifiConnectUtil {

    public static void forgetExistWifiConfiguration(WifiManager wifiManager, String ssid) {
        NetworkUtil.forgetExistWifiConfiguration(wifiManager, ssid);
    }

    public static void deleteExistWifiConfiguration(WifiManager wifiManager, String ssid) {
        // The library takes the ssid first and the manager second here, the reverse of
        // forgetExistWifiConfiguration.
        NetworkUtil.deleteExistWifiConfig(ssid, wifiManager);
    }

    public static WifiConfiguration createWifiConfiguration(ScanResult scanResult, String password) {
        return NetworkUtil.createWifiConfig(scanResult.SSID, password, scanResult.BSSID, scanResult.capabilities);
    }

    /** Connects through the system's hidden connect call; false when there is none. */
    public static boolean connectWifiByMethod(WifiManager wifiManager, Integer networkId) {
        // Success here means only that the library's call returned something other than null.
        return NetworkUtil.connectWifiByReflectMethod(networkId, wifiManager) != null;
    }

    public static boolean connectWifiByMethod(WifiManager wifiManager, WifiConfiguration configuration) {
        return NetworkUtil.connectWifiByReflectMethod(configuration, wifiManager) != null;
    }

    public static boolean connectWifi(WifiManager wifiManager, WifiConfiguration configuration, boolean disableOthers) {
        // A networkId of -1 means the profile isn't saved yet, so it is added first. addNetwork
        // also returns -1 on failure, and the short-circuit then skips enabling and reconnecting.
        int id = configuration.networkId != -1 ? configuration.networkId : wifiManager.addNetwork(configuration);
        return id != -1 && wifiManager.enableNetwork(id, disableOthers) && wifiManager.reconnect();
    }
}
