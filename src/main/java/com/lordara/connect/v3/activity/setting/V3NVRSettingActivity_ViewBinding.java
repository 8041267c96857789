/*
 * Binds three views from V3NVRSettingActivity's layout into its fields and sends back-button
 * clicks to onClickBack. unbind reverses this and may be called only once.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3NVRSettingActivity_ViewBinding implements Unbinder {
    private V3NVRSettingActivity target;

    private View view7f08040e;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public V3NVRSettingActivity_ViewBinding(V3NVRSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public V3NVRSettingActivity_ViewBinding(final V3NVRSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception thrown when the view is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
        target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        view7f08040e = view;
        // The debouncing listener drops rapid repeat clicks before it forwards one to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mSettingJARecyclerView = Utils.findRequiredViewAsType(source, R.id.v3_nvr_setting_ja_recyclerView,
                "field 'mSettingJARecyclerView'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        V3NVRSettingActivity target = this.target;
        // A second call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackFl = null;
        target.mTitleTv = null;
        target.mSettingJARecyclerView = null;

        // Clearing the listener releases the anonymous listener, which holds a reference to
        // target.
        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
    }
}
