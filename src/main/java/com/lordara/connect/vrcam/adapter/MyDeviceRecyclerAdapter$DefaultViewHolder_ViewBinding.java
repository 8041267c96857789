/*
 * Connects a DefaultViewHolder to its item layout. The teach text view becomes the mTeachTv field,
 * and both it and the add button get debounced click listeners that forward to onClickTeach and
 * onClickAdd. unbind, which is allowed only once, nulls the field and detaches both listeners.
 */
package com.lordara.connect.vrcam.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyDeviceRecyclerAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.DefaultViewHolder target;

  private View teachClickView;

  private View addClickView;

  @UiThread
  public MyDeviceRecyclerAdapter$DefaultViewHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_device_teach_tv, "field 'mTeachTv' and method 'onClickTeach'");
    target.mTeachTv = Utils.castView(view, R.id.my_device_teach_tv, "field 'mTeachTv'", TextView.class);
    teachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTeach(v);
      }
    });
    // The add button has no holder field, so addClickView keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.item_add_btn, "method 'onClickAdd'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceRecyclerAdapter.DefaultViewHolder target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from dereferencing
    // the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeachTv = null;

    teachClickView.setOnClickListener(null);
    teachClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
