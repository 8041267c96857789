/*
 * Shows a live preview of one device channel, lets the user edit a grid of detection cells over it
 * and pick a sensitivity, then sends the edited settings back to the device. At creation it asks
 * the device for its detect-area settings. onRemoteData parses the reply, fills the grid from one
 * bitmask per row, shows the sensitivity, and keeps the parsed object in mDetectInfo. save
 * rewrites that same object's matrix and sensitivity and sends it, and mIsSaving makes the next
 * reply without "DetectSetting" count as the save result. The surface callback keeps the video
 * stream open only while the preview surface exists.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import com.lordara.connect.v3.adapter.ListSelectRecyclerAdapter;
import com.lordara.connect.v3.dialog.V3SelectDialog;
import com.lordara.connect.v3.pojo.NVRDetectInfo;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.v3.view.JAGridView;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.List;

public class V3DetectAreaSettingActivity extends BaseNVRSettingActivity implements ListSelectRecyclerAdapter.OnItemClickListener {

    private static final String FIELD_SENSITIVITY = "Sensitivity";

    /**
     * Converts between a device level and a label by index. Levels 0 and 1 read as Low, 2 and 3 as
     * Middle, 4 and 5 as High. Saving a label sends the first index holding it plus one, so Low→1,
     * Middle→3, High→5, and each of these reads back as the same label.
     */
    private static final String[] SENSITIVITY_BUCKET =
            new String[]{"Low", "Low", "Middle", "Middle", "High", "High"};

    /**
     * These are the options shown in the sensitivity dialog; each must also appear in
     * SENSITIVITY_BUCKET, or getSensitivityLevel sends 0.
     */
    private static final String[] SENSITIVITY_SMALL_BUCKET =
            new String[]{"Low", "Middle", "High"};

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;

    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;

    @BindView(R.id.display_sv)
    SurfaceView mDisplaySv;

    /**
     * Its column and row counts are set from the device's reply, not from the layout.
     */
    @BindView(R.id.area_gv)
    JAGridView mAreaGv;

    @BindView(R.id.setting_rv)
    JARecyclerView mSettingRv;

    private DeviceInfo mDeviceInfo;

    private int mChannel;

    /**
     * Holds the last settings reply. It stays null until that reply arrives, and save does nothing
     * while it is null.
     */
    private NVRDetectInfo mDetectInfo;

    private NVRSettingItemInfo mSensitivityItem;

    private V3SelectDialog mV3SelectDialog;

    private Handler mHandler = new Handler();

    /**
     * Set after a save request goes out and cleared once a result reply has been handled.
     */
    private boolean mIsSaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_activity_alarm_area_setting);

        ButterKnife.bind(this);

        initData();

        initView();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        mDisplaySv.getHolder().removeCallback(SurfaceCallback);

    }

    private void initData() {

        // Runs before the detect-area request below is sent, whose reply is handled in
        // onRemoteData.
        registerRemoteData();

        Intent intent = getIntent();

        // The "device_info" extra is required: its connect tag addresses every request and stream
        // call here and filters incoming replies.
        mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");

        mChannel = intent.getIntExtra("current_channel", 0);

        addGroup("CAMERA");

        // Shows High until the device's reply replaces it with the stored level.
        mSensitivityItem = addNormalItem(FIELD_SENSITIVITY, "High", true, true);

        // Asks for this channel's detect-area settings; the answer arrives in onRemoteData.
        JAConnector.sendData(mDeviceInfo.getConnectTag(),
                NOXJsonHelper.getIOTYPE_DEV_GETDETECTAREA_JSON(mChannel),
                0);

    }

    private void initView() {

        mTitleTv.setText("Set Area");

        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Save");

        mSettingRv.setLayoutManager(new LinearLayoutManager(this));

        mSettingRv.setAdapter(mAdapter);

        mDisplaySv.getHolder().addCallback(SurfaceCallback);

    }

    @OnClick(R.id.title_back_fl)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void onSaveClicked() {
        save();
    }

    @Override
    public void onItemClick(View view, NVRSettingItemInfo itemInfo, int position) {

        // Only the sensitivity row reacts to a tap; other rows are ignored.
        if (itemInfo.getField().equals(FIELD_SENSITIVITY)) {
            showSensitivityDialog();
        }

    }

    /**
     * Ties the live stream to the preview surface's lifetime: it is bound and opened when the
     * surface appears, and closed and unbound when it goes away.
     */
    private final SurfaceHolder.Callback SurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, holder.getSurface(), mChannel);

            // The surface is bound before the stream is opened; surfaceDestroyed undoes the two
            // steps in reverse order.
            JAConnector.openDevice(mDeviceInfo.getConnectTag(), 1, mChannel, mChannel);

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            JAConnector.closeDevice(mDeviceInfo.getConnectTag(), 1, mChannel, mChannel);

            JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mChannel);

        }
    };

    /**
     * Called by the sensitivity dialog, which is registered in showSensitivityDialog. The chosen
     * label is stored in mSensitivityItem, where save reads it.
     */
    @Override
    public void onItemClick(SelectItemInfo itemInfo, int position) {

        mSensitivityItem.setValue(itemInfo.getItemName());

        mAdapter.notifyDataSetChanged();

    }

    private void save() {

        // With no settings reply parsed yet, there is nothing to edit and nothing is sent.
        if (null == mDetectInfo) {
            return;
        }

        NVRDetectInfo.IPCamBean.DetectSettingBean commandInfo = mDetectInfo.getIPCam().getDetectSetting();

        List<Integer> matrix = commandInfo.getMatrix();

        // Each row is a bitmask; the highest column bit maps to the first column
        for (int i = 0; i < commandInfo.getRowCount(); i ++) {

            int selectedCount = 0;

            for (int j = 0; j < commandInfo.getColumnCount(); j ++) {

                // A bit is set for each unselected cell. The complement below turns this into a
                // value where selected cells are set.
                if (!mAreaGv.getGridStatus(i, j)) {

                    selectedCount |= (1 << (commandInfo.getColumnCount() - j - 1));

                }

            }

            // Example with 4 columns where cells 0 and 2 are selected: unselected cells 1 and 3
            // give bits 2 and 0, so the mask is 5. Its complement is -6, whose low bits 1010 mark
            // columns 0 and 2. Every bit above the column count also ends up set, and loading
            // never reads those bits.
            matrix.set(i, ~selectedCount);

        }

        // Converts the chosen label to a level, e.g. "Middle" becomes 3.
        commandInfo.setSensitivity(getSensitivityLevel(mSensitivityItem.getValue()));

        mDetectInfo.setMethod("set");

        String data = JAGson.getInstance().toJson(mDetectInfo);

        Log.d("dbg13", "save: data = " + data);

        JAConnector.sendData(mDeviceInfo.getConnectTag(), data, 0);

        // The flag is set only after the request is sent.
        mIsSaving = true;

    }

    @Override
    protected void onRemoteData(String remoteId, final String data, int msgType) throws JsonSyntaxException {

        // Replies without a tag, or from a different device, are ignored.
        if (TextUtils.isEmpty(remoteId) || !remoteId.equals(mDeviceInfo.getConnectTag())) {
            return;
        }

        Log.d("dbg13", "onRemoteData: " + data);

        // Any message containing "DetectSetting" is taken as the settings reply, even while a save
        // is pending; other messages count only when mIsSaving is true.
        if (data.contains("DetectSetting")) {

            // Replaces the kept object each time, so a later save starts from the latest reply.
            mDetectInfo = JAGson.getInstance().fromJson(data, NVRDetectInfo.class);

            NVRDetectInfo.IPCamBean.DetectSettingBean commandInfo = mDetectInfo.getIPCam().getDetectSetting();

            List<Integer> matrix = commandInfo.getMatrix();

            // The grid is resized before any cell status is set.
            mAreaGv.setGridNumX(commandInfo.getColumnCount());

            mAreaGv.setGridNumY(commandInfo.getRowCount());

            for (int i = 0; i < commandInfo.getRowCount(); i ++) {

                int selectedCount = matrix.get(i);

                for (int j = 0; j < commandInfo.getColumnCount(); j ++) {

                    // Example with 4 columns and row value 10 (1010): j=0 tests bit 3 and is
                    // selected, j=1 is not, j=2 tests bit 1 and is selected, j=3 is not.
                    boolean selected = (selectedCount & (1 << (commandInfo.getColumnCount() - j - 1))) > 0;

                    mAreaGv.setGridStatus(i, j, selected);

                }

            }

            mAreaGv.requestLayout();

            // A level outside 0–5 yields null here.
            mSensitivityItem.setValue(getSensitivityDescription(commandInfo.getSensitivity()));

            mAdapter.notifyDataSetChanged();

        }
        else if (mIsSaving) {

            VconResult result = JAGson.getInstance().fromJson(data, VconResult.class);

            if (result.isSuccess()) {
                finish();
            }

            else {
                JAToast.show(this, "Save failed");
            }

            // Cleared on both success and failure, so later replies are not read as save results.
            mIsSaving = false;

        }

    }

    private void showSensitivityDialog() {

        // The dialog is created once and reused, and the listener is set only when it is created.
        if (null == mV3SelectDialog) {
            mV3SelectDialog = new V3SelectDialog();
            mV3SelectDialog.setOnItemClickListener(this);
        }

        // The options are cleared before refilling, so reopening does not duplicate them.
        mV3SelectDialog.resetData();

        String description = mSensitivityItem.getValue();

        for (int i = 0; i < SENSITIVITY_SMALL_BUCKET.length; i ++) {

            // Marks the option that matches the current label; if the label is null or unknown, no
            // option is marked.
            mV3SelectDialog.addItem(SENSITIVITY_SMALL_BUCKET[i], SENSITIVITY_SMALL_BUCKET[i].equals(description));

        }

        mV3SelectDialog.show(getSupportFragmentManager(), "V3SelectDialog");

    }

    /**
     * Returns the first matching index plus one, so "Middle" matches index 2 and gives 3. A null
     * or unknown label returns 0.
     */
    private static int getSensitivityLevel(String description) {

        for (int i = 0; i < SENSITIVITY_BUCKET.length; i ++) {

            if (SENSITIVITY_BUCKET[i].equals(description)) {
                return i + 1;
            }

        }

        return 0;

    }

    /**
     * Uses the level directly as an index: 3 gives Middle, 0 gives Low, and 6 gives null.
     */
    private static String getSensitivityDescription(int level) {

        if (level >= 0 && level < SENSITIVITY_BUCKET.length) {
            return SENSITIVITY_BUCKET[level];
        }

        return null;

    }

}
