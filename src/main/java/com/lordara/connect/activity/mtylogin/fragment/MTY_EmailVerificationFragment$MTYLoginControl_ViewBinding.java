/*
 * Binds the email-verification control object to its inflated layout. The constructor looks up the
 * title text view and three clickable views, and stores the clickable ones. It attaches debouncing
 * click listeners that forward next and resend clicks to onViewClicked and back-icon clicks to
 * back. unbind reverses this exactly once: it nulls the target's field and detaches every listener
 * so the views stop calling into the control.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_EmailVerificationFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_EmailVerificationFragment.MTYLoginControl target;

  private View nextBtnView;

  private View resendEmailView;

  private View titleBackView;

  public MTY_EmailVerificationFragment$MTYLoginControl_ViewBinding(
      final MTY_EmailVerificationFragment.MTYLoginControl target, View source) {
    // The target is kept so unbind can clear its field; unbind nulls this reference, which is how
    // a second unbind call is detected.
    this.target = target;

    // findRequiredViewAsType fails, using the quoted description, if title_tv is absent or not a
    // TextView, so the layout must supply it.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before
    // forwarding to the control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both next_btn and resend_email_ll share one handler method, which tells them apart by view
    // id.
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
    MTY_EmailVerificationFragment.MTYLoginControl target = this.target;
    // Throwing here means each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // capture target and the views would otherwise keep calling it.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    resendEmailView.setOnClickListener(null);
    resendEmailView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
