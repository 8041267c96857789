/*
 * Broadcast receiver that turns system Wi-Fi and connectivity broadcasts into callbacks on the
 * JAWifiReceiverAbs held by the JAWifiManager singleton. A scan-results broadcast passes the
 * latest scan list to onWifiScan. A connectivity-change broadcast posts message 7 to the
 * application handler. A network-state broadcast is routed by its detailed state to one connection
 * callback. The registered listener is read once at the start of each broadcast, so a listener
 * swapped in with setJAWifiReceiverAbs takes effect from the next broadcast.
 */
package com.lordara.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;

import java.util.List;

public class WifiNetWorkReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiNetWorkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: ----->" + intent.getAction());
        JAWifiManager manager = JAWifiManager.getInstance();
        // Null when nothing is registered; each callback below is then skipped, while the logging
        // and the handler message still happen.
        JAWifiReceiverAbs receiverAbs = manager.getJAWifiReceiverAbs();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "onReceive: ------------------------------>");
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // This list is only logged; the callback below gets the result of a second
            // getScanResults call, not this list object.
            List<ScanResult> list = wifiManager.getScanResults();
            for (ScanResult scanResult : list) {
                Log.d(TAG, "onReceive: --->" + scanResult.SSID);
            }
            if (receiverAbs != null)
                receiverAbs.onWifiScan(intent, wifiManager.getScanResults());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Sent whether or not a receiver is registered.
            MyApplication.getApplicationHandler().sendEmptyMessage(7);
        }
        // The three action strings differ, so at most one of these branches runs for a given
        // broadcast.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            if (receiverAbs != null) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only CONNECTED, DISCONNECTED, FAILED, CONNECTING and DISCONNECTING have their
                // own callback; any other detailed state, for example AUTHENTICATING or
                // OBTAINING_IPADDR, goes to onWifiDefault.
                switch (networkInfo.getDetailedState()) {
                    case CONNECTED:
                        receiverAbs.onWifiConnected(intent, networkInfo);
                        break;
                    case DISCONNECTED:
                        receiverAbs.onWifiDisConnected(intent, networkInfo);
                        break;
                    case FAILED:
                        receiverAbs.onWifiFailed(intent, networkInfo);
                        break;
                    case CONNECTING:
                        receiverAbs.onWifiConnecting(intent, networkInfo);
                        break;
                    case DISCONNECTING:
                        receiverAbs.onWifiDisConnecting(intent, networkInfo);
                        break;
                    default:
                        receiverAbs.onWifiDefault(intent, networkInfo);
                        break;
                }
            }
        }
    }
}
