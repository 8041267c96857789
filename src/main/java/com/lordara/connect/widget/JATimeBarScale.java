/*
 * Draws a horizontally scrolling time ruler: ticks labelled by hour around a red center cursor
 * that marks mCurrentTime, with colored rectangles behind them for time ranges given as lists of
 * TimeBarInfo. onMeasure derives the scale (pixels per minute and second, seconds per pixel) from
 * the view width and a zoom exponent. onDraw paints the blocks, then the ticks, then the cursor,
 * and onTouchEvent turns a horizontal drag into a new mCurrentTime using that same scale. The zoom
 * methods double or halve those scale fields, and a registered listener hears each time change
 * made by dragging. Block lists and their colors are set together and must stay index-aligned.
 */
package com.lordara.connect.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lordara.connect.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class JATimeBarScale extends View {

    private static final String TAG = "JATimeBarScale";
    private Paint mPaintLines;
    private int mLineColor;

    private Paint mPaintText;

    /**
     * X of the cursor, half the measured width; ticks are placed relative to it.
     */
    private float mCurrentLineX;

    /**
     * Pixels per minute at the current zoom; one hour tick is 60 of these.
     */
    private float mMinWidth;
    /**
     * Pixels per second, always mMinWidth / 60.
     */
    private float mSecWidth;
    /**
     * Milliseconds, shifted by the local zone offset and always formatted in GMT, so the ruler
     * labels read as local clock time.
     */
    private long mCurrentTime;
    private SimpleDateFormat mSDF;
    private ValueAnimator mValueAnimator;

    private float mDownX;
    private long mDownTime;
    private float mTouchOffset;

    /**
     * Blocks
     */
    private Paint mPaintBlockLines;
    private Paint mPaintBlockLinesTypeOne;
    /**
     * One inner list per color; the entry at index i is painted with mTimeBarBlockColorIds[i].
     */
    private List<List<TimeBarInfo>> mTimeBarBlockList;
    private int[] mTimeBarBlockColorIds; //must be the same size of mTimeBarBlockList

    private float mPxTime; //seconds per pixel

    /**
     * Half-width and height in pixels of the two cursor triangles.
     */
    private int mTriTempHeight = 10;
    private OnTimeBarScrollingListener mScrollingListener;
    /**
     * Zoom exponent: the base scale is multiplied by 2 to this power, and it is kept within
     * -MAX_SCALE_MOM..MAX_SCALE_MOM.
     */
    private int mCurrentScaleMom;
    private static final int MAX_SCALE_MOM = 2;
    /**
     * True while a drag is moving, and until the release timer finishes.
     */
    public boolean isMove;

    public JATimeBarScale(Context context) {
        super(context);
        init(context, null);
    }

    public JATimeBarScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JATimeBarScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mCurrentScaleMom = 0;

        mPaintLines = new Paint();
        mPaintLines.setColor(Color.GRAY);
        mPaintLines.setStrokeWidth(2f);
        mPaintLines.setAntiAlias(true);

        mPaintText = new Paint();
        mPaintText.setColor(Color.GRAY);
        mPaintText.setStrokeWidth(1);
        mPaintText.setAntiAlias(true);


        //block
        mPaintBlockLines = new Paint();
        mPaintBlockLines.setStrokeWidth(2f);
        mPaintBlockLines.setAntiAlias(true);


        mPaintBlockLinesTypeOne = new Paint();
        mPaintBlockLinesTypeOne.setAntiAlias(true);
        mPaintBlockLinesTypeOne.setStrokeWidth(2f);


        // Adding the offset and formatting in GMT below makes the formatted fields show local
        // clock time, daylight saving included.
        mCurrentTime = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());

        mSDF = new SimpleDateFormat("HH:mm:ss");
        mSDF.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Stays null when the view is built in code, and then optColor and optDimensionSize return
        // their defaults.
        TypedArray typedArray = null;
        if (attributeSet != null) {
            typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JATimeBarScale);
        }

        // styleable indices: 2 text color, 3 text size, 1 line color, 0 block color
        mPaintText.setColor(optColor(typedArray, 2, Color.GRAY));
        mPaintText.setTextSize(optDimensionSize(typedArray, 3, 25));
        mLineColor = optColor(typedArray, 1, Color.GRAY);
        mPaintLines.setColor(mLineColor);
        mPaintBlockLines.setColor(optColor(typedArray, 0, Color.parseColor("#9098FB98")));
        if (typedArray != null) {
            typedArray.recycle();
        }


        //Animator
        mValueAnimator = ValueAnimator.ofInt(5);
        mValueAnimator.setDuration(2000);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isMove = false;
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        drawBlock(canvas); //blocks
        drawLines(canvas); // lines
        drawCenterLines(canvas); // center line
    }

    private void drawBlock(Canvas canvas) {
        if (mTimeBarBlockColorIds == null || mTimeBarBlockList == null) {
            return;
        }
        for (int loop = 0; loop < mTimeBarBlockList.size(); loop++) {
            mPaintBlockLines.setColor(mTimeBarBlockColorIds[loop]);
            drawBlockLines(canvas, mTimeBarBlockList.get(loop), mPaintBlockLines);
        }

    }

    private void drawLines(Canvas canvas) {
        // Reads hour, minute and second from the GMT-formatted string, which gives the local clock
        // fields of mCurrentTime.
        String currentTimeStr = mSDF.format(new Date(mCurrentTime));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.d(TAG, "drawLines: ------>" + format.format(new Date(mCurrentTime)));

        String[] times = currentTimeStr.split(":");
        int hour = Integer.parseInt(times[0]);
        int minute = Integer.parseInt(times[1]);
        int second = Integer.parseInt(times[2]);

        float lineHeight = getMeasuredHeight() * 0.95f;
        Rect rect = new Rect();
        // Label widths are measured from a five-character sample so each label can be centered on
        // its tick and raised half a text height above the tick top.
        mPaintText.getTextBounds("00:00", 0, 5, rect);
        int deltaWidth = rect.width() / 2;
        int deltaHeight = rect.height() / 2;


        // draw others line
        mPaintLines.setColor(mLineColor); // line color

        // Finds the X of the next full hour to the right of the cursor. With a width of 1080
        // (mSecWidth 0.1) at 10:15:30, it is (45*60 - 30) * 0.1 = 267 px right of center, and
        // currentHour is 11.
        float startLeftCoordinate = mCurrentLineX + ((60 - minute) * 60 - second) * mSecWidth;
        int currentHour = hour + 1;

        //drawRightCoordinate
        float rightCoordinate = startLeftCoordinate;
        int hourTime = currentHour;
        int indexer = 0;
        do {
            // Ticks are 12 minutes apart, so every fifth one falls on an hour: it starts higher
            // (65% of the height) and gets a label, while the rest start at 80%.
            if (indexer % 5 == 0) {
                canvas.drawLine(rightCoordinate, getMeasuredHeight() * 0.65f, rightCoordinate, lineHeight, mPaintLines);
                int dayHour = hourTime % 24;
                String amOrPm;
                // Turns the 0..23 hour into a 12-hour label: 13 gives "01 PM", 12 gives "12 PM"
                // and 0 gives "12 AM".
                if (dayHour > 12) {
                    amOrPm = String.format("%02d PM", dayHour % 12);
                } else if (dayHour == 12) {
                    amOrPm = String.format("%02d PM", 12);
                } else {
                    amOrPm = String.format("%02d AM", dayHour == 0 ? 12 : dayHour);
                }
                canvas.drawText(amOrPm, rightCoordinate - deltaWidth, getMeasuredHeight() * 0.65f - deltaHeight, mPaintText);
                hourTime++;
            } else {
                canvas.drawLine(rightCoordinate, getMeasuredHeight() * 0.8f, rightCoordinate, lineHeight, mPaintLines);
            }
            rightCoordinate += (mMinWidth * 12);
            indexer++;
        } while (rightCoordinate <= getMeasuredWidth() + 1);



//       draw left scroll view left lines
        int leftIndexer = 0;
        do {
            if (leftIndexer % 5 == 0) {
                canvas.drawLine(startLeftCoordinate, getMeasuredHeight() * 0.65f, startLeftCoordinate, lineHeight, mPaintLines);
                // Adding 24 keeps the modulo non-negative once currentHour drops below zero, so -1
                // becomes 23 ("11 PM").
                int dayHour = (currentHour + 24) % 24;
                String amOrPm;
                if (dayHour > 12) {
                    amOrPm = String.format("%02d PM", dayHour % 12);
                } else if (dayHour == 12) {
                    amOrPm = String.format("%02d PM", 12);
                } else {
                    amOrPm = String.format("%02d AM", dayHour == 0 ? 12 : dayHour);
                }
                canvas.drawText(amOrPm, startLeftCoordinate - deltaWidth, getMeasuredHeight() * 0.65f - deltaHeight, mPaintText);
                currentHour--;
            } else {
                canvas.drawLine(startLeftCoordinate, getMeasuredHeight() * 0.8f, startLeftCoordinate, lineHeight, mPaintLines);
            }
            startLeftCoordinate -= (mMinWidth * 12);
            leftIndexer++;
        } while (startLeftCoordinate >= -1);


        canvas.drawLine(0, getMeasuredHeight() * 0.95f, getMeasuredWidth(), getMeasuredHeight() * 0.95f, mPaintLines);
    }

    private void drawBlockLines(Canvas canvas, List<TimeBarInfo> timeBarInfos, Paint paint) {
        // The time range shown on screen, in milliseconds. With a width of 1080 and mPxTime 10,
        // half the width less one pixel is 539 px, which is 5390 s, so minTime = mCurrentTime -
        // 5,390,000. X values below are (time - minTime) converted to seconds and multiplied by
        // mSecWidth.
        long minTime = mCurrentTime - (Math.round((getMeasuredWidth() / 2 - 1) * mPxTime) * 1000);
        long maxTime = mCurrentTime + (Math.round((getMeasuredWidth() / 2 + 1) * mPxTime) * 1000);

        // Iterates over a copy of the caller's list instead of the list itself.
        List<TimeBarInfo> timeBarInfos1 = new CopyOnWriteArrayList<>();
        timeBarInfos1.addAll(timeBarInfos);

        for (TimeBarInfo timeBarInfo : timeBarInfos1) {
            // Skips ranges that lie entirely outside the visible window.
            if (timeBarInfo.getEndTime() < minTime || timeBarInfo.getStartTime() > maxTime) {
                continue;
            }

            // A range that spans the whole window fills the full width, and the break stops the
            // remaining entries of this list from being drawn.
            if (timeBarInfo.getStartTime() <= minTime && timeBarInfo.getEndTime() >= maxTime) {
                drawBlockLinesHelper(canvas, -1, getMeasuredWidth(), paint);
                break;
            } else if (timeBarInfo.getStartTime() < minTime && timeBarInfo.getEndTime() < maxTime) {
                float deltaX = ((timeBarInfo.getEndTime() - minTime) / 1000f) * mSecWidth;
                drawBlockLinesHelper(canvas, -1, deltaX, paint);
            } else if (timeBarInfo.getStartTime() > minTime && timeBarInfo.getEndTime() > maxTime) {
                float deltaX = ((timeBarInfo.getStartTime() - minTime) / 1000) * mSecWidth;
                drawBlockLinesHelper(canvas, deltaX, getMeasuredWidth() + 1, paint);
            } else if (timeBarInfo.getStartTime() > minTime && timeBarInfo.getEndTime() < maxTime) {
                float startDeltaX = (timeBarInfo.getStartTime() - minTime) / 1000f;
                float endDeltaX = (timeBarInfo.getEndTime() - minTime) / 1000f;
                drawBlockLinesHelper(canvas, startDeltaX * mSecWidth, endDeltaX * mSecWidth, paint);
            }
        }
    }

    /**
     * Fills from the top down to the 95% baseline, and extends one pixel past endX so even a
     * zero-length range stays visible.
     */
    private void drawBlockLinesHelper(Canvas canvas, float startX, float endX, Paint paint) {
        Log.d(TAG, "drawBlockLinesHelper: ---->" + startX + "----" + endX);
        float startY = 0;
        float stopY = getMeasuredHeight() * 0.95f;
        canvas.drawRect(startX, startY, endX + 1, stopY, paint);
    }

    private void drawCenterLines(Canvas canvas) {
        mPaintLines.setColor(Color.RED);

        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        float centerViewWidth = viewWidth / 2f;

        canvas.drawLine(centerViewWidth, 0, centerViewWidth, viewHeight, mPaintLines);

        // Closed triangles, 2 * mTriTempHeight wide: one points down from the top edge and one
        // points up from the bottom edge, both centered on the cursor line.
        Path svp = new Path();
        svp.moveTo(centerViewWidth - mTriTempHeight, 0); //找到等腰三角形左上角的点
        svp.lineTo(centerViewWidth, mTriTempHeight); //找到等腰三角形下面的顶点
        svp.lineTo(centerViewWidth + mTriTempHeight, 0); //找到等腰三角形右上角的点
        svp.close();//形成封闭区间

        Path svp1 = new Path();
        svp1.moveTo(centerViewWidth - mTriTempHeight, viewHeight); //找到等腰三角形左下角的点
        svp1.lineTo(centerViewWidth, viewHeight - mTriTempHeight); //找到等腰三角形上面的顶点
        svp1.lineTo(centerViewWidth + mTriTempHeight, viewHeight); //找到等腰三角形右下角的点
        svp1.close();//形成封闭区间

        canvas.drawPath(svp1, mPaintLines);
        canvas.drawPath(svp, mPaintLines);
    }


    /**
     * Draws a tick whose top depends on its index (every 10th from 50% of the height, every 5th
     * from 75%, else from 85%) plus a horizontal segment six minutes long at stopY, going right or
     * left as isRight says.
     */
    private void drawLinesHelper(Canvas canvas, float startX, float stopY, int indexer, int deltaWidth, boolean isRight) {
        if (indexer % 10 == 0) {
            canvas.drawLine(startX, getMeasuredHeight() * 0.5f, startX, stopY, mPaintLines);
        } else if (indexer % 5 == 0) {
            canvas.drawLine(startX, getMeasuredHeight() * 0.75f, startX, stopY, mPaintLines);
        } else {
            canvas.drawLine(startX, getMeasuredHeight() * 0.85f, startX, stopY, mPaintLines);
        }

        float lineWidth = mMinWidth * 6;

        canvas.drawLine(startX, stopY, isRight ? startX + lineWidth : startX - lineWidth, stopY, mPaintLines);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: ---->onMeasure");
        mCurrentLineX = getMeasuredWidth() / 2;
        // The base scale fits three hours across the view: with a width of 1080 at exponent 0, it
        // gives 1080/3/5/12 = 6 px per minute, 0.1 px per second and 10 s per pixel. Exponent 2
        // multiplies the scale by 4, so 45 minutes fill the view.
        mMinWidth = getMeasuredWidth() / 3f / 5 / 12 * (float) Math.pow(2, mCurrentScaleMom);
        mSecWidth = mMinWidth / 60f;
        mPxTime = 1f / mSecWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onTouchEvent: --------------->ACTION_DOWN!!");
                mDownX = event.getX();
                // The drag is measured from the touch-down point and the time at that moment, not
                // from the previous move event.
                mDownTime = mCurrentTime;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onTouchEvent: ----->ACTION_MOVE!!");
                isMove = true;
                float offset = event.getX() - mDownX;
                Log.d(TAG, "onTouchEvent: ---->" + offset + "----------" + mTouchOffset);
                if (offset != mTouchOffset) {
                    mTouchOffset = offset;
                    // Pixels become whole seconds. Dragging 50 px to the right at 10 s per pixel
                    // moves the time 500 s earlier, because content slides right under the fixed
                    // cursor.
                    long deltaTime = Math.round(mTouchOffset * mPxTime);
                    mCurrentTime = mDownTime - (deltaTime * 1000);
                    invalidate();
                    if (mScrollingListener != null) {
                        mScrollingListener.onTimeBarScrolling(mCurrentTime, isMove);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mValueAnimator.start();
                // 启动动画
                if (mScrollingListener != null) {
                    mScrollingListener.onTimeBarScrolling(mCurrentTime, false);
                }
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setZoomIn() {
        // The exponent is raised before the check, then clamped back at the limit, which returns
        // without changing the scale.
        mCurrentScaleMom++;
        Log.d(TAG, "setZoomScale: --->" + mCurrentScaleMom);
        if (mCurrentScaleMom > MAX_SCALE_MOM) {
            mCurrentScaleMom = MAX_SCALE_MOM;
            return;
        }
        // Doubling mMinWidth halves mPxTime, which keeps the scale equal to what onMeasure would
        // compute from the new exponent.
        mMinWidth *= 2;
        mSecWidth = mMinWidth / 60f;
        mPxTime = 1f / mSecWidth;
        invalidate();

    }

    public void setZoomOut() {
        mCurrentScaleMom--;
        Log.d(TAG, "setZoomScale: --->" + mCurrentScaleMom);
        if (mCurrentScaleMom < -MAX_SCALE_MOM) {
            mCurrentScaleMom = -MAX_SCALE_MOM;
            return;
        }
        mMinWidth /= 2;
        mSecWidth = mMinWidth / 60f;
        mPxTime = 1f / mSecWidth;
        invalidate();
    }

    /**
     * True when mCurrentTime lies inside any block of any list, with both ends included.
     */
    public boolean isHasScrollBlocks() {
        if (mTimeBarBlockList == null) {
            return false;
        }
        for (List<TimeBarInfo> timeBarInfos : mTimeBarBlockList) {
            for (TimeBarInfo timeBarInfo : timeBarInfos) {
                if (timeBarInfo.getStartTime() <= mCurrentTime && timeBarInfo.getEndTime() >= mCurrentTime) {
                    Log.d(TAG, "isHasScrollBlocks: --->" + "start: " + timeBarInfo.getStartTime() + "--" + "end: " + timeBarInfo.getEndTime() + "--" + "current: " + mCurrentTime);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns mCurrentTime as soon as any block ends after it. Otherwise, or when there are no
     * block lists, it returns the current time when the lists are null, the largest start time
     * among all blocks when they are not, and 0 when they hold no blocks at all.
     */
    public long getRightFirstBlockStartTime() {
        if(mTimeBarBlockList == null) {
            return mCurrentTime;
        }
        long maxRightStartTime = 0;
        for (List<TimeBarInfo> timeBarInfos : mTimeBarBlockList) {
            for (TimeBarInfo timeBarInfo : timeBarInfos) {
                if (mCurrentTime < timeBarInfo.getEndTime()) {
                    return mCurrentTime;
                }
                if (timeBarInfo.getStartTime() > maxRightStartTime) {
                    maxRightStartTime = timeBarInfo.getStartTime();
                }
            }
        }
        return maxRightStartTime;

    }

    /**
     * True when at least one block list is set, even if every list is empty.
     */
    public boolean isHasBlocks() {
        if (mTimeBarBlockList == null) {
            return false;
        }
        return mTimeBarBlockList.size() > 0;
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
        // postInvalidate queues the redraw on the UI thread, so this setter also works from other
        // threads.
        postInvalidate();
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public void setOnTimeBarScrollingListener(OnTimeBarScrollingListener listener) {
        this.mScrollingListener = listener;
    }

    /**
     * Each color pairs with the list at the same position. When the lengths differ or either
     * argument is null, the call is logged and ignored, and the old blocks remain.
     */
    public void setTimeBarBlocks(int[] timeBarBlockColorIds ,List<TimeBarInfo>... timeBarInfos) {
        if(timeBarBlockColorIds == null || timeBarInfos == null || timeBarBlockColorIds.length != timeBarInfos.length) {
            Log.d(TAG, "setTimeBarBlocks: ---->return");
            return;
        }
        this.mTimeBarBlockColorIds = timeBarBlockColorIds;
        Log.d(TAG, "setTimeBarBlocks: ---->mTimeBarBlockColorIds:" + mTimeBarBlockColorIds.length);
        if(this.mTimeBarBlockList == null) {
            this.mTimeBarBlockList = new ArrayList<>();
        }else {
            this.mTimeBarBlockList.clear();
        }
        this.mTimeBarBlockList.addAll(Arrays.<List<TimeBarInfo>>asList(timeBarInfos));
        invalidate();
    }

    /**
     * Leaves the color array in place; drawBlock loops over the list size, so an empty list draws
     * nothing.
     */
    public void clearBlocks() {
        if(this.mTimeBarBlockList != null) {
            this.mTimeBarBlockList.clear();
            invalidate();
        }
    }

    private static int optColor(TypedArray typedArray, int index, int defaultColor) {
        if (typedArray == null) return defaultColor;
        return typedArray.getColor(index, defaultColor);
    }

    private static int optDimensionSize(TypedArray typedArray, int index, int defaultSize) {
        if (typedArray == null) return defaultSize;
        return typedArray.getDimensionPixelSize(index, defaultSize);
    }

    public interface OnTimeBarScrollingListener {
        /**
         * value is the new mCurrentTime; isMove is true during a drag and false once it is
         * released.
         */
        void onTimeBarScrolling(long value, boolean isMove);
    }

    /**
     * A time range in the same milliseconds scale as mCurrentTime; drawing and the lookups expect
     * endTime to be at least startTime.
     */
    public static class TimeBarInfo {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
