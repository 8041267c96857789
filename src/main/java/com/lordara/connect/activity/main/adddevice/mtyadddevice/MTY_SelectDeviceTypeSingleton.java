/*
 * Holds one process-wide device-type string behind a lazily created instance; the value stays null
 * until setDeviceType is called.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

public class MTY_SelectDeviceTypeSingleton {

    private String mDeviceType;

    private static class Holder {
        /**
         * The JVM builds this once, on the first getInstance call.
         */
        private static final MTY_SelectDeviceTypeSingleton instance = new MTY_SelectDeviceTypeSingleton();
    }

    public static MTY_SelectDeviceTypeSingleton getInstance() {
        return MTY_SelectDeviceTypeSingleton.Holder.instance;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }
}
