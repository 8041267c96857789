package com.lordara.connect.helper.evenbus;

/**
 * Process-wide holder of the listeners told when a device gets a new list picture or name.
 */
public class UpdateDeviceListImgEventBus {
    private static UpdateDeviceListImgEventBus mInstance;
    private UpdateDeviceListImgListener mUpdateDeviceListImgListener;
    private OnUpdateDeviceNameListener mOnUpdateDeviceNameListener;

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
        mOnUpdateDeviceNameListener = listener;
    }

    public interface UpdateDeviceListImgListener {
        void onUpdateDeviceListImg(String tutkidName, String imgPath);
    }

    public interface OnUpdateDeviceNameListener {
        void onUpdateDeviceName(String deviceName);
    }
}
