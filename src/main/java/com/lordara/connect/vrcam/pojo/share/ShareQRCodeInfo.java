package com.lordara.connect.vrcam.pojo.share;

/**
 * Answer of the share QR-code calls: the code's URL (its "token" parameter) or an error.
 */
public class ShareQRCodeInfo {

    private String url;
    private String eseeid;
    private int error;

    public String getUrl() {
        return url;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getError() {
        return error;
    }

}
