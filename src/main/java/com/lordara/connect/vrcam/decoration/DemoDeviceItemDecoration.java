/*
 * Spaces items in a two-column grid so that neighbouring cells share one gap instead of two. Every
 * item gets dividerGridHeight above it. Even positions also get it on both sides, while odd
 * positions get it only on the right. The paint is built but never drawn.
 */
package com.lordara.connect.vrcam.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

public class DemoDeviceItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerGridHeight;
    private Context mContext;
    private Paint mGridPaint;

    public DemoDeviceItemDecoration(Context context) {
        mContext = context;
        mGridPaint = new Paint();
        mGridPaint.setColor(mContext.getResources().getColor(R.color.transparent));
        dividerGridHeight = mContext.getResources().getDimensionPixelSize(R.dimen.vr_cam_demo_item_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = dividerGridHeight;
        outRect.bottom = 0;
        // With g as the gap, position 0 gets left=g and right=g, and position 1 gets left=0 and
        // right=g. The gap between them is g, and both outer edges are g. NO_POSITION (-1) gives
        // -1 % 2 == -1, so it takes the odd branch.
        if (position % 2 == 0) {
            outRect.left = dividerGridHeight;
            outRect.right = dividerGridHeight;
        } else {
            outRect.left = 0;
            outRect.right = dividerGridHeight;
        }
    }

}
