/*
 * Binds MTYDeviceMotionDialogFragment to its layout with ButterKnife. The constructor looks up the
 * high, medium and low rows and the cancel button, and gives each one a debouncing click listener
 * that forwards the clicked view to onDialogClick. It then fills mShowSelectIvs with the three
 * indicator images. unbind must run only once after the views are no longer needed: it clears the
 * list and detaches all four listeners.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTYDeviceMotionDialogFragment_ViewBinding implements Unbinder {
  private MTYDeviceMotionDialogFragment target;

  private View view2131231315;

  private View view2131231316;

  private View view2131231317;

  private View view2131230926;

  public MTYDeviceMotionDialogFragment_ViewBinding(final MTYDeviceMotionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so the layout has to contain all four
    // clickable views.
    view = Utils.findRequiredView(source, R.id.mty_device_settings_High_rl, "method 'onDialogClick'");
    view2131231315 = view;
    // The debouncing listener ignores a click that comes in before the main thread has run its
    // pending re-enable task, so a quick double tap calls onDialogClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because onDialogClick tells the rows apart by
        // view.getId().
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Medium_rl, "method 'onDialogClick'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Low_rl, "method 'onDialogClick'");
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_cancel_btn, "method 'onDialogClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    // listFilteringNull keeps the argument order, which gives index 0 for high, 1 for medium and 2
    // for low; onDialogClick and showSelect depend on these indices.
    target.mShowSelectIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mty_high_iv, "field 'mShowSelectIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mty_medium_iv, "field 'mShowSelectIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mty_low_iv, "field 'mShowSelectIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    MTYDeviceMotionDialogFragment target = this.target;
    // A second unbind throws here and never reaches the view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's list is null, so showSelect must not run after this point.
    target.mShowSelectIvs = null;

    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
