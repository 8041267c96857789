/*
 * Binds the next button of MTY_MobileWarningActivity so that a click runs onClickNext, with quick
 * repeat clicks dropped by the debouncing listener. unbind detaches the listener.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_MobileWarningActivity_ViewBinding implements Unbinder {
    private MTY_MobileWarningActivity target;

    private View nextView;

    @UiThread
    public MTY_MobileWarningActivity_ViewBinding(MTY_MobileWarningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_MobileWarningActivity_ViewBinding(final MTY_MobileWarningActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time when the layout has no next_btn.
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClickNext'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A binding can be undone only once: the first call nulls target and any later call throws
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
