/*
 * Shared notifier for name changes. Callers attach observers to one lazily created instance, and
 * notify passes a single string to each listed observer through updateDeviceName. The list is
 * created on first attach, detach or read, and all of these use the same ArrayList with no
 * locking.
 */
package com.lordara.connect.vrcam.pojo;

import com.lordara.connect.vrcam.listener.UpdateDeviceNameObserver;
import com.lordara.connect.vrcam.listener.UpdateNameSubject;

import java.util.ArrayList;
import java.util.List;

public class DeviceNameSubject implements UpdateNameSubject {
    private static DeviceNameSubject deviceNameSubject;
    private List<UpdateDeviceNameObserver> mDataList;

    public static DeviceNameSubject getInstance() {
        if (deviceNameSubject == null)
            deviceNameSubject = new DeviceNameSubject();
        return deviceNameSubject;
    }

    /**
     * Returns the live list, not a copy, so whatever a caller adds or removes here changes who
     * notify reaches.
     */
    public List<UpdateDeviceNameObserver> getDataList() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }

    @Override
    public void attach(UpdateDeviceNameObserver observer) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(observer);
    }

    @Override
    public void detach(UpdateDeviceNameObserver observer) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // ArrayList.remove drops only the first equal entry. An observer attached twice is still
        // notified once after a single detach.
        mDataList.remove(observer);
    }

    @Override
    public void notify(String deviceA) {
        for (UpdateDeviceNameObserver obs : getDataList()) {
            obs.updateDeviceName(deviceA);
        }
    }

}
