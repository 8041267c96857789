package com.lordara.connect.pojo.device;

import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;

/**
 * A gateway's answer to the LAN search.
 */
public class SearchGatewayInfo extends MultiCastResponseInfo {
}
