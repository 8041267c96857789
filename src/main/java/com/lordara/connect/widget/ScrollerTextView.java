/*
 * A TextView whose constructors only delegate to the superclass and whose focus query always
 * returns true, so focus-dependent behaviour such as the marquee acts as if focused.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollerTextView extends TextView {
    public ScrollerTextView(Context context) {
        super(context);

    }

    public ScrollerTextView(Context context, AttributeSet attrs){
        super(context,attrs);

    }

    public ScrollerTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

    }

    //始终视为已获得焦点，使跑马灯效果持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
