/*
 * Keeps one lazily created instance with a single listener slot, so setting a listener replaces
 * whatever was there before. A sender reads the listener through the getter and must check it for
 * null, because nothing is stored until a screen sets one.
 */
package com.lordara.connect.helper.evenbus;

import com.lordara.connect.pojo.device.MyDeviceInfo;

/**
 * Process-wide holder of the one listener told when a device's connection is lost for good.
 */
public class DeviceDisConnectEventBus {
    private static DeviceDisConnectEventBus mInstance;
    private OnDeviceDisConnectListener mOnDeviceDisConnectListener;

    /**
     * Synchronized, so that two threads calling at the same moment cannot each create their own
     * instance and split the listener slot.
     */
    public static synchronized DeviceDisConnectEventBus getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceDisConnectEventBus();
        }
        return mInstance;
    }

    public OnDeviceDisConnectListener getOnDeviceDisConnectListener() {
        return mOnDeviceDisConnectListener;
    }

    /**
     * Passing null clears the slot, after which senders find no listener.
     */
    public void setOnDeviceDisConnectListener(OnDeviceDisConnectListener listener) {
        mOnDeviceDisConnectListener = listener;
    }

    public interface OnDeviceDisConnectListener {
        void onDeviceDisConnect(MyDeviceInfo deviceInfo, int resultType);
    }
}
