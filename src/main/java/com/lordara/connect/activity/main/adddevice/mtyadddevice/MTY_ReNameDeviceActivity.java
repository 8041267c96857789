/*
 * Finishes adding a device by taking a nickname from the user and reconciling it with the device
 * list held on the server for the current account. A click on the complete button validates the
 * name and fetches the list; after the first successful fetch the list is cached and reused. The
 * scan checks whether the device is already registered, whether another owned entry has the same
 * nickname, and whether any gateway exists. It then either hands the name back to the caller,
 * updates the existing record, or adds a new one. Success goes through mHandler back to the main
 * screen, and failure opens a failure screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class MTY_ReNameDeviceActivity extends BaseActivity {

    /**
     * Boolean extra read in initView. When it is true the gateway title and label are shown, and a
     * new device is added with type code 4 instead of 1.
     */
    public static final String INTENT_FROM_GATEWAY = "INTENT_FROM_GATEWAY";

    /**
     * Key of the MyDeviceInfo extra that is read on every complete click. Its nickname is
     * overwritten with the entered text before any check or server call.
     */
    public static final String INTENT_DEVICE_INFO = "INTENT_DEVICE_INFO";


    /**
     * Key under which the entered nickname is returned to the caller when the device type is 1 and
     * the name does not clash.
     */
    public static final String INTENT_DEVICE_NAME = "INTENT_DEVICE_NAME";

    private static final String TAG = "ReNameDeviceActivity";

    /**
     * Message codes for mHandler. Both codes dismiss the loading dialog. Success then returns to
     * the main screen, and failure only shows a toast.
     */
    private static final int UPDATE_DEVICE_SUCCESS = 0;

    private static final int UPDATE_DEVICE_FAILED = 1;

    /**
     * Becomes true once any listed device reports more than one channel, and is never set back to
     * false in this class. It is forwarded as the "_gateway_exist" extra both in the result intent
     * and to the connect-failed screen.
     */
    private boolean isExistGateway = false;


    @BindView(R.id.enter_name_edt)
    EditText mEnterNameEdt;
    @BindView(R.id.device_name_tv)
    TextView mDeviceNameTv;


    private boolean mIsFromGateway;
    /**
     * Filled by the first successful getDeviceList call. Later clicks check against this copy and
     * make no new request.
     */
    private List<DeviceInfo> mDeviceList;
    /**
     * Set when an entry's eseeid equals the device's tutkid. It is not cleared between clicks,
     * unlike mIsDeviceNameExist.
     */
    private boolean mIsDeviceExist;
    private boolean mIsDeviceNameExist;
    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the activity
     * (the main thread). Network callbacks can post here to get UI work onto that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case UPDATE_DEVICE_SUCCESS:
                    backStartMainActivity();
                    break;
                case UPDATE_DEVICE_FAILED:
                    JAToast.show(MTY_ReNameDeviceActivity.this, "Add Fail");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_device_re_name);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The gateway check runs after the add-type check, so a gateway add always wins. For example,
     * a doorbell add that came from a gateway shows the gateway title and the gateway label.
     */
    private void initView() {
        //判断是否是添的网关
        mIsFromGateway = getIntent().getBooleanExtra(INTENT_FROM_GATEWAY, false);

        int id;

        if (CacheUser.getInstance(this).getCurrentAddType() == CacheUser.ADD_TYPE.DOORBELL) {
            id = R.string.mty_naming_your_doorbell2;
            mDeviceNameTv.setText("Doorbell Name");
        } else {
            id = R.string.mty_naming_your_camera;
        }

        if (mIsFromGateway) {
            id = R.string.mty_name_your_device;
            mDeviceNameTv.setText(R.string.gateway);
        }
        setTheme(getResources().getString(id));
        // The title-bar back area is hidden. Only the system back key, handled in onBackPressed,
        // leaves the screen.
        findViewById(R.id.title_back_fl).setVisibility(View.INVISIBLE);


    }

    /**
     * Can be called from any thread. It dismisses the loading dialog on the UI thread, and only if
     * the dialog is showing.
     */
    private void handleCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getLoadingDialog().isShowing()) {
                    dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish every activity above an existing main activity
     * in the task, this one included. That is how this screen is closed, since it never calls
     * finish here.
     */
    private void backStartMainActivity() {
        Intent intent = new Intent(this, MTY_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * 启动添加失败的activity
     */
    private void startFailActivity() {
        Intent intent;
        // A gateway add opens the gateway failure screen. Any other add opens the connect failure
        // screen, together with the gateway flag from the most recent list scan.
        if (CacheUser.getInstance(this).getCurrentAddType() == CacheUser.ADD_TYPE.Gateway) {
            intent = new Intent(this, MTY_AddGatewayFailedActivity.class);
        } else {
            intent = new Intent(this, MTY_ConnectDeviceFailedActivity.class);
            intent.putExtra("_gateway_exist", isExistGateway);
        }
        startActivity(intent);
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        // Goes back to the main screen, the same as the system back key.
        backStartMainActivity();
    }


    @OnClick(R.id.complete_setup_ll)
    public void onCompleteClicked() {//完成后调用添加的API
        // Only the name-clash flag is reset per attempt, so a name that clashed before can pass
        // after the user edits it.
        mIsDeviceNameExist = false;
        String enterName = mEnterNameEdt.getText().toString();
        if (TextUtils.isEmpty(enterName)) {
            JAToast.show(this, "Device name is empty");
            return;
        }
        if (RegularUtil.isContainChinese(enterName)) {
            JAToast.show(this, "Device name cat't contain Chinese");
            return;
        }
        MyDeviceInfo deviceInfo = (MyDeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        deviceInfo.setNickname(enterName);
        Log.d(TAG, "OnMultiCastCallBack: ----->NickName:" + deviceInfo.getNickname() + "--Tutkid:" + deviceInfo.getTutkid());
        showLoadingDialog();
        // Either path ends in checkDeviceExist. The first click fetches the list from the server,
        // and later clicks reuse mDeviceList.
        if (mDeviceList == null) {//检查是否存在该设备，如果在编辑这一步点后退再完成
            getDeviceList(deviceInfo);
        } else {
            checkDeviceExist(deviceInfo, mDeviceList);
        }
    }

    private void saveDeviceUIDToSetTimeZone(String tutkId) {
        // Stores the tutkid in CacheUser as the temporary device. It is called only for
        // non-gateway adds, after a successful add.
        CacheUser.getInstance(this).setTempDevice(tutkId);
    }

    private void getDeviceList(MyDeviceInfo deviceInfo) {
        // A result counts as success only when the return code is 1 and the list is not null. Any
        // other outcome dismisses the dialog, shows a toast, and opens the failure screen without
        // caching anything.
        DeviceController.getDeviceList(CacheUser.getInstance(this).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer returnCode, List<DeviceInfo> deviceInfoList, int totalPage, String cmd) {
                if (returnCode == 1 && deviceInfoList != null) {
                    mDeviceList = deviceInfoList;
                    checkDeviceExist(deviceInfo, deviceInfoList);
                } else {
                    dismissLoadingDialog();
                    JAToast.show(MTY_ReNameDeviceActivity.this, "Failed to add device");
                    startFailActivity();
                }
            }
        });
    }

    /**
     * Walks the whole list in one pass and sets three flags, then picks one outcome. Example: the
     * list holds A (eseeid "X1", 4 channels) and B (share_id 0, nickname "Front"), and the user
     * enters "Front" for tutkid "X1". Then isExistGateway, mIsDeviceExist and mIsDeviceNameExist
     * all become true, so the name-exists toast is shown and nothing is sent.
     */
    private void checkDeviceExist(MyDeviceInfo deviceInfo, List<DeviceInfo> deviceInfoList) {
        DeviceInfo device = null;
        for (DeviceInfo deviceInfo1 : deviceInfoList) {
            //判断是否有网关设备
            if (deviceInfo1.getChannel_count() > 1) {
                isExistGateway = true;
            }
            if (deviceInfo1.getEseeid().equals(deviceInfo.getTutkid())) {
                Log.d(TAG, "onResultBack: device exist");
                mIsDeviceExist = true;
                device = deviceInfo1;
                // The matched device skips the name check, so keeping the device's own current
                // nickname is not treated as a clash.
                continue;
            }
            // Only other entries whose share_id is 0 take part in the name clash check. The
            // comparison is exact and case-sensitive.
            if (deviceInfo1.getShare_id() == 0 && deviceInfo1.getNickname().equals(deviceInfo.getNickname())) {
                Log.d(TAG, "onResultBack: device name exist");
                mIsDeviceNameExist = true;
            }
        }
        // A type-1 device with a free name makes no server call here. The name and the gateway
        // flag go back to the caller with RESULT_OK, and the activity finishes.
        if (deviceInfo.getType() == 1 && !mIsDeviceNameExist) {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.putExtra(INTENT_DEVICE_NAME, deviceInfo.getNickname());
            intent.putExtra("_gateway_exist", isExistGateway);
            setResult(RESULT_OK, intent);
            finish();
        } else if (mIsDeviceNameExist) {
            dismissLoadingDialog();
            JAToast.show(MTY_ReNameDeviceActivity.this, "The device name already exists");
        } else {
            if (mIsDeviceExist) {
                // An already registered device is updated under the device_id of its matched list
                // entry, rather than added a second time.
                handleDeviceExist(deviceInfo, device.getDevice_id());
            } else {
                addNewDeviceToServer(deviceInfo);
            }

        }
    }

    private void addNewDeviceToServer(MyDeviceInfo deviceInfo) {
        Log.d(TAG, "onResultBack: device not exist, add new");
        // The add call takes type code 4 for gateways and 1 otherwise, following mIsFromGateway.
        int type = mIsFromGateway ? 4 : 1;
        MTYDeviceController.AddDeviceWithType(CacheUser.getInstance(this).getAccesstoken(), deviceInfo, type, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer requestId, Integer s) {
                Log.d(TAG, "onResultBack: ----->" + requestId + "---" + s);
                // This call treats the HTTP-style 200 as success, while the list and update calls
                // treat 1 as success.
                if (s != 200) {
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JAToast.show(MTY_ReNameDeviceActivity.this, "Failed to add device");
                            startFailActivity();
                        }
                    });
                } else {
                    // The success message goes to mHandler first, then push registration and the
                    // time-zone UID save run at once. None of them waits for the others.
                    mHandler.sendEmptyMessage(UPDATE_DEVICE_SUCCESS);
                    registerDeviceToServer(deviceInfo.getTutkid());
                    if (!mIsFromGateway) {
                        saveDeviceUIDToSetTimeZone(deviceInfo.getTutkid());
                    }
                }
            }
        });
    }

    private void handleDeviceExist(MyDeviceInfo deviceInfo, long deviceId) {
        Log.d(TAG, "handleDeviceExist ---> coming");
        // Sends the renamed info under the existing server device id. A first callback value of 1
        // counts as success, and any other value posts the failure message and opens the failure
        // screen.
        MTYDeviceController.UpdateDevice(CacheUser.getInstance(this).getAccesstoken(), deviceId, deviceInfo, new ResultListener<Integer, Integer>() {
            @Override
            public void onResultBack(Integer integer, Integer integer2) {
                Log.d(TAG, "onResultBack: ------>" + integer);
                dismissLoadingDialog();
                if (integer == 1) {
                    Log.d("dbg", "handleDeviceExist ---> reset password success");
                    mHandler.sendEmptyMessage(UPDATE_DEVICE_SUCCESS);
                } else {
                    Log.d("dbg", "handleDeviceExist ---> reset password failed");
                    mHandler.sendEmptyMessage(UPDATE_DEVICE_FAILED);
                    startFailActivity();
                }
            }
        });
    }

    private void registerDeviceToServer(String tutkId) {
        Log.d(TAG, "registerDeviceToServer: ---->" + tutkId);
        // A null or empty tutkid skips push registration. The server reply is ignored either way.
        if (TextUtils.isEmpty(tutkId)) return;
        GCMController.registerDeviceToServer(tutkId,
                CacheUser.getInstance(this).getDeviceId(), new ResultListener<Integer, String>() {

                    @Override
                    public void onResultBack(Integer integer, String s) {

                    }
                });
    }


    /**
     * super is not called, so back does not simply pop this screen. It routes to the main activity
     * with CLEAR_TOP instead.
     */
    @Override
    public void onBackPressed() {
        backStartMainActivity();
    }

}
