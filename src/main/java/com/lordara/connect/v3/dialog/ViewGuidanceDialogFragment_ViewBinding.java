/*
 * Links ViewGuidanceDialogFragment to its layout by looking up eight view fields by id. It also
 * gives the Done text and the confirm row click listeners that call onDoneClicked and
 * onConfirmClicked. unbind undoes both, nulling the fields and detaching the listeners, and must
 * run only once, since a second call throws.
 */
package com.lordara.connect.v3.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class ViewGuidanceDialogFragment_ViewBinding implements Unbinder {
  private ViewGuidanceDialogFragment target;

  /**
   * Held only so unbind can detach the click listeners after the fields are nulled.
   */
  private View doneView;
  private View confirmLlView;

  public ViewGuidanceDialogFragment_ViewBinding(final ViewGuidanceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The untyped view is kept for the click listener below, and castView types it for the field;
    // a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.guide_done_tv, "field 'mGuideDoneTv' and method 'onDoneClicked'");
    target.mGuideDoneTv = Utils.castView(view, R.id.guide_done_tv, "field 'mGuideDoneTv'", TextView.class);
    doneView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its reset is
    // posted back to the main thread, so a fast double tap calls onDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClicked();
      }
    });
    target.mGuideTitleTv = Utils.findRequiredViewAsType(source, R.id.guide_title_tv, "field 'mGuideTitleTv'", TextView.class);
    target.mGuideSubTitleTv = Utils.findRequiredViewAsType(source, R.id.guide_sub_title_tv, "field 'mGuideSubTitleTv'", TextView.class);
    target.mGuideContentVp = Utils.findRequiredViewAsType(source, R.id.guide_content_vp, "field 'mGuideContentVp'", ViewPager.class);
    target.mGuideIndicatorRv = Utils.findRequiredViewAsType(source, R.id.guide_indicator_rv, "field 'mGuideIndicatorRv'", JARecyclerView.class);
    target.mGuideConfirmIv = Utils.findRequiredViewAsType(source, R.id.guide_confirm_iv, "field 'mGuideConfirmIv'", ImageView.class);
    target.mGuideConfirmTv = Utils.findRequiredViewAsType(source, R.id.guide_confirm_tv, "field 'mGuideConfirmTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_confirm_ll, "field 'mGuideConfirmLl' and method 'onConfirmClicked'");
    target.mGuideConfirmLl = Utils.castView(view, R.id.guide_confirm_ll, "field 'mGuideConfirmLl'", LinearLayout.class);
    confirmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewGuidanceDialogFragment target = this.target;
    // Guards against unbinding twice; target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideDoneTv = null;
    target.mGuideTitleTv = null;
    target.mGuideSubTitleTv = null;
    target.mGuideContentVp = null;
    target.mGuideIndicatorRv = null;
    target.mGuideConfirmIv = null;
    target.mGuideConfirmTv = null;
    target.mGuideConfirmLl = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    doneView.setOnClickListener(null);
    doneView = null;
    confirmLlView.setOnClickListener(null);
    confirmLlView = null;
  }
}
