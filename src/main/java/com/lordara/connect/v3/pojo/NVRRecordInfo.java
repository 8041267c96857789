/*
 * Holds one record-setting message as nested plain beans: a Method string and an IPCam bean
 * wrapping a RecordManagerBean with a Mode string and a channel number. Values are only stored and
 * returned, so an unset Mode or RecordManager reads as null and an unset Channel as 0.
 */
package com.lordara.connect.v3.pojo;

public class NVRRecordInfo {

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

        private RecordManagerBean RecordManager;

        public RecordManagerBean getRecordManager() {
            return RecordManager;
        }

        public void setRecordManager(RecordManagerBean RecordManager) {
            this.RecordManager = RecordManager;
        }

        public static class RecordManagerBean {

            /**
             * Mode is free text, and no set of allowed values is checked here.
             */
            private String Mode;
            private int Channel;

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }
        }
    }
}
