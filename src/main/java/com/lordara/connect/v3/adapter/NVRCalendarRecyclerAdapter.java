/*
 * Supplies a RecyclerView with day cells that count backwards one day at a time from a start time,
 * using GMT, and tracks the single highlighted cell. setTime resets the list to 20 days and
 * records where the list stops. addData appends 30 older days from that point, so it depends on
 * setTime having run first. Selection lives in mLastSelectIndex and in the DayInfo select flags.
 * Either setSelectTime or a tap the listener accepts changes it, and onBindViewHolder turns the
 * flag into a background and text color.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.DayInfo;
import com.lordara.connect.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NVRCalendarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private SimpleDateFormat mDataFormat;
    private Calendar mCalendar;
    private List<DayInfo> mData;
    /**
     * A value of -1 means no day is selected; setTime resets it to this.
     */
    private int mLastSelectIndex = -1;
    private long mCurrentTime;
    private OnDayItemClickListener mListener;
    /**
     * Time of the next day to generate, one day before the oldest entry in mData; addData
     * continues from it.
     */
    private long lastTimeTime;

    public NVRCalendarRecyclerAdapter(Context context) {
        this.mContext = context;
        mDataFormat = new SimpleDateFormat("dd");
        mDataFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mData = new ArrayList<>();
    }

    public void setTime(long time) {
        this.mCurrentTime = time;
        mData.clear();
        mLastSelectIndex = -1;
        long tmpTime = this.mCurrentTime;
        // Example: a start time on the 15th gives titles 15, 14, … 1, then five days from the end
        // of the previous month, each entry keeping its exact millisecond time.
        for (int position = 0; position < 20; position++) {
            mCalendar.setTime(new Date(tmpTime));
            DayInfo dayInfo = new DayInfo();
            dayInfo.setTime(tmpTime);
            // The day number comes from the GMT calendar, which keeps it in step with the GMT day
            // comparison in setSelectTime.
            dayInfo.setTitle(mCalendar.get(Calendar.DAY_OF_MONTH) + "");
            dayInfo.setDayOfWeek(DateUtil.getDayOfWeekByTime(tmpTime));
            // 86400000 ms is 24 hours; a fixed step always lands on the next earlier day because
            // GMT has no daylight-saving shifts.
            tmpTime -= 86400000;
            mData.add(dayInfo);
        }
        this.lastTimeTime = tmpTime;
        notifyDataSetChanged();
    }

    public void addData() {
        long tmpTime = this.lastTimeTime;
        // Each call appends 30 older days, so existing positions and the selected index stay
        // valid.
        for (int position = 0; position < 30; position++) {
            mCalendar.setTime(new Date(tmpTime));
            DayInfo dayInfo = new DayInfo();
            dayInfo.setTime(tmpTime);
            dayInfo.setTitle(mCalendar.get(Calendar.DAY_OF_MONTH) + "");
            dayInfo.setDayOfWeek(DateUtil.getDayOfWeekByTime(tmpTime));
            tmpTime -= 86400000;
            mData.add(dayInfo);
        }
        this.lastTimeTime = tmpTime;
        notifyDataSetChanged();
    }

    /**
     * Marks the entry on the same GMT day as time and returns its index. It returns -2 when that
     * day is already selected, and -1 when no entry matches, leaving the selection as it was.
     */
    public int setSelectTime(long time) {
        for (int i = 0; i < mData.size(); i++) {
            DayInfo dayInfo = mData.get(i);
            if (DateUtil.isSameDay(dayInfo.getTime(), time, "GMT")) {
                dayInfo.setSelect(true);
                // The range check skips the -1 start value, so the first selection only highlights
                // the new cell.
                if (mLastSelectIndex >= 0 && mLastSelectIndex < mData.size()) {
                    if (i == mLastSelectIndex) {
                        return -2;
                    }
                    // The old cell is cleared and redrawn before the new index is stored, so only
                    // one cell ever shows as selected.
                    mData.get(mLastSelectIndex).setSelect(false);
                    notifyItemChanged(mLastSelectIndex);
                }
                mLastSelectIndex = i;
                notifyItemChanged(mLastSelectIndex);
                return i;
            }
        }
        return -1;
    }

    public void setOnDayItemClickListener(OnDayItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DayViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.v3_item_nvr_calendar_day_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayInfo dayInfo = mData.get(position);
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        dayViewHolder.itemDayOfMonthTv.setText(dayInfo.getTitle());
        dayViewHolder.itemWeekTitleTv.setText(dayInfo.getDayOfWeek());
        // Rows are recycled, so both branches set the background and the color; otherwise a
        // highlight could carry over to another day.
        if (dayInfo.isSelect()) {
            dayViewHolder.itemDayOfMonthTv.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.v3_shape_day_bg));
            dayViewHolder.itemDayOfMonthTv.setTextColor(mContext.getResources().getColor(R.color.v3_dark_grey_1));
        } else {
            dayViewHolder.itemDayOfMonthTv.setBackground(null);
            dayViewHolder.itemDayOfMonthTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_week_title_tv)
        TextView itemWeekTitleTv;
        @BindView(R.id.item_day_of_month_tv)
        TextView itemDayOfMonthTv;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_day_of_month_fl)
        void onClickDay(View v) {
            // The position is -1 while the holder is being removed or the data is changing, hence
            // the bounds check.
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            DayInfo dayInfo = mData.get(position);
            if (null != mListener) {
                // The selection moves only when the listener returns true; with no listener set, a
                // tap changes nothing.
                if (mListener.onDayItemClick(v, dayInfo, position)) {
                    // No previous selection may exist yet
                    if (mLastSelectIndex >= 0 && mLastSelectIndex < mData.size()) {
                        mData.get(mLastSelectIndex).setSelect(false);
                        notifyItemChanged(mLastSelectIndex);
                    }
                    mLastSelectIndex = position;
                    dayInfo.setSelect(true);
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Returning true makes the adapter highlight the tapped day and clear the previous one.
     */
    public interface OnDayItemClickListener {
        boolean onDayItemClick(View v, DayInfo dayInfo, int position);
    }
}
