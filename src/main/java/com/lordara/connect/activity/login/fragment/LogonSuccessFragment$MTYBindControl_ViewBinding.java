/*
 * Wires a LogonSuccessFragment.MTYBindControl to its layout: fills its code field, its obtain
 * field and its title text, and sends clicks on the next button and back area to onClickNext and
 * onClickBack. Clicked views are kept in fields so unbind can remove their listeners and clear
 * every reference. A second call to unbind throws.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class LogonSuccessFragment$MTYBindControl_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  private LogonSuccessFragment.MTYBindControl target;

  private View mtyNextBtn;

  private View titleBackFl;

  public LogonSuccessFragment$MTYBindControl_ViewBinding(
      final LogonSuccessFragment.MTYBindControl target, View source) {
    this.target = target;

    View view;
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.mty_verificantion_code_et, "field 'mCodeEt'", EditText.class);
    // Bound with the EditText type, so the view with id mty_obtain_tv must be an EditText or a
    // subclass, or binding throws.
    target.mObtaionTv = Utils.findRequiredViewAsType(source, R.id.mty_obtain_tv, "field 'mObtaionTv'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mty_next_btn, "method 'onClickNext'");
    mtyNextBtn = view;
    // Debounced: a second click in the same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    titleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogonSuccessFragment.MTYBindControl target = this.target;
    // Detects a repeated unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeEt = null;
    target.mObtaionTv = null;
    target.mTitleTv = null;

    mtyNextBtn.setOnClickListener(null);
    mtyNextBtn = null;
    titleBackFl.setOnClickListener(null);
    titleBackFl = null;
  }
}
