/*
 * Binds a ListViewHolder of ListItemRecyclerAdapter to its icon and name views by id, failing with
 * IllegalStateException if either view is missing or has the wrong type. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ListItemRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private ListItemRecyclerAdapter.ListViewHolder target;

    @UiThread
    public ListItemRecyclerAdapter$ListViewHolder_ViewBinding(
            ListItemRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;

        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.option_item_icon_iv, "field 'mIconIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.option_item_name_tv, "field 'mNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListItemRecyclerAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the guard above.
        this.target = null;

        target.mIconIv = null;
        target.mNameTv = null;
    }
}
