/*
 * Binds CloudSubscriptionsDeviceActivity. The title text and recycler view are stored in the
 * activity's fields, and clicks on the back frame go through a debouncing listener to onClickBack.
 * unbind clears both fields and the back listener and throws if the binding was already cleared.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class CloudSubscriptionsDeviceActivity_ViewBinding implements Unbinder {
  private CloudSubscriptionsDeviceActivity target;

  private View view7f08040e;

  public CloudSubscriptionsDeviceActivity_ViewBinding(CloudSubscriptionsDeviceActivity target) {
    // The decor view is the search root, so each bound id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CloudSubscriptionsDeviceActivity_ViewBinding(
      final CloudSubscriptionsDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    // Held only so that unbind can detach the listener, because the back frame is not stored in
    // any activity field.
    view7f08040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSubscriptionsDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mRecyclerView = null;

    view7f08040e.setOnClickListener(null);
    view7f08040e = null;
  }
}
