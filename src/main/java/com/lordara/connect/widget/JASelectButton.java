/*
 * A round selection button. Unchecked, it draws a ring (or a solid disc) in the unchecked color;
 * checked, it draws the ring plus a filled inner disc in the checked color. The constructor reads
 * colors, the checked state, border width and spacing from XML, and onMeasure derives the radius
 * from the smaller side. A click on an unchecked button only redraws and reports true to the
 * listener. The state itself changes only through setChecked, and clicks on a checked button do
 * nothing.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lordara.connect.R;

public class JASelectButton extends View implements View.OnClickListener {

    //呈现选中状态颜色
    private int mCheckedColor = Color.YELLOW;
    //呈现默认状态颜色
    private int mUncheckColor = Color.BLACK;
    //外圆边框宽度
    private int mOutBorderWidth = 5;
    //内外圆间隔
    private int mSpacing = 5;
    //控件宽高
    private int mWidth = 200;
    private int mHeight = 200;
    //半径
    private int mRadius = 100;

    private Paint mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //空心画笔(平滑效果)
    private Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //实心画笔
    //状态
    private boolean mIsChecked;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public JASelectButton(Context context) {
        this(context, null);
    }

    public JASelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JASelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.JASelectButton);
        mCheckedColor = attributes.getColor(R.styleable.JASelectButton_checkedColor, Color.YELLOW);
        mUncheckColor = attributes.getColor(R.styleable.JASelectButton_unCheckedColor, Color.BLACK);
        mIsChecked = attributes.getBoolean(R.styleable.JASelectButton_checked, false);
        // If the attribute is missing, 0 replaces the field default of 5; spacing below works the
        // same way.
        mOutBorderWidth = attributes.getDimensionPixelSize(R.styleable.JASelectButton_outerBorderWidth, 0);
        mSpacing = attributes.getDimensionPixelSize(R.styleable.JASelectButton_spacing, 0);
        attributes.recycle();

        // The view handles its own clicks, so calling setOnClickListener on it from outside
        // replaces this handling.
        this.setOnClickListener(this);
    }

    /**
     * 更新选中状态
     */
    public void setChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
        // postInvalidate lets the state be changed from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defalutDimension = 200;

        // getDefaultSize uses the spec size for EXACTLY and AT_MOST, and falls back to 200 only
        // for UNSPECIFIED.
        mWidth = getDefaultSize(defalutDimension, widthMeasureSpec);
        mHeight = getDefaultSize(defalutDimension, heightMeasureSpec);

        //确定半径
        mRadius = (mHeight > mWidth ? mWidth : mHeight) / 2;

        setMeasuredDimension(mWidth, mHeight);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置外圆颜色
        if (mIsChecked) {
            mOutPaint.setColor(mCheckedColor);
            //外圆和内圆实心颜色一样
            mInnerPaint.setColor(mCheckedColor);
        } else {
            mOutPaint.setColor(mUncheckColor);
        }

        if (mOutBorderWidth >= mRadius) {//外圆圆环宽度 >= 半径，画实心圆
            canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mOutPaint);
        } else { //画圆环
            mOutPaint.setStyle(Paint.Style.STROKE); //设置空心
            mOutPaint.setStrokeWidth(mOutBorderWidth); //设置圆环的宽度
            // A stroke is centred on its path, so the path sits half a border inside. With radius
            // 100 and border 10, the ring spans 90 to 100.
            canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius - mOutBorderWidth / 2, mOutPaint); //画出圆环
        }

        //画内部实心圆，选中才画
        if (mIsChecked) {
            //实心圆宽带与半径重合
            mOutPaint.setStyle(Paint.Style.FILL);
            // The inner disc's radius is what is left after border and spacing, for example 100 -
            // 10 - 5 = 85. If nothing is left, it fills the full radius.
            if (mSpacing + mOutBorderWidth >= mRadius) {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mInnerPaint);
            } else {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius - mOutBorderWidth - mSpacing, mInnerPaint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        //未选中时，点击通知监听器选中
        //一旦选中，不能执行取消选中
        if (!mIsChecked) {
            // This redraws without changing mIsChecked, so the old state is drawn until setChecked
            // is called.
            postInvalidate();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, true);
            }
        }
    }

    /**
     * In the click path, isChecked is passed as true.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(JASelectButton button, boolean isChecked);
    }
}
