/*
 * Holds one face-feature message: a Method string and an IPCam bean whose FaceManagerBean records
 * whether the feature is supported and an update time. There is no logic beyond storing and
 * returning these values.
 */
package com.lordara.connect.v3.pojo;

public class NVRFaceInfo {

    private String Method;
    private IPCamBean IPCam;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    /**
     * Declared at the outer level but only referenced through IPCamBean. support defaults to false
     * and updateTime to 0 until set.
     */
    public static class FaceManagerBean {

        private boolean support;
        private long updateTime;

        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    public static class IPCamBean {

        private FaceManagerBean FaceManager;

        public FaceManagerBean getFaceManager() {
            return FaceManager;
        }

        public void setFaceManager(FaceManagerBean FaceManager) {
            this.FaceManager = FaceManager;
        }
    }
}
