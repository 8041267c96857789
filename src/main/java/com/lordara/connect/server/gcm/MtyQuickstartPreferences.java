/*
 * Declares two public string constants, a sent-token key and a registration-complete key, with no
 * behavior.
 */
package com.lordara.connect.server.gcm;

/**
 * GCM 偏好设置
 * 
 * 
 */
public class MtyQuickstartPreferences {

	public static final String SENT_TOKEN_TO_SERVER = "mtysentTokenToServer";
	public static final String REGISTRATION_COMPLETE = "mtyregistrationComplete";
}
