/*
 * Drives the setup step where the phone joins a device's own Wi-Fi access point, asks that device
 * which networks it sees, and lets the user pick one and enter its password. mCurrentProgress
 * orders the flow: connectDevice joins the AP, a matching connection event or timer check calls
 * getRandom to multicast a request, a valid reply sets deviceId and calls getWifiList, and the
 * list reply fills the RecyclerView. A repeating CountDownTimer, running only while resumed,
 * resends the current request and rejoins the AP if the phone has moved to another network.
 * Tapping a row opens a password dialog whose CONNECT button passes the choice to
 * SetupProcessActivity.
 */
package com.lordara.connect.v3.activity.add;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrivia.commonui.dialog.JAAlertDialog;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.pojo.DeviceRandomInfo;
import com.lordara.connect.v3.pojo.DeviceWifiInfo;
import com.app.jalibrary.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SelectWifiActivity extends BaseActivity implements JAWifiManager.OnMultiCastCallBackListener {

    private static final String TAG = "SelectWifiActivity";

    /**
     * Sent as the request id of the random request and required back in the reply's request id, so
     * replies to any other request are ignored.
     */
    private static final int REQUEST_RANDOM = 1473433878;

    /**
     * Request id sent together with deviceId when asking the device for the networks it can see.
     */
    private static final int REQUEST_WIFI_LIST = 100;

    /**
     * Intent extra that must carry the ScanResult of the access point to join; its SSID, BSSID and
     * capabilities are read without a null check.
     */
    public static final String KEY_SCAN_RESULT = "key_scan_result";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @BindView(R.id.scanning_title_tv)
    TextView mScanningTitleTv;

    @BindView(R.id.ja_recyclerView)
    RecyclerView mRecyclerView;

    private JAWifiManager mJAWifiManager;

    /**
     * Decides what the timer and the multicast callback act on; connectDevice sets it in onCreate,
     * so it is non-null before the timer first ticks.
     */
    private ProgressStates mCurrentProgress;

    private ScanResult mScanResult;
    private WifiRecyclerAdapter mAdapter;
    private AlertDialog mEnterPWDDialog;
    private AlertDialog mErrorDialog;
    /**
     * Backing list of the adapter; it is replaced as a whole on the UI thread and read by row
     * binding and row clicks.
     */
    private List<DeviceWifiInfo.ResultBean.APsBean> mData;
    /**
     * Row last tapped; read for the password dialog title and by startSetupProcessAct.
     */
    private DeviceWifiInfo.ResultBean.APsBean mItemAPsBean;
    private CountDownTimer mCheckCurrentWifiTimer;
    private WifiManager mWifiManager;
    /**
     * Empty until a valid random reply arrives; then sent with every Wi-Fi list request.
     */
    private String deviceId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_select_wifi);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView uses them, and initData must create
        // the timer before onResume starts it.
        initNecessary();
        initView();
        initData();
        connectDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resends and SSID checks happen only while the activity is in the foreground.
        mCheckCurrentWifiTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCheckCurrentWifiTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        if (null != mCheckCurrentWifiTimer) {
            mCheckCurrentWifiTimer.cancel();
            mCheckCurrentWifiTimer = null;
        }
        if (null != mJAWifiManager) {
            // JAWifiManager comes from getInstance, so its listeners are cleared here to stop it
            // calling back into this destroyed activity.
            mJAWifiManager.setJAWifiReceiverAbs(null);
            mJAWifiManager.setOnMultiCastCallBackListener(null);
        }
        super.onDestroy();
    }

    private void initNecessary() {
        mJAWifiManager = JAWifiManager.getInstance();
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager.setJAWifiReceiverAbs(new WifiConnectReceiver());
        mJAWifiManager.setOnMultiCastCallBackListener(this);
        mScanResult = getIntent().getParcelableExtra(KEY_SCAN_RESULT);
        mData = new ArrayList<>();

        mBaseWifiBroadcastReceiver = new BaseWifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mBaseWifiBroadcastReceiver, intentFilter);
    }


    private void initView() {
        mTitleNameTv.setText("Select Wi-Fi Network");
        mScanningTitleTv.setText("Wi-Fi Networks");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WifiRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // A 10-second countdown ticking every 2 seconds; onFinish restarts it, so the check
        // repeats until onPause or onDestroy cancels it.
        mCheckCurrentWifiTimer = new CountDownTimer(10 * 1000, 2 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, giving whole seconds left: 7400 ms gives 7.
                int second = (int) millisUntilFinished / 1000;
                Log.d(TAG, "onTick: ----->" + second + "\t" + mCurrentProgress);
                // Only ticks with 5 to 7 seconds left resend: 7400 ms (7) and 5300 ms (5) send,
                // 9800 ms (9) and 3200 ms (3) do not. In the ConnectDevice state no case matches
                // and nothing is sent.
                if (second < 5 || second > 7) return;
                switch (mCurrentProgress) {
                    case GetRandom:
                        sendRandomJson();
                        break;
                    case GetDeviceWifi:
                        // No list request while the password dialog is open, matching
                        // handleDeviceWifi, which ignores replies then.
                        if (mEnterPWDDialog == null || !mEnterPWDDialog.isShowing()) {
                            sendWifiList();
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                //每十秒检查当心设置的wifi是否
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                // No connection info means rejoin; the device SSID means getRandom, which also
                // puts the state back to GetRandom each cycle; an empty SSID does nothing until
                // the next cycle.
                if (wifiInfo != null) {
                    // Android reports the SSID in quotes, so the whole name is matched with or
                    // without them. For example, "\"Cam1\"" matches "Cam1".
                    if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                        //如果不符合设置wifi,需要重新执行
                        if (!wifiInfo.getSSID().equals("\"" + mScanResult.SSID + "\"")
                                && !mScanResult.SSID.equals(wifiInfo.getSSID())) {
                            Log.d(TAG, "onFinish: ---->" + wifiInfo.getSSID());
                            //重新连接设备wifi
                            connectDevice();
                        } else {
                            //符合判断是对应的设置wifi之后,发送random
                            getRandom();
                        }
                    }
                } else {
                    connectDevice();
                }
                // Restarting here is what makes the 10-second check repeat.
                mCheckCurrentWifiTimer.start();
            }
        };
    }


    /**
     * Back on click
     *
     * @param v
     */
    @OnClick(R.id.title_back_iv)
    void onBackClicked(View v) {
        finish();
    }

    /**
     * 监听
     *
     * @param content
     */
    @Override
    public void OnMultiCastCallBack(String content) {
        Log.d(TAG, "OnMultiCastCallBack: ------>" + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // Both replies arrive through the same callback, so the current state decides how
            // content is parsed; ConnectDevice has no case and the content is dropped.
            switch (mCurrentProgress) {
                case GetRandom:
                    DeviceRandomInfo deviceRandomInfo = JAGson.getInstance().fromJson(content, DeviceRandomInfo.class);
                    // Accepts only a reply not flagged as from the app whose request id echoes
                    // REQUEST_RANDOM.
                    if (!deviceRandomInfo.isFromApp()
                            && deviceRandomInfo.getRequestID() == REQUEST_RANDOM) {
                        // DeviceID is preferred; UID is used when DeviceID is empty.
                        deviceId = TextUtils.isEmpty(deviceRandomInfo.getDeviceID())
                                ? deviceRandomInfo.getUID() : deviceRandomInfo.getDeviceID();

                        Log.d(TAG, "OnMultiCastCallBack: ------deviceId->" + deviceId);
                        if (!TextUtils.isEmpty(deviceId)) {
                            // Moves to GetDeviceWifi and sends the list request before the device
                            // details are copied into AddTypeHelper's static fields.
                            getWifiList();
                            //儲存一些設備訊息
                            AddTypeHelper.deviceTypeFromRandom = deviceRandomInfo.getDevinfo().getDeviceType();
                            AddTypeHelper.deviceRealType = deviceRandomInfo.getDevinfo().getReal_type();
                            AddTypeHelper.capabilities = deviceRandomInfo.getDevinfo().getCapabilities();
                        }
                    }
                    break;
                case GetDeviceWifi:
                    handleDeviceWifi(content);
                    break;
            }
        } catch (Exception e) {
            // Any parse failure drops the payload without changing state, so the timer's next
            // resend tries again.
            e.printStackTrace();
        }
    }

    /**
     * synchronized on the activity, so overlapping replies are checked and rebuilt one at a time.
     */
    private synchronized void handleDeviceWifi(String content) throws UnsupportedEncodingException {
        // Replies are ignored while the password dialog is open so the list under it stays
        // unchanged.
        if (mEnterPWDDialog != null && mEnterPWDDialog.isShowing()) {
            return;
        }
        DeviceWifiInfo deviceWifiInfo = JAGson.getInstance().fromJson(content, DeviceWifiInfo.class);
        // Rebuilds only when the reply has more entries than are shown; the raw reply count is
        // compared with the filtered list, so 6 raw entries against 5 shown rebuilds and 5 against
        // 5 does not.
        if (deviceWifiInfo.getResult().getAPs().size() > mData.size()) {
            final List<DeviceWifiInfo.ResultBean.APsBean> newData = new ArrayList<>();
            for (DeviceWifiInfo.ResultBean.APsBean apsBean : deviceWifiInfo.getResult().getAPs()) {
                String ssid = apsBean.getSsid();
                String bssid = apsBean.getBssid();
                //IPCF and NOIP，不在这里处理
                if (!TextUtils.isEmpty(ssid) && !ssid.startsWith("IPCF") && !ssid.startsWith("NOIP")) {
                    // SSID and BSSID arrive Base64-encoded without line wrapping and are decoded
                    // as UTF-8; invalid input throws, and OnMultiCastCallBack's catch drops the
                    // whole reply.
                    apsBean.setBssid(new String(Base64.decode(bssid, Base64.NO_WRAP), "utf-8"));
                    apsBean.setSsid(new String(Base64.decode(ssid, Base64.NO_WRAP), "utf-8"));
                    // Picks a strength icon in 25 dBm bands, using the enc set when encrypt is
                    // non-empty: -10 gives 01, -40 gives 02, -60 gives 03, -90 gives 04. RSSI
                    // above 0 or below -100 keeps the initial v3_level_enc_01, even for open
                    // networks.
                    int levelId = R.mipmap.v3_level_enc_01;
                    if (!TextUtils.isEmpty(apsBean.getEncrypt())) {
                        if (apsBean.getRssi() <= 0 && apsBean.getRssi() >= -25) {
                            levelId = R.mipmap.v3_level_enc_01;
                        } else if (apsBean.getRssi() < -25 && apsBean.getRssi() >= -50) {
                            levelId = R.mipmap.v3_level_enc_02;
                        } else if (apsBean.getRssi() < -50 && apsBean.getRssi() >= -75) {
                            levelId = R.mipmap.v3_level_enc_03;
                        } else if (apsBean.getRssi() < -75 && apsBean.getRssi() >= -100) {
                            levelId = R.mipmap.v3_level_enc_04;
                        }
                    } else {
                        if (apsBean.getRssi() <= 0 && apsBean.getRssi() >= -25) {
                            levelId = R.mipmap.v3_level_01;
                        } else if (apsBean.getRssi() < -25 && apsBean.getRssi() >= -50) {
                            levelId = R.mipmap.v3_level_02;
                        } else if (apsBean.getRssi() < -50 && apsBean.getRssi() >= -75) {
                            levelId = R.mipmap.v3_level_03;
                        } else if (apsBean.getRssi() < -75 && apsBean.getRssi() >= -100) {
                            levelId = R.mipmap.v3_level_04;
                        }
                    }
                    apsBean.setLevelSrcId(levelId);
                    newData.add(apsBean);
                }
            }

            // mData and the adapter are changed only on the UI thread, where notifyDataSetChanged
            // redraws every row.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mData.clear();
                    mData.addAll(newData);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 連接設備的ssid
     */
    private void connectDevice() {
        Log.d(TAG, "connectDevice: ------>" + mScanResult.SSID + "\t" + mWifiManager.getConnectionInfo().getSSID());
        // Resetting the state stops timer resends, and lets the next matching connect event call
        // getRandom.
        mCurrentProgress = ProgressStates.ConnectDevice;
        //連接过对应的wifi
        if (!NetworkUtil.isWifiConnected(getApplicationContext(), mScanResult.SSID)) {
            com.app.jalibrary.utils.NetworkUtil.forgetExistWifiConfiguration(mWifiManager, mScanResult.SSID);
            int connect = com.app.jalibrary.utils.NetworkUtil.connectWifi(mScanResult.SSID, mScanResult.BSSID,
                    mScanResult.capabilities, "11111111", mWifiManager);
            // A non-zero result from connectWifi falls back to joining with the ScanResult itself.
            if (connect != 0) {
                com.app.jalibrary.utils.NetworkUtil.connectDeviceAPByConfiguration(mWifiManager, mScanResult);
            }
        }
    }

    private void getRandom() {
        // State is set before sending so the reply is parsed as a random reply.
        mCurrentProgress = ProgressStates.GetRandom;
        sendRandomJson();
    }

    /**
     * 獲取隨機數
     */
    private void sendRandomJson() {
        // Each call builds and sends on a new thread, so the timer and callbacks that call it do
        // not wait for the send.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendRandomJson: --->");
                String deviceRandomNumber = DeviceProtocolUtil.getDeviceRandomNumber(REQUEST_RANDOM, 1472434245);
                mJAWifiManager.postMultiCast(mWifiManager, deviceRandomNumber, 12306);
            }
        }).start();
    }


    private void getWifiList() {
        mCurrentProgress = ProgressStates.GetDeviceWifi;
        sendWifiList();
    }

    /**
     * 發送設備的ssid的列表
     */
    private void sendWifiList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // deviceId is set only after a valid random reply, which getWifiList's callers
                // already required.
                String deviceLocalWifiInfo = DeviceProtocolUtil.getDeviceLocalWifiInfo(deviceId, REQUEST_WIFI_LIST);
                mJAWifiManager.postMultiCast(mWifiManager, deviceLocalWifiInfo, 12306);
            }
        }).start();
    }

    /**
     * Stages in order: join the device AP, get the random reply, then get the device's Wi-Fi list.
     */
    private enum ProgressStates {
        ConnectDevice, GetRandom, GetDeviceWifi
    }


    /**
     * Show enter pwd
     */
    private void showEnterPWD() {
        // Password dialog for mItemAPsBean; setCancelable(false) keeps back presses and outside
        // touches from closing it.
        AlertDialog.Builder alertDialog = new JAAlertDialog.Builder(this, R.style.v3_enter_pwd_dialog);
        View enterWifiDialogView = LayoutInflater.from(this).inflate(R.layout.v3_dialog_enter_dailog, null);
        CheckBox checkBox = enterWifiDialogView.findViewById(R.id.dialog_check_box);
        EditText wifiPwdEdt = enterWifiDialogView.findViewById(R.id.dialog_pwd_edt);
        // Checking the box shows the password as plain text; unchecking masks it again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    wifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        alertDialog.setTitle(mItemAPsBean.getSsid());
        alertDialog.setCancelable(false);
        alertDialog.setView(enterWifiDialogView);
        // Registered with a null listener here; the real handler is attached to the button after
        // show.
        alertDialog.setPositiveButton("CONNECT", null);
        alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEnterPWDDialog.dismiss();
            }
        });
        mEnterPWDDialog = alertDialog.create();
        mEnterPWDDialog.show();
        // Set after show() so that an empty password keeps this dialog open under the prompt.
        mEnterPWDDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = wifiPwdEdt.getText().toString();
                // An empty password opens a prompt on top and leaves this dialog open.
                if (TextUtils.isEmpty(pwd)) {
                    showNoPwdDialog();
                    return;
                }
                //Close dialog
                mEnterPWDDialog.dismiss();
                startSetupProcessAct(pwd);
            }
        });
    }


    /**
     * Show no pwd dialog
     */
    private void showNoPwdDialog() {
        // Kept in mErrorDialog so its Continue button can dismiss it.
        AlertDialog.Builder alertDialog = new JAAlertDialog.Builder(this, R.style.v3_enter_pwd_dialog);
        alertDialog.setTitle("");
        alertDialog.setMessage("Please enter Wi-Fi password.");
        alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mErrorDialog.dismiss();
            }
        });
        //Show dialog
        mErrorDialog = alertDialog.show();
    }

    /**
     * 開始配置過程
     */
    private void startSetupProcessAct(String pwd) {
        // Passes deviceId, the decoded SSID and BSSID, the encrypt value as capabilities, and the
        // password under the "setup_info" extra; this activity is not finished, so it stays on the
        // back stack.
        SetupProcessActivity.SetupWifiBean setupWifiBean = new SetupProcessActivity.SetupWifiBean();
        setupWifiBean.setDeviceId(deviceId);
        setupWifiBean.setSSID(mItemAPsBean.getSsid());
        setupWifiBean.setBSSID(mItemAPsBean.getBssid());
        setupWifiBean.setCapabilities(mItemAPsBean.getEncrypt());
        setupWifiBean.setWifiPWD(pwd);
        Intent startSetupAct = new Intent(this, SetupProcessActivity.class);
        startSetupAct.putExtra("setup_info", setupWifiBean);
        startActivity(startSetupAct);
    }

    /**
     * Wifi Connect
     *
     * @param intent
     * @param networkInfo 网络信息
     */
    @Override
    protected void onHandlerWifiConnected(Intent intent, NetworkInfo networkInfo) {
        super.onHandlerWifiConnected(intent, networkInfo);
        handleWifiConnected(intent, networkInfo);
    }

    private void handleWifiConnected(Intent intent, NetworkInfo networkInfo) {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String ssid = null;
        int ipAddress = -1;
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
            ipAddress = wifiInfo.getIpAddress();
        }
        // Ignores events whose extra info contains "<unknown ssid>" or "0X", or whose IP is 0; the
        // IP test applies only when extra info is non-null.
        if (networkInfo.getExtraInfo() != null && (networkInfo.getExtraInfo().contains("<unknown ssid>")
                || networkInfo.getExtraInfo().contains("0X") || ipAddress == 0)) {
            return;
        }
        Log.d(TAG, "onWifiConnected: ---->" + ssid + "\t" + networkInfo.getState() + "\t" + mScanResult.SSID);
        // Matches the SSID with or without the quotes Android adds, like the timer check.
        if (!TextUtils.isEmpty(ssid) && networkInfo.getState() == NetworkInfo.State.CONNECTED
                && (ssid.equals("\"" + mScanResult.SSID + "\"") || mScanResult.SSID.equals(ssid))) {
            //传输
            if (mCurrentProgress == ProgressStates.ConnectDevice) {
                getRandom();
            }
        }
    }


    /**
     * RecyclerView Adapter
     */
    public class WifiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(SelectWifiActivity.this)
                    .inflate(R.layout.v3_item_select_wifi_info, viewGroup, false);
            return new WifiViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
            // Every holder comes from onCreateViewHolder, which only makes WifiViewHolder.
            WifiViewHolder holder = (WifiViewHolder) recyclerHolder;
            DeviceWifiInfo.ResultBean.APsBean apsBean = mData.get(i);
            holder.itemWifiNameTv.setText(apsBean.getSsid());
            holder.itemStrengthIv.setImageResource(apsBean.getLevelSrcId());
            // Holders are reused, so the label is set back to VISIBLE for secured networks after
            // an open network hid it.
            if (TextUtils.isEmpty(apsBean.getEncrypt())) {
                holder.itemWifiSecuredTv.setVisibility(View.GONE);
            } else {
                holder.itemWifiSecuredTv.setText("Secured");
                holder.itemWifiSecuredTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * RecyclerView ViewHolder
         */
        public class WifiViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_wifi_name_tv)
            TextView itemWifiNameTv;
            @BindView(R.id.item_wifi_secured_tv)
            TextView itemWifiSecuredTv;
            @BindView(R.id.item_strength_iv)
            ImageView itemStrengthIv;

            public WifiViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_rl)
            void onClickItem(View view) {
                int adapterPosition = getAdapterPosition();
                // A negative position means the row is being removed or not yet laid out, so the
                // click is ignored.
                if (adapterPosition < 0) {
                    return;
                }
                mItemAPsBean = mData.get(adapterPosition);
                showEnterPWD();
            }

        }
    }


    /**
     * Set on JAWifiManager in initNecessary; neither callback acts beyond the base call, and
     * connection handling happens in handleWifiConnected.
     */
    private class WifiConnectReceiver extends JAWifiReceiverAbs {

        /**
         * On wifi connecting
         *
         * @param intent        intent
         * @param networkInfo 网络信息
         */
        @Override
        public void onWifiConnecting(Intent intent, NetworkInfo networkInfo) {
            super.onWifiConnecting(intent, networkInfo);

        }

        /**
         * On wifi connected
         *
         * @param intent        intent
         * @param networkInfo 网络信息
         */
        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
        }
    }

}
