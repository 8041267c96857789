/*
 * Callback contract for Wi-Fi broadcast events: a scan callback, six connection-stage callbacks
 * that receive the intent with its NetworkInfo, and an authentication-error callback.
 */
package com.lordara.connect.v3.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;

public interface WifiReceiverListener {

    void onWifiScan(Intent intent);

    void onWifiDefault(Intent intent, NetworkInfo networkInfo);

    void onWifiConnecting(Intent intent, NetworkInfo networkInfo);

    void onWifiConnected(Intent intent, NetworkInfo networkInfo);

    void onWifiDisconnected(Intent intent, NetworkInfo networkInfo);

    void onWifiDisconnecting(Intent intent, NetworkInfo networkInfo);

    void onWifiFailed(Intent intent, NetworkInfo networkInfo);

    /**
     * Takes no arguments, so implementers get no intent or network state here.
     */
    void onErrorAuthenticating();
}
