/*
 * Connects an NVRViewHolder to its item layout. The constructor finds the nested JARecyclerView,
 * the more-button frame, the state text, the network icon and the name view by id. Debounced
 * clicks on the more-button are routed to onClickItemMore. Only that view gets a listener, so
 * moreClickView is the one view kept for unbind, which nulls the five holder fields and may run
 * only once.
 */
package com.lordara.connect.vrcam.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.ScrollerTextView;

public class MyDeviceRecyclerAdapter$NVRViewHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.NVRViewHolder target;

  private View moreClickView;

  @UiThread
  public MyDeviceRecyclerAdapter$NVRViewHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.NVRViewHolder target, View source) {
    this.target = target;

    View view;
    // This field must be set before ButterKnife.bind returns, because the NVRViewHolder
    // constructor configures itemRecyclerView right after that call.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_ja_recyclerView, "field 'itemRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_device_more_fl, "field 'itemMoreFl' and method 'onClickItemMore'");
    target.itemMoreFl = Utils.castView(view, R.id.item_device_more_fl, "field 'itemMoreFl'", FrameLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemMore(v);
      }
    });
    // These are required lookups, so an id missing from the layout makes the lookup throw instead
    // of leaving the field null.
    target.itemContentStateTv = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'itemContentStateTv'", TextView.class);
    target.itemNetworkStateIv = Utils.findRequiredViewAsType(source, R.id.network_state_iv, "field 'itemNetworkStateIv'", ImageView.class);
    target.itemNickName = Utils.findRequiredViewAsType(source, R.id.play_item_device_name_tv, "field 'itemNickName'", ScrollerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceRecyclerAdapter.NVRViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;
    target.itemMoreFl = null;
    target.itemContentStateTv = null;
    target.itemNetworkStateIv = null;
    target.itemNickName = null;

    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
