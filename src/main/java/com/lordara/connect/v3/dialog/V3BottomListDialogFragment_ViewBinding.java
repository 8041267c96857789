/*
 * Links V3BottomListDialogFragment's recycler field to the inflated layout and clears that field
 * again on unbind.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3BottomListDialogFragment_ViewBinding implements Unbinder {
  private V3BottomListDialogFragment target;

  public V3BottomListDialogFragment_ViewBinding(V3BottomListDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a JARecyclerView; the
    // quoted text names the field in that error.
    target.mItemJARecyclerView = Utils.findRequiredViewAsType(source, R.id.item_ja_recyclerView, "field 'mItemJARecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    V3BottomListDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemJARecyclerView = null;
  }
}
