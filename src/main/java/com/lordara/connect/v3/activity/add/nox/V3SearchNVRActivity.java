/*
 * Lists DVR/NVR devices found on the local network that are not yet bound to the account, and lets
 * the user pick one to add. onCreate fetches the account's bound device IDs, builds the spinner
 * animators, installs the TUTK search callback and registers a Wi-Fi state receiver. A change to
 * CONNECTED runs the SearchDeviceManager search, and its completion stores that search's UID list
 * and starts the TUTK search; DISCONNECTED clears the list and stops both searches. A TUTK hit is
 * listed only if its UID is not already bound, not already listed and not in the first search's
 * list. The flags isSearchTutkDevice, hasSearchEseeUid and hasGotoOtherActivity keep searches from
 * starting twice and decide how onStop and onResume pause and restart them around child screens.
 */
package com.lordara.connect.v3.activity.add.nox;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnTutkSearchCallback;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.helper.qr.BarCodeActivity;
import com.lordara.connect.listener.OnTaskCompletedListener;
import com.lordara.connect.manager.SearchDeviceManager;
import com.lordara.connect.v3.adapter.NVRDeviceRecyclerAdapter;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：搜索NoX设备界面
 */
public class V3SearchNVRActivity extends BaseActivity {

    public static final String TAG = "V3SearchNVRActivity";
    public static final String BUNDLE_KEY_DEVICE_INFO = "deviceInfo";

    /**
     * True between searchTutkDevice and stopSearchTutkDevice, so each of those calls reaches
     * JAConnector at most once per change of state.
     */
    private boolean isSearchTutkDevice;
    /**
     * Set once the SearchDeviceManager search reports completion. startSearch skips that search
     * while it is true, and stopSearch resets it so the next start runs it again.
     */
    private boolean hasSearchEseeUid;
    /**
     * Set when an item click or startQRCodeActivity opens another screen. While it is set, Wi-Fi
     * events still update mLastNetworkState but neither start nor stop searches, and onStop does a
     * full stopSearch instead of only pausing TUTK.
     */
    private boolean hasGotoOtherActivity;
    /**
     * UIDs reported by the SearchDeviceManager search. TUTK hits found in it are not listed, and
     * it is passed to the add and scan screens as "eseeUidList".
     */
    private List<String> mEseeUidList;
    private NVRDeviceRecyclerAdapter adapter;
    // NetworkInfo.DetailedState未提供重复事件的消除，需自行判断
    private NetworkInfo.DetailedState mLastNetworkState = NetworkInfo.DetailedState.IDLE;
    /**
     * UIDs of devices already bound to the account. The set is replaced as a whole rather than
     * changed in place, so a reader in the TUTK callback sees either the previous set or the
     * complete new one.
     */
    private volatile Set<String> deviceListSet;
    private IntentFilter mFilter;
    private WifiReceiver mWifiReceiver;
    /**
     * UIDs already shown in the adapter during the current search. It is created lazily on the UI
     * thread and cleared by stopSearch, so a new search can list the same devices again.
     */
    private Set<String> deviceUidSet;
    private ObjectAnimator addLoadingAnimator;
    private ObjectAnimator chooseDeviceLoadingAnimator;

