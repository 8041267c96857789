// Stands in for com.weigan.loopview.LoopView (a wheel picker library, not served by the package
// registry): a looping vertical wheel of text items; a drag turns it, lifting the finger settles on
// the centre item and reports its index.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private float mLastY;
    private OnItemSelectedListener mListener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mPosition = 0;
        mOffset = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < mItems.size()) {
            mPosition = position;
            mOffset = 0;
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = ((mPosition + i) % size + size) % size;
            mPaint.setAlpha(i == 0 ? 255 : 110);
            canvas.drawText(mItems.get(index), getWidth() / 2f, centerY + i * h + mOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mItems.size();
        if (size == 0) return false;
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings earlier items to the centre.
                while (mOffset > h / 2) {
                    mOffset -= h;
                    mPosition = (mPosition - 1 + size) % size;
                }
                while (mOffset < -h / 2) {
                    mOffset += h;
                    mPosition = (mPosition + 1) % size;
                }
                invalidate();
                return true;
            // The weigan LoopView keeps turning after a fling and then eases onto an item before
            // reporting it. This stub has no fling or easing: lifting or cancelling sets the
            // offset to zero at once and reports the centre index straight away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mListener != null) mListener.onItemSelected(mPosition);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
