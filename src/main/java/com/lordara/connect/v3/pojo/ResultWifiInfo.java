package com.lordara.connect.v3.pojo;

import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;

/**
 * A device's answer once it has joined the Wi-Fi network sent to it.
 */
public class ResultWifiInfo extends MultiCastResponseInfo {
}
