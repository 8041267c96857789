/*
 * Binds ModifyPasswordFragment's four fields and its next and back handlers to views under the
 * fragment's inflated root, in ButterKnife's generated form. The only constructor takes an
 * explicit source view. unbind clears the fields, detaches both listeners, and throws if it is
 * called twice.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  private ModifyPasswordFragment target;

  private View nextView;

  private View titleBackView;

  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'mUserNameEdt'", EditText.class);
    target.mOldPasswordEdt = Utils.findRequiredViewAsType(source, R.id.old_password_edt, "field 'mOldPasswordEdt'", EditText.class);
    target.mNewPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'mNewPasswordEdt'", EditText.class);
    // next_btn and title_back_iv have handlers only; their views are kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
    nextView = view;
    // Debounced, so a quick double tap sends the password change once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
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
    ModifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the throw above.
    this.target = null;

    target.titleTv = null;
    target.mUserNameEdt = null;
    target.mOldPasswordEdt = null;
    target.mNewPasswordEdt = null;

    nextView.setOnClickListener(null);
    nextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
