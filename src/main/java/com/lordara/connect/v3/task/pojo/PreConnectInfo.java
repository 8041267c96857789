/*
 * Records one connection attempt. The start time is fixed at construction, and every addStatus
 * resets the end time to now, so the time spent runs from the start to the last status received.
 */
package com.lordara.connect.v3.task.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreConnectInfo implements Serializable {
    private long startTime;
    private long endTime;

    private List<Integer> statusList;

    @Override
    public String toString() {
        String values = "";
        // An end time of 0 means no status was ever added, so the cost is shown as unknown.
        if (endTime == 0) {
            values += "cost：" + "unknown";
        } else {
            values += "cost：" + (endTime - startTime) + " -- " + "status:";
            if (statusList != null) {
                for (Integer in : statusList) {
                    values += in;
                    values += ", ";
                }
            }
        }
        return values;
    }

    public PreConnectInfo(long startTime) {
        this.startTime = startTime;
    }

    public void addStatus(int status) {
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        // The end time moves forward with each status, not only with the last one.
        endTime = System.currentTimeMillis();
        statusList.add(status);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeSpend() {
        if (endTime == 0) {
            return 0;
        } else {
            return endTime - startTime;
        }
    }

    /**
     * Returns -1 when no status exists. The list is created only inside addStatus, which always
     * adds an element, so a non-null list is never empty here.
     */
    public int getNewlyStatus() {
        if (statusList != null) {
            return statusList.get(statusList.size() - 1);
        }
        return -1;
    }
}
