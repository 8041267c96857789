/*
 * Connects MTY_AddGatewayFailedActivity's title back button and retry row to their handlers
 * through DebouncingOnClickListener, and undoes this on unbind. Both views are required in the
 * layout under source. Both are kept in fields so unbind can detach their listeners, but only the
 * back button is also assigned to an activity field.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddGatewayFailedActivity_ViewBinding implements Unbinder {
    private MTY_AddGatewayFailedActivity target;

    private View view7f08040e;
    private View view7f080484;

    @UiThread
    public MTY_AddGatewayFailedActivity_ViewBinding(MTY_AddGatewayFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_AddGatewayFailedActivity_ViewBinding(final MTY_AddGatewayFailedActivity target, View source) {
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
        // onViewAgainClicked takes no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.view_again_ll, "method 'onViewAgainClicked'");
        view7f080484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewAgainClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MTY_AddGatewayFailedActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBackFl = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
        view7f080484.setOnClickListener(null);
        view7f080484 = null;
    }
}
