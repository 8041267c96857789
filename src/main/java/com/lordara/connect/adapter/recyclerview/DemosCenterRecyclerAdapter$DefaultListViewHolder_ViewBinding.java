/*
 * Connects the list-style demo device holder to its row layout. It fills the head image, name and
 * id fields from the inflated view and routes clicks on the row background to the holder's
 * onClickBg. The background view is kept in a field so that unbind can remove the listener after
 * clearing the holder fields.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.imageview.CircleImageView;
import com.lordara.connect.R;

public class DemosCenterRecyclerAdapter$DefaultListViewHolder_ViewBinding implements Unbinder {
  private DemosCenterRecyclerAdapter.DefaultListViewHolder target;

  /**
   * Kept only so unbind can detach the click listener, because the holder has no field for this
   * view.
   */
  private View itemDemosCenterBgRlView;

  public DemosCenterRecyclerAdapter$DefaultListViewHolder_ViewBinding(final DemosCenterRecyclerAdapter.DefaultListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.headCIv = Utils.findRequiredViewAsType(source, R.id.item_head_iv, "field 'headCIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_device_name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.item_device_id_tv, "field 'idTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_demos_center_bg_rl, "method 'onClickBg'");
    itemDemosCenterBgRlView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a rapid double tap reaches onClickBg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemosCenterRecyclerAdapter.DefaultListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headCIv = null;
    target.nameTv = null;
    target.idTv = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds on to the holder.
    itemDemosCenterBgRlView.setOnClickListener(null);
    itemDemosCenterBgRlView = null;
  }
}
