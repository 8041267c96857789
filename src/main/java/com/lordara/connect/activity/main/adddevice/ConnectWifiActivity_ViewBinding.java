/*
 * Binds ConnectWifiActivity's annotated view fields to views found under a root view and sends
 * clicks on the title-bar next button to onClickNextStep. unbind() reverses both and may run once
 * per binder.
 */
package com.lordara.connect.activity.main.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class ConnectWifiActivity_ViewBinding implements Unbinder {
  private ConnectWifiActivity target;

  /**
   * Keeps the clicked view so unbind() can remove its listener after the activity's fields are
   * cleared.
   */
  private View view7f080421;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public ConnectWifiActivity_ViewBinding(ConnectWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectWifiActivity_ViewBinding(final ConnectWifiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no title_right2_fl; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.title_right2_fl, "field 'mTitleRight2Fl' and method 'onClickNextStep'");
    target.mTitleRight2Fl = Utils.castView(view, R.id.title_right2_fl, "field 'mTitleRight2Fl'", FrameLayout.class);
    view7f080421 = view;
    // ButterKnife's debouncing listener ignores a click that comes while an earlier one is still
    // being handled, so one tap starts one next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNextStep(clicked);
      }
    });
    target.mTitleRight2Tv = Utils.findRequiredViewAsType(source, R.id.title_right2_tv, "field 'mTitleRight2Tv'", TextView.class);
    target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiActivity target = this.target;
    // A second unbind() fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRight2Fl = null;
    target.mTitleRight2Tv = null;
    target.mSSIDEdt = null;
    target.mPasswordEdt = null;
    target.mRecyclerView = null;

    view7f080421.setOnClickListener(null);
    view7f080421 = null;
  }
}
