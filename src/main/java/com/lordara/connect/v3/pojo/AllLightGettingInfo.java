/*
 * Holds a three-level nested structure: a method string, an IPCam wrapper, and inside it a result
 * code plus a list of integer lists. Each accessor reads or replaces one field with no checks or
 * copying.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class AllLightGettingInfo {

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

        private AllLightGettingBean AllLightGetting;

        public AllLightGettingBean getAllLightGetting() {
            return AllLightGetting;
        }

        public void setAllLightGetting(AllLightGettingBean AllLightGetting) {
            this.AllLightGetting = AllLightGetting;
        }

        public static class AllLightGettingBean {

            private int ret;
            /**
             * The getter and setter share this reference, so changing the returned list or any
             * inner list changes this object; it stays null until set.
             */
            private List<List<Integer>> AllChannelGetting;

            public int getRet() {
                return ret;
            }

            public void setRet(int ret) {
                this.ret = ret;
            }

            public List<List<Integer>> getAllChannelGetting() {
                return AllChannelGetting;
            }

            public void setAllChannelGetting(List<List<Integer>> AllChannelGetting) {
                this.AllChannelGetting = AllChannelGetting;
            }
        }
    }
}
