/*
 * Serializable bundle of Wi‑Fi details for a home network and for a device, plus the identifiers
 * and password obtained for that device. Every field except deviceType is a plain string passed
 * through a getter and setter unchanged. deviceType starts at TYPE_OLD, and setDeviceType stores
 * any int without checking it against the three type constants.
 */
package com.lordara.connect.vrcam.pojo.device;

import java.io.Serializable;

public class DeviceConnectInfo implements Serializable {
    private String wifiSSID;//家里wifi ssid
    private String wifiBSSID;//家里wifi bssid
    private String wifiCapabilities;//家里wifi 加密方式
    private String wifiPassword;//家里wifi 密码
    private String deviceSSID;//设备ssid
    private String deviceBSSID;//设备bssid
    private String deviceCapabilities;//设备加密方式
    private String deviceId;//新连接获取到设备唯一id
    private String eseeId;
    private String devicePassword;//新连接设备密码
    private int deviceType = TYPE_OLD;//是否老设备0 新配对1 独占2

    /**
     * These are compile-time constants, which is why the deviceType initializer above can already
     * use TYPE_OLD.
     */
    public final static int TYPE_OLD = 0;//老设备
    public final static int TYPE_NEW = 1;//新配对设备
    public final static int TYPE_MONOPOLIZE = 2;//独占设备


    public String getEseeId() {
        return eseeId;
    }

    /**
     * eseeId and deviceId are separate fields, and setting one never fills in the other.
     */
    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getWifiBSSID() {
        return wifiBSSID;
    }

    public void setWifiBSSID(String wifiBSSID) {
        this.wifiBSSID = wifiBSSID;
    }

    public String getWifiCapabilities() {
        return wifiCapabilities;
    }

    public void setWifiCapabilities(String wifiCapabilities) {
        this.wifiCapabilities = wifiCapabilities;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getDeviceBSSID() {
        return deviceBSSID;
    }

    public void setDeviceBSSID(String deviceBSSID) {
        this.deviceBSSID = deviceBSSID;
    }

    public String getDeviceCapabilities() {
        return deviceCapabilities;
    }

    public void setDeviceCapabilities(String deviceCapabilities) {
        this.deviceCapabilities = deviceCapabilities;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * No range check is made, so values other than 0, 1 and 2 are stored as given and read back
     * unchanged.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }
}
