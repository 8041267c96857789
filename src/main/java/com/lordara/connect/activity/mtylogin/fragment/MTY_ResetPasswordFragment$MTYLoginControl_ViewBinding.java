/*
 * Binds the reset-password control to its layout. The constructor assigns the email input and
 * title fields and looks up the send and back views. It attaches debouncing listeners that call
 * onSendResetClicked and back. unbind may run only once; it clears both fields and detaches both
 * listeners.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_ResetPasswordFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_ResetPasswordFragment.MTYLoginControl target;

  private View sendResetView;

  private View titleBackView;

  public MTY_ResetPasswordFragment$MTYLoginControl_ViewBinding(
      final MTY_ResetPasswordFragment.MTYLoginControl target, View source) {
    // The target reference doubles as the already-unbound flag: unbind sets it to null.
    this.target = target;

    // Both lookups are required and typed; a missing view or wrong class throws with the quoted
    // field name.
    target.mEmailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailAddressEdt'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_reset_btn, "method 'onSendResetClicked'");
    sendResetView = view;
    // Debouncing here also limits rapid double taps from starting two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendResetClicked(p0);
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
    MTY_ResetPasswordFragment.MTYLoginControl target = this.target;
    // Repeat unbind calls throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailAddressEdt = null;
    target.mTitleTv = null;

    // Listeners come off before references are dropped, so the views no longer call into target.
    sendResetView.setOnClickListener(null);
    sendResetView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
