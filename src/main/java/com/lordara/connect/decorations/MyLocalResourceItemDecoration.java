/*
 * Puts the same gap on all four sides of every grid item, so two neighbouring thumbnails end up
 * two gaps apart.
 */
package com.lordara.connect.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin gap around each thumbnail of a day's photo or video grid.
 */
public class MyLocalResourceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public MyLocalResourceItemDecoration(Context context) {
        // Rounds density to whole pixels, one dp's worth: a density of 2.75 gives 3, and 1.0 gives
        // 1.
        mSpace = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
