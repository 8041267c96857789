/*
 * Stores the latest scroll deltas and, when scrolling stops, reports "load more" to one registered
 * listener. At idle, the X callback fires when the last horizontal delta was 0. The Y callback
 * fires when the list cannot scroll further down and the last vertical delta was not negative.
 * Both can fire on the same stop.
 */
package com.lordara.connect.v3.helper;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerMoreScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = "MoreScrollListener";

    private OnRecyclerScrollListener mListener;
    private int mTmpScrollDx;
    private int mTmpScrollDy;

    public void setOnRecyclerScrollListener(OnRecyclerScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each call overwrites the values rather than adding to them, so only the last step before
        // idle counts.
        mTmpScrollDx = dx;
        mTmpScrollDy = dy;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.d(TAG, "onScrollStateChanged: ------>"+newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // True for a purely vertical scroll, and also when no scroll happened since the last
            // idle.
            if (mTmpScrollDx == 0) {
                Log.d(TAG, "onScrollStateChanged: ----->    add Data!!!");
                if (mListener != null) {
                    mListener.onRecyclerScrollMoreX(recyclerView, newState);
                }
            }
            if (!recyclerView.canScrollVertically(1) && mTmpScrollDy >= 0) {
                if (mListener != null) {
                    mListener.onRecyclerScrollMoreY(recyclerView, newState);
                }
            }
            // Cleared so the next gesture starts from 0, without stale deltas.
            mTmpScrollDy = 0;
            mTmpScrollDx = 0;
        }
    }

    public interface OnRecyclerScrollListener {
        void onRecyclerScrollMoreX(RecyclerView recyclerView, int newState);
        void onRecyclerScrollMoreY(RecyclerView recyclerView, int newState);
    }
}
