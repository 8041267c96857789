package com.lordara.connect.vrcam.listener;

/**
 * Told when a device, gateway or gateway channel gets a new name.
 */
public interface UpdateDeviceNameObserver {

    void updateDeviceName(String name);

    void updateGWDeviceName(String name);

    void updateGWChannelName(String name);
}
