/*
 * Binds MTY_DeviceLightTimeDialogFragment to its layout with ButterKnife. The constructor assigns
 * the minute and second LoopView fields, then wires cancel_tv to onClickCancel and save_tv to
 * onClickSave through debouncing listeners. unbind clears both wheel fields and both listeners,
 * and it throws if called a second time.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.weigan.loopview.LoopView;

public class MTY_DeviceLightTimeDialogFragment_ViewBinding implements Unbinder {
  private MTY_DeviceLightTimeDialogFragment target;

  private View view2131230798;

  private View view2131231642;

  public MTY_DeviceLightTimeDialogFragment_ViewBinding(
      final MTY_DeviceLightTimeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a LoopView. Both wheels are
    // set here, before initData runs right after binding and calls setItems on them.
    target.mMinLoopView = Utils.findRequiredViewAsType(source, R.id.min_loopView, "field 'mMinLoopView'", LoopView.class);
    target.mSecLoopView = Utils.findRequiredViewAsType(source, R.id.sec_loopView, "field 'mSecLoopView'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClickCancel'");
    view2131230798 = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap on Save reports the time only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClickSave'");
    view2131231642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_DeviceLightTimeDialogFragment target = this.target;
    // Clearing target first makes a repeated call throw here, instead of calling
    // setOnClickListener on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the wheel fields are null, so neither onResume nor a wheel callback may use
    // them afterwards.
    target.mMinLoopView = null;
    target.mSecLoopView = null;

    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131231642.setOnClickListener(null);
    view2131231642 = null;
  }
}
