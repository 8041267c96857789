/*
 * Binds the single recycler view of a month row holder from its inflated layout, and unbind
 * releases it. The constructor looks the view up by id and fails if it is missing or has the wrong
 * type.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class DateListRecyclerAdapter$DayListViewHolder_ViewBinding implements Unbinder {
    private DateListRecyclerAdapter.DayListViewHolder target;

    public DateListRecyclerAdapter$DayListViewHolder_ViewBinding(DateListRecyclerAdapter.DayListViewHolder target, View source) {
        this.target = target;
        target.itemDateListRv = Utils.findRequiredViewAsType(source, R.id.v3_date_view_day_rv, "field 'itemDateListRv'", JARecyclerView.class);
    }

    public void unbind() {
        DateListRecyclerAdapter.DayListViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.itemDateListRv = null;
        }
    }
}
