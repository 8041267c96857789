/*
 * Holds one device-status message as nested plain beans. A Method string sits beside an IPCam bean
 * that groups a DeviceInfoBean of four strings (firmware version, model, MAC address, IP) and a
 * TfcardManagerBean with two space counts. The classes only store and return values, with no
 * parsing, checking or conversion, so a missing part reads as null and a missing count as 0.
 */
package com.lordara.connect.v3.pojo;

public class NVRDeviceInfo {

    /**
     * Capitalised names are kept as they stand, so a field-name based mapper must use the same
     * spelling.
     */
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

    public static class IPCamBean {

        private DeviceInfoBean DeviceInfo;
        private TfcardManagerBean TfcardManager;

        public DeviceInfoBean getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoBean DeviceInfo) {
            this.DeviceInfo = DeviceInfo;
        }

        public TfcardManagerBean getTfcardManager() {
            return TfcardManager;
        }

        public void setTfcardManager(TfcardManagerBean TfcardManager) {
            this.TfcardManager = TfcardManager;
        }

        public static class DeviceInfoBean {

            private String FWVersion;
            private String Model;
            private String MacAddr;
            /**
             * IP and MacAddr are plain strings with no format check, so any text set here is
             * returned unchanged.
             */
            private String IP;

            public String getFWVersion() {
                return FWVersion;
            }

            public void setFWVersion(String FWVersion) {
                this.FWVersion = FWVersion;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getMacAddr() {
                return MacAddr;
            }

            public void setMacAddr(String MacAddr) {
                this.MacAddr = MacAddr;
            }

            public String getIP() {
                return IP;
            }

            public void setIP(String IP) {
                this.IP = IP;
            }
        }

        public static class TfcardManagerBean {

            /**
             * Both space counts are int, so values above 2147483647 cannot be held. The units are
             * whatever the sender uses, and no used-space value is derived here.
             */
            private int TotalSpacesize;
            private int LeaveSpacesize;

            public int getTotalSpacesize() {
                return TotalSpacesize;
            }

            public void setTotalSpacesize(int TotalSpacesize) {
                this.TotalSpacesize = TotalSpacesize;
            }

            public int getLeaveSpacesize() {
                return LeaveSpacesize;
            }

            public void setLeaveSpacesize(int LeaveSpacesize) {
                this.LeaveSpacesize = LeaveSpacesize;
            }
        }
    }
}
