/*
 * Runs the device setup flow as a sequence of steps held in mCurrentSetup. It multicasts the Wi-Fi
 * credentials to the device, takes the first reply carrying the device UID and key, and rejoins
 * the target Wi-Fi network. It then connects to the device, sends it a time zone command and opens
 * the rename screen. Progress comes from three sources: multicast replies, network-state callbacks
 * through onHandlerWifiConnected, and local broadcasts caught by ConnectResultReceiver. Each of
 * these moves the step and the progress bar forward. A repeating 10-second CountDownTimer retries
 * the action for the current step and opens the failure screen after seven rounds with no change
 * of step.
 */
package com.lordara.connect.v3.activity.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.video.ConnectManager;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.utils.NetworkUtil;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.pojo.ResultWifiInfo;
import com.lordara.connect.v3.utils.LogUtils;
import com.lordara.connect.widget.NodeProgressBar;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * @introduction: 正在设置界面，廣播推 給 門 wifi，expand connect，rename device
 */
public class SetupProcessActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener {

    /**
     * Intent extra key under which the launching screen passes the SetupWifiBean that initIntent
     * reads.
     */
    public static final String SETUP_INFO = "setup_info";

    private static final String TAG = "SetupProcessActivity";

    /**
     * Request id placed in the multicast Wi-Fi command; handleResultWifiInfo accepts only replies
     * that carry this same id.
     */
    private static final int REQUEST_SEND_WIFI = 0x00010002;
    private static final int WHAT_UPDATE_PRO = 0x00000001;

