/*
 * ButterKnife binding for the About screen. It fills the version and title text views, casts the
 * back frame to FrameLayout, and routes taps on that frame to onClickBack. unbind clears those
 * fields and the listener, and may run only once.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AboutActivity_ViewBinding implements Unbinder {
  private MTY_AboutActivity target;

  private View titleBackView;

  public MTY_AboutActivity_ViewBinding(MTY_AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MTY_AboutActivity_ViewBinding(final MTY_AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.mty_version_tv, "field 'mVersionTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the field and the click method, so a missing back view is reported
    // for both.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MTY_AboutActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
    target.mTitleTv = null;
    target.mTitleBackFl = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
