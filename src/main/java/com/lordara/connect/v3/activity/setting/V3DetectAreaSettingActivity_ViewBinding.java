/*
 * Connects V3DetectAreaSettingActivity's annotated fields to views in its layout and routes
 * title-bar clicks to its handlers. The constructor looks up each required view, failing with an
 * exception if an id is absent. It wires the save label to onSaveClicked and the back area to
 * onBackClicked through debouncing listeners. unbind later clears those fields and listeners, and
 * it may run only once.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.view.JAGridView;

public class V3DetectAreaSettingActivity_ViewBinding implements Unbinder {

    private V3DetectAreaSettingActivity target;

    private View view7f080425;

    private View view7f08040e;

    public V3DetectAreaSettingActivity_ViewBinding(V3DetectAreaSettingActivity target) {
        // Searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public V3DetectAreaSettingActivity_ViewBinding(final V3DetectAreaSettingActivity target, View source) {
        this.target = target;

        View view;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        // The save label is both a field and a click target, so it is kept in view7f080425,
        // letting unbind detach its listener.
        view7f080425 = view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onSaveClicked'");
        target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();

            }

        });
        target.mDisplaySv = Utils.findRequiredViewAsType(source, R.id.display_sv, "field 'mDisplaySv'", SurfaceView.class);
        target.mAreaGv = Utils.findRequiredViewAsType(source, R.id.area_gv, "field 'mAreaGv'", JAGridView.class);
        target.mSettingRv = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'mSettingRv'", JARecyclerView.class);
        // The back area has no field; only its click handler is bound, and view7f08040e keeps the
        // view for unbind.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();

            }

        });
    }

    @Override
    public void unbind() {

        V3DetectAreaSettingActivity target = this.target;
        if (target == null) {
            // The first unbind nulls target, so a second call ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mTitleRightTv = null;
        target.mDisplaySv = null;
        target.mAreaGv = null;
        target.mSettingRv = null;

        // Removing the listeners drops their references to the activity.
        view7f080425.setOnClickListener(null);
        view7f080425 = null;
        view7f08040e.setOnClickListener(null);
        view7f08040e = null;

    }

}
