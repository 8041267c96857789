/*
 * Connects a Wi-Fi list row to its views. The title text and the arrow image are looked up by id
 * into the holder. The row background gets a debounced listener that forwards taps to the holder's
 * onClickItemBg. The background view is kept here so unbind can detach its listener. unbind also
 * clears the holder's fields and throws on a second call.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_SelectWifiRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
    private MTY_SelectWifiRecyclerAdapter.ItemHolder target;
    private View itemBgLl;

    public MTY_SelectWifiRecyclerAdapter$ItemHolder_ViewBinding(final MTY_SelectWifiRecyclerAdapter.ItemHolder target, View source) {
        this.target = target;
        target.itemTitleTv = Utils.findRequiredViewAsType(source,R.id.item_wifi_name_tv,"field 'itemTitleTv'", TextView.class);
        target.itemNextIv = Utils.findRequiredViewAsType(source,R.id.item_next_iv,"field 'itemNextIv'", ImageView.class);
        // A missing id throws here, when the row is created, naming the method it was meant for,
        // rather than failing at the first tap.
        View view = Utils.findRequiredView(source,R.id.item_bg_ll,"method 'onClickItemBg'");
        itemBgLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickItemBg(p0);
            }
        });
    }

    public void unbind() {
        MTY_SelectWifiRecyclerAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as released, so a repeat call throws instead
            // of touching nulled views.
            this.target = null;
            target.itemTitleTv = null;
            target.itemNextIv = null;
            this.itemBgLl.setOnClickListener(null);
            this.itemBgLl = null;
        }
    }
}
