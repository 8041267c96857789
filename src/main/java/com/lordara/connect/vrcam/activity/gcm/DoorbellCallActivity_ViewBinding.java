/*
 * Wires the two buttons of the ring layout to the activity's reject and accept handlers. It keeps
 * each view in a field so that unbind can detach its listener.
 */
package com.lordara.connect.vrcam.activity.gcm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DoorbellCallActivity_ViewBinding implements Unbinder {
  private DoorbellCallActivity target;

  private View view2131231022;

  private View view2131231018;

  public DoorbellCallActivity_ViewBinding(DoorbellCallActivity target) {
    // The one-argument form searches the window's decor view, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DoorbellCallActivity_ViewBinding(final DoorbellCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.doorbell_reject_btn, "method 'onClickReject'");
    view2131231022 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReject(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doorbell_accept_btn, "method 'onClickAccept'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
  }
}
