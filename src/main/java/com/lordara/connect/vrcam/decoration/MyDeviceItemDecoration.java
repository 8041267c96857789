/*
 * Separates items of a vertical list with a coloured strip above each one. getItemOffsets gives
 * the first item mTopMargin of space and every later item mDividerHeight. onDraw then paints a
 * mDividerHeight strip directly above each visible child, which fills the gaps between items. The
 * colour defaults to a divider colour resource unless one is passed in.
 */
package com.lordara.connect.vrcam.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

public class MyDeviceItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerHeight;
    private int mTopMargin;

    public MyDeviceItemDecoration(Context context, int dividerGridHeight, int topMargin) {
        this(context, dividerGridHeight, topMargin, context.getResources().getColor(R.color.vr_cam_sys_divider));
    }

    public MyDeviceItemDecoration(Context context, int dividerGridHeight, int topMargin, int color) {
        init(dividerGridHeight, topMargin, color);
    }

    private void init(int dividerGridHeight, int topMargin, int color) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mDividerHeight = dividerGridHeight;
        mTopMargin = topMargin;
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used, so only the item currently laid out first gets mTopMargin
        // instead of the divider gap.
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        if (childLayoutPosition == 0) {
            outRect.top = mTopMargin;
        } else {
            outRect.top = mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = top;
            bottom -= mDividerHeight;
            // For a child whose top is 200 and a divider height of 2, this draws y from 198 to
            // 200. A strip is also drawn above the first child, inside its top margin.
            c.drawRect(left, bottom, right, top, mPaint);
        }
    }
}
