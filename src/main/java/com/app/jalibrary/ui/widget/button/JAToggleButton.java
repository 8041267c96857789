/*
 * Keeps one checked flag that drives everything. Taps go through onClick to toggle and setChecked,
 * which redraws and notifies the listener. onDraw paints the track colour and the thumb position
 * from that flag. The default size is 50 x 28 dp.
 */
package com.app.jalibrary.ui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switch-style toggle: a rounded track with a round thumb, left when off and right when on.
 * A tap flips the state; every change of state (tap or setChecked) reaches the listener.
 */
public class JAToggleButton extends View implements View.OnClickListener {

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mOnColor = Color.parseColor("#2196F3");
    private int mOffColor = Color.parseColor("#CCCCCC");

    public JAToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so the listener fires only on a real
        // change.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        postInvalidate();
        // The listener runs after the field changes, so isChecked() inside it already returns the
        // new state.
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact parent size and caps the default at an at-most limit; at
        // density 2 the default is 100 x 56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb centre sits one radius in from the left or right end. Its radius is r - h/10,
        // so h = 56 gives 28 - 5.6 = 22.4 px.
        canvas.drawCircle(mChecked ? w - r : r, r, r - h / 10, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(JAToggleButton toggleButton, boolean isChecked);
    }
}
