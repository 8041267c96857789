/*
 * Binds one row holder of DeviceListRecyclerAdapter to its item view. The title text and arrow
 * image fields are filled by id lookups. The row background gets a debounced listener that calls
 * onClickItemBg. unbind clears both fields, removes the listener and drops the stored references.
 * Calling it a second time throws IllegalStateException because target is already null.
 */
package com.lordara.connect.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DeviceListRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
    private DeviceListRecyclerAdapter.ItemHolder target;

    private View view7f0801b3;

    /**
     * Unlike the activity bindings, the root view must be passed in, since a holder has no window.
     */
    public DeviceListRecyclerAdapter$ItemHolder_ViewBinding(final DeviceListRecyclerAdapter.ItemHolder target,
            View source) {
        this.target = target;

        View view;
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemTitleTv'", TextView.class);
        target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
        view7f0801b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemBg(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceListRecyclerAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
        target.itemNextIv = null;

        // The listener is removed from the kept view so the row no longer calls back into a holder
        // that has been released.
        view7f0801b3.setOnClickListener(null);
        view7f0801b3 = null;
    }
}
