/*
 * Binds a SelectViewHolder of ListSelectRecyclerAdapter to its JASelectButton and its name view by
 * id. Each lookup throws IllegalStateException naming the field if the view is missing or has
 * another type. unbind clears target first, nulls both fields, and throws if the bindings were
 * already cleared.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.JASelectButton;

public class ListSelectRecyclerAdapter$SelectViewHolder_ViewBinding implements Unbinder {
    private ListSelectRecyclerAdapter.SelectViewHolder target;

    @UiThread
    public ListSelectRecyclerAdapter$SelectViewHolder_ViewBinding(
            ListSelectRecyclerAdapter.SelectViewHolder target, View source) {
        this.target = target;

        target.mSelectedButton = Utils.findRequiredViewAsType(source, R.id.option_item_select_button, "field 'mSelectedButton'", JASelectButton.class);
        target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.option_item_name_tv, "field 'mItemNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListSelectRecyclerAdapter.SelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the guard above.
        this.target = null;

        target.mSelectedButton = null;
        target.mItemNameTv = null;
    }
}
