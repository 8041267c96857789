/*
 * Draws a thin divider strip under each visible RecyclerView item. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints a rectangle in the divider colour into
 * that gap, inset by the left and right margins. All three constructors go through init, which
 * reads the colour and height from resources.
 */
package com.lordara.connect.vrcam.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int dividerHeight;
    private int leftMargin, rightMargin;

    public DefaultItemDecoration(Context context) {
        init(context, 0, 0);
    }

    public DefaultItemDecoration(Context context, int margin) {
        init(context, margin, margin);
    }

    public DefaultItemDecoration(Context context, int leftMargin, int rightMargin) {
        init(context, leftMargin, rightMargin);
    }

    private void init(Context context, int leftMargin, int rightMargin) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.vr_cam_sys_divider));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.vr_cam_sys_divider_height);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so every item gets the gap, including the last one.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCnt = parent.getChildCount();
        // The left edge counts the parent's left padding plus leftMargin, but the right edge is
        // measured from the full width. For example, width 1080, padding 0 and margins 16 give x
        // from 16 to 1064.
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - rightMargin;
        int top;
        View itemView;

        for (int i = 0; i < childCnt; ++i) {
            itemView = parent.getChildAt(i);
            // The strip starts at the child's bottom edge, so it fills exactly the space reserved
            // by getItemOffsets.
            top = itemView.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, mPaint);
        }
    }
}
