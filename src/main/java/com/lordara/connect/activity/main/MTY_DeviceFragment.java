/*
 * Shows the signed-in user's devices as a list and keeps a live connection to each one through the
 * GLVideoConnect singleton. Control runs getData → handleDeviceData → virtualConnect and
 * setDeviceListIMG, and OnStatus callbacks then rewrite each row's state text and keep
 * mDataOnLine, the devices that reached the success state. Rows and connections are matched
 * through the connect tag, which is reset to the tutkid before every connect and disconnect pass.
 * The more-menu holds the clicked row in mTempItemDeviceInfo; a settings request sets a one-shot
 * flag, and the next OnVconData call consumes it to open the settings screen.
 */
package com.lordara.connect.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.dialog.JAAlertBaseDialog;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.MTY_AddDeviceTypeActivity;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.MTY_SelectDeviceTypeSingleton;
import com.lordara.connect.activity.play.DeviceSettingsActivity;
import com.lordara.connect.activity.play.PlayBackActivity;
import com.lordara.connect.activity.share.ShareDeviceQRCodeActivity;
import com.lordara.connect.adapter.recyclerview.MTY_MainDeviceRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.decorations.MTY_MainDeviceDecorater;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.dialog.dialogfragment.MTY_DeviceMoreDialogFragment;
import com.lordara.connect.helper.evenbus.DeviceDisConnectEventBus;
import com.lordara.connect.helper.evenbus.QRScanResultEventBus;
import com.lordara.connect.helper.evenbus.UpdateDeviceListImgEventBus;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.DateUtil;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.widget.JASwipeRefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the list's refresh and click target and as GLVideoConnect's status and data listener, so
 * connection events land here directly.
 */
