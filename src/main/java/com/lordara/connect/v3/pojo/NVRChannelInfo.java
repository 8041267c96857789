/*
 * Holds a channel list message: a method string, then IPCam.ChannelManager.channelListInfos, where
 * each entry pairs a channel number with its name. The outer class and every nested class
 * implement Serializable. Java serialization writes each object a field refers to, so if one of
 * these classes lacked it, serializing a filled instance would throw NotSerializableException.
 */
package com.lordara.connect.v3.pojo;

import java.io.Serializable;
import java.util.List;

public class NVRChannelInfo implements Serializable{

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

    public static class IPCamBean implements Serializable{

        private ChannelManagerBean ChannelManager;

        public ChannelManagerBean getChannelManager() {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerBean ChannelManager) {
            this.ChannelManager = ChannelManager;
        }

        public static class ChannelManagerBean implements Serializable{
            /**
             * Stays null until set. The List instance itself must be serializable, as ArrayList
             * is, for the enclosing object to serialize. Entries keep their order, and duplicate
             * channels are not detected.
             */
            private List<ChannelListInfosBean> channelListInfos;

            public List<ChannelListInfosBean> getChannelListInfos() {
                return channelListInfos;
            }

            public void setChannelListInfos(List<ChannelListInfosBean> channelListInfos) {
                this.channelListInfos = channelListInfos;
            }

            public static class ChannelListInfosBean implements Serializable{

                /**
                 * A primitive that defaults to 0, so a missing channel number reads the same as
                 * channel 0.
                 */
                private int channel;
                private String channelName;

                public int getChannel() {
                    return channel;
                }

                public void setChannel(int channel) {
                    this.channel = channel;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }
            }
        }
    }
}
