/*
 * Keeps one lazily created instance with one slot, for the picture-update listener. The getter
 * returns null until a listener is set, and each set replaces the one before. Name listeners
 * passed to setOnUpdateDeviceNameListener are not kept anywhere.
 */
package com.lordara.connect.helper.evenbus;

/**
 * Process-wide holder of the listener told when a device gets a new list picture (nothing sends a new name).
 */
public class UpdateDeviceListImgEventBus {
    private static UpdateDeviceListImgEventBus mInstance;
    private UpdateDeviceListImgListener mUpdateDeviceListImgListener;

    /**
     * Synchronized, so that every caller gets the same instance and therefore the same slot.
     */
    public static synchronized UpdateDeviceListImgEventBus getInstance() {
        if (mInstance == null) {
            mInstance = new UpdateDeviceListImgEventBus();
        }
        return mInstance;
    }

    public UpdateDeviceListImgListener getUpdateDeviceListImgListener() {
        return mUpdateDeviceListImgListener;
    }

    public void setUpdateDeviceListImgListener(UpdateDeviceListImgListener listener) {
        mUpdateDeviceListImgListener = listener;
    }

    public void setOnUpdateDeviceNameListener(OnUpdateDeviceNameListener listener) {
    }

    public interface UpdateDeviceListImgListener {
        /**
         * Gets the device's tutkidName and the path of its picture.
         */
        void onUpdateDeviceListImg(String tutkidName, String imgPath);
    }

    public interface OnUpdateDeviceNameListener {
        void onUpdateDeviceName(String deviceName);
    }
}
