/*
 * Connects a SelectCameraActivity to its layout by finding the title text and the list view by id
 * and assigning them to the activity. Clicks on the back area go through a debounced listener to
 * onBackClicked. unbind releases the fields and the listener, and it can run only once.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class SelectCameraActivity_ViewBinding implements Unbinder {
    private SelectCameraActivity target;

    private View titleBackView;

    public SelectCameraActivity_ViewBinding(SelectCameraActivity target) {
        // Searches the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCameraActivity_ViewBinding(final SelectCameraActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", JARecyclerView.class);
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
        SelectCameraActivity target = this.target;
        // Rejects a repeated unbind rather than touching the back view, which has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mListRv = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
