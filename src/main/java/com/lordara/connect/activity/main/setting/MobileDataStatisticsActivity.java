/*
 * Tracks and shows how many bytes this app has sent and received, using the per-UID TrafficStats
 * counters and a "datastatistics" preferences file. On creation, mobileDataStatistics first resets
 * the day and month totals if the date has changed. It then adds the traffic since the last sample
 * ("lasttime") to the today, month and total counters. initStatistics displays those counters and
 * the traffic since the "thistime" baseline, in whole megabytes. The delete button moves both
 * baselines to the current counter and zeroes the totals.
 */
package com.lordara.connect.activity.main.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.AppVersionUtil;

import java.util.Calendar;

public class MobileDataStatisticsActivity extends BaseActivity {

    /**
     * Cached UID shared by all instances; -1 means not yet found, so the lookup is retried on each
     * call until it succeeds.
     */
    private static int mAppUID = -1;

    @BindView(R.id.my_setting_mobile_statics_tv_time_flow)
    TextView mySettingMobileStaticsTvTimeFlow;

    @BindView(R.id.my_setting_mobile_statics_tv_today_flow)
    TextView mySettingMobileStaticsTvTodayFlow;

    @BindView(R.id.my_setting_mobile_statics_tv_month_flow)
    TextView mySettingMobileStaticsTvMonthFlow;

    @BindView(R.id.my_setting_mobile_statics_tv_history_flow)
    TextView mySettingMobileStaticsTvHistoryFlow;

    @BindView(R.id.my_setting_mobile_statics_tv_delete_data)
    TextView mySettingMobileStaticsTvDeleteData;

    @BindView(R.id.title_bg_fl)
    FrameLayout mFrameLayout;

    @BindView(R.id.title_tv)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_mobile_statistics);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initTitle();
        // Sampling must come before initStatistics so the displayed totals include the traffic up
        // to now.
        mobileDataStatistics(this, false);
        initStatistics();
    }

    private void initTitle() {
        mFrameLayout.setBackgroundColor(getResources().getColor(R.color.sys_blue));
        tvTitle.setText(getResources().getString(R.string.mobile_statistics_title));
    }

    /**
     * Back finishes the activity; every key, back included, is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.my_setting_mobile_statics_tv_delete_data)
    public void onDeleteClicked() {
        // Both baselines become the current counter, so the session figure restarts at 0 and the
        // next sample adds only traffic after this click.
        long uitotal = getStatisticsData(this);

        SharedPreferences settings = getSharedPreferences("datastatistics", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("thistime", uitotal);
        editor.putLong("today", 0);
        editor.putLong("month", 0);
        editor.putLong("total", 0);
        editor.putLong("lasttime", uitotal);
        editor.commit();
        initStatistics();
    }

    private boolean initAppUID(Context context) {
        if (mAppUID != -1) {
            return true;
        }
        mAppUID = AppVersionUtil.getAppUID(context);
        if (mAppUID == -1) {
            return false;
        }
        return true;
    }


    /**
     * Returns received plus sent bytes for the app's UID as counted by TrafficStats, or -1 when
     * the UID is unavailable.
     */
    private long getStatisticsData(Context context) {
        long uitotal = -1;
        if (!initAppUID(context)) {
            return uitotal;
        }
        long uirx = TrafficStats.getUidRxBytes(mAppUID);
        long uitx = TrafficStats.getUidTxBytes(mAppUID);
        uitotal = uirx + uitx;
        return uitotal;
    }

    private void initStatistics() {

        SharedPreferences settings = getSharedPreferences("datastatistics", Activity.MODE_PRIVATE);
        long lastms = settings.getLong("thistime", -1);
        long today = settings.getLong("today", -1);
        long month = settings.getLong("month", -1);
        long history = settings.getLong("total", -1);

        // Session traffic is the current counter minus the thistime baseline. Integer division
        // truncates, so 1,572,864 bytes shows as 1MB.
        long currms = getStatisticsData(this);
        currms = currms - lastms;
        mySettingMobileStaticsTvTimeFlow.setText(String.valueOf(currms / 1024 / 1024) + "MB");
        mySettingMobileStaticsTvTodayFlow.setText(String.valueOf(today / 1024 / 1024) + "MB");
        mySettingMobileStaticsTvMonthFlow.setText(String.valueOf(month / 1024 / 1024) + "MB");
        mySettingMobileStaticsTvHistoryFlow.setText(String.valueOf(history / 1024 / 1024) + "MB");
    }

    /**
     * With resetThisTime true, only the baselines move to the current counter and nothing is
     * added. Otherwise the difference from lasttime is added to all three totals and lasttime
     * advances. Returns false, changing nothing beyond any date reset, when the counter can't be
     * read. Example: lasttime 50,000,000 and a current total of 80,000,000 add 30,000,000 to
     * today, month and total.
     */
    public boolean mobileDataStatistics(Context context, boolean resetThisTime) {
        handleDateChanged(context);
        long uitotal = getStatisticsData(context);
        if (uitotal == -1) {
            return false;
        }

        if (resetThisTime) {
            SharedPreferences settings = context.getSharedPreferences("datastatistics", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("thistime", uitotal);
            editor.putLong("lasttime", uitotal);
            editor.commit();
        } else {
            SharedPreferences settings = context.getSharedPreferences("datastatistics", Activity.MODE_PRIVATE);
            long today = settings.getLong("today", -1);
            long month = settings.getLong("month", -1);
            long history = settings.getLong("total", -1);
            long lastTotal = settings.getLong("lasttime", -1);
            long thisflow = uitotal - lastTotal;
            if (thisflow < 0) {
                // Boot-based counters restarted, so all traffic since boot is new.
                thisflow = uitotal;
            }
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("today", today + thisflow);
            editor.putLong("month", month + thisflow);
            editor.putLong("total", history + thisflow);
            editor.putLong("lasttime", uitotal);
            editor.commit();
        }
        return true;
    }

    /**
     * Resets the daily total when the stored day of year differs from today's, and also the
     * monthly total when the stored month (1 to 12) differs too. Example: stored day 59 and month
     * 2, now day 60 in month 3, resets both and records 60 and 3. On the first run both stored
     * values are -1, so both totals reset.
     */
    private void handleDateChanged(Context context) {
        Calendar calendar = Calendar.getInstance();
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences sp = context.getSharedPreferences("datastatistics", Activity.MODE_PRIVATE);
        int noteMonth = sp.getInt("NOTE_MONTH", -1);
        int noteDay = sp.getInt("NOTE_DAY", -1);
        // An unchanged day returns before the month is checked, so a month change is noticed only
        // together with a day change.
        if (d == noteDay) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("today", 0);
        editor.putInt("NOTE_DAY", d);
        if (m != noteMonth) {
            editor.putLong("month", 0);
            editor.putInt("NOTE_MONTH", m);
        }
        editor.commit();
    }
}
