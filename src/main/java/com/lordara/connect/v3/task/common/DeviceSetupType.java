package com.lordara.connect.v3.task.common;

/**
 * The ordinal is the first single digit of a state code (base 36, so "a" for 10), so order must
 * stay fixed and stay under 36 constants.
 */
public enum DeviceSetupType {

    COMMON, MONOPOLY, BLUETOOTH, GATEWAY, TABLENVR,

    SERVER, ID, IP,LAN, GROUP, GEN_NICK,

    SHAKE, SYNC_TEMP, WIRED;

}
