/*
 * Shows a rotating radar image and a list of nearby Wi-Fi networks whose SSID contains "IPC";
 * tapping one opens ConnectWifiActivity. Scanning goes through the shared JAWifiManager singleton:
 * each resume installs a scan callback on it and starts a scan, and the callback filters the
 * results, feeds the adapter and resizes the list to fit its rows. The radar animation is started
 * 500 ms after resume through the handler. onDestroy clears the callback from the singleton.
 */
package com.lordara.connect.activity.main.adddevice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.WifiScanRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.receiver.wifi.JAWifiReceiverAbs;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity implements WifiScanRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.add_device_head_view_ll)
    LinearLayout mHeadViewLl;
    @BindView(R.id.radar_iv)
    ImageView mRadarIv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecycleView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private static final String TAG = "AddDevice";

    /**
     * Message code for the delayed animation start; START_TIME is its delay in milliseconds.
     */
    private static final int WHAT_START_ANIM = 1;
    private static final int START_TIME = 500;

    private WifiScanRecyclerAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * mData holds only the "IPC" networks shown in the list, while mIntentList keeps every named
     * network for the next screen.
     */
    private List<ScanResult> mData = new ArrayList<>();
    private List<ScanResult> mIntentList = new ArrayList<>();
    private Animation mRotateAnim;

    private Resources mResources;

    private JAWifiManager mJAJaWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);

        // Binding has to come before initViews, which uses the bound views.
        ButterKnife.bind(this);

        initBaseTitleBar();

        initViews();

        addWifiAnim();

        // Sets the manager that onResume uses; onCreate always runs before onResume.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册广播
        registerWifiScan();
        // The callback is installed just before the scan starts, so the results reach this
        // activity.
        mJAJaWifiManager.startWifiScan(this);
        // Each resume posts the message again; the hasStarted check in the handler keeps the
        // rotation from restarting.
        mHandler.sendEmptyMessageDelayed(WHAT_START_ANIM, START_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The singleton holds the callback, and the callback refers to this activity, so clearing
        // it ends that reference.
        mJAJaWifiManager.setJAWifiReceiverAbs(null);
        super.onDestroy();
    }

    private void initViews() {
        mResources = getResources();
        setTheme(mResources.getString(R.string.mty_add_device));

        mAdapter = new WifiScanRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Vertical scrolling is off because the list is sized to show every row, so the enclosing
        // ScrollView does the scrolling.
        mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setHasFixedSize(false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DefaultItemDecoration(AddDeviceActivity.this,
                mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight),
                mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
    }

    private void initData() {

        mJAJaWifiManager = JAWifiManager.getInstance();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START_ANIM:
                    // hasStarted is false only until the animation first runs, so later messages
                    // are ignored.
                    if (mRotateAnim != null && !mRotateAnim.hasStarted()) {
                        mRadarIv.startAnimation(mRotateAnim);
                    }
                    break;
            }
        }
    };

    /**
     * WiFi扫描后的设备列表, 重设RecyclerView高度
     */
    private void resetRecyclerViewHeight() {
        if (mData.size() > 0) {
            // Posted to the message queue so it runs after pending layout work; if no row is laid
            // out yet, it returns and the height stays unchanged.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View itemView = mLinearLayoutManager.getChildAt(
                            0);
                    if (itemView == null) {
                        return;
                    }
                    int itemHeight = itemView.getHeight(); //获取recyclerView子项的高度
                    // Assumes all rows share one height: rows of 120 px with 4 results give 480
                    // px.
                    int totalHeight = itemHeight * mData.size(); //计算子项的总高度
                    ViewGroup.LayoutParams para = mRecycleView.getLayoutParams(); //获取RecyclerView控件的layoutParams
                    para.height = totalHeight; //重设控件的高度
                    mRecycleView.setLayoutParams(para);
                }
            });
        }
    }

    /**
     * wifi扫描动画
     */
    private void addWifiAnim() {

        // 加载动画
        mRotateAnim = AnimationUtils.loadAnimation(this,
                R.anim.rotate_radar);
        // 使用ImageView显示动画
        LinearInterpolator interpolator = new LinearInterpolator();  //设置均匀速度
        mRotateAnim.setInterpolator(interpolator);
    }

    private void registerWifiScan() {
        // A null or empty scan list leaves the previous results on screen; otherwise both lists
        // are rebuilt, skipping entries with an empty SSID, and the "IPC" match is case-sensitive.
        mJAJaWifiManager.setJAWifiReceiverAbs(new JAWifiReceiverAbs() {
            @Override
            public void onWifiScan(Intent intent, List<ScanResult> intentList) {
                if (intentList != null && intentList.size() > 0) {
                    mData.clear();
                    mIntentList.clear();
                    for (ScanResult wifiScanInfo : intentList) {
                        if (TextUtils.isEmpty(wifiScanInfo.SSID))
                            continue;
                        mIntentList.add(wifiScanInfo);
                        if (wifiScanInfo.SSID.contains("IPC")) {
                            mData.add(wifiScanInfo);
                        }
                    }
                    mAdapter.setData(mData);
                    resetRecyclerViewHeight();
                }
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
        // For request code 102, a grant restarts the scan and a denial or an empty result shows a
        // toast.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mJAJaWifiManager.startWifiScan(this);
            } else {
                JAToast.show(this, "地理位置获取失败");
            }
        }
    }

    @Override
    public void onItemClick(View view, ScanResult result) {
        // Passes the tapped result and the full list of named networks under the keys DEVICE_INFO
        // and WIFI_LIST.
        Intent intent = new Intent(this, ConnectWifiActivity.class);
        intent.putExtra("DEVICE_INFO", result);
        intent.putExtra("WIFI_LIST", (ArrayList) mIntentList);
        startActivity(intent);
    }
}
