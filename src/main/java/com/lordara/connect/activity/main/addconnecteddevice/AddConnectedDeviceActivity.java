/*
 * Lets the user register a device by its cloud ID, nickname, user name and password, then records
 * the new device id in the account's private store. Tapping the title-bar next step shows a
 * loading dialog and calls addDevice, whose server callback posts message 0 or 1 to mHandler.
 * Message 0 fetches the private store, which posts 3 or 4, and message 3 uploads the updated
 * store, which posts 5 or 6. The steps must run in this order because putPrivateInfo reads both
 * mDeviceID and mPrivateStoreInfo, which the earlier callbacks fill in. The two buttons open the
 * IP and LAN add screens instead.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.DeviceController;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.user.PrivateStoreInfo;

public class AddConnectedDeviceActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right2_tv)
    TextView titleRight2Tv;
    @BindView(R.id.title_right2_fl)
    FrameLayout titleRight2Fl;
    @BindView(R.id.edt_eseeid)
    EditText mEdtEseeID;
    @BindView(R.id.edt_devicenick)
    EditText mEdtDevicenick;
    @BindView(R.id.edt_deviceuser)
    EditText mEdtDeviceuser;
    @BindView(R.id.edt_devicepsw)
    EditText mEdtDevicepsw;
    @BindView(R.id.img_scan)
    ImageView mImgScan;
    @BindView(R.id.img_hide)
    ImageView mImgHide;
    /**
     * True while the password is shown as plain text; each img_hide tap flips it and swaps the
     * icon to match.
     */
    private boolean isShow = false;

    private static final String TAG = "AddConnectedDevice";

    /**
     * Set only by a successful add-device callback and read by putPrivateInfo one step later, so
     * it holds the id of the device just added.
     */
    private long mDeviceID;
    /**
     * Holds the store fetched in the message 0 step; putPrivateInfo passes it to
     * UserPrivateInfoUtil to build the upload.
     */
    private PrivateStoreInfo mPrivateStoreInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_connected_device);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call installs.
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
    }


    private void initViews() {
        titleTv.setText(getResources().getString(R.string.add_device));
        // Shows the right-hand title slot labelled next step; tapping its text runs
        // onNextSteoClicked.
        titleRight2Fl.setVisibility(View.VISIBLE);
        titleRight2Tv.setText(getResources().getString(R.string.next_step));
    }

    /**
     * The binding calls this method and then onViewClicked for every tap on either icon, so both
     * run in that order on each tap.
     */
    @OnClick({R.id.img_hide, R.id.img_scan})
    public void onIconClicked(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                break;
            case R.id.img_hide:
                isShow = !isShow;
                if (isShow) {
                    mEdtDevicepsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation change,
                    // so typing continues after the last character.
                    mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
                    mImgHide.setImageResource(R.mipmap.icon_show);
                } else {
                    mEdtDevicepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
                    mImgHide.setImageResource(R.mipmap.icon_hide);
                }
                break;

        }
    }

    /**
     * Each button starts another add screen without finishing this one, so Back returns here.
     */
    @OnClick({R.id.btn_addbylan, R.id.btn_addbyip})
    public void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_addbyip:
                startActivity(new Intent(this, AddIPDeviceInputActivity.class));
                break;
            case R.id.btn_addbylan:
                startActivity(new Intent(this, AddLanDeviceActivity.class));
                break;
        }
    }

    @OnClick({R.id.img_scan, R.id.img_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                break;
            case R.id.img_hide:
                break;
        }
    }

    @OnClick(R.id.title_right2_tv)
    public void onNextSteoClicked() {
        // The dialog goes up before validation. On success it stays up until one of mHandler's
        // messages dismisses it; on failure it is dismissed at once.
        showLoadingDialog();
        if (!addDevice()) {
            dismissLoadingDialog();
            JAToast.show(this, getResources().getString(R.string.cloud_id_alert));
        }

    }

    /**
     * Returns false only when the cloud ID is empty. True means the request was sent, not that it
     * succeeded, and the outcome arrives later through mHandler.
     */
    private boolean addDevice() {
        String edtID = mEdtEseeID.getText().toString();
        String edtNick = mEdtDevicenick.getText().toString();
        String edtUser = mEdtDeviceuser.getText().toString();
        String edtPsw = mEdtDevicepsw.getText().toString();
        if (TextUtils.isEmpty(edtID)) {
            return false;
        }
        // The nickname falls back first to "lastdevice" in the DEVICE_LIST preferences, then to
        // the my_device_example string. For example, an empty field with "Hall" stored sends
        // "Hall".
        if (TextUtils.isEmpty(edtNick)) {
            SharedPreferences preferences = getSharedPreferences("DEVICE_LIST", MODE_PRIVATE);
            edtNick = preferences.getString("lastdevice", "");
            if (TextUtils.isEmpty(edtNick)) {
                edtNick = getResources().getString(R.string.my_device_example);
            }
        }
        // An empty user name becomes "admin". The password is sent exactly as typed, even when it
        // is empty.
        if (TextUtils.isEmpty(edtUser)) {
            edtUser = "admin";
        }
        DeviceController.addUserDevice(CacheUser.getInstance(this).getAccesstoken(), edtID, edtUser, edtPsw, edtNick, "", new ResultListener<Integer, MyDeviceInfo>() {
            @Override
            public void onResultBack(Integer code, MyDeviceInfo result) {
                // Code 1 means success, and only then is result read for the new device id.
                if (code == 1) {
                    mDeviceID = result.getDevice_id();
                    // The callback posts a message instead of acting directly, so each next step
                    // runs on the thread mHandler was created on.
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        return true;
    }

    /**
     * On code 1 it stores the result and posts 3 to continue with the upload; any other code posts
     * 4, which only dismisses the dialog.
     */
    private void getPirvateStoreInfo() {
        UserController.getUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(),
                new ResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo result) {
                        if (code == 1) {
                            mPrivateStoreInfo = result;
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mHandler.sendEmptyMessage(4);
                        }
                    }
                });
    }

    private boolean putPrivateInfo() {
        // Builds the store content with mDeviceID added. An empty result means nothing is
        // uploaded, and the caller dismisses the dialog.
        String data = new UserPrivateInfoUtil(mPrivateStoreInfo).addDeviceID(mDeviceID);
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        UserController.putUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(), data,
                new ResultListener<Integer, Void>() {
                    @Override
                    public void onResultBack(Integer code, Void result) {
                        if (code == 1) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            mHandler.sendEmptyMessage(6);
                        }
                    }
                });
        return true;
    }

    /**
     * Messages 0 and 3 each start the next network step. Messages 1, 4 and 6 are failures that
     * only dismiss the dialog, with no toast, and leave the inputs in place for another try.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getPirvateStoreInfo();
                    break;
                case 1:
                    dismissLoadingDialog();
                    break;
                case 3:
                    if (!putPrivateInfo()) {
                        dismissLoadingDialog();
                    }
                    break;
                case 4:
                    dismissLoadingDialog();
                    break;
                case 5:
                    dismissLoadingDialog();
                    // The screen closes only after the store upload succeeds, which is the end of
                    // the chain.
                    finish();
                    break;
                case 6:
                    dismissLoadingDialog();
                    break;

            }
        }
    };
}
