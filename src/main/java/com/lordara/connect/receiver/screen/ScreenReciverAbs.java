/*
 * Adapter giving ScreenReceiverListener an empty callback, so a subclass overrides it only when it
 * needs to.
 */
package com.lordara.connect.receiver.screen;

import android.content.Intent;

/**
 * 屏幕广播接受器对应的监听器实现适配器
 */
public abstract class ScreenReciverAbs implements ScreenReceiverListener{


    @Override
    public void onScreenReceiverCallBack(Intent intent) {

    }


}
