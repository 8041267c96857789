/*
 * Holds one camera as Gson fills it, for example from the camera list that
 * DeviceController.modifyCamera parses, plus values the app sets afterwards. It is Serializable,
 * and every field is a primitive or a String.
 */
package com.lordara.connect.vrcam.pojo.device;

import java.io.Serializable;

/**
 * One camera (channel) of a device in the list, with its state on this phone.
 */
public class CameraInfo implements Serializable {

    /**
     * camera_id, name and remark keep the server's key names, which Gson matches field by field.
     * camera_id, remark and deviceCachePathKey have no setter, so only deserialization fills them.
     */
    private int camera_id;
    private String name;
    private String remark;
    /**
     * isShare is a long with a setter, so the app can change it locally after the list is loaded.
     */
    private long isShare;
    private int channelState;
    private int connectParameter;
    private String connectDescription;
    private String deviceCachePath;
    private String deviceCachePathKey;
    private boolean googleHomeRecording;

    public int getCamera_id() {
        return camera_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public long getIsShare() {
        return isShare;
    }

    public void setIsShare(long isShare) {
        this.isShare = isShare;
    }

    public int getChannelState() {
        return channelState;
    }

    public void setChannelState(int channelState) {
        this.channelState = channelState;
    }

    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public String getDeviceCachePath() {
        return deviceCachePath;
    }

    public void setDeviceCachePath(String deviceCachePath) {
        this.deviceCachePath = deviceCachePath;
    }

    public String getDeviceCachePathKey() {
        return deviceCachePathKey;
    }

    public boolean isGoogleHomeRecording() {
        return googleHomeRecording;
    }

    public void setGoogleHomeRecording(boolean googleHomeRecording) {
        this.googleHomeRecording = googleHomeRecording;
    }

}
