/*
 * Connects the email-resend screen's control object to its layout. The constructor fills the email
 * field and title, then routes debounced taps on the resend button to onResendClicked and on the
 * back arrow to back. unbind clears those fields and listeners and throws if called again.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_EmailResendFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_EmailResendFragment.MTYLoginControl target;

  private View viewResendEmailBtn;

  private View viewTitleBackIv;

  public MTY_EmailResendFragment$MTYLoginControl_ViewBinding(final MTY_EmailResendFragment.MTYLoginControl target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is missing or has the wrong view type, so construction never leaves
    // these fields null.
    target.mEmailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailAddressEdt'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_email_btn, "method 'onResendClicked'");
    viewResendEmailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked(p0);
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
    MTY_EmailResendFragment.MTYLoginControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what the null check above detects on a repeat call.
    this.target = null;

    target.mEmailAddressEdt = null;
    target.mTitleTv = null;

    viewResendEmailBtn.setOnClickListener(null);
    viewResendEmailBtn = null;
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
  }
}
