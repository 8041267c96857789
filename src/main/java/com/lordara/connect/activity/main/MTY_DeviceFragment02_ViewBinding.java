/*
 * Connects MTY_DeviceFragment02's SwipeRefreshLayout and JARecyclerView fields to the
 * swipeRefreshLayout and ja_recyclerView ids under source. ButterKnife's findRequiredViewAsType
 * throws if either id is absent.
 */
package com.lordara.connect.activity.main;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class MTY_DeviceFragment02_ViewBinding implements Unbinder {
    private MTY_DeviceFragment02 target;

    public MTY_DeviceFragment02_ViewBinding(MTY_DeviceFragment02 target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        MTY_DeviceFragment02 target = this.target;
        // unbind works only once. After it nulls target and both fields, a later call throws
        // IllegalStateException, and the fragment must not use the views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
