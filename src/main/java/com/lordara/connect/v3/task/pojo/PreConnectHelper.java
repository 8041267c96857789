/*
 * Tracks pre-connection attempts as a list of PreConnectInfo records. A status of 0 opens a new
 * record, and any other status is added to the latest record. The attempt count, average time and
 * blocked check are all read from that list.
 */
package com.lordara.connect.v3.task.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreConnectHelper implements Serializable {

    List<PreConnectInfo> mData = new ArrayList<>();
    private boolean mIsPreConnected;

    public void addConnectStatus(int newStatus) {
        PreConnectInfo con = null;
        // status 0 starts a new connection attempt
        if (newStatus == 0) {
            con = new PreConnectInfo(System.currentTimeMillis());
            mData.add(con);
        } else {
            // A non-zero status that arrives before any 0 has no record to join and is dropped.
            if (mData.size() > 0) {
                con = mData.get(mData.size() - 1);
            }
        }
        if (con != null) {
            con.addStatus(newStatus);
        }
    }

    public int getConnectCount() {
        return mData.size();
    }

    /**
     * Attempts whose time spent is not positive are left out of both the sum and the count. For
     * example, times of 100, 0 and 300 give a count of 2 and a total of 400, which returns 200.
     * The division is integer division, so fractions are dropped.
     */
    public long getAverageConnectTime() {
        int count = mData.size();
        long total = 0;
        for (PreConnectInfo con : mData) {
            if (con.getTimeSpend() > 0) {
                total += con.getTimeSpend();
            } else {
                count--;
            }
        }

        if (count <= 0) {
            return 0;
        } else {
            return total / count;
        }

    }

    @Override
    public String toString() {
        String values = "";
        for (PreConnectInfo con : mData) {
            values += con.toString();
            values += "\n";
        }
        return values;
    }

    public boolean isPreConnected() {
        return mIsPreConnected;
    }

    public void setPreConnected(boolean preConnected) {
        mIsPreConnected = preConnected;
    }

    /**
     * Returns true when no attempt exists, or when the only attempt's latest status is still 0.
     * Any list of two or more attempts returns false.
     */
    public boolean isProbablyBlocked() {
        int size = mData.size();
        if (size == 0) {
            return true;
        } else if (mData.size() == 1) {
            PreConnectInfo con = mData.get(0);
            return con.getNewlyStatus() == 0;
        }
        return false;
    }
}
