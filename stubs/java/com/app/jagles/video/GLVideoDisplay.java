// Stand-in for the maker's GL video view of the old play screens: an empty frame (no video comes from
// the stand-in device).
package com.app.jagles.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.jagles.listener.GestureListener;

public class GLVideoDisplay extends FrameLayout {
    public GLVideoRender mRender = new GLVideoRender();
    public boolean isPlayAudio_;
    public String msg;

    public GLVideoDisplay(Context context, AttributeSet attrs) { super(context, attrs); }

    public void SetGestureListener(GestureListener l) { }
    public void EnableAudio(boolean enable) { isPlayAudio_ = enable; }
    public void PlayAudio() { isPlayAudio_ = true; }
    public void StopAudio() { isPlayAudio_ = false; }
    public void ShowVideoLoading(int index) { }
    public void HideVideoLoading(int index) { }
    public void SetSplit(int split) { }
    public void SetAllPage(int pages) { }
    public void SwitchPanoramaMode(int mode) { }
    public void UpdateAspect(int width, int height) { }
    public void setDoDoubleClick(boolean enable) { }
    public void setNotSingleState(boolean notSingle) { }
    public void setScrollEnable(boolean enable) { }
}
