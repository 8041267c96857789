/*
 * Shows a one-group list of the device's cameras with the current one checked, and returns the
 * picked camera index to the caller. onCreate binds the views first, then initData fills the list
 * through the base class and initView attaches the shared adapter. Tapping a camera row finishes
 * with RESULT_OK and puts the index in "current_channel".
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.activity.setting.BaseNVRSettingActivity;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class SelectCameraActivity extends BaseNVRSettingActivity {
    public static final int REQUEST_SELECT_CAMERA = 0x000000de;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.list_rv)
    JARecyclerView mListRv;

    private int mChannel;
    private DeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_list_template);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
        // Defaults to channel 0 when the caller passes no index, which checks the first camera.
        mChannel = intent.getIntExtra("current_channel", 0);

        addGroup("CAMERA");

        // With no device info or no camera list, only the "CAMERA" header is added and there is
        // nothing to pick.
        if (mDeviceInfo != null) {
            List<CameraInfo> cameralist = mDeviceInfo.getCameralist();
            if (cameralist != null) {
                for (int i = 0; i < cameralist.size(); i++) {
                    String channelName = cameralist.get(i).getName();
                    // The third argument flags the final row, and the fourth checks the row whose
                    // index equals the incoming channel; a channel that is out of range leaves
                    // every row unchecked.
                    addCheckItem(channelName, "",
                        i == cameralist.size() - 1,
                        i == mChannel);
                }
            }
        }
    }

    private void initView() {
        mTitleTv.setText("Select Camera");
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(mAdapter);
    }

    @OnClick({
        R.id.title_back_fl,
    })
    void onBackClicked() {
        finish();
    }

    @Override
    public void onItemClick(View itemView, NVRSettingItemInfo info, int position) {
        // position 0 is the group header
        if (position == 0) {
            return;
        }

        Intent intent = new Intent();
        // Positions are shifted by one for the header, so tapping position 3 returns camera index
        // 2, the same index used when the rows were added.
        intent.putExtra("current_channel", position - 1);
        setResult(RESULT_OK, intent);
        finish();
    }

}
