/*
 * Binds the single card view of a point row to a PointViewHolder and clears it again on unbind.
 * The constructor requires that view to exist in the row. unbind may run only once, since a second
 * call finds target already null and throws.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NVRPointRecyclerAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private NVRPointRecyclerAdapter.PointViewHolder target;

  @UiThread
  public NVRPointRecyclerAdapter$PointViewHolder_ViewBinding(
      NVRPointRecyclerAdapter.PointViewHolder target, View source) {
    this.target = target;

    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_point_card_view, "field 'itemCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRPointRecyclerAdapter.PointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCardView = null;
  }
}
