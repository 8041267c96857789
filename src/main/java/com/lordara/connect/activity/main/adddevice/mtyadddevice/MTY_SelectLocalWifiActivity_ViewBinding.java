/*
 * Connects the Wi-Fi selection screen to its layout: three views are assigned straight into the
 * activity's fields, and clicks on the next button reach onNextClicked through a debouncing
 * listener. unbind reverses this by nulling the activity fields and the listener, and it throws if
 * called twice.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class MTY_SelectLocalWifiActivity_ViewBinding implements Unbinder {
    private MTY_SelectLocalWifiActivity target;

    private View nextLlView;

    public MTY_SelectLocalWifiActivity_ViewBinding(MTY_SelectLocalWifiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_SelectLocalWifiActivity_ViewBinding(final MTY_SelectLocalWifiActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, so the
        // layout must hold all three.
        target.mTitleRight2Fl = Utils.findRequiredViewAsType(source, R.id.title_right2_fl, "field 'mTitleRight2Fl'", FrameLayout.class);
        target.mTitleRight2Tv = Utils.findRequiredViewAsType(source, R.id.title_right2_tv, "field 'mTitleRight2Tv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.next_ll, "method 'onNextClicked'");
        nextLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled below.
        MTY_SelectLocalWifiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleRight2Fl = null;
        target.mTitleRight2Tv = null;
        target.mRecyclerView = null;

        nextLlView.setOnClickListener(null);
        nextLlView = null;
    }
}
