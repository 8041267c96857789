/*
 * Lets the user choose between continuous and motion-triggered recording for one channel of the
 * device. initData adds two mutually exclusive check rows and requests the channel's record
 * settings. onRemoteData keeps the parsed reply and ticks the row matching its mode. Apply writes
 * the mode string back into that same object, sends it with Method set, and closes the screen when
 * the following reply reports success.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.NOXJsonHelper;
import com.app.jagles.helper.connect.JAConnector;
import com.google.gson.JsonSyntaxException;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.adapter.NVRSettingAdapter;
import com.lordara.connect.v3.pojo.NVRRecordInfo;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

public class V3NVRRecordSettingActivity extends BaseNVRSettingActivity implements NVRSettingAdapter.OnItemClickListener {
    private static final String FIELD_CONTINUOUS = "Continuous";
    private String FIELD_MD;
    /**
     * Device mode strings: index 0 pairs with the motion row and index 1 with the continuous row.
     */
    private static final String[] MODE_DEVICE = {"motion", "timing"};

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.list_rv)
    JARecyclerView mFilterRv;

    private DeviceInfo mDeviceInfo;
    /**
     * Record settings from the last get reply; save does nothing while this is still null.
     */
    private NVRRecordInfo mNVRRecordInfo;
    private NVRSettingItemInfo mContinuousItem;
    private NVRSettingItemInfo mMDItem;
    private int mChannel;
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

        addGroup("Recording Modes");
        mContinuousItem = addCheckItem(FIELD_CONTINUOUS, "", false, false);
        mMDItem = addCheckItem(FIELD_MD, "", true, false);

        showLoadingDialog();
        // The helper builds the request text for this channel, and the reply is handled in
        // onRemoteData.
        JAConnector.sendData(mDeviceInfo.getConnectTag(), NOXJsonHelper.getIOTYPE_USER_IPCAM_GETRECORD_JSON(mChannel), 0);
    }

    private void initView() {
        mTitleTv.setText("Recording Modes");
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
        // The two rows act as radio buttons. Tapping the unticked row ticks it and unticks the
        // other, and tapping the ticked row changes nothing, so once the settings have loaded
        // exactly one row stays ticked.
        if (item.getField().equals(FIELD_CONTINUOUS)) {
            if (!item.isChecked()) {
                item.setChecked(true);
                mMDItem.setChecked(false);
                mAdapter.notifyDataSetChanged();
            }
        } else if (item.getField().equals(FIELD_MD)) {
            if (!item.isChecked()) {
                item.setChecked(true);
                mContinuousItem.setChecked(false);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void save() {
        if (mNVRRecordInfo == null)
            return;

        mNVRRecordInfo.setMethod("set");
        // A ticked motion row picks MODE_DEVICE[0], "motion"; otherwise "timing" is sent, which is
        // what the continuous row stands for here.
        mNVRRecordInfo.getIPCam().getRecordManager().setMode(MODE_DEVICE[mMDItem.isChecked() ? 0 : 1]);
        String json = JAGson.getInstance().toJson(mNVRRecordInfo);
        JAConnector.sendData(mDeviceInfo.getConnectTag(), json, 0);
        mIsSaving = true;
    }

    @Override
    protected void onRemoteData(String cmd, String result, int stat) throws JsonSyntaxException {
        if (TextUtils.isEmpty(cmd) || !cmd.equals(mDeviceInfo.getConnectTag()))
            return;
        // A reply containing RecordManager is the get response; any other reply while mIsSaving is
        // set is taken as the save result.
        if (result.contains("RecordManager")) {
            dismissLoadingDialog();
            mNVRRecordInfo = JAGson.getInstance().fromJson(result, NVRRecordInfo.class);
            // Only an exact "motion" ticks the motion row; "timing" or any other mode string shows
            // as continuous.
            if (mNVRRecordInfo.getIPCam().getRecordManager().getMode().equals(MODE_DEVICE[0])) {
                mContinuousItem.setChecked(false);
                mMDItem.setChecked(true);
            } else {
                mContinuousItem.setChecked(true);
                mMDItem.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
        } else if (mIsSaving) {
            VconResult vconResult = JAGson.getInstance().fromJson(result, VconResult.class);
            if (vconResult.isSuccess()) {
                finish();
            } else {
                JAToast.show(this, "Save failed");
            }
            // Cleared on either outcome, so Apply can be pressed again after a failure.
            mIsSaving = false;
        }
    }
}
