/*
 * Stores per-device settings in a private SharedPreferences file named "device_info" followed by
 * the given uuid, so each uuid gets its own file. The one-argument constructor uses plain
 * "device_info". Each setter writes through a fresh Editor and calls apply, which returns before
 * the disk write finishes, and each getter supplies a fixed default. Thumbnail entries are keyed
 * per device id inside that file.
 */
package com.lordara.connect.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCache {

    private static final String DEVICE_INFO = "device_info";

    private static final String KEY_JUST_ADD = "just_add";

    private static final String KEY_MODEL = "model";
    private static final String KEY_DAYLIGHTTIME = "daylighttime";

    private static final String KEY_TIMEZONE = "timezone";//时区

    private static final String KEY_THUMB_FACE = "thumb_face";
    private static final String KEY_THUMB_FLAG = "thumb_flag";

    private SharedPreferences mSP;

    public DeviceCache(Context context) {
        this(context, "");
    }

    /**
     * The file name is plain concatenation: uuid "A1" opens "device_infoA1", and a null uuid would
     * open "device_infonull".
     */
    public DeviceCache(Context context, String uuid) {
        mSP = context.getSharedPreferences(DEVICE_INFO + uuid, Context.MODE_PRIVATE);
    }

    public String getJustAddDevice() {
        return mSP.getString(KEY_JUST_ADD, null);
    }

    public void putJustAddDevice(String deviceId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_JUST_ADD, deviceId);
        editor.apply();
    }


    public void setTimezone(int timeZone) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_TIMEZONE, timeZone);
        editor.apply();
    }

    //时区默认800
    public int getTimezone() {
        return mSP.getInt(KEY_TIMEZONE, 800);
    }

    public void setModel(String model) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_MODEL, model);
        editor.apply();
    }

    public String getModel() {
        return mSP.getString(KEY_MODEL, null);
    }

    public void setDaylightTime(int daylightTime) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_DAYLIGHTTIME, daylightTime);
        editor.apply();
    }

    public int getDaylightTime() {
        return mSP.getInt(KEY_DAYLIGHTTIME, 0);
    }

    /**
     * The key is the prefix plus the device id, so did "cam7" reads "thumb_facecam7"; returns 0
     * when unset.
     */
    public int getThumbFaceId(String did) {
        return mSP.getInt(KEY_THUMB_FACE + did, 0);
    }

    public void setThumbFaceId(String did, int faceId) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_THUMB_FACE + did, faceId);
        editor.apply();
    }

    public boolean getThumbRequestFlag(String did) {
        return mSP.getBoolean(KEY_THUMB_FLAG + did, false);
    }

    /**
     * Only ever stores true; this class has no method that clears the flag again.
     */
    public void markThumbRequestFlag(String did) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_THUMB_FLAG + did, true);
        editor.apply();
    }

}
