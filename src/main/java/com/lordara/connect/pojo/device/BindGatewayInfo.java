package com.lordara.connect.pojo.device;

/**
 * A gateway's answer to the LAN bind command: errorcode 0 when the command was taken, and the
 * server's answer code (200 when bound) in content.
 */
public class BindGatewayInfo {
    private String deviceID;
    private boolean fromApp;
    private int errorcode;
    private Content content;

    public String getDeviceID() { return deviceID; }
    public boolean isFromApp() { return fromApp; }
    public int getErrorcode() { return errorcode; }
    public Content getContent() { return content; }

    public static class Content {
        private int bindingErrorCode;

        public int getBindingErrorCode() { return bindingErrorCode; }
    }
}
