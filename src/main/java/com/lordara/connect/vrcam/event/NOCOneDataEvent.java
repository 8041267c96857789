/*
 * Keeps one shared MyDeviceInfo list in a singleton made on the first getInstance call;
 * setDeviceData stores the reference and getDaviceData returns it, or null before any set.
 */
package com.lordara.connect.vrcam.event;

import com.lordara.connect.pojo.device.MyDeviceInfo;

import java.util.List;

public class NOCOneDataEvent {
    private static NOCOneDataEvent mInstance;
    private List<MyDeviceInfo> mDeviceInfos;

    public static NOCOneDataEvent getInstance() {
        if (mInstance == null) {
            mInstance = new NOCOneDataEvent();
        }
        return mInstance;
    }

    public void setDeviceData(List<MyDeviceInfo> myDeviceInfos) {
        mDeviceInfos = myDeviceInfos;
    }

    public List<MyDeviceInfo> getDaviceData() {
        return mDeviceInfos;
    }
}
