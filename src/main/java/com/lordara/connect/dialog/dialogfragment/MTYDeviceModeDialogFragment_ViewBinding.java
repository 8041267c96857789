/*
 * Connects an MTYDeviceModeDialogFragment to its inflated layout through ButterKnife. The
 * constructor finds the motion row, the continuous row and the cancel button in the source view,
 * and it routes each click through a debouncing listener to the fragment's onDialogClick. It also
 * fills the fragment's mSelectIvs list with the motion image first and the continuous image
 * second. unbind undoes this once: it clears the list and detaches the three listeners, and a
 * second call throws.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTYDeviceModeDialogFragment_ViewBinding implements Unbinder {
  private MTYDeviceModeDialogFragment target;

  private View view2131231319;

  private View view2131231314;

  private View view2131230926;

  public MTYDeviceModeDialogFragment_ViewBinding(final MTYDeviceModeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a missing row fails at bind time
    // and not at the first click.
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Motion_rl, "method 'onDialogClick'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_device_settings_Continuous_rl, "method 'onDialogClick'");
    view2131231314 = view;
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
    // The argument order sets the list indices: 0 is the motion image and 1 is the continuous
    // image, and the fragment's mSelectIvs sees them in that order.
    target.mSelectIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.mty_motion_iv, "field 'mSelectIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.mty_continuous_iv, "field 'mSelectIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    MTYDeviceModeDialogFragment target = this.target;
    // Nulling target first makes a repeated unbind fail here, before it can call
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIvs = null;

    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
