/*
 * Holds an IP-added device's fields, all as strings, the port included. Every field has a setter,
 * but only device_id can be read back here.
 */
package com.lordara.connect.pojo.device;

/**
 * A device added by IP address, kept in the user's private store.
 */
public class IPDeviceInfo {

    private String device_id;
    private String eseeid;
    private String port;
    private String nickname;
    private String user;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
