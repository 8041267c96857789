/*
 * Connects an UnfamiliarFaceActivity to its layout by finding the title text, the swipe-refresh
 * container and the face grid by id and assigning them to the activity's fields. Debounced clicks
 * on the back area are sent to onBackClicked. The back view is kept only so that unbind can remove
 * its listener, and unbind can run only once.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class UnfamiliarFaceActivity_ViewBinding implements Unbinder {
    private UnfamiliarFaceActivity target;

    private View titleBackView;

    public UnfamiliarFaceActivity_ViewBinding(UnfamiliarFaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnfamiliarFaceActivity_ViewBinding(final UnfamiliarFaceActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted description if the layout lacks the id or the view has
        // a different type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mFaceRv = Utils.findRequiredViewAsType(source, R.id.unfamiliar_face_rv, "field 'mFaceRv'", JARecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onBackClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UnfamiliarFaceActivity target = this.target;
        // A null target means unbind already ran, so the call is rejected before any cleared view
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mSwipeRefreshLayout = null;
        target.mFaceRv = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
