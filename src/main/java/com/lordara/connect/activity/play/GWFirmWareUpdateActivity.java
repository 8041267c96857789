/*
 * Queries a gateway device over a GLVideoConnect connection for its channel layout, shows the
 * channel names, and sends a one-key firmware update that closes the screen on success. initView
 * saves GLVideoConnect's shared data listener, installs this activity in its place and sends the
 * channel request; onDestroy puts the saved listener back. Replies arrive in OnVconData. The
 * isChannelUpdate flag decides whether a reply is parsed as VConInfo for updateNVRUI or scanned
 * for a success or failure word. UI work from replies goes through mHandler, and the loading
 * dialog stays up from each request until its reply is handled.
 */
package com.lordara.connect.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.zalrivia.commonui.dialog.JAProgressDialog;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class GWFirmWareUpdateActivity extends BaseActivity implements OnVconDataListener {
    private static final String TAG = "GWFirmWareUpdate";

    /**
     * Message codes that OnVconData sends to mHandler once the update reply is known.
     */
    private static final int UPDATE_SUCCESS = 0;
    private static final int UPDATE_FAILURE = 1;
    private static final int CurrentIndex = 0;
    private static final int NVR_INDEX = 0x10000;

    /**
     * Intent extra keys; this screen reads only DEVICE_ENABLE and DEVICE_INFO.
     */
    public static final String DEVICE_ENABLE = "device_enable";
    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_VERIFY = "device_verify";
    public static final String DEVICE_TAG = "device_tag";

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    /**
     * The four channel titles come first and the device title is at index 4, which updateNVRUI
     * relies on. The two lists below put the device entry first instead.
     */
    @BindViews({R.id.channel_one_tv, R.id.channel_two_tv, R.id.channel_three_tv, R.id.channel_four_tv, R.id.nvr_tv})
    List<TextView> mListTitleTv;
    @BindViews({R.id.nvr_update_tv, R.id.channel_one_update_tv, R.id.channel_two_update_tv, R.id.channel_three_update_tv, R.id.channel_four_update_tv})
    List<TextView> mListUpdateTv;
    @BindViews({R.id.nvr_update_iv, R.id.channel_one_update_iv, R.id.channel_two_update_iv, R.id.channel_three_update_iv, R.id.channel_four_update_iv})
    List<ImageView> mListIv;

    private Animation mAnimation;
    private JAProgressDialog mLoadingDialog;
    private String mConnectTag;

    private DeviceInfo mDeviceInfo;
    private int mEnable;
    private String mVerify;
    private VConInfo mVconInfo;
    /**
     * Volatile so that a write made by the click handler is seen by whichever thread delivers
     * OnVconData.
     */
    private volatile boolean isChannelUpdate;
    /**
     * The listener that was installed before this screen took over; onDestroy restores it.
     */
    private OnVconDataListener mOldVconDataListener;

    /**
     * Created without a Looper argument, so the handler runs on the thread that builds the
     * activity. handleMessage dismisses the dialog, then finishes the screen on success or shows a
     * toast on failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLoadingDialog.dismiss();
            if (msg.what == UPDATE_SUCCESS) {
                finish();
            } else {
                JAToast.show(GWFirmWareUpdateActivity.this, "Update Fail");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_firmware_update_nvr);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the previous receiver, so connection data stops reaching this finished
        // activity.
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVconDataListener;
    }

    private void initView() {
        mTitleTv.setTextColor(getResources().getColor(R.color.black));
        mTitleTv.setText("Firmware Update");
        mTitleBackIv.setImageResource(R.mipmap.icon_back_black);
        mLoadingDialog = new JAProgressDialog(this);
        mLoadingDialog.show();

        // The old listener must be read before this activity replaces it; doing it the other way
        // round would save this activity itself.
        mOldVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        mEnable = this.getIntent().getIntExtra(DEVICE_ENABLE, 0);
        // The DEVICE_INFO extra is required, because the next line dereferences it.
        mDeviceInfo = (DeviceInfo) this.getIntent().getSerializableExtra(DEVICE_INFO);
        String verify = mDeviceInfo.getVerify();
        String dpw = mDeviceInfo.getDevicePassword();
        // The stored verify value is sent only when the device password is empty; otherwise an
        // empty verify string is sent together with the password.
        if (!TextUtils.isEmpty(dpw)) {
            verify = "";
        }
        String s = DeviceProtocolUtil.getChannel(verify, "admin", mDeviceInfo.getDevicePassword());
        // The request carries the device credentials, so only its length is logged
        Log.i(TAG, "initView: --------->" + s.length());
        // The length passed is the byte count of s in the platform charset, not its character
        // count. The reply comes back through OnVconData.
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), s.getBytes(), s.getBytes().length, 0);
    }

    /**
     * Runs on the handler's thread after a channel reply. If the reply could not be parsed or has
     * no IPCam section, it reports failure. Otherwise each of the getMaxChannel channels is
     * enabled or greyed out. For example, with 4 channels and channel 2 disabled, titles 0, 1 and
     * 3 get camera names from the same index and title 2 only changes colour.
     */
    public void updateNVRUI() {
        mLoadingDialog.dismiss();
        if (mVconInfo == null || mVconInfo.getIPCam() == null) {
            JAToast.show(this, getResources().getString(R.string.mty_Update_Failed));
            return;
        }
        mListTitleTv.get(4).setText(mDeviceInfo.getNickname());
        int count = mVconInfo.getIPCam().getChannelManager().getMaxChannel();
        for (int i = 0; i < count; i++) {
            boolean isEnable = mVconInfo.getIPCam().getChannelInfo().get(i).isEnabled();
            TextView title = mListTitleTv.get(i);
            if (isEnable) {
                title.setText(mDeviceInfo.getCameralist().get(i).getName());
            } else {
                title.setTextColor(getResources().getColor(R.color.vr_cam_theme_color_08));
            }
        }
    }

    @OnClick(R.id.firmware_update_tv)
    void onClickUpdate(View view) {
        // Ignores the click until a channel reply has been parsed.
        if(mVconInfo == null) {
            return;
        }
        mLoadingDialog.show();
        String verify = mDeviceInfo.getVerify();
        String dpw = mDeviceInfo.getDevicePassword();
        if (!TextUtils.isEmpty(dpw)) {
            verify = "";
        }
        String s = DeviceProtocolUtil.setGWOneKeyUpdate(true, verify,
                mDeviceInfo.getDevicePassword());
        // The request carries the device credentials, so only its length is logged
        Log.i(TAG, "onClickUpdate: --------->" + s.length());
        // Set before sending so the reply is routed to the result branch. Nothing in the code
        // resets it, so every later reply is treated as an update result.
        isChannelUpdate = true;
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), s.getBytes(), s.getBytes().length, 0);
    }

    @Override
    public void OnVconData(int vcon_type, byte[] data, String connectTag) {
        // If decoding fails, result stays empty and the reply is dropped.
        String result = "";
        try {
            result = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Log.i(TAG, "OnVconData: ----------->" + result);
        if (!isChannelUpdate) {
            // A parse failure leaves mVconInfo at its earlier value (null on the first reply), and
            // updateNVRUI then reports failure.
            try {
                mVconInfo = JAGson.getInstance().fromJson(result, VConInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateNVRUI();
                }
            });
        } else {
            // "success" is checked first, so a reply containing both words counts as success. A
            // reply containing neither word sends no message and leaves the dialog showing.
            if (result.contains("success")) {
                mHandler.sendEmptyMessage(UPDATE_SUCCESS);
            } else if (result.contains("fail")) {
                mHandler.sendEmptyMessage(UPDATE_FAILURE);
            }
        }
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }
}
