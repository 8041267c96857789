/*
 * Connects a DeviceSettingsActivity to its settings layout. The constructor looks up each view by
 * id under a root view and stores it in the matching activity field. It also attaches click
 * listeners that call the activity's handlers for eleven rows and title-bar areas. Clickable views
 * are kept in private fields as well, because unbind needs them to detach the listeners, and four
 * of them have no activity field at all. The expected order is one construction after the layout
 * is set, then a single unbind call, which nulls the activity fields, removes the listeners and
 * makes any further unbind throw.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class DeviceSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    private DeviceSettingsActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it;
     * doorbellTypeView, doorbellTimeView, motionView and modeView are reachable only through these
     * fields, since the activity has no field for them.
     */
    private View titleBackView;
    private View titleRight2View;
    private View sdCardView;
    private View checkFirmwareView;
    private View doorbellTypeView;
    private View doorbellTimeView;
    private View pirSensitiveView;
    private View pirAreaView;
    private View pirLightingView;
    private View motionView;
    private View modeView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; before that the required lookups find nothing and throw.
     */
    public DeviceSettingsActivity_ViewBinding(DeviceSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: if an id is missing or its view has the wrong class, ButterKnife
     * throws, and the description string, for example "field 'mTitleBackFl'", names what was being
     * bound.
     */
    public DeviceSettingsActivity_ViewBinding(final DeviceSettingsActivity target, View source) {
        this.target = target;

        // Reused for every view that needs a listener, so each block copies it into its private
        // View field before the next lookup overwrites it.
        View view;
        // title bar back click
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
        target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // has run the pass that re-enables them, so a double tap triggers only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back handler takes no view argument, unlike the save, SD card and firmware
                // handlers below, which receive the clicked view.
                target.onBackClicked();
            }
        });
        // TitleBar View
        view = Utils.findRequiredView(source, R.id.title_right2_fl, "field 'mTitleBarRightFl' and method 'onCliCkSave'");
        target.mTitleBarRightFl = Utils.castView(view, R.id.title_right2_fl, "field 'mTitleBarRightFl'", FrameLayout.class);
        titleRight2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCliCkSave(v);
            }
        });
        // Bound only as a field: taps on the right title area reach the FrameLayout listener
        // above, not this text view.
        target.mTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.title_right2_tv, "field 'mTitleBarRightTv'", TextView.class);

        target.mSettingItemSv = Utils.findRequiredViewAsType(source, R.id.setting_item_sv, "field 'mSettingItemSv'", ScrollView.class);

        // 设备名称
        target.mEditDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.mty_edit_nick_name_bg_tv, "field 'mEditDeviceNameTv'", TextView.class);
        target.mEditDeviceNameIv = Utils.findRequiredViewAsType(source, R.id.mty_edit_nick_name_bg_iv, "field 'mEditDeviceNameIv'", ImageView.class);
        target.mEditDeviceNameEdt = Utils.findRequiredViewAsType(source, R.id.mty_update_device_nickName_edt, "field 'mEditDeviceNameEdt'", EditText.class);

        // 设备型号
        target.mModelTv = Utils.findRequiredViewAsType(source, R.id.mty_model_tv, "field 'mModelTv'", TextView.class);


        // 固件版本
        target.mFWVersionTv = Utils.findRequiredViewAsType(source, R.id.mty_fw_version_tv, "field 'mFWVersionTv'", TextView.class);

        // 侦测开关
        target.mMotionDetectionBtn = Utils.findRequiredViewAsType(source, R.id.mty_motion_detection_toggleBtn, "field 'mMotionDetectionBtn'", JAToggleButton.class);

        // 侦测灵敏度
        target.mMotionSensitivityTv = Utils.findRequiredViewAsType(source, R.id.mty_motion_sensitivity_tv, "field 'mMotionSensitivityTv'", TextView.class);

        // 录影模式
        target.mRecordModeTv = Utils.findRequiredViewAsType(source, R.id.mty_record_mode_tv, "field 'mRecordModeTv'", TextView.class);

        // SD卡
        view = Utils.findRequiredView(source, R.id.mty_device_settings_sd_rl, "field 'mSDCardRl' and method 'onClickSDCard'");
        target.mSDCardRl = Utils.castView(view, R.id.mty_device_settings_sd_rl, "field 'mSDCardRl'", RelativeLayout.class);
        sdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSDCard(v);
            }
        });
        // The SD card row and its status text are separate views; only the row gets a listener.
        target.mSDCardTv = Utils.findRequiredViewAsType(source, R.id.mty_sd_card_tv, "field 'mSDCardTv'", TextView.class);

        // 检查固件更新
        view = Utils.findRequiredView(source, R.id.mty_device_settings_check_firmware_rl, "field 'mCheckFirmwareRl' and method 'onClickCheckFirmware'");
        target.mCheckFirmwareRl = Utils.castView(view, R.id.mty_device_settings_check_firmware_rl, "field 'mCheckFirmwareRl'", RelativeLayout.class);
        checkFirmwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckFirmware(v);
            }
        });

        // 门铃
        target.mDoorbellBgLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_bg_ll, "field 'mDoorbellBgLl'", LinearLayout.class);
        // The doorbell container, switch and value views are plain fields; the rows that open the
        // type and time choices are bound later under other ids, with listeners only.
        target.mDoorbellSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_switch_toggleBtn, "field 'mDoorbellSwitchBtn'", JAToggleButton.class);
        target.mDoorbellTypeLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_type_ll, "field 'mDoorbellTypeLl'", LinearLayout.class);
        target.mDoorbellTypeTv = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_type_tv, "field 'mDoorbellTypeTv'", TextView.class);


        target.mDoorbellTimeLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_time_ll, "field 'mDoorbellTimeLl'", LinearLayout.class);


        target.mDoorbellTimeTv = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_time_tv, "field 'mDoorbellTimeTv'", TextView.class);


        // PIR
        target.mPIRLl = Utils.findRequiredViewAsType(source, R.id.mty_pir_ll, "field 'mPIRLl'", LinearLayout.class);
        // Toggle buttons get no listener in this binding, so any reaction to switching them has to
        // be set up by the activity itself.
        target.mPIRSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mty_pir_switch_toggleBtn, "field 'mPIRSwitchBtn'", JAToggleButton.class);
        view = Utils.findRequiredView(source, R.id.mty_pir_sen_rl, "field 'mPIRSensitiveRl' and method 'onClickPIRSensitive'");
        target.mPIRSensitiveRl = Utils.castView(view, R.id.mty_pir_sen_rl, "field 'mPIRSensitiveRl'", RelativeLayout.class);
        pirSensitiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // As with back, the PIR sensitivity and area handlers are called without the view,
                // while the lighting handler receives it.
                target.onClickPIRSensitive();
            }
        });
        target.mPIRSensitiveTv = Utils.findRequiredViewAsType(source, R.id.mty_pir_sen_tv, "field 'mPIRSensitiveTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mty_pir_area_rl, "field 'mPIRAreaRl' and method 'onClickPIRArea'");
        target.mPIRAreaRl = Utils.castView(view, R.id.mty_pir_area_rl, "field 'mPIRAreaRl'", RelativeLayout.class);
        pirAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPIRArea();
            }
        });
        target.mPIRAreaTv = Utils.findRequiredViewAsType(source, R.id.mty_pir_area_tv, "field 'mPIRAreaTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mty_pir_lighting_rl, "field 'mPIRLightingRl' and method 'onClickLightingTime'");
        target.mPIRLightingRl = Utils.castView(view, R.id.mty_pir_lighting_rl, "field 'mPIRLightingRl'", RelativeLayout.class);
        pirLightingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLightingTime(v);
            }
        });
        target.mPIRLightingTv = Utils.findRequiredViewAsType(source, R.id.mty_pir_lighting_tv, "field 'mPIRLightingTv'", TextView.class);
        target.mPIRHumanDectectBtn = Utils.findRequiredViewAsType(source, R.id.mty_pir_hunman_detect_toggleBtn, "field 'mPIRHumanDectectBtn'", JAToggleButton.class);
        // Method-only binding: no castView and no activity field, so this row stays reachable
        // solely through doorbellTypeView.
        view = Utils.findRequiredView(source, R.id.mty_doorbell_type_rl, "method 'onClickDoorbellType'");
        doorbellTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDoorbellType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_doorbell_time_rl, "method 'onClickDoorbellTime'");
        doorbellTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDoorbellTime(v);
            }
        });
        // The motion and mode rows follow the same method-only pattern; both handlers get the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.mty_device_settings_Motion_rl, "method 'onClickMotion'");
        motionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMotion(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_device_settings_Mode_rl, "method 'onClickMode'");
        modeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMode(v);
            }
        });
    }

    /**
     * Undoes the constructor in two stages: first it clears the activity's view fields, then it
     * removes every listener. After that the activity must not use those fields or expect these
     * handlers to run.
     */
    @Override
    public void unbind() {
        DeviceSettingsActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binding counts as released from this point on.
        this.target = null;

        // Nulling these references lets the view tree be collected while the activity object lives
        // on; any activity code reading them afterwards gets null.
        target.mTitleBackFl = null;
        // TitleBar
        target.mTitleBarRightFl = null;
        target.mTitleBarRightTv = null;

        // setting view
        target.mSettingItemSv = null;


        // 设备名称
        target.mEditDeviceNameTv = null;
        target.mEditDeviceNameIv = null;
        target.mEditDeviceNameEdt = null;

        // 设备型号
        target.mModelTv = null;


        // 固件版本
        target.mFWVersionTv = null;

        // 侦测开关
        target.mMotionDetectionBtn = null;

        // 侦测灵敏度
        target.mMotionSensitivityTv = null;

        // 录影模式
        target.mRecordModeTv = null;

        // SD卡
        target.mSDCardRl = null;
        target.mSDCardTv = null;

        // 检查固件更新
        target.mCheckFirmwareRl = null;

        //门铃
        target.mDoorbellBgLl = null;
        target.mDoorbellSwitchBtn = null;
        target.mDoorbellTypeLl = null;
        target.mDoorbellTypeTv = null;
        target.mDoorbellTimeLl = null;
        target.mDoorbellTimeTv = null;

        // PIR
        target.mPIRLl = null;
        target.mPIRSwitchBtn = null;
        target.mPIRSensitiveRl = null;
        target.mPIRSensitiveTv = null;
        target.mPIRAreaRl = null;
        target.mPIRAreaTv = null;
        target.mPIRLightingRl = null;
        target.mPIRLightingTv = null;
        target.mPIRHumanDectectBtn = null;

        // Each anonymous listener captured the final target parameter, so a view that kept its
        // listener would keep the activity reachable; removing the listener and dropping the view
        // reference breaks that link.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRight2View.setOnClickListener(null);
        titleRight2View = null;
        sdCardView.setOnClickListener(null);
        sdCardView = null;
        checkFirmwareView.setOnClickListener(null);
        checkFirmwareView = null;
        doorbellTypeView.setOnClickListener(null);
        doorbellTypeView = null;
        doorbellTimeView.setOnClickListener(null);
        doorbellTimeView = null;
        pirSensitiveView.setOnClickListener(null);
        pirSensitiveView = null;
        pirAreaView.setOnClickListener(null);
        pirAreaView = null;
        pirLightingView.setOnClickListener(null);
        pirLightingView = null;
        motionView.setOnClickListener(null);
        motionView = null;
        modeView.setOnClickListener(null);
        modeView = null;

    }
}
