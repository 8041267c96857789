/*
 * A ViewPager subclass that only forwards the two standard constructors and adds no behavior of
 * its own.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class JAViewPager extends ViewPager {
    public JAViewPager(Context context) {
        super(context);
    }

    public JAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
