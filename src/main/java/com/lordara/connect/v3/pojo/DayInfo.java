package com.lordara.connect.v3.pojo;

/**
 * One day cell of the display screens' calendar strip. textColor is a colour resource id;
 * dayTimeCompare is 1 for a day after today and -1 for today or earlier.
 */
public class DayInfo {
    private long time;
    private String title;
    private String dayOfWeek;
    private int textColor;
    private int dayTimeCompare;
    private boolean select;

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

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getDayTimeCompare() {
        return dayTimeCompare;
    }

    public void setDayTimeCompare(int dayTimeCompare) {
        this.dayTimeCompare = dayTimeCompare;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
