/*
 * Enumerates four password setup modes, with no data or behaviour.
 */
package com.lordara.connect.v3.task.common;

public enum PasswordSetupType {

    NONE, USER_INPUT, FORCE_USER_INPUT, FORCE_RANDOM;

}
