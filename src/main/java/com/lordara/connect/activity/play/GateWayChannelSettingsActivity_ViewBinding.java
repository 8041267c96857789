/*
 * Binds the gateway channel settings layout to GateWayChannelSettingsActivity. It fills the title,
 * device info, motion, record, name-editing and doorbell views, and connects eight clickable views
 * to handler methods on the activity. The one-argument constructor searches the window's decor
 * view. Every lookup is required, so a missing or wrongly typed view throws during construction.
 * unbind may run once; it nulls the activity's view fields and removes the listener from each
 * stored click view.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class GateWayChannelSettingsActivity_ViewBinding implements Unbinder {
  private GateWayChannelSettingsActivity target;

  /**
   * One field per clickable view, eight in all. These are kept only so that unbind can reach and
   * detach each listener.
   */
  private View view2131231759;

  private View view2131231755;

  private View view2131230857;

  private View view2131231221;

  private View view2131231097;

  private View view2131231758;

  private View view2131231098;

  private View view2131231084;

  public GateWayChannelSettingsActivity_ViewBinding(GateWayChannelSettingsActivity target) {
    // The decor view is the root of the whole window, so every id set by the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GateWayChannelSettingsActivity_ViewBinding(final GateWayChannelSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View. castView
    // then checks its type before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_right2_fl, "field 'mTitleRightFl' and method 'onClickSave'");
    target.mTitleRightFl = Utils.castView(view, R.id.title_right2_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view2131231759 = view;
    // The debouncing listener ignores further clicks that arrive while one is being handled, so
    // one tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    // Plain field bindings without click handlers; each throws if its id is absent or the view is
    // not of the named class.
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right2_tv, "field 'mTitleRightTv'", TextView.class);
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    target.mSettingItemSv = Utils.findRequiredViewAsType(source, R.id.setting_item_sv, "field 'mSettingItemSv'", ScrollView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.mty_model_tv, "field 'mModelTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.mty_fw_version_tv, "field 'mVersionTv'", TextView.class);
    target.mMotionDetectionBtn = Utils.findRequiredViewAsType(source, R.id.motion_detection_JaToggleBtn, "field 'mMotionDetectionBtn'", JAToggleButton.class);
    target.mMotionSensitivityTv = Utils.findRequiredViewAsType(source, R.id.mty_motion_sensitivity_tv, "field 'mMotionSensitivityTv'", TextView.class);
    target.mRecordSettingsTv = Utils.findRequiredViewAsType(source, R.id.mty_record_mode_tv, "field 'mRecordSettingsTv'", TextView.class);
    target.mEditDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.mty_edit_nick_name_bg_tv, "field 'mEditDeviceNameTv'", TextView.class);
    target.mEditDeviceNameIv = Utils.findRequiredViewAsType(source, R.id.mty_edit_nick_name_bg_iv, "field 'mEditDeviceNameIv'", ImageView.class);
    target.mEditDeviceNameEdt = Utils.findRequiredViewAsType(source, R.id.mty_update_device_nickName_edt, "field 'mEditDeviceNameEdt'", EditText.class);
    target.mDoorbellBgLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_bg_ll, "field 'mDoorbellBgLl'", LinearLayout.class);
    target.mDoorbellSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_switch_toggleBtn, "field 'mDoorbellSwitchBtn'", JAToggleButton.class);
    target.mDoorbellTypeLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_type_ll, "field 'mDoorbellTypeLl'", LinearLayout.class);
    target.mDoorbellTypeTv = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_type_tv, "field 'mDoorbellTypeTv'", TextView.class);
    target.mDoorbellTimeLl = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_time_ll, "field 'mDoorbellTimeLl'", LinearLayout.class);
    target.mDoorbellTimeTv = Utils.findRequiredViewAsType(source, R.id.mty_doorbell_time_tv, "field 'mDoorbellTimeTv'", TextView.class);
    // Same pattern as the save button: one lookup serves both the mChannelDeleteLl field and the
    // onClickDelete handler.
    view = Utils.findRequiredView(source, R.id.channel_delete_ll, "field 'mChannelDeleteLl' and method 'onClickDelete'");
    target.mChannelDeleteLl = Utils.castView(view, R.id.channel_delete_ll, "field 'mChannelDeleteLl'", LinearLayout.class);
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
    // From here on, views are bound for clicks only and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Motion_rl, "method 'onClickMotionSensitivity'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotionSensitivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Mode_rl, "method 'onClickRecordMode'");
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecordMode(p0);
      }
    });
    // The update row's clicks go to the activity's own onClickUpdate.
    view = Utils.findRequiredView(source, R.id.mty_channel_update_rl, "method 'onClickUpdate'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // The doorbell type and time rows are bound unconditionally, even though the activity may hide
    // them.
    view = Utils.findRequiredView(source, R.id.mty_doorbell_type_rl, "method 'onClickDoorbellType'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoorbellType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_doorbell_time_rl, "method 'onClickDoorbellTime'");
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoorbellTime(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GateWayChannelSettingsActivity target = this.target;
    // this.target is cleared before anything else, so a repeated unbind throws here rather than
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty views that were assigned to activity fields are nulled; the click-only views
    // were never stored on the activity.
    target.mTitleTv = null;
    target.mTitleRightFl = null;
    target.mTitleRightTv = null;
    target.mTitleBackIv = null;
    target.mSettingItemSv = null;
    target.mModelTv = null;
    target.mVersionTv = null;
    target.mMotionDetectionBtn = null;
    target.mMotionSensitivityTv = null;
    target.mRecordSettingsTv = null;
    target.mEditDeviceNameTv = null;
    target.mEditDeviceNameIv = null;
    target.mEditDeviceNameEdt = null;
    target.mDoorbellBgLl = null;
    target.mDoorbellSwitchBtn = null;
    target.mDoorbellTypeLl = null;
    target.mDoorbellTypeTv = null;
    target.mDoorbellTimeLl = null;
    target.mDoorbellTimeTv = null;
    target.mChannelDeleteLl = null;

    // Each of the eight stored views loses its listener, which drops the anonymous listener's
    // reference to the activity. The field is then nulled.
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
