/*
 * Holds two integer codes for GCM alert types, one named notification and one named doorbell.
 */
package com.lordara.connect.server.gcm;

/**
 * GCM消息参数定义
 * 
 * 
 */
public class GCMParameter {
    public static final int ALERT_TYPE_NOTIFICATION = 1;
    public static final int ALERT_TYPE_DOORBELL = 5;
}
