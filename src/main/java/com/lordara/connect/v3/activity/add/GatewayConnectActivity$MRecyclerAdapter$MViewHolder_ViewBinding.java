/*
 * Wires one gateway list row to its holder. The constructor looks up the title TextView into
 * itemTitleTv and gives the row background a debounced click listener that calls onClickItem.
 * unbind clears both, so the holder and the row view stop referencing each other.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class GatewayConnectActivity$MRecyclerAdapter$MViewHolder_ViewBinding implements Unbinder {
    private GatewayConnectActivity.MRecyclerAdapter.MViewHolder target;

    private View view7f0a0217;

    public GatewayConnectActivity$MRecyclerAdapter$MViewHolder_ViewBinding(final GatewayConnectActivity.MRecyclerAdapter.MViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItem'");
        view7f0a0217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayConnectActivity.MRecyclerAdapter.MViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;

        view7f0a0217.setOnClickListener(null);
        view7f0a0217 = null;
    }
}
