/*
 * Process-wide holder for one listener that switches the current add-device fragment, plus the int
 * codes passed to it.
 */
package com.lordara.connect.activity.main.adddevice;

public class AddDeviceSetFragSingleton {

    /**
     * The instance is created when Holder is first loaded, on the first getInstance call; class
     * loading makes that creation thread-safe.
     */
    private static final class Holder {
        private static final AddDeviceSetFragSingleton mInstance = new AddDeviceSetFragSingleton();
    }

    public static AddDeviceSetFragSingleton getInstance() {
        return Holder.mInstance;
    }

    //添加活动当前fragment 监听类
    private OnSetCurrentFragmentListener mListener;

    /**
     * Only one listener is kept: a new one replaces the old one, and null clears it.
     */
    public void setOnSetCurrentFragmentListener(OnSetCurrentFragmentListener listener) {
        mListener = listener;
    }

    public OnSetCurrentFragmentListener getOnSetCurrentFragmentListener() {
        return mListener;
    }

    public interface OnSetCurrentFragmentListener {
        void onSetCurrentFragCallBack(int frag);
    }

    /**
     * Codes passed to onSetCurrentFragCallBack to choose the fragment.
     */
    public static final int FRAGMENT_ADD_DEVICE = 0;
    public static final int FRAGMENT_CONNECT_WIFI = 1;
    public static final int PRAGMENT_CONNECT_DEVICE = 2;
}
