package com.lordara.connect.pojo.cloud;

import android.text.TextUtils;

public class StsUpdateInfo {
    private String id;
    private int channel;
    private String date;
    /**
     * 300000 ms, which is five minutes; an int is enough and is widened to long in the comparison.
     */
    private static final int EXPIRED_TIME = 5 * 60 * 1000;
    /**
     * Set at construction, so a fresh instance counts as valid for its first five minutes.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    public StsUpdateInfo(String id, int channel, String date) {
        this.id = id;
        this.channel = channel;
        this.date = date;
    }

    // Valid only for the same id, channel and date, and within five minutes of the last update.
    // Another id, channel or date becomes the cached one and stays invalid until update() is called.
    public boolean isValid(String id, int channel, String date) {
        if (!TextUtils.equals(this.id, id) || this.channel != channel || !TextUtils.equals(this.date, date)) {
            this.id = id;
            this.channel = channel;
            this.date = date;
            lastUpdateTime = 0;
            return false;
        }
        return System.currentTimeMillis() - lastUpdateTime <= EXPIRED_TIME;
    }

    /**
     * Restarts the five-minute window from now.
     */
    public void update() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
