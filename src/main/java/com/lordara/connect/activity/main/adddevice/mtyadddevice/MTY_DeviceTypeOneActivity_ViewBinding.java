/*
 * Binds the first camera-type screen's header image, title and three step texts by id, and routes
 * clicks on the Next container to onClickNext through a debouncing listener. unbind clears each
 * field and the listener, and throws if called a second time.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_DeviceTypeOneActivity_ViewBinding implements Unbinder {
    private MTY_DeviceTypeOneActivity target;

    private View view7f0802e3;

    public MTY_DeviceTypeOneActivity_ViewBinding(MTY_DeviceTypeOneActivity target) {
        // The whole decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_DeviceTypeOneActivity_ViewBinding(final MTY_DeviceTypeOneActivity target, View source) {
        this.target = target;

        View view;
        // Any absent id or mismatched view type makes the lookup throw, naming the field in the
        // message.
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.mty_type_head_iv, "field 'mHeadIv'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTypeTwo = Utils.findRequiredViewAsType(source, R.id.mty_type_two_tv, "field 'mTypeTwo'", TextView.class);
        target.mTypeThree = Utils.findRequiredViewAsType(source, R.id.mty_type_three_tv, "field 'mTypeThree'", TextView.class);
        target.mTypeOne = Utils.findRequiredViewAsType(source, R.id.mty_type_one_tv, "field 'mTypeOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mty_type_next_fl, "method 'onClickNext'");
        view7f0802e3 = view;
        // Debouncing stops a quick double tap from running onClickNext twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_DeviceTypeOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadIv = null;
        target.mTitleTv = null;
        target.mTypeTwo = null;
        target.mTypeThree = null;
        target.mTypeOne = null;

        // Removing the listener ends the view's hold on the activity, which the anonymous listener
        // captured as target.
        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
    }
}
