package com.lordara.connect.vrcam.pojo.message;

/**
 * Answer of the alert message list call.
 */
public class AlertMessageList {
}
