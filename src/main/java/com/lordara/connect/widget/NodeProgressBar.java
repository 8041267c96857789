/*
 * Draws a horizontal progress track with a rounded cap at each end and a row of circular nodes,
 * painting everything left of a pixel progress value in the progress colour and the rest in the
 * background colour. onMeasure takes the width from its spec and derives segment widths and node x
 * positions through initViewSize and resetViewParam, and drawView lays out bars and circles from
 * that shared geometry. Progress can be set by node, by pixel or by fraction, either at once or as
 * a target that onDraw approaches a few pixels per frame by calling invalidate again. With
 * auto-increment on and no target, each frame may creep the progress forward one pixel at random,
 * pausing just before each node.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.jalibrary.utils.DisplayMetricsUtil;
import com.lordara.connect.R;

import java.util.Random;

public class NodeProgressBar extends View{

    private int mViewWidth;//控件宽度
    private int mNeedToGoValue = -1;//动画要前往的目标值，-1表示没有目标
    private int mProgressAbsoluteValue;//控件中的像素
    /**
     * Width of each full segment between two nodes; the segments before the first node and after
     * the last use mShortLineWidth_px, five eighths of it.
     */
    private int mLineWidth_px;
    private int mShortLineWidth_px;
    /**
     * X coordinate of each node centre from left to right, rebuilt with length mNodeNum by
     * resetViewParam.
     */
    private int[] mNodePostionList;
    private boolean isAutoIncrement;
    /**
     * Auto-increment advances on a frame only when nextInt of this value returns 1, so the chance
     * per frame is one in this value.
     */
    private int mIncreaseSpeed = 8;
    /**
     * Pixels moved per frame toward mNeedToGoValue.
     */
    private int mAnimSpeed = 4;
    private int mColorBackground,mColorContent;
    private Context mContext;
    private Paint mPaint;

    private int mNodeNum = 1;
    private int mLineHeight_px;
    private int mCircleRadius_px;
    private static final float mLineHeight_dip = 8;
    private static final float mCircleRadius_dip = 10;

    /**
     * This constructor leaves line height, radius and node positions unset until onMeasure calls
     * initViewSize.
     */
    public NodeProgressBar(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttr(context, attrs);
        // The width is still 0 here, so the segment widths are provisional until onMeasure
        // supplies the real width.
        initViewSize();
        initPaint();
        mProgressAbsoluteValue = 0;
    }

    public NodeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttr(context, attrs);
        initViewSize();
        initPaint();
        mProgressAbsoluteValue = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        // In UNSPECIFIED mode the previous width is kept, which is 0 before any measure pass.
        if (widthMeasureMode == MeasureSpec.EXACTLY || widthMeasureMode == MeasureSpec.AT_MOST) {
            mViewWidth = widthMeasureSize;
        }
        initViewSize();
        // Height is the node diameter; bars and caps are centred vertically on y equal to the
        // radius.
        setMeasuredDimension(mViewWidth, mCircleRadius_px * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
        // A pending target takes precedence over auto-increment; both keep animating because their
        // update methods call invalidate, which schedules the next onDraw.
        if (mNeedToGoValue != -1){
            updateProgressValueToView();
        }else if (isAutoIncrement){
            // Auto-increment stops scheduling frames once progress reaches the full width.
            if(mProgressAbsoluteValue < mViewWidth) {
                updateAutoIncrementToView();
            }
        }
    }


    private void updateProgressValueToView(){
        if (mProgressAbsoluteValue > mNeedToGoValue){
            mProgressAbsoluteValue -= mAnimSpeed;
        }else{
            mProgressAbsoluteValue += mAnimSpeed;
        }
        // Snaps to the target once within one step and clears it, ending the loop. Example:
        // progress 0, target 10, speed 4 gives 4, then 8, where the remaining 2 is within 4, so
        // progress becomes 10.
        if (Math.abs(mProgressAbsoluteValue - mNeedToGoValue) <= mAnimSpeed){
            mProgressAbsoluteValue = mNeedToGoValue;
            mNeedToGoValue = -1;
        }
        invalidate();
    }

    private void updateAutoIncrementToView(){
        //进度值位于某个节点之前一到两倍半径的范围内时停止自动前进
        for (int x=0;x < mNodeNum;x++){
            int tempS = mProgressAbsoluteValue - mNodePostionList[x];
            // Holds when progress lies strictly between two radii and one radius left of a node:
            // with radius 10 and a node at 199, progress 180 to 188. Returning without invalidate
            // ends the frame loop, so progress stays there until something else triggers a redraw.
            if (Math.abs(tempS) < mCircleRadius_px * 2 && Math.abs(tempS) > mCircleRadius_px && tempS < 0){
                return;
            }
        }
        // nextInt yields 0 to mIncreaseSpeed minus 1, so progress rises with probability one in
        // mIncreaseSpeed, while invalidate keeps frames coming either way.
        int offset = (new Random()).nextInt(mIncreaseSpeed);
        if (offset == 1){
            mProgressAbsoluteValue ++;
        }
        invalidate();
    }

    private void drawView(Canvas canvas){
        // Left cap: a circle of half the line height centred at the track start.
        drawCircle(canvas, mLineHeight_px / 2, mCircleRadius_px, mLineHeight_px / 2);
        drawBar(canvas, mLineHeight_px / 2,mShortLineWidth_px);
        int x = 0;
        // Full segments start at every node except the last; after the loop x indexes the last
        // node for the closing short segment and the right cap.
        for (;x < (mNodeNum-1);x++){
            drawBar(canvas, mNodePostionList[x],mLineWidth_px);
        }
        drawBar(canvas, mNodePostionList[x],mShortLineWidth_px);
        drawCircle(canvas, mNodePostionList[x] + mShortLineWidth_px, mCircleRadius_px, mLineHeight_px / 2);
        // Node circles are drawn last so they cover the bar ends beneath them.
        for (x = 0;x < mNodeNum;x++){
            drawCircle(canvas, mNodePostionList[x],mCircleRadius_px,mCircleRadius_px);
        }
    }

    private void drawCircle(Canvas canvas,int x, int y, int radius) {
        int radiusStartPoint = x - radius;
        int radiusEndPoint = x + radius;
        // A circle wholly right of progress is background and one wholly left is progress colour;
        // otherwise it is split by a vertical chord at the progress x.
        if (radiusStartPoint >= mProgressAbsoluteValue){
            mPaint.setColor(mColorBackground);
            canvas.drawCircle(x, y, radius, mPaint);
        }else if (radiusEndPoint <= mProgressAbsoluteValue){
            mPaint.setColor(mColorContent);
            canvas.drawCircle(x, y, radius, mPaint);
        }else{
            RectF rectF = new RectF(radiusStartPoint, y - radius, radiusEndPoint, y + radius);
            MyPoint pointA = new MyPoint();
            pointA.x = mProgressAbsoluteValue;
            pointA.y = getCircleY(x, y, radius, mProgressAbsoluteValue);
            MyPoint pointB = new MyPoint();
            pointB.x = radiusStartPoint;
            pointB.y = y;
            MyPoint pointJ = new MyPoint();
            pointJ.x = x;
            pointJ.y = y;
            // Angle at the centre between leftmost point B and point A where the chord meets the
            // circle; with radius 10, centre x 100 and progress 100 it is 90, so the progress arc
            // spans 90 to 270 degrees, the left half.
            float tempStartAngle = calcAngle(pointJ, pointA, pointB);
            mPaint.setColor(mColorContent);
            // With the fill style and useCenter false, each arc fills the region between arc and
            // chord, so the two calls together cover the disc, split at the chord.
            canvas.drawArc(rectF, 180 - tempStartAngle, tempStartAngle * 2, false, mPaint);
            mPaint.setColor(mColorBackground);
            canvas.drawArc(rectF, 180 + tempStartAngle, 360 - tempStartAngle * 2, false, mPaint);
        }
    }

    private void drawBar(Canvas canvas, int x, int width) {
        // A segment straddling progress is painted in progress colour up to it and in background
        // from it to its end; the background rectangle is drawn second, so it wins where the two
        // overlap.
        if (x < mProgressAbsoluteValue && x+width > mProgressAbsoluteValue){
            mPaint.setColor(mColorContent);
            canvas.drawRect(x, mCircleRadius_px - mLineHeight_px / 2,mProgressAbsoluteValue + mLineHeight_px / 2, mCircleRadius_px + mLineHeight_px / 2, mPaint);
            mPaint.setColor(mColorBackground);
            canvas.drawRect(mProgressAbsoluteValue, mCircleRadius_px - mLineHeight_px / 2,x + width, mCircleRadius_px + mLineHeight_px / 2, mPaint);
        }else if (x >= mProgressAbsoluteValue){
            mPaint.setColor(mColorBackground);
            canvas.drawRect(x, mCircleRadius_px - mLineHeight_px / 2,x + width, mCircleRadius_px + mLineHeight_px / 2, mPaint);
        }else if (x+width <= mProgressAbsoluteValue){
            mPaint.setColor(mColorContent);
            canvas.drawRect(x, mCircleRadius_px - mLineHeight_px / 2,x + width, mCircleRadius_px + mLineHeight_px / 2, mPaint);
        }
    }

    private void initAttr(Context context,AttributeSet attrs){
        // Dimensions default to 0 here so that initViewSize can substitute 8dp and 10dp.
        TypedArray attrSet = context.obtainStyledAttributes(attrs, R.styleable.NodeProgressBar);
        mColorBackground        = attrSet.getColor(R.styleable.NodeProgressBar_colorBackground, Color.GRAY);
        mColorContent           = attrSet.getColor(R.styleable.NodeProgressBar_colorProgress, Color.GREEN);
        isAutoIncrement         = attrSet.getBoolean(R.styleable.NodeProgressBar_isAutoIncrement, false);
        mNodeNum                = attrSet.getInt(R.styleable.NodeProgressBar_nodeNum, 1);
        mLineHeight_px          = (int)attrSet.getDimension(R.styleable.NodeProgressBar_lineHeight, 0);
        mCircleRadius_px        = (int)attrSet.getDimension(R.styleable.NodeProgressBar_circleRadius, 0);
        attrSet.recycle();
    }

    private void initViewSize() {
        if (mLineHeight_px == 0){
            mLineHeight_px = DisplayMetricsUtil.dp2px(mContext,8);
        }
        if (mCircleRadius_px == 0){
            mCircleRadius_px = DisplayMetricsUtil.dp2px(mContext,10);
        }
        resetViewParam();
    }

    private void resetViewParam(){
        // The track is half a cap, a short segment, mNodeNum minus 1 full segments, a short
        // segment and half a cap; two short segments equal 1.25 full ones, hence the divisor.
        // Example: width 1000, line height 20 and three nodes give round(980 / 3.25) = 302 and a
        // short segment of 189.
        mLineWidth_px = Math.round((mViewWidth - mLineHeight_px)/(mNodeNum + 0.25f));
        mShortLineWidth_px = (int)Math.round(mLineWidth_px * 0.625);
        mNodePostionList = new int[mNodeNum];
        int tempS   = mLineHeight_px / 2;
        // Nodes sit at the end of the first short segment and then after every full segment: 199,
        // 501 and 803 in the example above.
        for (int j = 0;j < mNodeNum;j++){
            tempS   += ((j == 0) ? mShortLineWidth_px : mLineWidth_px);
            mNodePostionList[j] = tempS;
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
    }

    public boolean setNodeNum(int nodeNum) {
        // Out of range returns false and leaves state unchanged; a valid count rebuilds positions
        // for the current width.
        if (nodeNum < 1 || nodeNum > 6) {
            return false;
        }
        mNodeNum = nodeNum;
        resetViewParam();
        invalidate();
        return true;
    }

    public int getNodeNum() {
        return mNodeNum;
    }

    public boolean setAnimSpeed(int speed) {
        // Accepts 1 to 6 pixels per frame.
        if (speed < 1 || speed > 6){
            return false;
        }
        mAnimSpeed = speed;
        return true;
    }

    public int getAnimSpeed() {
        return mAnimSpeed;
    }

    public void openAutoIncrement() {
        isAutoIncrement = true;
    }

    public void closeAutoIncrement() {
        isAutoIncrement = false;
    }

    public boolean setIncreaseRate(int currSpeed) {
        // A rate of 1 is excluded since nextInt(1) only returns 0 and progress would never
        // advance; larger values advance more slowly.
        if (currSpeed < 2 || currSpeed > 10){

        }else{
            mIncreaseSpeed = currSpeed;
            return true;
        }
        return false;
    }

    public int getIncreaseRate() {
        return mIncreaseSpeed;
    }

    /**
     * 根据节点设置进度
     * @param runToNode     节点号，只能是在控件范围内的
     * @param isAnim        是否以动画方式前往
     * @return 是否设置成功
     */
    public boolean setProgressNodeValue(int runToNode,boolean isAnim){
        int temps = 0;
        // Node 0 means the track start and mNodeNum plus 1 the full width; nodes 1 to mNodeNum
        // read the positions array, which exists only after resetViewParam has run.
        if (runToNode < 0 || runToNode > mNodeNum+1){
            return false;
        }
        if (runToNode == 0){
            temps = 0;
        }else if (runToNode == mNodeNum+1){
            temps = mViewWidth;
        }else{
            // Adding the radius puts progress at the node's right edge, so drawCircle paints the
            // whole node in progress colour; node 2 in the example above gives 511.
            temps = mNodePostionList[runToNode-1] + mCircleRadius_px;
        }
        // An animated set starts moving on the next onDraw; a direct set also clears any pending
        // target.
        if (isAnim){
            mNeedToGoValue = temps;
        }else{
            mNeedToGoValue = -1;
            mProgressAbsoluteValue = temps;
        }
        invalidate();
        return true;
    }

    /**
     * 设置绝对进度值
     * @param absoluteValue 像素进度值，范围0~控件宽度
     * @param isAnim        是否以动画方式前往
     * @return 是否设置成功
     */
    public boolean setProgresAbsoluteValue(int absoluteValue, boolean isAnim) {
        if (absoluteValue >= 0 && absoluteValue <= mViewWidth){

        }else{
            return false;
        }
        if (isAnim){
            mNeedToGoValue = absoluteValue;
        } else {
            mNeedToGoValue = -1;
            mProgressAbsoluteValue = absoluteValue;
        }
        invalidate();
        return true;
    }

    public int getProgressAbsoluteValue(){
        return mProgressAbsoluteValue;
    }

    /**
     * 根据进度值(0~1)来设置进度条显示
     * @param progressValue 进度值，范围0~1
     * @param isAnim        是否以动画方式前往
     * @return 是否设置成功
     */
    public boolean setProgresValue(float progressValue, boolean isAnim) {
        if (progressValue < 0f || progressValue > 1f){
            return false;
        }
        // Truncates toward zero: 0.5 on a 1000 pixel width gives 500.
        int temp = (int)(mViewWidth * progressValue);
        if (isAnim){
            mNeedToGoValue = temp;
        } else {
            mNeedToGoValue = -1;
            mProgressAbsoluteValue = temp;
        }
        invalidate();
        return true;
    }

    public float getProgresValue(){
        // Float division, so with width 0 this returns NaN or infinity instead of throwing.
        return mProgressAbsoluteValue * 1.0f / mViewWidth;
    }

    /**
     * Mutable float coordinate pair used by drawCircle and calcAngle.
     */
    private class MyPoint{
        public float x,y;
    }

    /**
     * Law of cosines: computes the three side lengths, then the angle at center opposite the side
     * from one to two, in degrees. Returns -1 when the result is NaN, such as when a point
     * coincides with center and a side is zero.
     */
    public float calcAngle(MyPoint center, MyPoint one, MyPoint two) {
        //求出三条边
        float fOne = (float) Math.sqrt(Math.pow(Math.abs(one.x - two.x), 2) + Math.pow(Math.abs(one.y - two.y), 2));
        float fTwo = (float) Math.sqrt(Math .pow(Math.abs(center.x - two.x), 2) + Math.pow(Math.abs(center.y - two.y), 2));
        float fThree = (float) Math.sqrt(Math.pow(Math.abs(center.x - one.x), 2) + Math.pow(Math.abs(center.y - one.y),2));
        //求出弧度
        float d = (float) (Math.acos((Math.pow(fTwo, 2) + Math.pow(fThree, 2) - Math.pow(fOne, 2))/ (2 * fTwo * fThree)));
        //把弧度转换成角度
        if (Float.isNaN(d)){
            return -1;
        }
        float angle = (float) (d * 180 / Math.PI);
        if (Float.isNaN(angle)){
            return -1;
        }
        return angle;
    }

    private int getCircleY(int originX, int originY, int radius, int valueX) {
        // Takes the lower half of the circle, larger y, since canvas y grows downward. When valueX
        // lies outside the circle A is negative, sqrt gives NaN and the int cast yields 0.
        float A = (float) (Math.pow(radius, 2) - Math.pow(valueX - originX, 2));
        return (int) ((float) Math.sqrt(A) + originY);
    }

    /**
     * 根据y求圆上位于圆心右侧的x点
     * @param originX 圆心x
     * @param originY 圆心y
     * @param radius  半径
     * @param y       圆上点的y
     * @return 圆上点的x
     */
    @SuppressWarnings("unused")
    private int getCircleX(int originX, int originY, int radius, int y) {
        float A = (float) (Math.pow(radius, 2) - Math.pow(y - originY, 2));
        return (int) ((float) Math.sqrt(A) + originX);
    }
}
