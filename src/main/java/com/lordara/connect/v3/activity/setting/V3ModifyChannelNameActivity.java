/*
 * Reads the channel's NVR configuration, connection tag, channel index, current name and camera id
 * from the launching intent, then waits for the confirm button. Saving runs the checks in order:
 * unchanged name, empty name, input check, network. Only after these does it write the name into
 * the NVR configuration and push it over the connection. It then asks the server to rename the
 * camera, and only the server's reply decides whether the activity broadcasts and closes.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.pojo.NVRChannelInfo;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;

import java.util.List;

/**
 * Renames an NVR channel: on the NVR (ChannelManager) and on the server (the channel's camera).
 * On success it broadcasts the new name (type 1) and a device-list refresh, then finishes.
 */
public class V3ModifyChannelNameActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarTitleTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_confirm_fl)
    FrameLayout mTitleConfirmFl;
    @BindView(R.id.device_name_et)
    EditText mDeviceNameEt;

    private NVRChannelInfo mNVRChannelInfo;
    private String mConnectTag;
    private int mChannel;
    private String mChannelName;
    private int mCameraId;

    @OnClick(R.id.title_confirm_fl)
    void onClickSave() {
        saveChannelName();
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_mty_activity_modify_device_name);
        ButterKnife.bind(this);
        mTitleBarTitleTv.setText(getString(R.string.v3_mty_device_settings_name));
        mTitleBackFl.setVisibility(View.VISIBLE);
        mTitleConfirmFl.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        mNVRChannelInfo = (NVRChannelInfo) intent.getSerializableExtra(V3NVRSettingActivity.CHANNEL_INFO);
        mConnectTag = intent.getStringExtra(V3NVRSettingActivity.CONNECT_TAG);
        // A missing extra gives 0, so the first channel in the NVR list is edited.
        mChannel = intent.getIntExtra(V3NVRSettingActivity.CHANNEL_NUM, 0);
        mChannelName = intent.getStringExtra(V3NVRSettingActivity.CHANNEL_NAME);
        // A missing camera id gives 0, and that 0 is still sent to the server rename.
        mCameraId = intent.getIntExtra(V3NVRSettingActivity.CAMERA_ID, 0);
        // When no name extra is passed, the field stays blank, and any non-empty entry counts as a
        // change.
        if (mChannelName != null) {
            mDeviceNameEt.setText(mChannelName);
            mDeviceNameEt.setSelection(mChannelName.length());
        }
    }

    private void saveChannelName() {
        final String name = mDeviceNameEt.getText().toString().trim();
        // The input is trimmed first, so "Cam1 " against a stored "Cam1" counts as unchanged and
        // closes without contacting the NVR or the server.
        if (name.equals(mChannelName)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            JAToast.show(this, "Name can not be empty.");
            return;
        }
        // Names that RegularUtil.isContainChinese accepts are rejected here, before any send.
        if (RegularUtil.isContainChinese(name)) {
            showSystemAlertDialog(getResources().getString(R.string.mty_Input_error));
            return;
        }
        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
            return;
        }
        // Each null link in the chain skips only the NVR update; the server rename below still
        // runs.
        if (mNVRChannelInfo != null && mNVRChannelInfo.getIPCam() != null
                && mNVRChannelInfo.getIPCam().getChannelManager() != null) {
            List<NVRChannelInfo.IPCamBean.ChannelManagerBean.ChannelListInfosBean> channels =
                    mNVRChannelInfo.getIPCam().getChannelManager().getChannelListInfos();
            // mChannel indexes the NVR's ChannelListInfos list. For example, index 3 with three
            // entries fails this check, and only the server is renamed.
            if (channels != null && mChannel < channels.size()) {
                channels.get(mChannel).setChannelName(name);
                // The received configuration is edited in place, marked as a set request and sent
                // whole, with every channel, over mConnectTag's connection. No reply is awaited
                // before the server call.
                mNVRChannelInfo.setMethod("set");
                JAConnector.sendData(mConnectTag, JAGson.getInstance().toJson(mNVRChannelInfo), 0);
            }
        }
        // The loading dialog covers only the server call and is dismissed as its first step in the
        // callback.
        showLoadingDialog();
        DeviceController.modifyCamera(CacheUser.getInstance(this).getAccesstoken(), mCameraId, name, null,
                new JAResultListener<Integer, List<CameraInfo>>() {
                    @Override
                    public void onResultBack(Integer integer, List<CameraInfo> cameraInfos, int i, String s) {
                        dismissLoadingDialog();
                        // Only a result of 1 counts as success. On failure the activity stays open
                        // with the edited text, so saving can be retried, which resends to the NVR
                        // as well.
                        if (integer != 1) {
                            showSystemAlertDialog("Update NickName Fail!");
                            return;
                        }
                        // The extra key equals the action string, and type 1 goes with it.
                        Bundle bundle = new Bundle();
                        bundle.putString("action_update_device_name", name);
                        bundle.putInt("action_update_device_type", 1);
                        Intent intent = new Intent("action_update_device_name");
                        intent.putExtras(bundle);
                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(V3ModifyChannelNameActivity.this);
                        manager.sendBroadcast(intent);
                        // A separate broadcast makes listeners reload the device list after the
                        // rename.
                        manager.sendBroadcast(new Intent("action_get_device_list"));
                        finish();
                    }
                });
    }
}
