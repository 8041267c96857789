/*
 * Runs the device setup screen. After a 1.5 s pause it starts a timer and the first task, then
 * handles task-manager callbacks by starting the next task, jumping back to an earlier one, or
 * ending on the success or failure screen. getTaskParam fills each task's arguments, delay and
 * skip flag, while onTaskChanged, onTaskTimeout and onTaskError update the shared mSetupInfo and
 * mLookAsSucceed. Timer callbacks go to handleValueChanged, which moves the progress bar and
 * finishes the run at 100, and to handleTimeout, which stops the run and fails it unless
 * mLookAsSucceed is set.
 */
package com.lordara.connect.v3.activity.add;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.jagles.helper.connect.JAConnector;
import com.lordara.connect.R;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.NetworkUtil;
import com.lordara.connect.v3.activity.add.base.DeviceTaskActivity;
import com.lordara.connect.v3.handler.TimerHandler;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.common.DeviceSetupType;
import com.lordara.connect.v3.task.control.TaskExecParam;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.utils.DeviceTool;
import com.lordara.connect.v3.utils.LogcatUtil;
import com.lordara.connect.widget.NodeProgressBar;

public class SetupProcessV2Activity extends DeviceTaskActivity {

    @BindView(R.id.title_back_fl)
    FrameLayout mBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.progress_npb)
    NodeProgressBar mNodeProgressBar;

    private static final String TAG = "MyTaskSetupProcess";
    /**
     * Set once SEARCH_DEVICE_2 or CONNECT_DEVICE_2 reports a change. After that, a global timeout
     * does not open the failure page, and getTaskParam no longer adds the 4 s delay in case 13.
     */
    private boolean mLookAsSucceed;

    @Override
    protected void init() {
        // The timer handler and the task are set up before data and views. initData must run
        // before the first doNextTask, because getTaskParam reads mSetupInfo.
        initTimerHandler();
        initTask(DeviceSetupType.COMMON); //普通设备配置流程
        initData();
        initView();
        // The timer and the first task start only after a 1.5 s pause, posted through the timer
        // handler.
        postTimerRunnable(new Runnable() {
            @Override
            public void run() {
                startTimer2(); //开启定时器
                doNextTask(); //执行第一个任务
            }
        }, 1500);
    }

    private void initData() {
        // The launching intent must carry a DeviceSetupInfo under this key, since later steps call
        // methods on mSetupInfo without null checks.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("intent_setup_info");
    }

    private void initView() {
        mBackFl.setVisibility(View.GONE);
        mTitleNameTv.setText("Completing Setup Process");
    }

    /**
     * Returns zero or more when the caller should stop early, and -1 when it should go on. An
     * input of -1 resets the bar to 0 and returns -1. A value not above the bar's current
     * percentage returns that percentage. A larger value animates the bar and returns -1. Example:
     * a bar at 0.40 gives 40, so value 35 returns 40, while value 60 animates to 0.60 and returns
     * -1. A missing bar also returns -1.
     */
    private int handleProgressChanged(int newValue) {
        if (mNodeProgressBar != null) {
            int currentValue = (int) (mNodeProgressBar.getProgresValue() * 100);
            if (newValue == -1) {
                mNodeProgressBar.setProgresAbsoluteValue(0, false);
            } else {
                if (newValue <= currentValue) {
                    //进度无变化
                    return currentValue;
                }
                mNodeProgressBar.setProgresValue(newValue * 1.0f / 100, true);
            }
        }
        return -1;
    }

    /**
     * Stops the running task. If mLookAsSucceed is set, it only logs and returns false. Otherwise
     * it returns true and opens the failure page 1 s later, recording the current tag with
     * isContinue true. With no task manager it returns true and does nothing.
     */
    @Override
    protected final boolean handleTimeout(TimerHandler timerHandler) {
        //配置超时
        if (mTaskManager == null) {
            return true;
        }
        mTaskManager.stopTask();
        if (mLookAsSucceed) {
            LogcatUtil.d(TAG, "run: 配置超时，关键步骤已成功，默认为成功");
        } else {
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogcatUtil.d(TAG, "run: 配置超时，失败");
                    goToFailedPage(mTaskManager.getTaskTag(), true);
                }
            }, 1000);
        }
        return !mLookAsSucceed;
    }

    /**
     * Returns the bar's percentage early whenever the value does not raise it, so the timer tuning
     * and the 100 check run only when progress goes up. During CONNECT_DEVICE_2, on types other
     * than GATEWAY and TABLENVR, a value above 70 sets a 2000 base time root, and a value above 85
     * sets a 5000 base with a 300 random root.
     */
    @Override
    protected final int handleValueChanged(TimerHandler timerHandler, final int value) {
        //配置进度
        if (mTaskManager == null) {
            return 0;
        }
        int newProgress = handleProgressChanged(value);
        if (newProgress >= 0) {
            return newProgress;
        }
        DeviceSetupTag taskFlag = mTaskManager.getTaskTag();
        if (taskFlag == DeviceSetupTag.CONNECT_DEVICE_2 &&
                mSetupInfo.getType() != DeviceSetupType.GATEWAY &&
                mSetupInfo.getType() != DeviceSetupType.TABLENVR) {
            if (value > 85) {
                timerHandler.setBaseTimeRoot(5000);
                timerHandler.setRandomTimeRoot(300);
            } else if (value > 70) {
                timerHandler.setBaseTimeRoot(2000);
            }
        }
        // Reaching 100 stops the task and records the state code at once, while the success screen
        // opens 1.5 s later. taskFlag was read before stopTask, and that tag is the one recorded.
        if (value >= 100) {
            LogcatUtil.d(TAG, "onValueChanged: 配置设备成功");
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToSuccessPage();
                }
            }, 1500);
            mTaskManager.stopTask(); //停止任务
            genSetupInformation(taskFlag, false);
        }
        return 0;
    }

    /**
     * Pushes the task manager's progress into the timer before starting the next task. If the base
     * class cannot start one, the failure page opens with the current tag.
     */
    @Override
    protected boolean doNextTask() {
        updateTimerValue(mTaskManager.getProgress());
        boolean doSucceed = super.doNextTask();
        if (!doSucceed) {
            goToFailedPage(mTaskManager.getTaskTag(), false);
        }
        return doSucceed;
    }

    /**
     * Fills the arguments, pre-run delay and skip flag for the task about to run. It switches on
     * the tag's ordinal, so reordering the DeviceSetupTag constants changes which branch applies
     * to which task. Tags not listed leave taskExecParam as passed in.
     */
    @Override
    protected void getTaskParam(DeviceSetupTag taskFlag, TaskExecParam taskExecParam) {
        //按任务序号设置任务参数
        switch (taskFlag.ordinal()) {
            case 3:
                taskExecParam.objects = new Object[]{
                        mSetupInfo,
                        true
                };
                break;
            case 5:
                taskExecParam.objects = new Object[]{
                        mSetupInfo,
                        true,
                        false,
                        false
                };
                taskExecParam.delayTime = 1000; //执行前延时
                break;
            case 6:
                taskExecParam.objects = new Object[]{
                        mSetupInfo,
                        true
                };
                break;
            // Skipped when getVconInfo already returns a value or the hotspot pre-connection did
            // not succeed. Otherwise the task gets the setup info after a 1 s delay.
            case 14:
                if (mSetupInfo.getVconInfo() != null) {
                    LogcatUtil.d(TAG, "已获取远程配置信息，跳过" + taskFlag);
                    taskExecParam.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "热点下预连接未成功，跳过" + taskFlag);
                    taskExecParam.skip = true;
                } else {
                    taskExecParam.objects = new Object[]{
                            mSetupInfo //P2P设备连接信息
                    };
                    taskExecParam.delayTime = 1000; //执行前延时
                }
                break;
            // Skipped when the setup info already has a non-empty detail or the hotspot
            // pre-connection did not succeed.
            case 16:
                if (!TextUtils.isEmpty(mSetupInfo.getDetail())) {
                    LogcatUtil.d(TAG, "已配置时区，跳过" + taskFlag);
                    taskExecParam.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "热点下预连接未成功，跳过" + taskFlag);
                    taskExecParam.skip = true;
                } else {
                    taskExecParam.objects = new Object[]{
                            mSetupInfo //P2P设备连接信息
                    };
                }
                break;
            case 7:
                taskExecParam.objects = new Object[]{
                        mAccessToken, mSetupInfo
                };
                // A channel left open by the hotspot pre-connection is closed before this task
                // runs.
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    //断开热点下预连接的通道
                    JAConnector.disconnect(mSetupInfo.getConnectId(), 0);
                }
                break;
            case 9:
                //等待设备自动连接WiFi
                LogcatUtil.d(TAG, "等待自动连接Wifi...");
                taskExecParam.objects = new Object[]{
                        mSetupInfo
                };
                break;
            // If the phone is on a Wi-Fi whose name DeviceTool.isIPCPrefix rejects, the task is
            // skipped, and the break leaves the switch before arguments are set. On a prefixed
            // network, or with no Wi-Fi reported, the task runs with the setup info.
            case 10:
                //APP主动连接Wifi
                Object[] activityWifi = NetworkUtil.getCurrentConnectWifi(this);
                if (activityWifi != null) {
                    String currentWifiName = (String) activityWifi[0];
                    if (!DeviceTool.isIPCPrefix(currentWifiName)) {
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + currentWifiName + "\"上，跳过" + taskFlag);
                        taskExecParam.skip = true;
                        break;
                    } else {
                        LogcatUtil.d(TAG, "doTask: 重复连接设备热点，APP主动连接");
                    }
                } else {
                    LogcatUtil.d(TAG, "长时间无连接wifi，APP主动连接");
                }
                taskExecParam.objects = new Object[]{
                        mSetupInfo
                };
                break;
            // Runs only when NetworkUtil treats the current Wi-Fi as the same LAN as the user's
            // chosen SSID, and then starts after 5 s. No Wi-Fi reported also skips it.
            case 11:
                //只有手机连在用户WiFi所在局域网时才执行
                Object[] activityWifi2 = NetworkUtil.getCurrentConnectWifi(this);
                if (activityWifi2 != null) {
                    String currentWifiName = (String) activityWifi2[0];
                    if (!NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), currentWifiName)) {
                        LogcatUtil.d(TAG, "doTask: 连接在\"" + currentWifiName + "\"上，跳过" + taskFlag);
                        taskExecParam.skip = true;
                    }
                } else {
                    LogcatUtil.d(TAG, "无wifi连接，跳过" + taskFlag);
                    taskExecParam.skip = true;
                }
                if (!taskExecParam.skip) {
                    taskExecParam.objects = new Object[]{
                            mSetupInfo,
                            true,
                            false,
                            false
                    };
                    taskExecParam.delayTime = 5000;
                }
                break;
            case 13:
                taskExecParam.objects = new Object[]{
                        mSetupInfo
                };
                // The 4 s delay applies only until a key step has set mLookAsSucceed.
                if (!mLookAsSucceed) {
                    taskExecParam.delayTime = 4000;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true unless a branch sets false; the log in the channel branch calls the false case
     * a retry. Recovery steps are posted through the timer handler with zero delay, so they run
     * after this callback returns, not inside it.
     */
    @Override
    public boolean onTaskTimeout(final DeviceSetupTag taskFlag, Object obj, long costTime) {
        super.onTaskTimeout(taskFlag, obj, costTime);
        boolean result = true;
        switch (taskFlag) {
            case SEARCH_DEVICE_1:
                // Under 15 s of searching, the timeout returns false. Past that, the run jumps to
                // CONNECT_DEVICE_AP, and a -1 from doTask opens the failure page.
                if (costTime < 15000) {
                    result = false;
                } else {
                    postTimerRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (doTask(DeviceSetupTag.CONNECT_DEVICE_AP) == -1) {
                                goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_AP, false);
                            }
                        }
                    }, 0);
                }
                break;
            case CONNECT_DEVICE_AP:
            case WAIT_FOR_CONNECT_WIFI_AUTO:
            case CONNECT_USER_WIFI:
                result = false;
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
                //设备通道连接超时
                if (obj != null) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                // Returns false while the cost stays below twice the manager's timeout duration.
                // For example, with a 10000 ms duration, a 15000 ms cost returns false, while
                // 20000 ms reconnects. A duration of 0 always reconnects, trying CONNECT_DEVICE_2
                // and then CONNECT_DEVICE_1 before failing.
                long totalConnectTime = mTaskManager.getTimeoutDuration();
                if (totalConnectTime != 0 && costTime < totalConnectTime * 2) {
                    LogcatUtil.d(TAG, "handleTimeout: P2P通道" + taskFlag + "超时，重试");
                    result = false;
                    break;
                }
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        LogcatUtil.d(TAG, "handleTimeout: P2P通道" + taskFlag + "超时，重新连接");
                        if (doTask(DeviceSetupTag.CONNECT_DEVICE_2) == -1
                                && doTask(DeviceSetupTag.CONNECT_DEVICE_1) == -1) {
                            goToFailedPage(DeviceSetupTag.CONNECT_DEVICE_1, false);
                        }
                    }
                }, 0);
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                LogcatUtil.d(TAG, "handleTimeout: 配网接收不到回复，直接执行下一个任务");
                // Forced Wi-Fi use is released before moving on, as onTaskChanged also does when
                // this task completes.
                NetworkUtil.cancelForceWifiConnection(this);
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            case SEARCH_DEVICE_2:
                LogcatUtil.d(TAG, "handleTimeout: 搜索不到设备，直接执行下一个任务");
                if (obj != null) {
                    mSetupInfo = (DeviceSetupInfo) obj; //设备信息可能被更新过，需重新获取
                }
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                }, 0);
                break;
            case CONNECT_DEVICE_2:
                if (obj != null) {
                    //设备信息可能被更新过，需重新获取
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                result = false;
                break;
        }
        return result;
    }

    /**
     * Copies updated setup info from tasks that may change it, and starts the next task at once
     * when skip is set.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag taskFlag, Object obj, boolean skip) {
        switch (taskFlag) {
            case SEARCH_DEVICE_1:
                if (obj != null) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                // The manager's type is taken from the device found by the first search.
                mTaskManager.setType(mSetupInfo.getType());
                break;
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
                //设备信息可能有更新
                if (obj != null) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                break;
            case SEND_WIFI_INFO_TO_DEVICE:
                //取消强制连接wifi
                NetworkUtil.cancelForceWifiConnection(this);
                break;
            case SEARCH_DEVICE_2:
            case CONNECT_DEVICE_2:
                //关键步骤已成功
                mLookAsSucceed = true;
                break;
        }
        if (skip) {
            doNextTask();
        }
    }

    /**
     * errCode is cast to int, so it must be an Integer when not null. CONNECT_DEVICE_AP fails only
     * on -22 and moves on for any other code. A null code for CONNECT_DEVICE_AP,
     * WAIT_FOR_CONNECT_WIFI_AUTO or CONNECT_DEVICE_2 takes no action.
     */
    @Override
    public void onTaskError(final DeviceSetupTag taskFlag, Object errCode) {
        switch (taskFlag) {
            case SEARCH_DEVICE_1:
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
            case SEARCH_DEVICE_ON_SERVER:
                //任务失败，配置失败
                goToFailedPage(taskFlag, false);
                break;
            case CONNECT_DEVICE_AP:
                //连接设备热点失败
                if (errCode != null) {
                    if ((int) errCode == -22) {
                        goToFailedPage(taskFlag, false);
                    } else {
                        doNextTask();
                    }
                }
                break;
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                //等待网络设备AP模式自动连接WiFi
                if (errCode != null) {
                    doNextTask();
                }
                break;
            case CONNECT_USER_WIFI:
            case SEARCH_DEVICE_2:
                doNextTask();
                break;
            case CONNECT_DEVICE_2:
                if (errCode == null) {
                    return;
                }
                // -26 steps back to WAIT_FOR_CONNECT_WIFI_AUTO and fails if that cannot start. -25
                // and -24 fail. Other codes take no action.
                switch ((int) errCode) {
                    case -26:
                        postTimerRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (doTask(DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) == -1) {
                                    goToFailedPage(taskFlag, false);
                                }
                            }
                        }, 0);
                        break;
                    case -25:
                        //无网络连接
                        LogcatUtil.d(TAG, "run: 配置失败，无网络连接", true);
                        goToFailedPage(taskFlag, false);
                        break;
                    case -24:
                        goToFailedPage(taskFlag, false);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 设备WiFi配置成功页面
     */
    private void goToSuccessPage() {
        // Only the connect id, password, capabilities and real type are carried to the rename
        // screen.
        MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
        myDeviceInfo.setTutkid(mSetupInfo.getConnectId());
        myDeviceInfo.setVerify(mSetupInfo.getDevicePassword());
        myDeviceInfo.setCapabilities(mSetupInfo.getCapabilities());
        myDeviceInfo.setReal_type(mSetupInfo.getRealType());
        Intent intent = new Intent(this, RenameDeviceActivity.class);
        intent.putExtra(RenameDeviceActivity.KEY_DEVICE_INFO, myDeviceInfo);
        startActivity(intent);
    }

    /**
     * 设备WiFi配置失败页面
     */
    private void goToFailedPage(DeviceSetupTag stopTaskFlag, boolean isContinue) {
        // Unlike the success path, this stops the timer itself. isContinue is passed on unchanged
        // to the state code.
        stopTimer2();
        genSetupInformation(stopTaskFlag, isContinue);
        Intent intent = new Intent(this, SetupFailedActivity.class);
        startActivity(intent);
    }

    /**
     * 生成配置信息
     */
    private void genSetupInformation(DeviceSetupTag stopTaskFlag, boolean isContinue) {
        // Needs mSetupInfo and its connect helper to be non-null. The code and the logged summary
        // both come from the task manager for the given tag.
        mSetupInfo.setCode(mTaskManager.getStateCode(stopTaskFlag, isContinue));
        LogcatUtil.d(TAG, "genSetupInformation: \nsetupCode = " + mSetupInfo.getCode()
                + "\n-----------------------\n" + mTaskManager.getStateString(stopTaskFlag, isContinue)
                + "-----------------------\n" + mTaskManager.getCostTimeStr()
                + "-----------------------\n" + mSetupInfo.getConnectHelper().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v3_activity_setup_process;
    }
}
