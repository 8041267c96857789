/*
 * Holds fixed step sequences for each device setup type and hands out single entries by index
 * through getStep. Five tables are two-column rows pairing a DeviceSetupTag with an int, and the
 * others are plain tag lists. getStep picks a table from the DeviceSetupType and returns the tag,
 * the int, or null. A row index past the end yields null instead of an exception, which marks
 * where a sequence stops. The tables are static final and nothing here writes to them, so every
 * caller sees the same sequences.
 */
package com.lordara.connect.v3.task.control;

import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.common.DeviceSetupType;

/**
 * General task collection
 *
 */

public final class TaskCollections {


    /**
     * Each row is {tag, int}: column 0 holds a DeviceSetupTag and column 1 an Integer. getStep
     * hands back whichever column is asked for as a plain Object, so the element type is known
     * only by position. In this table and the other four two-column tables the ints never decrease
     * from row to row, and the last row always holds 100. For example, WAIT_FOR_CONNECT_WIFI_AUTO
     * and CONNECT_USER_WIFI share 40 here.
     */
    private static final Object[][] COMMON_SETUP_STEPS = {
            {DeviceSetupTag.CONNECT_DEVICE_AP, 10},
            {DeviceSetupTag.SEARCH_DEVICE_1, 20},
            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 30},
            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 40},
            {DeviceSetupTag.CONNECT_USER_WIFI, 40},
            {DeviceSetupTag.SEARCH_DEVICE_2, 50},
            {DeviceSetupTag.CONNECT_DEVICE_2, 60},
            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 65},
            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 100},
    };



    /** Single machine */
    private static final Object[][] MONOPOLY_SETUP_STEPS = {
            {DeviceSetupTag.GET_DEVICE_LIST, 0},
            {DeviceSetupTag.CONNECT_DEVICE_AP, 12},
            {DeviceSetupTag.SEARCH_DEVICE_1, 0x12},
            {DeviceSetupTag.CHECK_NICK_EXIST, 45},
            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 45},
            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 50},
            {DeviceSetupTag.CONNECT_USER_WIFI, 50},
            {DeviceSetupTag.SEARCH_DEVICE_ON_SERVER, 55},
            {DeviceSetupTag.CONNECT_DEVICE_2, 60},
            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 60},
            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 60},
            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},
    };

    /** Bluetooth */
    private static final Object[][] BLUETOOTH_SETUP_STEPS = {
            {DeviceSetupTag.SCAN_BT_DEVICE, 0},
            {DeviceSetupTag.CONNECT_BLUETOOTH, 10},
            {DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE_BY_BT, 0x12},
            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 0x18},
            {DeviceSetupTag.SEARCH_DEVICE_2, 0x24},
            {DeviceSetupTag.CONNECT_DEVICE_2, 0x31},
            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 0x37},
            {DeviceSetupTag.SHOW_PASSWORD_INPUT, 0x37},
            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 0x55},
            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},
    };


    /** Gateway */
    private static final Object[][] GATEWAY_SETUP_STEPS = {
            {DeviceSetupTag.CONNECT_DEVICE_2, 0},
            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 40},
            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 100},
    };


    /** Generate the nickname */
    private static final DeviceSetupTag[] GEN_NICK_SETUP_STEPS = {
            DeviceSetupTag.GET_DEVICE_LIST,
            DeviceSetupTag.GET_PRIVATE_INFO,
            DeviceSetupTag.CHECK_NICK_EXIST,

    };

    /** Add to the server */
    private static final DeviceSetupTag[] SERVER_SETUP_STEPS = {
            DeviceSetupTag.GET_DEVICE_LIST,
            DeviceSetupTag.GET_PRIVATE_INFO,
            DeviceSetupTag.CHECK_NICK_EXIST,
            DeviceSetupTag.REMOVE_SHARE_DEVICE,
            DeviceSetupTag.ADD_TO_SERVER,
            DeviceSetupTag.MODIFY_ON_SERVER,
    };

    /** Add by device ID */
    private static final DeviceSetupTag[] ID_SETUP_STEPS = {
            DeviceSetupTag.CHECK_ID_FORMAT,
            DeviceSetupTag.GET_DEVICE_LIST,
            DeviceSetupTag.GET_PRIVATE_INFO,
            DeviceSetupTag.CHECK_NICK_EXIST,
            DeviceSetupTag.GET_DEVICE_INFO,
            DeviceSetupTag.REMOVE_SHARE_DEVICE,
            DeviceSetupTag.ADD_TO_SERVER,
            DeviceSetupTag.MODIFY_ON_SERVER,
    };

    /** IP */
    private static final DeviceSetupTag[] IP_SETUP_STEPS = {
            DeviceSetupTag.CHECK_IP_FORMAT,
            DeviceSetupTag.GET_DEVICE_LIST,
            DeviceSetupTag.GET_PRIVATE_INFO,
            DeviceSetupTag.CHECK_IP_EXIST,
            DeviceSetupTag.CHECK_NICK_EXIST,
            DeviceSetupTag.SET_PRIVATE_INFO,
    };

    /** Shake */
    private static final DeviceSetupTag[] SHAKE_SETUP_STEPS = {
            DeviceSetupTag.CONNECT_DEVICE_AP,
            DeviceSetupTag.SEARCH_DEVICE_1,
            DeviceSetupTag.CONNECT_DEVICE_1,
            DeviceSetupTag.GET_DEVICE_SETUP_INFO,
            DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO,
    };

    /** Join the group's task */
    private static final DeviceSetupTag[] GROUP_SETUP_STEPS = {
            DeviceSetupTag.GET_GROUP_LIST,
            DeviceSetupTag.CHECK_GP_NAME_EXIST,
            DeviceSetupTag.ADD_GP_TO_SERVER,
            DeviceSetupTag.MODIFY_GP_ON_SERVER,
    };

    /** Sync temporary devices to the server */
    private static final DeviceSetupTag[] SYNC_TEMP_SETUP_STEPS = {
            DeviceSetupTag.GET_TEMP_DEVICE_LIST,
            DeviceSetupTag.ADD_TO_SERVER,
            DeviceSetupTag.DELETE_TEMP_DEVICE,
    };


    /** Wired connection */
    private static final Object[][] WIRED_SETUP_STEPS = {
            {DeviceSetupTag.SET_WIFI_TO_DEVICE, 0},
            {DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 15},
            {DeviceSetupTag.CONNECT_USER_WIFI, 28},
            {DeviceSetupTag.GET_TUTK_BOND, 39},
            {DeviceSetupTag.SEARCH_DEVICE_2, 45},
            {DeviceSetupTag.CONNECT_DEVICE_2, 55},
            {DeviceSetupTag.GET_DEVICE_SETUP_INFO, 65},
            {DeviceSetupTag.SHOW_PASSWORD_INPUT, 66},
            {DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE, 70},
            {DeviceSetupTag.GENERATE_DEVICE_DETAIL_INFO, 100},
    };

    /**
     * For the two-column tables, indexx selects the row and indexy the column (0 for the tag, 1
     * for the int). So getStep(COMMON, 2, 0) returns SEND_WIFI_INFO_TO_DEVICE and getStep(COMMON,
     * 2, 1) returns the Integer 30. For the one-column tag lists indexy is ignored. The result is
     * null when either index is out of range or the type has no case.
     */
    public static Object getStep(DeviceSetupType type, int indexx, int indexy) {
        // Stays null unless a case assigns it, so unmatched types and caught index errors both end
        // in a null return.
        Object object = null;
        // Only IndexOutOfBoundsException is caught. A null type makes the enum switch throw
        // NullPointerException, which reaches the caller.
        try {
            switch (type) {
                // COMMON has nine rows, so valid indexx values are 0 to 8.
                case COMMON:
                    /* General equipment */
                    object = COMMON_SETUP_STEPS[indexx][indexy];
                    break;

                // MONOPOLY has twelve rows, valid indexx 0 to 11, starting with GET_DEVICE_LIST.
                case MONOPOLY:
                    /* Single machine */
                    object = MONOPOLY_SETUP_STEPS[indexx][indexy];
                    break;

                // BLUETOOTH has ten rows and starts with SCAN_BT_DEVICE, not an access-point step.
                case BLUETOOTH:
                    /* Bluetooth equipment */
                    object = BLUETOOTH_SETUP_STEPS[indexx][indexy];
                    break;

                // GATEWAY has no assignment of its own and falls through to TABLENVR's, so both
                // types share the three-row gateway table. getStep(GATEWAY, 3, 0) runs past it and
                // returns null.
                case GATEWAY:
                    /* Gateway */
                case TABLENVR:
                    /* The desk host */
                    object = GATEWAY_SETUP_STEPS[indexx][indexy];
                    break;

                // WIRED has ten rows, valid indexx 0 to 9.
                case WIRED:
                    /* Wire connection */
                    object = WIRED_SETUP_STEPS[indexx][indexy];
                    break;

                // From here on the tables are one-dimensional, so only indexx counts:
                // getStep(GEN_NICK, 1, 5) still returns GET_PRIVATE_INFO.
                case GEN_NICK:
                    /* Generate the nickname */
                    object = GEN_NICK_SETUP_STEPS[indexx];
                    break;

                case SERVER:
                    /* Add the server */
                    object = SERVER_SETUP_STEPS[indexx];
                    break;

                // ID and LAN share the eight-step ID list, which begins with CHECK_ID_FORMAT.
                case ID:
                case LAN:
                    object = ID_SETUP_STEPS[indexx];
                    break;

                // The IP list has six steps and checks the IP format before anything else.
                case IP:
                    object = IP_SETUP_STEPS[indexx];
                    break;

                case SHAKE:
                    object = SHAKE_SETUP_STEPS[indexx];
                    break;

                case GROUP:
                    object = GROUP_SETUP_STEPS[indexx];
                    break;

                // SYNC_TEMP has three steps, so indexx 3 already returns null.
                case SYNC_TEMP:
                    object = SYNC_TEMP_SETUP_STEPS[indexx];
                    break;

                // Any DeviceSetupType without a case lands here and returns null, just as an index
                // past the end does.
                default: break;

            }
        } catch (IndexOutOfBoundsException e) {
            // The trace is printed and the exception goes no further, leaving object null.
            e.printStackTrace();
        }

        // Depending on type and indexy, this is a DeviceSetupTag, an Integer, or null.
        return object;
    }





}
