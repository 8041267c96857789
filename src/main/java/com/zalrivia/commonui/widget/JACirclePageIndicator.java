/*
 * Draws one dot per page of the attached ViewPager and fills the selected page's dot darker.
 * setViewPager registers this view as the pager's page-change listener and reads the current page.
 * onPageSelected updates mCurrent and redraws, and onDraw reads the page count from the adapter on
 * every pass.
 */
package com.zalrivia.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of a ViewPager; the current page's dot is filled.
 */
public class JACirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private int mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JACirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so its page changes stop moving this view's dot.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrent = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Having no pager or no adapter counts as zero pages.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // With zero or one page, nothing is drawn.
        if (count < 2) {
            return;
        }
        // Example: density 2 gives a radius of 6 px and a gap of 24 px. With 3 pages on a 300 px
        // wide view, the first center is (300 - 48) / 2 = 126, so the dots sit at 126, 150 and
        // 174, centered on 150.
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only a settled selection moves the dot; scroll progress is not drawn.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
