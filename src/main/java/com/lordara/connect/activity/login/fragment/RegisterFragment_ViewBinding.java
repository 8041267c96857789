/*
 * Connects a RegisterFragment to its layout. The constructor looks up the title and the two text
 * fields in the given root view and stores them in the fragment's fields. It also wires the
 * register button to the fragment's onClickRegister and the title back icon to its back. unbind
 * undoes all of this and may run only once per binding.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View registerView;

  private View titleBackView;

  /**
   * Each required lookup throws when the id is missing from source, naming the field or method in
   * its message, so a layout change that drops a view fails at bind time.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'mUserNameEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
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
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw instead of running
    // again on views already cleared.
    this.target = null;

    target.titleTv = null;
    target.mUserNameEdt = null;
    target.mPasswordEdt = null;

    registerView.setOnClickListener(null);
    registerView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