    @BindView(R.id.title_back_fl)
    FrameLayout mBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.progress_npb)
    NodeProgressBar mNodeProgressBar;

    /**
     * Target network and device id from the launching intent, read by every step that sends
     * credentials or rejoins Wi-Fi.
     */
    private SetupWifiBean mSetupWifiInfo;
    /**
     * Null until the first onResume calls sendWifiToDevice, which is how onResume tells a first
     * start from a return to the screen.
     */
    private SetupProcess mCurrentSetup;

    private LocalBroadcastManager mLocalBroadcastManager;
    private ConnectResultReceiver mResultReceiver;
    /**
     * First accepted device reply, holding UID and encrypted key. Once it is set,
     * handleResultWifiInfo ignores later replies, and it must be set before connectDevice does
     * anything.
     */
    private ResultWifiInfo mResultWifiInfo;
    private JAWifiManager mJAWifiManager;
    private WifiManager mWifiManager;

    /**
     * Step seen at the previous timer finish, compared with mCurrentSetup to count rounds without
     * progress.
     */
    private SetupProcess lastTimeSetup;
    /**
     * Timer rounds spent in Awaiting; the connection is forced on the third. It is not reset here,
     * so any later Awaiting round connects at once.
     */
    private int awaitingCount = 0;
    /**
     * Consecutive timer rounds without a change of step; reaching seven opens the failure screen.
     */
    private int timeoutCount = 0;
    private int mCurrentProcess = 0;//进度
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE_PRO:
                    // The bar only moves forward, so a late update with a lower node, such as 3
                    // arriving after 4, is dropped.
                    if (msg.arg1 > mCurrentProcess) {
                        mCurrentProcess = msg.arg1;
                        mNodeProgressBar.setProgressNodeValue(SetupProcessActivity.this.mCurrentProcess, true);
                    }
                    break;
            }
        }
    };

    private CountDownTimer mCheckTimer;

    //记录上次连接Device的时间,防止多次连接
    private long mLastConnectDeviceTime = 0;
    /**
     * Last connection state reported for the device UID while in ConnectDevice, -1 before any
     * report. connectDevice skips reconnecting when it is 6.
     */
    private int mCurrentState = -1;

    /**
     * UID used for the last connection attempt; it serves as the tag for disconnecting and for
     * removal from ConnectManager.
     */
    private String tmpConnnectTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_setup_process);
        ButterKnife.bind(this);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mJAWifiManager = JAWifiManager.getInstance();
        mJAWifiManager.setOnMultiCastCallBackListener(this);
        mJAWifiManager.setJAWifiReceiverAbs(new WifiConnectResultReceiver());
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Uses the receiver field inherited from BaseActivity to listen for system network state
        // changes while the activity exists.
        mBaseWifiBroadcastReceiver = new BaseWifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mBaseWifiBroadcastReceiver, intentFilter);

        // Device connection results and replies to remote commands arrive as local broadcasts with
        // these two actions.
        mResultReceiver = new ConnectResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        mLocalBroadcastManager.registerReceiver(mResultReceiver, filter);

        // initIntent must run before the log file name below reads mSetupWifiInfo, and initData
        // must create the timer before onResume starts it.
        initIntent();
        initData();
        initView();

        LogUtils.setFileName(mSetupWifiInfo.getDeviceId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume starts sending; later resumes keep the current step and just
        // restart the timer.
        if (mCurrentSetup == null) {
            sendWifiToDevice();
            lastTimeSetup = mCurrentSetup;
        }
        // Restarted on every resume and cancelled in onPause, so retries and the timeout count
        // pause while the screen is hidden.
        mCheckTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCheckTimer != null) mCheckTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mResultReceiver != null) mLocalBroadcastManager.unregisterReceiver(mResultReceiver);
        if (mCheckTimer != null) {
            mCheckTimer.cancel();
            mCheckTimer = null;
        }
        mHandler.removeMessages(WHAT_UPDATE_PRO);
        mJAWifiManager.setOnMultiCastCallBackListener(null);
        mJAWifiManager.setJAWifiReceiverAbs(null);
        LogUtils.endWrite();
        super.onDestroy();
    }

    private void initData() {
        // Ten-second rounds with a tick every two seconds, so during SendWifiToDevice the command
        // is multicast about every two seconds, plus once at each finish.
        mCheckTimer = new CountDownTimer(10000L, 2000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(mCurrentSetup == SetupProcess.SendWifiToDevice){
                    sendWifiJson();
                }
            }

            @Override
            public void onFinish() {
                LogUtils.i(TAG, "mCheckTimer: ---->" + mCurrentSetup + "\tlastTimeSetup:" + lastTimeSetup + "\t" + timeoutCount);
                // Repeats the action of the current step; ReconnectWifi has no case, so it
                // advances only through a network callback.
                switch (mCurrentSetup) {
                    case SendWifiToDevice:
                        sendWifiJson();
                        break;
                    case ConnectDevice:
                        connectDevice();
                        break;
                    case SetDeviceTimeZone:
                        setDeviceTimeZone();
                        break;
                    // Awaiting is entered after the phone rejoins a network other than the
                    // device's own; the connection is tried on the third such round, about 30
                    // seconds later.
                    case Awaiting:
                        awaitingCount++;
                        if (awaitingCount >= 3) connectDevice();
                        break;
                    case Completed:
                        startRenameAct();
                        break;
                    default:
                        break;
                }

                // For example, if the step stays ConnectDevice, the count runs 1 to 7 over about
                // 70 seconds and then the failure screen opens; any change of step resets it to 0.
                if (lastTimeSetup == mCurrentSetup) {
                    timeoutCount++;
                    if (timeoutCount >= 7) {
                        startFailAct();
                    }
                }else{
                    lastTimeSetup = mCurrentSetup;
                    timeoutCount = 0;
                }
                // Restarted from onFinish, so the rounds repeat until onPause or onDestroy cancels
                // the timer.
                mCheckTimer.start();
            }
        };
    }

    private void initIntent() {
        mSetupWifiInfo = (SetupWifiBean) getIntent().getSerializableExtra(SETUP_INFO);
    }

    private void initView() {
        mBackFl.setVisibility(View.GONE);
        mTitleNameTv.setText("Completing Setup Process");
    }

    private void sendWifiToDevice() {
        mCurrentSetup = SetupProcess.SendWifiToDevice;

        sendWifiJson();
    }

    private void sendWifiJson(){
        // SSID and password are Base64-encoded before they go into the protocol message with the
        // device id and REQUEST_SEND_WIFI.
        String sendWifi = DeviceProtocolUtil.getSendWIFIToDevice(
                mSetupWifiInfo.getDeviceId(),
                EncryptionUtil.encodeBase64(mSetupWifiInfo.getSSID()),
                EncryptionUtil.encodeBase64(mSetupWifiInfo.getWifiPWD()),
                REQUEST_SEND_WIFI);
        mJAWifiManager.postMultiCast(mWifiManager, sendWifi, 12306);
    }

    private void updateProgress(int progress) {
        // Progress changes go through mHandler, created with the activity, so the bar is only
        // touched on that handler's thread.
        Message message = new Message();
        message.what = WHAT_UPDATE_PRO;
        message.arg1 = progress;
        mHandler.sendMessage(message);
    }

    /**
     * Synchronized, and combined with the non-null check, so only the first reply with a UID and a
     * matching request id is kept; replies with an empty UID or other ids are ignored.
     */
    private synchronized void handleResultWifiInfo(ResultWifiInfo resultWifiInfo) {
        if (TextUtils.isEmpty(resultWifiInfo.getUID()) || mResultWifiInfo != null) return;

        if (resultWifiInfo.getRequestID() == REQUEST_SEND_WIFI) {
            mResultWifiInfo = resultWifiInfo;
            updateProgress(1);
            reconnectWifi();
        }
    }

    private void reconnectWifi() {
        mCurrentSetup = SetupProcess.ReconnectWifi;
        // Drops any saved configuration for the target SSID, then joins it with this setup's
        // credentials; handleWifiConnected acts on the outcome.
        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mSetupWifiInfo.SSID);
        NetworkUtil.connectWifi(mSetupWifiInfo.getSSID(), mSetupWifiInfo.getBSSID(), mSetupWifiInfo.getCapabilities(), mSetupWifiInfo.getWifiPWD(), mWifiManager);
        updateProgress(2);
    }

    private void setDeviceTimeZone(){
        mCurrentSetup = SetupProcess.SetDeviceTimeZone;
        // Uses the connection opened by connectDevice, logging in as admin with the derived
        // password. The offset is the raw offset divided by 36000, so UTC+8 gives 28,800,000 /
        // 36000 = 800. The reply arrives as "ja_result_remote_data".
        String timeZone = DeviceProtocolUtil.getDeviceTimeZone(
                1000086L,
                TimeZone.getDefault().getRawOffset() / 36000,
                (int) (System.currentTimeMillis() / 1000),
                "admin",
                calcDevicePassword(mResultWifiInfo.getUID(), mResultWifiInfo.getDevKey()),
                ""
        );
        LogUtils.i(TAG, "setDeviceTimeZone: ------>" + timeZone);
        JAConnector.sendData(mResultWifiInfo.getUID(), timeZone, 0);
    }

    private void connectDevice() {
        // No connection is possible until the device has replied with its UID.
        if(mResultWifiInfo == null) return;

        try {
            long connectTime = System.currentTimeMillis();
            // Calls less than 10 ms after the previous accepted call are skipped; the first call
            // always passes because the stored time starts at 0.
            if (connectTime - mLastConnectDeviceTime >= 10) {
                mLastConnectDeviceTime = connectTime;

                mCurrentSetup = SetupProcess.ConnectDevice;
                updateProgress(3);

                String password = calcDevicePassword(mResultWifiInfo.getUID(), mResultWifiInfo.getDevKey());
                String username = "admin";
                String deviceId = mResultWifiInfo.getUID();

                LogUtils.i(TAG, "connectDevice: ------>" + deviceId);
                tmpConnnectTag = deviceId;
                // 6: 已连接成功
                if(mCurrentState != 6){
                    // Ends any earlier session under this tag before connecting with the
                    // credentials joined as "admin:password".
                    JAConnector.disconnect(tmpConnnectTag, 0);
                    JAConnector.connect(deviceId, deviceId, username + ":" + password, 0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the password from the first 10 characters of the UID, the decrypted key and a fixed
     * suffix, encoded by EncryptionUtil. It returns null when decryption yields nothing or when
     * any step throws, for example a UID shorter than 10 characters.
     */
    private String calcDevicePassword(String uuid, String encrypt) {
        String password = null;
        try {
            String decrypt = AESOperatorUtil.decrypt(encrypt);
            Log.d(TAG, "calcDevicePassword: key decrypted");
            if (TextUtils.isEmpty(decrypt)) return null;

            String UUID = uuid.substring(0, 10);
            String tmpstr = UUID + decrypt + "JAE&.^F12";
            password = EncryptionUtil.encode(tmpstr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    private void startRenameAct() {
        updateProgress(6);

        // Packs the UID, the derived password and the type and capability values held in
        // AddTypeHelper's static fields for RenameDeviceActivity.
        MyDeviceInfo deviceInfo = new MyDeviceInfo();
        deviceInfo.setVerify(calcDevicePassword(mResultWifiInfo.getUID(), mResultWifiInfo.getDevKey()));
        deviceInfo.setTutkid(mResultWifiInfo.getUID());
        deviceInfo.setCapabilities(AddTypeHelper.capabilities);
        deviceInfo.setReal_type(AddTypeHelper.deviceRealType);

        LogUtils.i(TAG, "startRenameAct: ----->" + deviceInfo.getTutkid() + "\t\t"
                + deviceInfo.getReal_type() + "\t" + deviceInfo.getCapabilities());

        Intent intent = new Intent(this, RenameDeviceActivity.class);
        intent.putExtra(RenameDeviceActivity.KEY_DEVICE_INFO, deviceInfo);
        startActivity(intent);
    }

    private void startFailAct() {
        // Opens the failure screen without finishing this activity, so the timer keeps running
        // until onPause.
        startActivity(new Intent(this, SetupFailedActivity.class));
    }

    private void disconnectDevice(){
        try{
            // Skips the disconnect call when the recorded state is 0, but still removes the tag
            // from ConnectManager; a NullPointerException is caught and printed.
            if(mCurrentState != 0) JAConnector.disconnect(tmpConnnectTag, 0);
            ConnectManager.getInstance().removeConnect(tmpConnnectTag);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnMultiCastCallBack(String result) {
        LogUtils.i(TAG, "OnMultiCastCallBack: ------->" + result + "\t" + mCurrentSetup);

        if (TextUtils.isEmpty(result)) return;

        try {
            // Replies matter only while sending Wi-Fi; messages flagged isFromApp are skipped, and
            // parse failures are caught and printed.
            switch (mCurrentSetup) {
                case SendWifiToDevice:
                    ResultWifiInfo resultWifiInfo = JAGson.getInstance().fromJson(result, ResultWifiInfo.class);
                    if (!resultWifiInfo.isFromApp()) {
                        handleResultWifiInfo(resultWifiInfo);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandlerWifiConnected(Intent intent, NetworkInfo networkInfo) {
        super.onHandlerWifiConnected(intent, networkInfo);
        handleWifiConnected(intent, networkInfo);
    }

    /**
     * Acts only while in ReconnectWifi. The network name comes from NetworkInfo extra info, or
     * from getConnectionInfo when that is null, and both branches apply the same rules.
     */
    private void handleWifiConnected(Intent intent, NetworkInfo networkInfo) {
        if (mCurrentSetup == SetupProcess.ReconnectWifi) {
            if (networkInfo.getExtraInfo() == null) {
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (connectionInfo.getSSID().contains("<unknown ssid>") && connectionInfo.getSSID().contains("0X")) {

                    } else if (connectionInfo.getSSID().replace("\"", "").startsWith("DOORBELL") || connectionInfo.getSSID().replace("\"", "").startsWith("NOIP")) {
                        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, "DOORBELL-VEDMVF");
                        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mSetupWifiInfo.SSID);
                        NetworkUtil.connectWifi(mSetupWifiInfo.getSSID(), mSetupWifiInfo.getBSSID(), mSetupWifiInfo.getCapabilities(), mSetupWifiInfo.getWifiPWD(), mWifiManager);
                    } else {
                        mCurrentSetup = SetupProcess.Awaiting;
                    }
                }
            } else {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (networkInfo.getExtraInfo().contains("<unknown ssid>") && networkInfo.getExtraInfo().contains("0X")) {

                    } else if (networkInfo.getExtraInfo().replace("\"", "").startsWith("DOORBELL") || networkInfo.getExtraInfo().replace("\"", "").startsWith("NOIP")) {
                        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, "DOORBELL-VEDMVF");
                        NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mSetupWifiInfo.SSID);
                        NetworkUtil.connectWifi(mSetupWifiInfo.getSSID(), mSetupWifiInfo.getBSSID(), mSetupWifiInfo.getCapabilities(), mSetupWifiInfo.getWifiPWD(), mWifiManager);
                    } else {
                        mCurrentSetup = SetupProcess.Awaiting;
                    }
                }
            }
        }
    }

    private class WifiConnectResultReceiver extends JAWifiReceiverAbs {
        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {

        }
    }

    private class ConnectResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ja_result_remote_data":
                    // A remote reply counts only during SetDeviceTimeZone, only from the device's
                    // UID, and only if it contains "success" or "option". It then sets Completed,
                    // and the next timer round opens the rename screen.
                    if (mCurrentSetup != SetupProcess.SetDeviceTimeZone) return;
                    Bundle remoteBun = intent.getExtras();
                    String remoteDevice = remoteBun.getString("ja_key_remote_device");
                    String remoteMsg = remoteBun.getString("ja_key_remote_message");
                    LogUtils.i(TAG, "onReceive: --------->" + remoteDevice + "\t" + remoteMsg);
                    if (TextUtils.isEmpty(mResultWifiInfo.getUID()) || !remoteDevice.equals(mResultWifiInfo.getUID()))
                        return;

                    if (!remoteMsg.contains("success") && !remoteMsg.contains("option")) return;
                    updateProgress(5);
                    mCurrentSetup = SetupProcess.Completed;
                    break;
                case "ja_result_connect":
                    Bundle connectBun = intent.getExtras();
                    String connectUid = connectBun.getString("ja_key_connect_message");
                    int connectState = connectBun.getInt("ja_key_connect_state");
                    LogUtils.i(TAG, "onReceive: ----->" + connectUid + "\t" + connectState);
                    if (mResultWifiInfo == null || TextUtils.isEmpty(mResultWifiInfo.getUID())
                            || !mResultWifiInfo.getUID().equals(connectUid))
                        return;
                    // The state is recorded only during ConnectDevice. Any state other than 6
                    // stops here, while 6 moves progress to node 4 and sends the time zone
                    // command.
                    if (mCurrentSetup == SetupProcess.ConnectDevice) mCurrentState = connectState;
                    if (connectState != 6) return;
                    updateProgress(4);
                    setDeviceTimeZone();
                    break;
            }
        }
    }

    /**
     * 添加设备设置流程的各个状态
     */
    public enum SetupProcess {
        /**
         * Listed in the order the flow normally passes through them; the timer's retry switch and
         * the receivers key off these values.
         */
        SendWifiToDevice, ReconnectWifi, Awaiting, ConnectDevice, SetDeviceTimeZone, Completed
    }

    /**
     * Serializable so it can travel as an intent extra. reconnectWifi and handleWifiConnected read
     * the SSID field directly as well as through its getter.
     */
    public static class SetupWifiBean implements Serializable {
        private String capabilities;
        private String BSSID;
        private String deviceId;
        private String SSID;
        private String wifiPWD;

        public String getCapabilities() {
            return capabilities;
        }

        public void setCapabilities(String capabilities) {
            this.capabilities = capabilities;
        }

        public String getBSSID() {
            return BSSID;
        }

        public void setBSSID(String BSSID) {
            this.BSSID = BSSID;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSSID() {
            return SSID;
        }

        public void setSSID(String SSID) {
            this.SSID = SSID;
        }

        public String getWifiPWD() {
            return wifiPWD;
        }

        public void setWifiPWD(String wifiPWD) {
            this.wifiPWD = wifiPWD;
        }
    }
}
