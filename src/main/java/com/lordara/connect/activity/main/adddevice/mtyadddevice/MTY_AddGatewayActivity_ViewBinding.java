/*
 * Binds MTY_AddGatewayActivity's back button, list and prompt text, and clears them on unbind.
 * Only the back button gets a click listener, routed through DebouncingOnClickListener to
 * onBackClicked, so it alone is stored for unbind to detach. The list and prompt go straight into
 * the activity's fields.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddGatewayActivity_ViewBinding implements Unbinder {
    private MTY_AddGatewayActivity target;

    private View view7f08040e;

    @UiThread
    public MTY_AddGatewayActivity_ViewBinding(MTY_AddGatewayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_AddGatewayActivity_ViewBinding(final MTY_AddGatewayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
        target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // findRequiredViewAsType looks up and casts in one call. It throws if the id is missing or
        // the view is not of the requested type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MTY_AddGatewayActivity target = this.target;
        // unbind may run only once. The null target marks it as done, and a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBackFl = null;
        target.mRecyclerView = null;
        target.mPromptTv = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
    }
}
