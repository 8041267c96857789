/*
 * Wires a device-list content row to its views. The constructor looks up five required child views
 * by id and stores them in the holder's fields. It then attaches debounced click listeners to two
 * containers, which forward taps to the holder's onClickMore and onClickItem. Those two clickable
 * views are kept in this object so unbind can later detach their listeners. unbind may run only
 * once per binding: a second call throws because target has already been cleared.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_MainDeviceRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private MTY_MainDeviceRecyclerAdapter.ContentViewHolder target;

    public MTY_MainDeviceRecyclerAdapter$ContentViewHolder_ViewBinding(final MTY_MainDeviceRecyclerAdapter.ContentViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from the inflated
        // row, so the row layout and the holder's fields must stay in step.
        target.deviceName = Utils.findRequiredViewAsType(source,R.id.mty_play_item_device_name_tv,"field 'deviceName'", TextView.class);
        target.connectState = Utils.findRequiredViewAsType(source,R.id.mty_connect_state_tv,"field 'connectState'", TextView.class);
        target.deviceIMGIv = Utils.findRequiredViewAsType(source,R.id.mty_device_img_iv,"field 'deviceIMGIv'", ImageView.class);
        target.playCenterBtn = Utils.findRequiredViewAsType(source,R.id.mty_item_device_play_btn,"field 'playCenterBtn'", ImageView.class);
        target.networkIv = Utils.findRequiredViewAsType(source,R.id.mty_network_state_iv,"field 'networkIv'", ImageView.class);
        View view = Utils.findRequiredView(source,R.id.mty_item_device_more_fl,"method 'onClickMore'");
        moreView = view;
        // The debounced listener drops a tap that arrives before the previous one has been
        // handled, so a fast double tap calls onClickMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickMore(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_item_bg_fl,"method 'onClickItem'");
        itemBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
    }

    public void unbind() {
        MTY_MainDeviceRecyclerAdapter.ContentViewHolder target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.deviceName = null;
            target.connectState = null;
            target.deviceIMGIv = null;
            target.playCenterBtn = null;
            target.networkIv = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            this.itemBgView.setOnClickListener(null);
            this.itemBgView = null;
        }
    }

    private View moreView;
    private View itemBgView;
}
