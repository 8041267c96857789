/*
 * A LinearLayoutManager that changes only smoothScrollToPosition, replacing the default scroller
 * with one that moves at a fixed speed per inch of screen. The constructors pass their arguments
 * straight to the superclass, so layout itself behaves as in LinearLayoutManager.
 */
package com.lordara.connect.v3.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarLinearLayoutManager extends LinearLayoutManager {
    public CalendarLinearLayoutManager(Context context) {
        super(context);
    }

    public CalendarLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CalendarLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel, with 250 ms for each inch of pixels. At 480 dpi
                // each pixel takes about 0.52 ms, so a 1000 px scroll takes about 520 ms.
                // LinearSmoothScroller's default uses 25 ms per inch, so this scroll is ten times
                // slower.
                return 250f / (float) displayMetrics.densityDpi;
            }
        };
        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView to run.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
