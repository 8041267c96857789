/*
 * Holds string constants for action names and for the keys of the values sent with them, grouped
 * by feature: device cloud upgrade, device list, Google Home, no network, thumbnails, device name
 * and type, push switch and device password. The class is final and has only static constants, so
 * callers refer to the fields directly rather than creating or extending it.
 */
package com.lordara.connect.v3.helper;

/**
 * 管理action和extra常量
 */
public final class ActionManager {
    /**
     * 开始设备云升级action
     */
    public static final String ACTION_START_DEVICE_CLOUD = "action_start_device_cloud";
    /**
     * 开始设备云升级Deviceid
     */
    public static final String KEY_START_DEVICE_CLOUD_DEVICE_ID = "key_start_device_cloud_device_id";
    /**
     * 开始设备云升级DeviceChannel
     */
    public static final String KEY_START_DEVICE_CLOUD_DEVICE_CHANNEL = "key_start_device_cloud_device_channel";

    /**
     * 获取设备列表Action
     */
    public static final String ACTION_GET_DEVICE_LIST = "action_get_device_list";

    /**
     * google home action
     */
    public static final String ACTION_GET_GOOGLE_HOME = "action_get_google_home";

    /**
     * no network action
     */
    public static final String ACTION_NO_NETWORK = "action_no_network";

    /**
     * thumb action
     */
    public static final String ACTION_UPDATE_THUMB = "action_update_thumb";
    /**
     * thumb channel
     */
    public static final String KEY_UPDATE_THUMB_CHANNEL = "key_update_thumb_channel";
    /**
     * thumb path
     */
    public static final String KEY_UPDATE_THUMB_PATH = "key_update_thumb_path";
    /**
     * thumb paths
     */
    public static final String KEY_UPDATE_THUMB_PATHS = "key_update_thumb_paths";


    /**
     * device name action
     */
    public static final String ACTION_UPDATE_DEVICE_NAME = "action_update_device_name";
    /**
     * device name
     */
    public static final String KEY_UPDATE_DEVICE_NAME = "action_update_device_name";

    /**
     * device type
     */
    public static final String KEY_UPDATE_DEVICE_TYPE = "action_update_device_type";

    /**
     * push switch action
     */
    public static final String ACTION_UPDATE_PUSH_SWITCH = "action_update_push_switch";

    /**
     * push switch
     */
    public static final String KEY_UPDATE_PUSH_SWITCH = "key_update_push_switch";

    /**
     * Action for changing a device password; the device it applies to travels under
     * KEY_MODIFY_DEVICE_PWD_DEVICE_ID.
     */
    public static final String ACTION_MODIFY_DEVICE_PWD = "action_modify_device_pwd";

    /**
     * Key for the device id sent together with ACTION_MODIFY_DEVICE_PWD.
     */
    public static final String KEY_MODIFY_DEVICE_PWD_DEVICE_ID = "key_modify_device_pwd_device_id";
}
