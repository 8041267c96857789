package com.lordara.connect.pojo.device;

/**
 * A public demo device of the share list, with the list's view type.
 */
public class DemosDeviceInfo extends com.lordara.connect.vrcam.pojo.DemosDeviceInfo {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
