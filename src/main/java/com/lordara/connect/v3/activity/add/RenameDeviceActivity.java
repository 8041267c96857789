/*
 * Final step of adding a device, where the user names it and the app registers it with the server.
 * It first checks the name against the account's device list. For IPC and doorbell types it adds
 * or updates the server entry, retrying once before opening the setup-failed screen. For a gateway
 * it stores the name in mTmpDeviceName and starts a five-second timer that multicasts an add
 * request over Wi-Fi and polls the device list each round, until the gateway appears or twenty
 * rounds pass. The static AddTypeHelper.currentAddType, set on an earlier screen, picks the branch
 * and the image shown.
 */
package com.lordara.connect.v3.activity.add;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.receiver.wifi.JAWifiManager;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.helper.DeviceListHelper;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class RenameDeviceActivity extends BaseActivity {

    /**
     * Intent extra key for the serializable MyDeviceInfo; callers must supply it, since
     * onClickComplete and the server calls use mDeviceInfo without a null check.
     */
    public static String KEY_DEVICE_INFO = "key_device_info";

    private static final String TAG = "RenameDeviceActivity";

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.rename_iv)
    ImageView mRenameIv;
    @BindView(R.id.rename_edt)
    EditText mRenameEditText;
    @BindView(R.id.rename_tips_tv)
    TextView mRenameTipsTv;

    private MyDeviceInfo mDeviceInfo;
    private WifiManager mWifiManager;
    private JAWifiManager mJAWifiManager;
    /**
     * Set when the gateway is found in the device list, so later poll results don't open the main
     * screen again and the twenty-round failure check no longer fires.
     */
    private boolean isOver = false;
    /**
     * Server entry whose eseeid equals the new device's tutk id, found during the name scan; when
     * non-null, addDeviceToServer updates that entry instead of adding a new one.
     */
    private DeviceInfo mTmpDeviceInfo = null;
    private CountDownTimer mCountDownTimer;
    /**
     * Counts automatic retries in startFailAct; one retry is allowed, so the second failure shows
     * the setup-failed screen.
     */
    private int tryAgain = 0;
    /**
     * Finished five-second timer rounds in the gateway flow, compared against 20 in onFinish.
     */
    private int mGatewayRounds = 0;
    /**
     * Name being applied to a gateway; non-empty means the polling loop is active, and it is
     * cleared when the loop gives up.
     */
    private String mTmpDeviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_rename_devcie);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancel the timer so onFinish can't restart it and keep sending multicasts after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Gateway polling stops while the screen is hidden; onResume calls start(), which begins a
        // fresh five-second countdown rather than resuming the old one.
        if (AddTypeHelper.currentAddType == AddTypeHelper.DEVICE_TYPE.Gateway) {
            if (!TextUtils.isEmpty(mTmpDeviceName)) {
                mCountDownTimer.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AddTypeHelper.currentAddType == AddTypeHelper.DEVICE_TYPE.Gateway) {
            if (!TextUtils.isEmpty(mTmpDeviceName)) {
                mCountDownTimer.start();
            }
        }
    }

    private void initIntentData() {
        mDeviceInfo = (MyDeviceInfo) getIntent().getSerializableExtra(KEY_DEVICE_INFO);
        // The application context provides the Wi-Fi service, which is later handed to
        // postMultiCast for gateway requests.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mJAWifiManager = JAWifiManager.getInstance();
    }

    private void initView() {
        mTitleBackFl.setVisibility(View.GONE);
        mTitleNameTv.setText("Name Your Device");
        mRenameTipsTv.setText("Tip: Device name should be based on its location (example \"Front Door\", \"Baby Room\",etc.).");
        // IPC keeps this default image, as does any type with no case below, such as DVR_NVR.
        int ivResourceId = R.mipmap.v3_ipc_complete;
        switch (AddTypeHelper.currentAddType) {
            case IPC:
                break;
            case Doorbell:
                ivResourceId = R.mipmap.v3_doorbell_complete;
                break;
            case Gateway:
                ivResourceId = R.mipmap.v3_gateway_complete;
                break;
        }
        mRenameIv.setImageResource(ivResourceId);
        // Gateway setup: re-send the add request and poll the server every 5 seconds
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After 20 rounds, about 100 seconds as on the connect screen, with the gateway
                // still not in the list, setup fails.
                if (!TextUtils.isEmpty(mTmpDeviceName) && !isOver && ++mGatewayRounds >= 20) {
                    // Clearing the name makes the check below skip the re-send and the restart, so
                    // the timer stops for good.
                    mTmpDeviceName = null;
                    dismissLoadingDialog();
                    startActivity(new Intent(RenameDeviceActivity.this, SetupFailedActivity.class));
                }
                // Each round re-sends the multicast request, asks the server whether the gateway
                // is listed, and schedules the next round; the list check answers asynchronously,
                // so its result may arrive after the next round has started.
                if (!TextUtils.isEmpty(mTmpDeviceName)) {
                    addGatewayToServer();
                    checkGatewayAdd();
                    mCountDownTimer.start();
                }
            }
        };
    }

    /**
     * Validates the name locally, then fetches the device list to reject a name already used on
     * the account before registering. A name of only spaces passes the empty check.
     */
    @OnClick(R.id.complete_setup_btn)
    void onClickComplete(View view) {
        final String name = mRenameEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            JAToast.show(this, "Device name is empty");
            return;
        }
        if (RegularUtil.isContainChinese(name)) {
            JAToast.show(this, "Device name cat't contain Chinese");
            return;
        }
        // The nickname is set before the server check, so mDeviceInfo carries it even if the name
        // is then rejected or the request fails.
        mDeviceInfo.setNickname(name);
        showLoadingDialog();
        DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer integer, List<DeviceInfo> deviceInfoList, int i, String s) {
                // Only result code 1 with a non-null list counts as success; otherwise the server
                // message, or a poor-network toast when there is none, is shown.
                if (integer == 1 && deviceInfoList != null) {
                    // Reset on each click so a match from an earlier attempt doesn't linger.
                    mTmpDeviceInfo = null;
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        if (deviceInfo.getEseeid().equals(mDeviceInfo.getTutkid())) {
                            mTmpDeviceInfo = deviceInfo;
                            // The entry for this same device is skipped in the name check, so
                            // keeping its current name is allowed.
                            continue;
                        }
                        // Only entries whose share_id is 0 take part in the duplicate check; the
                        // match is exact and case-sensitive, and a duplicate stops the scan before
                        // anything is sent.
                        if (deviceInfo.getShare_id() == 0) {
                            String dbName = deviceInfo.getNickname();
                            if (dbName.equals(name)) {
                                dismissLoadingDialog();
                                JAToast.show(RenameDeviceActivity.this, "The device name already exists");
                                return;
                            }
                        }
                    }
                    switch (AddTypeHelper.currentAddType) {
                        case IPC:
                        case Doorbell:
                            addDeviceToServer();
                            break;
                        case Gateway:
                            // Storing the name arms the polling loop; one request goes out now and
                            // the timer repeats it every five seconds.
                            mTmpDeviceName = name;
                            addGatewayToServer();
                            mCountDownTimer.start();
                            break;
                    }
                } else {
                    dismissLoadingDialog();
                    if (s != null) {
                        JAToast.show(RenameDeviceActivity.this, s);
                    } else {
                        JAToast.show(RenameDeviceActivity.this, R.string.mty_network_poor);
                    }
                }
            }
        });
    }

    /**
     * Builds the add-to-server payload from the temporary gateway id, the access token and the
     * chosen name, then sends it with postMultiCast through the shared JAWifiManager.
     */
    private void addGatewayToServer() {
        String data = DeviceProtocolUtil.getDeviceAddToServer(123678535,
                mDeviceInfo.getTmpGatewayID(), null,
                CacheUser.getInstance(this).getAccesstoken(), mTmpDeviceName);
        mJAWifiManager.postMultiCast(mWifiManager, data, 12306);
    }

    /**
     * Succeeds only when an entry matches both the tutk id and a password equal to the device key;
     * the first matching response sets isOver, remaps the device and opens the main screen, while
     * failed or non-matching responses leave the next round to try again.
     */
    private void checkGatewayAdd() {
        DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer integer, List<DeviceInfo> deviceInfoList, int i, String s) {
                if (integer == 1 && deviceInfoList != null) {
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        if (deviceInfo.getEseeid().equals(mDeviceInfo.getTutkid())
                                && deviceInfo.getDevice_password().equals(mDeviceInfo.getDevKey())) {
                            if (!isOver) {
                                isOver = true;
                                DeviceListHelper.reMappingDevice(mDeviceInfo.getTutkid());
                                startMainAct();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds a new entry when none was found, otherwise updates the existing one by its device id;
     * the add path treats integer2 == 200 as success, the update path integer == 1.
     */
    private void addDeviceToServer() {
        if (mTmpDeviceInfo == null) {
            // Gateway selects 4 and other types 1; within this activity the method is reached only
            // for IPC and doorbell, giving 1.
            int channel = AddTypeHelper.currentAddType == AddTypeHelper.DEVICE_TYPE.Gateway
                    ?
                    4 : 1;
            MTYDeviceController.AddDeviceWithType(CacheUser.getInstance(this).getAccesstoken(),
                    mDeviceInfo, channel, new ResultListener<Integer, Integer>() {
                        @Override
                        public void onResultBack(Integer integer, Integer integer2) {
                            dismissLoadingDialog();
                            if (integer2 == 200) {
                                DeviceListHelper.reMappingDevice(mDeviceInfo.getTutkid());
                                // Only single-channel additions are recorded in DeviceCache as
                                // just added.
                                if (channel == 1) {
                                    new DeviceCache(RenameDeviceActivity.this).putJustAddDevice(mDeviceInfo.getTutkid());
                                }
                                startMainAct();
                            } else {
                                startFailAct();
                            }
                        }
                    });
        } else {
            MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(),
                    mTmpDeviceInfo.getDevice_id(), mDeviceInfo, new ResultListener<Integer, Integer>() {
                        @Override
                        public void onResultBack(Integer integer, Integer integer2) {
                            dismissLoadingDialog();
                            if (integer == 1) {
                                startMainAct();
                            } else {
                                startFailAct();
                            }
                        }
                    });
        }

    }

    private void startMainAct() {
        // Non-gateway devices are passed to the main screen through the static addAPDeviceTutkId.
        if (AddTypeHelper.currentAddType != AddTypeHelper.DEVICE_TYPE.Gateway) {
            DeviceListHelper.addAPDeviceTutkId = mDeviceInfo.getTutkid();
        }
        Intent intent = new Intent(this, MTY_MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing main activity in the
        // task, so the add-device screens leave the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startFailAct() {
        // The first failure repeats the same add or update once; the second opens
        // SetupFailedActivity. tryAgain is only ever incremented, so later failures in this screen
        // go straight to the failure screen.
        if (tryAgain >= 1) {
            startActivity(new Intent(this, SetupFailedActivity.class));
        } else {
            tryAgain += 1;
            addDeviceToServer();
        }
    }
}
