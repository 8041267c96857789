package com.lordara.connect.vrcam.pojo;

/**
 * Answer of the WeChat sign-in calls.
 */
public class WeChatInfo {
}
