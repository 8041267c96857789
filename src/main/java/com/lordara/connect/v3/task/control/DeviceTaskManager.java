/*
 * Drives one device setup flow as an ordered run of tasks and packs its outcome into compact state
 * codes. The step sequence for the current DeviceSetupType comes from TaskCollections. firstTask
 * or nextTask resolves the step at the cursor, creating and caching its BaseTask in mTaskList, and
 * doTask then runs whichever task is current. stopTask records the time elapsed since the first
 * doTask. getStateCode packs the type, step, timeout flag and every task's execution states into a
 * string, which convertErrorInfo parses back into a TaskErrorInfo. setCallback must be called
 * before steps are resolved, because each task receives the listener only when it is generated.
 */
package com.lordara.connect.v3.task.control;

import android.content.Context;

import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.base.OnTaskChangedListener;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.common.DeviceSetupType;
import com.lordara.connect.v3.task.dev.TaskConnectDevice;
import com.lordara.connect.v3.task.dev.TaskGetDeviceInfo;
import com.lordara.connect.v3.task.dev.TaskSetTimezone;
import com.lordara.connect.v3.task.pojo.ExecuteInfo;
import com.lordara.connect.v3.task.pojo.TaskErrorInfo;
import com.lordara.connect.v3.task.wifi.TaskConnectWifi;
import com.lordara.connect.v3.task.wifi.TaskScanLanDevice;
import com.lordara.connect.v3.task.wifi.TaskSendWifiInfo;
import com.lordara.connect.v3.task.wifi.TaskWait4ConnectAuto;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceTaskManager {

    private static final String TAG = "DeviceTaskManager";

    private Context mContext;
    private OnTaskChangedListener mCallback;
    private DeviceSetupType mType;
    /**
     * Cursor into the step sequence of the type. A value of -1 means before the first step, so the
     * next nextTask resolves step 0.
     */
    private int mStepIndex;
    private BaseTask mTask; // 当前要执行的任务
    /**
     * Tasks created so far, in creation order. It works as a cache, so revisiting a step reuses
     * its task and keeps that task's execution history.
     */
    private List<BaseTask> mTaskList;

    // 统计流程耗时
    private long mStartTime;
    /**
     * Holds one entry per stopTask call, each the interval from the first doTask after the
     * previous stop. getCostTime sums these entries.
     */
    private List<Long> mCostTimeList;

    public DeviceTaskManager(Context context) {
        mContext = context;
        mType = DeviceSetupType.COMMON;
        mStepIndex = -1;
        mTaskList = new ArrayList<>();
        mStartTime = 0;
        mCostTimeList = new ArrayList<>();
    }

    /**
     * 将状态码解析为错误信息
     *
     * @param errCode 状态码
     * @return 错误信息，解析失败时可能为null
     */
    public static TaskErrorInfo convertErrorInfo(String errCode) {
        // Code layout is type digit (base 36, so "a" for 10), two tag digits, timeout flag, then
        // one state char per step. For example "10510" gives type ordinal 1, tag SEARCH_DEVICE_1,
        // timed out, one step state.
        TaskErrorInfo error = null;
        try {
            // Character position in the code, advanced as each field is consumed.
            int index = 0;
            // 设置类型
            int fdIndex = Integer.parseInt(errCode.substring(0, 1), 36);
            ++index;
            // 出错的步骤
            int tagIndex = Integer.parseInt(errCode.substring(index, index + 2));
            index += 2;
            // 是否超时
            boolean isTimeout = errCode.substring(index, index + 1).equals("1");
            ++index;
            DeviceSetupType type = DeviceSetupType.values()[fdIndex];
            DeviceSetupTag tag = DeviceSetupTag.values()[tagIndex];

            error = new TaskErrorInfo();
            error.setErrCode(tag);
            error.setTimeout(isTimeout);

            int taskIndex = 0;

            // 其余每一位对应一个步骤的状态
            while (true) {
                // Step char i is read against step i of the type's sequence, taken from column 0
                // of the TaskCollections table, and TaskStateHelper records that state into error.
                TaskStateHelper.getState((DeviceSetupTag) TaskCollections.getStep(type, taskIndex, 0),
                        errCode.substring(index, index + 1), error);
                ++taskIndex;
                ++index;
                // A code of exactly four chars has no step chars, so the first substring in the
                // loop throws. The catch then returns error with only its tag and timeout set.
                if (index == errCode.length()) {
                    break;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return error;
    }

    public DeviceSetupType getType() {
        return mType;
    }

    public void setType(DeviceSetupType type) {
        mType = type;
    }

    /**
     * Builds the task for each step this manager can run, with a default timeout in milliseconds.
     * Any other tag gives null, so that step has no task and doTask returns false.
     */
    private BaseTask generateTask(DeviceSetupTag tag) {
        BaseTask base = null;
        switch (tag) {
            // CONNECT_DEVICE_AP falls through, so it and CONNECT_USER_WIFI both get a
            // TaskConnectWifi with an 18000 ms timeout.
            case CONNECT_DEVICE_AP:
                // 连接热点
            case CONNECT_USER_WIFI:
                // 连接wifi(局域网连接)
                base = new TaskConnectWifi(mContext, tag, 18000);
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                // 等待自动连接wifi
                base = new TaskWait4ConnectAuto(mContext, tag, 16000);
                break;
            case SEARCH_DEVICE_1:
                // 获取设备信息(热点)
                base = new TaskScanLanDevice(mContext, tag, 10000);
                break;
            case SEARCH_DEVICE_2:
                // 组播搜素设备(局域网)
                base = new TaskScanLanDevice(mContext, tag, 20000);
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                // 发送wifi信息给设备
                base = new TaskSendWifiInfo(mContext, tag, 10000);
                break;
            case CONNECT_DEVICE_2:
                // 预连接
                base = new TaskConnectDevice(mContext, tag, 10000);
                break;
            case GET_DEVICE_SETUP_INFO:
                // 获取设备远程配置
                base = new TaskGetDeviceInfo(mContext, tag, 10000);
                break;
            case SET_TIMEZONE_FOR_DEVICE:
                // 设置设备时区
                base = new TaskSetTimezone(mContext, tag, 6000);
                break;
            default:
                break;
        }
        if (base != null) {
            // The listener is bound only at creation, so a later setCallback does not reach tasks
            // that already exist.
            base.setCallback(mCallback);
        }
        return base;
    }

    /**
     * Finds a cached task for the tag. CONNECT_DEVICE_1 and CONNECT_DEVICE_2 count as one task: a
     * cached task with either tag is retagged to the requested step and reused, keeping its
     * execution history.
     */
    private BaseTask getTask(final DeviceSetupTag tag) {
        for (BaseTask task : mTaskList) {
            if (task.getTag() == tag) {
                return task;
            }
            if (task.getTag() == DeviceSetupTag.CONNECT_DEVICE_1) {
                if (tag == DeviceSetupTag.CONNECT_DEVICE_2) {
                    task.setTag(DeviceSetupTag.CONNECT_DEVICE_2);
                    return task;
                }
            } else if (task.getTag() == DeviceSetupTag.CONNECT_DEVICE_2) {
                if (tag == DeviceSetupTag.CONNECT_DEVICE_1) {
                    task.setTag(DeviceSetupTag.CONNECT_DEVICE_1);
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the step at index. If mTaskList already has a task at that position, that task is
     * reused. Otherwise the step comes from TaskCollections, and its task is found in the cache or
     * generated and appended. A null step marks the end of the sequence and leaves mTask as it
     * was.
     */
    private DeviceSetupTag getTaskStepByIndex(int index) {
        DeviceSetupTag step;
        if (mTaskList.size() > index) {
            mTask = mTaskList.get(index);
            step = mTask.getTag();
        } else {
            step = (DeviceSetupTag) TaskCollections.getStep(mType, index, 0);
            if (step != null) {
                // 判断任务是否已经存在
                mTask = getTask(step);
                if (mTask == null) {
                    mTask = generateTask(step);
                    if (mTask != null) {
                        mTaskList.add(mTask);
                    }
                }
            }
        }
        return step;
    }

    public DeviceSetupTag firstTask() {
        mStepIndex = 0;
        return getTaskStepByIndex(mStepIndex);
    }

    public void moveToFirst() {
        // Resets the cursor so that the next nextTask call resolves step 0.
        mStepIndex = -1;
    }

    public DeviceSetupTag nextTask() {
        return getTaskStepByIndex(++mStepIndex);
    }

    public DeviceSetupTag getTaskTag() {
        if (mTask != null) {
            return mTask.getTag();
        }
        return null;
    }

    public boolean doTask(long timeout, Object... args) {
        if (mTask != null) {
            // Timing starts at the first run after construction or after the last stopTask, so
            // repeated runs before a stop fall into one interval.
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
            }
            return mTask.exec(timeout, args);
        }
        return false;
    }

    /**
     * Runs the task with the given tag and moves mStepIndex to its position in mTaskList, so
     * nextTask continues after it. A tag with no cached task returns false.
     */
    public boolean doTask(DeviceSetupTag tag, long timeout, Object... args) {
        if (mTask != null && mTask.getTag() == tag)
            return doTask(timeout, args);
        for (int i = 0; i < mTaskList.size(); ++i) {
            BaseTask task = mTaskList.get(i);
            if (task.getTag() == tag) {
                if (mStartTime == 0L) {
                    mStartTime = System.currentTimeMillis();
                }
                mStepIndex = i;
                mTask = task;
                return task.exec(timeout, args);
            }
        }
        return false;
    }

    public boolean skipTask() {
        if (mTask != null) {
            mTask.skip();
            return true;
        }
        return false;
    }

    public boolean stopTask() {
        if (mTask != null) {
            long now = System.currentTimeMillis();
            // The cost is 0 when no doTask ran since the previous stop.
            long costTime = mStartTime == 0 ? 0 : now - mStartTime;

            mStartTime = 0;
            mCostTimeList.add(costTime);

            mTask.requestStop();
            return true;
        }
        return false;
    }

    /**
     * Releases and drops every cached task. mTask, mStepIndex and the recorded cost times are left
     * unchanged.
     */
    public void clearTask() {
        for (BaseTask task : mTaskList) {
            task.release();
        }
        mTaskList.clear();
    }

    public int getProgress() {
        if (mTask != null) {
            // Column 1 of the step table holds the progress value for the current step index.
            return (int) TaskCollections.getStep(mType, mStepIndex, 1);
        }
        return 0;
    }

    public long getTimeoutDuration() {
        if (mTask != null) {
            return mTask.getTimeoutDuration();
        }
        return 0;
    }

    public boolean isRunning() {
        if (mTask != null) {
            return mTask.isRunning();
        }
        return false;
    }

    /**
     * 获取详细状态
     *
     * @param task      当前步骤
     * @param isTimeout 是否超时
     * @return 各步骤状态的文字描述
     */
    public String getStateString(DeviceSetupTag task, boolean isTimeout) {
        String code = "devType: " + mType + "\n" +
                "task: " + task + "\n" +
                "timeout: " + isTimeout + "\n";
        // Appends one line per execution record of every task, in task creation order.
        for (BaseTask baseTask : mTaskList) {
            for (ExecuteInfo info : baseTask.getExecInfo()) {
                code += info.getTag() + ": " + info.getState() + "\n";
            }
        }
        return code;
    }

    /**
     * 获取状态码
     *
     * @param task      当前步骤
     * @param isTimeout 是否超时
     * @return 状态码
     */
    public String getStateCode(DeviceSetupTag task, boolean isTimeout) {
        // Builds the string that convertErrorInfo reads: the type ordinal as one base-36 char, the
        // tag ordinal zero-padded to two digits, the timeout flag, then one char per execution
        // record. For type BLUETOOTH (ordinal 2) stopping at CONNECT_DEVICE_AP (ordinal 3) without
        // a timeout, the prefix is "2030".
        DecimalFormat format = new DecimalFormat("00");
        // 设置类型
        String code = Character.forDigit(mType.ordinal(), 36) + "";
        // 当前步骤
        code += format.format(task.ordinal());
        // 是否超时
        code += isTimeout ? "1" : "0";
        // 各步骤状态码
        for (BaseTask baseTask : mTaskList) {
            // Each execution record adds one char, in task creation order.
            for (ExecuteInfo info : baseTask.getExecInfo()) {
                code += TaskStateHelper.getCode(info.getState());
            }
        }
        return code;
    }

    /**
     * 获取task 所走任务耗时记录
     *
     * @param task 要统计的步骤
     * @return 耗时总和
     */
    public long getTaskCostTime(DeviceSetupTag task) {
        // Sums every recorded cost of the first cached task with this tag. Null records are
        // skipped, and 0 is returned when no task matches. For costs of 1200 and 800, the result
        // is 2000.
        long time = 0;
        for (BaseTask baseTask : mTaskList) {
            if (baseTask != null && baseTask.getTag().equals(task)) {
                for (ExecuteInfo info : baseTask.getExecInfo()) {
                    if(info == null){
                        continue;
                    }
                    List<Long> list = info.getCostList();
                    int len = list.size();
                    for (int j = 0; j < len; j++) {
                        time += list.get(j);
                    }
                }
                return time;
            }
        }
        return time;
    }

    public String getCostTimeStr() {
        String code = "";
        for (BaseTask baseTask : mTaskList) {
            for (ExecuteInfo info : baseTask.getExecInfo()) {
                code += info.getTag() + ": ";
                List<Long> list = info.getCostList();
                if (list == null) {
                    // 异常情况获取不到数据
                    code += "0";
                } else {
                    for (long time : list) {
                        code += time + ", ";
                    }
                }
                code += "\n";
            }
        }
        // The total is the sum of the per-stop intervals from stopTask, not of the per-record
        // costs listed above.
        code += "Total: ";
        code += getCostTime() + "\n";
        return code;
    }

    public long getCostTime() {
        long time = 0;
        for (long cost : mCostTimeList) {
            time += cost;
        }
        return time;
    }

    public void setCallback(OnTaskChangedListener listener) {
        // Only tasks generated after this call receive the listener.
        mCallback = listener;
    }
}
