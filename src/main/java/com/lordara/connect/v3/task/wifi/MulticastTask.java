package com.lordara.connect.v3.task.wifi;

import android.content.Context;

import com.lordara.connect.task.MulticastHelper;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;

/**
 * A setup step on the LAN discovery protocol (task/MulticastHelper): it repeats one message until
 * the device answers through onMultiCastCallback.
 */
abstract class MulticastTask extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {

    protected DeviceSetupInfo mSetupInfo;
    private MulticastHelper mHelper;
    private volatile int mRound; // a new start ends the sender of the previous one

    MulticastTask(Context context, DeviceSetupTag tag, int timeoutMs) {
        super(context, tag, timeoutMs);
    }

    /** Sends msg every interval ms while this start of the task runs. */
    protected synchronized void sendRepeatedly(final String msg, final long interval) {
        if (mHelper == null) {
            mHelper = new MulticastHelper();
            mHelper.registerReceiveListener(this, true, true);
        }
        final MulticastHelper helper = mHelper;
        final int round = ++mRound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning && round == mRound) {
                    helper.postData(msg, MulticastHelper.DEFAULT_PORT);
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onTaskStop() {
        closeHelper();
        requestTimeout(mSetupInfo, false);
    }

    @Override
    public void release() {
        super.release();
        closeHelper();
    }

    protected synchronized void closeHelper() {
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }
}
