/*
 * Records one setup step: its tag, its state held as any enum type, and the durations added for
 * each run of the step.
 */
package com.lordara.connect.v3.task.pojo;

import com.lordara.connect.v3.task.common.DeviceSetupTag;

import java.util.ArrayList;
import java.util.List;

public class ExecuteInfo {
    private DeviceSetupTag tag;
    private Enum state;
    private List<Long> costList;

    public ExecuteInfo(DeviceSetupTag tag, Enum state) {
        this.tag = tag;
        this.state = state;
    }

    /**
     * The list is created on the first call, so getCostList returns null until a duration has been
     * added.
     */
    public void addCostTime(long duration) {
        if (costList == null) {
            costList = new ArrayList<>();
        }
        costList.add(duration);
    }

    public DeviceSetupTag getTag() {
        return tag;
    }

    public void setTag(DeviceSetupTag tag) {
        this.tag = tag;
    }

    public List<Long> getCostList() {
        return costList;
    }

    public void setCostList(List<Long> costList) {
        this.costList = costList;
    }

    public Enum getState() {
        return state;
    }

    public void setState(Enum state) {
        this.state = state;
    }
}
