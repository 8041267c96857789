/*
 * Darkens everything in the view except a centered circular window, using a half-transparent fill.
 * The constructors build the paint once through init. onDraw recomputes the circle from the
 * current width and height on every pass. It then fills two closed paths, one on each side of the
 * vertical center line; together they cover the whole view except the circle.
 */
package com.lordara.connect.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lordara.connect.R;

public class CaptureShapeView extends View {
    private Paint mPaint;
    /**
     * Gap in pixels between the circle and the left and right edges of the view.
     */
    private final static int PADDING_SIZE = 20;

    public CaptureShapeView(Context context) {
        this(context, null);
    }

    public CaptureShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.common_ui_black_60_transparent));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(PADDING_SIZE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shade everything outside a centered circle, as a left and a right half
        Point centerPoint = new Point(getWidth() / 2, getHeight() / 2);
        // Radius is half the width minus the padding on both sides; e.g. width 1080 gives (1080 -
        // 40) / 2 = 520, so the circle spans x 20 to 1060. Height plays no part, so a short view
        // can clip the circle at top and bottom.
        int size = (getWidth() - 2 * PADDING_SIZE) / 2;
        RectF rectF = new RectF(centerPoint.x - size, centerPoint.y - size, centerPoint.x + size, centerPoint.y + size);
        Path leftPath = new Path();
        leftPath.moveTo(0, 0);
        leftPath.lineTo(0, getHeight());
        leftPath.lineTo(centerPoint.x, getHeight());
        leftPath.lineTo(centerPoint.x, rectF.bottom);
        // Android angles run clockwise from three o'clock, so 90 is the bottom of the circle; a
        // +180 sweep runs up the left side to the top, and the path already stands at the arc's
        // start.
        leftPath.arcTo(rectF, 90, 180);
        leftPath.lineTo(centerPoint.x, 0);
        leftPath.close();

        Path rightPath = new Path();
        rightPath.moveTo(getWidth(), 0);
        rightPath.lineTo(getWidth(), getHeight());
        rightPath.lineTo(centerPoint.x, getHeight());
        rightPath.lineTo(centerPoint.x, rectF.bottom);
        // The negative sweep mirrors the left path, running counter-clockwise up the right side
        // from bottom to top.
        rightPath.arcTo(rectF, 90, -180);
        rightPath.lineTo(centerPoint.x, 0);
        rightPath.close();

        canvas.drawPath(leftPath, mPaint);
        canvas.drawPath(rightPath, mPaint);
    }
}
