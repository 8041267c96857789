/*
 * A SwipeRefreshLayout whose progress spinner takes the app's sys_blue color. Both constructors
 * apply it through init.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordara.connect.R;

/**
 * 增加一些主题颜色上的修改
 */
public class JASwipeRefreshLayout extends SwipeRefreshLayout {

    public JASwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public JASwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With a single color, the spinner shows that color on every cycle of its animation.
        setColorSchemeColors(context.getResources().getColor(
                R.color.sys_blue));
    }
}
