/*
 * Binds the resetting activity's title and two step texts by id and routes clicks on the Next
 * container to onClickNext through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_DeviceResettingActivity_ViewBinding implements Unbinder {
    private MTY_DeviceResettingActivity target;

    private View view7f0802e3;

    /**
     * Uses the decor view, so the ids are searched across the whole window.
     */
    public MTY_DeviceResettingActivity_ViewBinding(MTY_DeviceResettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_DeviceResettingActivity_ViewBinding(final MTY_DeviceResettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.mTypeTwo = Utils.findRequiredViewAsType(source, R.id.mty_type_two_tv, "field 'mTypeTwo'", TextView.class);
        target.mTypeThree = Utils.findRequiredViewAsType(source, R.id.mty_type_three_tv, "field 'mTypeThree'", TextView.class);
        // The view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.mty_type_next_fl, "method 'onClickNext'");
        view7f0802e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_DeviceResettingActivity target = this.target;
        // target is nulled just below, so a repeat call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTypeTwo = null;
        target.mTypeThree = null;

        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
    }
}
