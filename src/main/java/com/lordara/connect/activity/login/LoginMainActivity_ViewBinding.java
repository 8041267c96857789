/*
 * Connects a LoginMainActivity instance to its single view. The constructor finds the required
 * pager under a root view and stores it in mViewpager, and unbind clears that field. A second
 * unbind throws IllegalStateException.
 */
package com.lordara.connect.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.lordara.connect.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  private LoginMainActivity target;

  public LoginMainActivity_ViewBinding(LoginMainActivity target) {
    // Looks under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.no_scroll_viewpager, "field 'mViewpager'", JANoScrollViewpager.class);
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    // The target was cleared on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
  }
}
