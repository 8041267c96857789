/*
 * Connects MTY_AddDeviceTypeActivity's three bound fields and four clickable views, and detaches
 * them on unbind. Views are looked up under source, which is the activity's decor view when the
 * one-argument constructor is used. Each required lookup throws if its id is missing, so the
 * layout must contain all of them. Clickable views are kept in fields so unbind can remove their
 * listeners. Clicks pass through DebouncingOnClickListener before reaching the activity.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddDeviceTypeActivity_ViewBinding implements Unbinder {
    private MTY_AddDeviceTypeActivity target;

    private View view7f08040e;
    private View view7f0802de;
    private View view7f080266;
    private View view7f080275;

    @UiThread
    public MTY_AddDeviceTypeActivity_ViewBinding(MTY_AddDeviceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_AddDeviceTypeActivity_ViewBinding(final MTY_AddDeviceTypeActivity target, View source) {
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
        // The gateway row container has no click handler. It is looked up and cast in one step and
        // is not kept for unbind.
        target.mMtyGatewayLl = Utils.findRequiredViewAsType(source, R.id.mty_gateway_ll, "field 'mMtyGatewayLl'", LinearLayout.class);
        // The doorbell row is both a field and a click target. It is bound even in builds where
        // initView hides it, so mDoorbellRl is never left null.
        view = Utils.findRequiredView(source, R.id.mty_doorbell_camera_rl, "field 'mDoorbellRl' and method 'onViewClicked'");
        target.mDoorbellRl = Utils.castView(view, R.id.mty_doorbell_camera_rl, "field 'mDoorbellRl'", RelativeLayout.class);
        view7f080266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The camera and gateway rows have no fields. Both forward the clicked view to
        // onViewClicked, which branches on its id.
        view = Utils.findRequiredView(source, R.id.mty_standalone_camera_rl, "method 'onViewClicked'");
        view7f0802de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_gateway_rl, "method 'onViewClicked'");
        view7f080275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MTY_AddDeviceTypeActivity target = this.target;
        // A second unbind throws here, before it can reach the view fields nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's bound fields are null, so the activity must not use them once
        // unbound.
        target.mTitleBackFl = null;
        target.mMtyGatewayLl = null;
        target.mDoorbellRl = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
        view7f080266.setOnClickListener(null);
        view7f080266 = null;
        view7f080275.setOnClickListener(null);
        view7f080275 = null;
    }
}
