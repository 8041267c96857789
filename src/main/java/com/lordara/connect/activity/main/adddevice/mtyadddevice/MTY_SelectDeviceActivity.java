/*
 * Shows a radar animation while scanning Wi-Fi, and lists only access points whose SSID carries
 * the prefix for the current add type: "NOIP-" for cameras, "DOORBELL-" for doorbells. Scans start
 * on every resume, and a background thread started once in onCreate repeats them up to three
 * times, five seconds apart, until onStop sets its stop flag. Each scan result replaces the list
 * contents, and the list is resized to show every row without scrolling. Tapping a row opens
 * MTY_SelectLocalWifiActivity with that ScanResult.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.WifiScanRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi扫描列表的界面
 */

public class MTY_SelectDeviceActivity extends BaseActivity implements WifiScanRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "MTY_SelectDevice";


    private static final int WHAT_START_ANIM = 1;
    /**
     * Delay in milliseconds between onResume and the start of the radar animation.
     */
    private static final int START_TIME = 500;

    @BindView(R.id.radar_iv)
    ImageView mRadarIv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecycleView;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.select_camera_tv)
    TextView mSelectCameraTv;
    @BindView(R.id.scan_camera_tv)
    TextView mScanCameraTv;
    @BindView(R.id.add_device_head_view_ll)
    LinearLayout mHeadViewLl;


    private CacheUser.ADD_TYPE mCurrentAddType;
    private Resources mResources;
    private LinearLayoutManager mLinearLayoutManager;
    private WifiScanRecyclerAdapter mAdapter;
    private Animation mRotateAnim;
    private JAWifiManager mJAJaWifiManager;
    /**
     * The thread is created and started only in onCreate. When mIsStartGetWifiListThread becomes
     * true in onStop, the remaining loop passes do no scan, and nothing in this class sets the
     * flag back to false.
     */
    private Thread mStartGetWifiListThread;
    private boolean mIsStartGetWifiListThread;


    private List<ScanResult> mData;
    /**
     * Filled with every scanned network that has a non-empty SSID, whatever the add type.
     */
    private List<ScanResult> mIntentList = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START_ANIM:
                    // Starts the radar spin only if the animation has not already started, so
                    // repeated resumes do not restart it.
                    if (mRotateAnim != null && !mRotateAnim.hasStarted()) {
                        mRadarIv.startAnimation(mRotateAnim);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public MTY_SelectDeviceActivity() {
        // mData exists before onCreate, so the scan callback and the height reset never see a null
        // list.
        mData = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);

        ButterKnife.bind(this);

        initBaseTitleBar();
        //获取资源管理器
        initViews();
        addWifiAnim();
        initData();
        // This runs after initViews, so the doorbell title replaces the camera one. It also runs
        // before onResume registers the scan listener, so mCurrentAddType is set before onWifiScan
        // switches on it.
        updateTypeUI();

    }

    private void updateTypeUI() {
        mCurrentAddType = CacheUser.getInstance(this).getCurrentAddType();
        switch (mCurrentAddType) {
            case IPC:
                break;
            case DOORBELL:
                setTheme("Pairing the Doorbell");
                mSelectCameraTv.setText("Select your Doorbell:");
                mScanCameraTv.setText("Scanning for Doorbell");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached before the scan starts, so this scan's results reach
        // onWifiScan.
        registerWifiScan();//注册广播
        mJAJaWifiManager.startWifiScan(MTY_SelectDeviceActivity.this);
        mHandler.sendEmptyMessageDelayed(WHAT_START_ANIM, START_TIME);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the listener that onResume attached. This screen gets no list updates while
        // paused.
        mJAJaWifiManager.setJAWifiReceiverAbs(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the repeated scans of the background thread for the rest of this activity's life.
        mIsStartGetWifiListThread = true;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        mResources = getResources();
        setTheme(mResources.getString(R.string.mty_Step2_pairing_the_Camera));
        mAdapter = new WifiScanRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Vertical scrolling is turned off, so the outer ScrollView does the scrolling.
        // resetRecyclerViewHeight grows the list to fit every row.
        mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setHasFixedSize(false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DefaultItemDecoration(this, mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight),
                mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
    }

    /**
     * 初始化Data
     */
    private void initData() {
        mJAJaWifiManager = JAWifiManager.getInstance();
        mStartGetWifiListThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int mFrequency = 3;
                for (int i = 0; i < mFrequency; i++) {
                    // Checked before each sleep. Once onStop has run, the remaining passes do not
                    // sleep and do not scan.
                    if (!mIsStartGetWifiListThread) {
                        try {
                            Thread.sleep(5000); // 循环3次，每次隔5秒扫描一次
                            mJAJaWifiManager.startWifiScan(MTY_SelectDeviceActivity.this);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mStartGetWifiListThread.start();

    }

    /**
     * 重置recycleView的高度
     */
    private void resetRecyclerViewHeight() {
        // The row height comes from the first laid-out child and is multiplied by the item count.
        // For example, 3 rows of 150 px give a height of 450. If no child is laid out yet, the
        // height stays unchanged.
        if (mData.size() > 0) {
            // Posted to the main-thread handler, so it runs after the adapter update has had a
            // chance to lay out its first row.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View itemView = mLinearLayoutManager.getChildAt(0);
                    if (itemView == null) {
                        return;
                    } else {
                        int height = 0;
                        for (int i = 0; i < mData.size(); i++) {
                            height += itemView.getHeight();
                        }
                        //根据recyclerView高度重置
                        ViewGroup.LayoutParams params = mRecycleView.getLayoutParams();
                        params.height = height;
                        mRecycleView.setLayoutParams(params);
                    }
                }
            });
        }
    }


    private void addWifiAnim() {
        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_radar);
        LinearInterpolator interpolator = new LinearInterpolator();
        mRotateAnim.setInterpolator(interpolator);
    }


    private void registerWifiScan() {

        mJAJaWifiManager.setJAWifiReceiverAbs(new JAWifiReceiverAbs() {

            @Override
            public void onWifiScan(Intent intent, List<ScanResult> results) {
                // A null or empty result leaves the previous list on screen.
                if (results == null || results.size() <= 0) return;
                mData.clear();
                mIntentList.clear();
                Log.d(TAG, "onWifiScan: -------------->" + results.size());
                for (ScanResult wifiResult : results) {
                    // 过滤空名称的WiFi
                    if (TextUtils.isEmpty(wifiResult.SSID)) continue;
                    // Both lists were cleared above, so each callback rebuilds them from scratch.
                    mIntentList.add(wifiResult);
                    // Example for a camera add: SSIDs "NOIP-1234", "HomeNet" and "" give mData =
                    // [NOIP-1234], and mIntentList gets NOIP-1234 and HomeNet. Add types other
                    // than IPC and DOORBELL put nothing into mData.
                    switch (mCurrentAddType) {
                        case IPC:
                            //过滤NOIP设备
                            if (wifiResult.SSID.contains("NOIP-")) {
                                mData.add(wifiResult);
                            }
                            break;
                        case DOORBELL:
                            //过滤doorbell设备
                            if (wifiResult.SSID.contains("DOORBELL-")) {
                                mData.add(wifiResult);
                            }
                            break;
                    }
                }
                mAdapter.setData(mData);
                resetRecyclerViewHeight();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // According to the existing comment, 102 is the location permission request. Granting
            // it starts a fresh scan, and denying it only shows a toast.
            case 102://地理位置权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                    mJAJaWifiManager.startWifiScan(MTY_SelectDeviceActivity.this);
                } else {
                    JAToast.show(MTY_SelectDeviceActivity.this, "地理位置获取失败");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View view, ScanResult device) {
        Intent intent = new Intent(MTY_SelectDeviceActivity.this, MTY_SelectLocalWifiActivity.class);
        // ScanResult is Parcelable, so the whole access point record goes to the next screen under
        // "DEVICE_WIFI_INFO".
        intent.putExtra("DEVICE_WIFI_INFO", device);
        startActivity(intent);
    }
}
