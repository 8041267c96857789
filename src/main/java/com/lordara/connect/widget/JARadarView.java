/*
 * An animated radar drawn on a SurfaceView: crosshair lines, three concentric circles, and a
 * sweep-gradient disc that turns a little more each frame. XML attributes are read at
 * construction. Paints, the line inset and the rotation matrix are built in surfaceCreated,
 * because they need the measured size. That callback also starts a render thread. The thread loops
 * while isStart is true: it locks the canvas, draws, and posts the frame. surfaceDestroyed or
 * setDrawStart(false) clears the flag to end the loop. onMeasure keeps the view square, which the
 * drawing code relies on.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordara.connect.R;

public class JARadarView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{

    private Thread mThread;
    /**
     * The UI thread writes this loop flag through the surface callbacks and setDrawStart, and the
     * render thread reads it.
     */
    private boolean isStart;
    private SurfaceHolder mHolder;
    /**
     * This holds the canvas locked for the current frame; it is only valid between lockCanvas and
     * unlockCanvasAndPost.
     */
    private Canvas mCanvas;
    private Paint mPaintBack;
    private Paint mPaintScan;

    private int mLineWith;
    private int mLineColor;
    /**
     * Degrees of rotation added per frame; the default is 1.
     */
    private int mScanSpeed;
    /**
     * Inset from the edges for both crosshair lines; it is set in surfaceCreated.
     */
    private int mLineOffset;
    /**
     * The rotation builds up across frames, so at a speed of 1 the sweep has made a quarter turn
     * after 90 frames.
     */
    private Matrix mMatrix;

    private static final float OFFSET = 2;
    private static final float CIRCLE_MARGIN = 10;

    public JARadarView(Context context)
    {
        super(context);
        init(context,null);
    }

    public JARadarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context,attrs);
    }

    public JARadarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        mHolder = getHolder();
        mHolder.addCallback(this);
        // When the view is created from code, array stays null and the opt helpers return their
        // defaults.
        TypedArray array = null;
        if(attrs != null){
            array = context.obtainStyledAttributes(attrs, R.styleable.JARadarView);
        }

        // The 1.5dp default is truncated to whole pixels: 3 px at density 2, and 2 px at density
        // 1.5 (from 2.25).
        mLineWith = optPixeSize(array, R.styleable.JARadarView_lineWidth, dp2pxInt(1.5f));
        mLineColor = optColor(array, R.styleable.JARadarView_lineColor, Color.BLACK);
        mScanSpeed = optInt(array, R.styleable.JARadarView_scanSpeed, 1);
        if(array != null){
            array.recycle();
        }
    }

    private void initPaint(){
        mPaintBack = new Paint();
        mPaintBack.setAntiAlias(true);
        mPaintBack.setStrokeWidth(mLineWith);
        mPaintBack.setStrokeCap(Paint.Cap.ROUND);
        mPaintBack.setColor(mLineColor);

        mPaintScan = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Using the width for both centre coordinates works because onMeasure makes the view
        // square. The gradient runs from transparent (0) to the line color around the centre,
        // which gives the fading wedge.
        SweepGradient gradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredWidth() / 2, 0, mLineColor);
        mPaintScan.setShader(gradient);
    }

    /**
     * Only the render thread calls this, while mCanvas is locked.
     */
    private void drawSomething(){
        /*最外圆的半径*/
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // Example: with width 400, no padding and density 2, offset is 20, radius is 180, and the
        // inner circles are 120 and 60.
        int offset = getPaddingLeft() + (int)dp2px(CIRCLE_MARGIN);
        int radius = width/2-offset;
        int radiusLarge = radius * 2/3;
        int radiusSmall = radius /3;
        // The surface buffer still holds an old frame, so the whole area is repainted first.
        mCanvas.drawColor(Color.WHITE);
        /*绘制刻度线*/
        mCanvas.drawLine(mLineOffset, height/2, width - mLineOffset, height/2, mPaintBack);
        mCanvas.drawLine(width/2, mLineOffset, width/2, height - mLineOffset, mPaintBack);
        mCanvas.drawCircle(width/2, height/2, radius, mPaintBack);
        /*绘制圆形区域*/
        mCanvas.drawCircle(width/2, height/2, radiusLarge, mPaintBack);
        mCanvas.drawCircle(width/2, height/2, radiusSmall, mPaintBack);

        /*旋转矩阵*/
        mMatrix.preRotate(mScanSpeed, width / 2, height / 2);
        mCanvas.concat(mMatrix);
        /*绘制扇形*/
        mCanvas.drawCircle(width / 2, height / 2, radius, mPaintScan);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The view is squared to its smaller side, so 300 by 500 becomes 300 by 300.
        int measureSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(measureSize, measureSize);
    }

    //Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The flag must be true before the thread starts, or run would exit at once.
        isStart = true;
        initPaint();
        // The inset is 2dp plus the smaller of the left and right paddings.
        mLineOffset = (int)dp2px(OFFSET) + Math.min(getPaddingLeft(), getPaddingRight());
        // A fresh matrix resets the sweep angle to zero each time the surface is created.
        mMatrix = new Matrix();
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The render loop exits after it finishes its current frame.
        isStart = false;
    }

    @Override
    public void run()
    {
        // There is no delay between frames, so the turn speed in degrees per second depends on how
        // fast frames are produced.
        while (isStart)
        {
            mCanvas = mHolder.lockCanvas();
            try
            {
                if (null != mCanvas)
                {//绘制
                    drawSomething();
                }
            } catch (Exception e)
            {
                //绘制失败时跳过本帧
            } finally
            {
                // Posting in finally releases the lock even when drawing threw, so the next
                // lockCanvas can succeed.
                if (null != mCanvas)
                {
                    mHolder.unlockCanvasAndPost(mCanvas);
                }
            }
        }
    }

    /**
     * Passing false stops the loop. Passing true later does not start a new thread; only
     * surfaceCreated does that.
     */
    public void setDrawStart(boolean start) {
        isStart = start;
    }

    //---------------------------------- Utils -----------------------------------
    private static float dp2px(float dp){
        // This converts with the system display metrics, not the view context's resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private static int dp2pxInt(float dp){
        return (int) dp2px(dp);
    }

    /**
     * Each opt helper returns def when no TypedArray was obtained, and otherwise reads the
     * attribute with def as its fallback.
     */
    private static int optInt(TypedArray typed, int index, int def){
        return typed == null ? def : typed.getInt(index, def);
    }

    private static int optPixeSize(TypedArray typed, int index, int def){
        return typed == null ? def : typed.getDimensionPixelOffset(index, def);
    }

    private static int optColor(TypedArray typed, int index, int def){
        return typed == null ? def : typed.getColor(index, def);
    }

    private static boolean optBoolean(TypedArray typed, int index, boolean def){
        return typed == null ? def : typed.getBoolean(index, def);
    }
}
