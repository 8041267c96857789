/*
 * Plain holder for the values read from an old NVR's search reply. It is filled only through its
 * setters, and only the ID has a getter here, so the ID is the one value other code can read back.
 */
package com.lordara.connect.v3.task.pojo;

/**
 * An old NVR's plain-text answer to the LAN search ("JAIP..&ID..&PORT..&HTTP..&CH..&MODEL..&PVER..").
 */
public class OldNVRResponseInfo {
    private String ipAddr;
    private String eseeId;
    private int port;
    private int httpPort;
    private int channelCount;
    private String model;
    private String ver;

    public String getEseeId() { return eseeId; }
    public void setEseeId(String eseeId) { this.eseeId = eseeId; }
    public void setIpAddr(String ipAddr) { this.ipAddr = ipAddr; }
    public void setPort(int port) { this.port = port; }
    public void setHttpPort(int httpPort) { this.httpPort = httpPort; }
    public void setChannelCount(int channelCount) { this.channelCount = channelCount; }
    public void setModel(String model) { this.model = model; }
    public void setVer(String ver) { this.ver = ver; }
}
