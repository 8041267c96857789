/*
 * Plain Serializable holder of one network's SSID, BSSID, capabilities and password; the accessors
 * only read and write the fields, with no checks.
 */
package com.lordara.connect.v3.task.pojo;

import java.io.Serializable;

/**
 * A Wi-Fi network of the setup: the device's hotspot or the user's network, with its password.
 */
public class CommonWifiInfo implements Serializable {
    private String SSID;
    private String BSSID;
    /**
     * Stored as given; nothing here parses it.
     */
    private String capabilities;
    /**
     * Null until set, and serialized along with the other fields.
     */
    private String password;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
