/*
 * Callback for a backup's progress: file name, state, progress and size.
 */
package com.app.jagles.networkCallback;

public interface OnVideoBackupListener {
    void onBackupCallback(String fileName, int state, int progress, long size);
}
