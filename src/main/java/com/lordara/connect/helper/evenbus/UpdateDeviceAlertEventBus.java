/*
 * Keeps one lazily created instance with a single listener slot for alert-push switches. A later
 * set replaces the earlier listener, and the getter returns null until one is set, so senders must
 * check it.
 */
package com.lordara.connect.helper.evenbus;

/**
 * Process-wide holder of the one listener told when a device's alert push is switched.
 */
public class UpdateDeviceAlertEventBus {
    private static UpdateDeviceAlertEventBus mInstance;
    private OnUpdateDeviceAlertListener mOnUpdateDeviceAlertListener;

    /**
     * Synchronized, so that concurrent first calls share one instance rather than each making its
     * own.
     */
    public static synchronized UpdateDeviceAlertEventBus getInstance() {
        if (mInstance == null) {
            mInstance = new UpdateDeviceAlertEventBus();
        }
        return mInstance;
    }

    public OnUpdateDeviceAlertListener getOnUpdateDeviceAlertListener() {
        return mOnUpdateDeviceAlertListener;
    }

    /**
     * Null empties the slot.
     */
    public void setOnUpdateDeviceAlertListener(OnUpdateDeviceAlertListener listener) {
        mOnUpdateDeviceAlertListener = listener;
    }

    public interface OnUpdateDeviceAlertListener {
        void onUpdateDeviceAlert(boolean enabled);
    }
}
