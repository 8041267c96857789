/*
 * Tracks and shows how many bytes this app has sent and received, using the per-UID counters of
 * TrafficStats. Running totals for today, this month and all time live in a private
 * SharedPreferences file, together with the counter readings at session start and at the last
 * update. onCreate first resets the day and month totals when the date has moved on and folds the
 * traffic since the last update into them. It then reads the stored values back and displays them
 * in kilobytes. The clear action zeroes the totals and restarts the session from the current
 * reading.
 */
package com.lordara.connect.activity.main.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.AppVersionUtil;

import java.util.Calendar;

public class MTY_MobileDataUsageActivity extends BaseActivity {

    private static final String DATA_STATISTICS = "MTY_DATA_STATISTICS";

    @BindView(R.id.thistime_tv)
    TextView mThistimeTv;
    @BindView(R.id.today_tv)
    TextView mTodayTv;
    @BindView(R.id.month_tv)
    TextView mMonthTv;
    @BindView(R.id.total_tv)
    TextView mTotalTv;

    /**
     * Cached app UID shared by all instances; -1 means not yet found, and a failed lookup leaves
     * it at -1 so it is retried.
     */
    private static int mAppUID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_mobile_data_usage);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initView();
        mobileDataStatistics(this, false);
        initStatistics();
    }

    private void initView() {
        setTheme(getResources().getString(R.string.mty_mobile_data_usage));

    }

    @OnClick(R.id.mty_clear_data_tv)
    public void onClearClicked() {
        // Both thistime and lasttime take the current reading, so the session figure shows 0 KB
        // and later updates count only traffic from now on.
        long curTime = getStatisticsData(this);
        SharedPreferences sharedPreferences = getSharedPreferences(DATA_STATISTICS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("thistime", curTime);
        editor.putLong("today", 0);
        editor.putLong("month", 0);
        editor.putLong("total", 0);
        editor.putLong("lasttime", curTime);
        editor.commit();
        initStatistics();
    }

    private boolean initAppUID(Context context) {

        if (mAppUID != -1)
            return true;
        mAppUID = AppVersionUtil.getAppUID(context);
        return (mAppUID != -1);
    }

    private long getStatisticsData(Context context) {
        if (!initAppUID(context))
            return -1;
        return TrafficStats.getUidTxBytes(mAppUID) + TrafficStats.getUidRxBytes(mAppUID);
    }

    private void initStatistics() {
        SharedPreferences preferences = getSharedPreferences(DATA_STATISTICS, 0);
        long this_time = preferences.getLong("thistime", -1);
        long today_time = preferences.getLong("today", -1);
        long month_time = preferences.getLong("month", -1);
        long total_time = preferences.getLong("total", -1);
        long curTime = getStatisticsData(this);
        // Session usage is the current reading minus the one saved at session start, e.g. 30,720 -
        // 10,240 = 20,480 bytes.
        this_time = curTime - this_time;
        // Integer division truncates, so 20,480 bytes shows as 20KB and 1,500 bytes as 1KB.
        mThistimeTv.setText(String.valueOf(this_time / 1024) + "KB");
        mTodayTv.setText(String.valueOf(today_time / 1024) + "KB");
        mMonthTv.setText(String.valueOf(month_time / 1024) + "KB");
        mTotalTv.setText(String.valueOf(total_time / 1024) + "KB");
    }

    public boolean mobileDataStatistics(Context context, boolean restart) {

        handleDateChanged(context);
        long curTime = getStatisticsData(context);
        if (curTime == -1)
            return false;

        // A restart only moves both reference readings to the current value, leaving the totals
        // untouched.
        if (restart) {   // 重启
            SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_STATISTICS, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("thistime", curTime);
            editor.putLong("lasttime", curTime);
            editor.commit();
        } else {        // 未重启
            SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_STATISTICS, 0);
            long today_time = sharedPreferences.getLong("today", -1);
            long month_time = sharedPreferences.getLong("month", -1);
            long total_time = sharedPreferences.getLong("total", -1);
            long last_time = sharedPreferences.getLong("lasttime", -1);
            // Traffic since the last update: with lasttime 10,000 and a reading of 15,000, 5,000
            // bytes are added to each total and lasttime becomes 15,000.
            long this_time = curTime - last_time;
            if (this_time < 0) {
                // Boot-based counters restarted, so all traffic since boot is new.
                this_time = curTime;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("today", today_time + this_time);
            editor.putLong("month", month_time + this_time);
            editor.putLong("total", total_time + this_time);
            editor.putLong("lasttime", curTime);
            editor.commit();
        }
        return true;
    }

    private void handleDateChanged(Context context) {
        Calendar mCalendar = Calendar.getInstance();
        // Months are stored as 1 to 12, days as the day of the year.
        int mm = mCalendar.get(Calendar.MONTH) + 1;
        int dd = mCalendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_STATISTICS, 0);
        int old_month = sharedPreferences.getInt("NOTE_MONTH", -1);
        int old_day = sharedPreferences.getInt("NOTE_DAY", -1);
        // The month is checked only when the day differs; e.g. moving from day 40 to day 41 within
        // one month resets only today's total.
        if (dd != old_day) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("today", 0);
            editor.putInt("NOTE_DAY", dd);
            if (mm != old_month) {  // 清零一个月前的数据
                editor.putLong("month", 0);
                editor.putInt("NOTE_MONTH", mm);
            }
            editor.commit();
        }
    }

  
}
