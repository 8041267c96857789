/*
 * Holds arrays of Android permission names that are asked for together: one array for external
 * storage and one for location.
 */
package com.lordara.connect.base;

import android.Manifest;

/**
 * Permission groups requested together.
 */
public class PermissionManager {

    public static final String[] PERMISSION_SD_WRITE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
}
