package com.lordara.connect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name constants; each value is the app package name followed by the permission
     * suffix.
     */
    public static final class permission {
        /**
         * permission to be allowed to receive push notifications.
         */
        public static final String C2D_MESSAGE="com.lordara.connect.permission.C2D_MESSAGE";
    }
}
