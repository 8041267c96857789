/*
 * Links V3SelectDialog's recycler, title and root-layout fields to the inflated layout and clears
 * all three on unbind.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3SelectDialog_ViewBinding implements Unbinder {
  private V3SelectDialog target;

  public V3SelectDialog_ViewBinding(V3SelectDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type; the
    // quoted text names the field in that error message.
    target.mItemJARecyclerView = Utils.findRequiredViewAsType(source, R.id.item_ja_recyclerView, "field 'mItemJARecyclerView'", JARecyclerView.class);
    target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mItemTitleTv'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.dialog_root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    V3SelectDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemJARecyclerView = null;
    target.mItemTitleTv = null;
    target.mRootLl = null;
  }
}
