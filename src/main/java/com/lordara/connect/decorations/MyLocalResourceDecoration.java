/*
 * Reserves a band above every row and paints the listener's text into it. getItemOffsets sets the
 * band height, and onDraw, which runs before the rows are drawn, writes the text for each visible
 * row's adapter position.
 */
package com.lordara.connect.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section title (the day, from the listener) above each row of the local photo or video
 * list.
 */
public class MyLocalResourceDecoration extends RecyclerView.ItemDecoration {

    private final OnShowSectionListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeaderHeight;
    private final int mPadding;

    public interface OnShowSectionListener {
        String getSectionString(int position);
    }

    /**
     * Sizes scale with screen density; at density 2 the band is 64 px, the left inset 24 px and
     * the text 28 px.
     */
    public MyLocalResourceDecoration(Context context, OnShowSectionListener listener) {
        mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (32 * density);
        mPadding = (int) (12 * density);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(Color.DKGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mHeaderHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows being removed have no adapter position and are skipped; a null listener leaves
            // every band empty.
            if (position == RecyclerView.NO_POSITION || mListener == null) {
                continue;
            }
            String text = mListener.getSectionString(position);
            if (text != null) {
                // Puts the baseline half the spare band height above the row; at density 2 that is
                // (64 - 28) / 2 = 18 px above the row's top.
                float baseline = child.getTop() - (mHeaderHeight - mTextPaint.getTextSize()) / 2;
                c.drawText(text, parent.getPaddingLeft() + mPadding, baseline, mTextPaint);
            }
        }
    }
}
