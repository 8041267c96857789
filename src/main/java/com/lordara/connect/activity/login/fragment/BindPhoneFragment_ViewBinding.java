/*
 * Carries out ButterKnife.bind for BindPhoneFragment. It looks up the phone, code and title views,
 * then attaches debouncing listeners that send clicks on the complete button, the back arrow and
 * the code link to startMainAct, back and getCode. unbind clears the fields, detaches the three
 * listeners and forgets the target, so it can run only once.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  private View view2131230856;

  private View view2131231759;

  private View view2131231092;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout or the view is
    // not of the requested class; phoneEdt is checked only as a TextView.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", TextView.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edt, "field 'codeEdt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'startMainAct'");
    view2131230856 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a queued
    // reset, so a fast double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMainAct(p0);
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
    view = Utils.findRequiredView(source, R.id.get_auth_code_tv, "method 'getCode'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.titleTv = null;

    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
  }
}
