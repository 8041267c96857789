/*
 * Serializable holder for a device id and a channel number, with no accessors declared in this
 * class.
 */
package com.lordara.connect.vrcam.pojo.device;

import java.io.Serializable;

public class GCMIntentInfo implements Serializable {
    private String deviceId;
    private int channel;
}
