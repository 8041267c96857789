/*
 * Binds the channel settings screen's title text and list fields to their views and forwards
 * debounced clicks on the back control to onBackClicked. The one-argument constructor searches the
 * activity's window decor view. unbind clears the fields and the listener and may run only once.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3NVRChannelSettingActivity_ViewBinding implements Unbinder {
  private V3NVRChannelSettingActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View titleBackFlView;

  public V3NVRChannelSettingActivity_ViewBinding(V3NVRChannelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3NVRChannelSettingActivity_ViewBinding(final V3NVRChannelSettingActivity target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mFilterRv'", JARecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    V3NVRChannelSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFilterRv = null;

    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
  }
}
