package com.lordara.connect.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiShapeView that starts as a circle (face pictures).
 */
public class MultiShapeView2 extends MultiShapeView {

    public MultiShapeView2(Context context, AttributeSet attrs) {
        super(context, attrs, SHAPE_CIRCLE);
    }
}
