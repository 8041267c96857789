/*
 * Binds MTYDeviceAreaDialogFragment's three check-mark images and its four clickable rows inside a
 * given view tree. The left, right, and left-and-right rows and the cancel button all forward to
 * onDialogClick through DebouncingOnClickListener, which drops rapid repeat taps. The views that
 * receive listeners are kept in fields so unbind can detach them. unbind clears the image list and
 * those listeners, and it may be called only once.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTYDeviceAreaDialogFragment_ViewBinding implements Unbinder {
  private MTYDeviceAreaDialogFragment target;

  private View leftRlView;

  private View rightRlView;

  private View rightAndLeftRlView;

  private View cancelBtnView;

  /**
   * Only the constructor that takes a source view exists, so the fragment must supply its inflated
   * content view, as onCreateView does.
   */
  @UiThread
  public MTYDeviceAreaDialogFragment_ViewBinding(final MTYDeviceAreaDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The "method 'onDialogClick'" text appears only in the error raised when the required view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.mty_device_settings_left_rl, "method 'onDialogClick'");
    leftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_right_rl, "method 'onDialogClick'");
    rightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_right_and_left_rl, "method 'onDialogClick'");
    rightAndLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_cancel_btn, "method 'onDialogClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    // The images are listed in annotation order, so index 0 is the left icon, 1 is the right icon
    // and 2 is the left-and-right icon. listFilteringNull drops any null entries.
    target.mSelectIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mty_left_iv, "field 'mSelectIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mty_right_iv, "field 'mSelectIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mty_right_and_left_iv, "field 'mSelectIvs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MTYDeviceAreaDialogFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIvs = null;

    // Each of the four row and button listeners is removed so that the views stop referencing the
    // fragment through the anonymous classes.
    leftRlView.setOnClickListener(null);
    leftRlView = null;
    rightRlView.setOnClickListener(null);
    rightRlView = null;
    rightAndLeftRlView.setOnClickListener(null);
    rightAndLeftRlView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
