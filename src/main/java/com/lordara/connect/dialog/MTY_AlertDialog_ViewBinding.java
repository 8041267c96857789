/*
 * Connects MTY_AlertDialog's view fields and button handlers to a view tree and disconnects them
 * again in unbind. Each view is looked up by id, cast to its field type and stored directly on the
 * dialog. Both buttons get a DebouncingOnClickListener, which ignores rapid repeat clicks, and it
 * forwards to leftOnClick or rightOnClick. The button views are also kept in this object so that
 * unbind can remove their listeners. The "field ..." strings appear only in the error raised when
 * a required view is missing.
 */
package com.lordara.connect.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AlertDialog_ViewBinding implements Unbinder {
  private MTY_AlertDialog target;

  private View negativeBtnView;

  private View positiveBtnView;

  @UiThread
  public MTY_AlertDialog_ViewBinding(MTY_AlertDialog target) {
    // Uses the window's decor view as the source, so the dialog's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MTY_AlertDialog_ViewBinding(final MTY_AlertDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'contentTV'", TextView.class);
    View view;
    // A single lookup serves both the negativeBtn field and the leftOnClick handler, so the two
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.dialog_left_btn, "field 'negativeBtn' and method 'leftOnClick'");
    target.negativeBtn = Utils.castView(view, R.id.dialog_left_btn, "field 'negativeBtn'", Button.class);
    negativeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_right_btn, "field 'positiveBtn' and method 'rightOnClick'");
    target.positiveBtn = Utils.castView(view, R.id.dialog_right_btn, "field 'positiveBtn'", Button.class);
    positiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightOnClick(p0);
      }
    });
    // rightLl is bound without a click handler, so unbind only has to null it.
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MTY_AlertDialog target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTV = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.rightLl = null;

    // Removing the listeners drops the anonymous classes that still reference the dialog.
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
  }
}
