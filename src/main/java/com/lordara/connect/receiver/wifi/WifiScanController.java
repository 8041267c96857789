/*
 * Singleton that, once created, runs a background thread calling JAWifiManager.startWifiScan in a
 * loop, with a pause between scans of 20 s by default. getInstance creates the instance and starts
 * the thread on its first call. The context from that first call is kept for the loop, and
 * contexts passed to later getInstance calls are ignored.
 */
package com.lordara.connect.receiver.wifi;

import android.content.Context;
import android.util.Log;

/**
 * 局域网的扫描控制器
 */
public class WifiScanController {

    private static final String TAG = "WifiScanCon";

    private Context mContext;
    private static WifiScanController mWifiScan;
    private JAWifiManager mJAWifiManager;
    private int mThreadSleepTime = 20000;

    public static WifiScanController getInstance(Context context) {
        if (mWifiScan == null) {
            synchronized (WifiScanController.class) {
                if (mWifiScan == null) {
                    mWifiScan = new WifiScanController();
                    mWifiScan.init(context);
                }
            }
        }
        return mWifiScan;
    }

    private boolean isStartScan = true;
    private Thread mThread;

    /**
     * Each call stores the context and starts another scan thread; every thread started this way
     * reads the same shared fields.
     */
    public void init(Context context) {
        this.mContext = context;
        mJAWifiManager = JAWifiManager.getInstance();
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isStartScan) {
                    Log.d(TAG, "run: ----------------------->" + String.valueOf(mContext.getClass()));
                    mJAWifiManager.startWifiScan(mContext);
                    try {
                        // The sleep time is read on each round, so setSleepTime takes effect after
                        // the current pause; an interrupt is printed, and the loop continues with
                        // the next scan.
                        Thread.sleep(mThreadSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mThread.start();
    }

    public Thread getThread() {
        return mThread;
    }

    /**
     * Milliseconds; for example, 60000 gives one scan request per minute plus the time the request
     * itself takes.
     */
    public void setSleepTime(int milliTime) {
        this.mThreadSleepTime = milliTime;
    }

    public int getSleepTime() {
        return mThreadSleepTime;
    }
}
