package com.lordara.connect.vrcam.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

public class NetworkUtil {

    public static boolean isNetworkConnected(ConnectivityManager manager) {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Turns mobile data on or off through the system's hidden call; phones that refuse it keep
     * their setting.
     */
    public static void setMobileDataEnabled(ConnectivityManager manager, boolean enabled) {
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(manager, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
