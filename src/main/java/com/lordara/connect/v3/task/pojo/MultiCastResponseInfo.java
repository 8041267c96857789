package com.lordara.connect.v3.task.pojo;

import java.util.List;

/**
 * A device's answer to a LAN multicast command (search, random number, Wi-Fi setup): its ids, the
 * request it answers and what kind of device it is. fromApp is true on the app's own requests,
 * which the multicast group echoes back.
 */
public class MultiCastResponseInfo {
    private String UID;
    private String devKey;
    private String deviceID;
    private int requestID;
    private boolean fromApp;
    private String version;
    private DevInfo devinfo;

    public String getUID() { return UID; }
    public String getDevKey() { return devKey; }
    public String getDeviceID() { return deviceID; }
    public int getRequestID() { return requestID; }
    public boolean isFromApp() { return fromApp; }
    public String getVersion() { return version; }
    public DevInfo getDevinfo() { return devinfo; }

    public static class DevInfo {
        private String deviceType;
        private int real_type;
        private List<Integer> capabilities;
        private boolean monopoly;

        public String getDeviceType() { return deviceType; }
        public int getReal_type() { return real_type; }
        public List<Integer> getCapabilities() { return capabilities; }
        public boolean isMonopoly() { return monopoly; }
    }
}
