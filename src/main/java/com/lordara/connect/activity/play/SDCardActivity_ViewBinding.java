/*
 * Connects SDCardActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's fields. It also attaches debounced click listeners that forward the
 * back and format taps to the activity's methods. The clicked views are kept so that unbind can
 * detach their listeners and clear every reference. A second unbind throws.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SDCardActivity_ViewBinding implements Unbinder {
    private SDCardActivity target;

    private View view7f0802ce;

    private View view7f08040e;

    public SDCardActivity_ViewBinding(SDCardActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SDCardActivity_ViewBinding(final SDCardActivity target, View source) {
        this.target = target;

        View view;
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.mty_total_tv, "field 'mTotalTv'", TextView.class);
        target.mRestTv = Utils.findRequiredViewAsType(source, R.id.mty_rest_tv, "field 'mRestTv'", TextView.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onCickBAck'");
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCickBAck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_sd_format_tv, "method 'onClickSDFormat'");
        view7f0802ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSDFormat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SDCardActivity target = this.target;
        // target is nulled on the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalTv = null;
        target.mRestTv = null;
        target.mTitleNameTv = null;

        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
        view7f0802ce.setOnClickListener(null);
        view7f0802ce = null;
    }
}
