/*
 * Shows a scrollable month-by-month calendar from January 2000 to December 2099 and lets the user
 * pick a day that has recordings for one channel of a device. onCreate runs initData, which reads
 * the selected time, channel and device from the intent and wires up the list, page snapping and
 * the record-search listener. initCalendar then builds every month off the main thread and starts
 * the search for the selected month. Search results arrive through OnSearchRecData, which collects
 * record times in mRecordDateList until an end-of-search call makes updateCalendar mark the
 * matching days. Tapping a marked day returns its time as the activity result and closes the
 * screen, and all date math uses GMT calendars.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.v3.adapter.DateListRecyclerAdapter;
import com.lordara.connect.v3.adapter.DatePickerRecyclerAdapter;
import com.lordara.connect.v3.helper.CustomPagerSnapHelper;
import com.lordara.connect.v3.listener.OnDataResultListener;
import com.lordara.connect.v3.network.S3Controller;
import com.lordara.connect.v3.pojo.DateDayInfo;
import com.lordara.connect.v3.pojo.DateInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.widget.JATimeBarScale;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间选择日历
 */
public class V3DateViewActivity extends BaseActivity implements DatePickerRecyclerAdapter.OnDayItemClickListener, OnSearchRecDataListener {

    public static final String TAG = "V3DateViewActivity";
    /**
     * First year shown; a month's position in the list is (year - START_YEAR) * 12 + month.
     */
    public static final int START_YEAR = 2000;
    public static final int END_YEAR = 2100;
    public static final int SEARCH_TIME_OUT = 15;
    /**
     * Full month names for the title bar, indexed by the zero-based Calendar.MONTH value.
     */
    public static final String[] TITLE_MONTHS = {
            "January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"
    };
    /**
     * Short month names placed in each month's title row, indexed the same way.
     */
    public static final String[] MONTHS = {
            "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP",
            "OCT", "NOV", "DEC"
    };
    public static final int REQUEST_CODE_SELECT_DAYA = 10;
    /**
     * Result code set when a day is chosen; the chosen time goes under SELECTED_TIME.
     */
    public static final int RESULTE_CODE_SELECT_DAYA = 11;
    public static final int WEEKDAY = 7;
    /**
     * One day in milliseconds (86,400,000), small enough for an int; used for the one-day margins
     * around the selected time and around the record range.
     */
    public static final int DAY_TIME = 86400 * 1000;
    /**
     * Per-thread GMT yyyy-MM-dd formatter for isTheSameDay, which runs both on the
     * calendar-building worker thread and on the main thread; a SimpleDateFormat instance must not
     * be used by two threads at once.
     */
    private static final ThreadLocal<DateFormat> DATE_FORMATTER = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf;
        }
    };
    /**
     * Single mSearchList key for all cloud searches, so the cloud list is fetched at most once
     * unless the request fails.
     */
    private static final String CLOUD_RECORD_SEARCH_KEY = "cloud";
    /**
     * 1200 months: January of START_YEAR through December of the year before END_YEAR.
     */
    public static final int MAX_DISPLAY_MONTHS = (END_YEAR - START_YEAR) * 12;
    /**
     * Intent and result extra keys for the selected time in milliseconds and for the channel.
     */
    public static final String SELECTED_TIME = "selected_time";
    public static final String SELECTED_CHANNEL = "selected_channel";
    @BindView(R.id.v3_date_view_rv)
    JARecyclerView mDateViewRv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    /**
     * One DateInfo per displayed month, in list order; index i is month i counted from January
     * 2000.
     */
    private List<DateInfo> mData = new ArrayList<>();
    private int mSelectedYear;
    private int mSelectedMonth;
    private long mSelectedTime;
    /**
     * Day cell currently shown as selected, kept so that a new pick can clear it.
     */
    private DateDayInfo mCurrentDay;
    /**
     * Channel passed as both search masks and compared with the mask of each search result.
     */
    private int mCurrentChannel;
    //日历网络搜索状态数据
    private List<JATimeBarScale.TimeBarInfo> mRecordDateList = new ArrayList<>();
    /**
     * Keys of searches already started: the year followed by the zero-based month, for example
     * "20242" for March 2024, or the cloud key. Stops a month from being searched again when the
     * user pages back to it.
     */
    private List<String> mSearchList = new ArrayList<>();
    /**
     * One day before and after mSelectedTime; a cheap range test made before the string comparison
     * that finds the selected day.
     */
    private long mLeftSelectedTime;
    private long mRightSelectedTime;
    /**
     * Record range widened by one day on each side, or both 0 when no records are known, which
     * turns off record marking in addData.
     */
    private long mRecordDateStartTime;
    private long mRecordDateEndTime;
    private Handler mHandler;
    private DateListRecyclerAdapter mDateListRecyclerAdapter;
    /**
     * Device connection tag used by both the device search and the cloud request.
     */
    private String mConnectTag;
    private boolean isSearchTimeout;
    //是否搜索云录像
    private boolean mIsCloud = false;
    /**
     * Selected date as GMT yyyy-MM-dd, set only for cloud devices and sent with every cloud
     * request.
     */
    private String mSelectedDate;
    /**
     * Tag of the pending cloud request, 0 when there is none; used to cancel it when a new search
     * starts or the screen is destroyed.
     */
    private long mGetCloudRecordDateTag = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.v3_mty_activity_date_view);
        ButterKnife.bind(this);

        // initData must run first, because initCalendar uses the adapter and the selected year and
        // month that it sets up.
        initData();
        initCalendar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        dismissLoadingDialog();
        mData.clear();
        mRecordDateList.clear();
        mDateListRecyclerAdapter.getData().clear();
        // Cancels a pending cloud request so that its callback no longer feeds this finished
        // screen, then drops any queued handler messages.
        if (mGetCloudRecordDateTag != 0) {
            S3Controller.cancel(mGetCloudRecordDateTag);
            mGetCloudRecordDateTag = 0;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to time 0 (1970-01-01 GMT) and channel 0.
            mSelectedTime = intent.getLongExtra(SELECTED_TIME, 0);
            mCurrentChannel = intent.getIntExtra(SELECTED_CHANNEL, 0);

            DeviceInfo deviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
            mConnectTag = deviceInfo.getConnectTag();
            // Device types 101 and 102 take the cloud search path; every other type searches the
            // device.
            mIsCloud = (deviceInfo.getType() == 102
                            || deviceInfo.getType() == 101);
            if (mIsCloud) {
                // Formatted once here; searchCloudRecord sends this date whatever month is on
                // screen.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                mSelectedDate = simpleDateFormat.format(mSelectedTime);
            }
            // Year and month are read in GMT, which matches the GMT day cells built later.
            Calendar calendar = getGmtCalendar();
            calendar.setTimeInMillis(mSelectedTime);
            mSelectedYear = calendar.get(Calendar.YEAR);
            mSelectedMonth = calendar.get(Calendar.MONTH);
            updateTitle(mSelectedYear, mSelectedMonth);

            mDateListRecyclerAdapter = new DateListRecyclerAdapter(this);
            mDateListRecyclerAdapter.setOnDayItemClickListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mDateViewRv.setLayoutManager(linearLayoutManager);
            // Stable IDs are turned on before the adapter is attached, since RecyclerView rejects
            // this change once the adapter has observers.
            mDateListRecyclerAdapter.setHasStableIds(true);
            mDateViewRv.setAdapter(mDateListRecyclerAdapter);
            // Registers this activity for device search results before any search starts.
            JAConnector.setSearchRecordListener(this);
            CustomPagerSnapHelper snapHelper = new CustomPagerSnapHelper();
            snapHelper.setOnPageListener(new CustomPagerSnapHelper.OnPageListener() {
                @Override
                public void onPageSelected(int position) {
                    DateInfo dateInfo = mData.get(position);
                    updateTitle(dateInfo.getYear(), dateInfo.getMonth());
                    if (searchRecord(dateInfo.getYear(),
                                     dateInfo.getMonth(),
                                     mCurrentChannel,
                                     mCurrentChannel,
                                     mIsCloud)) {
                        showLoadingDialog();
                    }
                }
            });
            snapHelper.attachToRecyclerView(mDateViewRv);
            // Covers the first search, which initCalendar starts once the months are built.
            showLoadingDialog();
        }
    }

    /**
     * Fresh GMT calendar at the current instant; callers overwrite the fields they need.
     */
    private Calendar getGmtCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Builds the 1200 months on a ThreadManager worker, then hands them to the adapter on the main
     * thread. The calendar keeps the current GMT time of day, so each day cell's time is its date
     * at that time of day, not at midnight.
     */
    private void initCalendar() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Calendar calendar = getGmtCalendar();
                calendar.set(Calendar.YEAR, START_YEAR);
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // After sorting, the first and last entries give the record range computed below.
                if (!mRecordDateList.isEmpty()) {
                    Collections.sort(mRecordDateList, new Comparator<JATimeBarScale.TimeBarInfo>() {
                        @Override
                        public int compare(JATimeBarScale.TimeBarInfo o1, JATimeBarScale.TimeBarInfo o2) {
                            // Long.compare needs API 19; older devices compare the values
                            // directly.
                            if (Build.VERSION.SDK_INT >= 19) {
                                return Long.compare(o1.getStartTime(), o2.getStartTime());
                            } else {
                                return o1.getStartTime() < o2.getStartTime() ? -1 : (o1.getStartTime() == o2.getStartTime() ? 0 : 1);
                            }
                        }
                    });
                }
                mLeftSelectedTime = (mSelectedTime - DAY_TIME);
                mRightSelectedTime = (mSelectedTime + DAY_TIME);
                // With no records, both stay 0 and addData marks nothing.
                mRecordDateStartTime = mRecordDateEndTime = 0;

                if (!mRecordDateList.isEmpty()) {
                    JATimeBarScale.TimeBarInfo startTimeBarInfo = mRecordDateList.get(0);
                    JATimeBarScale.TimeBarInfo endTimeBarInfo = mRecordDateList.get(mRecordDateList.size() - 1);
                    mRecordDateStartTime = startTimeBarInfo.getStartTime() - DAY_TIME;
                    mRecordDateEndTime = endTimeBarInfo.getStartTime() + DAY_TIME;
                }

                final List<DateInfo> data = new ArrayList<>();
                // addData leaves the calendar on the month's last day. Adding a month may clamp
                // the day, so that 31 January becomes 28 or 29 February; this does no harm because
                // addData resets the day to 1.
                for (int i = 0; i < MAX_DISPLAY_MONTHS; i++) {
                    data.add(addData(calendar));
                    calendar.add(Calendar.MONTH, 1);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a selected time in March 2024 gives (2024 - 2000) * 12 + 2 =
                        // 290. Selected times outside 2000–2099 are clamped to the first or last
                        // month.
                        int position = (mSelectedYear - START_YEAR) * 12 + mSelectedMonth;
                        if (position < 0) {
                            position = 0;
                        } else if (position > MAX_DISPLAY_MONTHS - 1) {
                            position = MAX_DISPLAY_MONTHS - 1;
                        }
                        // The data is handed over and scrolled to before the first search, so that
                        // results have cells to mark.
                        mData.addAll(data);
                        mDateListRecyclerAdapter.setData(mData);
                        mDateViewRv.getLayoutManager().scrollToPosition(position);
                        searchRecord(mSelectedTime, mCurrentChannel, mCurrentChannel, mIsCloud);
                    }
                });
            }
        });
    }

    /**
     * Called when a search ends. It sorts the collected records and then walks them month by
     * month. The head record's GMT month picks that month's DateInfo, and every day cell of the
     * month is checked against the list, which removes the records it matches.
     */
    private void updateCalendar() {
        dismissLoadingDialog();
        if (mRecordDateList.isEmpty()) {
            return;
        }
        Collections.sort(mRecordDateList, new Comparator<JATimeBarScale.TimeBarInfo>() {
            @Override
            public int compare(JATimeBarScale.TimeBarInfo o1, JATimeBarScale.TimeBarInfo o2) {
                if (Build.VERSION.SDK_INT >= 19) {
                    return Long.compare(o1.getStartTime(), o2.getStartTime());
                } else {
                    return o1.getStartTime() < o2.getStartTime() ? -1 : (o1.getStartTime() == o2.getStartTime() ? 0 : 1);
                }
            }
        });
        DateInfo lastDateInfo = null;
        Calendar calendar = getGmtCalendar();
        while (!mRecordDateList.isEmpty()) {
            JATimeBarScale.TimeBarInfo timeBarInfo = mRecordDateList.get(0);
            calendar.setTimeInMillis(timeBarInfo.getStartTime());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            DateInfo dateInfo = mDateListRecyclerAdapter.getItemData(year, month);
            // A head record whose month is not displayed, or whose month was just processed (a
            // leftover record of a month already marked), is dropped.
            if (dateInfo == null || dateInfo.equals(lastDateInfo)) {
                mRecordDateList.remove(0);
                continue;
            } else {
                lastDateInfo = dateInfo;
            }
            for (DateDayInfo dateDayInfo : lastDateInfo.getDateDayInfoList()) {
                // type 2: day cell
                if (dateDayInfo.getType() == 2) {
                    // Title cells and empty cells have no time to match.
                    handleRecordDay(dateDayInfo);
                }
            }
        }
        // This can be reached from a search callback thread, so the refresh is posted to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDateListRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True when both millisecond times fall on the same GMT calendar date, found by comparing
     * their yyyy-MM-dd strings.
     */
    public static boolean isTheSameDay(long timeStamp1, long timeStamp2) {
        DateFormat dateFormat = DATE_FORMATTER.get();
        return TextUtils.equals(dateFormat.format(timeStamp1),
                                dateFormat.format(timeStamp2));
    }

    /**
     * Builds one month's cells from the calendar's year and month: a 7-cell title row, blank cells
     * up to the first weekday, then one cell per day. Columns run Sunday to Saturday, in
     * Calendar.DAY_OF_WEEK order. The calendar is left on the month's last day.
     */
    public DateInfo addData(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        //把当月的第一天设置为星期数
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //存放月、日期信息的链表
        List<DateDayInfo> dateItemList = new ArrayList<>();
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Ranges from 1 for Sunday to 7 for Saturday. Example: if the 1st is a Wednesday (4), the
        // month name goes in the fourth title cell and 3 blanks push day 1 under Wednesday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        //应该让标题有"年月"英文
        for (int i = 1; i <= WEEKDAY; i++) {
            DateDayInfo dateItem = new DateDayInfo();
            // type 1: month title cell
            dateItem.setType(1);
            if (i == dayOfWeek) {
                dateItem.setMonth(MONTHS[month]);
            }
            dateItemList.add(dateItem);
        }
        //当月的第一天前面空标题
        for (int i = 1; i < dayOfWeek; i++) {
            DateDayInfo dateItem = new DateDayInfo();
            // type 0: empty cell
            dateItem.setType(0);
            dateItemList.add(dateItem);
        }
        //存入日期
        for (int i = 1; i <= actualMaximum; i++) {
            DateDayInfo dateItem = new DateDayInfo();
            dateItem.setType(2);
            dateItem.setTitle(String.valueOf(i));

            calendar.set(Calendar.DAY_OF_MONTH, i);
            long time = calendar.getTimeInMillis();
            dateItem.setTime(time);
            //判断是否是周末
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            if (week == Calendar.SUNDAY || week == Calendar.SATURDAY) {
                dateItem.setWeekDay(false);
            } else {
                dateItem.setWeekDay(true);
            }

            // Records are marked at build time only when a record range is known and the day lies
            // inside it.
            if ((mRecordDateStartTime > 0)
                    && (time >= mRecordDateStartTime) && (time <= mRecordDateEndTime)) {
                handleRecordDay(dateItem);
            }
            // The one-day window skips most days cheaply; the date comparison then picks the
            // single day that matches mSelectedTime, which also becomes mCurrentDay.
            if (time >= mLeftSelectedTime && time <= mRightSelectedTime
                    && isTheSameDay(time, mSelectedTime)) {
                dateItem.setSelectedDay(true);
                mCurrentDay = dateItem;
            }
            dateItemList.add(dateItem);
        }
        // The first seven cells, which form the title row, are flagged as the first week.
        for (int i = 0; i < WEEKDAY; i++) {
            dateItemList.get(i).setFirstWeek(true);
        }
        DateInfo dateInfo = new DateInfo();
        dateInfo.setDateDayInfoList(dateItemList);
        dateInfo.setYear(year);
        dateInfo.setMonth(month);
        return dateInfo;
    }

    /**
     * Scans the record list for the first record on the same GMT date as the cell. On a match the
     * cell is marked and that record is removed, so later cells scan a shorter list; if no record
     * matches, the cell ends up unmarked. An empty list leaves the cell unchanged.
     */
    private void handleRecordDay(DateDayInfo currentDay) {
        if (currentDay == null) {
            return;
        }
        Iterator<JATimeBarScale.TimeBarInfo> iterator = mRecordDateList.iterator();
        while (iterator.hasNext()) {
            JATimeBarScale.TimeBarInfo pre = iterator.next();
            if (pre == null) {
                continue;
            }
            if (isTheSameDay(pre.getStartTime(), currentDay.getTime())) {
                currentDay.setHasRecord(true);
                iterator.remove();//如果与指定的时间在同一天，将他去除以便优化时间
                break;
            } else {
                currentDay.setHasRecord(false);
            }
        }
    }

    /**
     * The title shows the full month name and the year, for example "March,2024".
     */
    private void updateTitle(int year, int month) {
        mTitleNameTv.setText(TITLE_MONTHS[month] + "," + year);
    }

    /**
     * Converts the timestamp to its GMT year and month and delegates.
     */
    private boolean searchRecord(long timestamp, int chanelMask, int mask, boolean isCloud) {
        Calendar callendar = getGmtCalendar();
        callendar.setTimeInMillis(timestamp);
        return searchRecord(callendar.get(Calendar.YEAR),
                            callendar.get(Calendar.MONTH),
                            chanelMask,
                            mask,
                            isCloud);
    }

    /**
     * Starts a search unless its key is already in mSearchList, and returns whether one was
     * started. The key is added before the request, so each month is searched once per screen;
     * cloud searches share one key.
     */
    private boolean searchRecord(int year, int month, int chanelMask, int mask, boolean isCloud) {
        String ymdwKey;
        if (isCloud) {
            // cloud records are searched only once, under a single key
            ymdwKey = CLOUD_RECORD_SEARCH_KEY;
        } else {
            ymdwKey = year + "" + month;
        }
        if (mSearchList.contains(ymdwKey)) {
            return false;
        }
        mSearchList.add(ymdwKey);
        if (isCloud) {
            searchCloudRecord(year, month, chanelMask);
        } else {
            searchTutkRecord(year, month, chanelMask, mask);
        }
        return true;
    }

    /**
     * Cancels any pending cloud request and asks for the device's recorded paths. Year and month
     * are not used, because the request carries mSelectedDate. Results are replayed through
     * OnSearchRecData as if they came from a device search.
     */
    private void searchCloudRecord(int year, int month, int chanelMask) {
        if (mGetCloudRecordDateTag != 0) {
            S3Controller.cancel(mGetCloudRecordDateTag);
        }
        mGetCloudRecordDateTag = S3Controller.getCloudRecordDate(CacheUser.getInstance(this).getAccesstoken(),
                                                                 mConnectTag,
                                                                 chanelMask,
                                                                 mSelectedDate,
                                                                 new OnDataResultListener<Integer, List<String>>() {
                                                                     @Override
                                                                     public void onDataResult(long tag,
                                                                                              Integer code,
                                                                                              List<String> pathList) {
                                                                         // Cleared first so that onDestroy does not cancel a
                                                                         // request that has already finished.
                                                                         mGetCloudRecordDateTag = 0;
                                                                         // A null list means the request failed, and the
                                                                         // cloud key is removed so that a later page change
                                                                         // retries. In both cases the final state-1 call ends
                                                                         // the search and closes the loading dialog.
                                                                         if (pathList != null) {
                                                                             SimpleDateFormat format = null;
                                                                             if (!pathList.isEmpty()) {
                                                                                 // format is created only for a non-empty list, which
                                                                                 // is the only case in which the loop body runs.
                                                                                 format = new SimpleDateFormat("yyyyMMdd");
                                                                                 format.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                                             }
                                                                             List<String> hasReco = new ArrayList<>();
                                                                             for (String path : pathList) {
                                                                                 // The fifth '/' segment is read as a yyyyMMdd date;
                                                                                 // paths with fewer segments are skipped and each
                                                                                 // date is used once. Example: "a/b/c/d/20240315/x"
                                                                                 // gives 1710460800 to 1710547199 seconds, one full
                                                                                 // GMT day, sent as type 3 so that OnSearchRecData
                                                                                 // keeps it unshifted.
                                                                                 String[] strSplit = path.split("/");
                                                                                 if (strSplit.length < 5) {
                                                                                     continue;
                                                                                 }
                                                                                 String dateStr = strSplit[4];
                                                                                 if (hasReco.contains(dateStr)) {
                                                                                     continue;
                                                                                 }
                                                                                 try {
                                                                                     long parseTime = format.parse(dateStr).getTime() / 1000;
                                                                                     //保持日期与搜索日期数据一致
                                                                                     OnSearchRecData((int) parseTime,
                                                                                                     (int) (parseTime + 86400 - 1),
                                                                                                     3,
                                                                                                     mCurrentChannel,
                                                                                                     0,
                                                                                                     0);
                                                                                     hasReco.add(dateStr);
                                                                                 } catch (ParseException e) {
                                                                                     e.printStackTrace();
                                                                                 }
                                                                             }
                                                                         } else {
                                                                             mSearchList.remove(CLOUD_RECORD_SEARCH_KEY);
                                                                         }
                                                                         OnSearchRecData(0, 0, 3, mCurrentChannel, 1, 0);
                                                                     }
                                                                 });
    }

    /**
     * Searches the whole GMT month on the device, in seconds from midnight of the first day to
     * midnight of the last day. Example: March 2024 gives 1709251200 to 1711843200.
     */
    private void searchTutkRecord(int year, int month, int chanelMask, int mask) {
        Calendar calendar = getGmtCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int startTime = (int) (calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int endTime = (int) (calendar.getTimeInMillis() / 1000);
        JAConnector.searchRecordDateTimes(mConnectTag, startTime, endTime, chanelMask, mask);
    }

    @Override
    protected void onTimerFinish() {
        // Records that the base activity's timer ran out.
        super.onTimerFinish();
        isSearchTimeout = true;
    }

    @Override
    protected void onLoadingDismiss() {
        // Stops the base activity's timer whenever the loading dialog goes away.
        super.onLoadingDismiss();
        stopTimer();
    }

    @OnClick({R.id.title_back_fl})
    void onClickCancel() {
        finish();
    }

    @Override
    public void onDayItemClick(View view, DateDayInfo dateDayInfo, int pos) {
        if (!dateDayInfo.isHasRecord()) {
            return;
        }
        if (mCurrentDay != null) {
            mCurrentDay.setSelectedDay(false);
        }
        mCurrentDay = dateDayInfo;
        dateDayInfo.setSelectedDay(true);
        mSelectedTime = dateDayInfo.getTime();
        Bundle bundle = new Bundle();
        bundle.putLong(SELECTED_TIME, mSelectedTime);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULTE_CODE_SELECT_DAYA, intent);
        mDateListRecyclerAdapter.notifyDataSetChanged();
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        finish();
    }

    @Override
    public void OnSearchRecData(int nStart, int nSpan, int type, int mask, int state, int eventType) {
        if (mask != mCurrentChannel) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (mIsCloud) {
            if (type != 3) {
                return;
            }
        }
        if (state == 1) {//搜索结束
            updateCalendar();
        } else if (state == 0) {//正在搜索
            JATimeBarScale.TimeBarInfo timeBarInfo = new JATimeBarScale.TimeBarInfo();
            // Type 3 times are already GMT day boundaries. Other types are shifted by the zone
            // offset in force at that time, daylight saving included, so that GMT day matching
            // lands on the local day. At UTC+8 the offset is 28,800,000 ms, and 23:30 GMT on the
            // 14th counts as the 15th.
            if (type == 3) {
                timeBarInfo.setStartTime(nStart * 1000L);
                timeBarInfo.setEndTime(nSpan * 1000L);
            } else {
                timeBarInfo.setStartTime(nStart * 1000L + TimeZone.getDefault().getOffset(nStart * 1000L));
                timeBarInfo.setEndTime(nSpan * 1000L + TimeZone.getDefault().getOffset(nSpan * 1000L));
            }
            mRecordDateList.add(timeBarInfo);
        }
    }
}
