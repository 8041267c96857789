package com.lordara.connect.v3.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.control.TaskStateHelper;
import com.lordara.connect.v3.task.pojo.ExecuteInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One setup step. exec() initialises it with its arguments and starts it after a delay; it ends
 * through requestComplete, requestError, requestTimeout or requestStop. A timeout is reported to the
 * callback: when the callback answers false the step starts again, when true it stays ended.
 * Callbacks always run on the main thread.
 */
public abstract class BaseTask {

    protected Context mContext;
    protected volatile boolean mIsRunning;

    private DeviceSetupTag mTag;
    private final int mTimeout;
    private OnTaskChangedListener mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ExecuteInfo> mExecInfo = new ArrayList<>();
    /** start of exec(), for the time reported with a timeout; start of the current run, for its cost */
    private long mExecTime, mRunTime;

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) return;
            mRunTime = System.currentTimeMillis();
            mHandler.postDelayed(mTimeoutRunnable, mTimeout);
            onTaskStart();
        }
    };

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) onTaskTimeout();
        }
    };

    public BaseTask(Context context, DeviceSetupTag tag, int timeoutMs) {
        mContext = context;
        mTag = tag;
        mTimeout = timeoutMs;
    }

    protected abstract boolean onTaskInit(Object... args);

    protected abstract void onTaskStart();

    protected abstract void onTaskStop();

    /** Called when the step has run for its timeout; subclasses end it (requestTimeout ...). */
    protected void onTaskTimeout() {
        LogcatUtil.d("MyBaseTask", mTag + " timed out after " + mTimeout + " ms");
    }

    protected void onTaskComplete(boolean isSuccess) {
    }

    public boolean exec(long delay, Object... args) {
        mHandler.removeCallbacks(mStartRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (!onTaskInit(args)) return false;
        mIsRunning = true;
        mExecTime = System.currentTimeMillis();
        if (delay > 0) {
            mHandler.postDelayed(mStartRunnable, delay);
        } else {
            mStartRunnable.run();
        }
        return true;
    }

    public void skip() {
        end();
        updateState(TaskStateHelper.COMMON.SKIP);
        notifyChanged(null, true);
    }

    public void requestStop() {
        if (mIsRunning) onTaskStop();
        end();
    }

    public void release() {
        mIsRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void requestComplete(final Object data, final boolean isFinished) {
        if (!onMainThread()) {
            mHandler.post(() -> requestComplete(data, isFinished));
            return;
        }
        if (!mIsRunning) return;
        if (isFinished) {
            end();
            onTaskComplete(true);
        }
        notifyChanged(data, isFinished);
    }

    protected void requestError(final Object data) {
        if (!onMainThread()) {
            mHandler.post(() -> requestError(data));
            return;
        }
        if (!mIsRunning) return;
        end();
        onTaskComplete(false);
        if (mCallback != null) mCallback.onTaskError(mTag, data);
    }

    /** Ends the step; a real timeout (not a stop) asks the callback whether to run it again. */
    protected void requestTimeout(final Object data, final boolean isTimeout) {
        if (!onMainThread()) {
            mHandler.post(() -> requestTimeout(data, isTimeout));
            return;
        }
        if (!mIsRunning) return;
        end();
        if (!isTimeout || mCallback == null) return;
        if (!mCallback.onTaskTimeout(mTag, data, System.currentTimeMillis() - mExecTime)
                && !mIsRunning) {
            mIsRunning = true;
            mStartRunnable.run();
        }
    }

    /** Times the step out after delayMs instead of its own timeout. */
    protected void requestTimeout(Object data, int delayMs) {
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, delayMs);
    }

    protected void updateState(Enum state) {
        getInfo().setState(state);
    }

    public Enum getState() {
        return getInfo().getState();
    }

    public List<ExecuteInfo> getExecInfo() {
        return mExecInfo;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public void setTag(DeviceSetupTag tag) {
        mTag = tag;
    }

    public long getTimeoutDuration() {
        return mTimeout;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    private void end() {
        mHandler.removeCallbacks(mStartRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mIsRunning && mRunTime > 0) getInfo().addCostTime(System.currentTimeMillis() - mRunTime);
        mIsRunning = false;
        mRunTime = 0;
    }

    private void notifyChanged(Object data, boolean isFinished) {
        if (mCallback != null) mCallback.onTaskChanged(mTag, data, isFinished);
    }

    /** One record per tag the task has run under (CONNECT_DEVICE_1/2 share a task). */
    private ExecuteInfo getInfo() {
        for (ExecuteInfo info : mExecInfo) {
            if (info.getTag() == mTag) return info;
        }
        ExecuteInfo info = new ExecuteInfo(mTag, TaskStateHelper.COMMON.DEFAULT);
        info.setCostList(new ArrayList<>());
        mExecInfo.add(info);
        return info;
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
