/*
 * Draws a date label on top of a RecyclerView after its items are drawn. In onDrawOver it takes
 * the last attached child, asks the listener for the text at that child's adapter position, and
 * paints the text at the left edge near the top. onDraw and getItemOffsets only call the
 * superclass, so the decoration adds no item spacing. The listener must be non-null and must
 * return non-null text, because the text's length is read before drawing.
 */
package com.lordara.connect.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

/**
 * des:播放界面itemDecoration，绘制日期
 */
public class PlayerDateItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Anti-aliased paint with a text size of 25px and the mty_sys_red colour, set once in the
     * constructor and reused on every draw.
     */
    private Paint mPaint;

    private int mViewWidth;

    private OnDrawDateTextListener mListener;

    public PlayerDateItemDecoration(Context context, OnDrawDateTextListener listener) {
        mListener = listener;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(25);
        mPaint.setColor(context.getResources().getColor(R.color.mty_sys_red));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no attached children there is no position to ask about, so nothing is drawn.
        if (parent.getChildCount() == 0) {
            return;
        }
        // The last child in the parent's child order supplies the position for the label.
        View lastChildAt = parent.getChildAt(parent.getChildCount() - 1);

        // A child that is not bound to an adapter item gives RecyclerView.NO_POSITION (-1), and
        // that value is passed to the listener unchanged.
        int position = parent.getChildAdapterPosition(lastChildAt);

        String text = mListener.getDateText(position);

        int drawX = 0;
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);

        int width = rect.width();
        int height = rect.height();

        // drawText takes a baseline y, so adding the measured text height keeps the glyphs below
        // parent.getTop(). For example, a height of 18 and a top of 0 put the baseline at 18.
        int drawY = parent.getTop() + height;
        c.drawText(text, drawX, drawY, mPaint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public interface OnDrawDateTextListener {
        String getDateText(int position);
    }
}
