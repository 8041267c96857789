/*
 * ButterKnife binding for the Help screen. It looks up the WebView, title text, back frame and
 * help layout in the source view, and attaches debounced click listeners to the back frame and the
 * link view. unbind, allowed once, clears the four fields and both listeners.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_HelpActivity_ViewBinding implements Unbinder {
  private MTY_HelpActivity target;

  private View titleBackView;

  private View linkView;

  public MTY_HelpActivity_ViewBinding(MTY_HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MTY_HelpActivity_ViewBinding(final MTY_HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mty_webView, "field 'mWebView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    // Two methods are bound to the back frame, so one listener calls onBackClicked and then
    // onClickBack, in that order.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl', method 'onBackClicked', and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
        target.onClickBack(p0);
      }
    });
    target.mMainHelpLl = Utils.findRequiredViewAsType(source, R.id.mty_main_help_ll, "field 'mMainHelpLl'", LinearLayout.class);
    // The link view has no field of its own; it is kept in linkView only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.mty_link_tv, "method 'onClickLink'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLink(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_HelpActivity target = this.target;
    // target is cleared before the fields, so a second call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleTv = null;
    target.mTitleBackFl = null;
    target.mMainHelpLl = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    linkView.setOnClickListener(null);
    linkView = null;
  }
}
