/*
 * A lazily created singleton that holds at most one TaskScanLanDevice. Each searchDevice releases
 * the previous task before building a new one, so a second search replaces the first and only the
 * newest listener is wired up. stopSearch asks the current task to stop but keeps it; release also
 * drops it.
 */
package com.lordara.connect.manager;

import android.content.Context;

import com.lordara.connect.listener.OnTaskCompletedListener;
import com.lordara.connect.task.TaskScanLanDevice;

/**
 * One LAN search at a time (task/TaskScanLanDevice): the IDs found within SEARCH_TIMEOUT go to the
 * listener.
 */
public class SearchDeviceManager {

    /**
     * Passed unchanged to every new TaskScanLanDevice.
     */
    private static final int SEARCH_TIMEOUT = 5000;
    private static SearchDeviceManager sInstance;
    private TaskScanLanDevice mTask;

    public static synchronized SearchDeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new SearchDeviceManager();
        }
        return sInstance;
    }

    public void searchDevice(Context context, OnTaskCompletedListener listener) {
        release();
        // The application context keeps the task from holding on to the calling activity.
        mTask = new TaskScanLanDevice(context.getApplicationContext(), SEARCH_TIMEOUT);
        mTask.setSearchCompletedCallback(listener);
        mTask.startScanLanDevice();
    }

    public void stopSearch() {
        if (mTask != null) {
            // Stops but keeps the task; searchDevice or release frees it later.
            mTask.requestStop();
        }
    }

    public void release() {
        if (mTask != null) {
            mTask.release();
            mTask = null;
        }
    }
}
