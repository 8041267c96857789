/*
 * Broadcast receiver for screen events; its onReceive body is empty, so any intent it gets is
 * ignored.
 */
package com.lordara.connect.receiver.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕的广播接受器
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
