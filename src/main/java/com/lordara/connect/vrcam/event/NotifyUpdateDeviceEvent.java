/*
 * Keeps one no-argument update callback in a singleton made on the first getInstance call; one
 * component sets the listener, and the notifying side fetches it, which is null until set, and
 * calls onUpdateDevice.
 */
package com.lordara.connect.vrcam.event;

public class NotifyUpdateDeviceEvent {
        private static NotifyUpdateDeviceEvent mInstance;

        public static NotifyUpdateDeviceEvent getInstance() {
            if (mInstance == null) {
                mInstance = new NotifyUpdateDeviceEvent();
            }
            return mInstance;
        }

        private UpDateDeviceListener mListener;

        public UpDateDeviceListener getUpDateDeviceListener() {
            return mListener;
        }

        public void setUpDateDeviceListener(UpDateDeviceListener listener) {
            this.mListener = listener;
        }

        public interface UpDateDeviceListener {
            void onUpdateDevice();
        }
    }
