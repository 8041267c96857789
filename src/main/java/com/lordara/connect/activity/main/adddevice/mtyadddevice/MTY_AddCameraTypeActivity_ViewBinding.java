/*
 * Wires MTY_AddCameraTypeActivity's back button and two selection rows to its field and click
 * handlers, and undoes this on unbind. The one-argument constructor searches the activity's whole
 * decor view. The two-argument constructor looks up each required view under source and keeps it
 * in a field so unbind can later detach its listener. Every click passes through a
 * DebouncingOnClickListener before reaching the activity.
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

public class MTY_AddCameraTypeActivity_ViewBinding implements Unbinder {
    private MTY_AddCameraTypeActivity target;

    private View view7f08040e;
    private View view7f0802de;
    private View view7f080275;

    @UiThread
    public MTY_AddCameraTypeActivity_ViewBinding(MTY_AddCameraTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_AddCameraTypeActivity_ViewBinding(final MTY_AddCameraTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, so the layout must contain
        // all three views. The back button is both a field and a click target, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
        target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_standalone_camera_rl, "method 'onViewClicked'");
        view7f0802de = view;
        // Both selection rows forward the clicked view to the same onViewClicked, which tells them
        // apart by id.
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
        MTY_AddCameraTypeActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of touching the
        // already cleared view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBackFl = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
        view7f080275.setOnClickListener(null);
        view7f080275 = null;
    }
}
