/*
 * Single-method callback contract that hands a screen-related intent to the implementer.
 */
package com.lordara.connect.receiver.screen;

import android.content.Intent;

public interface ScreenReceiverListener {

    public void onScreenReceiverCallBack(Intent intent);

}
