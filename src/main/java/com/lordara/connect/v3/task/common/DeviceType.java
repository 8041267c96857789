/*
 * Lists the device kinds, and the ways of adding a device, that setup can target. Only NVR,
 * GATEWAY and TABLENVR carry a name string, which getName returns.
 */
package com.lordara.connect.v3.task.common;

import java.io.Serializable;

/**
 * 设备类型，此处包括添加不同设备类型的方式
 */
public enum DeviceType implements Serializable {

    /**
     * 普通无线设备
     */
    WIRELESS,
    /**
     * 蓝牙设备
     */
    BLUETOOTH,
    /**
     * 普通NVR
     */
    NVR("NVR"),
    /**
     * 网关
     */
    GATEWAY("GATEWAY"),
    /**
     * 平板NVR
     */
    TABLENVR("TABLET_NVR"),

    /**
     * 有线设备
     */
    WIRELINE,
    /**
     * 无线推流设备
     */
    WIRELESS_V2,
    /**
     * 通过ID添加
     */
    ID,
    /**
     * 通过局域网添加
     */
    LAN,
    /**
     * 多设备初始化
     */
    MULTIPLE,
    /**
     * 多设备初始化
     */
    MULTIPLE_HUAYI,
    /**
     * 多设备初始化(集成激活)
     */
    MULTIPLE_INTEGRATION,

    CONTENT_TIP,

    /**
     * 分享设备
     */
    SHARE_DEVICE;


    private String name;

    DeviceType() {
    }

    DeviceType(String name) {
        this.name = name;
    }

    /**
     * Returns null for every constant declared without a name, such as WIRELESS or ID.
     */
    public String getName() {
        return name;
    }
}
