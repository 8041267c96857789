/*
 * Lists devices that answer a LAN multicast scan and opens the add-device form for the one tapped.
 * While the activity is resumed, a background thread builds a scan request around the fixed
 * request ID and sends it through JAWifiManager once a second. Replies come back through
 * OnMultiCastCallBack, which passes a new device ID to mHandler. mHandler adds rows on the main
 * thread and resizes the list. The list cannot scroll, so its height is recomputed from the row
 * height and the row count. initData must run before onResume, because the scan thread uses
 * mWifiManager and mJAWifiManager.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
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
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.DeviceScanRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.utils.DeviceProtocolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLanDeviceActivity extends BaseActivity implements DeviceScanRecyclerAdapter.OnItemClickListener, JAWifiManager.OnMultiCastCallBackListener {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.add_device_head_view_ll)
    LinearLayout mHeadViewLl;
    @BindView(R.id.radar_iv)
    ImageView mRadarIv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecycleView;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private static final String TAG = "AddLanDevice";
    private LinearLayoutManager mLinearLayoutManager;
    private DeviceScanRecyclerAdapter mAdapter;
    private Animation mRotateAnim;
    private Resources mResources;
    private WifiManager mWifiManager;
    private List<String> mData = new ArrayList<>();
    private List<MyDeviceInfo> mDevices = new ArrayList<>();
    private JAWifiManager mJAWifiManager;

    /**
     * Sent in every scan request; a reply is accepted only if its text contains these digits.
     */
    private static final long DEVICE_SCAN_REQUEST_ID = 1472434248L;

    private static final int WHAT_START_ANIM = 1;

    private static final int START_TIME = 500;

    /**
     * Read by the scan thread and written on the main thread, so volatile makes each change
     * visible to the loop.
     */
    private volatile boolean isScan = true;

    /**
     * The broadcast thread started by the latest onResume. Older threads stop when replaced.
     */
    private volatile Thread mScanThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
        addWifiAnim();
        initData();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Starts the radar spin 500 ms after each resume; the handler skips it if the animation
        // has already started.
        mHandler.sendEmptyMessageDelayed(WHAT_START_ANIM, START_TIME);
        // Must be set before the new thread starts, or a thread created right after a pause would
        // see false and exit at once.
        isScan=true;
        // Broadcast the scan request once a second until the activity is paused
        mScanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A thread left over from an earlier resume wakes from its sleep, sees that
                // mScanThread now points elsewhere and exits. Only the latest thread keeps
                // broadcasting.
                while (isScan && Thread.currentThread() == mScanThread){
                    Log.d(TAG, "initData: 发送组播");
                    postMsgToWifi();
                    try {
                        // An interrupt is only logged, and the loop carries on until one of its
                        // conditions fails.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mScanThread.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The loop notices this after its current sleep, so at most one more request can go out
        // after the pause.
        isScan=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the instance returned by getInstance, so later replies no
        // longer reach a destroyed screen.
        mJAWifiManager.setOnMultiCastCallBackListener(null);
    }


    private void initViews() {
        titleTv.setText(getResources().getString(R.string.lan_add_device));
        mResources = getResources();
        mAdapter = new DeviceScanRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Vertical scrolling is turned off here, and resetRecyclerViewHeight makes the view tall
        // enough to show every row.
        mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setHasFixedSize(false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        // The same padding dimension is passed for both spacing arguments.
        mRecycleView.addItemDecoration(new DefaultItemDecoration(this, mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight), mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
    }

    private void initData() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
        mJAWifiManager.setOnMultiCastCallBackListener(this);
    }

    private void postMsgToWifi() {
        // Built fresh on each pass from the same request ID that OnMultiCastCallBack checks
        // replies against.
        String scanDeviceInfo = DeviceProtocolUtil.getWifiScanDeviceInfo(DEVICE_SCAN_REQUEST_ID);
        mJAWifiManager.postMultiCast(mWifiManager, scanDeviceInfo, 12306);
    }



    /**
     * Created on the main thread, so its messages run there: what 1 starts the radar animation and
     * what 9 appends a discovered device ID.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START_ANIM:
                    if (mRotateAnim != null && !mRotateAnim.hasStarted()) {
                        mRadarIv.startAnimation(mRotateAnim);
                    }
                    break;
                case 9:
                    // mData holds the raw IDs for the duplicate check and the row count, and
                    // mDevices holds the row objects given to the adapter.
                    mData.add((String) msg.obj);
                    // Each row shows its device ID, which a tap passes on.
                    MyDeviceInfo info = new MyDeviceInfo();
                    info.setTutkid((String) msg.obj);
                    info.setNickname((String) msg.obj);
                    mDevices.add(info);
                    // The adapter gets the whole list again each time one device is added.
                    mAdapter.setData(mDevices);
                    resetRecyclerViewHeight();
                    break;
            }
        }
    };

    // The list does not scroll, so stretch it to the height of all rows
    private void resetRecyclerViewHeight() {
        // Nothing is done while no device has been found.
        if (mData.size() > 0) {
            // Posted so that it runs after the current message, giving the new row a chance to be
            // laid out first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View childAt = mLinearLayoutManager.getChildAt(0);
                    // If no row is attached yet there is nothing to measure, and the height stays
                    // as it was until the next device arrives.
                    if (childAt == null) {
                        return;
                    }
                    int height = 0;
                    // Assumes every row is as tall as the first one; for example, 3 devices with a
                    // 120 px first row give a height of 360 px.
                    for (int i = 0; i < mData.size(); i++) {
                        height += childAt.getHeight();
                    }
                    ViewGroup.LayoutParams layoutParams = mRecycleView.getLayoutParams();
                    layoutParams.height = height;
                    mRecycleView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    private void addWifiAnim() {
        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_radar);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the radar turning at a constant speed instead of easing in
        // and out.
        mRotateAnim.setInterpolator(lin);
    }

    @Override
    public void OnMultiCastCallBack(String msg) {
        // Cheap text filter applied before parsing: empty messages and replies that lack the
        // request ID's digits are dropped.
        if (TextUtils.isEmpty(msg) || !msg.contains(String.valueOf(DEVICE_SCAN_REQUEST_ID))) {
            return;
        }
        JSONObject json = null;
        // Stays true if parsing fails or "fromApp" is missing, so malformed replies end up at the
        // early return below. That return also keeps a null json from being used.
        boolean fromApp = true;
        try {
            json = new JSONObject(msg);
            fromApp = json.getBoolean("fromApp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ignore our own request echoed back
        if(fromApp){
            return;
        }
        try {
            String deviceId = json.getString("deviceID");
            Log.d(TAG, "OnMultiCastCallBack -------> deviceID: " + deviceId);
            // Empty IDs and IDs already in mData are ignored, so the same device replying every
            // second adds only one row.
            if (!TextUtils.isEmpty(deviceId) && !mData.contains(deviceId)) {
                // what 9 is the handler's "device found" case; the ID travels in obj.
                Message message = new Message();
                message.what = 9;
                message.obj = deviceId;
                mHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(View view, MyDeviceInfo data) {
        Intent intent = new Intent(this, AddLanDeviceInputActivity.class);
        // Sent under the key "eseeID", which AddLanDeviceInputActivity reads in initViews.
        intent.putExtra("eseeID", data.getTutkid());
        startActivity(intent);
    }
}
