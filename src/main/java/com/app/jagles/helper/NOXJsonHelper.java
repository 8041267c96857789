/*
 * Holds integer request-type codes and JSON request bodies, each shaped as
 * {"Method":"get","IPCam":{...}}. Most bodies are fixed literals. The two bodies that carry a %d
 * channel placeholder are private and can only be reached through the static getters at the
 * bottom, which fill in the channel number.
 */
package com.app.jagles.helper;

import java.util.Locale;

public final class NOXJsonHelper {
    public static final int IOTYPE_ALL = 0x0001;
    public static final int IOTYPE_USER_IPCAM_DEVINFO = 0x0002;
    /**
     * Fixed literal with no placeholders, so its field values are sent exactly as written.
     */
    public static final String IOTYPE_USER_IPCAM_DEVINFO_JSON = "{\"Method\":\"get\",\"IPCam\":{\"DeviceInfo\":{\"FWVersion\":\"50331919\",\"Model\":\"WNVR-40B-4\"}}}";
    public static final int IOTYPE_USER_IPCAM_GETRECORD = 0x0003;
    private static final String IOTYPE_USER_IPCAM_GETRECORD_JSON = "{\"Method\":\"get\",\"IPCam\":{\"RecordManager\":{\"Channel\":%d}}}";
    public static final int IOTYPE_USER_IPCAM_GET_CHANNEL_NAME = 0x0004;
    /**
     * Lists four entries, channels 0 through 3, all with the same channel name.
     */
    public static final String IOTYPE_USER_IPCAM_GET_CHANNEL_NAME_JSON = "{\"Method\":\"get\",\"IPCam\":{\"ChannelManager\":{\"channelListInfos\":[{\"channel\":0,\"channelName\":\"IP Camera\"},{\"channel\":1,\"channelName\":\"IP Camera\"},{\"channel\":2,\"channelName\":\"IP Camera\"},{\"channel\":3,\"channelName\":\"IP Camera\"}]}}}";
    /**
     * The request codes run 0x0001 through 0x7 with no repeats, but they are not declared in value
     * order: 0x6 appears before 0x0005.
     */
    public static final int IOTYPE_USER_IPCAM_GET_CHANNEL_LIGHT = 0x6;
    public static final int IOTYPE_USER_IPCAM_SET_DEVICE_PASSWORD = 0x0005;
    public static final String IOTYPE_USER_IPCAM_GET_NOTIFICATION_JSON = "{\"Method\":\"get\",\"IPCam\":{\"AlarmSetting\":{}}}";

    public static final String IOTYPE_DEV_GETFACERECOGNITION_JSON = "{\"Method\":\"get\",\"IPCam\":{\"FaceManager\":{\"opt\":\"get\"}}}";
    private static final String IOTYPE_DEV_GETDETECTAREA_JSON = "{\"Method\":\"get\",\"IPCam\":{\"DetectSetting\":{\"Channel\":%d}}}";
    public static final int IOTYPE_USER_IPCAM_GET_ALL_CHANNEL_LIGHT = 0x7;
    /**
     * The extra spaces before the closing braces are JSON whitespace and do not change how the
     * body parses.
     */
    public static final String IOTYPE_USER_IPCAM_GET_ALL_CHANNEL_LIGHT_JSON = "{\"Method\":\"get\",\"IPCam\":{\"AllLightGetting\":{\"ChannelID\":-1 }} }";
    /**
     * Formats with Locale.ENGLISH so the channel is written in ASCII digits whatever the device
     * locale. For example, channel 2 gives
     * {"Method":"get","IPCam":{"RecordManager":{"Channel":2}}}.
     */
    public static String getIOTYPE_USER_IPCAM_GETRECORD_JSON(int channel) {
        return String.format(Locale.ENGLISH, IOTYPE_USER_IPCAM_GETRECORD_JSON, channel);
    }

    /**
     * Does not range-check the channel, so -1 is written as "Channel":-1.
     */
    public static String getIOTYPE_DEV_GETDETECTAREA_JSON(int channel) {
        return String.format(Locale.ENGLISH, IOTYPE_DEV_GETDETECTAREA_JSON, channel);
    }
}
