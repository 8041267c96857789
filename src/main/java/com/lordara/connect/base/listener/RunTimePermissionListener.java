/*
 * Callback for runtime permission results: request code, permissions and matching grant results.
 */
package com.lordara.connect.base.listener;

public interface RunTimePermissionListener {
	void onRunTimePermission(int requestCode, String[] permissions, int[] grantResults);
}
