package com.app.jagles.eventbus;

/**
 * Tells the play screen that the video view drew its first frame.
 */
public class GLPlayFrameComeBackEventBus {

    private static final GLPlayFrameComeBackEventBus INSTANCE = new GLPlayFrameComeBackEventBus();
    private OnFrameComeBackListener mListener;

    public static GLPlayFrameComeBackEventBus getInstance() {
        return INSTANCE;
    }

    public void setOnFrameComeBackListener(OnFrameComeBackListener listener) {
        mListener = listener;
    }

    public void post(boolean isHasImgFrame) {
        if (mListener != null) {
            mListener.onFrameComeBack(isHasImgFrame);
        }
    }

    public interface OnFrameComeBackListener {
        void onFrameComeBack(boolean isHasImgFrame);
    }
}
