/*
 * Static facade over one shared GLVideoConnect held in a static field. Every method forwards to
 * that instance, so initialize() must run before anything else, or the first call throws a
 * NullPointerException. The connect overloads first turn an address into a context string with
 * GetConnect and pass that context on. Later calls identify the device by ID plus a tag or index.
 * Listener setters mostly assign the connector's public fields directly, so each call replaces the
 * previous listener. The boolean methods return true unconditionally, so they never report
 * failure.
 */
package com.app.jagles.helper.connect;

import android.util.Log;
import android.view.Surface;

import com.app.jagles.listener.OnChannelNumberCallback;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.listener.OnTutkSearchCallback;
import com.app.jagles.networkCallback.OnAudioDataComeListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.video.GLVideoConnect;

public class JAConnector {

    private static final String TAG = "JAConnector";
    /**
     * Null until initialize() assigns it, and every other method dereferences it.
     */
    private static GLVideoConnect mConnector = null;

    public static void initialize() {
        // Calling this again just reassigns whatever getInstance returns.
        mConnector = GLVideoConnect.getInstance();
    }

    public static GLVideoConnect getConnector() {
        return mConnector;
    }

    /**
     * The context returned by GetConnect is passed on, not strIP itself. ctType is passed last,
     * after port.
     */
    public static boolean connect(String strIP, String strUsername, String strPsd, int port, int ctType) {
        String ctx = mConnector.GetConnect(strIP);
        mConnector.Connect(ctx, strUsername, strPsd, port, ctType);
        return true;
    }

    /**
     * Argument order differs from the five-argument overload: antiLevel is passed to Connect
     * before port. Swapping them would silently send the wrong values.
     */
    public static boolean connect(String strIP, String strUsername, String strPsd, int port, int antiLevel, int videoStreamType) {
        String ctx = mConnector.GetConnect(strIP);
        Log.d(TAG, "connect: ----->" + strIP + "\t" + strUsername);
        mConnector.Connect(ctx, strUsername, strPsd, antiLevel, port, videoStreamType);
        return true;
    }


    /**
     * The device ID is passed through unchanged as DisConnect's identifier, and the result is
     * always true.
     */
    public static boolean disconnect(String strDeviceId, int tag) {
        Log.d(TAG, "disconnect: ------>" + strDeviceId + "\t" + tag);
        String mIP = strDeviceId;
        mConnector.DisConnect(mIP, tag);
        return true;
    }

    public static void openDevice(String strDeviceId, int tag, int screenWidth, int screenHeight) {
        mConnector.OpenChannel(strDeviceId, tag, screenWidth, screenHeight);
    }

    public static void closeDevice(String strDeviceId, int tag, int screenWidth, int videoStreamType) {
        Log.d(TAG, "closeDevice: ---->" + strDeviceId + "\t" + tag + "\t" + screenWidth + "\t" + videoStreamType);
        mConnector.CloseChannel(strDeviceId, tag, screenWidth, videoStreamType);
    }

    public static void startPlayback(String strDeviceId, int tag, int screenWidth, int screenHeight) {
        mConnector.StartPlayback(strDeviceId, tag, screenWidth, screenHeight);
    }

    /**
     * Same as the four-argument overload plus a stream type, passed last.
     */
    public static void startPlayback(String strDeviceId, int tag, int screenWidth, int screenHeight, int videoStreamType) {
        mConnector.StartPlayback(strDeviceId, tag, screenWidth, screenHeight, videoStreamType);
    }

    public static void stopPlayback(String strDeviceId, int tag, int videoStreamType) {
        mConnector.StopPlayback(strDeviceId, tag, videoStreamType);
    }

    public static void pausePlayback(String strDeviceId, int tag, int videoStreamType) {
        mConnector.PausePlayback(strDeviceId, tag, videoStreamType);
    }

    /**
     * Resuming maps onto ResumePlayback, and the arguments are kept in the same order.
     */
    public static void continuePlayback(String strDeviceId, int tag, int videoStreamType) {
        mConnector.ResumePlayback(strDeviceId, tag, videoStreamType);
    }

    public static void playAudioIndex(String strDeviceId, int tag) {
        mConnector.PlayAudioIndex(strDeviceId, tag);
    }

    public static long[] getAllConnectCtx(String mCurrentPlayDevice) {
        return mConnector.GetAllConnectCtx(mCurrentPlayDevice);
    }

    public static void startRecordByIndex(String strDeviceId, String strSavePath, int tag) {
        // getConnector() returns the same static field, so this matches a direct mConnector call.
        getConnector().StartRecord(strDeviceId, strSavePath, tag);
    }

    public static void stopRecordByIndex(String strDeviceId, int tag) {
        getConnector().StopRecord(strDeviceId, tag);
    }

    public static void captureImageByIndex(String strSavePath, String strDeviceId, int index, int captureType) {
        // The save path comes first here, whereas the recording methods take the device ID first.
        mConnector.CaptureImage(strSavePath, strDeviceId, index, captureType);
    }

    public static void setCaptureImageListener(OnCaptureImageListener mOnCaptureImageListener) {
        mConnector.mOnCaptureImageListener = mOnCaptureImageListener;
    }

