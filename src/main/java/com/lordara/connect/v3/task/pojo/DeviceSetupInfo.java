/*
 * Holds the state of one device being set up: its ids, login, Wi-Fi details, type and
 * capabilities, passed along the setup task and serializable with it. Some getters create a helper
 * or Wi-Fi object on first call, so they never return null. Several id getters choose between the
 * written and the bonded TUTK id. The static fields at the end are shared by every instance rather
 * than stored per device.
 */
package com.lordara.connect.v3.task.pojo;

import android.text.TextUtils;

import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.v3.task.common.DeviceSetupType;
import com.lordara.connect.v3.task.common.PasswordSetupType;

import java.io.Serializable;
import java.util.List;

/**
 * @Description DeviceSetupTask的基本信息
 */
public class DeviceSetupInfo implements Serializable {
    protected String eseeId;
    private String sDeviceId;
    private String tutkIdWritten;
    private String tutkIdBond;

    /**
     * Stays COMMON until setType is called.
     */
    private DeviceSetupType setupType = DeviceSetupType.COMMON;

    /**
     * Starts as an empty string and setDevicePassword ignores null, so only clearDevicePassword
     * can make it null.
     */
    protected String devicePassword = "";
    /**
     * Defaults to "admin"; clearDeviceUser is the only way here to make it null.
     */
    protected String deviceUser = "admin";
    private CommonWifiInfo deviceAP;
    private String deviceAddress;
    private String serialId;
    private String code;
    private long lDeviceId;
    protected String deviceNick;
    protected int deviceType;
    private String passwordNeedToSet;
    private String shareId;
    /**
     * Defaults to one channel until setChannelCount changes it.
     */
    protected int channelCount = 1;

    /**
     * SSID名称是否需要加密
     */
    private boolean isSSIDNeedEncrypt;
    private VConInfo vconInfo;
    private String detail;
    private String corseeVersion;
    private boolean isInfoChanged;
    /**
     * 是否是临时对象
     */
    private boolean isTemp;
    private String testStr;
    private int realType;
    private List<Integer> capabilities;
    private String devKey;
    private PreConnectHelper connectHelper;
    /**
     * 普通WiFi信息
     */
    private CommonWifiInfo userWifi;


    /**
     * Created on first call and kept, so later calls return the same helper with its recorded
     * attempts. Because the field is not transient, those attempts are serialized with this
     * object.
     */
    public PreConnectHelper getConnectHelper() {
        if (connectHelper == null) {
            connectHelper = new PreConnectHelper();
        }
        return connectHelper;
    }

    public String getCorseeVersion() {
        return corseeVersion;
    }

    public void setCorseeVersion(String corseeVersion) {
        this.corseeVersion = corseeVersion;
    }

    /**
     * Uses the written TUTK id if it is non-empty, otherwise the eseeId. For example, if
     * tutkIdWritten is "", this returns eseeId, while getTutkId would return "" because it only
     * tests for null.
     */
    public String getConnectId() {
        return TextUtils.isEmpty(tutkIdWritten) ? eseeId : tutkIdWritten;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceId() {
        return sDeviceId;
    }

    public void setDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    /**
     * Uses the written id whenever it is not null, and falls back to the bonded id only when it is
     * null. The read holds this object's lock, the same lock setTutkIdBond takes.
     */
    public String getTutkId() {
        synchronized (this) {
            return tutkIdWritten == null ? tutkIdBond : tutkIdWritten;
        }
    }

    public void setTutkIdWritten(String tutkIdWritten) {
        this.tutkIdWritten = tutkIdWritten;
    }

    public String getTutkIdWritten() {
        return tutkIdWritten;
    }

    public String getTutkIdBond() {
        synchronized (this) {
            return tutkIdBond;
        }
    }

    /**
     * Null or empty values are dropped, so once a bond id is stored this setter cannot clear it.
     */
    public void setTutkIdBond(String tutkIdBond) {
        if (!TextUtils.isEmpty(tutkIdBond)) {
            synchronized (this) {
                this.tutkIdBond = tutkIdBond;
            }
        }
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public void clearDeviceUser() {
        this.deviceUser = null;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    /**
     * A null argument is ignored and the previous password is kept.
     */
    public void setDevicePassword(String devicePassword) {
        if (devicePassword != null)
            this.devicePassword = devicePassword;
    }

    public void clearDevicePassword() {
        this.devicePassword = null;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Created empty on first access, so callers can fill it in place without a null check.
     */
    public CommonWifiInfo getDeviceAP() {
        if (deviceAP == null) {
            deviceAP = new CommonWifiInfo();
        }
        return deviceAP;
    }

    /**
     * Created empty on first access in the same way as the device AP info.
     */
    public CommonWifiInfo getUserWifi() {
        if (userWifi == null) {
            userWifi = new CommonWifiInfo();
        }
        return userWifi;
    }

    public DeviceSetupType getType() {
        return setupType;
    }

    public void setType(DeviceSetupType setupType) {
        this.setupType = setupType;
    }

    public VConInfo getVconInfo() {
        return vconInfo;
    }

    public void setVconInfo(VConInfo vconInfo) {
        this.vconInfo = vconInfo;
    }

    public boolean isSSIDNeedEncrypt() {
        return isSSIDNeedEncrypt;
    }

    public void setSSIDNeedEncrypt(boolean SSIDNeedEncrypt) {
        isSSIDNeedEncrypt = SSIDNeedEncrypt;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPasswordNeedToSet() {
        return passwordNeedToSet;
    }

    public void setPasswordNeedToSet(String passwordNeedToSet) {
        this.passwordNeedToSet = passwordNeedToSet;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public boolean isInfoChanged() {
        return isInfoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        isInfoChanged = infoChanged;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public void setTestStr(String str) {
        testStr = str;
    }

    public String getTestStr() {
        return testStr;
    }

    public int getRealType() {
        return realType;
    }

    public void setRealType(int realType) {
        this.realType = realType;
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

    /**
     * Static, so every DeviceSetupInfo shares these values and Java serialization does not include
     * them.
     */
    public static boolean isLocalAPI = false;
    public static PasswordSetupType passwordSetupType = PasswordSetupType.NONE;
    public static String defaultNick;
    public static boolean hasNickSet;
}
