/*
 * Turns the outcome of a setup step into a one-character status code and back. Each nested enum
 * lists the outcomes for one kind of step, with a display string that toString returns. getCode
 * turns a constant into a character: a letter from REPLACE_CODE for COMMON, the decimal ordinal
 * for the rest. getState reads the first character of such a code and, chosen by the
 * DeviceSetupTag, stores the matching constant in a field of a TaskErrorInfo. Codes are
 * positional, so reordering or inserting constants changes what codes already produced mean.
 */
package com.lordara.connect.v3.task.control;

import android.text.TextUtils;

import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.pojo.TaskErrorInfo;

/**
 * Task status helper, Get the status code and assign to it the enumeration variable
 *
 */

public class TaskStateHelper {

    /** Characters used to encode COMMON states */
    private static final char[] REPLACE_CODE = {'a', 'b', 'c', 'd'};


    /**
     * Common status
     */
    public enum COMMON {

        /** Default state */
        DEFAULT("\u9ed8\u8ba4"),

        /** Step skipped */
        SKIP("\u8df3\u8fc7"),

        NO_NETWORK("\u65e0\u7f51\u7edc"),
        /**
         * COMMON has three constants, so getCode maps them to 'a', 'b' and 'c'.
         */
        ;

        private String name;
        COMMON(String name) {
            this.name = name;
        }

