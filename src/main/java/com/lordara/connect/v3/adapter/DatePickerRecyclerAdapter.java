/*
 * Draws the days of one month as grid cells and picks each cell's look from its DateDayInfo type.
 * Type 0 hides the cell, type 1 shows a month heading, and type 2 shows a day number with
 * selection and record markers. setData replaces the list and rebinds all cells. Clicks are wired
 * only on type 2 cells and go, with the clicked info and position, to the listener set through
 * setOnDayItemClickListener.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.DateDayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器月视图Adapter
 */
public class DatePickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = " DatePicker";
    /**
     * This is the adapter's own list; getData hands out this same instance, so changes made
     * through it skip notifyDataSetChanged.
     */
    private List<DateDayInfo> mData = new ArrayList<>();
    private Context mContext;
    public OnDayItemClickListener mListener;

    public DatePickerRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<DateDayInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<DateDayInfo> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder");
        return new DayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_date_view_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        Log.d(TAG, "onBindViewHolder");
        // Out-of-range positions and null entries leave the holder as it was last bound.
        if (mData == null || pos < 0 || pos >= mData.size()) {
            Log.d(TAG, "position onBindViewHolder return");
            return;
        }
        final DateDayInfo info = mData.get(pos);
        if (info == null) {
            Log.d(TAG, "info onBindViewHolder return");
            return;
        }

        DayViewHolder itemDayVh = (DayViewHolder) holder;
        // Holders are recycled, so any listener left from an earlier type 2 bind is removed first,
        // and only type 2 sets a new one. Type values other than 0, 1 and 2 match no case and
        // change nothing else.
        itemDayVh.itemView.setOnClickListener(null);

        // 根据Item类型分别显示布局
        switch (info.getType()) {
            case 0:     // Type：不显示
                // Only the outer frame is hidden here; the other views keep whatever state they
                // had from their last bind.
                itemDayVh.itemBgFl.setVisibility(View.GONE);
                break;
            case 1:     // Type：月首次显示日抬头
                itemDayVh.itemBgFl.setVisibility(View.VISIBLE);
                // A heading cell hides the day row and shows the heading text only when the month
                // string is non-empty.
                itemDayVh.itemDateLl.setVisibility(View.GONE);
                String month = info.getMonth();
                if (!TextUtils.isEmpty(month)) {
                    Log.d(TAG, "month-->" + month);
                    itemDayVh.itemFirstDayIndicateTv.setVisibility(View.VISIBLE);
                    itemDayVh.itemFirstDayIndicateTv.setText(month);
                } else {
                    itemDayVh.itemFirstDayIndicateTv.setVisibility(View.GONE);
                }
                break;
            case 2:     // Type：普通显示日
                itemDayVh.itemBgFl.setVisibility(View.VISIBLE);
                itemDayVh.itemDateLl.setVisibility(View.VISIBLE);
                // The heading is hidden here because a recycled holder may have shown it as type
                // 1.
                itemDayVh.itemFirstDayIndicateTv.setVisibility(View.GONE);
                itemDayVh.itemDayTv.setText(info.getTitle());
                // 判断日期是否被点选，如被点选则显示圆点背景，否则背景透明
                if (info.isSelectedDay()) {
                    // A selected day gets the dot drawable as background and black text.
                    // Unselected days get a transparent background, so a selected look left on a
                    // recycled holder is cleared.
                    itemDayVh.itemDayTv.setBackground(mContext.getResources().getDrawable(R.drawable.v3_date_view_dot));
                    itemDayVh.itemDayTv.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    itemDayVh.itemDayTv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    if (info.isWeekDay()) {     // 按isWeekDay区分字体颜色
                        itemDayVh.itemDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        itemDayVh.itemDayTv.setTextColor(mContext.getResources().getColor(R.color.sys_text_gray));
                    }
                }
                // 判断该日是否有记录，有则显示底部点
                if (info.isHasRecord()) {
                    itemDayVh.itemPointIv.setVisibility(View.VISIBLE);
                } else {
                    itemDayVh.itemPointIv.setVisibility(View.GONE);
                }
                // 为item设置点击事件
                itemDayVh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onDayItemClick(v, info, pos);
                        }
                    }
                });
                break;
        }
    }

    public void setOnDayItemClickListener(OnDayItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount-->" + mData.size());
        return mData.size();
    }

    /**
     * Holds the five views of one day cell; ButterKnife binds them from the inflated item layout
     * in the constructor.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v3_date_view_month_indicate)
        TextView itemFirstDayIndicateTv;    // 月首次显示日抬头
        @BindView(R.id.v3_date_view_day_tv)
        TextView itemDayTv;                 // 日
        @BindView(R.id.v3_date_view_dot_iv)
        ImageView itemPointIv;              // 底部点
        @BindView(R.id.v3_date_view_item_bg_fl)
        FrameLayout itemBgFl;               // Item包含布局
        @BindView(R.id.v3_date_view_day_ll)
        LinearLayout itemDateLl;            // 日期+底部点

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The month row holder in DateListRecyclerAdapter implements this and passes each click on to
     * its own listener.
     */
    public interface OnDayItemClickListener {
        public void onDayItemClick(View view, DateDayInfo info, int pos);
    }
}
