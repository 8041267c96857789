/*
 * Wraps a single TimeBar in a frame so it can be placed as one view. Every constructor creates the
 * bar, and each public method passes straight through to it.
 */
package com.app.jagles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class TaniumFrameView extends FrameLayout {
    private TimeBar mTimeBar;

    public TaniumFrameView(Context context) {
        super(context);
        init(context);
    }

    public TaniumFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaniumFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Added with the frame's default params, so the bar fills the frame. All three
        // constructors run init, so mTimeBar is set once the view is built.
        mTimeBar = new TimeBar(context);
        this.addView(mTimeBar);
    }

    public void reset() {
        mTimeBar.reset();
    }

    public void setCurrentTime(long time) {
        mTimeBar.setCurrentTime(time);
    }

    /**
     * The list is handed to the bar as given; how it is kept is up to TimeBar.
     */
    public void addFileInfoList(List<FileInfo> fileInfoList) {
        mTimeBar.addFileInfoList(fileInfoList);
    }

    public void setFileInfoColor(int color) {
        mTimeBar.setFileInfoColor(color);
    }

    public void setTimeBarCallback(TimeBar.TimePickedCallBack btc) {
        mTimeBar.setTimeBarCallback(btc);
    }

    public void setOnActionMoveCallback(TimeBar.OnActionMoveCallback callback) {
        mTimeBar.setOnActionMoveCallback(callback);
    }
}
