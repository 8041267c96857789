/*
 * A blank custom view that builds a black, anti-aliased text paint on creation. Its draw, layout
 * and measure overrides only pass through to View, so it sizes and draws like a plain View. Every
 * constructor calls init, so the paint exists however the view is created.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class JADateScale extends View {

    private Paint mPaintText;

    public JADateScale(Context context) {
        super(context);
        init(context, null);
    }

    public JADateScale(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public JADateScale(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    private void init(Context cxt, AttributeSet attr) {
        mPaintText = new Paint();
        mPaintText.setColor(Color.BLACK);
        mPaintText.setAntiAlias(true);
        // Paint text size is in raw pixels, so 25 is not scaled for screen density.
        mPaintText.setTextSize(25);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
