/*
 * Wires a LogonSuccessFragment.VRCAMBindControl to its layout. It fills the title back icon and
 * title text fields and sends clicks on the phone, email and skip views to bindPhone, bindEmail
 * and startMainAct. The views are looked up by id in the given source. Each clicked view is kept
 * in a field so unbind can later clear its listener. unbind may run only once.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class LogonSuccessFragment$VRCAMBindControl_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private LogonSuccessFragment.VRCAMBindControl target;

  private View bindPhoneBtn;

  private View bindEmailBtn;

  private View jumpOverTv;

  public LogonSuccessFragment$VRCAMBindControl_ViewBinding(
      final LogonSuccessFragment.VRCAMBindControl target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type makes binding throw rather than leave
    // titleBackIv or titleTv null.
    target.titleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_btn, "method 'bindPhone'");
    bindPhoneBtn = view;
    // ButterKnife's debouncing listener drops a repeat click in the same frame, so one tap calls
    // bindPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_email_btn, "method 'bindEmail'");
    bindEmailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_over_tv, "method 'startMainAct'");
    jumpOverTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMainAct(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogonSuccessFragment.VRCAMBindControl target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;

    // Listeners are cleared before the fields are nulled, because the fields are the only way to
    // reach these views here.
    bindPhoneBtn.setOnClickListener(null);
    bindPhoneBtn = null;
    bindEmailBtn.setOnClickListener(null);
    bindEmailBtn = null;
    jumpOverTv.setOnClickListener(null);
    jumpOverTv = null;
  }
}
