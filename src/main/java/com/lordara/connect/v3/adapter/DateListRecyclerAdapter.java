/*
 * Shows a vertical list of months, each row holding a seven-column grid of days drawn by a nested
 * DatePickerRecyclerAdapter. setData replaces the month list and rebinds; binding a row hands that
 * month's day list to the row's own inner adapter. Day clicks go from the inner adapter to the row
 * holder and then on to the one listener stored here. getItemData finds a month by its offset from
 * the first entry.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.DateDayInfo;
import com.lordara.connect.v3.pojo.DateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器视图Adapter
 */
public class DateListRecyclerAdapter extends RecyclerView.Adapter {

    public static final String TAG = " DatePicker";
    /**
     * This is the adapter's own list: setData copies entries into it, and getData returns this
     * live list rather than a copy.
     */
    private List<DateInfo> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Every row holder shares this listener and reads it only when a day is clicked, so it must be
     * set before then.
     */
    public DatePickerRecyclerAdapter.OnDayItemClickListener mListener;

    public DateListRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder");
        return new DayListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_date_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no data getItemCount is zero, so no binds are requested; this return only covers a
        // bind that arrives anyway.
        if (mData.isEmpty()) {
            return;
        }

        DayListViewHolder itemHolder = (DayListViewHolder) holder;
        DateInfo itemData = mData.get(position);
        // Each row reuses its inner adapter, so rebinding a recycled row replaces its days instead
        // of building a new grid.
        itemHolder.mDatePickerRecyclerAdapter.setData(itemData.getDateDayInfoList());

    }

    public void setOnDayItemClickListener(DatePickerRecyclerAdapter.OnDayItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<DateInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<DateInfo> getData() {
        return mData;
    }

    public DateInfo getItemData(int year, int month) {
        if (mData.isEmpty()) {
            return null;
        }

        DateInfo firstItem = mData.get(0);
        // Assumes one entry per consecutive month starting from the first entry. If the first
        // entry is month 11 and the request is month 2 of the next year, the index is 1*12 + (2 -
        // 11) = 3.
        int index = (year - firstItem.getYear()) * 12 + (month - firstItem.getMonth());
        // Months before the first entry or past the last one give null.
        if (index < 0 || index >= mData.size()) {
            return null;
        } else {
            return mData.get(index);
        }
    }

    public class DayListViewHolder extends RecyclerView.ViewHolder implements DatePickerRecyclerAdapter.OnDayItemClickListener {
        @BindView(R.id.v3_date_view_day_rv)
        JARecyclerView itemDateListRv;

        private DatePickerRecyclerAdapter mDatePickerRecyclerAdapter;

        public DayListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder builds its inner adapter once and registers itself as that adapter's
            // click listener, so clicks pass through onDayItemClick below.
            mDatePickerRecyclerAdapter = new DatePickerRecyclerAdapter(mContext);
            mDatePickerRecyclerAdapter.setOnDayItemClickListener(this);
            // Seven spans lay the days out as one column per weekday.
            itemDateListRv.setLayoutManager(new DateGridLayoutManger(mContext, 7));
            itemDateListRv.setAdapter(mDatePickerRecyclerAdapter);
        }

        @Override
        public void onDayItemClick(View view, DateDayInfo info, int pos) {
            Log.d(TAG, "pos-->" + pos);
            mListener.onDayItemClick(view, info, pos);
        }
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids shift when months are inserted before it.
        return position;
    }

    private class DateGridLayoutManger extends GridLayoutManager {

        public DateGridLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int
                defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public DateGridLayoutManger(Context context, int spanCount) {
            super(context, spanCount);
        }

        public DateGridLayoutManger(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        // 忽略布局时抛出的IndexOutOfBoundsException
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException thrown during the layout pass is caught and
                // dropped, so that pass stays unfinished instead of ending the app.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
}
