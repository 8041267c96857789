/*
 * Holds one device record as Gson fills it by field name from the device API answer, together with
 * connection details the app sets on this phone. Being Serializable, the whole record can be
 * passed between screens in an Intent or Bundle.
 */
package com.lordara.connect.pojo.device;

import java.io.Serializable;
import java.util.List;

/**
 * A device of the user's list in the older screens, with its connection state on this phone.
 */
public class MyDeviceInfo implements Serializable {

    /**
     * Field names double as the JSON keys Gson matches, so renaming a field stops it from being
     * filled from the server answer.
     */
    private long device_id;
    private String tutkid;
    private String tutkidName;
    private String nickname;
    private String name;
    private String verify;
    private String alertPush;
    private int devicetype;
    private int real_type;
    private int type;
    /**
     * Can be set but not read back through this class.
     */
    private String serial_id;
    private List<Integer> capabilities;
    private String devKey;
    /**
     * The uppercase name is the JSON key as it stands.
     */
    private String UID;
    private String deviceIMG;
    private String connectTag;
    private String connectDeviceId;
    private String connectPWD;
    /**
     * connectState and connectStateInt are set separately, and nothing here keeps the two in step.
     */
    private String connectState;
    private int connectStateInt;
    private String tmpGatewayID;

    public long getDevice_id() {
        return device_id;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getTutkidName() {
        return tutkidName;
    }

    public void setTutkidName(String tutkidName) {
        this.tutkidName = tutkidName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getAlertPush() {
        return alertPush;
    }

    public void setAlertPush(String alertPush) {
        this.alertPush = alertPush;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getReal_type() {
        return real_type;
    }

    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getDeviceIMG() {
        return deviceIMG;
    }

    public void setDeviceIMG(String deviceIMG) {
        this.deviceIMG = deviceIMG;
    }

    /** The tag set for the connection, else the tutk id. */
    public String getConnectTag() {
        // Only null falls back. With connectTag null and tutkid "A1", the result is "A1"; after
        // setConnectTag("") the result is "", not the tutkid.
        return connectTag != null ? connectTag : tutkid;
    }

    /**
     * Setting null restores the fallback to tutkid.
     */
    public void setConnectTag(String connectTag) {
        this.connectTag = connectTag;
    }

    public void setConnectDeviceId(String connectDeviceId) {
        this.connectDeviceId = connectDeviceId;
    }

    public String getConnectPWD() {
        return connectPWD;
    }

    public void setConnectPWD(String connectPWD) {
        this.connectPWD = connectPWD;
    }

    public String getConnectState() {
        return connectState;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public int getConnectStateInt() {
        return connectStateInt;
    }

    public void setConnectStateInt(int connectStateInt) {
        this.connectStateInt = connectStateInt;
    }

    public String getTmpGatewayID() {
        return tmpGatewayID;
    }

    public void setTmpGatewayID(String tmpGatewayID) {
        this.tmpGatewayID = tmpGatewayID;
    }

}
