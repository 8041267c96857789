/*
 * Drives a gateway setup screen through the steps held in mCurrentAddProcess. It multicasts a
 * search request, lists each gateway reply in a RecyclerView, connects to the one the user taps,
 * syncs time and time zone to it, then opens the rename screen. A repeating 10-second
 * CountDownTimer resends the search, reconnects or resends time-zone data depending on the current
 * step. The same timer opens the failure screen when a step stalls too long. Multicast replies
 * arrive through OnMultiCastCallBack, while connection and remote-data results arrive as local
 * broadcasts to ConnectStateReceiver, which advances the step.
 */
package com.lordara.connect.v3.activity.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.device.SearchGatewayInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class GatewayConnectActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener {
    private static final String TAG = "GatewayConnectActivity";

    private static final int REQUEST_RENAME = 3457;
    /**
     * Request ID sent with each search and checked on every reply, so only answers to this
     * screen's search are accepted.
     */
    private static final long REQUEST_SEARCH = 1563548934L;
    private static final long REQUEST_TIMEZONE = 1563544367L;

    /**
     * Length of one timer round in seconds, and also the number of rounds in one step before
     * failure.
     */
    private static final int TIME_OUT = 10;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @BindView(R.id.connect_device_tv)
    TextView mConnectTipTv;

    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    private MRecyclerAdapter mRecyclerAdapter;

    private WifiManager mWifiManager;
    private JAWifiManager mJAWifiManager;

    /**
     * Gateways found so far, unique by UID. The multicast callback fills it under its own lock,
     * and the adapter reads it on the UI thread.
     */
    private List<SearchGatewayInfo> mData;

    /**
     * Compared with mCurrentAddProcess at the end of each round; a difference resets
     * currentTimeCount.
     */
    private AddProcess mLastAddProcess; // 上一次的进度
    private AddProcess mCurrentAddProcess; // 当前进度

    /**
     * Incremented once per round in ConnectDevice; every third round triggers a reconnect.
     */
    private int mReconnectCount; // 重连次数
    /**
     * Set when the user taps a row; the connect, password and time-zone steps all read it, so it
     * must be set before any of them run.
     */
    private SearchGatewayInfo mCurrentSearchInfo; // 当前可连接的子设备信息

    private LocalBroadcastManager mBroadcastManager;
    private ConnectStateReceiver mConnectStateReceiver;
    private CountDownTimer mCountDownTimer;

    /**
     * Rounds spent in the same step; reset when the step changes or when the failure screen opens.
     */
    private int currentTimeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_gateway_connect);
        ButterKnife.bind(this);

        // The receiver listens for connect results and remote-data replies; it is registered here
        // and removed in onDestroy.
        mBroadcastManager = LocalBroadcastManager.getInstance(this);

        mConnectStateReceiver = new ConnectStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");// 设备连接
        filter.addAction("ja_result_remote_data");// 远程数据返回
        mBroadcastManager.registerReceiver(mConnectStateReceiver, filter);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume starts a search; later resumes, such as returning from the failure
        // screen, keep the current step. The step must be set before the timer starts, since both
        // timer callbacks switch on it.
        if (mCurrentAddProcess == null) {
            searchDevice();
            mLastAddProcess = mCurrentAddProcess;
        }
        if (mCountDownTimer != null) {
            // start() begins a fresh 10-second round, so a pause discards the partial round.
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mConnectStateReceiver != null) {
            mBroadcastManager.unregisterReceiver(mConnectStateReceiver);
        }
        // JAWifiManager is a shared instance, so the listener is cleared to stop replies reaching
        // this destroyed screen.
        mJAWifiManager.setOnMultiCastCallBackListener(null);
        LogUtils.endWrite();
        super.onDestroy();
    }

    private void initView() {
        mTitleNameTv.setText("Connecting");
        mRecyclerAdapter = new MRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    private void initData() {
        mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
        mJAWifiManager.setOnMultiCastCallBackListener(this);
        mData = new ArrayList<>();

        // Ticks once per second for 10 seconds; onFinish starts it again, so it repeats until
        // cancelled.
        mCountDownTimer = new CountDownTimer(TIME_OUT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "millisUntilFinished--->" + millisUntilFinished);
                // Acts only when the truncated remaining seconds divide by 3. For example, 9500 ms
                // gives 9 and resends, while 8500 ms gives 8 and skips, so the search is resent
                // about three times per round.
                if ((int) (millisUntilFinished/1000) % 3 != 0) {
                    return;
                }
                switch (mCurrentAddProcess) {
                    case SearchDevice:
                        sendSearchDevice();
                        break;
                    case ConnectDevice:
                        break;
                    case SetTimeZone:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Restarted first, so the next round runs even when the failure screen is opened
                // further down.
                mCountDownTimer.start();
                LogUtils.d(TAG, "currentTimeCount--->" + currentTimeCount +"\t"+ mLastAddProcess +"\t"+ mCurrentAddProcess);
                currentTimeCount++;
                // After 10 rounds, about 100 seconds, without a step change before setup is over,
                // the failure screen opens and the count starts again.
                if (currentTimeCount >= TIME_OUT && mLastAddProcess == mCurrentAddProcess
                        && mCurrentAddProcess != AddProcess.Over) {
                    currentTimeCount = 0;
                    startFailedAct();
                }
                // Any step change since the last round resets the stall count, so the timeout
                // measures time spent in one step.
                if (mLastAddProcess != mCurrentAddProcess) {
                    mLastAddProcess = mCurrentAddProcess;
                    currentTimeCount = 0;
                }
                switch (mCurrentAddProcess) {
                    case SearchDevice:
                        break;
                    case ConnectDevice:
                        // 重连设备
                        mReconnectCount++;
                        // With one increment per 10-second round, counts 3, 6, 9 and so on
                        // reconnect, which is about every 30 seconds.
                        if (mReconnectCount % 3 == 0) {
                            reconnectDevice();
                        }
                        break;
                    case SetTimeZone:
                        // The time-zone packet is resent every round until a success reply moves
                        // the step to Over.
                        sendTimeZone();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 搜索附近的可连接设备
     */
    private void searchDevice() {
        mCurrentAddProcess = AddProcess.SearchDevice;
        sendSearchDevice();
    }

    private void sendSearchDevice() {
        String message = DeviceProtocolUtil.getWifiScanDeviceInfo(REQUEST_SEARCH);
        // Sent through the shared JAWifiManager; replies come back asynchronously through
        // OnMultiCastCallBack.
        mJAWifiManager.postMultiCast(mWifiManager, message, 12306);
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        mCurrentAddProcess = AddProcess.ConnectDevice;
        // Shows the tip view, which addData hides again when a new gateway is listed.
        if (mConnectTipTv.getVisibility() != View.VISIBLE) {
            mConnectTipTv.setVisibility(View.VISIBLE);
        }
        reconnectDevice();
    }

    /**
     * 重连设备
     */
    private void reconnectDevice() {
        // Drops any existing session for the UID before connecting again, using the UID for both
        // identifier arguments and admin plus the derived password as credentials. A null password
        // becomes the text admin:null through string concatenation.
        String password = calcDevicePassword(mCurrentSearchInfo.getUID(), mCurrentSearchInfo.getDevKey());
        JAConnector.disconnect(mCurrentSearchInfo.getUID(), 0);
        JAConnector.connect(mCurrentSearchInfo.getUID(), mCurrentSearchInfo.getUID(), "admin:" + password, 0, 0);
        LogUtils.d(TAG,"connectDevice--->" + mCurrentSearchInfo.getUID());
    }

    /**
     * 时间时区同步
     */
    private void setTimeZone() {
        mCurrentAddProcess = AddProcess.SetTimeZone;
        sendTimeZone();
    }

    private void sendTimeZone() {
        // Sends the current Unix time in seconds, a zone value derived from the default zone's raw
        // offset, and the admin credentials over the device connection. ConnectStateReceiver
        // handles the reply.
        String password = calcDevicePassword(mCurrentSearchInfo.getUID(), mCurrentSearchInfo.getDevKey());
        String data = DeviceProtocolUtil.getDeviceTimeZone(REQUEST_TIMEZONE, TimeZone.getDefault().getRawOffset() / (10 * 60 * 60),
                (int) (System.currentTimeMillis() / 1000), "admin", password, "");
        JAConnector.sendData(mCurrentSearchInfo.getUID(), data, 0);
        LogUtils.d(TAG,"setTimeZone--->" + mCurrentSearchInfo.getUID());
    }

    private void startRenameAct() {
        MyDeviceInfo info = new MyDeviceInfo();
        // Version 0.3 marks the device with real type 1; other versions keep the default.
        if (mCurrentSearchInfo.getVersion().equals("0.3")) {
            info.setReal_type(1);
        }
        info.setTutkid(mCurrentSearchInfo.getUID());
        info.setTmpGatewayID(mCurrentSearchInfo.getDeviceID());
        info.setDevKey(mCurrentSearchInfo.getDevKey());
        // The rename screen receives the UID, device ID and device key in the MyDeviceInfo extra,
        // while this screen stays open underneath.
        Intent intent = new Intent(this, RenameDeviceActivity.class);
        intent.putExtra(RenameDeviceActivity.KEY_DEVICE_INFO, info);
        startActivity(intent);
    }

    private void startFailedAct() {
        // Does not finish this screen; coming back resumes the same step with a fresh timer round.
        Intent intent = new Intent(this, SetupFailedActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @Override
    public void OnMultiCastCallBack(String msg) {
        LogUtils.d(TAG, "OnMultiCastCallBack--->" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (mCurrentAddProcess) {
            case SearchDevice:
                try {
                    SearchGatewayInfo info = JAGson.getInstance().fromJson(msg, SearchGatewayInfo.class);
                    // Accepts only replies that are not sent by the app itself, answer this
                    // screen's request ID, carry both UID and device key, and have device type
                    // GATEWAY. Parse errors, or a missing devinfo that throws, are swallowed by
                    // the catch.
                    if (!info.isFromApp() && info.getRequestID() == REQUEST_SEARCH
                            && !TextUtils.isEmpty(info.getUID()) && !TextUtils.isEmpty(info.getDevKey())
                            && info.getDevinfo().getDeviceType().equals("GATEWAY")) {
                        addData(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Replies are ignored in every step after the search.
            case ConnectDevice:
                break;
            default:
        }
    }

    private void addData(SearchGatewayInfo info) {
        synchronized (mData) {
            boolean isAdd = true;
            // Duplicate UIDs are skipped, so repeated searches do not list the same gateway twice.
            for (SearchGatewayInfo d : mData) {
                if (d.getUID().equals(info.getUID())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                mData.add(info);
                // The adapter refresh and the hiding of the tip are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerAdapter.notifyDataSetChanged();
                        if (mConnectTipTv.getVisibility() == View.VISIBLE) {
                            mConnectTipTv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    public class MRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MViewHolder(LayoutInflater.from(GatewayConnectActivity.this).inflate(R.layout.v3_item_add_gateway_select, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MViewHolder holder = (MViewHolder) viewHolder;
            SearchGatewayInfo info = mData.get(i);
            // The row title is NOGW- plus the first six UID characters, so UID ABCDEF123 shows
            // NOGW-ABCDEF; a UID shorter than six characters throws.
            holder.itemTitleTv.setText("NOGW-" + info.getUID().substring(0, 6));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class MViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_title_tv)
            TextView itemTitleTv;

            public MViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickItem(View view) {
                // Position is -1 when the holder is not bound to an item, and such a click is
                // ignored.
                int position = getAdapterPosition();
                if (position >= 0) {
                    mCurrentSearchInfo = mData.get(position);
                    // Log output for this attempt is named after the chosen UID.
                    LogUtils.setFileName(mCurrentSearchInfo.getUID());
                    connectDevice();
                }
            }
        }
    }

    /**
     * Builds the device login password: it decrypts devKey with AESOperatorUtil, then encodes the
     * bytes of the first ten UID characters, the decrypted key and a fixed suffix. Returns null
     * when the decrypted key is empty or any step throws, including for a UID shorter than ten
     * characters.
     */
    private String calcDevicePassword(String uid, String devKey) {
        String password = null;
        try {
            String devicePassword = AESOperatorUtil.decrypt(devKey);
            Log.d(TAG, "calcDevicePassword: key decrypted");
            if (TextUtils.isEmpty(devicePassword)) {
                return password;
            }
            password = EncryptionUtil.encode(
                    (uid.substring(0, 10) + devicePassword + "JAE&.^F12").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    /**
     * Advances the step from broadcasts. Each branch acts only in its own step, so late or
     * repeated broadcasts arriving after the step moved on are ignored.
     */
    private class ConnectStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ja_result_connect")) {
                if (mCurrentAddProcess == AddProcess.ConnectDevice) {
                    Bundle bundle = intent.getExtras();
                    int connectState = bundle.getInt("ja_key_connect_state");
                    String remoteDevice = bundle.getString("ja_key_connect_message");
                    LogUtils.d(TAG, "ConnectStateReceiver--->" + mCurrentAddProcess +"\t"+ remoteDevice +"\t"+ connectState);
                    // Connection state 6 for the chosen UID moves on to time-zone sync; other
                    // states wait for the timer's reconnect.
                    if (remoteDevice.equals(mCurrentSearchInfo.getUID()) && connectState == 6) {
                        setTimeZone();
                    }
                }
            } else if (intent.getAction().equals("ja_result_remote_data")) {
                if (mCurrentAddProcess == AddProcess.SetTimeZone) {
                    Bundle bundle = intent.getExtras();
                    String remoteDevice = bundle.getString("ja_key_remote_device");
                    String remoteMsg = bundle.getString("ja_key_remote_message");
                    if (mCurrentSearchInfo.getUID().equals(remoteDevice)) {
                        LogUtils.d(TAG, "ConnectStateReceiver--->" + mCurrentAddProcess +"\t"+ remoteDevice +"\t"+ remoteMsg);
                        // A reply containing both option and success ends setup. Over stops the
                        // timer's resends and exempts setup from the failure check.
                        if (remoteMsg.contains("option") && remoteMsg.contains("success")) {
                            mCurrentAddProcess = AddProcess.Over;
                            startRenameAct();
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps in the order the screen moves through them; nothing moves out of Over.
     */
    public enum AddProcess {
        SearchDevice, ConnectDevice, SetTimeZone, Over
    }
}
