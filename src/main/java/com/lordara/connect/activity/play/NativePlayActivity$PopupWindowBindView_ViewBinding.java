/*
 * Wires the four option frames of the play screen's popup to the PopupWindowBindView methods and
 * removes those listeners on unbind. No fields on the target are filled, only listeners, each
 * forwarding the tapped view to one handler. The views are kept so unbind can clear them.
 */
package com.lordara.connect.activity.play;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NativePlayActivity$PopupWindowBindView_ViewBinding implements Unbinder {
  private NativePlayActivity.PopupWindowBindView target;

  private View circleView;

  private View cylinderView;

  private View twoDivView;

  private View fourDividerView;

  /**
   * Source is the popup's inflated root. Each of the four ids must be present under it; otherwise
   * construction throws and the popup gets no listeners.
   */
  public NativePlayActivity$PopupWindowBindView_ViewBinding(final NativePlayActivity.PopupWindowBindView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popup_circle_fl, "method 'onClickCircle'");
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCircle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_cylinder_fl, "method 'onClickCylinder'");
    cylinderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCylinder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_two_divide_fl, "method 'onClickTwoDiv'");
    twoDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwoDiv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_four_divider_fl, "method 'onClickFourDiv'");
    fourDividerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFourDiv(p0);
      }
    });
  }

  /**
   * Throws if already unbound, since the first call clears target. Removing the listeners drops
   * the references from the popup views to the target.
   */
  @Override
  public void unbind() {
    NativePlayActivity.PopupWindowBindView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    circleView.setOnClickListener(null);
    circleView = null;
    cylinderView.setOnClickListener(null);
    cylinderView = null;
    twoDivView.setOnClickListener(null);
    twoDivView = null;
    fourDividerView.setOnClickListener(null);
    fourDividerView = null;
  }
}
