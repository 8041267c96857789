/*
 * Binds the device picker activity's recycler view and title text fields and sends taps on the
 * back area to onClickBack. unbind clears those fields, removes the listener and may run only
 * once.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class CloudSelectDeviceActivity_ViewBinding implements Unbinder {
  private CloudSelectDeviceActivity target;

  /**
   * Retained so unbind can detach the back listener from the same view.
   */
  private View titleBackView;

  public CloudSelectDeviceActivity_ViewBinding(CloudSelectDeviceActivity target) {
    // Looks up views under the window's decor view, so it must run after setContentView, as
    // onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  public CloudSelectDeviceActivity_ViewBinding(final CloudSelectDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    titleBackView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CloudSelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleNameTv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
