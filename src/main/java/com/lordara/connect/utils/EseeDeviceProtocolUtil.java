package com.lordara.connect.utils;

/**
 * Device commands by number: 100 LAN search (multicast JSON), 101 LAN search of old NVRs (their
 * plain-text form, answered "JAIP..&ID..&PORT.."), 103 device configuration over the connection.
 */
public class EseeDeviceProtocolUtil {
    public static final int SEARCH = 100;
    public static final int SEARCH_OLD_NVR = 101;
    public static final int GET_DEVICE_INFO = 103;

    public static String getString(int code) {
        return getString(code, 0);
    }

    public static String getString(int code, int requestId) {
        switch (code) {
            case SEARCH:
                return DeviceProtocolUtil.getWifiScanDeviceInfo(requestId);
            case SEARCH_OLD_NVR:
                return "JASEARCH";
            case GET_DEVICE_INFO:
                return DeviceProtocolUtil.getDeviceInfo("", "admin", "");
            default:
                throw new IllegalArgumentException("unknown command " + code);
        }
    }

    public static String getString(int code, String verify, String user, String pwd) {
        if (code == GET_DEVICE_INFO) {
            return DeviceProtocolUtil.getDeviceInfo(verify, user, pwd);
        }
        return getString(code);
    }
}
