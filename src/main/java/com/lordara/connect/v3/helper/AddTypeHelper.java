/*
 * Holds mutable static state for the device-adding flow, shared by every caller: the kind of
 * device being added, related flags and type values, and integer codes for device types numbered 1
 * to 7.
 */
package com.lordara.connect.v3.helper;

import java.util.List;

public class AddTypeHelper {
    public static enum DEVICE_TYPE {IPC, Doorbell, Gateway, DVR_NVR};
    /**
     * Starts as IPC until another type is assigned.
     */
    public static DEVICE_TYPE currentAddType = DEVICE_TYPE.IPC;
    public static boolean isFromGatewayChannel = false;
    public static int settingIPCDeviceType = 1;
    public static final boolean isEnableCloud = true;
    public static String deviceTypeFromRandom = "";
    /**
     * Starts at -1, outside the 1 to 7 range of the DEVICE_TYPE_ codes below.
     */
    public static int deviceRealType = -1;

    public static boolean isGatewayExist = false;
    public static final int DEVICE_TYPE_IPCAM = 1;
    public static final int DEVICE_TYPE_DVR = 2;
    public static final int DEVICE_TYPE_NVR = 3;
    public static final int DEVICE_TYPE_KAMP = 4;
    public static final int DEVICE_TYPE_FLOORLIGHT = 5;
    public static final int DEVICE_TYPE_DOORBELL = 6;
    public static final int DEVICE_TYPE_GATEWAY = 7;
    public static List<Integer> capabilities = null;

}
