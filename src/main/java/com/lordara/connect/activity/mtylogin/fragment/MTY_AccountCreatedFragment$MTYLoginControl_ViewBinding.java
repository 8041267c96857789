/*
 * Wires the account-created screen's control object to its layout. The constructor fills mTitleTv
 * and attaches debounced click listeners. Sign-in and resend-email taps go to onViewClicked, and
 * the back-arrow tap goes to back. unbind clears the field and detaches every listener, and it can
 * succeed only once.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AccountCreatedFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_AccountCreatedFragment.MTYLoginControl target;

  /**
   * Held only so unbind can remove the listener attached in the constructor; the two view fields
   * below serve the same purpose.
   */
  private View viewSignInBtn;

  private View viewResendEmailLl;

  private View viewTitleBackIv;

  public MTY_AccountCreatedFragment$MTYLoginControl_ViewBinding(final MTY_AccountCreatedFragment.MTYLoginControl target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // change fails here instead of leaving a null field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onViewClicked'");
    viewSignInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_email_ll, "method 'onViewClicked'");
    viewResendEmailLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    viewTitleBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_AccountCreatedFragment.MTYLoginControl target = this.target;
    // A second call finds target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    viewSignInBtn.setOnClickListener(null);
    viewSignInBtn = null;
    viewResendEmailLl.setOnClickListener(null);
    viewResendEmailLl = null;
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
  }
}
