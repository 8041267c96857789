/*
 * Connects an AWS_TermOfUseActivity instance to its layout. It finds the web view, the back area,
 * the two buttons and the title bar under a root view and stores them in the activity's fields. It
 * attaches debouncing click listeners that forward to onClickBack and onButtonClicked. unbind
 * clears the fields and detaches the three listeners, and it may run only once per binding.
 */
package com.lordara.connect.activity.awslogin;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AWS_TermOfUseActivity_ViewBinding implements Unbinder {
  private AWS_TermOfUseActivity target;

  /**
   * The three View fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view7f0801d1;

  private View view7f080061;

  private View view7f080080;

  public AWS_TermOfUseActivity_ViewBinding(AWS_TermOfUseActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  public AWS_TermOfUseActivity_ViewBinding(final AWS_TermOfUseActivity target, View source) {
    this.target = target;

    View view;
    target.mTermOfUseWeb = Utils.findRequiredViewAsType(source, R.id.term_of_use_web, "field 'mTermOfUseWeb'", WebView.class);
    // One lookup fills the mTitleBackFl field and also wires onClickBack.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Cancel and confirm both call onButtonClicked, which tells them apart by the view id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelTv' and method 'onButtonClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_btn, "field 'mCancelTv'", TextView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmTv' and method 'onButtonClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmTv'", TextView.class);
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AWS_TermOfUseActivity target = this.target;
    // A second unbind throws here instead of failing on the view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermOfUseWeb = null;
    target.mTitleBackFl = null;
    target.mCancelTv = null;
    target.mConfirmTv = null;
    target.mTitleFl = null;

    // Detaching each listener releases the activity reference that the anonymous listener holds.
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
  }
}
