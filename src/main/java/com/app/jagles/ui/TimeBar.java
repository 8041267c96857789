/*
 * Keeps one current time in mCurrentTime, and everything is placed relative to it. onDraw maps
 * each FileInfo's start and end into x positions inside the window and marks the centre. A drag
 * shifts mCurrentTime by the dragged fraction of the window, redraws, and reports the window and
 * time to the move callback. Lifting the finger reports the same values to the pick callback. Bars
 * accumulate across addFileInfoList calls until reset clears them.
 */
package com.app.jagles.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal time line centred on the current time (two hours across the view), with the
 * recordings drawn as bars. Dragging moves the time; lifting picks it.
 */
public class TimeBar extends View {
    /**
     * 7,200,000 ms, so the window runs from the current time minus 3,600,000 ms to the current
     * time plus 3,600,000 ms.
     */
    private static final long SPAN_MS = 2 * 60 * 60 * 1000L;

    public interface TimePickedCallBack {
        void onTimePickedCallback(long startTime, long endTime, long currentTime);
    }

    public interface OnActionMoveCallback {
        void onActionMove(long startTime, long endTime, long currentTime);
    }

    private final List<FileInfo> mFileInfos = new ArrayList<>();
    private final Paint mFilePaint = new Paint();
    private final Paint mLinePaint = new Paint();
    /**
     * The time under the centre line; it starts at the moment of construction.
     */
    private long mCurrentTime = System.currentTimeMillis();
    /**
     * X of the previous touch event, so each move shifts time only by the distance since the last
     * event.
     */
    private float mLastX;
    private TimePickedCallBack mTimePickedCallBack;
    private OnActionMoveCallback mOnActionMoveCallback;

    public TimeBar(Context context) {
        this(context, null);
    }

    public TimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFilePaint.setColor(Color.BLUE);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(2);
    }

    public void setTimeBarCallback(TimePickedCallBack callBack) {
        mTimePickedCallBack = callBack;
    }

    public void setOnActionMoveCallback(OnActionMoveCallback callback) {
        mOnActionMoveCallback = callback;
    }

    /**
     * Appends to the bars already shown; call reset first to replace them rather than add.
     */
    public void addFileInfoList(List<FileInfo> fileInfoList) {
        mFileInfos.addAll(fileInfoList);
        invalidate();
    }

    public void setFileInfoColor(int color) {
        mFilePaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the centre line to this time without firing either callback.
     */
    public void setCurrentTime(long time) {
        mCurrentTime = time;
        invalidate();
    }

    /**
     * Empties the bars and re-centres on the clock time.
     */
    public void reset() {
        mFileInfos.clear();
        mCurrentTime = System.currentTimeMillis();
        invalidate();
    }

    private long startTime() {
        // Left edge of the window: the current time minus half the span.
        return mCurrentTime - SPAN_MS / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Before layout the width is 0 and every position would collapse to 0, so nothing is drawn
        // then.
        if (w == 0) {
            return;
        }
        long start = startTime();
        for (FileInfo info : mFileInfos) {
            // Example with w = 720: a recording that starts 30 min before the current time gives
            // (3,600,000 - 1,800,000) * 720 / 7,200,000 = 180 px.
            float l = (info.getStartTime() - start) * w / (float) SPAN_MS;
            float r = (info.getEndTime() - start) * w / (float) SPAN_MS;
            // Only bars that overlap the view are drawn, clipped to its edges and filled over the
            // middle third of the height.
            if (r > 0 && l < w) {
                canvas.drawRect(Math.max(l, 0), h / 3f, Math.min(r, w), h * 2 / 3f, mFilePaint);
            }
        }
        // The centre line marks mCurrentTime, since startTime() is exactly half a span before it.
        canvas.drawLine(w / 2f, 0, w / 2f, h, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the view receive the following move and up
                // events.
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0) {
                    // Dragging right moves time back. On a 720 px view, 72 px to the right
                    // subtracts 72 * 7,200,000 / 720 = 720,000 ms (12 min). The width check avoids
                    // dividing by zero.
                    mCurrentTime -= (long) ((event.getX() - mLastX) * SPAN_MS / getWidth());
                }
                // Updated even when the width is 0, so the next move starts from here.
                mLastX = event.getX();
                invalidate();
                if (mOnActionMoveCallback != null) {
                    mOnActionMoveCallback.onActionMove(startTime(), startTime() + SPAN_MS, mCurrentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTimePickedCallBack != null) {
                    // Lifting does not move time; it only reports the final window and centre
                    // time.
                    mTimePickedCallBack.onTimePickedCallback(startTime(), startTime() + SPAN_MS, mCurrentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
