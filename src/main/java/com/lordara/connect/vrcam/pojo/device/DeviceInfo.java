/*
 * Serializable model of one device entry, combining identifiers, credentials, connection state,
 * sharing targets, cloud flags and a selection flag, each exposed through a getter and setter. The
 * only derived value is the connect tag. An explicitly set tag wins; otherwise tutkid is used when
 * non-empty, and eseeid when it is not. Several fields are declared after their accessors, which
 * Java allows. Similarly named pairs such as device_password and devicePassword, or device_id and
 * deviceId, are independent fields.
 */
package com.lordara.connect.vrcam.pojo.device;

import android.text.TextUtils;

import com.lordara.connect.vrcam.pojo.share.ShareTargetUser;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo implements Serializable {

    /**
     * The constants add no checks: setCameraType, setType and setDevicetype accept any int.
     */
    public static final int CAMERA_TYPE_GATEWAY = 1;

    public static final String GATEWAY_TAG = "_gateway";

    public static final String IMG_NVR = "_nvr_";

    /**
     * The V3_ codes take the consecutive values 101 to 105, outside the 0 to 2 range of
     * TYPE_CONTENT, TYPE_ADD and TYPE_NVR, so the two groups never share a value.
     */
    public static final int V3_IPC = 101;

    public static final int V3_DOORBELL = 102;

    public static final int V3_GATEWAY = 103;

    public static final int V3_ADD = 104;

    public static final int V3_NVR_4 = 105;

    /**
     * TYPE_CONTENT and TYPE_ADD equal, by value, the 0 and 1 codes noted on the type field below.
     */
    public static final int TYPE_CONTENT = 0;

    public static final int TYPE_ADD = 1;

    public static final int TYPE_NVR = 2;

    private String connectState;
    private String connectTag;
    private boolean isHasStartConnect;
    /**
     * Starts at -1 rather than Java's default 0, so an instance whose value was never set reads
     * back -1.
     */
    private int connectParameter = -1;
    private String deviceCachePath;
    /**
     * Separate from connectTag; getConnectTag never falls back to this value.
     */
    private String gatewayConnectTag;

    public String getGatewayConnectTag() {
        return gatewayConnectTag;
    }

    public void setGatewayConnectTag(String gatewayConnectTag) {
        this.gatewayConnectTag = gatewayConnectTag;
    }

    public boolean isHasStartConnect() {
        return isHasStartConnect;
    }

    /**
     * The bean property is hasStartConnect, while the backing field keeps its is prefix.
     */
    public void setHasStartConnect(boolean hasStartConnect) {
        isHasStartConnect = hasStartConnect;
    }

    private int is_editpwd;
    private boolean isShowTeach;

    public int getIs_editpwd() {
        return is_editpwd;
    }

    public void setIs_editpwd(int is_editpwd) {
        this.is_editpwd = is_editpwd;
    }

    public boolean isShowTeach() {
        return isShowTeach;
    }

    public void setShowTeach(boolean showTeach) {
        isShowTeach = showTeach;
    }

    private int cameraType;

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getDeviceCachePathKey() {
        return deviceCachePathKey;
    }

    public void setDeviceCachePathKey(String deviceCachePathKey) {
        this.deviceCachePathKey = deviceCachePathKey;
    }

    /**
     * Declared after its accessors. It is independent of deviceCachePath, and neither value is
     * derived from the other.
     */
    private String deviceCachePathKey;

    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    public String getDeviceCachePath() {
        return deviceCachePath;
    }

    public void setDeviceCachePath(String deviceCachePath) {
        this.deviceCachePath = deviceCachePath;
    }

    public String getConnectState() {
        return connectState;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    /**
     * Resolves the tag in three steps. It returns connectTag if that is non-null. Otherwise it
     * returns tutkid, unless TextUtils.isEmpty reports it empty (null or ""), and in that case it
     * returns eseeid. Example: with connectTag null, tutkid "" and eseeid "E1", the result is
     * "E1"; with tutkid "T9" the result is "T9". An empty connectTag is not null, so it is
     * returned as is. The result is null only when connectTag and eseeid are null and tutkid is
     * empty.
     */
    public String getConnectTag() {
        if (null != connectTag)
            return connectTag;
        return TextUtils.isEmpty(this.tutkid) ? this.eseeid : this.tutkid;
    }

    /**
     * Setting null puts the tutkid/eseeid fallback back into effect on the next getConnectTag
     * call.
     */
    public void setConnectTag(String connectTag) {
        this.connectTag = connectTag;
    }

    private int type;//0为正常返回，1为添加
    private String detail;//状态
    /**
     * device_id is a long, kept apart from the String deviceId; neither accessor converts between
     * them.
     */
    private long device_id;
    private int channel_count;
    private String eseeid;// 萤视id
    private String serial_id;
    private int status;
    private String verify;
    private String nickname;
    /**
     * Stored and returned by reference, so edits through the getter change this object.
     * Serializing it needs a Serializable list whose CameraInfo elements are Serializable;
     * target_user has the same requirement.
     */
    private List<CameraInfo> cameralist;
    private String imgurl;
    private int devicetype;//设备类型
    private String sn;
    private String tutkid;//tutk连接id
    private String uid;
    private String devKey;
    private String deviceId;
    private int error = 0;//错误
    private long share_id;
    private String devPrivateKey;
    private List<ShareTargetUser> target_user;

    /**
     * Plain flag with no link to any other field, serialized along with the rest.
     */
    private boolean checked;//是否选中

    /**
     * Unrelated to devicePassword further down. Each has its own getter and setter, and writing
     * one leaves the other unchanged.
     */
    private String device_password;

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    private String tpns_status;

    public String getTpns_status() {
        return tpns_status;
    }

    public void setTpns_status(String tpns_status) {
        this.tpns_status = tpns_status;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    private String devicePassword;

    public int getReal_type() {
        return real_type;
    }

    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }

    private int real_type;


    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    private String device_user;

    public boolean isGoogleHomeRecording() {
        return isGoogleHomeRecording;
    }

    public void setGoogleHomeRecording(boolean googleHomeRecording) {
        isGoogleHomeRecording = googleHomeRecording;
    }

    /**
     * Declared after its accessors like several fields here. It defaults to false, as do
     * cloudBound and cloudUploaded, until a setter runs.
     */
    private boolean isGoogleHomeRecording;


    public boolean isCloudBound() {
        return cloudBound;
    }

    public void setCloudBound(boolean cloudBound) {
        this.cloudBound = cloudBound;
    }

    public boolean isCloudUploaded() {
        return cloudUploaded;
    }

    public void setCloudUploaded(boolean cloudUploaded) {
        this.cloudUploaded = cloudUploaded;
    }

    private boolean cloudBound;
    private boolean cloudUploaded;

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public long getShare_id() {
        return share_id;
    }

    public void setShare_id(long share_id) {
        this.share_id = share_id;
    }

    public String getDevPrivateKey() {
        return devPrivateKey;
    }

    public void setDevPrivateKey(String devPrivateKey) {
        this.devPrivateKey = devPrivateKey;
    }

    public List<ShareTargetUser> getTarget_user() {
        return target_user;
    }

    public void setTarget_user(List<ShareTargetUser> target_user) {
        this.target_user = target_user;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
