/*
 * Holder for a device's UID, key, id, request id and an origin flag, plus a nested DevInfo with a
 * device type and two channel counts, all set and read through accessors. Unlike the other device
 * holders, neither this class nor DevInfo implements Serializable, so neither can be written with
 * Java serialization.
 */
package com.lordara.connect.vrcam.pojo.device;

public class MiniNVRInfo {
    private String UID;
    private String devKey;
    private String deviceID;
    private int requestID;
    private boolean fromApp;//是否来源于app

    public boolean isFromApp() {
        return fromApp;
    }

    public void setFromApp(boolean fromApp) {
        this.fromApp = fromApp;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }


    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public void setDevinfo(DevInfo devinfo) {
        this.devinfo = devinfo;
    }

    public DevInfo getDevinfo() {
        return devinfo;
    }

    /**
     * Null until setDevinfo is called; nothing here creates a DevInfo automatically.
     */
    private DevInfo devinfo;


    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }


    /**
     * Static nested class, so a DevInfo can be built and filled before being attached with
     * setDevinfo.
     */
    public static class DevInfo {

        private String deviceType;
        private int maxChannel;
        /**
         * enableChannel is not checked against maxChannel, so any pair of ints is accepted,
         * including negative ones.
         */
        private int enableChannel;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getMaxChannel() {
            return maxChannel;
        }

        public void setMaxChannel(int maxChannel) {
            this.maxChannel = maxChannel;
        }

        public int getEnableChannel() {
            return enableChannel;
        }

        public void setEnableChannel(int enableChannel) {
            this.enableChannel = enableChannel;
        }
    }
}
