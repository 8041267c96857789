/*
 * Carries one light setting message: a method string, then an IPCam block whose LightSetting
 * addresses one channel by ChannelID and holds that channel's ChannelSetting. All four channel
 * settings are ints stored as given, so a flag such as OffOn is not limited to 0 or 1 here. The
 * nested objects start null, so a caller building a request must create each level and attach it
 * before the chain getIPCam().getLightSetting().getChannelSetting() can be walked.
 */
package com.lordara.connect.v3.pojo;

public class LightSingleSettingInfo {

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

        private LightSettingBean LightSetting;

        public LightSettingBean getLightSetting() {
            return LightSetting;
        }

        public void setLightSetting(LightSettingBean LightSetting) {
            this.LightSetting = LightSetting;
        }

        public static class LightSettingBean {

            /**
             * ChannelID is a primitive, so if it is never set or parsed it reads 0, which is the
             * same as an explicit channel 0.
             */
            private int ChannelID;
            private ChannelSettingBean ChannelSetting;

            public int getChannelID() {
                return ChannelID;
            }

            public void setChannelID(int ChannelID) {
                this.ChannelID = ChannelID;
            }

            public ChannelSettingBean getChannelSetting() {
                return ChannelSetting;
            }

            public void setChannelSetting(ChannelSettingBean ChannelSetting) {
                this.ChannelSetting = ChannelSetting;
            }

            public static class ChannelSettingBean {

                /**
                 * IsSupport, OffOn and RelationMD are capitalized while model is lowercase. With
                 * name-based mapping, each exact spelling is the key it matches.
                 */
                private int IsSupport;
                private int OffOn;
                private int RelationMD;
                private int model;

                public int getIsSupport() {
                    return IsSupport;
                }

                public void setIsSupport(int IsSupport) {
                    this.IsSupport = IsSupport;
                }

                public int getOffOn() {
                    return OffOn;
                }

                public void setOffOn(int OffOn) {
                    this.OffOn = OffOn;
                }

                public int getRelationMD() {
                    return RelationMD;
                }

                public void setRelationMD(int RelationMD) {
                    this.RelationMD = RelationMD;
                }

                public int getModel() {
                    return model;
                }

                public void setModel(int model) {
                    this.model = model;
                }
            }
        }
    }
}
