/*
 * Ties a WeekViewHolder to its week row. Each of the seven day frames gets a debounced click
 * listener that passes the tapped frame to onClickDayFl, and the seven day labels are collected in
 * order into itemWeekDayInfo. The frame views are kept in fields only so that unbind can detach
 * their listeners; unbind also drops the label list and may run only once.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CalendarRecyclerAdapter$WeekViewHolder_ViewBinding implements Unbinder {
  private CalendarRecyclerAdapter.WeekViewHolder target;

  private View view7f0800a5;

  private View view7f0800a7;

  private View view7f0800a9;

  private View view7f0800ab;

  private View view7f0800ad;

  private View view7f0800af;

  private View view7f0800b1;

  /**
   * There is only this two-argument form: the holder is always bound against the item view that
   * WeekViewHolder's constructor passes in.
   */
  public CalendarRecyclerAdapter$WeekViewHolder_ViewBinding(final CalendarRecyclerAdapter.WeekViewHolder target,
      View source) {
    this.target = target;

    View view;
    // All seven frames share one handler. The clicked view is passed through so that onClickDayFl
    // can map its id to a day index, for example day_03_fl to 2.
    view = Utils.findRequiredView(source, R.id.day_01_fl, "method 'onClickDayFl'");
    view7f0800a5 = view;
    // The debouncing wrapper ignores a tap that follows another too quickly, so a fast double tap
    // on a day runs the selection logic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_02_fl, "method 'onClickDayFl'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_03_fl, "method 'onClickDayFl'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_04_fl, "method 'onClickDayFl'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_05_fl, "method 'onClickDayFl'");
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_06_fl, "method 'onClickDayFl'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_07_fl, "method 'onClickDayFl'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDayFl(clickedView);
      }
    });
    // Labels day_01_tv to day_07_tv become list positions 0 to 6, which onBindViewHolder pairs by
    // position with the week's DayInfo list, so the first label shows the row's earliest day.
    // Every lookup is required, so a successfully bound list holds seven views.
    target.itemWeekDayInfo = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.day_01_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_02_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_03_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_04_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_05_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_06_tv, "field 'itemWeekDayInfo'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_07_tv, "field 'itemWeekDayInfo'", TextView.class));
  }

  @Override
  public void unbind() {
    CalendarRecyclerAdapter.WeekViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWeekDayInfo = null;

    // Each listener captures the holder, so removing the listeners stops the row's views from
    // keeping the holder reachable after unbind.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
  }
}
