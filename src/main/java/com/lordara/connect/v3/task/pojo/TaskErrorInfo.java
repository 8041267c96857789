/*
 * Holds why a setup task failed: the final tag, whether it timed out, and an error code for each
 * stage. The stage codes are typed as plain Enum so that each stage can store its own enum type,
 * and readers must cast back to the type that was set.
 */
package com.lordara.connect.v3.task.pojo;

import com.lordara.connect.v3.task.common.DeviceSetupTag;

/**
 * @Description 配网错误信息
 */
public class TaskErrorInfo {

    /**
     * 最终失败信息
     */
    private DeviceSetupTag errCode;

    /**
     * 是否是超时失败
     */
    private boolean isTimeout;

    /**
     * WiFi错误码
     */
    private Enum wifiCode;

    /**
     * Error code from the search stage. Any enum type is accepted, and it stays null if unset.
     */
    private Enum searchCode;

    /**
     * Error code from the connect stage, with the same typing as the other stage codes.
     */
    private Enum connectCode;

    /**
     * Error code from the vcon stage, with the same typing as the other stage codes.
     */
    private Enum vconCode;
    /**
     * 蓝牙错误码
     */
    private Enum bluetoothCode;

    public DeviceSetupTag getErrCode() {
        return errCode;
    }

    public void setErrCode(DeviceSetupTag errCode) {
        this.errCode = errCode;
    }

    public boolean isTimeout() {
        return isTimeout;
    }

    public void setTimeout(boolean timeout) {
        isTimeout = timeout;
    }

    public Enum getWifiCode() {
        return wifiCode;
    }

    public void setWifiCode(Enum wifiCode) {
        this.wifiCode = wifiCode;
    }

    public Enum getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(Enum searchCode) {
        this.searchCode = searchCode;
    }

    public Enum getConnectCode() {
        return connectCode;
    }

    public void setConnectCode(Enum connectCode) {
        this.connectCode = connectCode;
    }

    public Enum getVconCode() {
        return vconCode;
    }

    public void setVconCode(Enum vconCode) {
        this.vconCode = vconCode;
    }

    public Enum getBluetoothCode() {
        return bluetoothCode;
    }

    public void setBluetoothCode(Enum bluetoothCode) {
        this.bluetoothCode = bluetoothCode;
    }
}
