/*
 * Wires a CloudSubscriptionsActivity's views and click handlers from a root view, and removes them
 * again later. The constructor looks up the title text, the add frame, the recycler view and the
 * back frame. It stores the first three in the target's fields and routes clicks on the add and
 * back frames to onClickAdd and onClickTitleBack through debouncing listeners. The two clickable
 * views are kept in fields so that unbind can detach their listeners, and unbind works only once
 * per binding.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class CloudSubscriptionsActivity_ViewBinding implements Unbinder {
  private CloudSubscriptionsActivity target;

  private View view7f08041d;

  private View view7f08040e;

  public CloudSubscriptionsActivity_ViewBinding(CloudSubscriptionsActivity target) {
    // The window's decor view is the search root, so every looked-up id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CloudSubscriptionsActivity_ViewBinding(final CloudSubscriptionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    // This single view backs both a field and a click method, so it is found once, then cast for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.title_right01_fl, "field 'mTitleAddFl' and method 'onClickAdd'");
    target.mTitleAddFl = Utils.castView(view, R.id.title_right01_fl, "field 'mTitleAddFl'", FrameLayout.class);
    view7f08041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickTitleBack'");
    view7f08040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSubscriptionsActivity target = this.target;
    // A second unbind call throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mTitleAddFl = null;
    target.mRecyclerView = null;

    view7f08041d.setOnClickListener(null);
    view7f08041d = null;
    view7f08040e.setOnClickListener(null);
    view7f08040e = null;
  }
}
