/*
 * Connects the gateway settings screen's views to the activity's fields and click handlers, and
 * later detaches them. The constructor looks up each id under a root view and casts it to the
 * field's declared type. For each clickable id it installs a listener that forwards the tap to a
 * method on the activity, and it keeps that view here so unbind can remove the listener.
 * Construction must follow the activity's setContentView. Unbind may run only once per instance,
 * because it clears the stored target and rejects a second call.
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

public class GateWaySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. Unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private GateWaySettingsActivity target;

  /**
   * Kept only so unbind can clear the listener on the save text view. The other View fields below
   * do the same for their own click targets.
   */
  private View titleRightTvView;

  private View formatBgLlView;

  private View penFlView;

  private View titleBackFlView;

  private View fireWareUpdateLlView;

  private View batteryLlView;

  private View channelOneLlView;

  private View channelTwoLlView;

  private View channelThreeLlView;

  private View channelFourLlView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's inflated layout. Called before setContentView, the required lookups throw.
   */
  public GateWaySettingsActivity_ViewBinding(GateWaySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field of target from source in one pass. A missing id, or a view of the wrong
   * class, stops construction with an exception whose message includes the quoted field or method
   * description, so the layout and the activity's field types must stay in step.
   */
  public GateWaySettingsActivity_ViewBinding(final GateWaySettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'mTitleRightFl'", FrameLayout.class);
    // The save text view is both a field and a click target. It is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_right2_tv, "field 'mTitleRightTv' and method 'onClickSave'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right2_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightTvView = view;
    // DebouncingOnClickListener drops repeated clicks posted in the same frame, so a fast double
    // tap runs onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    target.mDeviceNameEdt = Utils.findRequiredViewAsType(source, R.id.device_nick_name_edt, "field 'mDeviceNameEdt'", EditText.class);
    target.mSettingItemSv = Utils.findRequiredViewAsType(source, R.id.setting_item_sv, "field 'mSettingItemSv'", ScrollView.class);
    target.mDeviceModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_tv, "field 'mDeviceModelTv'", TextView.class);
    target.mDeviceVersionTv = Utils.findRequiredViewAsType(source, R.id.device_version_tv, "field 'mDeviceVersionTv'", TextView.class);
    target.mFormatTv = Utils.findRequiredViewAsType(source, R.id.format_tv, "field 'mFormatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tfCard_format_ll, "field 'mFormatBgLl' and method 'onClickFormat'");
    target.mFormatBgLl = Utils.castView(view, R.id.tfCard_format_ll, "field 'mFormatBgLl'", LinearLayout.class);
    formatBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormat(p0);
      }
    });
    target.mFormatLl = Utils.findRequiredViewAsType(source, R.id.format_ll, "field 'mFormatLl'", LinearLayout.class);
    target.mFormatContentTv = Utils.findRequiredViewAsType(source, R.id.format_content_tv, "field 'mFormatContentTv'", TextView.class);
    target.mTFCardFormatTv = Utils.findRequiredViewAsType(source, R.id.tfCard_format_tv, "field 'mTFCardFormatTv'", TextView.class);
    target.mTFCardStateTv = Utils.findRequiredViewAsType(source, R.id.tfCard_state_tv, "field 'mTFCardStateTv'", TextView.class);
    target.mTFCardSpaceTv = Utils.findRequiredViewAsType(source, R.id.tfCard_available_or_space_total_tv, "field 'mTFCardSpaceTv'", TextView.class);
    target.mDoorbellRingRl = Utils.findRequiredViewAsType(source, R.id.mty_DoorbellRingEnabled_rl, "field 'mDoorbellRingRl'", RelativeLayout.class);
    target.mDoorbellRingTBtn = Utils.findRequiredViewAsType(source, R.id.mty_DoorbellRingEnabled_toggleBtn, "field 'mDoorbellRingTBtn'", JAToggleButton.class);
    // The pen frame has no field on the activity. It is looked up only to attach onClickPen and is
    // remembered in penFlView for unbind.
    view = Utils.findRequiredView(source, R.id.pen_fl, "method 'onClickPen'");
    penFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fireware_update_ll, "method 'onClickFireWareUpdate'");
    fireWareUpdateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFireWareUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_ll, "method 'onClickBattery'");
    batteryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBattery(p0);
      }
    });
    // Each of the four channel rows gets its own handler. The same row views are looked up again
    // below to build mChannelList.
    view = Utils.findRequiredView(source, R.id.channel_one_ll, "method 'onClickChannelOne'");
    channelOneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_two_ll, "method 'onClickChannelTwo'");
    channelTwoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_three_ll, "method 'onClickChannelThree'");
    channelThreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_four_ll, "method 'onClickChannelFour'");
    channelFourLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannelFour(p0);
      }
    });
    // listFilteringNull drops null entries, but each lookup here is required and throws instead of
    // returning null. The list therefore always holds four rows in order, with index 0 being
    // channel_one_ll and index 3 being channel_four_ll.
    target.mChannelList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_ll, "field 'mChannelList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_ll, "field 'mChannelList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_ll, "field 'mChannelList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_ll, "field 'mChannelList'", LinearLayout.class));
    // Built the same way, so position i in mChannelTvList and in mChannelIvList belongs to the row
    // at position i in mChannelList.
    target.mChannelTvList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_tv, "field 'mChannelTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_tv, "field 'mChannelTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_tv, "field 'mChannelTvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_tv, "field 'mChannelTvList'", TextView.class));
    target.mChannelIvList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_iv, "field 'mChannelIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_iv, "field 'mChannelIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_iv, "field 'mChannelIvList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_iv, "field 'mChannelIvList'", ImageView.class));
  }

  /**
   * Detaches the activity from the views in both directions. The target's fields are nulled so it
   * stops referencing views, and each stored click target loses its listener so the views stop
   * referencing the activity through the listener closures.
   */
  @Override
  public void unbind() {
    GateWaySettingsActivity target = this.target;
    // A second call finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleRightFl = null;
    target.mTitleRightTv = null;
    target.mTitleBackIv = null;
    target.mDeviceNameEdt = null;
    target.mSettingItemSv = null;
    target.mDeviceModelTv = null;
    target.mDeviceVersionTv = null;
    target.mFormatTv = null;
    target.mFormatBgLl = null;
    target.mFormatLl = null;
    target.mFormatContentTv = null;
    target.mTFCardFormatTv = null;
    target.mTFCardStateTv = null;
    target.mTFCardSpaceTv = null;
    target.mDoorbellRingRl = null;
    target.mDoorbellRingTBtn = null;
    target.mChannelList = null;
    target.mChannelTvList = null;
    target.mChannelIvList = null;

    // The stored views are non-null here, because the constructor either set every one of them or
    // threw.
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    formatBgLlView.setOnClickListener(null);
    formatBgLlView = null;
    penFlView.setOnClickListener(null);
    penFlView = null;
    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
    fireWareUpdateLlView.setOnClickListener(null);
    fireWareUpdateLlView = null;
    batteryLlView.setOnClickListener(null);
    batteryLlView = null;
    channelOneLlView.setOnClickListener(null);
    channelOneLlView = null;
    channelTwoLlView.setOnClickListener(null);
    channelTwoLlView = null;
    channelThreeLlView.setOnClickListener(null);
    channelThreeLlView = null;
    channelFourLlView.setOnClickListener(null);
    channelFourLlView = null;
  }
}
