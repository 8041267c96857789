/*
 * Binds a PlayDateRecyclerAdapter.DateViewHolder's button from the item view, casting it to Button
 * and sending debounced clicks to onClickTitle. unbind clears the field and the listener, and it
 * can succeed only once for each binding.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class PlayDateRecyclerAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private PlayDateRecyclerAdapter.DateViewHolder target;

  /**
   * Keeps the clicked view so that unbind can still remove its listener after target has been
   * cleared.
   */
  private View view2131231164;

  public PlayDateRecyclerAdapter$DateViewHolder_ViewBinding(final PlayDateRecyclerAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_date_btn, "field 'mTitleBtn' and method 'onClickTitle'");
    target.mTitleBtn = Utils.castView(view, R.id.item_date_btn, "field 'mTitleBtn'", Button.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTitle(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlayDateRecyclerAdapter.DateViewHolder target = this.target;
    // The first call sets target to null, so any later call fails here instead of clearing the
    // bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBtn = null;

    view2131231164.setOnClickListener(null);
    view2131231164 = null;
  }
}
