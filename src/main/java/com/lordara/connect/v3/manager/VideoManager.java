/*
 * Drives two playback paths: a native media player reached through static GLVideoRender calls with
 * a long handle, and a lazily built HWPlayer. The public Do/On callback methods pass their data to
 * whichever listeners are set, adding the channel number to the progress, OSD and fisheye events.
 * setAudioEnabled, download and playFile fetch a fresh handle first; stop, pause, resume and
 * stopDownload do nothing while the handle is 0. HWPlayer listeners may be set before the player
 * exists and are applied when it is created.
 */
package com.lordara.connect.v3.manager;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.listener.OnGSenserDataListener;
import com.app.jagles.networkCallback.OnTextureAvailableListener;
import com.app.jagles.video.GLVideoRender;
import com.lordara.connect.v3.listener.OnPlayerPlayListener;

public class VideoManager {

    /**
     * Defaults to 0; listeners receive it so events from several players can be told apart.
     */
    private int mPlayChannel = 0;

    public VideoManager() {

    }

    /**
     * 多路播放时用于标记播放通道
     *
     * @param channel 播放通道 (one 0, two 1，three 2，four 3)
     */
    public VideoManager(int channel) {
        mPlayChannel = channel;
    }

    static {
        // Runs once at class load, before any instance can call GLVideoRender; if a library is
        // missing, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("avutil");
        System.loadLibrary("swresample");
        System.loadLibrary("swscale");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("IOTCAPIs");
        System.loadLibrary("RDTAPIs");
        System.loadLibrary("jnnat");
        System.loadLibrary("JAVideo");
    }

    private OnPlayerPlayListener mOnPlayerPlayListener;
    private OnTextureAvailableListener mOnTextureAvailableListener;
    private OnFrameOSDListener mOnFrameOSDListener;
    private OnGSenserDataListener mOnGSensorDataListener;

    public void setOnPlayerPlayListener(OnPlayerPlayListener l) {
        mOnPlayerPlayListener = l;
    }

    public void setOnTextureAvailableListener(OnTextureAvailableListener l) {
        mOnTextureAvailableListener = l;
    }

    public void setOnFrameOSDListener(OnFrameOSDListener l) {
        mOnFrameOSDListener = l;
    }

    public void setOnGSensorDataListener(OnGSenserDataListener l) {
        mOnGSensorDataListener = l;
    }

    private void initNativePlayer() {
        // Passes this instance to the native call and overwrites any earlier handle, so each start
        // method works on the handle fetched just before it.
        mPlayerHandle = GLVideoRender.GetNativeMediaPlayer(this);
    }

    public void setAudioEnabled(boolean enable) {
        initNativePlayer();
        GLVideoRender.SetNativeMediaPlayerAudioEnabled(mPlayerHandle, enable);
    }

    public boolean download(String sourcePath, String destinationPath) {
        initNativePlayer();
        return GLVideoRender.NativeMediaPlayerDownload(mPlayerHandle, sourcePath, destinationPath);
    }

    public void stopDownload() {
        // Skipped while the handle is 0, that is, before any start method or after release.
        if (mPlayerHandle != 0) {
            GLVideoRender.StopNativeMediaPlayerDownload(mPlayerHandle);
        }
    }

    public boolean playFile(String filepath) {
        initNativePlayer();
        return GLVideoRender.PlayFileViaNativeMediaPlayer(mPlayerHandle, filepath);
    }

    public void stopPlay() {
        // The operation codes for this handle are 0 stop, 1 pause, 2 resume and -1 release.
        if (mPlayerHandle != 0) {
            // 0: stop
            GLVideoRender.OperationNativeMediaPlayer(
                    mPlayerHandle, 0);
        }
    }

    public void pausePlay() {
        if (mPlayerHandle != 0) {
            // 1: pause
            GLVideoRender.OperationNativeMediaPlayer(
                    mPlayerHandle, 1);
        }
    }

    public void resumePlay() {
        if (mPlayerHandle != 0) {
            // 2: resume
            GLVideoRender.OperationNativeMediaPlayer(
                    mPlayerHandle, 2);
        }
    }

    public void release() {
        // Only the play and texture listeners are cleared here; the OSD and G-sensor listeners
        // stay set.
        mOnPlayerPlayListener = null;
        mOnTextureAvailableListener = null;
        // -1: release
        GLVideoRender.OperationNativeMediaPlayer(mPlayerHandle, -1);
        // Zeroing the handle makes later stop, pause and resume calls no-ops until a start method
        // fetches a new handle.
        mPlayerHandle = 0;
        // Detaches the HWPlayer callbacks but keeps the HWPlayer object itself.
        releaseHWPlayer();
    }

    //==============================================================================================
    //                                      --- TextureCallback ---
    //==============================================================================================
    public void DoTextureAvaible(int width, int height, byte[] data, long timestamp,
                                 int r, int g, int b, int format, long dataLen) {
        // Forwards every argument unchanged; the frame is dropped when no listener is set.
        if (mOnTextureAvailableListener != null) {
            mOnTextureAvailableListener.OnTextureAvailable(width, height, data, timestamp,
                    r, g, b, format, dataLen);
        }
    }

    //==============================================================================================
    //                                      --- FrameOSDCallback ---
    //==============================================================================================

