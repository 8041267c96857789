/*
 * Draws a row of indicator points, one per count set with setPointCount, and colors the point at
 * the selected index differently from the rest. The setters only store values and never notify the
 * RecyclerView. Callers therefore have to refresh the adapter after changing the count, the
 * selection or the colors.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;

public class NVRPointRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;

    /**
     * The item count comes straight from this value rather than from a data list, and it defaults
     * to one point.
     */
    private int mPointCount = 1;
    /**
     * -1 matches no position, so by default every point uses the unselected color.
     */
    private int mSelectIndex = -1;
    private int mSelectedColor = Color.WHITE;
    private int mUnselectedColor = Color.GRAY;

    public NVRPointRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setPointCount(int pointCount) {
        mPointCount = pointCount;
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_nvr_point_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointViewHolder pointViewHolder = (PointViewHolder) holder;
        // Each bind compares its position with mSelectIndex, so with an index of 2 only the third
        // point gets mSelectedColor.
        pointViewHolder.itemCardView.setCardBackgroundColor(mSelectIndex == position ? mSelectedColor : mUnselectedColor);
    }

    @Override
    public int getItemCount() {
        return mPointCount;
    }

    public class PointViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_point_card_view)
        CardView itemCardView;

        public PointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class PointInfo {

    }
}
