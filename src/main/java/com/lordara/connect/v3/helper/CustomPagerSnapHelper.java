/*
 * Pages a RecyclerView by snapping the item whose start edge is nearest the container's start
 * (after padding when clipToPadding is set), rather than the item nearest the center as
 * PagerSnapHelper does. findSnapView picks that item and findTargetSnapPosition moves one position
 * on a forward fling. calculateDistanceToFinalSnap returns the scroll offset and, when the
 * horizontal offset is zero or the target is the last item, reports a newly reached position
 * through OnPageListener. Orientation helpers are cached and rebuilt when the layout manager
 * changes.
 */
package com.lordara.connect.v3.helper;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomPagerSnapHelper extends PagerSnapHelper {

    @Nullable
    private OrientationHelper mVerticalHelper;
    @Nullable
    private OrientationHelper mHorizontalHelper;


    private OnPageListener mOnPageListener;
    /**
     * Last reported page; it starts at 0, so snapping to position 0 first reports nothing.
     */
    private int mCurrentPosition = 0;

    public CustomPagerSnapHelper setOnPageListener(OnPageListener listener) {
        mOnPageListener = listener;
        return this;
    }

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // Each axis gets child start minus container start, so a child starting at 120 px with 16
        // px padding under clipToPadding needs 104 px of scroll.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        int targetPosition = layoutParams.getViewAdapterPosition();
        // The last item is reported even when its offset is not zero.
        boolean reachLast = targetPosition == (layoutManager.getItemCount() - 1);

        // In a vertical list out[0] is always 0, so every snap with a new position is reported.
        if (out[0] == 0 || reachLast) {
            if (mOnPageListener != null && mCurrentPosition != targetPosition) {
                mCurrentPosition = targetPosition;
                mOnPageListener.onPageSelected(targetPosition);
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical scrolling takes precedence when both axes can scroll.
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    /**
     * Steps at most one item from the start-nearest child: with child 3 in front, velocityX 500
     * gives 4 and -500 gives 3; reversed layouts step to position - 1 instead.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = null;

        // A null view means that the LayoutManager does not support scrolling in the axis
        // fling direction.
        if (layoutManager.canScrollVertically()) {
            currentView = findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int position = layoutManager.getPosition(currentView);
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        // Return the position immediately before or after the item closest to the start
        // depending on the fling velocity.
        final boolean forwardDirection;
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }


        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            final RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            // A scroll vector toward the last item that points negative on either axis marks the
            // layout as reversed.
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }

        if (reverseLayout) {
            position = forwardDirection ? position - 1 : position;
        } else {
            position = forwardDirection ? position + 1 : position;
        }

        return position;
    }

    private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView,
                                OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        int containerStart;
        if (layoutManager.getClipToPadding()) {
            containerStart = helper.getStartAfterPadding();
        } else {
            containerStart = 0;
        }

        return childStart - containerStart;
    }

    /**
     * Scans the attached children and keeps the one with the smallest absolute start offset; on a
     * tie the earlier child stays.
     */
    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest;
        if (layoutManager.getClipToPadding()) {
            startest = helper.getStartAfterPadding();
        } else {
            startest = 0;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int absDistance = Math.abs(childStart - startest);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // A helper is bound to one layout manager, so it is recreated when a different one is
        // passed.
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    public interface OnPageListener {
        void onPageSelected(int index);
    }
}
