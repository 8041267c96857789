// Stand-in for the maker's GL video view of the old play screens: an empty frame (no video comes from
// the stand-in device) that keeps the settings the screens give it.
package com.app.jagles.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.jagles.listener.GestureListener;

public class GLVideoDisplay extends FrameLayout {
    public GLVideoRender mRender = new GLVideoRender();
    public boolean isPlayAudio_;
    public String msg;
    private GestureListener mGestureListener;
    private int mSplit, mPages, mMode;
    private boolean mDoubleClick = true, mScroll = true, mNotSingle;

    public GLVideoDisplay(Context context) { super(context); }
    public GLVideoDisplay(Context context, AttributeSet attrs) { super(context, attrs); }

    public void SetGestureListener(GestureListener l) { mGestureListener = l; }
    public void EnableAudio(boolean enable) { isPlayAudio_ = enable; }
    public void PlayAudio() { isPlayAudio_ = true; }
    public void StopAudio() { isPlayAudio_ = false; }
    public void ShowVideoLoading(int index) { }
    public void HideVideoLoading(int index) { }
    public void SetSplit(int split) { mSplit = split; }
    public void SetAllPage(int pages) { mPages = pages; }
    public void SwitchPanoramaMode(int mode) { mMode = mode; }
    public void UpdateAspect(int width, int height) { }
    public void setDoDoubleClick(boolean enable) { mDoubleClick = enable; }
    public void setNotSingleState(boolean notSingle) { mNotSingle = notSingle; }
    public void setScrollEnable(boolean enable) { mScroll = enable; }
}
