/*
 * Saves a device given by IP or DDNS address, port, nickname, user and password into the account's
 * private store. Tapping complete shows a loading dialog and fetches the store, whose callback
 * posts 3 on success or 4 on failure to mHandler. On message 3, handleGetData adds the typed
 * fields to the fetched store and putPrivateInfo uploads the result, whose callback posts 0 or 1
 * for the success or failure toast. The screen stays open after success. Two more buttons work on
 * a separate copy of the store: btn_test fetches it into test, and btn_test2 logs what
 * removeDeviceID returns for a typed id.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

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
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.UserController;
import com.lordara.connect.pojo.user.PrivateStoreInfo;

public class AddIPDeviceInputActivity extends BaseActivity {

    private static final String TAG = "AddIPDeviceInput";
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right2_tv)
    TextView mTitleRight2Tv;
    @BindView(R.id.title_right2_fl)
    FrameLayout mTitleRight2Fl;
    @BindView(R.id.edt_ipddns)
    EditText mEdtIpddns;
    @BindView(R.id.img_scan)
    ImageView mImgScan;
    @BindView(R.id.edt_port)
    EditText mEdtPort;
    @BindView(R.id.edt_devicenick)
    EditText mEdtDevicenick;
    @BindView(R.id.edt_deviceuser)
    EditText mEdtDeviceuser;
    @BindView(R.id.edt_devicepsw)
    EditText mEdtDevicepsw;
    @BindView(R.id.img_hide)
    ImageView mImgHide;
    private boolean isShow = false;
    /**
     * Filled only by the btn_test callback and read only by btn_test2; it never mixes with
     * mPrivateStoreInfo.
     */
    private PrivateStoreInfo test;
    /**
     * Set by a successful fetch in getPirvateStoreInfo and read by handleGetData during the
     * message 3 step.
     */
    private PrivateStoreInfo mPrivateStoreInfo;
    @BindView(R.id.edt_deviceid)
    EditText edtDeviceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ipddns_device_input);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
    }


    private void initViews() {
        mTitleTv.setText(getResources().getString(R.string.add_device));
        mTitleRight2Fl.setVisibility(View.VISIBLE);
        // The right-hand title text reads complete, and tapping it runs onCompleteClicked.
        mTitleRight2Tv.setText(getResources().getString(R.string.complete));
    }


    @OnClick(R.id.title_right2_tv)
    public void onCompleteClicked() {
        // Nothing is validated here; every field is read only after the store has come back.
        showLoadingDialog();
        getPirvateStoreInfo();
    }

    @OnClick(R.id.img_hide)
    public void onHideClicked() {
        isShow = !isShow;
        if (isShow) {
            mEdtDevicepsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Keeps the cursor at the end of the password after the transformation changes.
            mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
            mImgHide.setImageResource(R.mipmap.icon_show);
        } else {
            mEdtDevicepsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEdtDevicepsw.setSelection(mEdtDevicepsw.getText().toString().length());
            mImgHide.setImageResource(R.mipmap.icon_hide);
        }
    }

    /**
     * All five fields are passed as typed, with no trimming or checks, along with the current time
     * in milliseconds as a decimal string. The util's returned string is the whole store content
     * to upload.
     */
    private String handleGetData() {
        String addr = mEdtIpddns.getText().toString();
        String port = mEdtPort.getText().toString();
        String nick = mEdtDevicenick.getText().toString();
        String user = mEdtDeviceuser.getText().toString();
        String password = mEdtDevicepsw.getText().toString();
        String time = String.valueOf(System.currentTimeMillis());
        return new UserPrivateInfoUtil(mPrivateStoreInfo).addDeviceID(addr, port, nick, user, password, time);
    }

    private void getPirvateStoreInfo() {
        UserController.getUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(),
                new ResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo result) {
                        // Code 1 stores the fetched result for handleGetData and posts 3; any
                        // other code posts 4.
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
        String data = handleGetData();
        // An empty build result skips the request and returns false, and the handler then shows
        // the failure toast.
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        UserController.putUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(), data,
                new ResultListener<Integer, Void>() {
                    @Override
                    public void onResultBack(Integer code, Void result) {
                        if (code == 1) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
        return true;
    }

    /**
     * Dismisses the dialog on every message, including 3, so the upload runs without it showing.
     * Message 4, a failed fetch, shows the failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                // Message 0 is a successful upload; only a toast follows, and the inputs stay
                // filled.
                case 0:
                    JAToast.show(AddIPDeviceInputActivity.this, "添加成功");
                    break;
                case 1:
                case 4:
                    JAToast.show(AddIPDeviceInputActivity.this, "添加失败，请重试");
                    break;
                case 3:
                    // The dialog is already gone at this point, so the upload runs with no dialog
                    // and ends with message 0 or 1.
                    if (!putPrivateInfo()) {
                        JAToast.show(AddIPDeviceInputActivity.this, "添加失败，请重试");
                    }
                    break;

            }
        }
    };

    @OnClick({R.id.btn_test, R.id.btn_test2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                // Stores whatever result the callback delivers, whatever the code.
                UserController.getUserPrivateStore(CacheUser.getInstance(this).getAccesstoken(),
                        new ResultListener<Integer, PrivateStoreInfo>() {
                            @Override
                            public void onResultBack(Integer code, PrivateStoreInfo result) {
                                test = result;
                            }
                        });
                break;
            case R.id.btn_test2:
                long deviceId;
                try {
                    // A field that is not a whole number logs a warning and ends the click with no
                    // further work.
                    deviceId = Long.parseLong(edtDeviceid.getText().toString());
                } catch (NumberFormatException e) {
                    Log.w(TAG, "invalid device id", e);
                    break;
                }
                // The returned string is logged, not uploaded.
                String data = new UserPrivateInfoUtil(test).removeDeviceID(deviceId);
                Log.d(TAG, data);
                break;
        }
    }
}
