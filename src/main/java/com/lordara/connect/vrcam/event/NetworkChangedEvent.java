/*
 * Holds a single network-change callback in an app-wide singleton, so the code that sees a change
 * can fetch it and pass a network type int.
 */
package com.lordara.connect.vrcam.event;

public class NetworkChangedEvent {

    public static NetworkChangedEvent getInstance() {
        // Holder is loaded once, on the first call, and creates the instance then.
        return NetworkChangedEvent.Holder.instance;
    }

    /**
     * A later set replaces the earlier listener; the getter returns null until one is set.
     */
    private NetworkChangedEvent.OnNetworkChangedListener mNetworkChangedListener;

    public OnNetworkChangedListener getOnNetworkChangedListener() {
        return mNetworkChangedListener;
    }

    public void setOnNetworkChangedListener(OnNetworkChangedListener networkChangedListener) {
        this.mNetworkChangedListener = networkChangedListener;
    }

    private static final class Holder {
        private static final NetworkChangedEvent instance = new NetworkChangedEvent();
    }
    public interface OnNetworkChangedListener {
        void onNetworkStateChanged(int mNetType);
    }

}
