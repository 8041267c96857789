/*
 * Binds the activity's three view fields by their IDs and sends back-button clicks to
 * onClickCancel through a debouncing listener; unbind reverses this.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3DateViewActivity_ViewBinding implements Unbinder {
    private V3DateViewActivity target;

    private View view7f08040e;

    @UiThread
    public V3DateViewActivity_ViewBinding(V3DateViewActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3DateViewActivity_ViewBinding(final V3DateViewActivity target, View source) {
        this.target = target;

        View view;
        target.mDateViewRv = Utils.findRequiredViewAsType(source, R.id.v3_date_view_rv, "field 'mDateViewRv'", JARecyclerView.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        // The back button's view is kept in view7f08040e so that unbind can remove its click
        // listener.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickCancel'");
        target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        view7f08040e = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap calls onClickCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Otherwise the fields and the click listener are cleared, so the
        // binding no longer references the activity or its views.
        V3DateViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDateViewRv = null;
        target.mTitleNameTv = null;
        target.mTitleBackFl = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
    }
}
