package com.app.jagles.eventbus;

/**
 * Would tell the play screen that the video view drew its first frame; nothing in this tree draws one.
 */
public class GLPlayFrameComeBackEventBus {

    private static final GLPlayFrameComeBackEventBus INSTANCE = new GLPlayFrameComeBackEventBus();

    public static GLPlayFrameComeBackEventBus getInstance() {
        return INSTANCE;
    }

    public void setOnFrameComeBackListener(OnFrameComeBackListener listener) {
    }

    public interface OnFrameComeBackListener {
        void onFrameComeBack(boolean isHasImgFrame);
    }
}
