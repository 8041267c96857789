/*
 * Connects the create-account screen's control object to its layout. The constructor fills the
 * three EditText fields and the title TextView, then attaches debounced listeners. Create-account
 * and hava_account_ll taps reach onViewClicked, and the back arrow reaches back. unbind reverses
 * this once, clearing the target's view fields and detaching each listener. A second call throws
 * because target is already null.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_CreateAccountFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_CreateAccountFragment.MTYLoginControl target;

  private View viewCreateAccountBtn;

  private View viewHavaAccountLl;

  private View viewTitleBackIv;

  public MTY_CreateAccountFragment$MTYLoginControl_ViewBinding(final MTY_CreateAccountFragment.MTYLoginControl target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not an EditText, so
    // construction fails before any listener is set.
    target.mEmailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailAddressEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mPasswordConfirmEdt = Utils.findRequiredViewAsType(source, R.id.password_confirm_edt, "field 'mPasswordConfirmEdt'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_account_btn, "method 'onViewClicked'");
    viewCreateAccountBtn = view;
    // The debouncing wrapper ignores a click that arrives before it re-enables itself on the next
    // main-thread pass, so a double tap yields one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hava_account_ll, "method 'onViewClicked'");
    viewHavaAccountLl = view;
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
    MTY_CreateAccountFragment.MTYLoginControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else is what makes a repeat call fail at the check
    // above.
    this.target = null;

    target.mEmailAddressEdt = null;
    target.mPasswordEdt = null;
    target.mPasswordConfirmEdt = null;
    target.mTitleTv = null;

    viewCreateAccountBtn.setOnClickListener(null);
    viewCreateAccountBtn = null;
    viewHavaAccountLl.setOnClickListener(null);
    viewHavaAccountLl = null;
    viewTitleBackIv.setOnClickListener(null);
    viewTitleBackIv = null;
  }
}
