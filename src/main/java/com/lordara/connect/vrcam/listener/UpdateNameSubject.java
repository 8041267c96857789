package com.lordara.connect.vrcam.listener;

/**
 * Holds name observers and tells them about a new name.
 */
public interface UpdateNameSubject {

    void attach(UpdateDeviceNameObserver observer);

    void detach(UpdateDeviceNameObserver observer);

    void notify(String name);
}
