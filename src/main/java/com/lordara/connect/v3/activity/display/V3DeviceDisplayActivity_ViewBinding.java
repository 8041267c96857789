/*
 * Binds the activity's two display-mode icons after the base class binds its own views, and sends
 * clicks on either icon to onDisplayModeClicked. unbind reverses this before handing off to the
 * base unbind.
 */
package com.lordara.connect.v3.activity.display;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3DeviceDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
  private V3DeviceDisplayActivity target;

  /**
   * Each field keeps a bound icon so unbind can remove its click listener.
   */
  private View view7f080107;

  private View view7f080108;

  @UiThread
  public V3DeviceDisplayActivity_ViewBinding(V3DeviceDisplayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3DeviceDisplayActivity_ViewBinding(final V3DeviceDisplayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the view; the same
    // view is then cast and stored in the activity field.
    view = Utils.findRequiredView(source, R.id.display_mode_iv, "field 'mDisplayModeIv' and method 'onDisplayModeClicked'");
    target.mDisplayModeIv = Utils.castView(view, R.id.display_mode_iv, "field 'mDisplayModeIv'", ImageView.class);
    view7f080107 = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as another,
    // so a double tap does not toggle the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_mode_land_iv, "field 'mDisplayModeLandIv' and method 'onDisplayModeClicked'");
    target.mDisplayModeLandIv = Utils.castView(view, R.id.display_mode_land_iv, "field 'mDisplayModeLandIv'", ImageView.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayModeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    V3DeviceDisplayActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayModeIv = null;
    target.mDisplayModeLandIv = null;

    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
