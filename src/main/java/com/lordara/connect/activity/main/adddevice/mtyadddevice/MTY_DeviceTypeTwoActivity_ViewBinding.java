/*
 * Binds the type-two screen's header image and two step texts by id and routes taps on the Next
 * container to onClickNext through a debouncing listener. unbind undoes both, and it works only
 * once.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_DeviceTypeTwoActivity_ViewBinding implements Unbinder {
    private MTY_DeviceTypeTwoActivity target;

    private View view7f0802e3;

    public MTY_DeviceTypeTwoActivity_ViewBinding(MTY_DeviceTypeTwoActivity target) {
        // The decor view is the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_DeviceTypeTwoActivity_ViewBinding(final MTY_DeviceTypeTwoActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes the lookup throw, with the field named in the
        // message.
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.mty_type_head_iv, "field 'mHeadIv'", ImageView.class);
        target.mTypeTwo = Utils.findRequiredViewAsType(source, R.id.mty_type_two_tv, "field 'mTypeTwo'", TextView.class);
        target.mTypeThree = Utils.findRequiredViewAsType(source, R.id.mty_type_three_tv, "field 'mTypeThree'", TextView.class);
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
        MTY_DeviceTypeTwoActivity target = this.target;
        // The first call nulls target, so any second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadIv = null;
        target.mTypeTwo = null;
        target.mTypeThree = null;

        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
    }
}
