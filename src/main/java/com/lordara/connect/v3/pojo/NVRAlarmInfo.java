/*
 * Holds an alarm setting message whose only payload is a list of channel option integers under
 * IPCam.AlarmSetting. The class stores values and checks nothing.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class NVRAlarmInfo {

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

        private AlarmSettingBean AlarmSetting;

        public AlarmSettingBean getAlarmSetting() {
            return AlarmSetting;
        }

        public void setAlarmSetting(AlarmSettingBean AlarmSetting) {
            this.AlarmSetting = AlarmSetting;
        }

        public static class AlarmSettingBean {
            /**
             * A list of boxed Integers, so entries can be null, and the list itself stays null
             * until set. Order and duplicates are kept as given.
             */
            private List<Integer> ChannelOption;

            public List<Integer> getChannelOption() {
                return ChannelOption;
            }

            public void setChannelOption(List<Integer> ChannelOption) {
                this.ChannelOption = ChannelOption;
            }
        }
    }
}
