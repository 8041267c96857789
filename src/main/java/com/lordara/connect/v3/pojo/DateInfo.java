package com.lordara.connect.v3.pojo;

import java.util.List;

/**
 * One month of the calendar: its year, zero-based month and the grid cells of its days.
 */
public class DateInfo {
    private int year;
    private int month;
    private List<DateDayInfo> dateDayInfoList;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<DateDayInfo> getDateDayInfoList() {
        return dateDayInfoList;
    }

    public void setDateDayInfoList(List<DateDayInfo> dateDayInfoList) {
        this.dateDayInfoList = dateDayInfoList;
    }
}
