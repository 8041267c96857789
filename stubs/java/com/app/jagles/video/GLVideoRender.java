// Stand-in for the maker's native video renderer and file player of the old play screens: no video is
// decoded or drawn; calls are accepted and answer neutral values.
package com.app.jagles.video;

import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.ConnectStatusListener;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;

public class GLVideoRender {
    public GLVideoSurfaceCreateListener mGLVideoSurfaceCreateListener;
    public ConnectStatusListener mConnectStatusListener;
    public VoiceHelper mVoiceHelper = VoiceHelper.create();
    public long mParametricManager;
    public boolean isSave;

    public static long GetNativeMediaPlayer(Object owner) { return 0; }
    public static void SetNativeMediaPlayerAudioEnabled(long player, boolean enable) { }
    public static boolean NativeMediaPlayerDownload(long player, String source, String destination) { return false; }
    public static void StopNativeMediaPlayerDownload(long player) { }
    public static boolean PlayFileViaNativeMediaPlayer(long player, String path) { return false; }
    public static void OperationNativeMediaPlayer(long player, int operation) { }

    public void setConnectStateListener(ConnectStatusListener l) { mConnectStatusListener = l; }
    public void setConnectCtxs(long[] ctxs) { }
    public void DirectDestroy() { }
    public void ShowVideoLoading(int index) { }
    public void HideVideoLoading(int index) { }
    public void SetBorderColor(int color) { }
    public void disableHardWareDecoder() { }
    public void CaptureImage(String path) { }
    public void setCaptureImgByMonitor(boolean enable, String path) { }
    public void SetSelectedByIndex(long manager, int index) { }
    public void ResetPosition(long manager, boolean animate, int index) { }
    public void TransformObject(long manager, float[] scale, int type, boolean animate, int index) { }
}