        /**
         * Falls back to the constant's own name when the display string is null or empty.
         */
        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }
    }


    /** Wifi status */
    public enum WIFI {

        /**
         * WIFI's ten constants take digits 0 to 9, the most a one-character code can carry. An
         * eleventh would get ordinal 10, which getCode writes as two characters while getState
         * reads only the first.
         */
        DISABLED("WIFI\u672a\u6253\u5f00"),

        CONFIG_FAILED("\u5199WIFI\u914d\u7f6e\u5931\u8d25"),

        /** Enable failed, can't continue */
        ENABLE_FAILED("\u4f7f\u80fd\u5931\u8d25"),

        INVOKE_FAILED("\u8c03\u7528\u5931\u8d25"),

        OTHER_WIFI("\u8fde\u63a5\u5176\u5b83WIFI"),

        CONNECTED("\u5df2\u8fde\u63a5"),

        POSSIBLY_CONNECTED("\u53ef\u80fd\u5df2\u8fde\u63a5"),

        TRANSPORT_FAILED("\u5f3a\u5236\u901a\u9053\u5931\u8d25"),

        OTHER_FREQ("\u5176\u5b83\u9891\u9053"),

        DEVICE_AP("\u8fde\u63a5\u8bbe\u5907\u70ed\u70b9"),
        ;





        private String name;

        WIFI(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }
    }

    /** Search status */
    public enum SEARCH {
        /**
         * Digits follow declaration order: FAILED is "0", NOT_FOUND "3", FOUND "4".
         */
        FAILED("\u83b7\u53d6\u5217\u8868\u5931\u8d25"),
        ERROR("\u83b7\u53d6\u5217\u8868\u9519\u8bef"),
        NONE_LIST("\u83b7\u53d6\u5217\u8868\u4e3a\u7a7a"),

        /** Not found */
        NOT_FOUND("\u627e\u4e0d\u5230\u8bbe\u5907"),

        /** Found */
        FOUND("\u627e\u5230\u8bbe\u5907"),

        /**
         * Shares its display string with NOT_TARGET, so only the ordinal (5 against 6) tells the
         * two apart.
         */
        OTHER_RESULT("\u975e\u76ee\u6807\u8bbe\u5907"),

        /** Non-target device */
        NOT_TARGET("\u975e\u76ee\u6807\u8bbe\u5907"),

        ;

        private String name;

        SEARCH(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }
    }

    /** Connect state */
    public enum CONNECT {
        /**
         * CONNECT codes run from NO_RESPONSE "0" to CONNECTED "5". getState with CONNECT_DEVICE_2
         * and "4" yields AUTH_FAILED.
         */
        NO_RESPONSE("\u65e0\u56de\u590d"),

        FAILED("\u8fde\u63a5\u5931\u8d25"),

        CLOSED("\u8fde\u63a5\u5173\u95ed"),

        TIMEOUT("\u8fde\u63a5\u8d85\u65f6"),

        /** Password error */
        AUTH_FAILED("\u5bc6\u7801\u9519\u8bef"),

        CONNECTED("\u5df2\u8fde\u63a5"),
        ;

        private String name;

        CONNECT(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }

    }

    /** Vcon command */
    public enum VCON {
        /**
         * Decoded for GET_DEVICE_SETUP_INFO, SET_TIMEZONE_FOR_DEVICE and
         * GENERATE_DEVICE_DETAIL_INFO; "3" decodes to GOT.
         */
        NO_RESPONSE("\u65e0\u56de\u590d"),

        FAILED("\u83b7\u53d6\u5931\u8d25"),

        /** Password error */
        AUTH_FAILED("\u5bc6\u7801\u9519\u8bef"),

        GOT("\u5df2\u83b7\u53d6"),

        ;

        private String name;

        VCON(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }

    }

    /** Bluetooth status */
    public enum BLUETOOTH {
        /**
         * Decoded for CONNECT_BLUETOOTH and SEND_WIFI_INFO_TO_DEVICE_BY_BT; nine constants, digits
         * 0 to 8.
         */
        DISABLED("\u672a\u6253\u5f00"),

        CONNECTED("\u5df2\u8fde\u63a5"),

        INTERRUPT("\u8fde\u63a5\u4e2d\u65ad"),

        SERVICES_NOT_FOUND("\u672a\u53d1\u73b0\u670d\u52a1"),

        SERVICES_FOUND("\u53d1\u73b0\u670d\u52a1"),

        SEND_FAILED("\u53d1\u9001\u5931\u8d25"),

        NO_RESPONSE("\u65e0\u56de\u590d"),

        RECEIVE_ERROR("\u63a5\u6536\u6570\u636e\u9519\u8bef"),

        RECEIVED("\u6536\u5230\u56de\u590d"),
        ;

        private String name;

        BLUETOOTH(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }
    }

    /** Server status */
    public enum SEVER {

        /**
         * No tag in getState's switch decodes into this enum, though getCode still encodes its
         * constants as "0" to "3".
         */
        REQUEST_FAILED("\u8bf7\u6c42\u5931\u8d25"),

        REQUEST_ERROR("\u8bf7\u6c42\u9519\u8bef"),

        REQUEST_OK_BUT_NONE("\u8bf7\u6c42\u6210\u529f\u5185\u5bb9\u4e3a\u7a7a"),

        REQUEST_OK_BUT_GOT("\u8bf7\u6c42\u6210\u529f\u6709\u5185\u5bb9"),

        ;

        private String name;

        SEVER(String name) {
            this.name = name;
        }

        public String toString() {
            if (TextUtils.isEmpty(name))
                return super.toString();
            return name;
        }

    }

    /**
     * Examples: null is treated as COMMON.DEFAULT and gives "a", COMMON.SKIP gives "b", and
     * WIFI.CONNECTED (ordinal 5) gives "5". The code does not record which enum it came from;
     * getState recovers that from the tag.
     */
    public static String getCode(Enum em) {
        if (em == null) {
            em = COMMON.DEFAULT;
        }
        String code;

        // Letters keep COMMON codes apart from the digits of the other enums, so getState can
        // recognise them under any tag.
        if (em instanceof COMMON) {
            code = "" + REPLACE_CODE[em.ordinal()];
        } else {
            code = "" + em.ordinal();
        }

        return code;
    }



    /**
     * Which setter receives the decoded constant depends on tag; tags outside the switch leave
     * taskErrorInfo unchanged. Examples: (SEARCH_DEVICE_1, "b") sets the search code to
     * COMMON.SKIP, and (CONNECT_USER_WIFI, "5") sets the wifi code to WIFI.CONNECTED.
     */
    public static void getState(DeviceSetupTag tag, String code, TaskErrorInfo taskErrorInfo) {
        try {

            /** First digit */
            int degitC, degitD;
            Enum start = null;

            // Only the first character is read and later ones are ignored. A null or empty code
            // throws here and ends in the catch.
            degitC = code.charAt(0);

            /** If the first digit encodes a common state */
            if ((degitC >= REPLACE_CODE[0]) && (degitC <= REPLACE_CODE[REPLACE_CODE.length - 1])) {
                // Letters index COMMON by their distance from 'a', so 'b' gives SKIP.
                start = COMMON.values()[degitC - REPLACE_CODE[0]];
            }
            // For a digit character this gives its value ('4' becomes 4). For a letter the value
            // goes unused, because start is already set.
            degitD = degitC - '0';
            switch (tag) {
                case CONNECT_DEVICE_AP:
                case WAIT_FOR_CONNECT_WIFI_AUTO:
                case CONNECT_USER_WIFI:
                    // A COMMON constant wins over the tag's own enum; otherwise the digit indexes
                    // the tag's enum.
                    taskErrorInfo.setWifiCode(start == null ? WIFI.values()[degitD] : start);
                    break;
                case GET_DEVICE_LIST:
                case SEARCH_DEVICE_1:
                case SEARCH_DEVICE_2:
                case SEARCH_DEVICE_ON_SERVER:
                    taskErrorInfo.setSearchCode(start == null ? SEARCH.values()[degitD] : start);
                    break;
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    taskErrorInfo.setConnectCode(start == null ? CONNECT.values()[degitD] : start);
                    break;
                case GET_DEVICE_SETUP_INFO:
                case SET_TIMEZONE_FOR_DEVICE:
                case GENERATE_DEVICE_DETAIL_INFO:
                    taskErrorInfo.setVconCode(start == null ? VCON.values()[degitD] : start);
                    break;
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                case CONNECT_BLUETOOTH:
                    taskErrorInfo.setBluetoothCode(start == null ? BLUETOOTH.values()[degitD] : start);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // A null tag, code or taskErrorInfo, or a digit past an enum's last ordinal, ends
            // here. The caller gets no signal beyond taskErrorInfo staying as it was.
            e.printStackTrace();
        }
    }

}
