/*
 * Connects the five views of one day cell to its holder's fields by id, and unbind clears them
 * later. The constructor must run on the inflated day layout, because each lookup fails when its
 * id is missing or has another view type. Unbind then drops the target and every field so the
 * views can be released.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DatePickerRecyclerAdapter$DayViewHolder_ViewBinding implements Unbinder {
    private DatePickerRecyclerAdapter.DayViewHolder target;

    public DatePickerRecyclerAdapter$DayViewHolder_ViewBinding(DatePickerRecyclerAdapter.DayViewHolder target, View source) {
        this.target = target;
        target.itemFirstDayIndicateTv = Utils.findRequiredViewAsType(source, R.id.v3_date_view_month_indicate, "field 'itemFirstDayIndicateTv'", TextView.class);
        target.itemDayTv = Utils.findRequiredViewAsType(source, R.id.v3_date_view_day_tv, "field 'itemDayTv'", TextView.class);
        target.itemPointIv = Utils.findRequiredViewAsType(source, R.id.v3_date_view_dot_iv, "field 'itemPointIv'", ImageView.class);
        target.itemBgFl = Utils.findRequiredViewAsType(source, R.id.v3_date_view_item_bg_fl, "field 'itemBgFl'", FrameLayout.class);
        target.itemDateLl = Utils.findRequiredViewAsType(source, R.id.v3_date_view_day_ll, "field 'itemDateLl'", LinearLayout.class);
    }

    public void unbind() {
        DatePickerRecyclerAdapter.DayViewHolder target = this.target;
        // Unbinding twice is an error: the first call nulls the target, so the second one throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.itemFirstDayIndicateTv = null;
            target.itemDayTv = null;
            target.itemPointIv = null;
            target.itemBgFl = null;
            target.itemDateLl = null;
        }
    }
}
