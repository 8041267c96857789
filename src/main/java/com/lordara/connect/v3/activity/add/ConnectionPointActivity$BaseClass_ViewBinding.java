/*
 * Wires a ConnectionPointActivity.BaseClass to the views of a layout. The constructor looks up
 * each required view, stores it in the target's fields, and attaches debounced click listeners
 * that call the target's onClickWifi, onClickGateway and onClickBack. The three clicked views are
 * also kept here so that unbind can detach their listeners. unbind may run only once: it clears
 * the target's view fields and this object's own references.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ConnectionPointActivity$BaseClass_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ConnectionPointActivity.BaseClass target;

  /**
   * Holds the back-button view only so unbind can remove its listener; no field on the target
   * stores it.
   */
  private View view2131231758;

  private View view2131231590;

  private View view2131231587;

  public ConnectionPointActivity$BaseClass_ViewBinding(final ConnectionPointActivity.BaseClass target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // source or the view has another type.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    // A clickable view is looked up once, cast for the target field, and kept here so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.point_wifi_ll, "field 'mPointWifiLl' and method 'onClickWifi'");
    target.mPointWifiLl = Utils.castView(view, R.id.point_wifi_ll, "field 'mPointWifiLl'", LinearLayout.class);
    view2131231590 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the handler does not start the
    // next screen twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWifi(p0);
      }
    });
    target.mPointWifiIv = Utils.findRequiredViewAsType(source, R.id.point_wifi_iv, "field 'mPointWifiIv'", ImageView.class);
    target.mPointWifiTv = Utils.findRequiredViewAsType(source, R.id.point_wifi_tv, "field 'mPointWifiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.point_gateway_ll, "field 'mPointGatewayLl' and method 'onClickGateway'");
    target.mPointGatewayLl = Utils.castView(view, R.id.point_gateway_ll, "field 'mPointGatewayLl'", LinearLayout.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGateway(p0);
      }
    });
    target.mPointGatewayIv = Utils.findRequiredViewAsType(source, R.id.point_gateway_iv, "field 'mPointGatewayIv'", ImageView.class);
    target.mPointGatewayTv = Utils.findRequiredViewAsType(source, R.id.point_gateway_tv, "field 'mPointGatewayTv'", TextView.class);
    // The back view has no field on the target, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectionPointActivity.BaseClass target = this.target;
    // A second call throws instead of running the cleanup again on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mPointWifiLl = null;
    target.mPointWifiIv = null;
    target.mPointWifiTv = null;
    target.mPointGatewayLl = null;
    target.mPointGatewayIv = null;
    target.mPointGatewayTv = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, because
    // those listeners hold the target.
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
  }
}
