package com.lordara.connect.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and day arithmetic. getInstance() gives this thread's
 * "yyyy-MM-dd HH:mm:ss" formatter in the phone's time zone.
 */
public class DateUtil {

    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    public static SimpleDateFormat getInstance() {
        SimpleDateFormat format = FORMAT.get();
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    private static String format(String pattern, long time, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }

    public static boolean isTheSameDay(long time1, long time2) {
        return isTheSameDay(time1, time2, TimeZone.getDefault().getID());
    }

    /** Whether both times fall on the same calendar day in the zone (e.g. "GMT"). */
    public static boolean isTheSameDay(long time1, long time2, String timeZone) {
        TimeZone zone = TimeZone.getTimeZone(timeZone);
        return format("yyyyMMdd", time1, zone).equals(format("yyyyMMdd", time2, zone));
    }

    public static boolean isSameDay(long time1, long time2, String timeZone) {
        return isTheSameDay(time1, time2, timeZone);
    }

    /** Short week day name of the (GMT) day, e.g. "Mon". */
    public static String getDayOfWeekByTime(long time) {
        return format("EEE", time, TimeZone.getTimeZone("GMT"));
    }

    /** Month and year of the (GMT) day, e.g. "March 2021". */
    public static String getMonthByTime(long time) {
        return format("MMMM yyyy", time, TimeZone.getTimeZone("GMT"));
    }

    /**
     * This year's daylight-saving switch time in the phone's zone, from a rule like the POSIX
     * TZ "M3.2.0": month 1-12, week 1-5 of the month (5 = the last), weekday 0 (Sunday) - 6.
     */
    public static long getTimeFromDaylight(int month, int week, int weekday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int shift = (weekday + 1 - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, shift + 7 * (Math.max(week, 1) - 1));
        while (calendar.get(Calendar.MONTH) != month - 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        return calendar.getTimeInMillis();
    }
}
