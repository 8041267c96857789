// Stand-in for the maker's play manager of the old play screens: passes connects, record searches and
// playback calls to the stand-in connector; the stand-in sends no stream, so fps and speed are 0.
package com.app.jagles.video;

import com.app.jagles.networkCallback.OnSearchRecDataListener;

public class Manager {
    private static Manager sInstance;
    private final GLVideoConnect mConnect = GLVideoConnect.getInstance();
    private GLVideoDisplay mDisplay;

    public static synchronized Manager getInstance(GLVideoDisplay display) {
        if (sInstance == null) {
            sInstance = new Manager();
        }
        sInstance.mDisplay = display;
        return sInstance;
    }

    public void connect(Object tag, String deviceId, String password, int index) {
        mConnect.Connect(mConnect.GetConnect(String.valueOf(tag)), deviceId, password, index);
    }

    public void setOnSearchRecDataListener(OnSearchRecDataListener l) { mConnect.mOnSearchRecDataListener = l; }
    public void searchRec(String tag, int start, int end, int channel, int index) { mConnect.SearchRec(tag, start, end, channel, index); }
    public void openVideo(String tag, int stream, int channel, int index) { mConnect.OpenChannel(tag, stream, channel, index); }
    public void openVideo(String tag, int stream, int channel, int index, boolean audio) { mConnect.OpenChannel(tag, stream, channel, index); }
    public void closeVideo(String tag, int stream, int channel, int index) { mConnect.CloseChannel(tag, stream, channel, index); }
    public void startPlayback(String tag, int time, int channel, int index) { mConnect.StartPlayback(tag, 0, channel, time, index); }
    public void stopPlayback(String tag, int channel, int index) { mConnect.StopPlayback(tag, channel, index); }
    public void startRecord(String tag, String path, int index) { mConnect.StartRecord(tag, path, index); }
    public void stopRecord(String tag, int index) { mConnect.StopRecord(tag, index); }
    public void enableRecordAudio(String tag, int enable, int index) { mConnect.EnableRecordAudio(tag, enable, index); }
    public void playAudioIndex(String tag, int index) { mConnect.PlayAudioIndex(tag, index); }
    public void enableAudio(boolean enable) { if (mDisplay != null) mDisplay.EnableAudio(enable); }
    public void stopAudio() { if (mDisplay != null) mDisplay.StopAudio(); }
    public void startRecordScreen(String path) { }
    public void stopRecordScreen() { }
    public int getFps(String tag, int index) { return 0; }
    public int getAllNetWorkSpeed(String tag) { return 0; }
}
