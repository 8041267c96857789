/*
 * Routes taps on the channel settings screen's delete view to the activity's onClickDelete,
 * through a debouncing listener, in addition to the bindings the base settings binding makes.
 * unbind clears this class's listener and references before handing over to the base unbind.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3GateWayChannelSettingsActivity_ViewBinding extends BaseSettingActivity_ViewBinding {
  private V3GateWayChannelSettingsActivity target;

  private View settingDeleteTv;

  public V3GateWayChannelSettingsActivity_ViewBinding(V3GateWayChannelSettingsActivity target) {
    // Looks views up in the window's decor view, so the delete view can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public V3GateWayChannelSettingsActivity_ViewBinding(final V3GateWayChannelSettingsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_delete_tv, "method 'onClickDelete'");
    settingDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings may be cleared once only; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    settingDeleteTv.setOnClickListener(null);
    settingDeleteTv = null;

    super.unbind();
  }
}
