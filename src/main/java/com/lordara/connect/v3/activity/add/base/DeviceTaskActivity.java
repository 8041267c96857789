package com.lordara.connect.v3.activity.add.base;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.v3.activity.add.SelectWifiActivity;
import com.lordara.connect.v3.activity.add.SelectWifiV2Activity;
import com.lordara.connect.v3.activity.add.SetupFailedActivity;
import com.lordara.connect.v3.handler.TimerHandler;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.task.base.OnTaskChangedListener;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.common.DeviceSetupType;
import com.lordara.connect.v3.task.control.DeviceTaskManager;
import com.lordara.connect.v3.task.control.TaskExecParam;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.WifiListInfo;

import java.util.Collections;
import java.util.List;

/**
 * Base of the screens that run device setup tasks: the layout of getLayoutId() is bound and
 * init() called; a DeviceTaskManager runs the steps (getTaskParam gives each step its arguments)
 * and reports to this screen; a TimerHandler drives the progress and the overall timeout.
 */
public abstract class DeviceTaskActivity extends BaseActivity
        implements OnTaskChangedListener, TimerHandler.OnTimerListener {

    protected DeviceTaskManager mTaskManager;
    protected DeviceSetupInfo mSetupInfo;
    protected String mAccessToken;
    private TimerHandler mTimerHandler;

    /** Password of the devices' own hotspots (as SelectWifiActivity connects to them). */
    private static final String DEVICE_AP_PASSWORD = "11111111";

    /**
     * Intent of a Wi-Fi setup screen with the extras it reads, from the phone's last scan: the
     * device's hotspot (SSID prefix of the type being added) and the user's 2.4 / 5 GHz networks.
     * Without a device hotspot the setup fails; other targets get a plain intent.
     */
    public static Intent getSetupIntent(Context context, Class<?> target) {
        if (target != SelectWifiActivity.class && target != SelectWifiV2Activity.class) {
            return new Intent(context, target);
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results;
        try {
            results = wifiManager.getScanResults();
        } catch (SecurityException e) {
            results = Collections.emptyList();
        }
        String prefix = AddTypeHelper.currentAddType == AddTypeHelper.DEVICE_TYPE.Doorbell ? "DOORBELL-" : "NOIP-";
        ScanResult deviceAP = null;
        WifiListInfo wifiList = new WifiListInfo();
        for (ScanResult result : results) {
            if (TextUtils.isEmpty(result.SSID)) continue;
            if (result.SSID.contains(prefix)) {
                if (deviceAP == null) deviceAP = result;
            } else if (result.frequency < 5000) {
                wifiList.getUserWifiList().add(result);
            } else {
                wifiList.getFiveGWifiList().add(result);
            }
        }
        if (deviceAP == null) {
            return new Intent(context, SetupFailedActivity.class);
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.getDeviceAP().setSSID(deviceAP.SSID);
        setupInfo.getDeviceAP().setBSSID(deviceAP.BSSID);
        setupInfo.getDeviceAP().setCapabilities(deviceAP.capabilities);
        setupInfo.getDeviceAP().setPassword(DEVICE_AP_PASSWORD);
        return new Intent(context, target)
                .putExtra(SelectWifiActivity.KEY_SCAN_RESULT, deviceAP)
                .putExtra("intent_setup_info", setupInfo)
                .putExtra("intent_wifi_list", wifiList);
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mAccessToken = CacheUser.getInstance(this).getAccesstoken();
        init();
    }

    @Override
    protected void onDestroy() {
        if (mTimerHandler != null) {
            mTimerHandler.stop();
            mTimerHandler.removeCallbacksAndMessages(null);
        }
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
        }
        super.onDestroy();
    }

    protected void initTask(DeviceSetupType type) {
        mTaskManager = new DeviceTaskManager(this);
        mTaskManager.setType(type);
        mTaskManager.setCallback(this);
    }

    /** @return false when the next step can't be started; true also when no step is left. */
    protected boolean doNextTask() {
        DeviceSetupTag tag = mTaskManager.nextTask();
        return tag == null || doTask(tag) != -1;
    }

    /** Runs (or skips) the step with the arguments of getTaskParam; -1 when it can't be run. */
    protected int doTask(DeviceSetupTag tag) {
        TaskExecParam param = new TaskExecParam();
        getTaskParam(tag, param);
        if (param.skip) {
            return mTaskManager.getTaskTag() == tag && mTaskManager.skipTask() ? 1 : -1;
        }
        return mTaskManager.doTask(tag, param.delayTime, param.objects) ? 0 : -1;
    }

    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
    }

    protected void initTimerHandler() {
        mTimerHandler = new TimerHandler(this);
    }

    protected void postTimerRunnable(Runnable runnable, int delayMs) {
        mTimerHandler.postDelayed(runnable, delayMs);
    }

    protected void startTimer2() {
        mTimerHandler.start();
    }

    protected void stopTimer2() {
        mTimerHandler.stop();
    }

    protected void updateTimerValue(int value) {
        mTimerHandler.setValue(value);
    }

    /** @return true when the overall timeout is a failure (the timer stops). */
    protected boolean handleTimeout(TimerHandler timerHandler) {
        return true;
    }

    protected int handleValueChanged(TimerHandler timerHandler, int value) {
        return 0;
    }

    @Override
    public final boolean onTimeout(TimerHandler timerHandler) {
        return handleTimeout(timerHandler);
    }

    @Override
    public final int onValueChanged(TimerHandler timerHandler, int value) {
        return handleValueChanged(timerHandler, value);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean completed) {
    }

    /** A failed step ends only itself unless the screen handles it. */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
    }

    /** @return true: a timed out step stays ended; false runs it again. */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long wastedTime) {
        return true;
    }
}
