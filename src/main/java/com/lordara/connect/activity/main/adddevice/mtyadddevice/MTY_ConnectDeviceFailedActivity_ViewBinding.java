/*
 * Connects the failed-setup activity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches a debouncing click listener to the retry
 * container that calls onClickRepeat. unbind reverses this, clearing the fields and the listener
 * so the views no longer reach the activity.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_ConnectDeviceFailedActivity_ViewBinding implements Unbinder {
    private MTY_ConnectDeviceFailedActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View view7f080385;

    public MTY_ConnectDeviceFailedActivity_ViewBinding(MTY_ConnectDeviceFailedActivity target) {
        // With no root given, the lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_ConnectDeviceFailedActivity_ViewBinding(final MTY_ConnectDeviceFailedActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail with an exception naming
        // the field, so binding stops there.
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleNameTv'", TextView.class);
        target.mDoorbellTv = Utils.findRequiredViewAsType(source, R.id.doorbell_tv, "field 'mDoorbellTv'", TextView.class);
        target.mCameraTv = Utils.findRequiredViewAsType(source, R.id.camera_tv, "field 'mCameraTv'", TextView.class);
        target.mFailTitleTv = Utils.findRequiredViewAsType(source, R.id.fail_title_tv, "field 'mFailTitleTv'", TextView.class);
        target.mFailTipTv = Utils.findRequiredViewAsType(source, R.id.fail_tip_tv, "field 'mFailTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.repeat_ll, "method 'onClickRepeat'");
        view7f080385 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRepeat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_ConnectDeviceFailedActivity target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleNameTv = null;
        target.mDoorbellTv = null;
        target.mCameraTv = null;
        target.mFailTitleTv = null;
        target.mFailTipTv = null;

        view7f080385.setOnClickListener(null);
        view7f080385 = null;
    }
}