public class MTY_DeviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MTY_MainDeviceRecyclerAdapter.OnItemClickListener,
        MTY_MainDeviceRecyclerAdapter.OnItemMoreClickListener, OnStatusListener, OnVconDataListener {

    private final static String TAG = "MTY_DeviceFragment";

    /**
     * 显示刷新控件
     */
    private static final int WHAT_SHOW_REFRESH_VIEW = 0;
    /**
     * 隐藏刷新控件
     */
    private static final int WHAT_HIDE_REFRESH_VIEW = 1;
    /**
     * 显示Toast
     */
    private static final int WHAT_SHOW_TOAST = 2;

    /**
     * Static, so it is shared by every instance. onResume reloads only while it is true and then
     * resets it to true, so clearing it before opening playback skips exactly one reload on
     * return.
     */
    public static boolean isHasGetData = true;

    @BindView(R.id.mty_ja_swipeRefreshLayout)
    JASwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mty_ja_recycler_view)
    JARecyclerView mRecyclerView;

    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 暂存参数信息
     */
    private static String mTempContent;
    /**
     * 缓存数据
     */
    private CacheUser mCacheUser;

    /**
     * 列表适配器
     */
    private MTY_MainDeviceRecyclerAdapter mAdapter;
    /**
     * 列表数据
     */
    private List<MyDeviceInfo> mData = new ArrayList<>();

    /**
     * Holds rows that reached the success state. Worker threads started here iterate it while
     * callbacks add and remove entries; copy-on-write iteration reads a snapshot, so removing
     * inside a for-each does not throw ConcurrentModificationException.
     */
    private List<MyDeviceInfo> mDataOnLine = new CopyOnWriteArrayList<>();

    /**
     * Row whose more-menu was opened last; deviceSetting checks it and handleOnClickSetting passes
     * it to the settings screen.
     */
    private MyDeviceInfo mTempItemDeviceInfo;

    /**
     * Uses the looper of the thread that builds the fragment, so callbacks from network or worker
     * threads send messages or post here to touch views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_REFRESH_VIEW:
                    mSwipeRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_HIDE_REFRESH_VIEW:
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_SHOW_TOAST:
                    JAToast.show(mContext, mTempContent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity; OnStatus later casts it to Activity to check isFinishing.
        mContext = getActivity();
        mCacheUser = CacheUser.getInstance(mContext);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.mty_fragment_main_device, null);
        ButterKnife.bind(this, rootView);
        // Resets the shared device-type selection to "01" each time the view is built.
        MTY_SelectDeviceTypeSingleton.getInstance().setDeviceType("01");
        logic();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GLVideoConnect keeps one data-listener field, so it is set again on every resume to make
        // this fragment the receiver after any other assignment.
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        if(isHasGetData){
            Log.d("MTY_DeviceFragment", "onResume: ----------------->");
            getData();
        }
        isHasGetData = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"activity_live:-->onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG,"activity_live:-->onStop");
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true disconnects every real device row whatever its state; the listeners are
        // cleared only if they still point at this fragment.
        disConnectPlayer(true);
        if (GLVideoConnect.getInstance().mOnStatusListener == this) {
            GLVideoConnect.getInstance().mOnStatusListener = null;
        }
        if (GLVideoConnect.getInstance().mOnVconDataListener == this) {
            GLVideoConnect.getInstance().mOnVconDataListener = null;
        }
        DeviceDisConnectEventBus.getInstance().setOnDeviceDisConnectListener(null);
        UpdateDeviceListImgEventBus.getInstance().setUpdateDeviceListImgListener(null);
        QRScanResultEventBus.getInstance().setOnScanResultListener(null);
    }

    private void logic() {
        initView();
    }

    private void initView() {
        // Registers the status listener once here; onResume re-registers only the data listener.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new MTY_MainDeviceRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemMoreClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        MTY_MainDeviceDecorater decorater
                = new MTY_MainDeviceDecorater(mContext, getResources().getDimensionPixelOffset(R.dimen.mty_main_device_divider));

        mRecyclerView.addItemDecoration(decorater);


        GLVideoConnect.getInstance().mOnStatusListener = this;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        DeviceDisConnectEventBus.getInstance().setOnDeviceDisConnectListener(new DeviceDisConnectEventBus.OnDeviceDisConnectListener() {
            @Override
            public void onDeviceDisConnect(MyDeviceInfo deviceInfo, int resultType) {
                // Online entries are matched by tutkid here but by nickname in getData and
                // virtualConnect. Only the first match is removed.
                for (MyDeviceInfo deviceInfo1 : mDataOnLine) {
                    if(deviceInfo1.getTutkid().equals(deviceInfo.getTutkid())){
                        mDataOnLine.remove(deviceInfo1);
                        break;
                    }
                }
            }
        });
        // Skips empty paths, then updates the first row that has a connect tag and a matching
        // tutkidName. If that file no longer exists, it returns without touching the row.
        UpdateDeviceListImgEventBus.getInstance().setUpdateDeviceListImgListener(new UpdateDeviceListImgEventBus.UpdateDeviceListImgListener() {
            @Override
            public void onUpdateDeviceListImg(String tutkidName, String imgPath) {
                if (TextUtils.isEmpty(imgPath)) return;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MyDeviceInfo deviceInfo = mAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(deviceInfo.getConnectTag()) && deviceInfo.getTutkidName().equals(tutkidName)) {
                        if (new File(imgPath).exists()) {
                            deviceInfo.setDeviceIMG(imgPath);
                        } else return;
                        updateDeviceListForPosition(i);
                        break;
                    }
                }
            }
        });
        // Any scan result reloads the list so a newly added device appears.
        QRScanResultEventBus.getInstance().setOnScanResultListener(new QRScanResultEventBus.OnScanResultListener() {
            @Override
            public void onScanResult(String result) {
                getData();
            }
        });
    }

    /**
     * 主动发送设置时区指令 --SendData
     */
    private void setDeviceTimeZone(MyDeviceInfo deviceInfo) {
        // The raw offset in milliseconds is divided by 36000, giving hours times 100: UTC+8 is
        // 28,800,000 / 36000 = 800, and UTC+5:30 is 19,800,000 / 36000 = 550.
        Log.d(TAG, "setDeviceTimeZone: ------------------->" + DateUtil.getInstance().getTimeZone().getRawOffset() / 36000);
        Log.d(TAG, "setDeviceTimeZone: ----->" + deviceInfo.getTutkid() + "---" + mCacheUser.getTempDevice());
        // Runs only when the cached temp-device string contains this tutkid, and clearing it after
        // SendData limits the time zone command to one send.
        if (TextUtils.isEmpty(mCacheUser.getTempDevice())) return;
        if (mCacheUser.getTempDevice().contains(deviceInfo.getTutkid())) {
            Log.d(TAG, "setDeviceTimeZone: ----->设置时区");
            mCacheUser.getDeviceTimeZoneInfo();
            String deviceTimeZone = DeviceProtocolUtil.getDeviceTimeZone(1000086L, DateUtil.getInstance().getTimeZone().getRawOffset() / 36000, "admin", deviceInfo.getConnectPWD(), "");
            GLVideoConnect.getInstance().SendData(deviceInfo.getConnectTag(), deviceTimeZone.getBytes(), deviceTimeZone.getBytes().length, 0);
            mCacheUser.setTempDevice("");
        }

    }

    /**
     * Shows the spinner, fetches the list and rebuilds mData. A failure keeps the old rows, except
     * that an empty list still gets the add-device row.
     */
    private void getData() {
        // 显示刷新控件
        mHandler.sendEmptyMessage(WHAT_SHOW_REFRESH_VIEW);
        MTYDeviceController.getUserDeviceList(mCacheUser.getAccesstoken(), "",
                new ResultListener<Integer, List<MyDeviceInfo>>() {
            @Override
            public void onResultBack(Integer resultCode, List<MyDeviceInfo> devices) {
                mHandler.sendEmptyMessage(WHAT_HIDE_REFRESH_VIEW);
                // On result code 1 each row starts as type 0 in the connecting state. If
                // mDataOnLine has an entry with the same nickname, that entry's state is copied,
                // so rows that are already online keep showing success.
                if (resultCode == 1) {
                    mData.clear();
                    if (devices != null && devices.size() > 0) {
                        Log.d(TAG, "onResultBack: ---->" + devices.size());
                        for (MyDeviceInfo deviceInfo : devices) {
                            deviceInfo.setType(0);
                            deviceInfo.setConnectState(getResources().getString(R.string.mty_connecting));
                            for (MyDeviceInfo deviceInfo2 : mDataOnLine) {
                                if(deviceInfo.getNickname().equals(deviceInfo2.getNickname())){
                                    deviceInfo.setConnectState(deviceInfo2.getConnectState());
                                    break;
                                }
                            }
                        }
                        mData.addAll(devices);
                    }
                    // Runs even when the server returns no devices, so the list then holds only
                    // the add-device row.
                    handleDeviceData();
                } else {
                    if (mData.size() < 1) {
                        handleDeviceData();
                    }
                    if (!isHidden()) {
                        JAToast.show(mContext, getResources().getString(R.string.mty_Failed_to_get_device_list));
                    }
                }
            }
        });
    }


    /**
     * 处理设备
     **/
    private void handleDeviceData() {
        // Appends a type-1 row, which onItemOnClick treats as add device. Because getData clears
        // mData first, only one such row exists; it has no tutkid, so every connect and image pass
        // skips it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MyDeviceInfo lastItemInfo = new MyDeviceInfo();
                lastItemInfo.setType(1);
                mData.add(lastItemInfo);
                mAdapter.setData(mData);
                virtualConnect();
                setDeviceListIMG();
            }
        });
    }

    /**
     * Posted so the row refresh runs on the handler's thread, since the image listener may be
     * called from elsewhere.
     */
    private void updateDeviceListForPosition(int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Started after state 8 for a single device. disConnectPlayer(false) first resets every row's
     * tag to its tutkid, so the search below matches on the tutkid given as connectTag.
     */
    private void singleConnect(String connectTag) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                disConnectPlayer(false);
                for (MyDeviceInfo deviceInfo : mAdapter.getData()) {
                    if (TextUtils.isEmpty(deviceInfo.getTutkid())) continue;
                    if (TextUtils.equals(connectTag, deviceInfo.getConnectTag())) {
                        String verify = null;
                        try {
                            verify = AESOperatorUtil.decrypt(deviceInfo.getVerify());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The password is the first 10 characters of tutkid plus the decrypted
                        // verify plus a fixed suffix, encoded by EncryptionUtil; a failed decrypt
                        // leaves verify null, which concatenation writes as the text null.
                        String pwd = EncryptionUtil.encode((deviceInfo.getTutkid().substring(0, 10) + verify + "<DEVICE_PWD_SALT>").getBytes());
                        Log.d(TAG, "OnStatus1: ------connect->"+"---TAG:"+deviceInfo.getConnectTag()+"--"+deviceInfo.getTutkid());
                        deviceInfo.setConnectPWD(pwd);
                        String connectId = GLVideoConnect.getInstance().GetConnect(deviceInfo.getConnectTag());
                        // When GetConnect answers "-1", the row's own connect tag is used as the
                        // connection id.
                        if (connectId.equals("-1")) {
                            connectId = deviceInfo.getConnectTag();
                        }
                        GLVideoConnect.getInstance().Connect(connectId, deviceInfo.getTutkid(), "admin:" + pwd, 0);
                        break;
                    }
                }
            }
        }).start();
    }

    private void virtualConnect() {
        // A size of 1 means only the add-device row exists, so there is nothing to connect.
        if (mAdapter.getData().size() == 1) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                disConnectPlayer(false);
                for (MyDeviceInfo deviceInfo : mAdapter.getData()) {
                    if (TextUtils.isEmpty(deviceInfo.getTutkid())) continue;
                    String verify = null;
                    try {
                        verify = AESOperatorUtil.decrypt(deviceInfo.getVerify());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The tag is set to the tutkid so the connectTag that OnStatus receives can be
                    // matched back to this row; substring(0, 10) requires a tutkid of at least 10
                    // characters.
                    deviceInfo.setConnectTag(deviceInfo.getTutkid());
                    // Same derivation as in singleConnect; the result is stored on the row so
                    // deviceSetting and onItemOnClick can reuse it.
                    String pwd = EncryptionUtil.encode((deviceInfo.getTutkid().substring(0, 10) + verify + "<DEVICE_PWD_SALT>").getBytes());
                    Log.d(TAG, "OnStatus1: ------connect->"+deviceInfo.getTutkid().substring(0, 10));
                    deviceInfo.setConnectPWD(pwd);
                    String connectTag = GLVideoConnect.getInstance().GetConnect(deviceInfo.getConnectTag());
                    if (connectTag.equals("-1")) {
                        connectTag = deviceInfo.getConnectTag();
                    }
                    boolean isContain = false;
                    // Online rows are matched by nickname here, the same key getData uses to carry
                    // states over.
                    for (MyDeviceInfo deviceInfo1 : mDataOnLine) {
                        if(deviceInfo1.getNickname().equals(deviceInfo.getNickname())){
                            isContain = true;
                            break;
                        }
                    }
                    // 已在线的设备不再重复连接
                    if(!isContain){
                        Log.d(TAG, "GLVideoConnect: --------------------->" + deviceInfo.getTutkid());
                        GLVideoConnect.getInstance().Connect(connectTag, deviceInfo.getTutkid(), "admin:" + pwd, 0);
                    }
                }
            }
        }).start();
    }

    /**
     * With true every device is disconnected; with false only rows whose state text is non-empty
     * and not success are. Both paths first reset the tag to the tutkid and skip the add-device
     * row, which has no tutkid.
     */
    private void disConnectPlayer(boolean isDisConnect) {
        for (MyDeviceInfo deviceInfo : mAdapter.getData()) {
            if (TextUtils.isEmpty(deviceInfo.getTutkid())) continue;
            deviceInfo.setConnectTag(deviceInfo.getTutkid());
            if(isDisConnect){
                GLVideoConnect.getInstance().DisConnect(deviceInfo.getConnectTag(), 0);
            }else if(!TextUtils.isEmpty(deviceInfo.getConnectState()) && !getResources().getString(R.string.mty_connect_success).equals(deviceInfo.getConnectState())){
                Log.d(TAG, "disConnectPlayer: ----->"+deviceInfo.getNickname()+"----"+deviceInfo.getConnectStateInt());
                GLVideoConnect.getInstance().DisConnect(deviceInfo.getConnectTag(), 0);
            }
        }
    }

    /**
     * Runs on a worker thread. Each non-empty file in the image folder loses its last four
     * characters (the extension), and the first row whose tutkidName ends that name gets the path:
     * "cam_ABC123.jpg" becomes "cam_ABC123" and matches "ABC123".
     */
    private void setDeviceListIMG() {
        if (mAdapter.getData().size() <= 1) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File deviceListIMGFile = new File(FileUtil.getDeviceListImgDir(mContext));
                File[] files = deviceListIMGFile.listFiles();
                if (files == null) return;
                for (File file : files) {
                    Log.d(TAG, "setDeviceListIMG: ---->" + file.getName() + "---" + file.getAbsolutePath());
                    if (file.length() <= 0) continue;
                    for (MyDeviceInfo deviceInfo : mAdapter.getData()) {
                        if (TextUtils.isEmpty(deviceInfo.getTutkid()) || (file.length() <= 0)) continue;
                        String imgName = file.getName().substring(0, file.getName().length() - 4);
                        Log.d(TAG, "setDeviceListIMG: ------->" + deviceInfo.getNickname() + "---" + imgName);
                        if (file.getName().substring(0, file.getName().length() - 4).endsWith(deviceInfo.getTutkidName())) {
                            Log.d(TAG, "setDeviceListIMG:-----> success!---" + file.getAbsolutePath());
                            deviceInfo.setDeviceIMG(file.getAbsolutePath());
                            break;
                        }
                    }
                }
                // Waits two seconds and refreshes only when the RecyclerView is not mid-layout,
                // because notifying during a layout pass throws.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRecyclerView.isComputingLayout()) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, 2000);
            }
        }).start();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown here and again by getData's message; the request callback hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onItemOnClick(View view, MyDeviceInfo deviceInfo) {
        // A type-1 row opens add-device; a device row opens playback only when its state text
        // equals the success string.
        if (deviceInfo.getType() == 1) {
            startActivity(new Intent(mContext, MTY_AddDeviceTypeActivity.class));
        } else {
            if (!deviceInfo.getConnectState().equals(getResources().getString(R.string.mty_connect_success))) return;
            try {
                showLoadingDialog();
                // Set before leaving so that resuming after playback does not reload the list and
                // restart connections.
                isHasGetData = false;
                Intent intent = new Intent(mContext, PlayBackActivity.class);
                String verify = AESOperatorUtil.decrypt(deviceInfo.getVerify());
                // Refreshes the stored password with the same tutkid, verify and suffix rule used
                // when connecting.
                deviceInfo.setConnectPWD(EncryptionUtil.encode((deviceInfo.getTutkid().substring(0, 10) + verify + "<DEVICE_PWD_SALT>").getBytes()));
                startActivity(intent);
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private MTY_DeviceMoreDialogFragment mMoreDialog;

    @Override
    public void onItemMoreClick(View view, MyDeviceInfo deviceInfo) {
        // Remembers the row so the menu's settings action can check its live state. The dialog
        // info copies the tutkid into both the UID and tutkid fields.
        mTempItemDeviceInfo = deviceInfo;
        MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo info = new MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo();
        info.setDeviceUID(deviceInfo.getTutkid());
        info.setNickname(deviceInfo.getNickname());
        info.setTutkid(deviceInfo.getTutkid());
        info.setDevicetype(deviceInfo.getDevicetype());
        info.setVerify(deviceInfo.getVerify());
        info.setTutkidName(deviceInfo.getTutkidName());
        mMoreDialog = MTY_DeviceMoreDialogFragment.getInstance(info);
        mMoreDialog.setOnClickListener(new ItemMoreDialogFragment());
        mMoreDialog.show(getChildFragmentManager(), "mMoreDialog");
        mItemMoreDevice = deviceInfo;
    }

    private MyDeviceInfo mItemMoreDevice;
    /**
     * One-shot flag: deviceSetting sets it, and the next OnVconData clears it and opens settings.
     */
    private boolean mIsOnClickSettingstate;

    private JAAlertBaseDialog mDeleteAlertDialog;
    private SharedPreferences mDeviceTimeZoneCache;
    /**
     * 测试错误码
     **/
    private StringBuffer mSBTempConnect = new StringBuffer();

    /**
     * States 0 and 6 map to connecting and success. States 2, 8, 9 and 12 map to fail and drop the
     * device from mDataOnLine, and state 8 also starts singleConnect. Every other state leaves the
     * text empty and returns before any row is touched.
     */
    @Override
    public void OnStatus(long id, int state, int extra1, int extra2, String connectTag) {//connectTag：连接ID
        Log.d(TAG, "OnStatus: ------connect->" +state+"  msg:"+connectTag);
        // Ignores callbacks once the host activity is finishing, so no resources are read or rows
        // changed during teardown.
        if (((Activity) mContext).isFinishing()) return;
        String statusContent = "";
        switch (state) {
            case 0:
                statusContent = getResources().getString(R.string.mty_connecting);
                break;
            case 1:
                statusContent = "";
                break;
            case 2:
                statusContent = getResources().getString(R.string.mty_connect_fail);
                handleOnStateDisConnected(connectTag);
                break;
            case 3:
                statusContent = "";
                break;
            case 4:
                break;
            case 5:
                statusContent = "";
                break;
            case 6:
                statusContent = getResources().getString(R.string.mty_connect_success);
                break;
            case 7:
                statusContent = "";
                break;
            case 8:
                statusContent = getResources().getString(R.string.mty_connect_fail);
                handleOnStateDisConnected(connectTag);
                singleConnect(connectTag);
                break;
            case 9:
                statusContent = getResources().getString(R.string.mty_connect_fail);
                handleOnStateDisConnected(connectTag);
                break;
            case 10:
                break;
            case 11:
                statusContent = "";
                break;
            case 12:
                statusContent = getResources().getString(R.string.mty_connect_fail);
                handleOnStateDisConnected(connectTag);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(statusContent)) return;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MyDeviceInfo deviceInfo = mAdapter.getData().get(i);
            // Example: state 6 with tag "ABC1234567XY" marks the row tagged "ABC1234567XY" as
            // success, sends the time zone command if it is pending, sets the state number to 101
            // and adds the row to mDataOnLine once.
            if (!TextUtils.isEmpty(deviceInfo.getTutkid()) && !TextUtils.isEmpty(deviceInfo.getConnectTag())) {
                if (deviceInfo.getConnectTag().equals(connectTag)) {
                    deviceInfo.setConnectState(statusContent);
                    if(statusContent.equals(getResources().getString(R.string.mty_connect_success))){
                        setDeviceTimeZone(deviceInfo);
                        deviceInfo.setConnectStateInt(101);
                        if(!mDataOnLine.contains(deviceInfo)){
                            mDataOnLine.add(deviceInfo);
                        }
                    }
                }
            }
        }
        // Rebuilds every row on the handler thread, because this callback may arrive off the main
        // thread.
        updateDeviceItem(0);
    }

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    public List<MyDeviceInfo> getDataOnLine(){
        return mDataOnLine;
    }

    /**
     * Drops the online entry for the row whose tag matches, so the next virtualConnect pass
     * reconnects it.
     */
    private void handleOnStateDisConnected(String msg){
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MyDeviceInfo deviceInfo = mAdapter.getData().get(i);
            if (!TextUtils.isEmpty(deviceInfo.getTutkid()) && !TextUtils.isEmpty(deviceInfo.getConnectTag())) {
                if (deviceInfo.getConnectTag().equals(msg) && mDataOnLine.contains(deviceInfo)) {
                    mDataOnLine.remove(deviceInfo);
                }
            }
        }
    }

    /**
     * Posts a full-list refresh to the handler's thread.
     */
    private void updateDeviceItem(final int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void OnVconData(int type, byte[] deviceInfo, String msg) {
        try {
            String content = new String(deviceInfo, "utf-8");
            Log.d(TAG, "OnVconData: -------->");
            // Only the first data callback after a settings request is acted on; the flag is
            // cleared first, so later data is ignored until deviceSetting runs again.
            if (mIsOnClickSettingstate) {
                mIsOnClickSettingstate = false;
                handleOnClickSetting(content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted so the dialog and activity start run on the handler thread; the raw reply and the
     * remembered row travel as extras.
     */
    private void handleOnClickSetting(final String content) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                Intent intent = new Intent(mContext, DeviceSettingsActivity.class);
                intent.putExtra("DEVICE_VCON_INFO", content);
                intent.putExtra("DEVICE_INFO", mTempItemDeviceInfo);
                startActivity(intent);
            }
        });
    }

    private class ItemMoreDialogFragment implements MTY_DeviceMoreDialogFragment.OnClickListener {

        private MTY_AlertDialog mDialog;

        /**
         * Dispatches on the id of the tapped dialog view. For delete, the alert's negative button
         * is wired as the confirm action.
         */
        @Override
        public void onClick(View view, final MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo info) {
            switch (view.getId()) {
                case R.id.mty_device_more_setting_ll:
                    deviceSetting(info);
                    break;
                case R.id.mty_device_more_share_ll:
                    deviceShare(info);
                    break;
                case R.id.mty_device_more_delete_ll:
                    Log.d(TAG, "onItemMoreClick: ---->" + info.getDeviceUID());
                    mDialog = showDialogNoTitle(mContext, "Are you sure delete this device?");
                    mDialog.getNegativeBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            deviceDelete(info);
                            Log.d(TAG, "onItemMoreClick: ---->删除....=。=！！");
                        }
                    });
                    break;
            }
        }

        /**
         * Builds the share code. Expiry is now plus 86,400,000 ms (24 hours); for example, now =
         * 1,000,000 ms gives 1000 s created and 87,400 s expiry in the plain text, which is
         * encrypted and prefixed with tutkid, "0", the device type and a colon.
         */
        private void deviceShare(MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo info) {
            try {
                long crtime = System.currentTimeMillis();
                long shtime = crtime + 24 * 60 * 60 * 1000;
                Intent intent = new Intent(mContext, ShareDeviceQRCodeActivity.class);
                String content = shtime / 1000 + ":" + AESOperatorUtil.decrypt(info.getVerify()) + ":" + crtime / 1000 + ":" + info.getNickname();
                String enContent = info.getTutkid() + "0" + info.getDevicetype() + ":" + AESOperatorUtil.encrypt(content);
                intent.putExtra("QR_CODE", enContent);
                // Unlike the seconds inside the code, this extra carries the expiry in
                // milliseconds.
                intent.putExtra("INTENT_SHARE_TIME", shtime);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Requires the remembered row to be in the success state, otherwise it shows an offline
         * toast. It then sets the flag and sends a device-info request over that row's connection
         * using the stored password, and the reply arrives in OnVconData.
         */
        private void deviceSetting(MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo info) {
            if (mTempItemDeviceInfo == null) return;
            if (!getResources().getString(R.string.mty_connect_success).equals(mTempItemDeviceInfo.getConnectState())){
                JAToast.show(mContext, "The device is offline ");
                return;
            }
            showLoadingDialog();
            mIsOnClickSettingstate = true;
            String vconMsg = DeviceProtocolUtil.getDeviceInfo("", "admin", mTempItemDeviceInfo.getConnectPWD());
            Log.d(TAG, "onStatus: ------->");
            GLVideoConnect.getInstance().SendData(mTempItemDeviceInfo.getConnectTag(), vconMsg.getBytes(), vconMsg.getBytes().length, 0);
        }

        /**
         * Dismisses the loading dialog through the handler whatever the result. On result code 1
         * it reloads the list and calls unRegisterDeviceToServer with the device's tutkidName and
         * this phone's device id.
         */
        private void deviceDelete(final MTY_DeviceMoreDialogFragment.MyDeviceDialogInfo info) {
            showLoadingDialog();
            MTYDeviceController.deleteDeviceForOKHttp(mCacheUser.getAccesstoken(),
                    info.getTutkidName(), new ResultListener<Integer, String>() {
                                @Override
                                public void onResultBack(Integer resultCode, String result) {
                                    Log.d(TAG, "onResultBack: ---->" + result);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                        }
                                    });
                                    if (resultCode == 1) {
                                        getData();
                                        GCMController.unRegisterDeviceToServer(info.getTutkidName(), mCacheUser.getDeviceId(), null);
                                    }
                                }
                            });
        }
    }

    /**
     * Appends one line per call to mSBTempConnect, holding the message, the state number and its
     * Chinese label; states above 11 get an empty label.
     */
    private void testConnect(String msg, int state) {
        String statusContent = "";
        switch (state) {
            case 0:
                statusContent = "正在连接";
                break;
            case 1:
                statusContent = "连接成功";
                break;
            case 2:
                statusContent = "连接失败";
                break;
            case 3:
                statusContent = "正在登陆";
                break;
            case 4:
                statusContent = "登陆成功";
                break;
            case 5:
                statusContent = "登陆失败";
                break;
            case 6:
                statusContent = "正在打开码流";
                break;
            case 7:
                statusContent = "打开码流失败";
                break;
            case 8:
                statusContent = "断开连接";
                break;
            case 9:
                statusContent = "连接关闭";
                break;
            case 10:
                statusContent = "用户名、密码验证错误";
                break;
            case 11:
                statusContent = "连接超时";
                break;
            default:
                break;
        }
        String str = "msg:---->" + msg + "-------state:---->" + state + "-------描述:---->" + statusContent;
        mSBTempConnect.append(str + "\n");
    }

}
