/*
 * Plain holder pairing an integer at-home status with a device id typed as Object, so the id can
 * be stored and read back in whatever form the caller supplies.
 */
package com.lordara.connect.pojo.user;

/**
 * 便捷用户类
 */
public class ConvenientStatus {

    private int atHomeStatus;
    private Object device_id;

    public void setAtHomeStatus(int atHomeStatus) {
        this.atHomeStatus = atHomeStatus;
    }

    public int getAtHomeStatus() {
        return atHomeStatus;
    }

    public void setDevice_id(Object device_id) {
        this.device_id = device_id;
    }

    public Object getDevice_id() {
        return device_id;
    }
}