    @BindView(R.id.v3_add_loading_iv)
    ImageView mAddLoadingIv;
    @BindView(R.id.v3_choose_device_loading_iv)
    ImageView mChooseDeviceLoadingIv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.v3_choose_device_ll)
    LinearLayout mChooseDeviceLl;
    @BindView(R.id.v3_add_loading_tips_ll)
    LinearLayout mAddLoadingTipsLl;
    @BindView(R.id.v3_device_list_rv)
    JARecyclerView mDeviceListRv;


    /**
     * @param endValue      结束的角度
     * @param startValue    开始的角度
     * @param runningTime   动画时间
     * @param mViewRotation 执行动画的view
     * @return 属性动画
     */
    public static ObjectAnimator getRotateTransactionAni(float startValue, float endValue, int runningTime, View mViewRotation) {
        // Animates the view's rotation property from startValue to endValue and restarts from
        // startValue on every repeat until cancelled or ended. initView passes 0 to 359 over 1200
        // ms, which is about one turn every 1.2 seconds.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mViewRotation,
                "rotation", startValue, endValue);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setDuration(runningTime);
        return rotation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_search_nvr);
        ButterKnife.bind(this);

        // ButterKnife.bind must come before initView, which reads the bound image views.
        // addListener runs before the receiver is registered, so the TUTK callback is in place
        // before a CONNECTED event can start a search.
        initData();
        initView();
        addListener();
        initNetworkReceiver();
    }

    private void initData() {

        // 获取当前已绑定设备
        DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(),"", new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer resultCode, List<DeviceInfo> deviceInfos, int i, String s1) {
                Log.d(TAG, "onResultBack: " + (deviceInfos != null));
                if (deviceInfos != null) {
                    // Builds a fresh copy, e.g. old {A} plus response [B, C] gives {A, B, C}, and
                    // only then publishes it through the volatile field.
                    Set<String> set = deviceListSet == null ? new HashSet<>() : new HashSet<>(deviceListSet);
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        set.add(deviceInfo.getEseeid());
                    }
                    deviceListSet = set;
                }
            }
        });
    }

    private void initNetworkReceiver() {
        if (mWifiReceiver == null || mFilter == null) {
            mFilter = new IntentFilter();
            mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mWifiReceiver = new V3SearchNVRActivity.WifiReceiver();
        }
        registerReceiver(mWifiReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means no Wi-Fi event can start a new search. TUTK is then stopped
        // and the callback detached so later hits no longer reach this activity's views, and the
        // search manager is released last.
        unregisterReceiver(mWifiReceiver);
        stopSearchTutkDevice();
        JAConnector.setOnTutkSearchCallback(null);
        SearchDeviceManager.getInstance().release();
    }

    /**
     * Acts only on Wi-Fi NETWORK_STATE_CHANGED broadcasts, and within those only on the CONNECTED
     * and DISCONNECTED states; all other detailed states fall through to the default case.
     */
    private class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Log.d(TAG, "receive ");
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo aInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState state = aInfo.getDetailedState();
                switch (state) {
                    case CONNECTED:
                        Log.d(TAG, "WifiReceiver # connected");
                        // The same state can be broadcast repeatedly, so only a change from the
                        // last recorded state acts. For example, the sequence CONNECTED,
                        // CONNECTED, DISCONNECTED starts one search and stops it once.
                        if (mLastNetworkState != NetworkInfo.DetailedState.CONNECTED) {
                            mLastNetworkState = NetworkInfo.DetailedState.CONNECTED;
                            Log.d(TAG, "WifiReceiver # CONNECTED");
                            // The state is recorded before this check, so a reconnect while
                            // another screen is open is not replayed later; onResume restarts the
                            // search instead.
                            if (hasGotoOtherActivity) {
                                return;
                            }
                            startSearch();
                        }
                        break;
                    case DISCONNECTED:
                        Log.d(TAG, "WifiReceiver # disconnected");
                        if (mLastNetworkState != NetworkInfo.DetailedState.DISCONNECTED) {
                            mLastNetworkState = NetworkInfo.DetailedState.DISCONNECTED;
                            if (hasGotoOtherActivity) {
                                return;
                            }
                            stopSearch();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // The first search runs only when no completed result is held. Its completion callback is
        // what starts TUTK.
        if (!hasSearchEseeUid) {
            searchEseeDevice();
        }
    }

    /**
     * 停止搜索
     */
    private void stopSearch() {
        // Does nothing unless the first search has completed. The adapter and UID list are cleared
        // on the UI thread, while the searches are stopped and the flag reset on the calling
        // thread.
        if (hasSearchEseeUid) {
            if (adapter != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.clear();
                        if (mEseeUidList != null) {
                            mEseeUidList.clear();
                        }
                    }
                });
            }
            Log.d(TAG, "WifiReceiver # DISCONNECTED");
            SearchDeviceManager.getInstance().stopSearch();
            stopSearchTutkDevice();
            hasSearchEseeUid = false;
            if (deviceUidSet != null) {
                deviceUidSet.clear();
            }
        }
    }

    /**
     * 取消搜索tutk设备
     */
    private void stopSearchTutkDevice() {
        // The guard keeps JAConnector.stopSearchTutkDevice from being called when no TUTK search
        // is flagged as running, e.g. when both onStop and onDestroy call this.
        if (!isSearchTutkDevice) {
            return;
        }
        isSearchTutkDevice = false;
        JAConnector.stopSearchTutkDevice();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        JAConnector.setOnTutkSearchCallback(new OnTutkSearchCallback() {
            @Override
            public void tutkSearchCallback(byte[] bDeviceName, byte[] bIp, int port, byte[] bUid) {
                // Bytes are turned into strings with the platform default charset. The
                // bound-device check runs here on the callback's thread, and the remaining checks
                // run after posting to the UI thread.
                String deviceName = new String(bDeviceName);
                String uid = new String(bUid);
                String ip = new String(bIp);
                Log.d(TAG, "deviceName-->" + deviceName + ", uid-->" + uid + ", ip-->" + ip);
                if (deviceListSet != null && deviceListSet.contains(uid)) {
                    // 该设备已经在设备列表中
                    Log.d(TAG, "device exist in dev list");
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceUidSet == null) {
                            deviceUidSet = new HashSet<>();
                        }
                        // Hits are skipped when already listed in this search or already found by
                        // the SearchDeviceManager search, so each UID appears at most once.
                        if (deviceUidSet.contains(uid)) {
                            // 该设备已经在列表中
                            Log.d(TAG, "device exist in temp list");
                            return;
                        }
                        if (mEseeUidList != null) {
                            if (mEseeUidList.contains(uid)) {
                                Log.d(TAG, "device exist in esee");
                                return;
                            }
                        }

                        // The first accepted hit swaps the loading panel and its spinner for the
                        // device list and its spinner. Later hits find the list visible and skip
                        // this.
                        if (mChooseDeviceLl.getVisibility() == View.GONE) {
                            Log.d(TAG, "choose show");
                            addLoadingAnimator.cancel();
                            mAddLoadingTipsLl.setVisibility(View.GONE);
                            mChooseDeviceLl.setVisibility(View.VISIBLE);
                            chooseDeviceLoadingAnimator.start();
                        }
                        deviceUidSet.add(uid);
                        // 刷新列表
                        if (adapter == null) {
                            adapter = new NVRDeviceRecyclerAdapter();
                            adapter.setItemClickListener(new NVRDeviceRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String deviceInfo) {
                                    // Opens the add screen with the chosen UID under
                                    // BUNDLE_KEY_DEVICE_INFO and the first search's UIDs. It then
                                    // sets hasGotoOtherActivity, so onStop tears the search down
                                    // and onResume starts it again.
                                    Intent intent = new Intent(V3SearchNVRActivity.this, V3AddNVRActivity.class);
                                    intent.putExtra("from", 1);
                                    intent.putExtra(BUNDLE_KEY_DEVICE_INFO, deviceInfo);
                                    if (mEseeUidList != null) {
                                        intent.putStringArrayListExtra("eseeUidList", (ArrayList<String>) mEseeUidList);
                                    }
                                    startActivity(intent);
                                    hasGotoOtherActivity = true;
                                }
                            });
                            mDeviceListRv.setLayoutManager(new LinearLayoutManager(V3SearchNVRActivity.this));
                            mDeviceListRv.setAdapter(adapter);
                        }
                        adapter.addItem(uid);
                    }
                });
            }
        });
    }

    /**
     * 搜索esee设备
     */
    private void searchEseeDevice() {
        SearchDeviceManager.getInstance().searchDevice(this, new OnTaskCompletedListener() {

            @Override
            public void onSearchCompleted(List<String> eseeUidList) {
                // Results that arrive after finish or while another screen is open are dropped.
                // hasSearchEseeUid stays false, so the next startSearch runs this search again.
                if (isFinishing()) {
                    return;
                }
                if (hasGotoOtherActivity) {
                    return;
                }
                hasSearchEseeUid = true;
                Log.d(TAG, "searchEseeDevice");
                // A null list is only logged. It is stored as is and the TUTK search still starts;
                // the null checks on mEseeUidList elsewhere handle it.
                if (eseeUidList == null) {
                    Log.d(TAG, "uidList is null");
                }
                mEseeUidList = eseeUidList;
                searchTutkDevice();
            }
        });
    }

    /**
     * 搜索TUTK设备
     */
    private void searchTutkDevice() {
        // Prevents a second TUTK search while one is flagged as running, e.g. when onResume tries
        // to resume after the completion callback has already started it.
        if (isSearchTutkDevice) {
            return;
        }
        isSearchTutkDevice = true;
        JAConnector.searchTutkDevice(5000, 5000);
    }

    private void initView() {
        // Both spinners are built here, but each is started in onResume only while its image view
        // is visible.
        addLoadingAnimator = getRotateTransactionAni(0, 359, 1200, mAddLoadingIv);
        chooseDeviceLoadingAnimator = getRotateTransactionAni(0, 359, 1200, mChooseDeviceLoadingIv);
        mTitleNameTv.setText("Add DVR/NVR");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAddLoadingIv.getVisibility() == View.VISIBLE) {
            addLoadingAnimator.start();
        }
        if (mChooseDeviceLoadingIv.getVisibility() == View.VISIBLE) {
            chooseDeviceLoadingAnimator.start();
        }
        // On return from a child screen, onStop has already run stopSearch, so hasSearchEseeUid is
        // false and startSearch repeats both searches. Otherwise only the TUTK search that onStop
        // paused is resumed, and only if the first search had finished.
        if (hasGotoOtherActivity) {
            hasGotoOtherActivity = false;
            // 从子页面返回后重新搜索
            startSearch();
        } else {
            if (hasSearchEseeUid) {
                // 恢复TUTK设备搜索
                searchTutkDevice();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAddLoadingIv.getVisibility() == View.VISIBLE) {
            // end() jumps the spinner to its end value and stops it; onResume starts it again.
            addLoadingAnimator.end();
        }
        if (mChooseDeviceLoadingIv.getVisibility() == View.VISIBLE) {
            chooseDeviceLoadingAnimator.end();
        }
        // Leaving for a child screen clears the list and resets both searches. Leaving for any
        // other reason only pauses TUTK and keeps the listed devices.
        if (hasGotoOtherActivity) {
            stopSearch();
        } else {
            stopSearchTutkDevice();
        }
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.v3_add_manually_btn)
    void onClickAddManually() {
        // Opens the add screen without extras and without setting hasGotoOtherActivity. On return,
        // only the TUTK search resumes and the current list is kept.
        startActivity(new Intent(this, V3AddNVRActivity.class));
    }

    /**
     * 打开二维码扫描界面
     */
    private void startQRCodeActivity() {
        // Passes the same extras as an item click, then sets hasGotoOtherActivity so the search
        // restarts from scratch on return.
        Intent intent = new Intent(this, BarCodeActivity.class);
        intent.putExtra("from", 1);
        if (mEseeUidList != null) {
            intent.putStringArrayListExtra("eseeUidList", (ArrayList<String>) mEseeUidList);
        }
        startActivity(intent);
        hasGotoOtherActivity = true;
    }

    /**
     * Android6.0获取动态权限，申请结果回调
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 103, an empty result array counts as a denial and shows an alert, while
        // a grant opens the scanner. Other request codes are ignored here.
        switch (requestCode) {
            case 103:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showSystemAlertDialog("Failed to obtain Camera permission");
                } else {
                    startQRCodeActivity();
                }
                break;
            default:
                break;
        }
    }

}
