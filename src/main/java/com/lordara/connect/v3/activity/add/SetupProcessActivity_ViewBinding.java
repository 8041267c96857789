/*
 * Binds SetupProcessActivity's back button, title text and progress bar by id into its fields, and
 * clears them on unbind. Each lookup fails with an error naming the field if the view is missing
 * or has the wrong type.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.NodeProgressBar;

public class SetupProcessActivity_ViewBinding implements Unbinder {
  private SetupProcessActivity target;

  public SetupProcessActivity_ViewBinding(SetupProcessActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetupProcessActivity_ViewBinding(SetupProcessActivity target, View source) {
    this.target = target;

    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mBackFl'", FrameLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mNodeProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_npb, "field 'mNodeProgressBar'", NodeProgressBar.class);
  }

  @Override
  public void unbind() {
    SetupProcessActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackFl = null;
    target.mTitleNameTv = null;
    target.mNodeProgressBar = null;
  }
}