    public void OnPlayfileProgress(int totaltime, int currenttime, long user_data, long u64_user_data) {
        if (mOnPlayerPlayListener != null) {
            // The listener returns a timestamp, or -1 to skip the OSD update. For example, a
            // return of 5 on channel 2 leads to onOOBFrameOSD(5, 0, 0, 2).
            int timeStamp = mOnPlayerPlayListener.onProgressChanged(totaltime, currenttime, user_data,
                    u64_user_data, mPlayChannel);
            if (timeStamp != -1 && mOnFrameOSDListener != null) {
                mOnFrameOSDListener.onOOBFrameOSD(timeStamp, 0, 0, mPlayChannel);
            }
        }
    }

    public void OnFishParamAvailable(float centerX, float centerY, float radius, float angleOfViewH,
                                     float angleOfViewV,
                                     float angleOfRotationH, byte[] data, int length, int width,
                                     int height) {
        // Passes the fisheye lens values on, with the channel as the last argument.
        if (mOnFrameOSDListener != null) {
            mOnFrameOSDListener.onFishParam(centerX, centerY, radius, angleOfViewH, angleOfViewV,
                    angleOfRotationH, data, length, width, mPlayChannel);
        }
    }

    public void OnOOBFrameAvailable(int id, int multicast, int timestamp) {
        // Passes id and multicast on, with 0 and the channel as the last two arguments.
        if (mOnFrameOSDListener != null) {
            mOnFrameOSDListener.onOOBFrameOSD(id, multicast, 0, mPlayChannel);
        }
    }

    //==============================================================================================
    //                                      --- GSensorCallback ---
    //==============================================================================================

    public void OnGSensorData(long timeStamp, double x, double y, double z, int sample) {
        // Unlike the other callbacks, no channel number is added here.
        if (mOnGSensorDataListener != null) {
            mOnGSensorDataListener.OnGSensorData(timeStamp, x, y, z, sample);
        }
    }

    //==============================================================================================
    //                                          --- HWPlayer ---
    //==============================================================================================
    private HWPlayer mHWPlayer;
    /**
     * Holds the native player handle; 0 means there is none to operate on.
     */
    private long mPlayerHandle;

    // 用于存储预设置的监听
    private HWPlayer.OnPlayerChangedListener mOnPlayerChangedListener;
    // 用于存储预设置的音频回调
    private HWPlayer.PresentAudioData mOnAudioDataListener;

    public void setOnPlayerChangedListener(HWPlayer.OnPlayerChangedListener listener) {
        // Applied now if the player exists and stored either way, so initHWPlayer can attach it to
        // a player created later.
        if (mHWPlayer != null) {
            mHWPlayer.setOnPlayerChangedListener(listener);
        }
        mOnPlayerChangedListener = listener;
    }

    public void setOnAudioDataListener(HWPlayer.PresentAudioData listener) {
        if (mHWPlayer != null) {
            mHWPlayer.SetPresetnAudioCallback(listener);
        }
        mOnAudioDataListener = listener;
    }

    private void releaseHWPlayer() {
        // Clearing the stored listeners keeps a later initHWPlayer from attaching them again.
        mOnPlayerChangedListener = null;
        mOnAudioDataListener = null;
        if (mHWPlayer != null) {
            mHWPlayer.setOnPlayerChangedListener(null);
            mHWPlayer.SetPresetnAudioCallback(null);
        }
    }

    private void initHWPlayer() {
        if (mHWPlayer == null) {
            // Created once, with a null argument, and then given any listeners stored before it
            // existed.
            mHWPlayer = new HWPlayer(null);
            mHWPlayer.setOnPlayerChangedListener(mOnPlayerChangedListener);
            mHWPlayer.SetPresetnAudioCallback(mOnAudioDataListener);
        }
    }

    public boolean isHWPlaying() {
        // False before the first playFileViaHW call, because no player exists yet.
        return mHWPlayer != null && mHWPlayer.mIsPlaying;
    }

    public void playFileViaHW(String file) {
        initHWPlayer();
        // initHWPlayer guarantees mHWPlayer is non-null here.
        mHWPlayer.PlayFile(file);
    }

    public void stopHWPlay() {
        if (isHWPlaying()) mHWPlayer.Stop();
    }

    public void pauseHWPlay() {
        if (isHWPlaying()) mHWPlayer.Pause();
    }

    public boolean resumeHWPlay() {
        // Returns true only if the player was playing and Continue was called.
        if (isHWPlaying()) {
            mHWPlayer.Continue();
            return true;
        }
        return false;
    }

    // 绘制播放内容，并且返回相应的纹理id 用于执行额外的操作
    public int drawHWPlay() {
        // Returns 0 when nothing is playing; otherwise the surface image is refreshed only if
        // GetUpdateSurface reports true, then the frame is drawn and the offscreen texture id is
        // returned.
        if (!isHWPlaying()) return 0;
        if (mHWPlayer.GetUpdateSurface()) mHWPlayer.UpdateSurfaceImage();
        mHWPlayer.Draw(false);
        return mHWPlayer.mOffscreenTexture;
    }

    public int getHWPlayWidth() {
        // Reports 0 until a player has been created.
        return mHWPlayer != null ? mHWPlayer.mWidth : 0;
    }

    public int getHWPlayHeight() {
        return mHWPlayer != null ? mHWPlayer.mHeight : 0;
    }
}
