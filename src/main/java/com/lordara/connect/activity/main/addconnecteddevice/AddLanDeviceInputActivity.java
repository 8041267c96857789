/*
 * Form for registering a device found by the LAN scan with the user's account. Tapping the
 * title-bar button starts a chain of three server calls: addUserDevice, then getUserPrivateStore,
 * then putUserPrivateStore with the new device ID added. Each callback stores its result in a
 * field and sends a message to mHandler. The handler runs the next step, and after the final
 * success it returns to MainActivity. mDeviceID and mPrivateStoreInfo are filled by earlier
 * callbacks and read by later steps, so the steps must run in this order.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.DeviceController;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.user.PrivateStoreInfo;

public class AddLanDeviceInputActivity extends BaseActivity {
    private static final String TAG = "AddLanDeviceInput";
    private static final int ADD_DEVICE_SUCCESS = 0;
    private static final int ADD_DEVICE_FAILED = 1;
    private static final int GET_PRIVATE_SUCCESS = 3;
    private static final int GET_PRIVATE_FAILED = 4;
    private static final int PUT_PRIVATE_SUCCESS = 5;
    private static final int PUT_PRIVATE_FAILED = 6;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRight2Tv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRight2Fl;
    @BindView(R.id.txt_deviceid)
    TextView mTxtDeviceid;
    @BindView(R.id.edt_devicename)
    EditText mEdtDevicename;
    @BindView(R.id.txt_deviceuser)
    TextView mTxtDeviceuser;
    @BindView(R.id.edt_devicepsw)
    EditText mEdtDevicepsw;
    @BindView(R.id.img_hide)
    ImageView mImgHide;
    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    private boolean isShow = false;
    private String mEseeID;
    /**
     * Set by the addUserDevice callback before ADD_DEVICE_SUCCESS is sent, and read later by
     * putPrivateInfo.
     */
    private long mDeviceID;
    /**
     * Set by the getUserPrivateStore callback before GET_PRIVATE_SUCCESS is sent.
     */
    private PrivateStoreInfo mPrivateStoreInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lan_device_input);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
    }

    private void initViews() {
        // Filled by AddLanDeviceActivity from the tapped row's device ID.
        mEseeID = getIntent().getStringExtra("eseeID");
        if (!TextUtils.isEmpty(mEseeID)) {
            // Drop the first five characters of the scanned ID
            mEseeID = mEseeID.substring(5);
            mTxtDeviceid.setText(mEseeID);
        } else {
            // Closes the screen when no ID was passed; the rest of initViews still runs before the
            // activity goes away.
            finish();
        }
        mTitleTv.setText(getResources().getString(R.string.add_device));
        mTitleRight2Fl.setVisibility(View.VISIBLE);
        mTitleRight2Tv.setText(getResources().getString(R.string.complete));
    }


    @OnClick(R.id.img_hide)
    public void onHideClicked() {
        // Swaps between plain and masked text. Moving the selection to the end keeps the cursor
        // after the last character after the swap.
        isShow = !isShow;
        if (isShow) {
            mEdtDevicepsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
            mImgHide.setImageResource(R.mipmap.icon_show);
        } else {
            mEdtDevicepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
            mImgHide.setImageResource(R.mipmap.icon_hide);
        }
    }

    @OnClick(R.id.title_right2_tv)
    public void onCompleteClicked() {
        showLoadingDialog();
        addDevice();
    }

    private void addDevice() {
        // The user name comes from a non-editable TextView, so it is whatever the layout shows.
        String deviceuser = mTxtDeviceuser.getText().toString();
        String devicepsw = mEdtDevicepsw.getText().toString();
        // Mode 0 is MODE_PRIVATE. A stored "lastdevice" value is the second choice for the name,
        // after the typed name and before the example string resource.
        String device_name = getSharedPreferences("DEVICE_LIST", 0).getString("lastdevice", "");
        String devicename = mEdtDevicename.getText().toString();
        if (TextUtils.isEmpty(devicename)) {
            if (TextUtils.isEmpty(device_name)) {
                devicename = getResources().getString(R.string.my_device_example);
            } else {
                devicename = device_name;
            }
        }
        // The reply may arrive off the main thread, so the callback only records data and posts a
        // message.
        DeviceController.addUserDevice(CacheUser.getInstance(this).getAccesstoken(), mEseeID, deviceuser, devicepsw, devicename, "", new ResultListener<Integer, MyDeviceInfo>() {
            @Override
            public void onResultBack(Integer code, MyDeviceInfo data) {
                // Only code 1 counts as success, and data is read only in that case.
                if (code == 1) {
                    mDeviceID = data.getDevice_id();
                    mHandler.sendEmptyMessage(ADD_DEVICE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(ADD_DEVICE_FAILED);
                }
            }
        });
    }

    /**
     * Closes the loading dialog on every reply. Success messages start the next request in the
     * chain, and failure messages only log, which ends the chain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case ADD_DEVICE_SUCCESS:
                    Log.d(TAG, "handleMessage -----> ADD_DEVICE_SUCCESS");
                    getPirvateStoreInfo();
                    break;
                case ADD_DEVICE_FAILED:
                    Log.d(TAG, "handleMessage -----> ADD_DEVICE_FAILED");
                    break;
                case GET_PRIVATE_SUCCESS:
                    Log.d(TAG, "handleMessage -----> GET_PRIVATE_SUCCESS");
                    putPrivateInfo();
                    break;
                case GET_PRIVATE_FAILED:
                    Log.d(TAG, "handleMessage -----> GET_PRIVATE_FAILED");
                    break;
                case PUT_PRIVATE_SUCCESS:
                    Intent intent= new Intent(AddLanDeviceInputActivity.this, MainActivity.class);
                    // Brings an existing MainActivity to the front and closes the activities above
                    // it, including this form and the scan list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Log.d(TAG, "handleMessage -----> PUT_PRIVATE_SUCCESS");
                    break;
                case PUT_PRIVATE_FAILED:
                    Log.d(TAG, "handleMessage -----> PUT_PRIVATE_FAILED");
                    break;
            }

        }
    };

    private void getPirvateStoreInfo() {
        UserController.getUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(),
                new ResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo data) {
                        if (code == 1) {
                            mPrivateStoreInfo = data;
                            mHandler.sendEmptyMessage(GET_PRIVATE_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(GET_PRIVATE_FAILED);
                        }
                    }
                });
    }

    private boolean putPrivateInfo() {
        // If addDeviceID returns empty text, no request is made and no message follows, so the
        // chain stops here.
        UserPrivateInfoUtil utilPrivateInfoUtil=new UserPrivateInfoUtil(mPrivateStoreInfo);
        String data = utilPrivateInfoUtil.addDeviceID(mDeviceID);
        if (TextUtils.isEmpty(data)) {
            return false;
        }

        UserController.putUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(), data,
                new ResultListener<Integer, Void>() {
                    @Override
                    public void onResultBack(Integer code, Void data) {
                        if (code == 1) {
                            mHandler.sendEmptyMessage(PUT_PRIVATE_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(PUT_PRIVATE_FAILED);
                        }
                    }
                });
        // true only means the request was sent; its outcome arrives later as PUT_PRIVATE_SUCCESS
        // or PUT_PRIVATE_FAILED.
        return true;
    }
}
