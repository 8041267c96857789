/*
 * Binds the login main page control to its layout. No fields are assigned; the constructor only
 * finds the create-account and sign-in views and attaches debouncing listeners that both call
 * onViewClicked. unbind detaches both listeners once and throws on a repeat call.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_MainPageFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_MainPageFragment.MTYLoginControl target;

  private View createAccountView;

  private View signInView;

  public MTY_MainPageFragment$MTYLoginControl_ViewBinding(
      final MTY_MainPageFragment.MTYLoginControl target, View source) {
    // Kept only so unbind can detect a repeat call by checking for null.
    this.target = target;

    View view;
    // A required lookup: if create_account_btn is missing from the layout, binding throws using
    // this description.
    view = Utils.findRequiredView(source, R.id.create_account_btn, "method 'onViewClicked'");
    createAccountView = view;
    // Rapid repeat clicks are suppressed before forwarding the clicked view to the control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_ll, "method 'onViewClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_MainPageFragment.MTYLoginControl target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the views' hold on the anonymous listener and, through it, on
    // target.
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
