/*
 * A TextView that paints its starting text itself with a separate black fill paint, instead of
 * using TextView's own rendering. The paint takes the view's text size, and the text is captured
 * once when the view is built. The measure pass saves the view's measured width and height, and
 * the draw pass uses the height as the text baseline.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class JAFont extends TextView {

    private Paint mPaint;
    private int mTextWidth;
    private int mTextHeight;
    private String mChangeColorStr;
    private String mDefultStr;
    private int mColor;

    private static final String TAG = "JAFont";

    public JAFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public JAFont(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(getTextSize());
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        // The text is read once here, so a later setText does not change what onDraw paints.
        mDefultStr = (String) getText();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes just measured, available before the first layout.
        mTextWidth = getMeasuredWidth();
        mTextHeight = getMeasuredHeight();
        // This logs the raw measure spec ints, not decoded sizes, on every measure pass.
        Log.i(TAG, "onMeasure: WMS=" + widthMeasureSpec + " height=" + heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Because super.onDraw is not called, only this drawText shows. At x 0 with the baseline
        // at the measured height, the text sits against the left edge with its baseline on the
        // bottom of the view.
        canvas.drawText(mDefultStr, 0, mTextHeight, mPaint);
    }
}
