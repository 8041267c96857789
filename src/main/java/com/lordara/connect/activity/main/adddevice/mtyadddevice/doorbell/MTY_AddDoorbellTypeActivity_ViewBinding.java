/*
 * Binds the two option rows of MTY_AddDoorbellTypeActivity to their click handlers. It finds each
 * row by id in the window or a given root view. It wraps the handler in a debouncing listener and
 * keeps the row so unbind can remove the listener. There are no view fields to fill, only
 * listeners.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddDoorbellTypeActivity_ViewBinding implements Unbinder {
    private MTY_AddDoorbellTypeActivity target;

    private View mtyDoorbellStandaloneCameraRlView;
    private View mtyDoorbellGatewayLlView;

    /**
     * Uses the decor view as the search root, so it must be created after the activity's content
     * view is set.
     */
    public MTY_AddDoorbellTypeActivity_ViewBinding(MTY_AddDoorbellTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MTY_AddDoorbellTypeActivity_ViewBinding(final MTY_AddDoorbellTypeActivity target, View source){
        this.target = target;

        View view;
        // Fails with an exception that names onClickStandalone if the layout has no row with this
        // id.
        view = Utils.findRequiredView(source, R.id.mty_doorbell_standalone_camera_rl, "method 'onClickStandalone'");
        mtyDoorbellStandaloneCameraRlView = view;
        // Debouncing drops a rapid repeat tap, so one tap opens at most one warning screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStandalone(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_doorbell_gateway_ll, "method 'onClickGateway'");
        mtyDoorbellGatewayLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGateway(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_AddDoorbellTypeActivity target = this.target;
        // Unbinding twice is treated as a misuse and throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners releases the views' hold on the activity after it is gone.
        mtyDoorbellStandaloneCameraRlView.setOnClickListener(null);
        mtyDoorbellStandaloneCameraRlView = null;
        mtyDoorbellGatewayLlView.setOnClickListener(null);
        mtyDoorbellGatewayLlView = null;

    }
}
