/*
 * Finds the recycler and swipe-refresh views in AlertMessageActivity's layout and assigns them to
 * its fields; unbind sets both fields back to null.
 */
package com.lordara.connect.activity.main.alertmsg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JASwipeRefreshLayout;

public class AlertMessageActivity_ViewBinding implements Unbinder {
  private AlertMessageActivity target;

  /**
   * The window's decor view is the root searched for the ids.
   */
  public AlertMessageActivity_ViewBinding(AlertMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlertMessageActivity_ViewBinding(AlertMessageActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that findRequiredViewAsType raises when
    // the id is absent or the view has the wrong type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecycler'", JARecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_device_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", JASwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlertMessageActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;
  }
}
