/*
 * Runs the on-site setup of a network device. It broadcasts a search over Wi-Fi multicast,
 * collects the matching replies in a list, and connects to the chosen device through the shared
 * GLVideoConnect singleton. It then sets the device's time zone, asks for a name, and has the
 * device bind itself to the user's account by multicast while it also polls the account's device
 * list on the server. Progress is one shared int, mSetupStep. The UI thread, a main-thread
 * Handler, several background loop threads and the connection callbacks all read and write it, and
 * each loop decides whether to keep going by checking it.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.JAGson;
import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.adapter.recyclerview.MTY_AddGatewayRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.BindGatewayInfo;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.device.SearchGatewayInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Takes multicast replies, connection status events, data sent back by a connected device, and
 * clicks on list rows, and feeds them all into the same step machine.
 */
public class MTY_AddGatewayActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener, OnStatusListener, OnVconDataListener,
        MTY_AddGatewayRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "AddGatewayActivity";
    private final static int REQUEST_RENAME = 3457;
    /**
     * Request id put into the search broadcast; any reply carrying a different requestID is
     * ignored.
     */
    private final static long REQUEST_SEARCH = 1563548934L;
    /**
     * Request id put into the time zone command sent over the device connection.
     */
    private final static long REQUEST_TIMEZONE = 1563544367L;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.ja_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.prompt_tv)
    TextView mPromptTv;


    /**
     * Values of mSetupStep. ADD_GATEWAY_TO_SERVER and OPERATION_FAILED are also the message codes
     * the watchdog sends to mHandler.
     */
    private static final int SEARCH_GATEWAY = 0;
    private static final int GATEWAY_ADD_TO_SERVER = 2;
    private static final int CONNECT_GATEWAY = 3;
    private static final int SET_GATEWAY_TIMEZONE = 4;
    private static final int ADD_GATEWAY_TO_SERVER = 5;
    private static final int OPERATION_FAILED = 6;
    private static final int OPERATION_OVER = 7;
    private MTY_AddGatewayRecyclerAdapter mAdapter;
    /**
     * Starts at -1, a value that no branch acts on, until searchDevice sets SEARCH_GATEWAY. It has
     * no synchronization although several threads read and write it.
     */
    private int mSetupStep = -1;
    private String mDeviceName;
    private List<SearchGatewayInfo> mSearchList;
    private JAWifiManager mJAWifiManager;
    private WifiManager mWifiManager;
    /**
     * Listeners that were on the shared connection singleton before this screen replaced them;
     * onDestroy puts them back.
     */
    private OnStatusListener mOldOnStatusListener;
    private OnVconDataListener mOldOnVconDataListener;
    private SearchGatewayInfo mSearchInfo;
    /**
     * Derived in connectGateway and reused by the time zone command and by the rename screen.
     */
    private String mDevicePassword;
    public final static String Intent_gateway_exist = "_gateway_exist";


    /**
     * Counts bind replies that report a device or server error; once it reaches 5 the flow returns
     * to the main screen.
     */
    private int mFailCount;
    /**
     * Set once the binding is confirmed, either by a 200 bind reply or by finding the device in
     * the server list; it stops both the rebroadcast loop and the server polling.
     */
    private boolean mLookAsSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_gateway);
        initBaseTitleBar();
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
        // After 800 ms the watchdog starts first and then the search. If the watchdog's first pass
        // runs before searchDevice sets SEARCH_GATEWAY, it sees -1 and only counts a tick.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkStepTimeOut();
                searchDevice();
            }
        }, 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting OPERATION_OVER makes the search loop, the bind rebroadcast loop and the watchdog
        // exit on their next check of the step.
        mSetupStep = OPERATION_OVER;
        mHandler.removeMessages(SEARCH_GATEWAY);
        // Also drops every pending runnable: the delayed rename launch, the 10 s server re-poll
        // and the delayed return to the main screen.
        mHandler.removeCallbacksAndMessages(null);
        // Restores the listeners captured in addListener, so addListener must have run before
        // this.
        GLVideoConnect.getInstance().mOnStatusListener = mOldOnStatusListener;
        GLVideoConnect.getInstance().mOnVconDataListener = mOldOnVconDataListener;
        mJAWifiManager.setOnMultiCastCallBackListener(null);
    }

    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only startReNameActivity2 asks for a result, so only that path reaches the binding step
        // here.
        if (requestCode == REQUEST_RENAME && resultCode == RESULT_OK && data != null) {
            mDeviceName = data.getStringExtra("INTENT_DEVICE_NAME");
            // After 2 s it starts the bind rebroadcast and the server polling, plus a new
            // watchdog, because the previous watchdog exited when it sent ADD_GATEWAY_TO_SERVER.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDeviceAddToServer(mSearchInfo, mDeviceName);
                    searchDeviceOnSever(mSearchInfo);
                    checkStepTimeOut();
                }
            }, 2000);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_GATEWAY_TO_SERVER:
                    if (mSearchInfo != null) {
                        Log.d(TAG, "handleMessage: -----");
                        // Devices reporting version "0.3" get the rename screen with a result
                        // request; all others get a delayed launch that requests no result.
                        if (mSearchInfo.getVersion().equals("0.3")) {
                            startReNameActivity2();
                        } else {
                            startReNameActivity();
                        }

                    }
                    break;
                case OPERATION_FAILED:
                    // Opens the failure screen; this activity is not finished here.
                    Intent intent2 = new Intent(MTY_AddGatewayActivity.this, MTY_AddGatewayFailedActivity.class);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        setTheme(getResources().getString(R.string.mty_connecting));
        mTitleBackFl.setVisibility(View.VISIBLE);
    }

    private void initData() {
        mFailCount = 0;
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
        mJAWifiManager.setOnMultiCastCallBackListener(this);
        mSearchList = new ArrayList<>();
        mAdapter = new MTY_AddGatewayRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // The adapter is given mSearchList; multicast replies reach it through addData on the UI
        // thread.
        mAdapter.setData(mSearchList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this,
                getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight),
                getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight)));

    }

    private void addListener() {
        // Captures the current listeners before replacing them, so they can be restored on
        // destroy.
        mOldOnStatusListener = GLVideoConnect.getInstance().mOnStatusListener;
        mOldOnVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnStatusListener = this;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
    }

    /**
     * Starts a watchdog thread that ticks every 1 to 2.4 s. On each tick it forwards terminal
     * steps to mHandler, fails the whole setup after 50 ticks, and during the search decides
     * between showing the list and connecting directly. Each call starts a separate thread, and
     * each thread ends only on a terminal step or on a timeout.
     */
    private void checkStepTimeOut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int timeCount = 0;   //一秒计时器
                long foundTime = 0;   //自动开始检测的时间戳
                Random random = new Random();   //随机等待的时间
                while (true) {
                    Log.d(TAG, "run: " + "--------------------->当前线程的名字---" + Thread.currentThread().getName() + "----计时：" + timeCount + "----状态：" + mSetupStep);
                    if (mSetupStep == ADD_GATEWAY_TO_SERVER) {
                        mHandler.sendEmptyMessage(ADD_GATEWAY_TO_SERVER);
                        break;
                    } else if (mSetupStep == OPERATION_FAILED) {
                        mHandler.sendEmptyMessage(OPERATION_FAILED);
                        break;
                    } else if (mSetupStep == OPERATION_OVER) {
                        break;
                    } else {
                        // 收不到回复，按照超时机制处理
                        if (timeCount >= 50) {
                            mSetupStep = OPERATION_FAILED;
                            mHandler.sendEmptyMessage(OPERATION_FAILED);
                            break;
                        }

                        if (mSetupStep == SEARCH_GATEWAY) {
                            // 自动检测
                            if (foundTime != 0 && System.currentTimeMillis() - foundTime > 8000) {
                                Log.d(TAG, "run: 搜索8秒时间到");
                                // With several devices it shows the list and ends this watchdog;
                                // onItemClick starts a new one once the user picks a row.
                                if (mAdapter.getItemCount() > 1) {
                                    Log.d(TAG, "run: 有多个设备，显示设备列表");
                                    mSetupStep = OPERATION_OVER;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                                                mRecyclerView.setVisibility(View.VISIBLE);
                                                mPromptTv.setVisibility(View.GONE);
                                            }

                                        }
                                    });
                                    break;

                                } else if (mAdapter.getItemCount() == 1){
                                    Log.d(TAG, "run: 只有一个设备，直接连接设备");
                                    mSearchInfo = mAdapter.getData().get(0);
                                    connectGateway(mSearchInfo);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                                                mRecyclerView.setVisibility(View.GONE);
                                            }

                                        }
                                    });
                                    foundTime = 0;
                                }

                            }

                            // 收到第一个设备回复，开始计时
                            if (mAdapter.getItemCount() > 0 && foundTime == 0) {
                                foundTime = System.currentTimeMillis();
                            }
                        }


                    }


                    timeCount++;
                    try {
                        // nextInt(15) gives 0 to 14, so each sleep is 1000 to 2400 ms.
                        int millisecond = random.nextInt(15) * 100 + 1000;
                        // 随机休眠1~2.4秒
                        Thread.sleep(millisecond);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    @Override
    public void onItemClick(View view, SearchGatewayInfo data) {
        mSearchInfo = data;
        checkStepTimeOut();
        connectGateway(data);
        mRecyclerView.setVisibility(View.GONE);
        mPromptTv.setVisibility(View.VISIBLE);

    }


    @Override
    public void OnVconData(int handle, byte[] bytes, String s) {
        String msg = "";
        try {
            msg = new String(bytes, "utf-8");
            Log.d(TAG, "OnVconData: -------->" + msg);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the time zone step reacts: any reply containing "success" advances to
        // ADD_GATEWAY_TO_SERVER, and the watchdog then posts that step to mHandler.
        if (mSetupStep == SET_GATEWAY_TIMEZONE) {
            if (msg.contains("success")) {
                Log.d(TAG, "OnVconData: 设置时区成功，添加设备到服务器");
                mSetupStep = ADD_GATEWAY_TO_SERVER;
            }
        }

    }

    @Override
    public void OnStatus(long handle, int status_code, int content_code, int index, String msg) {
        Log.d(TAG, "OnStatus() --> handle = [" + handle + "], status_code = [" + status_code + "], content_code = [" + content_code + "], index = [" + index + "], msg = [" + msg + "]");
        Log.d(TAG, "OnMultiCastCallBack -->: recyclerView:" + mRecyclerView.getVisibility());
        // Status 6 counts as connected only while connecting, and only when msg equals the
        // selected device's UID. The time zone command is sent 1 s later.
        if (status_code == 6) {
            // 连接成功
            if (mSetupStep == CONNECT_GATEWAY && msg.equals(mSearchInfo.getUID())) {
                Log.d(TAG, "OnStatus: 设备已连接！！！获取设备信息");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleTimeZoneSetup();
                    }
                }, 1000);


            }

            return;
        }


    }

    /**
     * 收到广播回复
     */
    public void OnMultiCastCallBack(String message) {
        Log.d(TAG, "OnMultiCastCallBack --> ");
        if (mSetupStep == SEARCH_GATEWAY) {
            try {
                SearchGatewayInfo searchInfo = JAGson.getInstance().fromJson(message, SearchGatewayInfo.class);
                if (searchInfo == null) {
                    return;
                }

                // Messages flagged as coming from an app are dropped before any other check.
                if (searchInfo.isFromApp()) {
                    return;
                }

                // In test builds a doorbell reply is added straight to the account and is not
                // listed. Replies of any other type are listed.
                if (BuildConfig.isTest) {
                    if (searchInfo.getRequestID() != REQUEST_SEARCH || TextUtils.isEmpty(searchInfo.getUID())
                            || TextUtils.isEmpty(searchInfo.getDevKey())) {
                        Log.e(TAG, "OnMultiCastCallBack --> 收到回复，不是目标数据" + message);
                        return;
                    }
                    try {
                        // If devinfo is missing, the exception is caught here and the reply still
                        // goes on to be listed.
                        if (searchInfo.getDevinfo().getDeviceType().equals("DOOR_BELL")) {
                            //添加门铃
                            addDoorbell(searchInfo.getDeviceID(), searchInfo.getDeviceID(), calcDevicePassword(searchInfo.getDeviceID(), searchInfo.getDevKey()),searchInfo.getDevinfo().getReal_type(),searchInfo.getDevinfo().getCapabilities());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (searchInfo.getRequestID() != REQUEST_SEARCH || TextUtils.isEmpty(searchInfo.getUID())
                            || TextUtils.isEmpty(searchInfo.getDevKey())) {
                        Log.e(TAG, "OnMultiCastCallBack --> 收到回复，不是目标数据" + message);
                        return;
                    }
                    // Outside test builds only GATEWAY replies are listed; a reply without devinfo
                    // throws and is dropped by the outer catch.
                    if (!searchInfo.getDevinfo().getDeviceType().equals("GATEWAY")) {
                        Log.e(TAG, "OnMultiCastCallBack --> 收到回复，不是目标数据" + message);
                        return;
                    }
                }

                Log.e(TAG, "OnMultiCastCallBack --> 收到回复value = [" + message + "]");
                // A final copy is made for the runnable, because the adapter is changed only on
                // the UI thread.
                final SearchGatewayInfo tempInfo = searchInfo;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addData(tempInfo);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mSetupStep == GATEWAY_ADD_TO_SERVER) {
            // Bind replies are told apart from other multicast traffic by containing
            // "bindingErrorCode".
            if (message.contains("bindingErrorCode")) {
                final BindGatewayInfo response = JAGson.getInstance().fromJson(message, BindGatewayInfo.class);
                if (response == null) {
                    return;
                }

                if (response.isFromApp()) {
                    return;
                }

                // 不是目标数据
                if (!response.getDeviceID().equals(mSearchInfo.getDeviceID())) {
                    Log.d(TAG, "OnMultiCastCallBack: 收到回复，不是目标数据");
                    return;
                }

                // The count is checked before this reply is judged, so after five failed replies
                // the next matching reply of any kind returns to the main screen without the
                // success toast.
                if (mFailCount >= 5) {
                    backStartMainActivity(false);
                    return;
                }

                Log.d(TAG, "OnMultiCastCallBack: 收到回复: " + message);
                // A reply can fail in two ways: a non-zero error code from the device, or a
                // binding code other than 200 from the server. Only 200 means success.
                if (response.getErrorcode() != 0) {
                    mFailCount++;
                    Log.d(TAG, "OnMultiCastCallBack: 设备执行命令失败");
                } else {
                    if (response.getContent().getBindingErrorCode() != 200) {
                        mFailCount++;
                        Log.d(TAG, "OnMultiCastCallBack: 服务器绑定失败");
                    } else {
                        Log.d(TAG, "OnMultiCastCallBack: 收到200回复，添加成功");
                        mLookAsSuccess = true;
                        mSetupStep = OPERATION_OVER;
                        backStartMainActivity(true);
                    }
                }
            }
        }



    }

    /**
     * tutk预连接
     */
    private boolean connectDevice(SearchGatewayInfo device, String code) {
        // Opens a connection keyed by the UID, using the UID as both identifiers and "admin:" plus
        // the derived password as the credential. It always returns true, and the caller ignores
        // the result.
        GLVideoConnect.getInstance().GetConnect(device.getUID());
        GLVideoConnect.getInstance().Connect(device.getUID(), device.getUID(), "admin:" + code, 0);
        return true;
    }

    /**
     * tutk断开连接
     */
    private boolean disconnectDevice() {
        if (mSearchInfo != null) {
            GLVideoConnect.getInstance().DisConnect(mSearchInfo.getUID(), 0);
        }

        return true;
    }

    /**
     * Remembers the last doorbell added, because the search is rebroadcast every 2 s and the same
     * reply keeps arriving. Only the most recent name is kept.
     */
    private String doorbellName = "";
    /**
     * 添加门铃
     */
    private void addDoorbell(String deviceNickName, String tutkid, String devicePassword,int real_type,List<Integer> capabilities) {
        if (deviceNickName.equals(doorbellName)) {
            return;
        }

        doorbellName = deviceNickName;

        MyDeviceInfo info = new MyDeviceInfo();
        info.setNickname(deviceNickName);
        info.setTutkid(tutkid);
        info.setReal_type(real_type);
        info.setVerify(devicePassword);
        info.setCapabilities(capabilities);

        // Sends the add request with type 1. A toast is shown only when the second result value is
        // 200; any other result is silent.
        MTYDeviceController.AddDeviceWithType(CacheUser.getInstance(this).getAccesstoken(), info, 1, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer integer, Integer integer2) {
                if (integer2 == 200) {
                    MTY_AddGatewayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MTY_AddGatewayActivity.this, "Doorbell-"+deviceNickName+"添加成功", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Moves to CONNECT_GATEWAY and derives the password. If no password can be derived it sets
     * OPERATION_FAILED, and the watchdog then posts the failure screen.
     */
    private void connectGateway(SearchGatewayInfo info) {
        // 连接设备
        mSetupStep = CONNECT_GATEWAY;
        mDevicePassword = calcDevicePassword(info.getUID(), info.getDevKey());
        if (!TextUtils.isEmpty(mDevicePassword)) {
            Log.d(TAG, "OnMultiCastCallBack --> 建立预连接");
            connectDevice(info, mDevicePassword);
        } else {
            mSetupStep = OPERATION_FAILED;
        }
    }

    /**
     * Decrypts devKey, joins the first 10 characters of the UID, the decrypted key and a fixed
     * suffix, and encodes the result. It returns null when the decrypted key is empty or when any
     * step throws.
     */
    private String calcDevicePassword(String uid, String devKey) {
        String password = null;
        try {
            String key = AESOperatorUtil.decrypt(devKey);
            Log.d(TAG, "calcDevicePassword: key decrypted");
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // A UID shorter than 10 characters throws here; the catch below then leaves password
            // null.
            String temp = uid.substring(0, 10) + key + "JAE&.^F12";
            password = EncryptionUtil.encode(temp.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }


    /**
     * Builds the bind command with the account's access token and the chosen name, then multicasts
     * it every 4 s until the step changes or the binding is confirmed.
     */
    private void setDeviceAddToServer(SearchGatewayInfo info, final String deviceName) {
        mSetupStep = GATEWAY_ADD_TO_SERVER;
        final String msg = DeviceProtocolUtil.getDeviceAddToServer(123678535, info.getDeviceID(), null,
                CacheUser.getInstance(this).getAccesstoken(), deviceName);
        Log.d(TAG, "setDeviceAddToServer: msg = " + msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mSetupStep == GATEWAY_ADD_TO_SERVER) {
                    if (mLookAsSuccess) {
                        Log.d(TAG, "setDeviceAddToServer: device already found in device list, break ");
                        break;
                    }
                    mJAWifiManager.postMultiCast(mWifiManager, msg, 12306);
                    Log.d(TAG, "setDeviceAddToServer: --> 添加到服务器中... ");

                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    private void handleTimeZoneSetup() {
        // 设置时区
        mSetupStep = SET_GATEWAY_TIMEZONE;
        // getRawOffset is in milliseconds, and dividing by 3600 and then by 10 gives hours times
        // 100. For UTC+8, 28,800,000 becomes 8000 and then 800; UTC+5:30 gives 550; west-of-UTC
        // zones give negative values.
        setGatewayTimeZone((TimeZone.getDefault().getRawOffset() / 3600) / 10, mDevicePassword);
    }

    /**
     * 设置设备时区 TUTK
     */
    private void setGatewayTimeZone(int time_zone, String password) {
        // The command carries REQUEST_TIMEZONE, the current Unix time in seconds, user "admin" and
        // the derived password, and is sent over the selected UID's connection.
        String msg = DeviceProtocolUtil.getDeviceTimeZone(REQUEST_TIMEZONE, time_zone, (int) (System.currentTimeMillis() / 1000), "admin", password, "");
        Log.d(TAG, "setGatewayTimeZone: --> 设置时区中... msg = " + msg);
        GLVideoConnect.getInstance().SendData(mSearchInfo.getUID(), msg.getBytes(), msg.getBytes().length, 0);
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo(String password) {
        Log.d(TAG, "getGatewayInfo: --> 获取设备信息中... ");
        String msg = DeviceProtocolUtil.getDeviceInfo("", "admin", password);
        Log.d(TAG, "getGatewayInfo: --> msg = " + msg);
        GLVideoConnect.getInstance().SendData(mSearchInfo.getUID(), msg.getBytes(), msg.getBytes().length, 0);
    }

    /**
     * 搜索设备
     */
    private void searchDevice() {
        // The step is set before the thread starts, so the loop condition holds on entry. The
        // search is rebroadcast every 2 s until the step moves on.
        mSetupStep = SEARCH_GATEWAY;
        final String msg = DeviceProtocolUtil.getWifiScanDeviceInfo(REQUEST_SEARCH);
        Log.d(TAG, "searchDevice: --> msg = " + msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mSetupStep == SEARCH_GATEWAY) {
                    mJAWifiManager.postMultiCast(mWifiManager, msg, 12306);
                    Log.d(TAG, "searchDevice: --> 搜索设备中... ");
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    /**
     * Polls the account's device list every 10 s as a second way to see that the binding worked. A
     * pending retry is cancelled by removeCallbacksAndMessages in onDestroy.
     */
    private void searchDeviceOnSever(final SearchGatewayInfo targetInfo) {
        if (mLookAsSuccess) {
            return;
        }
        Log.d(TAG, "searchDeviceOnSever: getList");
        DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer integer, List<DeviceInfo> deviceLists, int i, String s) {
                if (mLookAsSuccess) {
                    return;
                }
                if (integer == 1 && deviceLists != null) {
                    for (DeviceInfo deviceInfo : deviceLists) {
                        // A match needs both the server's eseeid to equal the UID and its stored
                        // device password to equal the reply's devKey.
                        if (deviceInfo.getEseeid().equals(targetInfo.getUID()) && deviceInfo.getDevice_password().equals(targetInfo.getDevKey())) {
                            Log.d(TAG, "searchDeviceOnSever: target found");
                            mLookAsSuccess = true;
                            mSetupStep = OPERATION_OVER;
                            backStartMainActivity(true);
                            return;
                        }
                    }
                }
                Log.d(TAG, "searchDeviceOnSever: no found, restart after 10 sec");
                // Runs when the request did not return 1 or no device matched.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "searchDeviceOnSever: restart");
                        searchDeviceOnSever(targetInfo);
                    }
                }, 10000);
            }
        });
    }

    private void startReNameActivity() {
        if(mSearchInfo == null) {
            return;
        }

        // Passes the UID and the derived password to the rename screen, which opens after 3 s
        // without a result request.
        final MyDeviceInfo deviceInfo = new MyDeviceInfo();
        deviceInfo.setTutkid(mSearchInfo.getUID());
        deviceInfo.setVerify(mDevicePassword);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MTY_AddGatewayActivity.this, MTY_ReNameDeviceActivity.class);
                intent.putExtra("INTENT_FROM_GATEWAY", true);
                intent.putExtra("INTENT_DEVICE_INFO", deviceInfo);
                startActivity(intent);
            }
        }, 3000);


    }


    private void startReNameActivity2() {
        // Only type 1 is passed here; the chosen name comes back through onActivityResult with
        // REQUEST_RENAME.
        MyDeviceInfo info = new MyDeviceInfo();
        info.setType(1);
        Intent intent = new Intent(MTY_AddGatewayActivity.this, MTY_ReNameDeviceActivity.class);
        intent.putExtra("INTENT_FROM_GATEWAY", true);
        intent.putExtra("INTENT_DEVICE_INFO", info);
        startActivityForResult(intent, REQUEST_RENAME);
    }

    /**
     * Shows a toast on success, then opens the main screen after 2 s.
     */
    private void backStartMainActivity(boolean success) {
        if (success) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JAToast.show(MTY_AddGatewayActivity.this, "Add device success");
                }
            });
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MTY_AddGatewayActivity.this, MTY_MainActivity.class);
                // With CLEAR_TOP, if the main activity is already in the task, the activities
                // above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, 2000);
    }
}
