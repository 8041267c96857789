package com.lordara.connect.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

/**
 * Even gaps around device cards, in the list as in the two-column grid: every card has the gap
 * above it, and the outer edges and the space between columns are one gap wide.
 */
public class MyDeviceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public MyDeviceItemDecoration(Context context) {
        mSpace = context.getResources().getDimensionPixelSize(R.dimen.vr_cam_demo_item_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mSpace;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams && ((GridLayoutManager.LayoutParams) lp).getSpanSize() == 1) {
            boolean left = ((GridLayoutManager.LayoutParams) lp).getSpanIndex() == 0;
            outRect.left = left ? mSpace : mSpace / 2;
            outRect.right = left ? mSpace / 2 : mSpace;
        } else {
            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }
}
