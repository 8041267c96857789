/*
 * Binds the views of the MTYResetControl helper rather than a fragment; the helper's
 * ButterKnife.bind(this, view) call, given the view inflated from its ViewStub, lands here. The
 * email and title fields are filled, and the next button and back arrow are routed to next and
 * back. unbind reverses those steps, once.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ForgetPasswordFragment$MTYResetControl_ViewBinding implements Unbinder {
  private ForgetPasswordFragment.MTYResetControl target;

  /**
   * Kept only so unbind can remove the listener from the same view it was added to.
   */
  private View view2131231508;

  private View view2131231759;

  public ForgetPasswordFragment$MTYResetControl_ViewBinding(
      final ForgetPasswordFragment.MTYResetControl target, View source) {
    this.target = target;

    View view;
    // Lookups run against the stub's inflated subtree, so these ids must exist in that layout, not
    // just in the fragment's outer layout.
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.mty_reset_pwd_email_et, "field 'mEmailEt'", EditText.class);
    target.mtitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mtitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment.MTYResetControl target = this.target;
    // Fails with an exception if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEt = null;
    target.mtitleTv = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
  }
}
