/*
 * RecyclerView that sets a DefaultItemAnimator and fixed-size mode in both constructors.
 */
package com.app.jalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class JARecyclerView extends RecyclerView {

    private DefaultItemAnimator mDefaultItemAnimator;

    public JARecyclerView(Context context) {
        super(context);
        init();
    }

    public JARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDefaultItemAnimator = new DefaultItemAnimator();
        // Declares that adapter changes never resize the view, so it can skip a full layout on
        // item changes.
        setHasFixedSize(true);
        setItemAnimator(mDefaultItemAnimator);
    }

}
