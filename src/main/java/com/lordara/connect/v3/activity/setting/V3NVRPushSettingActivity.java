/*
 * Lets the user choose which detection events send push notifications for one channel, then writes
 * the choice to the device. initData adds three check rows and sends a get request for the alarm
 * settings over the device's connection tag. onRemoteData keeps the parsed reply and ticks rows
 * from that channel's option bits. Taps only toggle rows locally. Apply rebuilds the channel's
 * bitmask in the same object and sends it with Method set, and mIsSaving marks the next reply
 * without AlarmSetting as the save result.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.adapter.NVRSettingAdapter;
import com.lordara.connect.v3.pojo.NVRAlarmInfo;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class V3NVRPushSettingActivity extends BaseNVRSettingActivity implements NVRSettingAdapter.OnItemClickListener {
    private static final String FIELD_FD = "Familiar Face";
    /**
     * Not a constant because the motion label is loaded from a string resource in initData.
     */
    private String FIELD_MD;
    private static final String FIELD_HD = "Human Detection";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.list_rv)
    JARecyclerView mFilterRv;

    private DeviceInfo mDeviceInfo;
    /**
     * Last alarm settings read from the device. It is null until the get reply parses and is reset
     * to null when that reply cannot be read, and in both cases save does nothing.
     */
    private NVRAlarmInfo mAlarmInfo;
    private NVRSettingItemInfo mFDItem;
    private NVRSettingItemInfo mMDItem;
    private NVRSettingItemInfo mHDItem;
    private int mChannel;
    /**
     * Set once a set request is sent, so that onRemoteData treats the next reply without
     * AlarmSetting as its result.
     */
    private boolean mIsSaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_activity_list_template);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        registerRemoteData();
        Intent intent = getIntent();
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
        mChannel = intent.getIntExtra("current_channel", 0);

        FIELD_MD = getResources().getString(R.string.mty_device_settings_motion_detection);
        mMDItem = addCheckItem(FIELD_MD, "", false, false);
        mHDItem = addCheckItem(FIELD_HD, "", false, false);
        mFDItem = addCheckItem(FIELD_FD, "", true, false);

        showLoadingDialog();
        // The reply is handled later in onRemoteData, which dismisses this loading dialog.
        JAConnector.sendData(mDeviceInfo.getConnectTag(), "{\"Method\":\"get\",\"IPCam\":{\"AlarmSetting\":{}}}", 0);
    }

    private void initView() {
        mTitleTv.setText("Push Notifications");
        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Apply");

        mFilterRv.setLayoutManager(new LinearLayoutManager(this));
        mFilterRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.title_back_fl)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void onApplyClicked() {
        save();
    }

    @Override
    public void onItemClick(View view, NVRSettingItemInfo item, int position) {
        // Toggling is local only; nothing reaches the device until Apply is pressed.
        item.setChecked(!item.isChecked());
        mAdapter.notifyItemChanged(position);
    }

    private void save() {
        if (mAlarmInfo == null)
            return;
        // Example: ticking motion and familiar face gives 1 | 4 = 5, and ticking all three gives
        // 7.
        int option = 0;
        // Channel option bits: 0x01 motion, 0x02 human, 0x04 familiar face
        if (mMDItem != null && mMDItem.isChecked())
            option |= 1;
        if (mHDItem != null && mHDItem.isChecked())
            option |= 2;
        if (mFDItem != null && mFDItem.isChecked())
            option |= 4;
        mAlarmInfo.setMethod("set");
        // Only this channel's entry in the option list is replaced; every other channel keeps the
        // value read from the device.
        mAlarmInfo.getIPCam().getAlarmSetting().getChannelOption().set(mChannel, option);
        String json = JAGson.getInstance().toJson(mAlarmInfo);
        JAConnector.sendData(mDeviceInfo.getConnectTag(), json, 0);
        mIsSaving = true;
    }

    @Override
    protected void onRemoteData(String cmd, String result, int stat) {
        // Replies for any other connection tag are ignored.
        if (TextUtils.isEmpty(cmd) || !cmd.equals(mDeviceInfo.getConnectTag()))
            return;
        if (result.contains("AlarmSetting")) {
            dismissLoadingDialog();
            mAlarmInfo = JAGson.getInstance().fromJson(result, NVRAlarmInfo.class);
            if (mAlarmInfo == null)
                return;

            int state = 0;
            try {
                // A state of 3, for example, ticks motion and human detection and leaves familiar
                // face clear. A missing list, or a channel index past its end, throws here and is
                // reported as a load failure.
                state = mAlarmInfo.getIPCam().getAlarmSetting().getChannelOption().get(mChannel);
                if (mMDItem != null) {
                    mMDItem.setChecked((state & 1) > 0);
                }
                if (mHDItem != null) {
                    mHDItem.setChecked((state & 2) > 0);
                }
                if (mFDItem != null) {
                    mFDItem.setChecked((state & 4) > 0);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                mAlarmInfo = null;
                JAToast.show(this, "Load failed");
            }
        } else if (mIsSaving) {
            VconResult vconResult = JAGson.getInstance().fromJson(result, VconResult.class);
            if (vconResult.isSuccess()) {
                boolean pushOn = false;
                // Push counts as on if any channel in the list has a nonzero option, so [0, 5, 0]
                // gives true. The result is broadcast locally before the screen closes.
                List<Integer> cfgs = mAlarmInfo.getIPCam().getAlarmSetting().getChannelOption();
                for (int option : cfgs) {
                    if (option > 0) {
                        pushOn = true;
                        break;
                    }
                }
                Intent intent = new Intent("action_update_push_switch");
                intent.putExtra("key_update_push_switch", pushOn);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else {
                JAToast.show(this, "Save failed");
            }
            // Cleared on failure too, so a later reply is not taken as a save result and Apply can
            // be pressed again.
            mIsSaving = false;
        }
    }
}
