/*
 * Wires the next button of MTY_GatewayInstructionActivity to its onClickNext through a debouncing
 * listener. unbind removes the listener and may run only once.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_GatewayInstructionActivity_ViewBinding implements Unbinder {
    private MTY_GatewayInstructionActivity target;

    private View nextView;

    @UiThread
    public MTY_GatewayInstructionActivity_ViewBinding(MTY_GatewayInstructionActivity target) {
        // Looks the button up under the window's decor view, which holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MTY_GatewayInstructionActivity_ViewBinding(final MTY_GatewayInstructionActivity target, View source) {
        this.target = target;

        View view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // No fields of the target are bound, so only this reference is cleared; a second call sees
        // null and throws.
        target = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
