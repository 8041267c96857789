/*
 * Clips an ImageView's drawing to a path rebuilt on every draw from the current shape and border
 * width, then strokes that same path as the border. The setters only store a value and call
 * invalidate, so a change shows on the next draw.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView cut to a shape (rounded rectangle, rectangle or circle) with an optional border.
 */
public class MultiShapeView extends ImageView {

    public static final int SHAPE_ROUND_RECT = 0;
    /**
     * Any shape value other than 0 and 2 draws a plain rectangle.
     */
    public static final int SHAPE_CIRCLE = 2;

    private int mShape;
    private int mBorderWidth;
    private int mBorderColor = Color.WHITE;
    private final float mCornerRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, SHAPE_ROUND_RECT);
    }

    protected MultiShapeView(Context context, AttributeSet attrs, int shape) {
        super(context, attrs);
        mShape = shape;
        // The corner radius is fixed at 6 dp, converted to pixels once with the screen density.
        mCornerRadius = 6 * context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShape(int shape) {
        mShape = shape;
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is inset by half the border width because a stroke is centred on its path. With
        // width 4 on a 100 by 80 view, the rect runs from 2 to 98 and from 2 to 78, so a circle
        // gets radius 38.
        float half = mBorderWidth / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPath.reset();
        if (mShape == SHAPE_CIRCLE) {
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(mRect.width(), mRect.height()) / 2f, Path.Direction.CW);
        } else if (mShape == SHAPE_ROUND_RECT) {
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        } else {
            mPath.addRect(mRect, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restore before stroking: under the clip, the outer half of the border would be cut off.
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
