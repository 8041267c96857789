package com.lordara.connect.v3.pojo;

import java.util.List;

/**
 * A device's answer to the Wi-Fi list request: the access points it sees, SSID and BSSID in Base64.
 */
public class DeviceWifiInfo {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<APsBean> APs;

        public List<APsBean> getAPs() { return APs; }

        public static class APsBean {
            private String ssid;
            private String bssid;
            private String encrypt;
            private int rssi;
            /** The signal icon chosen for the list (not part of the answer). */
            private transient int levelSrcId;

            public String getSsid() { return ssid; }
            public void setSsid(String ssid) { this.ssid = ssid; }
            public String getBssid() { return bssid; }
            public void setBssid(String bssid) { this.bssid = bssid; }
            public String getEncrypt() { return encrypt; }
            public int getRssi() { return rssi; }
            public int getLevelSrcId() { return levelSrcId; }
            public void setLevelSrcId(int levelSrcId) { this.levelSrcId = levelSrcId; }
        }
    }
}
