/*
 * Wires SelectWifiActivity to its layout: it fills the title, scanning-title and RecyclerView
 * fields from source, failing if a view is missing or has the wrong type, and sends debounced
 * back-button clicks to onBackClicked. unbind nulls those fields, removes the listener, and throws
 * if called a second time.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SelectWifiActivity_ViewBinding implements Unbinder {
  private SelectWifiActivity target;

  private View titleBackIvView;

  public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectWifiActivity_ViewBinding(final SelectWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mScanningTitleTv = Utils.findRequiredViewAsType(source, R.id.scanning_title_tv, "field 'mScanningTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onBackClicked'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWifiActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mScanningTitleTv = null;
    target.mRecyclerView = null;

    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
