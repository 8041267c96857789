/*
 * Reserves mDividerHeight to the right of each item and paints a white strip of that height above
 * each child's top. The constructor ignores dividerGridHeight and sets mDividerHeight to 0. As
 * written, both the offset and the strip therefore have zero size.
 */
package com.lordara.connect.vrcam.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

public class MyChannelItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerHeight;

    public MyChannelItemDecoration(Context context, int dividerGridHeight) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.common_ui_white));
        mDividerHeight = 0;
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mDividerHeight;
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
            // bottom becomes top minus the height, and the two are passed as drawRect's top and
            // bottom. The rectangle therefore spans from mDividerHeight above the child down to
            // its top edge.
            bottom -= mDividerHeight;
            c.drawRect(left, bottom, right, top, mPaint);
        }
    }

}
