package com.lordara.connect.v3.task.common;

/**
 * The ordinal is the first single digit of a state code, so order must stay fixed and stay under
 * ten constants.
 */
public enum DeviceSetupType {

    COMMON, MONOPOLY, BLUETOOTH, GATEWAY, TABLENVR,

    SERVER, ID, IP,LAN, GROUP, GEN_NICK,

    SHAKE, SYNC_TEMP, WIRED;

}
