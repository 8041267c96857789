/*
 * ButterKnife binding for the data usage screen. It fills the four usage text views from the
 * source view and routes debounced taps on the clear-data view to onClearClicked, which takes no
 * view argument. unbind clears the fields and the listener and works only once.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_MobileDataUsageActivity_ViewBinding implements Unbinder {
  private MTY_MobileDataUsageActivity target;

  private View clearDataView;

  public MTY_MobileDataUsageActivity_ViewBinding(MTY_MobileDataUsageActivity target) {
    // Looks up views in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MTY_MobileDataUsageActivity_ViewBinding(final MTY_MobileDataUsageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mThistimeTv = Utils.findRequiredViewAsType(source, R.id.thistime_tv, "field 'mThistimeTv'", TextView.class);
    target.mTodayTv = Utils.findRequiredViewAsType(source, R.id.today_tv, "field 'mTodayTv'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'mMonthTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    // The clear view is kept only in clearDataView, for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.mty_clear_data_tv, "method 'onClearClicked'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MTY_MobileDataUsageActivity target = this.target;
    // target is nulled first, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThistimeTv = null;
    target.mTodayTv = null;
    target.mMonthTv = null;
    target.mTotalTv = null;

    clearDataView.setOnClickListener(null);
    clearDataView = null;
  }
}
