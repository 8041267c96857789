/*
 * Binds the layout dialog's root view. It fills the fragment's mRecyclerView field and makes taps
 * on the cancel view call onClickCancel, which dismisses the dialog. unbind clears both, and a
 * second unbind throws IllegalStateException.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class NVRLayoutsDialogFragment_ViewBinding implements Unbinder {
  private NVRLayoutsDialogFragment target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view2131230921;

  @UiThread
  public NVRLayoutsDialogFragment_ViewBinding(final NVRLayoutsDialogFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: binding fails at once if the layout lacks this id or the view is not a
    // JARecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layouts_recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClickCancel'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRLayoutsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
