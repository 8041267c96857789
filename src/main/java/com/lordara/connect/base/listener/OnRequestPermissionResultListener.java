/*
 * Callback receiving a permission request's code, permission names and grant results.
 */
package com.lordara.connect.base.listener;

public interface OnRequestPermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