    public static boolean sendData(String strDeviceId, String sendText, int tag) {
        // getBytes() uses the platform default charset, UTF-8 on Android, and the length passed is
        // a byte count, not a character count. For example, "é" is one character but two bytes. A
        // null sendText throws before anything is sent.
        mConnector.SendData(strDeviceId, sendText.getBytes(), sendText.getBytes().length, tag);
        return true;
    }

    public static void searchRecordTimes(String strDeviceId, int day, int type, int type1, int type2) {
        // Logs the search parameters before forwarding them unchanged.
        Log.d(TAG, "searchRecordTimes: ------>\t" + strDeviceId + "\t" + day + "\t" + type + "\t" + type1 + "\t" + type2);
        mConnector.SearchRec(strDeviceId, day, type, type1, type2);
    }

    public static void searchRecByPage(String strDeviceId, int channel, int recType, int timeZone,
        String date, boolean isAudioRec, int maxFileNums, int offsetDay, int reqID) {
        // Forwards all nine parameters in the same order. reqID is handed through untouched.
        mConnector.SearchRecByPage(strDeviceId, channel, recType, timeZone, date, isAudioRec, maxFileNums, offsetDay, reqID);
    }

    public static void searchRecordDateTimes(String strDeviceId, int day, int type, int type1, int type2) {
        mConnector.SearchRecDate(strDeviceId, day, type, type1, type2);
    }

    public static void setOnTutkSearchCallback(OnTutkSearchCallback mOnTutkSearchCallback) {
        mConnector.setOnTutkSearchCallback(mOnTutkSearchCallback);
    }

    public static void searchTutkDevice(int broadCastPort, int nTime) {
        mConnector.SearchTutkDevice(broadCastPort, nTime);
    }

    public static void stopSearchTutkDevice() {
        mConnector.StopSearchTutkDevice();
    }

    public static void startBackupFrame(String deviceId, int beginTime, int endTime, int videoStreamType, int type_1, int type_2, String fileName) {
        // The time bounds are ints, and fileName is passed last.
        mConnector.StartBackupFrame(deviceId, beginTime, endTime, videoStreamType, type_1, type_2, fileName);
    }

    public static void stopBackupFrame(String deviceId, int type_1, int video_stream_type) {
        mConnector.StopBackupFrame(deviceId, type_1, video_stream_type);
    }

    public static void getRecordItemThumb(String deviceId, int startTime, int endTime, int channelNumber,
        int actionId, String fileName, int recType, int maxPicNum) {
        Log.d(TAG, "getRecordItemThumb: ----->\t" + deviceId + "\tstartTime:" + startTime + "\tendTime:" + endTime);
        // Logs the device and time range before forwarding all eight arguments in order.
        mConnector.getRecordItemThumb(deviceId, startTime, endTime, channelNumber, actionId, fileName, recType, maxPicNum);
    }

    public static void getFaceList(String deviceId, int channelNumber, String name, int action) {
        mConnector.getFaceList(deviceId, channelNumber, name, action);
    }

    public static void getFaceImage(String deviceId, int type_1, String faceName, int action, int index) {
        mConnector.getFaceImage(deviceId, type_1, faceName, action, index);
    }

    public static void bindSurface(String deviceId, boolean video_stream_type, Surface surface, int index) {
        // The boolean is forwarded as it stands, along with the surface to bind.
        mConnector.bindSurface(deviceId, video_stream_type, surface, index);
    }

    public static void getChannelNumber(String deviceId, int index) {
        mConnector.getChannelNumber(deviceId, index);
    }

    public static void setSearchTutkDeviceListener(OnSearchRecDataListener mOnSearchRecDataListener) {
        // Writes the same field as setSearchRecordListener, so whichever of the two is called last
        // wins.
        mConnector.mOnSearchRecDataListener = mOnSearchRecDataListener;
    }

    public static void setGetChannelNumberListener(OnChannelNumberCallback mOnChannelNumberCallback) {
        mConnector.mOnChannelNumberCallback = mOnChannelNumberCallback;
    }

    public static void setSearchRecordListener(OnSearchRecDataListener mOnSearchRecDataListener) {
        mConnector.mOnSearchRecDataListener = mOnSearchRecDataListener;
    }

    public static OnSearchRecDataListener getSearchRecordListener() {
        // Returns whatever listener was set last, or null if none has been set.
        return mConnector.mOnSearchRecDataListener;
    }

    public static void setFrameComeListener(OnFrameOSDListener mOnFrameOSDListener) {
        // Goes through a setter method rather than direct field assignment, unlike most other
        // listener setters here.
        mConnector.setOnFrameOSDListener(mOnFrameOSDListener);
    }

    public static void setPlaybackFrameComeListener(OnPlaybackUpdateTimeListener mOnPlaybackUpdateTimeListener) {
        mConnector.mOnPlaybackUpdateTimeListener = mOnPlaybackUpdateTimeListener;
    }

    public static void setAudioFrameComeListener(OnAudioDataComeListener mOnAudioDataComeListener) {
        mConnector.mOnAudioDataComeListener = mOnAudioDataComeListener;
    }

    public static void setTimezone(String strDeviceId, int zone, int enableDst) {
        // Forwards the zone and DST flag unchanged to Set_TimeZone.
        mConnector.Set_TimeZone(strDeviceId, zone, enableDst);
    }
}
