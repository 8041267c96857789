/*
 * Fixes how long a ViewPager takes to move between pages. Both startScroll overloads swap the
 * requested duration for mScrollDuration, and initViewPagerScroll puts this scroller into the
 * pager's private mScroller field by reflection. The duration is read on every scroll, so
 * setScrollDuration works before or after the pager is hooked up.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that makes a ViewPager's page changes take a set time.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * In milliseconds; every page change takes this long, whatever distance the pager asks for.
     */
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager passes in is ignored.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * Puts this scroller into the pager in place of its own.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // If the field lookup or the set fails, the trace is printed and the pager keeps its
            // own scroller and its own timing.
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
