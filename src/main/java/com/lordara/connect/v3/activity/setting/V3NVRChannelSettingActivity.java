/*
 * Shows the settings list for one recorder channel and opens the matching editor for each row.
 * onCreate binds views, then initData reads the device, channel index and channel info from the
 * launching intent and builds the inherited rows, and only then does initView attach the adapter.
 * onItemClick matches the tapped row's label and starts the name, push, recording or area screen.
 * A local receiver, registered in initData and removed in onDestroy, writes a renamed channel back
 * into the device's camera list, the title and the name row.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.adapter.NVRSettingAdapter;
import com.lordara.connect.v3.pojo.NVRChannelInfo;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class V3NVRChannelSettingActivity extends BaseNVRSettingActivity implements NVRSettingAdapter.OnItemClickListener {
    /**
     * These labels are also the keys onItemClick compares against, so changing a label's text
     * changes which row it matches.
     */
    private static final String FIELD_CHANNEL_NAME = "Channel Name";
    private static final String FIELD_PUSH = "Push Notifications";
    private static final String FIELD_RECORD_MODE = "Recording Modes";
    private static final String FIELD_AREA = "Set Area";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.list_rv)
    JARecyclerView mFilterRv;

    private DeviceInfo mDeviceInfo;
    /**
     * Index into the device's camera list; it is 0 when the intent carries no current_channel
     * extra.
     */
    private int mChannel;
    private NVRChannelInfo mNVRChannelInfo;
    /**
     * Kept so the rename receiver can update the name row's value without searching the list.
     */
    private NVRSettingItemInfo mChannelNameItem;

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_activity_list_template);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The receiver is only created in initData, so the null check covers destruction before
        // that point.
        if (mReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initData() {
        IntentFilter filter = new IntentFilter("action_update_device_name");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String action = intent.getAction();
                Bundle data = intent.getExtras();
                if (data == null)
                    return;
                if ("action_update_device_name".equals(action)) {
                    // The new name arrives in an extra whose key is the action string itself. It
                    // is stored in the camera entry at mChannel, so screens launched later with
                    // mDeviceInfo get it, and then shown in the title and the name row.
                    String name = data.getString("action_update_device_name");
                    List<CameraInfo> cameralist = mDeviceInfo.getCameralist();
                    CameraInfo cameraInfo = cameralist.get(mChannel);
                    cameraInfo.setName(name);
                    mTitleTv.setText(name);
                    mChannelNameItem.setValue(name);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // This registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        Intent intent = getIntent();
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
        mChannel = intent.getIntExtra("current_channel", 0);
        mNVRChannelInfo = (NVRChannelInfo) intent.getSerializableExtra("channel_info");

        // Rows are appended in display order, and the channel name row is the only one given a
        // current value.
        addGroup("INFO");
        mChannelNameItem = addNormalItem(FIELD_CHANNEL_NAME, mDeviceInfo.getCameralist().get(mChannel).getName(), true, true);
        addGroup("RECORDINGS ANG NOTIFICATIONS");
        addNormalItem(FIELD_PUSH, null, false, true);
        addNormalItem(FIELD_RECORD_MODE, null, true, true);
        addGroup("CAMERA TARGET ZONES");
        addNormalItem(FIELD_AREA, null, true, true);
    }

    private void initView() {
        mTitleTv.setText(mDeviceInfo.getCameralist().get(mChannel).getName());

        mFilterRv.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter already holds the rows built in initData, so initData must run before this.
        mFilterRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.title_back_fl)
    void onBackClicked() {
        finish();
    }

    @Override
    public void onItemClick(View view, NVRSettingItemInfo item, int position) {
        // Dispatch compares labels rather than positions, so reordering rows needs no change here;
        // an unmatched label does nothing.
        if (item.getField().equals(FIELD_CHANNEL_NAME)) {
            gotoNameSetting();
        } else if (item.getField().equals(FIELD_PUSH)) {
            gotoOtherSetting(V3NVRPushSettingActivity.class);
        } else if (item.getField().equals(FIELD_RECORD_MODE)) {
            gotoOtherSetting(V3NVRRecordSettingActivity.class);
        } else if (item.getField().equals(FIELD_AREA)) {
            gotoOtherSetting(V3DetectAreaSettingActivity.class);
        }
    }

    private void gotoNameSetting() {
        // The name editor receives the channel number, its current name, the camera id and the
        // connection tag rather than the whole device object.
        int cameraId = mDeviceInfo.getCameralist().get(mChannel).getCamera_id();
        Intent intent = new Intent(this, V3ModifyChannelNameActivity.class);
        intent.putExtra("channel_info", mNVRChannelInfo);
        intent.putExtra("connect_tag", mDeviceInfo.getConnectTag());
        intent.putExtra("channel_num", mChannel);
        intent.putExtra("channel_name", mDeviceInfo.getCameralist().get(mChannel).getName());
        intent.putExtra("cameraId", cameraId);
        startActivity(intent);
    }

    private void gotoOtherSetting(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // The push and recording screens read these two extras back under the same keys.
        intent.putExtra("device_info", mDeviceInfo);
        intent.putExtra("current_channel", mChannel);
        startActivity(intent);
    }
}
