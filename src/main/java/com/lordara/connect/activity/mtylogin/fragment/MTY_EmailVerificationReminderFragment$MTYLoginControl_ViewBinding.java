/*
 * Binds the email-verification-reminder control to its layout. The constructor assigns the title
 * and warning text views, looks up the next, resend and back views, and attaches debouncing
 * listeners. Next and resend clicks forward to onViewClicked, and back-icon clicks forward to
 * back. unbind may run only once; it nulls both text-view fields and detaches all three listeners.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_EmailVerificationReminderFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_EmailVerificationReminderFragment.MTYLoginControl target;

  private View nextBtnView;

  private View resendEmailView;

  private View titleBackView;

  public MTY_EmailVerificationReminderFragment$MTYLoginControl_ViewBinding(
      final MTY_EmailVerificationReminderFragment.MTYLoginControl target, View source) {
    // Holding the target lets unbind clear its fields; nulling it in unbind marks the binding as
    // cleared.
    this.target = target;

    // Both text views are required lookups: a missing id or wrong view type throws, naming the
    // field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mWarningTv = Utils.findRequiredViewAsType(source, R.id.warning_tv, "field 'mWarningTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    // Listeners suppress rapid repeat clicks, then call the control with the clicked view so it
    // can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // resend_email_ll routes to the same onViewClicked as next_btn; the control's switch
    // distinguishes them.
    view = Utils.findRequiredView(source, R.id.resend_email_ll, "method 'onViewClicked'");
    resendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_EmailVerificationReminderFragment.MTYLoginControl target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields first means the control no longer holds views after unbind.
    target.mTitleTv = null;
    target.mWarningTv = null;

    // Listeners are detached before references are nulled, so the views stop invoking the captured
    // target.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    resendEmailView.setOnClickListener(null);
    resendEmailView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
