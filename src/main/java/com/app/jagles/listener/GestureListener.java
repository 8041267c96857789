/*
 * Gesture callbacks for a paged view: clicks and page changes report the page, a position, zoom
 * state and page coordinates, plus scale, scroll and finger-up events.
 */
package com.app.jagles.listener;

import android.view.ScaleGestureDetector;

public interface GestureListener {
    void onSingleClick(int curPage, int left, int top, boolean zoomed, int curPageX, int curPageY);

    void onDoubleClick(int curPage, int left, int top, boolean zoomed, int curPageX, int curPageY);

    void onPageChange(int lastPage, int curPage, int left, boolean zoomed, int curPageX, int curPageY);

    void onScale(ScaleGestureDetector detector);

    void onScroll();

    void onUp();
}
