/*
 * Wires the empty-list placeholder row. It looks up the add button, keeps it in addView, and
 * routes debounced taps on it to the holder's onClickAdd. unbind detaches that listener and throws
 * if called twice, because target serves as the already-unbound flag.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_MainDeviceRecyclerAdapter$DefaultViewHolder_ViewBinding implements Unbinder {

    private MTY_MainDeviceRecyclerAdapter.DefaultViewHolder target;

    private View addView;

    public MTY_MainDeviceRecyclerAdapter$DefaultViewHolder_ViewBinding(final MTY_MainDeviceRecyclerAdapter.DefaultViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mty_item_add_btn, "method 'onClickAdd'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what makes a repeat unbind fail the check above.
        target = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
