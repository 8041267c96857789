package com.lordara.connect.helper.evenbus;

/**
 * Process-wide holder of the one listener told when a scanned share code has added a device.
 */
public class QRScanResultEventBus {
    private static QRScanResultEventBus mInstance;
    private OnScanResultListener mOnScanResultListener;

    public static QRScanResultEventBus getInstance() {
        if (mInstance == null) {
            mInstance = new QRScanResultEventBus();
        }
        return mInstance;
    }

    public OnScanResultListener getOnScanResultListener() {
        return mOnScanResultListener;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        mOnScanResultListener = listener;
    }

    public interface OnScanResultListener {
        void onScanResult(String result);
    }
}
