/*
 * Plain per-user configuration bean holding a flag for ordering by device id, a list of IP device
 * entries, an untyped order list and a list of ConvenientStatus entries. Each list setter stores
 * the reference it is given, and each getter returns that same reference.
 */
package com.lordara.connect.pojo.user;

import com.lordara.connect.pojo.device.IPDeviceInfo;

import java.util.List;

/**
 * 用户的配置表
 */
public class PrivateStoreInfo {

    private boolean orderByDeviceID;
    private List<IPDeviceInfo> ipList;
    /**
     * Elements are typed Object, so a reader must already know which element type was put in.
     */
    private List<Object> order;
    private List<ConvenientStatus> convenient;

    public boolean isOrderByDeviceID() {
        return orderByDeviceID;
    }

    public void setOrderByDeviceID(boolean orderByDeviceID) {
        this.orderByDeviceID = orderByDeviceID;
    }

    public List<IPDeviceInfo> getIpList() {
        return ipList;
    }

    public void setIpList(List<IPDeviceInfo> ipList) {
        this.ipList = ipList;
    }

    public List<Object> getOrder() {
        return order;
    }

    public void setOrder(List<Object> order) {
        this.order = order;
    }

    public List<ConvenientStatus> getConvenient() {
        return convenient;
    }

    public void setConvenient(List<ConvenientStatus> convenient) {
        this.convenient = convenient;
    }
}
