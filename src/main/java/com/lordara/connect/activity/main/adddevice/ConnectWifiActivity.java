/*
 * Lets the user pick or type a Wi-Fi network and a password, then hands them, with the device info
 * it was given, to ConnectDeviceActivity. The list first shows any scan results passed in the
 * intent. While the activity is resumed, each non-empty live scan delivered through the
 * JAWifiManager singleton replaces that list. onResume sets the scan callback and onPause clears
 * it. Tapping a row fills the SSID field and remembers that ScanResult, and the title bar's next
 * button builds the outgoing intent from that choice and the two text fields.
 */
package com.lordara.connect.activity.main.adddevice;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.utils.NetworkUtil;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.WifiScanRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;

import java.util.ArrayList;
import java.util.List;

public class ConnectWifiActivity extends BaseActivity implements WifiScanRecyclerAdapter.OnItemClickListener, View.OnFocusChangeListener {

    private static final String TAG = "ConnectWifi";

    /**
     * Intent extra key for a starting list of scan results, shown before the first live scan
     * arrives.
     */
    public static final String WIFI_LIST = "WIFI_LIST";
    /**
     * 配对的设备信息
     */
    public static final String DEVICE_INFO = "DEVICE_INFO";
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRight2Fl;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRight2Tv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;
    @BindView(R.id.ssid_edt)
    EditText mSSIDEdt;
    @BindView(R.id.password_edt)
    EditText mPasswordEdt;

    private LinearLayoutManager mLinearLayoutManager;
    private WifiScanRecyclerAdapter mAdapter;
    /**
     * Reused buffer for live scans: it is cleared and refilled on each non-empty scan, then passed
     * to the adapter.
     */
    private List<ScanResult> mData;
    /**
     * Obtained from JAWifiManager.getInstance(); its scan callback is set in onResume and set back
     * to null in onPause.
     */
    private JAWifiManager mJAJaWifiManager;
    private WifiManager mWifiManager;
    /**
     * 配对的设备信息
     */
    private ScanResult mDeviceInfo;
    /**
     * Set only by onItemClick, so it stays null until a list row is tapped; the next step passes
     * it on while the SSID field still shows its name.
     */
    private ScanResult mTempOnItemInfo;
    /**
     * Created while the activity is being constructed on the main thread, so the delayed focus
     * callbacks run on the UI thread.
     */
    private Handler mHandler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_wifi);
        // Must follow setContentView so the @BindView fields resolve, and must precede logic(),
        // which uses them.
        ButterKnife.bind(this);
        initBaseTitleBar();
        logic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the reset in onPause, this limits list updates to the time the activity is
        // in the foreground.
        registerWifiScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJAJaWifiManager.setJAWifiReceiverAbs(null);
    }

    private void logic() {
        initView();
        initData();
    }

    private void initView() {
        setTheme(getResources().getString(R.string.mty_connect_to_wifi));
        mTitleRight2Fl.setVisibility(View.VISIBLE);
        mTitleRight2Tv.setText(getResources().getString(R.string.mty_next));
        mJAJaWifiManager = JAWifiManager.getInstance();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new WifiScanRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight), getResources().getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
        mSSIDEdt.setOnFocusChangeListener(this);
        mPasswordEdt.setOnFocusChangeListener(this);
    }

    private void initData() {
        // Taken from the application context so the system service does not hold a reference to
        // this activity.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mData = new ArrayList<>();
        // May be null when the caller passed none; it is forwarded to the next screen as-is.
        mDeviceInfo = getIntent().getParcelableExtra(DEVICE_INFO);
        // With a WIFI_LIST extra present, its entries are shown at once; the first non-empty live
        // scan replaces them.
        if (getIntent().getSerializableExtra(WIFI_LIST) != null) {
            List<ScanResult> wifiListDate = getIntent().getParcelableArrayListExtra(WIFI_LIST);
            mAdapter.setData(wifiListDate);
        }
    }

    private void registerWifiScan() {
        mJAJaWifiManager.setJAWifiReceiverAbs(new JAWifiReceiverAbs() {
            @Override
            public void onWifiScan(Intent intent, List<ScanResult> results) {
                // A null or empty scan leaves the list currently shown untouched.
                if (results != null && results.size() > 0) {
                    mData.clear();
                    for (ScanResult r : results) {
                        Log.d(TAG, "onWifiScan: SSID:" + r.SSID + "-----" + "capabilities:" + r.capabilities);
                        // Hidden networks report an empty SSID and get no row; for example, 5
                        // results with one blank SSID give 4 rows.
                        if (TextUtils.isEmpty(r.SSID))
                            continue;
                        mData.add(r);
                    }
                    mAdapter.setData(mData);
                }
            }
        });
    }

    @OnClick(R.id.title_right2_fl)
    void onClickNextStep(View view) {
        Intent intent = new Intent(this, ConnectDeviceActivity.class);
        // These keys must match what ConnectDeviceActivity reads. The password is sent exactly as
        // typed and is empty if nothing was entered. The network is the one named in the SSID
        // field: the tapped row, or the name typed there.
        ScanResult wifi = mTempOnItemInfo;
        String ssid = mSSIDEdt.getText().toString();
        // Example: tap "Home", then edit the field to "Home2". The equals check fails, so a bare
        // ScanResult holding only the SSID "Home2" is sent, with no BSSID or capabilities.
        if (wifi == null || !ssid.equals(wifi.SSID)) {
            wifi = new ScanResult();
            wifi.SSID = ssid;
        }
        intent.putExtra("WIFI_SCAN_RESULT_INFO", wifi);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("WIFI_PASSWORD", mPasswordEdt.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, ScanResult info) {
        // Selecting the filled-in name lets typing replace it straight away.
        mTempOnItemInfo = info;
        mSSIDEdt.setText(info.SSID);
        mSSIDEdt.selectAll();
    }

    /**
     * Joins the network last tapped in the list, using the typed password, unless the current
     * connection already names it; it needs mTempOnItemInfo to be set.
     */
    private void connectWifi() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // getConnectionInfo().getSSID() normally wraps the name in quotes, e.g. "Home" becomes
        // "\"Home\"", so the contains() test matches either form.
        if (wifiInfo.getSSID().contains(mTempOnItemInfo.SSID) || wifiInfo.getSSID().contains("\"" + mTempOnItemInfo.SSID + "\"")) {
            return;
        }
        String password = mPasswordEdt.getText().toString();
        NetworkUtil.deleteExistWifiConfig(mTempOnItemInfo.SSID, mWifiManager);
        WifiConfiguration wifiConfiguration = NetworkUtil.createWifiConfiguration(mTempOnItemInfo.SSID, password, mTempOnItemInfo.capabilities, mTempOnItemInfo.BSSID, false);
        int networkId = mWifiManager.addNetwork(wifiConfiguration);
        // Passing true to enableNetwork disables the other configured networks so the device moves
        // to this one; reconnect() then starts the association.
        mWifiManager.enableNetwork(networkId, true);
        mWifiManager.reconnect();
    }

    @Override
    public void onFocusChange(final View v,final boolean hasFocus) {
        // The selection runs 100 ms later, and only if the view gained focus. The cast holds
        // because only the two EditText fields register this listener, in initView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus){
                    ((EditText)v).selectAll();
                }

            }
        },100);
    }
}
