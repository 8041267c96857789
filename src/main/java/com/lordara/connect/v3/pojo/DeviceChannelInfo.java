/*
 * Models a message with a method string, an authorization block and a per-channel list of device
 * descriptors, each carrying a channel number, an enabled flag and several identifying strings.
 * Nothing is validated or copied: each setter stores the given reference and each getter hands it
 * back, so an unset field reads as null, 0 or false.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class DeviceChannelInfo {

    private String Method;
    private IPCamBean IPCam;
    /**
     * Holds verification text plus a username and password, kept as plain strings exactly as set.
     */
    private AuthorizationBean Authorization;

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

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationBean Authorization) {
        this.Authorization = Authorization;
    }

    public static class IPCamBean {
        /**
         * One entry per channel; list order is whatever the caller supplies, and nothing stops two
         * entries from sharing a channel number.
         */
        private List<ChannelInfoBean> ChannelInfo;
        public List<ChannelInfoBean> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoBean> ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

        public static class ChannelInfoBean {

            /**
             * Primitive int, so an entry built without setChannel reports channel 0 rather than a
             * missing value.
             */
            private int Channel;
            /**
             * Defaults to false, so an entry stays disabled until setEnabled(true) is called.
             */
            private boolean Enabled;
            /**
             * The remaining descriptor fields are free-form strings, null until set, with no
             * format or length checks.
             */
            private String Model;
            private String Version;
            private String OdmNum;
            private String SerialNum;
            private String FWMagic;
            private String DeviceType;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public String getOdmNum() {
                return OdmNum;
            }

            public void setOdmNum(String OdmNum) {
                this.OdmNum = OdmNum;
            }

            public String getSerialNum() {
                return SerialNum;
            }

            public void setSerialNum(String SerialNum) {
                this.SerialNum = SerialNum;
            }

            public String getFWMagic() {
                return FWMagic;
            }

            public void setFWMagic(String FWMagic) {
                this.FWMagic = FWMagic;
            }

            public String getDeviceType() {
                return DeviceType;
            }

            public void setDeviceType(String DeviceType) {
                this.DeviceType = DeviceType;
            }
        }
    }

    /**
     * Same three-field shape as the authorization blocks in the sibling message classes, but a
     * separate nested type, so instances are not interchangeable.
     */
    public static class AuthorizationBean {

        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
