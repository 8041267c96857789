package com.lordara.connect.pojo.device;

/**
 * An NVR's JSON answer to the LAN search.
 */
public class NVRResponseInfo {
    private String eseeId;

    public String getEseeId() { return eseeId; }
}
