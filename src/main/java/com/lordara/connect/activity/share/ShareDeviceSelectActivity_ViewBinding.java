/*
 * Attaches ShareDeviceSelectActivity's title and list fields to views found by id under a root
 * view, failing if either view is missing or of another type, and unbind clears those fields
 * again.
 */
package com.lordara.connect.activity.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class ShareDeviceSelectActivity_ViewBinding implements Unbinder {

    private ShareDeviceSelectActivity target;

    public ShareDeviceSelectActivity_ViewBinding(ShareDeviceSelectActivity target) {
        // Uses the window's decor view as the root for the search.
        this(target, target.getWindow().getDecorView());
    }

    public ShareDeviceSelectActivity_ViewBinding(ShareDeviceSelectActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecycleView = Utils
                .findRequiredViewAsType(source, R.id.rcy_device_list, "field 'mRecycleView'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareDeviceSelectActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRecycleView = null;
    }
}
