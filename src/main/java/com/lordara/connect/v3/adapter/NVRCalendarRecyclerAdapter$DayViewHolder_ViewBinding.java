/*
 * Binds the views of a calendar day row to its DayViewHolder. The constructor looks up the two
 * required text views and attaches a click handler on the day container that forwards to
 * onClickDay. unbind undoes this and may run only once after construction: a second call finds
 * target null and throws.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NVRCalendarRecyclerAdapter$DayViewHolder_ViewBinding implements Unbinder {
  private NVRCalendarRecyclerAdapter.DayViewHolder target;

  /**
   * Keeps the clickable day container so that unbind can detach its listener.
   */
  private View view7f0801bd;

  @UiThread
  public NVRCalendarRecyclerAdapter$DayViewHolder_ViewBinding(
      final NVRCalendarRecyclerAdapter.DayViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemWeekTitleTv = Utils.findRequiredViewAsType(source, R.id.item_week_title_tv, "field 'itemWeekTitleTv'", TextView.class);
    target.itemDayOfMonthTv = Utils.findRequiredViewAsType(source, R.id.item_day_of_month_tv, "field 'itemDayOfMonthTv'", TextView.class);
    // If the layout lacks this id, findRequiredView throws, so the row fails at bind time rather
    // than on a later tap.
    view = Utils.findRequiredView(source, R.id.item_day_of_month_fl, "method 'onClickDay'");
    view7f0801bd = view;
    // The debouncing listener drops rapid repeat taps before calling the holder's onClickDay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRCalendarRecyclerAdapter.DayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a repeated unbind fail at the check above.
    this.target = null;

    target.itemWeekTitleTv = null;
    target.itemDayOfMonthTv = null;

    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
  }
}
