package com.lordara.connect.v3.receiver.wifi;

import android.content.Intent;
import android.net.NetworkInfo;

/**
 * Wi-Fi control (scan, enable, connect state) plus the Wi-Fi events of WifiEventReceiver. The
 * events have empty bodies, so a subclass overrides only those it handles.
 */
public abstract class JAWifiReceiverAbs implements WifiReceiverListener {

    public abstract void init();

    public abstract void release();

    public abstract boolean disconnect();

    public abstract void reconnect();

    public abstract boolean enableWifi();

    public abstract boolean isWifiEnabled();

    public abstract int startScan();

    public abstract int tryScan();

    @Override
    public void onWifiScan(Intent intent) {
    }

    @Override
    public void onWifiDefault(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onWifiConnecting(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onWifiDisconnected(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onWifiDisconnecting(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onWifiFailed(Intent intent, NetworkInfo networkInfo) {
    }

    @Override
    public void onErrorAuthenticating() {
    }
}
