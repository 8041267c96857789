/*
 * Snaps a RecyclerView to an item boundary once scrolling stops. onScrolled keeps the most recent
 * horizontal delta. When the list goes idle, onScrollStateChanged uses the sign of that delta to
 * scroll either to the first visible item or to the one after it.
 */
package com.lordara.connect.v3.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarScrollListener extends RecyclerView.OnScrollListener {

    private int lastDx = 0;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only the latest delta is kept, so the direction of the final scroll step decides the
        // snap.
        lastDx = dx;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View firstContainView = recyclerView.getChildAt(0);
                if (firstContainView == null) {
                    break;
                }
                int pos = recyclerView.getChildLayoutPosition(firstContainView);
                // Corrects only when the first child's left edge lies past the list's left edge; a
                // left of 0 or less leaves the list where it is.
                if (firstContainView.getLeft() > 0) {
                    // For example, if the first child is at position 3, a lastDx of 12 scrolls to
                    // 3, while a lastDx of -12 or 0 scrolls to 4.
                    if (lastDx > 0) {
                        recyclerView.smoothScrollToPosition(pos);
                    } else {
                        recyclerView.smoothScrollToPosition(pos + 1);
                    }
                }
                break;
        }
    }
}
