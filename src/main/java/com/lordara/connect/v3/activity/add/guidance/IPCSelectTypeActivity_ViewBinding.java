/*
 * Binds IPCSelectTypeActivity's title view and routes clicks on the back frame and the three type
 * rows to their handlers. Every clickable view is kept in a field so unbind can detach its
 * listener and drop the reference.
 */
package com.lordara.connect.v3.activity.add.guidance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class IPCSelectTypeActivity_ViewBinding implements Unbinder {
  private IPCSelectTypeActivity target;

  /**
   * One field per clickable view, used only by unbind.
   */
  private View view2131231758;

  private View view2131231797;

  private View view2131231799;

  private View view2131231801;

  public IPCSelectTypeActivity_ViewBinding(IPCSelectTypeActivity target) {
    // The search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IPCSelectTypeActivity_ViewBinding(final IPCSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    // None of the four clickable views has a field in the activity; they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_01_ll, "method 'onClickType01'");
    view2131231797 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType01(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_02_ll, "method 'onClickType02'");
    view2131231799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType02(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_03_ll, "method 'onClickType03'");
    view2131231801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType03(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPCSelectTypeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;

    // Listeners are removed so a view that outlives the binding no longer calls into the activity.
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231799.setOnClickListener(null);
    view2131231799 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
  }
}
