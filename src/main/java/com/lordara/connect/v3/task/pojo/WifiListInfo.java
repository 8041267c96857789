/*
 * Holds nearby Wi-Fi scan results in two lists, one for normal networks and one for 5G networks,
 * and makes them Parcelable so they can cross Android component boundaries. writeToParcel writes
 * the normal list and then the 5G list. The Parcel constructor reads them back in that same order
 * into the lists created by the field initializers.
 */
package com.lordara.connect.v3.task.pojo;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的Wi-Fi Info
 */
public class WifiListInfo implements Parcelable {

    /**
     * 普通Wi-Fi列表
     */
    private List<ScanResult> userWifiList = new ArrayList<>();

    /**
     * 5G信号列表
     */
    private List<ScanResult> fiveGWifiList = new ArrayList<>();

    public WifiListInfo() {
    }

    /**
     * Only the normal list is checked, so an object holding only 5G results still counts as empty.
     */
    public boolean isEmpty() {
        return (userWifiList == null || userWifiList.size() == 0);
    }

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }

    public void setUserWifiList(List<ScanResult> userWifiList) {
        this.userWifiList = userWifiList;
    }

    public List<ScanResult> getFiveGWifiList() {
        return fiveGWifiList;
    }

    public void setFiveGWifiList(List<ScanResult> fiveGWifiList) {
        this.fiveGWifiList = fiveGWifiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(userWifiList);
        dest.writeList(fiveGWifiList);
    }


    /**
     * The reads must keep the write order, normal list first and then 5G. readList appends into
     * the empty lists made by the field initializers.
     */
    public WifiListInfo(Parcel in) {
        this();
        in.readList(userWifiList, List.class.getClassLoader());
        in.readList(fiveGWifiList, List.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<WifiListInfo> CREATOR = new Creator<WifiListInfo>() {

        @Override
        public WifiListInfo createFromParcel(Parcel source) {
            return new WifiListInfo(source);
        }

        @Override
        public WifiListInfo[] newArray(int size) {
            return new WifiListInfo[size];
        }
    };

}
