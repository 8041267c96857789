/*
 * Binds MTY_AddGatewayFailActivity's title text and retry row, and clears both on unbind. Clicks
 * on the retry row pass through DebouncingOnClickListener to onClickAgain.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddGatewayFailActivity_ViewBinding implements Unbinder {
    private MTY_AddGatewayFailActivity target;

    private View view7f080385;


    @UiThread
    public MTY_AddGatewayFailActivity_ViewBinding(MTY_AddGatewayFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_AddGatewayFailActivity_ViewBinding(final MTY_AddGatewayFailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleNameTv'", TextView.class);
        // The retry row has no field in the activity. It is stored here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.repeat_ll, "method 'onClickAgain'");
        view7f080385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickAgain is package-private, and this class can call it because both share a
                // package.
                target.onClickAgain(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MTY_AddGatewayFailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleNameTv = null;

        view7f080385.setOnClickListener(null);
        view7f080385 = null;
    }
}
