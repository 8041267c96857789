/*
 * Mirrors the getting structure without a result code: a method string and an IPCam wrapper
 * holding a list of integer lists, each reached through plain getters and setters.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class AllLightSettingInfo {

    private String Method;
    private IPCamBean IPCam;

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public static class IPCamBean {

        private AllLightSettingBean AllLightSetting;

        public AllLightSettingBean getAllLightSetting() {
            return AllLightSetting;
        }

        public void setAllLightSetting(AllLightSettingBean AllLightSetting) {
            this.AllLightSetting = AllLightSetting;
        }

        public static class AllLightSettingBean {
            /**
             * Null until set; the getter returns this same list, so edits made through it change
             * the object directly.
             */
            private List<List<Integer>> AllChannelSetting;

            public List<List<Integer>> getAllChannelSetting() {
                return AllChannelSetting;
            }

            public void setAllChannelSetting(List<List<Integer>> AllChannelSetting) {
                this.AllChannelSetting = AllChannelSetting;
            }
        }
    }
}
