/*
 * Provides one app-wide holder with two callback slots, one taking a device uid, nickname and type
 * and one taking uid and nickname. One component registers a listener, and another fetches it
 * through the getter and calls it.
 */
package com.lordara.connect.vrcam.event;

public class MainAndDisplayEvent {

    public static MainAndDisplayEvent getInstance() {
        // The instance is built when Holder is first loaded, which happens once, on the first
        // getInstance call.
        return Holder.instance;
    }
    /**
     * Each slot holds one listener; setting a slot replaces its listener, and each getter returns
     * null until that slot is set.
     */
    private OnDeviceCacheListener mOnDeviceCacheListener;
    private OnDemosDeviceCacheListener mOnDemosDeviceCacheListener;

    public OnDeviceCacheListener getOnDeviceCacheListener() {
        return mOnDeviceCacheListener;
    }

    public void setOnDeviceCacheListener(OnDeviceCacheListener onDeviceCacheListener) {
        this.mOnDeviceCacheListener = onDeviceCacheListener;
    }

    public void setOnDemosDeviceCacheListener(MainAndDisplayEvent.OnDemosDeviceCacheListener onDemosDeviceCacheListener) {
        this.mOnDemosDeviceCacheListener = onDemosDeviceCacheListener;
    }
    public OnDemosDeviceCacheListener getOnDemosDeviceCacheListener() {
        return mOnDemosDeviceCacheListener;
    }

    private static final class Holder {
        private static final MainAndDisplayEvent instance = new MainAndDisplayEvent();
    }
    public interface OnDeviceCacheListener {
        void onDeviceCache(String uid,String nickName,int deviceType);
    }
    public interface OnDemosDeviceCacheListener {
        void onDemosDeviceCache(String uid,String nickName);
    }
}
