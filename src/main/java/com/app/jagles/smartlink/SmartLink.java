/*
 * Loads the native smartlink library on class initialization and declares three native calls into
 * it.
 */
package com.app.jagles.smartlink;

public class SmartLink {

    static {
        System.loadLibrary("smartlink");
    }

    public native int smartLink(String SSID);
    public native void quitsmartLink();
    public native void smartLinkack();

}
