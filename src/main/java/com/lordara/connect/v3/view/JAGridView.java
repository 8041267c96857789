/*
 * Shows a grid of half-transparent cells whose touched or untouched state the user edits by touch.
 * Cells are stored row-major in one list. setGridNumX and setGridNumY rebuild that list, and
 * onMeasure must run after both have been set to give each cell its rectangle. In the normal mode,
 * dragging marks or clears cells, and the first cell hit decides which. In cordon mode, each drag
 * draws a straight line, and every cell any line crosses is recomputed as touched. Cell changes go
 * to an optional callback, which may also refuse a new line.
 */
package com.lordara.connect.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lordara.connect.vrcam.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class JAGridView extends View {

    /**
     * Column and row counts; a cell's list index is row * mGridNumX + column.
     */
    private int mGridNumX, mGridNumY;

    /**
     * Cell size in pixels, set in onMeasure by dividing the measured size by the counts.
     */
    private float mGridWidth, mGridHeight;

    private Paint mGridPaint, mBorderPaint;

    private Paint mLinePaint;

    private float mLineWidth;

    private int mLineColor;

    private float mBorderWidth;

    private int mBorderColor;

    private int mUnTouchedGridColor;

    private int mTouchedGridColor;

    private int mDisableGridColor;

    private List<GridItem> mGridItem;

    private List<LineItem> mLineItem;

    private LineItem mCurrentLine;

    private JAGridViewCallback mCallback;

    private List<Integer> mSelectGridItem;

    /**
     * Index of the cell last handled in the current drag, or -1 between gestures, so moving within
     * one cell changes it only once.
     */
    private int mTouchGrid = -1;

    /**
     * Whether the current drag marks cells (true) or clears them (false).
     */
    private boolean mTouchSelect = true;

    /**
     * Set once the drag's mode has been taken from its first cell; cleared on ACTION_UP.
     */
    private boolean mResetTouchSelect = false;

    /**
     * When true, touches draw lines rather than toggling cells.
     */
    private boolean mCordonMode = false;

    private float mClickFactor;

    /**
     * A line shorter than this on both axes when the finger lifts is discarded as a tap.
     */
    private float mMinSize;

    public JAGridView(Context context) {
        super(context);
        init(context, null);
    }

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mMinSize = DisplayUtil.dip2px(context, 10f);
        mClickFactor = DisplayUtil.dip2px(context, 5);
        mBorderWidth = 1.5f;
        mBorderColor = Color.WHITE;
        // The three cell colours share alpha 0x80, so the content underneath stays half visible.
        mUnTouchedGridColor = Color.parseColor("#80000000");
        mTouchedGridColor = Color.parseColor("#80ffa600");
        mDisableGridColor = Color.parseColor("#809C9C9C");
        mGridItem = new ArrayList<>();
        mSelectGridItem = new ArrayList<>();
        mBorderPaint = new Paint();
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mGridPaint = new Paint();
        mGridPaint.setAntiAlias(true);

        mLineWidth = DisplayUtil.dip2px(context, 2);
        mLineColor = Color.RED;
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(mLineColor);
        mLineItem = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The loop below fetches by index, so mGridItem must already hold mGridNumX * mGridNumY
        // cells; initGridItem builds them once both counts are positive.
        if (width <= 0 || height <= 0 || mGridNumX <= 0 || mGridNumY <= 0) {
            return;
        }
        // E.g. width 900 with 3 columns gives 300 px cells; the cell at row 1, column 2 spans from
        // (600, h) to (900, 2h).
        mGridWidth = (float) width / mGridNumX;
        mGridHeight = (float) height / mGridNumY;
        int index = 0;
        for (int i = 0; i < mGridNumY; i++) {
            for (int j = 0; j < mGridNumX; j++) {
                GridItem item = mGridItem.get(index);
                item.mStartPoint = new PointF(mGridWidth * j, mGridHeight * i);
                item.mEndPoint = new PointF(mGridWidth * (j + 1), mGridHeight * (i + 1));
                index++;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The grid is painted after the whole superclass draw, so it lies on top of the background
        // and any other content.
        super.draw(canvas);
        drawGrid(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCordonMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (this.mCallback != null) {
                        // The callback sees the current line count before a line is added;
                        // returning false here drops the gesture, so no move or up events follow
                        // and mCurrentLine stays null.
                        if (!this.mCallback.onLineWillChange(mLineItem.size())) {
                            return false;
                        }
                    }
                    mCurrentLine = new LineItem();
                    mLineItem.add(mCurrentLine);
                    mCurrentLine.mStartPoint = new PointF(event.getX(), event.getY());
                    mCurrentLine.mEndPoint = new PointF(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mCurrentLine == null) {
                        return true;
                    }
                    // The end point is clamped into 0 to size - 1, so it always maps to an
                    // existing row and column; e.g. x equal to the width becomes width - 1, the
                    // last column.
                    mCurrentLine.mEndPoint.x = event.getX();
                    mCurrentLine.mEndPoint.y = event.getY();
                    if (event.getX() < 0) {
                        mCurrentLine.mEndPoint.x = 0;
                    }
                    if (event.getX() >= getMeasuredWidth()) {
                        mCurrentLine.mEndPoint.x = getMeasuredWidth() - 1;
                    }
                    if (event.getY() < 0) {
                        mCurrentLine.mEndPoint.y = 0;
                    }
                    if (event.getY() >= getMeasuredHeight()) {
                        mCurrentLine.mEndPoint.y = getMeasuredHeight() - 1;
                    }
                    // Cells are recomputed from every line, not only the one being dragged, so
                    // marks left by earlier lines survive.
                    calculationCordon(true);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCurrentLine == null) {
                        return true;
                    }
                    // The line is removed and the cells recomputed without it, which undoes
                    // whatever marks it had made while being dragged.
                    if (Math.abs(mCurrentLine.mStartPoint.x - mCurrentLine.mEndPoint.x) < mMinSize
                            && Math.abs(mCurrentLine.mStartPoint.y - mCurrentLine.mEndPoint.y) < mMinSize) {
                        mLineItem.remove(mCurrentLine);
                        calculationCordon(true);
                    }
                    mCurrentLine = null;
                    invalidate();
                    break;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchSelect = !mTouchSelect;
                    // The first cell this gesture reaches sets whether the drag marks or clears,
                    // because mResetTouchSelect is false at this point.
                    calculationTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    calculationTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // Resetting both fields means the next gesture picks its mode afresh and can
                    // change the same cell again.
                    mTouchGrid = -1;
                    mResetTouchSelect = false;
                    break;
            }
        }

        return true;
    }

    private void drawGrid(Canvas canvas) {
        if (mGridItem.size() == 0) {
            return;
        }
        // First pass fills each cell by status; the second draws the white grid lines over the
        // fills.
        int index = 0;
        for (int i = 0; i < mGridNumY; i++) {
            for (int j = 0; j < mGridNumX; j++) {
                GridItem item = mGridItem.get(index);
                switch (item.getStatus()) {
                    case GridItem.STATUS_UNTOUCHED:
                        mGridPaint.setColor(mUnTouchedGridColor);
                        break;
                    case GridItem.STATUS_TOUCHED:
                        mGridPaint.setColor(mTouchedGridColor);
                        break;
                }
                // Cells get their corners only in onMeasure.
                if (item.mStartPoint == null || item.mEndPoint == null) {
                    continue;
                }
                canvas.drawRect(item.mStartPoint.x,
                        item.mStartPoint.y,
                        item.mEndPoint.x,
                        item.mEndPoint.y,
                        mGridPaint);
                index++;
            }
        }

        index = 0;
        for (int i = 0; i < mGridNumY; i++) {
            for (int j = 0; j < mGridNumX; j++) {
                GridItem item = mGridItem.get(index);

                if (item.mStartPoint == null || item.mEndPoint == null) {
                    continue;
                }
                // The first row draws one full-height vertical line at each column's left edge;
                // the one at x = 0 is moved in by the border width so the stroke is not half cut
                // off at the view edge.
                if (i == 0) {
                    canvas.drawLine(item.mStartPoint.x == 0 ? mBorderWidth : item.mStartPoint.x,
                            0,
                            item.mStartPoint.x == 0 ? mBorderWidth : item.mStartPoint.x,
                            mGridHeight * mGridNumY,
                            mBorderPaint);
                    // This is the last cell of the first row, whose right edge is the grid's right
                    // border, inset the same way.
                    if (index == mGridNumX - 1) {
                        canvas.drawLine(item.mStartPoint.x + mGridWidth - mBorderWidth,
                                0,
                                item.mStartPoint.x + mGridWidth - mBorderWidth,
                                mGridHeight * mGridNumY,
                                mBorderPaint);
                    }
                }
                // The first column draws one full-width horizontal line at each row's top edge,
                // with the top one inset.
                if (j == 0) {
                    canvas.drawLine(0,
                            item.mStartPoint.y == 0 ? mBorderWidth : item.mStartPoint.y,
                            mGridWidth * mGridNumX,
                            item.mStartPoint.y == 0 ? mBorderWidth : item.mStartPoint.y,
                            mBorderPaint);
                }

                // First cell of the last row, e.g. index (4 - 1) * 3 = 9 for 3 columns and 4 rows;
                // it draws the bottom border.
                if (index == (mGridNumY - 1) * mGridNumX) {
                    canvas.drawLine(0, item.mStartPoint.y + mGridHeight - mBorderWidth,
                            mGridWidth * mGridNumX, item.mStartPoint.y + mGridHeight - mBorderWidth,
                            mBorderPaint);
                }
                index++;
            }
        }
    }

    /**
     * Changes state only: neither invalidates nor calls the callback, so the caller must redraw.
     * An index out of range throws from List.get.
     */
    public void setGridStatus(int index, boolean isTouched) {
        mGridItem.get(index).setStatus(isTouched ? GridItem.STATUS_TOUCHED : GridItem.STATUS_UNTOUCHED);
    }

    public void setGridStatus(int y, int x, boolean isTouched) {
        setGridStatus(y * mGridNumX + x, isTouched);
    }

    /**
     * Only the combined index is checked, so a column past the row's end reads a cell in the next
     * row; e.g. with 3 columns, (0, 4) reads index 4.
     */
    public boolean getGridStatus(int y, int x) {
        int index = y * mGridNumX + x;
        if (index < 0 || index >= mGridItem.size()) {
            return false;
        }
        return mGridItem.get(index).getStatus() == GridItem.STATUS_TOUCHED;
    }

    public void setCallback(JAGridViewCallback callback) {
        this.mCallback = callback;
    }

    /**
     * notifyServer is true for every change made by touch.
     */
    public interface JAGridViewCallback {
        void onGridStatusChange(GridItem item, boolean notifyServer);

        void onDeleteLine(LineItem item);

        boolean onLineWillChange(int count);
    }

    /**
     * Corners are filled in by onMeasure and read directly by the outer class; the index is the
     * row-major position given when the cell is created.
     */
    public static final class GridItem {
        private int mIndex;

        private PointF mStartPoint;

        private PointF mEndPoint;

        private int mStatus;
        public static final int STATUS_UNTOUCHED = 10;
        public static final int STATUS_TOUCHED = 11;

        public GridItem() {
            mStatus = STATUS_UNTOUCHED;
        }

        public int getIndex() {
            return mIndex;
        }

        public void setIndex(int mIndex) {
            this.mIndex = mIndex;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }
    }

    private void calculationTouch(MotionEvent event) {
        // Division plus truncation picks the cell; e.g. with 300 x 200 cells, a touch at (650,
        // 450) gives column 2, row 2.
        int x = (int) (event.getX() / mGridWidth);
        int y = (int) (event.getY() / mGridHeight);
        int index = y * mGridNumX + x;
        if (index < 0 || index >= mGridItem.size()) {
            return;
        }
        GridItem item = mGridItem.get(index);
        // The cell changes only when the finger enters a new cell, so dragging within one cell
        // does not flip it back and forth.
        if (mTouchGrid != index) {
            mTouchGrid = index;
            if (!mResetTouchSelect) {
                // Starting on a touched cell makes the whole drag clear cells; starting on an
                // untouched one makes it mark them.
                mTouchSelect = item.getStatus() != GridItem.STATUS_TOUCHED;
                mResetTouchSelect = true;
            }
            if (mTouchSelect) {
                item.setStatus(GridItem.STATUS_TOUCHED);
            } else {
                item.setStatus(GridItem.STATUS_UNTOUCHED);
            }
            if (mCallback != null) {
                mCallback.onGridStatusChange(item, true);
            }
            invalidate();
        }
    }

    /**
     * Clears every cell, then for each line marks the cells it crosses, reporting each mark to the
     * callback with the given flag.
     */
    private void calculationCordon(boolean notifyServer) {
        for (GridItem item : mGridItem) {
            item.setStatus(GridItem.STATUS_UNTOUCHED);
        }
        for (LineItem item : mLineItem) {
            int startX = (int) (item.mStartPoint.x / mGridWidth);
            int startY = (int) (item.mStartPoint.y / mGridHeight);
            int endX = (int) (item.mEndPoint.x / mGridWidth);
            int endY = (int) (item.mEndPoint.y / mGridHeight);

            // Line through the start and end points as A * x + B * y + C = 0
            float A = item.mEndPoint.y - item.mStartPoint.y;
            float B = item.mStartPoint.x - item.mEndPoint.x;
            float C = item.mEndPoint.x * item.mStartPoint.y - item.mStartPoint.x * item.mEndPoint.y;

            // Only cells in the rectangle spanned by the line's start and end cells are tested.
            for (int i = Math.min(startX, endX); i <= Math.max(startX, endX); i++) {
                for (int j = Math.min(startY, endY); j <= Math.max(startY, endY); j++) {
                    int index = j * mGridNumX + i;
                    if (index < 0 || index >= mGridItem.size()) {
                        // Returning here, not continuing, leaves the rest of this line and all
                        // later lines unprocessed.
                        return;
                    }
                    // y1 and y2 are where the line meets the cell's left and right edges, and x1
                    // and x2 where it meets the top and bottom. For a horizontal line A is 0, so
                    // the x values become infinite or NaN and fail every comparison, leaving the y
                    // tests to decide. E.g. a line at y = 250 over 200 px rows gives y1 = 250,
                    // inside row 1.
                    float y1 = -(A * mGridItem.get(index).mStartPoint.x + C) / B;
                    float x1 = -(B * mGridItem.get(index).mStartPoint.y + C) / A;
                    float y2 = -(A * mGridItem.get(index).mEndPoint.x + C) / B;
                    float x2 = -(B * mGridItem.get(index).mEndPoint.y + C) / A;
                    if ((x1 >= mGridItem.get(index).mStartPoint.x && x1 <= mGridItem.get(index).mEndPoint.x)
                            || (x2 >= mGridItem.get(index).mStartPoint.x && x2 <= mGridItem.get(index).mEndPoint.x)) {
                        mGridItem.get(index).setStatus(GridItem.STATUS_TOUCHED);
                        if (mCallback != null) {
                            mCallback.onGridStatusChange(mGridItem.get(index), notifyServer);
                        }
                    }
                    // A cell that passes both tests is reported to the callback twice.
                    if ((y1 >= mGridItem.get(index).mStartPoint.y && y1 <= mGridItem.get(index).mEndPoint.y)
                            || (y2 >= mGridItem.get(index).mStartPoint.y && y2 <= mGridItem.get(index).mEndPoint.y)) {
                        mGridItem.get(index).setStatus(GridItem.STATUS_TOUCHED);
                        if (mCallback != null) {
                            mCallback.onGridStatusChange(mGridItem.get(index), notifyServer);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each setter rebuilds the cells as untouched and without rectangles until the next onMeasure;
     * existing lines are kept.
     */
    public void setGridNumX(int num) {
        this.mGridNumX = num;
        initGridItem();
    }

    public void setGridNumY(int num) {
        this.mGridNumY = num;
        initGridItem();
    }

    private void initGridItem() {
        // Nothing is built while either count is zero, so setting X and then Y builds the list
        // once.
        if (mGridNumX > 0 && mGridNumY > 0) {
            int count = 0;
            mGridItem.clear();
            for (int i = 0; i < mGridNumY; i++) {
                for (int j = 0; j < mGridNumX; j++) {
                    GridItem item = new GridItem();
                    item.setIndex(count);
                    mGridItem.add(item);
                    count++;
                }
            }
        }
    }

    /**
     * Returns the view's own list, so changes made by callers affect drawing and touch handling
     * directly.
     */
    public List<GridItem> getGridItem() {
        return mGridItem;
    }

    public List<LineItem> getLineItem() {
        return mLineItem;
    }

    /**
     * A line in view pixels: the start is where the finger went down, and the end follows the
     * finger, clamped to the view.
     */
    public static final class LineItem {

        private PointF mStartPoint;

        private PointF mEndPoint;

        /**
         * calculationCordon reads both points of every stored line, so lines built through these
         * setters need both set before cells are recomputed.
         */
        public void setStartPoint(PointF startPoint) {
            this.mStartPoint = startPoint;
        }

        public void setEndPoint(PointF endPoint) {
            this.mEndPoint = endPoint;
        }

        public PointF getStartPoint() {
            return mStartPoint;
        }

        public PointF getEndPoint() {
            return mEndPoint;
        }
    }
}
