package com.lordara.connect.v3.pojo;

import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;

/**
 * A device's answer to the random-number request of the Wi-Fi setup.
 */
public class DeviceRandomInfo extends MultiCastResponseInfo {
}
