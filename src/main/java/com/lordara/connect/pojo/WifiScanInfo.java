/*
 * Holds one scanned network's SSID text and a capability string, in the form shown in the sample
 * comment, as a serializable value.
 */
package com.lordara.connect.pojo;

import java.io.Serializable;

public class WifiScanInfo implements Serializable {


    /**
     * ssidStr : Channel-Coder-11
     * capabilities : [WPA2-PSK-CCMP][WPS][ESS]
     */

    private String ssidStr;
    private String capabilities;                //预留字段

    public String getSsidStr() {
        return ssidStr;
    }

    public void setSsidStr(String ssidStr) {
        this.ssidStr = ssidStr;
    }
}
