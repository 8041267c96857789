/*
 * Plain holder for one day entry: a month label, title, time value, entry type, and flags for
 * weekday, selection, first week and records, each set and read independently.
 */
package com.lordara.connect.v3.pojo;

public class DateDayInfo {
    /**
     * The three type codes a caller may store in type; setType does not enforce them.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_NORMAL = 2;
    private String month;
    private String title;
    private long time;
    /**
     * Defaults to 0, which equals TYPE_EMPTY, so an entry reads as empty until setType is called.
     */
    private int type;
    /**
     * The explicit false matches the default that every other boolean field here already gets.
     */
    private boolean isWeekDay = false;
    private boolean isSelectedDay;
    private boolean isFirstWeek;
    private boolean hasRecord;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isWeekDay() {
        return isWeekDay;
    }

    public void setWeekDay(boolean weekDay) {
        isWeekDay = weekDay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelectedDay() {
        return isSelectedDay;
    }

    public void setSelectedDay(boolean selectedDay) {
        isSelectedDay = selectedDay;
    }

    public boolean isFirstWeek() {
        return isFirstWeek;
    }

    public void setFirstWeek(boolean firstWeek) {
        isFirstWeek = firstWeek;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }
}
