/*
 * Binds one layout-grid cell. It looks up the cell's image and label views into the holder's
 * fields and routes taps on the cell background to the holder's onClickItemBg. The constructor
 * must run before those fields are used, and unbind reverses each step it took.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NVRLayoutsDialogFragment$LayoutsRecyclerAdapter$LayoutsViewHolder_ViewBinding implements Unbinder {
  private NVRLayoutsDialogFragment.LayoutsRecyclerAdapter.LayoutsViewHolder target;

  private View view2131231155;

  @UiThread
  public NVRLayoutsDialogFragment$LayoutsRecyclerAdapter$LayoutsViewHolder_ViewBinding(
      final NVRLayoutsDialogFragment.LayoutsRecyclerAdapter.LayoutsViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemLayoutsIv = Utils.findRequiredViewAsType(source, R.id.item_layouts_iv, "field 'itemLayoutsIv'", ImageView.class);
    target.itemLayoutsTv = Utils.findRequiredViewAsType(source, R.id.item_layouts_tv, "field 'itemLayoutsTv'", TextView.class);
    // The background view is kept in a field only so that unbind can remove the listener it gets
    // here.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRLayoutsDialogFragment.LayoutsRecyclerAdapter.LayoutsViewHolder target = this.target;
    // A second unbind is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayoutsIv = null;
    target.itemLayoutsTv = null;

    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
