/*
 * Models a status message: a method string, an authorization block, and an IPCam wrapper listing
 * per-channel state such as signal, battery, power and record status. Callers fill it field by
 * field through setters and read it back through getters that return the stored values unchanged.
 * No range or consistency checks run between fields.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class DeviceChannelStateInfo {

    private String Method;
    private IPCamBean IPCam;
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
         * Null until set and returned by reference, so adding or removing entries through the
         * getter alters this object.
         */
        private List<ChannelStatusBean> ChannelStatus;

        public List<ChannelStatusBean> getChannelStatus() {
            return ChannelStatus;
        }

        public void setChannelStatus(List<ChannelStatusBean> ChannelStatus) {
            this.ChannelStatus = ChannelStatus;
        }

        public static class ChannelStatusBean {

            private int Channel;
            /**
             * Signal and Battery are plain ints with no range check; an unset value reads 0, which
             * cannot be told apart from a real reading of 0.
             */
            private int Signal;
            private int Battery;
            /**
             * Stored independently of Battery and PowerCablePlugIn, so the three can disagree if
             * they are set inconsistently.
             */
            private String BatteryStatus;
            /**
             * Its accessors sit at the end of the class; the value defaults to 0 like the other
             * int fields.
             */
            private int Status;
            private boolean PowerCablePlugIn;
            private String RecordStatus;
            /**
             * The boolean getter is named isIsLastest, following the is-prefix convention applied
             * to the field name as spelled.
             */
            private boolean IsLastest;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public int getSignal() {
                return Signal;
            }

            public void setSignal(int Signal) {
                this.Signal = Signal;
            }

            public int getBattery() {
                return Battery;
            }

            public void setBattery(int Battery) {
                this.Battery = Battery;
            }

            public String getBatteryStatus() {
                return BatteryStatus;
            }

            public void setBatteryStatus(String BatteryStatus) {
                this.BatteryStatus = BatteryStatus;
            }

            public boolean isPowerCablePlugIn() {
                return PowerCablePlugIn;
            }

            public void setPowerCablePlugIn(boolean PowerCablePlugIn) {
                this.PowerCablePlugIn = PowerCablePlugIn;
            }

            public String getRecordStatus() {
                return RecordStatus;
            }

            public void setRecordStatus(String RecordStatus) {
                this.RecordStatus = RecordStatus;
            }

            public boolean isIsLastest() {
                return IsLastest;
            }

            public void setIsLastest(boolean IsLastest) {
                this.IsLastest = IsLastest;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }
    }

    /**
     * Carries a verify string with a username and password, stored exactly as passed and returned
     * as the same references.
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
