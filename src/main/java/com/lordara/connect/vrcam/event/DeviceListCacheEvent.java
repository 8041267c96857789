/*
 * Holds one shared device list in a singleton made on the first getInstance call, so one component
 * can store the list and another can read or empty it.
 */
package com.lordara.connect.vrcam.event;

import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class DeviceListCacheEvent {
    private static DeviceListCacheEvent mInstance;
    private List<DeviceInfo> mDeviceList;
    public static DeviceListCacheEvent getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceListCacheEvent();
        }
        return mInstance;
    }
    public void addDeviceList(List<DeviceInfo> list) {
        mDeviceList = list;
    }

    public List<DeviceInfo> getDeviceList() {
        return mDeviceList;
    }

    /**
     * Empties the stored list in place, so anyone holding the same reference sees it empty; before
     * any list is stored this does nothing.
     */
    public void clear() {
        if (mDeviceList != null) {
            mDeviceList.clear();
        }
    }
}
