/*
 * Turns each Wi-Fi broadcast into one listener call. Scan results go straight through, and network
 * state changes are split by state, with failures caught first. Supplicant changes reach the
 * listener only on an authentication error, and other actions are ignored.
 */
package com.lordara.connect.v3.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Passes the Wi-Fi broadcasts it is registered for (scan results, network state, supplicant
 * state) to its listener.
 */
public class WifiEventReceiver extends BroadcastReceiver {

    private WifiReceiverListener mListener;

    public void setListener(WifiReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local so a setListener call during dispatch cannot switch listeners
        // halfway; with no listener the broadcast is dropped.
        WifiReceiverListener listener = mListener;
        String action = intent.getAction();
        if (listener == null || action == null) return;
        switch (action) {
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                listener.onWifiScan(intent);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info == null) return;
                // Checked before the state switch because a FAILED detailed state maps to the
                // DISCONNECTED state, which would otherwise be reported as a plain disconnect.
                if (info.getDetailedState() == NetworkInfo.DetailedState.FAILED) {
                    listener.onWifiFailed(intent, info);
                    return;
                }
                switch (info.getState()) {
                    case CONNECTED:
                        listener.onWifiConnected(intent, info);
                        break;
                    case CONNECTING:
                        listener.onWifiConnecting(intent, info);
                        break;
                    case DISCONNECTED:
                        listener.onWifiDisconnected(intent, info);
                        break;
                    case DISCONNECTING:
                        listener.onWifiDisconnecting(intent, info);
                        break;
                    // SUSPENDED and UNKNOWN land here.
                    default:
                        listener.onWifiDefault(intent, info);
                        break;
                }
                break;
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                // The extra defaults to 0 when absent, so only broadcasts that carry the
                // authentication error call onErrorAuthenticating.
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0)
                        == WifiManager.ERROR_AUTHENTICATING) {
                    listener.onErrorAuthenticating();
                }
                break;
            default:
                break;
        }
    }
}
