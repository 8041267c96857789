/*
 * Wires GuidanceActivity's bound fields and click handlers to views found under a root view, and
 * undoes that in unbind. Each clickable view is kept in a field so unbind can detach its listener.
 * The three paragraph views are collected into one list in id order.
 */
package com.lordara.connect.v3.activity.add.guidance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131231100;

  private View view2131231099;

  private View view2131231758;

  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public GuidanceActivity_ViewBinding(final GuidanceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mSRCIv = Utils.findRequiredViewAsType(source, R.id.guidance_src_iv, "field 'mSRCIv'", ImageView.class);
    // The next button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.guidance_next_btn, "field 'mNextBtn' and method 'onClickNext'");
    target.mNextBtn = Utils.castView(view, R.id.guidance_next_btn, "field 'mNextBtn'", Button.class);
    view2131231100 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guidance_more_btn, "field 'mMoreBtn' and method 'onClickMore'");
    target.mMoreBtn = Utils.castView(view, R.id.guidance_more_btn, "field 'mMoreBtn'", Button.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    // The back frame has no field in the activity; it only routes clicks to onClickBack.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Each view is required, so a missing id fails here. The list order gives the indexes 0, 1 and
    // 2 used by the guide controllers.
    target.mContentTvs = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.guidance_text01_tv, "field 'mContentTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.guidance_text02_tv, "field 'mContentTvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.guidance_text03_tv, "field 'mContentTvs'", TextView.class));
  }

  @Override
  public void unbind() {
    GuidanceActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mSRCIv = null;
    target.mNextBtn = null;
    target.mMoreBtn = null;
    target.mContentTvs = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
  }
}
