/*
 * Builds a scrolling calendar of week rows, newest week first, and tracks one selected day.
 * setCurrentTime fills the rows with the current week and earlier days, addData appends older days
 * after the oldest stored row, and onBindViewHolder draws each row's seven day numbers. A tap goes
 * through WeekViewHolder.onClickDayFl, which asks OnDayClickListener to accept it before moving
 * the selection. setSelect moves the selection by time instead and reports the result through
 * OnClickPressFinishListener. weekInfoIndex and dayInfoIndex are read as positions in mData
 * whenever both are non-negative.
 */
package com.lordara.connect.v3.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindViews;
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

public class CalendarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CalendarRecycler";
    public static final String DAY_MON = "Mon";
    public static final String DAY_TUE = "Tue";
    public static final String DAY_WED = "Wed";
    public static final String DAY_THU = "Thu";
    public static final String DAY_FRI = "Fri";
    public static final String DAY_SAT = "Sat";
    public static final String DAY_SUN = "Sun";
    /**
     * Static, so it is shared by every adapter. Each constructor resets it to Monday-first order,
     * and its first entry decides the week-start offset that setCurrentTime uses.
     */
    public static String[] DAY_OF_WEEK;
    public static final String[] INIT_DAY_OF_WEEK = {DAY_MON, DAY_TUE, DAY_WED, DAY_THU, DAY_FRI, DAY_SAT, DAY_SUN};

    /**
     * True from an accepted tap until the 5-second animator ends; exposed through getClickPress.
     */
    private boolean isClickPress = false;
    private long mCurrentTime;
    private List<WeekInfo> mData;
    private Context mContext;
    private SimpleDateFormat mDataFormat;
    private Calendar mCalendar;
    private OnDayClickListener mListener;
    private ValueAnimator mValueAnimator;
    private long mSelectTime;
    /**
     * Together with dayInfoIndex, -1 means nothing is selected.
     */
    private int weekInfoIndex = -1;
    private int dayInfoIndex = -1;
    private OnClickPressFinishListener mPressListener;
    /**
     * Times of the days after the current day within its week, refilled by each setCurrentTime
     * call.
     */
    private List<Long> futureTimes = new ArrayList<>();


    /**
     * One calendar row; its DayInfo list runs in ascending time order, as both builders insert
     * older days at the front.
     */
    public static class WeekInfo {
        private List<DayInfo> mDayInfos;

        public List<DayInfo> getDayInfos() {
            return mDayInfos;
        }

        public void setDayInfos(List<DayInfo> dayInfos) {
            mDayInfos = dayInfos;
        }
    }

    /**
     * Selection indices are not reset here, so afterwards they are read against the new list.
     */
    public void setData(List<WeekInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<WeekInfo> getData() {
        return mData;
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;

        // Rebuilding drops the previous rows and clears the selection indices.
        mData = new ArrayList<>();
        weekInfoIndex = -1;
        dayInfoIndex = -1;
        mCalendar.setTime(new Date(currentTime));
        int currentDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        int dayOffset = getOffsetByDay(DAY_OF_WEEK[0]);


        // days after the current one up to the end of its week
        List<DayInfo> dayInfos = new ArrayList<>();
        futureTimes.clear();
        long futureTime = mCurrentTime;
        // The loop count is the number of days after the current one up to the week's end. With
        // Monday first (offset 0), a Wednesday has Calendar.DAY_OF_WEEK 4, so (7+1-4-0)%7 = 4,
        // giving Thursday to Sunday; a Sunday (1) gives 0. Adding 7 and taking %7 again keeps a
        // negative inner value in 0..6.
        for (int i = 0; i < ((DAY_OF_WEEK.length + 1 - currentDayOfWeek - dayOffset) % DAY_OF_WEEK.length + DAY_OF_WEEK.length) % DAY_OF_WEEK.length; i++) {
            // Each day is a fixed 86,400,000 ms, which holds in GMT because GMT has no
            // daylight-saving shifts.
            futureTime = futureTime + 24 * 60 * 60 * 1000;
            DayInfo dayInfo = new DayInfo();
            dayInfo.setTime(futureTime);
            // A value of 1 marks a future day, which onClickDayFl refuses once a selection exists.
            dayInfo.setDayTimeCompare(1);
            dayInfo.setTitle(mDataFormat.format(new Date(futureTime)));
            dayInfo.setTextColor(R.color.v3_174);
            dayInfos.add(dayInfo);
            futureTimes.add(futureTime);
        }

        long time = mCurrentTime;
        // Walks back 30 days from the current day, inserting each at the front so the row stays in
        // ascending order.
        for (int i = 0; i < 30; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setTime(time);
            dayInfo.setDayTimeCompare(-1);
            dayInfo.setTextColor(R.color.white);
            dayInfo.setTitle(mDataFormat.format(new Date(time)));

            // A row is flushed only when the next day arrives. On a Wednesday, four future days
            // plus Wed, Tue and Mon fill the first row, and the next day starts a new one. That
            // run stores four rows and leaves six days unstored; addData later rebuilds them,
            // because it starts from the day before the oldest stored row.
            if (dayInfos.size() == DAY_OF_WEEK.length) {
                WeekInfo weekInfo = new WeekInfo();
                weekInfo.setDayInfos(dayInfos);
                mData.add(weekInfo);
                dayInfos = new ArrayList<>();
                dayInfos.add(0, dayInfo);
            } else
                dayInfos.add(0, dayInfo);

            time = time - 24 * 60 * 60 * 1000;
        }

        notifyDataSetChanged();

    }



    /**
     * Uses the first day of the last, oldest row as the anchor. A null or empty mData ends up in
     * the catch blocks, which only print the error and add nothing.
     */
    public void addData() {
        try {
            long time = mData.get(mData.size() - 1).getDayInfos().get(0).getTime();
            Log.d(TAG, "addData: ----->time :" + time);
            addData(time);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * time is a day that is already shown, so building starts one day earlier. Starting from the
     * last day of a week, 30 days store four full rows and leave two days for the next call to
     * rebuild.
     */
    public void addData(long time) {
        time = time - 24 * 60 * 60 * 1000;
        List<DayInfo> dayInfos = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setTime(time);
            dayInfo.setTextColor(R.color.white);
            dayInfo.setTitle(mDataFormat.format(new Date(time)));

            if (dayInfos.size() == DAY_OF_WEEK.length) {
                WeekInfo weekInfo = new WeekInfo();
                weekInfo.setDayInfos(dayInfos);
                mData.add(weekInfo);
                dayInfos = new ArrayList<>();
                dayInfos.add(0, dayInfo);
            } else
                dayInfos.add(0, dayInfo);

            time = time - 24 * 60 * 60 * 1000;
        }

        notifyDataSetChanged();
    }


    public CalendarRecyclerAdapter(Context context) {
        mContext = context;
        DAY_OF_WEEK = new String[]{DAY_MON, DAY_TUE, DAY_WED, DAY_THU, DAY_FRI, DAY_SAT, DAY_SUN};

        // Titles are the two-digit day of the month in GMT, such as "07".
        mDataFormat = new SimpleDateFormat("dd");
        mDataFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        // GMT here matches the formatter, so the day of the week agrees with the titles.
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Used only as a 5-second timer; its animated values are never read.
        mValueAnimator = ValueAnimator.ofInt(10);
        mValueAnimator.setDuration(5000);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: --->" + mSelectTime);
                isClickPress = false;
            }
        });

    }

    /**
     * The result depends only on DAY_OF_WEEK[0]; the argument is not read. Monday and any unlisted
     * name give 0, and setCurrentTime subtracts the result in its loop count.
     */
    public int getOffsetByDay(String day) {
        int offset;
        switch (DAY_OF_WEEK[0]) {
            case DAY_TUE:
                offset = -1;
                break;
            case DAY_WED:
                offset = -2;
                break;
            case DAY_THU:
                offset = 4;
                break;
            case DAY_FRI:
                offset = 3;
                break;
            case DAY_SAT:
                offset = 2;
                break;
            case DAY_SUN:
                offset = 1;
                break;
            case DAY_MON:
            default:
                offset = 0;
        }

        return offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_week_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
        WeekInfo weekInfo = mData.get(position);

        // Stored rows always hold seven days, because both builders flush a row only once it is
        // full, which matches the seven labels.
        for (int i = 0; i < weekViewHolder.itemWeekDayInfo.size(); i++) {
            weekViewHolder.itemWeekDayInfo.get(i).setText(weekInfo.getDayInfos().get(i).getTitle());
            if (weekInfo.getDayInfos().get(i).isSelect()) {
                weekViewHolder.itemWeekDayInfo.get(i).setBackground(mContext.getResources().getDrawable(R.drawable.v3_shape_day_bg));
                weekViewHolder.itemWeekDayInfo.get(i).setTextColor(mContext.getResources().getColor(R.color.v3_dark_grey_1));
            } else {
                // Holders are recycled, so unselected days reset the background and colour
                // explicitly rather than keep a previous row's highlight.
                weekViewHolder.itemWeekDayInfo.get(i).setBackground(null);
                // getTextColor holds a colour resource id, such as R.color.white, so it is
                // resolved through the resources.
                weekViewHolder.itemWeekDayInfo.get(i).setTextColor(mContext.getResources().getColor(weekInfo.getDayInfos().get(i).getTextColor()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData or setCurrentTime supplies rows.
        return mData == null ? 0 : mData.size();
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        @BindViews({R.id.day_01_tv, R.id.day_02_tv, R.id.day_03_tv, R.id.day_04_tv,
                R.id.day_05_tv, R.id.day_06_tv, R.id.day_07_tv})
        List<TextView> itemWeekDayInfo;

        public WeekViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.day_01_fl, R.id.day_02_fl, R.id.day_03_fl, R.id.day_04_fl,
                R.id.day_05_fl, R.id.day_06_fl, R.id.day_07_fl})
        void onClickDayFl(View view) {
            // getAdapterPosition returns -1 while the row has no position, and the tap is then
            // ignored.
            int weekInfoIndex = getAdapterPosition();
            boolean isClear = false;
            if (weekInfoIndex >= 0) {
                int index = -1;
                switch (view.getId()) {
                    case R.id.day_01_fl:
                        index = 0;
                        break;
                    case R.id.day_02_fl:
                        index = 1;
                        break;
                    case R.id.day_03_fl:
                        index = 2;
                        break;
                    case R.id.day_04_fl:
                        index = 3;
                        break;
                    case R.id.day_05_fl:
                        index = 4;
                        break;
                    case R.id.day_06_fl:
                        index = 5;
                        break;
                    case R.id.day_07_fl:
                        index = 6;
                        break;
                }

                if (index >= 0) {

                    // future days can't be picked once a day is selected
                    if (CalendarRecyclerAdapter.this.weekInfoIndex >= 0 && dayInfoIndex >= 0) {
                        if (mData.get(weekInfoIndex).getDayInfos().get(index).getDayTimeCompare() == 1) return;
                        isClear = true;
                    }

                    long selectTime = mData.get(weekInfoIndex).getDayInfos().get(index).getTime();

                    // The selection moves only if a listener is set and returns true, so without a
                    // listener taps change nothing.
                    if (mListener != null && mListener.onDayClickListener(selectTime, weekInfoIndex, index)) {
                        if (isClear) {
                            //清楚上一次选中
                            mData.get(CalendarRecyclerAdapter.this.weekInfoIndex).getDayInfos().get(dayInfoIndex).setSelect(false);
                            notifyItemChanged(CalendarRecyclerAdapter.this.weekInfoIndex);
                        }

                        mSelectTime = selectTime;
                        CalendarRecyclerAdapter.this.weekInfoIndex = weekInfoIndex;
                        dayInfoIndex = index;
                        mData.get(CalendarRecyclerAdapter.this.weekInfoIndex).getDayInfos().get(dayInfoIndex).setSelect(true);
                        notifyItemChanged(CalendarRecyclerAdapter.this.weekInfoIndex);
                        // Opens the 5-second window during which getClickPress returns true.
                        isClickPress = true;
                        mValueAnimator.start();
                    }
                }
            }
        }
    }

    /**
     * weekInfoIndex, dayInfoIndex and mSelectTime are left as they are, so the next tap or
     * setSelect clears that already-unselected day again.
     */
    public void cleanSelect() {
        if (mData != null && mData.size() > 0) {
            for (WeekInfo weekInfo : mData) {
                for (DayInfo dayInfo : weekInfo.getDayInfos())
                    dayInfo.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Negative times are ignored. Rows are scanned newest first, and the scan stops at the first
     * day with the same GMT date; if no day matches, the selection stays as it was. Unlike a tap,
     * no listener is asked and future days can be chosen.
     */
    public void setSelect(long selectTime) {
        if (selectTime < 0)
            return;

        for (WeekInfo weekInfo : mData) {
            for (DayInfo dayInfo : weekInfo.getDayInfos()) {
                mCalendar.setTime(new Date(dayInfo.getTime()));
                if (DateUtil.isSameDay(selectTime, dayInfo.getTime(), "GMT")) {
                    //清楚上一次选中
                    if (dayInfoIndex >= 0 && this.weekInfoIndex >= 0) {
                        mData.get(this.weekInfoIndex).getDayInfos().get(dayInfoIndex).setSelect(false);
                        notifyItemChanged(this.weekInfoIndex);
                    }

                    // WeekInfo has no equals, so indexOf finds the row by identity.
                    this.weekInfoIndex = mData.indexOf(weekInfo);
                    dayInfoIndex = weekInfo.getDayInfos().indexOf(dayInfo);
                    mData.get(this.weekInfoIndex).getDayInfos().get(dayInfoIndex).setSelect(true);
                    notifyItemChanged(this.weekInfoIndex);
                    mSelectTime = selectTime;

                    // Reports the new row and day positions; this is the only place the press
                    // listener is called.
                    if (mPressListener != null)
                        mPressListener.onClickPressFinish(this.weekInfoIndex, dayInfoIndex);
                    return;
                }
            }
        }
    }

    /**
     * Returns 0 until a tap or setSelect has stored a time.
     */
    public long getSelectTime() {
        return mSelectTime;
    }

    public boolean getClickPress() {
        return isClickPress;
    }


    /**
     * Return true to accept the tapped day; returning false leaves the current selection
     * unchanged.
     */
    public interface OnDayClickListener {
        boolean onDayClickListener(long time, int weekInfoIndex, int dayInfoIndex);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mListener = listener;
    }

    public interface OnClickPressFinishListener {
        void onClickPressFinish(int weekIndex, int dayIndex);
    }

    public void setOnClickPressFinishListener(OnClickPressFinishListener listener) {
        mPressListener = listener;
    }
}
