/*
 * Wires the battery screen's title views, back button and three lists of per-channel views into a
 * GWBatteryActivity, and undoes that wiring in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Each id is resolved
 * through Butter Knife's required lookups, which throw if a view is missing or has the wrong type.
 * The back container's clicks are forwarded to onClickBack. unbind clears everything the
 * constructor set and may run only once per binding.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class GWBatteryActivity_ViewBinding implements Unbinder {
  private GWBatteryActivity target;

  /**
   * Keeps the back container so unbind can detach the click listener installed on it.
   */
  private View view2131231758;

  public GWBatteryActivity_ViewBinding(GWBatteryActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GWBatteryActivity_ViewBinding(final GWBatteryActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    // The debouncing listener ignores further clicks that arrive while one is being handled, so a
    // double tap does not call onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Index i of each list is channel i, in layout order one to four. Every lookup is required, so
    // a missing view throws before the list is built.
    target.mChannelTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_tv, "field 'mChannelTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_tv, "field 'mChannelTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_tv, "field 'mChannelTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_tv, "field 'mChannelTv'", TextView.class));
    target.mChannelBatteryTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_battery_tv, "field 'mChannelBatteryTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_battery_tv, "field 'mChannelBatteryTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_battery_tv, "field 'mChannelBatteryTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_battery_tv, "field 'mChannelBatteryTv'", TextView.class));
    target.mChannelLl = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_one_ll, "field 'mChannelLl'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_two_ll, "field 'mChannelLl'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_three_ll, "field 'mChannelLl'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_four_ll, "field 'mChannelLl'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    GWBatteryActivity target = this.target;
    // target is nulled before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.mChannelTv = null;
    target.mChannelBatteryTv = null;
    target.mChannelLl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
  }
}
