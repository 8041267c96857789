/*
 * Connects CloudIntroducingPlanActivity to its layout: it fills the title TextView and
 * JARecyclerView fields and sends taps on the back area to onClickTitleBack.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class CloudIntroducingPlanActivity_ViewBinding implements Unbinder {
  private CloudIntroducingPlanActivity target;

  private View titleBackFl;

  public CloudIntroducingPlanActivity_ViewBinding(CloudIntroducingPlanActivity target) {
    // The one-argument form searches from the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public CloudIntroducingPlanActivity_ViewBinding(final CloudIntroducingPlanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickTitleBack'");
    titleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudIntroducingPlanActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws. Otherwise the fields and
    // the back listener are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mRecyclerView = null;

    titleBackFl.setOnClickListener(null);
    titleBackFl = null;
  }
}
