/*
 * Wires ShareDeviceQRCodeActivity to its layout. The constructor assigns the QR image, share-time
 * text and title views to the activity's fields through required lookups by id. It attaches a
 * debounced listener on the back button that calls onClickBack. The back button view is kept so
 * unbind can detach that listener. unbind clears all three fields and the stored references, and
 * throws if called twice.
 */
package com.lordara.connect.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ShareDeviceQRCodeActivity_ViewBinding implements Unbinder {
    private ShareDeviceQRCodeActivity target;

    private View view7f08040e;

    public ShareDeviceQRCodeActivity_ViewBinding(ShareDeviceQRCodeActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ShareDeviceQRCodeActivity_ViewBinding(final ShareDeviceQRCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
        target.mDeviceShareTimeTv = Utils.findRequiredViewAsType(source, R.id.mty_share_qr_time, "field 'mDeviceShareTimeTv'", TextView.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDeviceQRCodeActivity target = this.target;
        // Detects a repeated unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrcodeIv = null;
        target.mDeviceShareTimeTv = null;
        target.mTitleNameTv = null;

        // Removing the listener keeps the back button from calling into the activity after its
        // bindings are cleared.
        view7f08040e.setOnClickListener(null);
        view7f08040e = null;
    }
}
