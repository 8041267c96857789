/*
 * Binds the setup screen's views to the activity. The title, connect tip and recycler view fields
 * are filled from the layout, and the back button gets a debounced click listener that calls
 * onClickBack. The one-argument constructor uses the window's decor view as the search root, so
 * the content view must already be set. unbind nulls the fields, removes the listener and throws
 * if run twice.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class GatewayConnectActivity_ViewBinding implements Unbinder {
    private GatewayConnectActivity target;

    private View view7f0a0414;

    public GatewayConnectActivity_ViewBinding(GatewayConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GatewayConnectActivity_ViewBinding(final GatewayConnectActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        target.mConnectTipTv = Utils.findRequiredViewAsType(source, R.id.connect_device_tv, "field 'mConnectTipTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        view7f0a0414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayConnectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleNameTv = null;
        target.mConnectTipTv = null;
        target.mRecyclerView = null;

        view7f0a0414.setOnClickListener(null);
        view7f0a0414 = null;
    }
}
