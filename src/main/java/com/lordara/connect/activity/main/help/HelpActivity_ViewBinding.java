/*
 * Assigns HelpActivity's WebView and bottom layout fields and wires its three clickable views to
 * onClickAddDevice, onClickPreView and onClickCommon. Each clickable view is kept in a field so
 * that unbind can detach its listener and drop the reference. Clicks go through
 * DebouncingOnClickListener rather than a plain listener.
 */
package com.lordara.connect.activity.main.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Holds the clicked view only so that unbind can remove its listener later.
   */
  private View view2131230750;

  private View view2131231598;

  private View view2131230854;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_wv, "field 'mWebView'", WebView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_layout_ll, "field 'bottomLL'", LinearLayout.class);
    // findRequiredView throws, naming the method in its message, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onClickAddDevice'");
    view2131230750 = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset is posted, so
    // a quick double tap triggers one page load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_playback_ll, "method 'onClickPreView'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem_ll, "method 'onClickCommon'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.bottomLL = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
