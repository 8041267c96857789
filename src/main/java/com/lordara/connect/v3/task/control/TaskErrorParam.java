package com.lordara.connect.v3.task.control;

/**
 * Error information
 */
public class TaskErrorParam {

    /**
     * Starts at 0, which no constant in Constants uses, so a fresh instance carries no error code.
     * setCode accepts any int without checking it against Constants.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    /**
     * Every code is negative and distinct. They are not declared in numeric order (-17 sits before
     * -19, -26 before -25), so scan the whole list before adding one; -30 is the next unused value
     * below -29. Database and network errors sit apart at -9999 and -9998.
     */
    public static class Constants {

        /** Password error */
        public static final int CONNECT_PASSWORD_ERROR = -24;

        /** Password cannot be empty */
        public static final int EMPTY_PASSWORD = -23;

        /** Wi-Fi disabled */
        public static final int WIFI_DISABLED = -22;

        /** Unsupported password */
        public static final int UNSUPPORTED_PASSWORD = -21;

        /** Group name has been on server */
        public static final int GROUP_NAME_EXIST = -20;

        /** Group name empty */
        public static final int EMPTY_GROUP_NAME = -17;

        /** Group name with illegal characters */
        public static final int ILLEGAL_GROUP_NAME = -19;

        /** Group name greater than 15 */
        public static final int GROUP_NAME_LENGTH_MORE_THAN_15 = -18;

        /** Device nickname existed */
        public static final int DEVICE_NAME_EXIST = -16;

        /** Device nickname with illegal characters */
        public static final int ILLEGAL_DEVICE_NAME = -14;

        /** Device nickname greater than 15 */
        public static final int DEVICE_NAME_LENGTH_MORE_THAN_15 = -15;



        /** IP address already exists */
        public static final int IP_ADDR_EXIST = -13;

        /** Illegal port */
        public static final int ILLEGAL_PORT = -12;

        /** IP address format is wrong */
        public static final int ILLEGAL_IP_ADDR = -11;

        /** Empty IP address */
        public static final int EMPTY_IP_ADDR = -10;



        /** User account error */
        public static final int ILLEGAL_USER = -9;

        /** Account greater than 20 */
        public static final int USER_LENGTH_MORE_THAN_20 = -8;

        /** Illegal password */
        public static final int ILLEGAL_PASSWORD = -7;

        /** Password greater than 20 */
        public static final int PASSWORD_LENGTH_MORE_THAN_20 = -6;

        /** Illegal device ID */
        public static final int ILLEGAL_CLOUD_ID = -5;

        /** The device number is empty */
        public static final int EMPTY_CLOUD_ID = -4;

        /** GPS switch is off */
        public static final int GPS_DISABLED = -3;

        /** No location permission */
        public static final int NO_LOCATION_PERMISSION = -2;

        /** No Wi-Fi permission */
        public static final int NO_WIFI_PERMISSION = -1;



        /** Connected to the hotspot for a long time, Connecting Wi Fi again */
        public static final int CONNECT_ON_DEVICE_AP = -26;

        /** No network connection for a long time */
        public static final int CONNECT_NO_NETWORK_FOR_LONG_TIME = -25;

        /** No Wi-Fi connected for a long time */
        public static final int NO_WIFI_CONNECT_FOR_LONG_TIME = -27;

        /** Repeatedly connected to the device AP */
        public static final int REPEAT_CONNECT_DEVICE_AP = -28;

        /** Connected to a WiFi, but may not be connected */
        public static final int WIFI_POSSIBLY_CONNECTED = -29;


        /** database error */
        public static final int DATABASE_ERROR = -9999;

        /** Network error */
        public static final int NETWORK_ERROR = -9998;

    }
}
