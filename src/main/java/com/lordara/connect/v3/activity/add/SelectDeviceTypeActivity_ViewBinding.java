/*
 * Connects SelectDeviceTypeActivity to its layout: the constructor assigns nine view fields by id
 * and attaches debouncing click listeners that forward to the activity's five click handlers, and
 * unbind clears both. Each clickable view is held in its own field so its listener can be removed
 * later.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SelectDeviceTypeActivity_ViewBinding implements Unbinder {
    private SelectDeviceTypeActivity target;

    /**
     * These five fields hold the clickable views in the order IPC, doorbell, gateway, NVR and
     * back.
     */
    private View view2131230758;
    private View view2131230753;
    private View view2131230756;
    private View view2131230761;
    private View view2131231758;

    public SelectDeviceTypeActivity_ViewBinding(SelectDeviceTypeActivity target) {
        // Binds against the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SelectDeviceTypeActivity_ViewBinding(final SelectDeviceTypeActivity target, View source) {
        this.target = target;

        View view;
        // The tile containers bound here have ids ending in _ll_ll, while clicks go to the
        // separate ids below without the extra suffix, so visibility changes and clicks act on
        // different views.
        target.mAddIPCLl = Utils.findRequiredViewAsType(source, R.id.add_ipc_ll_ll, "field 'mAddIPCLl'", LinearLayout.class);
        target.mIPCIv = Utils.findRequiredViewAsType(source, R.id.ipc_iv, "field 'mIPCIv'", ImageView.class);
        target.mAddDoorbellLl = Utils.findRequiredViewAsType(source, R.id.add_doorbell_ll_ll, "field 'mAddDoorbellLl'", LinearLayout.class);
        target.mDoorbellIv = Utils.findRequiredViewAsType(source, R.id.doorbell_iv, "field 'mDoorbellIv'", ImageView.class);
        target.mAddGatewayLl = Utils.findRequiredViewAsType(source, R.id.add_gateway_ll_ll, "field 'mAddGatewayLl'", LinearLayout.class);
        target.mGatewayIv = Utils.findRequiredViewAsType(source, R.id.gateway_iv, "field 'mGatewayIv'", ImageView.class);
        target.mAddNVRLl = Utils.findRequiredViewAsType(source, R.id.add_nvr_ll_ll, "field 'mAddNVRLl'", LinearLayout.class);
        target.mNVRIv = Utils.findRequiredViewAsType(source, R.id.nvr_iv, "field 'mNVRIv'", ImageView.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_ipc_ll, "method 'onClickIPC'");
        view2131230758 = view;
        // The debouncing listener ignores clicks that follow each other too quickly on the main
        // thread, so a double tap doesn't open the setup screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIPC(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_doorbell_ll, "method 'onClickDoorbell'");
        view2131230753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDoorbell(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_gateway_ll, "method 'onClickGateway'");
        view2131230756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGateway(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_nvr_ll, "method 'onClickNVR'");
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickNVR takes no parameter, so the clicked view is not passed on.
                target.onClickNVR();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        view2131231758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectDeviceTypeActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddIPCLl = null;
        target.mIPCIv = null;
        target.mAddDoorbellLl = null;
        target.mDoorbellIv = null;
        target.mAddGatewayLl = null;
        target.mGatewayIv = null;
        target.mAddNVRLl = null;
        target.mNVRIv = null;
        target.mTitleNameTv = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        view2131230758.setOnClickListener(null);
        view2131230758 = null;
        view2131230753.setOnClickListener(null);
        view2131230753 = null;
        view2131230756.setOnClickListener(null);
        view2131230756 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131231758.setOnClickListener(null);
        view2131231758 = null;
    }
}
