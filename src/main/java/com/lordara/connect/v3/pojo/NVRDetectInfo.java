/*
 * Holds one detection-setting message as nested plain beans. The outer object carries a Method
 * string and an IPCam bean; IPCamBean wraps a DetectSettingBean with a channel, a grid size, a
 * sensitivity and a list of integers. Nothing is computed: each getter returns the stored value,
 * so unset objects read as null and unset ints as 0.
 */
package com.lordara.connect.v3.pojo;

import java.util.List;

public class NVRDetectInfo {

    /**
     * Field names keep their leading capitals, so a mapper that matches by field name needs the
     * same spelling in its keys.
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

        private DetectSettingBean DetectSetting;

        public DetectSettingBean getDetectSetting() {
            return DetectSetting;
        }

        public void setDetectSetting(DetectSettingBean DetectSetting) {
            this.DetectSetting = DetectSetting;
        }

        public static class DetectSettingBean {

            private int Channel;
            private int RowCount;
            private int ColumnCount;
            private int Sensitivity;
            /**
             * Nothing here ties the length of matrix to RowCount and ColumnCount, so callers must
             * keep them consistent. getMatrix returns this same list, so changes made to it show
             * through.
             */
            private List<Integer> matrix;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public int getRowCount() {
                return RowCount;
            }

            public void setRowCount(int RowCount) {
                this.RowCount = RowCount;
            }

            public int getColumnCount() {
                return ColumnCount;
            }

            public void setColumnCount(int ColumnCount) {
                this.ColumnCount = ColumnCount;
            }

            public List<Integer> getMatrix() {
                return matrix;
            }

            public void setMatrix(List<Integer> matrix) {
                this.matrix = matrix;
            }

            public int getSensitivity() {
                return Sensitivity;
            }

            public void setSensitivity(int Sensitivity) {
                this.Sensitivity = Sensitivity;
            }
        }
    }
}
