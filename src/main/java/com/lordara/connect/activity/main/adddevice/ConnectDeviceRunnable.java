/*
 * When run, connects GLVideoConnect's RemoteSetup channel to the device whose id is the activity's
 * device SSID without its first three characters, e.g. 'ABC123' gives '123', passing 'admin:' as
 * credentials.
 */
package com.lordara.connect.activity.main.adddevice;

import android.util.Log;

import com.app.jagles.video.GLVideoConnect;

class ConnectDeviceRunnable implements Runnable{
    final ConnectDeviceActivity activity;

    ConnectDeviceRunnable(ConnectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String deviceUserId = activity.mDeviceInfo.SSID.substring(3, activity.mDeviceInfo.SSID.length());
        Log.d(ConnectDeviceActivity.TAG, "OnMultiCastCallBack: ---->连接设备---！！！！" + deviceUserId);
        GLVideoConnect.getInstance().Connect(GLVideoConnect.getInstance().GetConnect("RemoteSetup"), deviceUserId, "admin:", 0);
    }
}
