/*
 * Binds MyDeviceAlertDialog's title, content and button fields from a view tree and routes button
 * clicks to the dialog's handlers. Each view is looked up by id and cast to its field type. Both
 * buttons use DebouncingOnClickListener, so repeated quick taps are collapsed before leftOnClick
 * or rightOnClick runs. The button views are kept here so that unbind can detach their listeners
 * and clear the dialog's fields.
 */
package com.lordara.connect.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyDeviceAlertDialog_ViewBinding implements Unbinder {
  private MyDeviceAlertDialog target;

  private View negativeBtnView;

  private View positiveBtnView;

  @UiThread
  public MyDeviceAlertDialog_ViewBinding(MyDeviceAlertDialog target) {
    // The decor view is searched, so this constructor requires the dialog's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceAlertDialog_ViewBinding(final MyDeviceAlertDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'contentTV'", TextView.class);
    View view;
    // The same looked-up view becomes the negativeBtn field and the view whose clicks call
    // leftOnClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceAlertDialog target = this.target;
    // Guards against unbinding twice. After the first call target is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTV = null;
    target.negativeBtn = null;
    target.positiveBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog through the anonymous listeners.
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
  }
}
