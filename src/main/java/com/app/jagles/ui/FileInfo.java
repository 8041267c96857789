package com.app.jagles.ui;

/**
 * One recording on the time bar (times in ms).
 */
public class FileInfo {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
