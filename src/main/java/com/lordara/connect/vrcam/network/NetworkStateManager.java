/*
 * Maps the active network to a State. A missing service or network gives NO_NETWORK, a network
 * still connecting gives POOR_NETWORK, and a connected one gives WIFI or MOBILE by type.
 */
package com.lordara.connect.vrcam.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the phone's network state: none, connecting (poor) or connected.
 */
public class NetworkStateManager {

    public enum State {
        NO_NETWORK, POOR_NETWORK, MOBILE, WIFI
    }

    public static State getState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return State.NO_NETWORK;
        }
        if (!info.isConnected()) {
            return info.isConnectedOrConnecting() ? State.POOR_NETWORK : State.NO_NETWORK;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? State.WIFI : State.MOBILE;
    }
}
