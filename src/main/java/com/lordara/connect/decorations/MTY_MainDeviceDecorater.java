package com.lordara.connect.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given height (px) between the device cards of the main list.
 */
public class MTY_MainDeviceDecorater extends RecyclerView.ItemDecoration {

    private final int mDivider;

    public MTY_MainDeviceDecorater(Context context, int divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : mDivider;
    }
}
