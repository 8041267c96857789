/*
 * Binds the sign-in landing activity's views to its fields and two clickable views to its click
 * handlers, looking each up under a root view. unbind() undoes every field and listener it set.
 */
package com.lordara.connect.activity.awslogin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AWS_MainActivity_ViewBinding implements Unbinder {
  private AWS_MainActivity target;

  private View viewCreateAccountBtn;

  /**
   * The sign-in row has no field on the activity, so this reference is the only way unbind() can
   * reach it to remove its listener.
   */
  private View viewSignInLl;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found.
   */
  public AWS_MainActivity_ViewBinding(AWS_MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AWS_MainActivity_ViewBinding(final AWS_MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.login_main_page_title, "field 'mTitleTv'", TextView.class);
    // The button needs both a field and the onClickCreate listener, so the raw view is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.create_account_btn, "field 'mCreateAccountBtn' and method 'onClickCreate'");
    target.mCreateAccountBtn = Utils.castView(view, R.id.create_account_btn, "field 'mCreateAccountBtn'", Button.class);
    viewCreateAccountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate(p0);
      }
    });
    target.mSignInTv = Utils.findRequiredViewAsType(source, R.id.login_main_page_sign_in, "field 'mSignInTv'", TextView.class);
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.login_main_page_bottom_tv, "field 'mBottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_ll, "method 'onClickSign'");
    viewSignInLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AWS_MainActivity target = this.target;
    // A second unbind() fails here instead of clearing already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCreateAccountBtn = null;
    target.mSignInTv = null;
    target.mBottomTv = null;

    // The listeners are removed as well as the references, so a late click cannot call back into a
    // released activity.
    viewCreateAccountBtn.setOnClickListener(null);
    viewCreateAccountBtn = null;
    viewSignInLl.setOnClickListener(null);
    viewSignInLl = null;
  }
}
