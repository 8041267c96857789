// Stand-in for the maker's hardware MP4 file player (MediaCodec into a GL texture): plays nothing; a
// file never starts, so no texture (0) and no size are reported.
package com.app.jagles.HWCodec;

public class HWPlayer {
    public interface OnPlayerChangedListener {
        void onPlayerPrepared(Runnable task);
    }

    public interface PresentAudioData {
        void OnAudioData(byte[] audioData);
    }

    public boolean mIsPlaying;
    public int mOffscreenTexture;
    public int mWidth;
    public int mHeight;

    public HWPlayer(Object surface) { }

    public void setOnPlayerChangedListener(OnPlayerChangedListener l) { }
    public void SetPresetnAudioCallback(PresentAudioData l) { }
    public void PlayFile(String path) { mIsPlaying = false; }
    public void Pause() { }
    public void Continue() { }
    public void Stop() { mIsPlaying = false; }
    public boolean GetUpdateSurface() { return false; }
    public void UpdateSurfaceImage() { }
    public void Draw(boolean flip) { }
}
