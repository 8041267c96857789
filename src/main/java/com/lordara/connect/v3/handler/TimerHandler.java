package com.lordara.connect.v3.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Random;

/**
 * Progress timer of a setup run: the value (0..100) goes up by one every base time plus a random
 * part; steps of the run may move it forward (setValue). Reaching 99 by itself is the timeout:
 * when the listener does not count it as a failure the value goes on to 100.
 */
public class TimerHandler extends Handler {

    private static final int MSG_TICK = 1;
    private static final int MAX_VALUE = 100;

    private final OnTimerListener mListener;
    private final Random mRandom = new Random();
    private int mValue;
    private int mBaseTimeRoot = 1000;
    private int mRandomTimeRoot;
    private boolean mRunning;

    public interface OnTimerListener {
        /** @return true when the timeout is a failure: the timer stops. */
        boolean onTimeout(TimerHandler timerHandler);

        /** @return a value above the timer's own to move the timer up to it, else 0. */
        int onValueChanged(TimerHandler timerHandler, int value);
    }

    public TimerHandler(OnTimerListener listener) {
        super(Looper.getMainLooper());
        mListener = listener;
    }

    public void setBaseTimeRoot(int millis) {
        mBaseTimeRoot = millis;
    }

    public void setRandomTimeRoot(int millis) {
        mRandomTimeRoot = millis;
    }

    public void start() {
        removeMessages(MSG_TICK);
        mRunning = true;
        nextTick();
    }

    public void stop() {
        mRunning = false;
        removeMessages(MSG_TICK);
    }

    /**
     * Moves the value up (never down) and reports it.
     */
    public void setValue(int value) {
        if (value > mValue) {
            mValue = Math.min(value, MAX_VALUE);
            report();
        }
    }

    private void nextTick() {
        int delay = mBaseTimeRoot + (mRandomTimeRoot > 0 ? mRandom.nextInt(mRandomTimeRoot) : 0);
        sendEmptyMessageDelayed(MSG_TICK, delay);
    }

    private void report() {
        int value = mListener == null ? 0 : mListener.onValueChanged(this, mValue);
        if (value > mValue) {
            mValue = Math.min(value, MAX_VALUE);
        }
        if (mValue >= MAX_VALUE) {
            stop();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK || !mRunning) {
            return;
        }
        if (mValue >= MAX_VALUE - 1) {
            if (mListener == null || mListener.onTimeout(this)) {
                stop();
                return;
            }
            mValue = MAX_VALUE;
        } else {
            mValue++;
        }
        report();
        if (mRunning) {
            nextTick();
        }
    }
}
