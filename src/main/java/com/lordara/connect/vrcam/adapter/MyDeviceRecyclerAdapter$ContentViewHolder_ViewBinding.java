/*
 * Connects a ContentViewHolder to the views of its item layout. The constructor finds six child
 * views by id in the source view and stores them in the holder's fields. It also attaches
 * debounced click listeners to three views, which forward to onClickGoogleHome, onClickMore and
 * onClickItem. The three clicked views are kept here so unbind can detach their listeners. unbind
 * nulls the holder's fields and may run only once.
 */
package com.lordara.connect.vrcam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.MultiShapeView;
import com.lordara.connect.widget.ScrollerTextView;

public class MyDeviceRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.ContentViewHolder target;

  private View recordClickView;

  private View moreClickView;

  private View itemClickView;

  @UiThread
  public MyDeviceRecyclerAdapter$ContentViewHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.ContentViewHolder target, View source) {
    this.target = target;

    View view;
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.play_item_device_name_tv, "field 'deviceName'", ScrollerTextView.class);
    target.connectState = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'connectState'", TextView.class);
    target.deviceIMGIv = Utils.findRequiredViewAsType(source, R.id.device_img_iv, "field 'deviceIMGIv'", MultiShapeView.class);
    target.playCenterBtn = Utils.findRequiredViewAsType(source, R.id.item_device_play_btn, "field 'playCenterBtn'", ImageView.class);
    target.networkIv = Utils.findRequiredViewAsType(source, R.id.network_state_iv, "field 'networkIv'", ImageView.class);
    // The record-status view is both the recordIv field and a click source, so it is found once
    // with findRequiredView and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.item_record_status_tv, "field 'recordIv' and method 'onClickGoogleHome'");
    target.recordIv = Utils.castView(view, R.id.item_record_status_tv, "field 'recordIv'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGoogleHome(v);
      }
    });
    // The more-button and item background views get listeners but no holder field, so
    // moreClickView and itemClickView hold them only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.item_device_more_fl, "method 'onClickMore'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bg_fl, "method 'onClickItem'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceRecyclerAdapter.ContentViewHolder target = this.target;
    // Clearing target first makes unbind one-shot. A repeat call throws here before it can
    // dereference the click-view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.connectState = null;
    target.deviceIMGIv = null;
    target.playCenterBtn = null;
    target.networkIv = null;
    target.recordIv = null;

    recordClickView.setOnClickListener(null);
    recordClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
