/*
 * Searches a camera channel's recorded-video times one GMT day at a time, splitting each day into
 * twelve two-hour windows sent through JAConnector.searchRecordTimes. search starts a day and
 * sends its first window, and each call to next() sends the following window and returns one of
 * the SEARCH_ codes. Days requested while a search runs wait in a queue, and an interrupt request
 * stops the current day early. Fully searched days are recorded so getSearchedTime can report
 * them.
 */
package com.lordara.connect.v3.helper;

import android.util.Log;

import com.app.jagles.helper.connect.JAConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;

public class IPCRecordHelper {
    public final static int SEARCH_FINISH = 0;
    public final static int SEARCH_NEXT_SEG = 1;
    public final static int SEARCH_NEW_ROUND = 2;
    public final static int SEARCH_INTERRUPT = 3;
    public final static int SEARCH_INTERRUPT_AND_NEW_ROUND = 4;

    private SimpleDateFormat mDateFormat;

    /**
     * 7,200,000 ms, so twelve windows cover 24 hours.
     */
    private final static int TimeMillisOf2H = 2 * 60 * 60 * 1000;

    private int mChannel;
    private int mRenderIndex;

    private String mConnectTag;

    /**
     * True from the start of a day's search until its twelfth window has passed or an interrupt
     * has been handled.
     */
    private volatile boolean mIsSearching = false;
    private volatile boolean mIsInterrupt = false;

    private int mTimeSegIndex = 0;
    private long mBaseStartTime = 0;

    // 待搜索时间队列
    private Queue<Long> mSearchQueue = new ArrayDeque<>();
    // 记录搜索过的日期
    private List<Long> mSearchedList = new ArrayList<>();

    public IPCRecordHelper(String connectTag, int channel, int preview) {
        mConnectTag = connectTag;
        mChannel = channel;
        mRenderIndex = preview;

        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Formats and reparses the time as a GMT date, truncating it to that day's GMT midnight; a
     * parse failure returns -1.
     */
    private long getStartSearchTime(long preStartTime) {
        try {
            return mDateFormat.parse(mDateFormat.format(new Date(preStartTime))).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public final boolean search(long... preStartTime) {
        return search(false, preStartTime);
    }

    /**
     * While a search runs, a request for the same day is ignored but still returns true; other
     * days are queued, and isInterrupt first clears the queue and flags the current day to stop.
     * When idle, the first time starts at once and the rest are queued. A start time that does not
     * resolve to a positive midnight returns false and leaves the helper idle.
     */
    public final boolean search(boolean isInterrupt, long... preStartTime) {
        if (preStartTime.length <= 0) {
            return false;
        }

        if (mIsSearching) {
            if (getStartSearchTime(preStartTime[0]) == mBaseStartTime) {
                Log.d("search", "search: same as current, abandon!");
                return true;
            }

            // 如果查询的时间与当前的不同且是快速切换时间的操作, 则直接打断当前的搜索
            mIsInterrupt = mIsInterrupt || isInterrupt;

            if (isInterrupt) {
                mSearchQueue.clear();
            }

            for (long s : preStartTime) {
                mSearchQueue.add(s);
            }
        } else {
            mIsSearching = true;
            if (preStartTime.length > 1) {
                for (int i = 1; i < preStartTime.length; i++) {
                    mSearchQueue.add(preStartTime[i]);
                }
            }

            long startSearchTime = getStartSearchTime(preStartTime[0]);
            if (startSearchTime > 0) {
                mBaseStartTime = startSearchTime;
                mTimeSegIndex = 0;
                nextTimeSeg();
            } else {
                mIsSearching = false;
                return false;
            }
        }
        return true;
    }

    public final int next() {
        return nextTimeSeg();
    }

    /**
     * Window k covers the base day plus k two-hour steps, ending one millisecond before the next
     * window, and is sent in seconds; for k = 1 that is base + 7,200,000 to base + 14,399,999 ms.
     * Past index 12 the day is recorded and the next queued day starts (SEARCH_NEW_ROUND), or
     * SEARCH_FINISH is returned.
     */
    private int nextTimeSeg() {
        if (mTimeSegIndex >= 12) {
            mIsSearching = false;

            if (!mSearchedList.contains(mBaseStartTime)) {
                mSearchedList.add(mBaseStartTime);
            }

            if (nextTime()) {
                return SEARCH_NEW_ROUND;
            }

            return SEARCH_FINISH;
        }

        if (mIsInterrupt) {
            mIsInterrupt = false;

            mIsSearching = false;
            if (nextTime()) {
                return SEARCH_INTERRUPT_AND_NEW_ROUND;
            }
            return SEARCH_INTERRUPT;
        }

        long startTime = mBaseStartTime + mTimeSegIndex * TimeMillisOf2H;
        long endTime = startTime + TimeMillisOf2H - 1;

        JAConnector.searchRecordTimes(mConnectTag, (int) (startTime / 1000), (int) (endTime / 1000), mChannel, mRenderIndex);

        mTimeSegIndex++;

        return SEARCH_NEXT_SEG;
    }

    /**
     * Called only after mIsSearching has been cleared, so search treats the polled day as a fresh
     * start and sends its first window.
     */
    private boolean nextTime() {
        Long date = mSearchQueue.poll();
        if (date != null) {
            search(date);
            return true;
        }
        return false;
    }

    /**
     * Returns the day's GMT midnight in seconds only if that whole day was searched, otherwise -1.
     */
    public final int getSearchedTime(long timestamp) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            long startTime = mDateFormat.parse(mDateFormat.format(new Date(timestamp))).getTime();
            if (mSearchedList.contains(startTime)) {
                return (int) (startTime / 1000);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final boolean isValid(long startTime) {
        return true;
    }
}
