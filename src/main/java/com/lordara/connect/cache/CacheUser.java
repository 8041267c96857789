/*
 * Persists login, token, device and notification settings for the user in one private
 * SharedPreferences file, behind a process-wide singleton. getInstance creates the single instance
 * with double-checked locking over a volatile field. The constructor opens the file from the
 * application context and keeps one Editor that every setter reuses. Each setter puts one value
 * and commits it synchronously, and each getter reads straight from the file with a fixed default.
 * The add type is the only value kept in memory, and it is never written to the file.
 */
package com.lordara.connect.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheUser {
    /**
     * Committed at once on the calling thread; getVideoQuality returns 1 until this is first
     * called.
     */
    public void setVideoQuality(int quality) {
        mEditor.putInt(KEY_VIDEO_QUALITY, quality);
        mEditor.commit();
    }


    /**
     * Plain holder for a string array; no method of the outer class reads or writes it.
     */
    public static class DeviceTimeZoneInfo {
        private String[] timeZoneInfo;

        public String[] getTimeZoneInfo() {
            return timeZoneInfo;
        }

        public void setTimeZoneInfo(String[] timeZoneInfo) {
            this.timeZoneInfo = timeZoneInfo;
        }
    }

    /**
     * Kinds of device an add flow can target; held only in memory through currentAddType.
     */
    public enum ADD_TYPE {
        IPC,
        DOORBELL,
        Gateway
    }

    private static final String TAG = "CacheUser";

    /**
     * One Editor shared by every setter and created once in the constructor; each setter commits
     * right after its put instead of batching changes.
     */
    private SharedPreferences.Editor mEditor;
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_NONCE = "nonce";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_MD5_PASSWORD = "md5_password";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_GUIDE_LEVEL = "guide_level";

    private static final String KEY_VIDEO_QUALITY =  "KEY_VIDEO_QUALITY";

    public void setGuideLevel(int level) {
        mEditor.putInt(KEY_GUIDE_LEVEL, level);
        mEditor.commit();
    }

    /**
     * Returns 0 when no level has been stored yet.
     */
    public int getGuideLevel() {
        return mSPF.getInt(KEY_GUIDE_LEVEL, 0);
    }

    public int getVideoQuality(){
        return  mSPF.getInt(KEY_VIDEO_QUALITY, 1);
    }

    /**
     * Returns false until setFromUserLogout has stored a value.
     */
    public boolean getFromUserLogout() {
        return mSPF.getBoolean(KEY_LOGOUT, false);
    }

    public void setFromUserLogout(boolean isLogout){
        mEditor.putBoolean(KEY_LOGOUT, isLogout);
        mEditor.commit();
    }

    public static final String KEY_EXPIRE_IN = "expire_in";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TEMP_ACCESS_TOKEN = "temp_access_token";
    private static final String KEY_MOBILE_NOTIFICATION = "KEY_MOBILE_NOTIFICATION";
    private static final String KEY_LOGOUT = "KEY_LOGOUT";
    public static final String GCM_TOKEN = "gcm_token";
    public  static final String GCM_SERVICE_TOKEN = "GCM_SERVICE_TOKEN";

    public static final String DEVICE_TIME_ZONE_INFO = "DEVICE_TIME_ZONE_INFO";
    public static final String KEY_PHONE_ID = "phone_id";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_TEMP_DEVICE = "temp_device";
    public static final String KEY_NOC_ONE_DATA_USER = "noc_one_data_one";

    public static final String KEY_AWS_TOKEN_ID = "aws_token_id";
    public static final String KEY_AWS_TOKEN_ACCESS = "aws_token_access";
    public static final String KEY_AWS_TOKEN_REFRESH = "aws_token_refresh";


    private static final String USER_INFO = "user_info";
    private Context mContext;
    private SharedPreferences mSPF;
    /**
     * Not persisted: a fresh instance, as after the process restarts, starts at IPC again.
     */
    private ADD_TYPE currentAddType = ADD_TYPE.IPC;
    private static final int DEFAULT_INT = -1;
    private static final String DEFAULT_STRING = "";
    private static final boolean DEFAULT_BOOLEAN = false;
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile CacheUser mCacheUser;

    private CacheUser(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        mContext = context.getApplicationContext();
        mSPF = mContext.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        mEditor = mSPF.edit();
    }

    /**
     * The first caller's context opens the file, and later calls ignore their argument. If two
     * threads arrive while the field is null, the lock plus the second null check lets only one of
     * them construct the instance.
     */
    public static CacheUser getInstance(Context context) {
        if (mCacheUser == null) {
            synchronized (CacheUser.class) {
                if (mCacheUser == null) {
                    mCacheUser = new CacheUser(context);
                }
            }
        }

        return mCacheUser;
    }

    /**
     * Writes empty strings instead of removing keys, and only for user name, access token and
     * phone id. Password, the other tokens, device ids and all other keys keep their values. A
     * blanked key reads the same as one never stored, since the getters default to an empty
     * string.
     */
    public void clear() {
        //对这些键值对进行清空，避免残余值的残留
        mEditor.putString(KEY_USER_NAME, "");
        mEditor.putString(KEY_ACCESS_TOKEN, "");
        mEditor.putString(KEY_PHONE_ID, "");
        mEditor.commit();
    }

    /**
     * Like every string getter here, returns an empty string when the key was never stored.
     */
    public String getRequestId() {
        return mSPF.getString(KEY_REQUEST_ID, DEFAULT_STRING);
    }

    public void setRequestId(String requestId) {
        mEditor.putString(KEY_REQUEST_ID, requestId);
        mEditor.commit();
    }

    public String getNonce() {
        return mSPF.getString(KEY_NONCE, DEFAULT_STRING);
    }

    public void setNonce(String nonce) {
        mEditor.putString(KEY_NONCE, nonce);
        mEditor.commit();
    }

    public String getUserName() {
        return mSPF.getString(KEY_USER_NAME, DEFAULT_STRING);
    }

    public void setUserName(String phone) {
        mEditor.putString(KEY_USER_NAME, phone);
        mEditor.commit();
    }

    public String getPassword() {
        return mSPF.getString(KEY_PASSWORD, DEFAULT_STRING);
    }

    public void setPassword(String password) {
        mEditor.putString(KEY_PASSWORD, password);
        mEditor.commit();
    }

    public String getMD5Password() {
        return mSPF.getString(KEY_MD5_PASSWORD, DEFAULT_STRING);
    }

    public void setMD5Password(String password) {
        mEditor.putString(KEY_MD5_PASSWORD, password);
        mEditor.commit();
    }

    public String getToken() {
        return mSPF.getString(KEY_TOKEN, DEFAULT_STRING);
    }

    public void setToken(String token) {
        mEditor.putString(KEY_TOKEN, token);
        mEditor.commit();
    }

    public void setExpireIn(long expire) {
        mEditor.putLong(KEY_EXPIRE_IN, expire);
        mEditor.commit();
    }

    /**
     * Returns 0 when no expiry has been stored.
     */
    public long getExpireIn() {
        return mSPF.getLong(KEY_EXPIRE_IN, 0);
    }


    public void setAccesstoken(String accesstoken) {
        mEditor.putString(KEY_ACCESS_TOKEN, accesstoken);
        mEditor.commit();
    }

    public String getAccesstoken() {
        return mSPF.getString(KEY_ACCESS_TOKEN, DEFAULT_STRING);
    }

    /**
     * Kept under its own key, so clear leaves it untouched while blanking the regular access
     * token.
     */
    public void setTempAccesstoken(String accesstoken) {
        mEditor.putString(KEY_TEMP_ACCESS_TOKEN, accesstoken);
        mEditor.commit();
    }

    public String getTempAccesstoken() {
        return mSPF.getString(KEY_TEMP_ACCESS_TOKEN, DEFAULT_STRING);
    }

    public void setMobileNotify(boolean isNotify) {
        mEditor.putBoolean(KEY_MOBILE_NOTIFICATION, isNotify);
        mEditor.commit();
    }

    public boolean getMobileNotify() {
        return mSPF.getBoolean(KEY_MOBILE_NOTIFICATION, DEFAULT_BOOLEAN);
    }



    public void setGCMToken(String token) {
        mEditor.putString(GCM_TOKEN, token);
        mEditor.commit();
    }

    public String getGCMToken() {
        return mSPF.getString(GCM_TOKEN, DEFAULT_STRING);
    }


    /**
     * Reads GCM_SERVICE_TOKEN as a boolean, separate from the GCM token string itself; false when
     * never set.
     */
    public boolean getFirstGCMToken() {
        return mSPF.getBoolean(GCM_SERVICE_TOKEN, DEFAULT_BOOLEAN);
    }


    public void setFirstGCMToken(boolean b) {
        mEditor.putBoolean(GCM_SERVICE_TOKEN , b);
        mEditor.commit();
    }


    public String getDeviceId() {
        return mSPF.getString(KEY_DEVICE_ID, DEFAULT_STRING);
    }

    public void setDeviceId(String deviceId) {
        mEditor.putString(KEY_DEVICE_ID, deviceId);
        mEditor.commit();
    }

    public void setDeviceTimeZoneInfo(String deviceTimeZoneInfo) {
        mEditor.putString(DEVICE_TIME_ZONE_INFO, deviceTimeZoneInfo);
        mEditor.commit();
    }

    public String getDeviceTimeZoneInfo() {
        return mSPF.getString(DEVICE_TIME_ZONE_INFO, DEFAULT_STRING);
    }

    public void setTempDevice(String deviceId) {
        mEditor.putString(KEY_TEMP_DEVICE, deviceId);
        mEditor.commit();
    }

    public String getTempDevice() {
        return mSPF.getString(KEY_TEMP_DEVICE, DEFAULT_STRING);
    }

    public void setPhoneId(String phoneId) {
        mEditor.putString(KEY_PHONE_ID, phoneId);
        mEditor.commit();
    }

    public String getPhoneId() {
        return mSPF.getString(KEY_PHONE_ID, DEFAULT_STRING);
    }

    public String getNOCOneDataUser() {
        return mSPF.getString(KEY_NOC_ONE_DATA_USER, DEFAULT_STRING);

    }

    public void setNOCOneDataUser(String noc) {
        mEditor.putString(KEY_NOC_ONE_DATA_USER, noc);
        mEditor.commit();
    }

    /*
    == Amazon data
     */
    /**
     * 保存 AWS token
     *
     * @param idToken
     */
    public void setAWSIdToken(String idToken) {
        mEditor.putString(KEY_AWS_TOKEN_ID, idToken);
        mEditor.commit();
    }

    public String getAWSIdToken() {
        return mSPF.getString(KEY_AWS_TOKEN_ID, DEFAULT_STRING);
    }

    public void setAWSAccessToken(String accessToken) {
        mEditor.putString(KEY_AWS_TOKEN_ACCESS, accessToken);
        mEditor.commit();
    }

    public String getAWSAccessToken(String accessToken) {
        return mSPF.getString(KEY_AWS_TOKEN_ACCESS, DEFAULT_STRING);
    }

    public void setAWSRefreshToken(String refreshToken) {
        mEditor.putString(KEY_AWS_TOKEN_REFRESH, refreshToken);
        mEditor.commit();
    }

    public String getAWSRefreshToken() {
        return mSPF.getString(KEY_AWS_TOKEN_REFRESH, DEFAULT_STRING);
    }


    /**
     * Returns the in-memory value, which is IPC until setCurrentAddType changes it.
     */
    public ADD_TYPE getCurrentAddType() {
        return currentAddType;
    }

    public void setCurrentAddType(ADD_TYPE currentAddType) {
        this.currentAddType = currentAddType;
    }
}
