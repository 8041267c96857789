/*
 * Asks a connected device for the battery state of its channels and fills up to four rows with
 * each channel's name and battery text. initView swaps this activity in as GLVideoConnect's data
 * listener, saving the old one, and shows a loading dialog. initData reads the DeviceInfo extra,
 * builds the battery command and sends it. Replies are parsed while mIsUpdate is set and shown by
 * updateUI on the main thread. onDestroy restores the saved listener.
 */
package com.lordara.connect.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.commonui.dialog.JAProgressDialog;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class GWBatteryActivity extends BaseActivity implements OnVconDataListener {
    private static final String TAG = "GWBatteryActivity";
    private static final int DEFAULT_INDEX = 0;
    /**
     * Key of the serialized DeviceInfo extra that initData requires; without it mDeviceInfo is
     * null and initData fails on first use.
     */
    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_TAG = "device_tag";
    public static final String DEVICE_VERIFY = "device_verify";
    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * The three lists are parallel: index 0 is the first channel's row, name and battery view, and
     * their size of four caps how many channels are shown.
     */
    @BindViews({R.id.channel_one_ll, R.id.channel_two_ll, R.id.channel_three_ll, R.id.channel_four_ll})
    List<LinearLayout> mChannelLl;
    @BindViews({R.id.channel_one_tv, R.id.channel_two_tv, R.id.channel_three_tv, R.id.channel_four_tv})
    List<TextView> mChannelTv;
    @BindViews({R.id.channel_one_battery_tv, R.id.channel_two_battery_tv, R.id.channel_three_battery_tv, R.id.channel_four_battery_tv})
    List<TextView> mChannelBatteryTv;

    private DeviceInfo mDeviceInfo;
    /**
     * The singleton holds one listener field, so the previous listener is saved here and put back
     * in onDestroy.
     */
    private OnVconDataListener mOldVConDataListener;
    /**
     * True from sending the request until a reply has been shown; replies arriving while it is
     * false are ignored.
     */
    private boolean mIsUpdate;
    private VConInfo mVConInfo;
    /**
     * Created on the main thread during construction, so posted runnables run there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
    };
    private JAProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_battery_nvr);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVConDataListener;
    }

    private void initView() {
        mTitleTv.setTextColor(getResources().getColor(R.color.black));
        mTitleTv.setText("Battery");
        mTitleBackIv.setImageResource(R.mipmap.icon_back_black);

        mOldVConDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        mLoadingDialog = new JAProgressDialog(this);
        mLoadingDialog.show();
    }

    private void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra(DEVICE_INFO);
        // When a device password is set, the verify value is blanked and the command carries the
        // password alone; with an empty password the verify value is sent.
        String deviceVerify = mDeviceInfo.getVerify();   //deviceVerify
        String devicePassword = mDeviceInfo.getDevicePassword();  //devicePwd
        if (!TextUtils.isEmpty(devicePassword)) {
            deviceVerify = "";
        }
        String cmd = DeviceProtocolUtil.getChannelBattery(deviceVerify, devicePassword);
        Log.i(TAG, "initData: --------->" + cmd);
        // Set before sending so a quick reply is not discarded.
        mIsUpdate = true;
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), cmd.getBytes(),
                cmd.getBytes().length, DEFAULT_INDEX);
    }

    private void updateUI() {
        // update loading over
        mLoadingDialog.dismiss();
        // A failed parse leaves mVConInfo null, so the toast shows and mIsUpdate stays true,
        // letting a later reply still be handled.
        if (mVConInfo == null || mVConInfo.getIPCam() == null) {
            JAToast.show(this, getResources().getString(R.string.mty_Update_Failed));
            return;
        }
        int channelIndex = -1;
        // For example, a device reporting 8 channels shows 4 rows, and one reporting 2 fills only
        // the first two.
        int channelCount = Math.min(mVConInfo.getIPCam().getChannelManager().getMaxChannel(), mChannelTv.size());
        boolean enable = false;
        for (int i = 0; i < channelCount; i++) {
            channelIndex++;
            enable = mVConInfo.getIPCam().getChannelInfo().get(i).isEnabled();
            TextView channelNameTv = mChannelTv.get(channelIndex);

            if (enable) {
                channelNameTv.setText(mDeviceInfo.getCameralist().get(channelIndex).getName());
                String batteryStatus = mVConInfo.getIPCam().getChannelStatus().get(channelIndex).getBatteryStatus();
                // A missing status for an enabled channel rewrites every shown row, giving enabled
                // ones their name and "None" and greying disabled ones, then leaves the loop.
                if (batteryStatus == null) {
                    for (int j = 0; j < channelCount; j++) {
                        enable = mVConInfo.getIPCam().getChannelInfo().get(j).isEnabled();
                        if (enable) {
                            mChannelTv.get(j).setText(mDeviceInfo.getCameralist().get(j).getName());
                            mChannelBatteryTv.get(j).setText("None");
                        } else {
                            mChannelTv.get(j).setTextColor(getResources().getColor(R.color.vr_cam_theme_color_08));
                        }
                    }
                    break;
                } else if ("None".equals(batteryStatus)) {
                    mChannelBatteryTv.get(channelIndex).setText("None");
                } else if ("Abnormal".equals(batteryStatus)) {
                    mChannelBatteryTv.get(channelIndex).setText("Abnormal");
                } else if ("OK".equals(batteryStatus)) {
                    mChannelBatteryTv.get(channelIndex).setText(
                            mVConInfo.getIPCam().getChannelStatus().get(channelIndex).getBattery() + "%");
                }
            } else {
                channelNameTv.setTextColor(getResources().getColor(R.color.vr_cam_theme_color_08));
            }
        }
        mIsUpdate = false;
    }

    @Override
    public void OnVconData(int result, byte[] data, String jaGuid) {
        // Stays empty if decoding fails, which the emptiness check below then drops.
        String jsonMsg = "";
        try {
            jsonMsg = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "OnVconData: -------------->" + jsonMsg);
        if (TextUtils.isEmpty(jsonMsg)) return;
        if (mIsUpdate) {
            try {
                mVConInfo = JAGson.getInstance().fromJson(jsonMsg, VConInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // updateUI runs through mHandler on the main thread whether or not the parse above
            // succeeded.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        }
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

}
