/*
 * ViewPager subclass adding no behavior; both constructors, including the XML-inflation one, pass
 * straight through.
 */
package com.app.jalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class JADefaultViewPager extends ViewPager {
    public JADefaultViewPager(Context context) {
        super(context);
    }

    public JADefaultViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
