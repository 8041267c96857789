/*
 * Routes media from the live connector and from a bound VideoManager into one JAGLDisplay, and
 * live audio into an optional AudioManager. The constructor registers the binder with the display
 * and calls reset, which puts it into the connector's listener fields; those fields are shared, so
 * the binder that called reset last receives live frames. bindVideo adds playback callbacks, and
 * onDrawFrame pulls the hardware-decoded texture on every frame. release clears the connector
 * fields only while this binder still holds them, and always clears the playback listeners.
 */
package com.lordara.connect.v3.helper;

import com.app.jagles.HWCodec.HWPlayer;
import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnGSenserDataListener;
import com.app.jagles.networkCallback.OnAudioDataComeListener;
import com.app.jagles.networkCallback.OnOSDTextureAvailableListener;
import com.app.jagles.networkCallback.OnTextureAvailableListener;
import com.dalvafen.JAGL.gles.GLSurfaceViewOrg;
import com.lordara.connect.v3.listener.OnPlayerPlayListener;
import com.lordara.connect.v3.manager.AudioManager;
import com.lordara.connect.v3.manager.VideoManager;
import com.lordara.connect.widget.JAGLDisplay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MediaBinder implements OnTextureAvailableListener, OnAudioDataComeListener, OnOSDTextureAvailableListener,
        OnGSenserDataListener, HWPlayer.OnPlayerChangedListener, GLSurfaceViewOrg.Renderer, HWPlayer.PresentAudioData, OnPlayerPlayListener {
    private JAGLDisplay mDisplay;
    private AudioManager mAudioManager;
    private VideoManager mVideoManager;
    /**
     * Passed with each hardware texture to loadExternalTexture, so it picks the display slot; it
     * is 0 until setScreenIndex is called.
     */
    private int mScrnIndex = 0;

    public MediaBinder(JAGLDisplay display) {
        mDisplay = display;
        display.setRendererStateListener(this);
        // Claims the live callbacks at once, so a new binder takes frames away from any earlier
        // one.
        reset();
    }

    /**
     * 绑定显示对象
     */
    public void reset() {
        //设置sensor数据回调监听
        JAConnector.getConnector().mOnGSensorDataListener = this;
        //设置回调监听
        JAConnector.setAudioFrameComeListener(this);
        // These are global slots on the connector, not per binder, so release must check who holds
        // them before clearing.
        JAConnector.getConnector().mOnTextureAvaibleListener = this;
        JAConnector.getConnector().mOnOSDTextureAvaibleListener = this;
    }

    /**
     * 解绑显示对象
     */
    public boolean release() {
        boolean isMine = false;
        // The OSD slot serves as the ownership mark: if another binder has called reset since, its
        // slots are left intact and false is returned.
        if (JAConnector.getConnector().mOnOSDTextureAvaibleListener == this) {
            isMine = true;
            //取消绑定实时数据回调监听
            JAConnector.getConnector().mOnOSDTextureAvaibleListener = null;
            JAConnector.getConnector().mOnTextureAvaibleListener = null;
            JAConnector.getConnector().mOnGSensorDataListener = null;
            JAConnector.setAudioFrameComeListener(null);
        }
        //回放回调监听清空
        if (null != mVideoManager) {
            mVideoManager.setOnTextureAvailableListener(null);
            mVideoManager.setOnPlayerChangedListener(null);
            mVideoManager.setOnAudioDataListener(null);
            mVideoManager.setOnGSensorDataListener(null);
        }
        return isMine;
    }

    /**
     * 绑定音频渲染监听
     */
    public void bindAudio(AudioManager audioManager) {
        // Only stored; OnAudioDataCome writes to it when it is non-null, and the display gets the
        // audio either way.
        mAudioManager = audioManager;
    }

    public void bindVideo(VideoManager videoManager) {
        mVideoManager = videoManager;
        // With null, the reference is dropped and nothing is registered; a manager bound earlier
        // keeps its listeners unless release ran first.
        if (null != mVideoManager) {
            mVideoManager.setOnTextureAvailableListener(this);
            mVideoManager.setOnPlayerChangedListener(this);
            mVideoManager.setOnAudioDataListener(this);
            mVideoManager.setOnGSensorDataListener(this);
        }
    }

    public void setScreenIndex(int index) {
        mScrnIndex = index;
    }

    @Override
    public void onPlayerPrepared(Runnable task) {
        // The task goes onto the display's event queue instead of running on the caller's thread.
        mDisplay.queueEvent(task);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i1) {

    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

    }

    @Override
    public boolean onDrawFrame(GL10 gl10) {
        if (null != mVideoManager) {
            // A returned id of 0 means no decoded frame is ready, so nothing is loaded this frame.
            int id = mVideoManager.drawHWPlay();
            if (0 != id) {
                mDisplay.loadExternalTexture(id, mVideoManager.getHWPlayWidth(), mVideoManager.getHWPlayHeight(), mScrnIndex);
            }
        }
        return false;
    }

    /**
     * 显示帧数据写入缓存
     */
    @Override
    public int OnOSDTextureAvailable(int width, int height, byte[] log, long picFormat, int encode, long timeSmp, int flag) {
        return mDisplay.writeOSDFrameBuffer(width, height, log, encode, timeSmp, flag);
    }

    @Override
    public void OnTextureAvailable(int width, int height, byte[] yuvData, long picFormat, int encode, int commonPlayer, int nWndNo, int chn, long timeSmp) {
        mDisplay.writeFrameBuffer(width, height, yuvData, picFormat, encode, commonPlayer, nWndNo, chn, timeSmp);
    }

    @Override
    public void OnGSensorData(long nTimeSamp, double omegaX, double omegaY, double omegaZ, int nIndex) {
        mDisplay.writeSensorData(nTimeSamp, omegaX, omegaY, omegaZ, nIndex);
    }

    @Override
    public int onProgressChanged(int state, int speed, long curProgress, long maxProgress, int param) {
        // Progress travels through the OSD buffer as an empty frame: width and height 0, no data,
        // curProgress in the timestamp slot and param as the flag; state, speed and maxProgress
        // are unused.
        return mDisplay.writeOSDFrameBuffer(0, 0, null, 0, curProgress, param);
    }

    @Override
    public void OnAudioDataCome(byte[] data, int sampleRate) {
        if (null != mAudioManager) {
            // data must be non-null, since its length is read here; the full array is written.
            mAudioManager.writeAudioBuffer(data, data.length, sampleRate);
        }
        /**音频帧数据写入缓存 */
        mDisplay.writeAudioFrameBuffer(data);
    }

    @Override
    public void OnAudioData(byte[] audioData) {
        //PCM 8000采样频率
        OnAudioDataCome(audioData, 8000);
    }
}
