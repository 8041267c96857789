/*
 * Single shared notifier that hands a name string to every attached observer through
 * updateGWDeviceName. Its observer list only comes into being on the first attach or detach.
 */
package com.lordara.connect.vrcam.pojo;

import com.lordara.connect.vrcam.listener.UpdateDeviceNameObserver;
import com.lordara.connect.vrcam.listener.UpdateNameSubject;

import java.util.ArrayList;
import java.util.List;

public class GWDeviceNameSubject implements UpdateNameSubject {
    private static GWDeviceNameSubject mSubject;
    private List<UpdateDeviceNameObserver> mDataList;

    public static GWDeviceNameSubject getInstance() {
        if (mSubject == null)
            mSubject = new GWDeviceNameSubject();
        return mSubject;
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
        mDataList.remove(observer);
    }

    @Override
    public void notify(String deviceA) {
        // Calling notify before any observer was ever attached or detached is a no-op, and it does
        // not allocate the list.
        if (mDataList == null) {
            return;
        }
        for (UpdateDeviceNameObserver obs : mDataList) {
            // Each pass runs over the live ArrayList. An observer that attaches or detaches during
            // this callback triggers ConcurrentModificationException.
            obs.updateGWDeviceName(deviceA);
        }
    }
}
