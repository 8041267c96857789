package com.lordara.connect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

/**
 * Wi-Fi connection helpers of the device setup: join a network, tell which one the phone is on,
 * and route the app's traffic over Wi-Fi while that network has no internet (a device's hotspot).
 */
public class NetworkUtil {

    /** Told about the network asked for on Android 10+. */
    public interface NetworkCallbackForQ {
        void onAvailable(ConnectivityManager.NetworkCallback networkCallback, Network network);

        void onUnavailable();
    }

    private static String unquote(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The Wi-Fi the phone is on: {ssid, bssid, networkId}, or null when it is on no Wi-Fi.
     */
    public static Object[] getCurrentConnectWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null || !info.isConnected()) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        return new Object[]{unquote(wifiInfo.getSSID()), wifiInfo.getBSSID(), wifiInfo.getNetworkId()};
    }

    /**
     * 1 when the phone is on the Wi-Fi named ssid, 2 when it is on a Wi-Fi whose name can't be
     * read, 0 otherwise.
     */
    public static int isWifiConnected(Context context, String ssid) {
        Object[] current = getCurrentConnectWifi(context);
        if (current == null) {
            return 0;
        }
        String name = (String) current[0];
        if (TextUtils.isEmpty(name) || "<unknown ssid>".equals(name)) {
            return 2;
        }
        return name.equals(ssid) ? 1 : 0;
    }

    /**
     * Whether the phone's Wi-Fi looks like the user's network: the same name, or the same name
     * with a 2.4G/5G band ending.
     */
    public static boolean isLookAsLanNetwork(String userSsid, String currentSsid) {
        if (TextUtils.isEmpty(userSsid) || TextUtils.isEmpty(currentSsid)) {
            return false;
        }
        String band = "(?i)[-_ ]?(2\\.4|5)G(hz)?$";
        return userSsid.equals(currentSsid)
                || userSsid.replaceAll(band, "").equals(currentSsid.replaceAll(band, ""));
    }

    private static Network findWifiNetwork(ConnectivityManager cm) {
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return network;
            }
        }
        return null;
    }

    /**
     * Sends the app's traffic over the Wi-Fi network even though it has no internet.
     */
    public static boolean forceWifiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network wifi = findWifiNetwork(cm);
        return wifi != null && cm.bindProcessToNetwork(wifi);
    }

    public static void cancelForceWifiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Asks to join a Wi-Fi. 0 when asked, -1 when Wi-Fi is off, 1 when the network could not be
     * set up or enabled, 2 when the request failed. From Android 10 apps can't join networks
     * themselves: a device hotspot is asked for through a network request (callbackForQ hears
     * the answer), and the user's network is the one the phone returns to by itself.
     */
    public static int connectWifi(Context context, String ssid, String bssid, String capabilities, String password,
                                  boolean isUserWifi, WifiManager wifiManager, final NetworkCallbackForQ callbackForQ) {
        if (wifiManager == null) {
            return 2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isUserWifi) {
                return 0;
            }
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (!TextUtils.isEmpty(password) && capabilities != null && capabilities.contains("WPA")) {
                builder.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(builder.build())
                    .build();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (callbackForQ != null) callbackForQ.onAvailable(this, network);
                    }

                    @Override
                    public void onUnavailable() {
                        if (callbackForQ != null) callbackForQ.onUnavailable();
                    }
                });
                return 0;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return 2;
            }
        }
        int result = com.app.jalibrary.utils.NetworkUtil.connectWifi(ssid, bssid, capabilities, password, wifiManager);
        switch (result) {
            case 0:
                return 0;
            case -2:
                return -1;
            case -1:
                return 2;
            default:
                return 1;
        }
    }
}
