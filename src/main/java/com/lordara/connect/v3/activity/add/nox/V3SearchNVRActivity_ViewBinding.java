/*
 * Connects V3SearchNVRActivity's annotated fields and click methods to views inside a root view.
 * The one-argument constructor uses the activity window's decor view as the root. The other
 * constructor looks up six views by ID and attaches click listeners to the back and add-manually
 * views, which forward to onClickBack and onClickAddManually. unbind reverses all of this and may
 * be called only once.
 */
package com.lordara.connect.v3.activity.add.nox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class V3SearchNVRActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value here means the bindings are
     * already cleared, which makes a second unbind throw.
     */
    private V3SearchNVRActivity target;

    /**
     * The back view is kept so unbind can remove its listener.
     */
    private View view7f08040e;
    /**
     * The add-manually view is kept so unbind can remove its listener.
     */
    private View view7f080445;

    @UiThread
    public V3SearchNVRActivity_ViewBinding(V3SearchNVRActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3SearchNVRActivity_ViewBinding(final V3SearchNVRActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist and have the given type. The quoted text names
        // the field in the error raised when it does not.
        target.mAddLoadingIv = Utils.findRequiredViewAsType(source, R.id.v3_add_loading_iv, "field 'mAddLoadingIv'", ImageView.class);
        target.mChooseDeviceLoadingIv = Utils.findRequiredViewAsType(source, R.id.v3_choose_device_loading_iv, "field 'mChooseDeviceLoadingIv'", ImageView.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        target.mChooseDeviceLl = Utils.findRequiredViewAsType(source, R.id.v3_choose_device_ll, "field 'mChooseDeviceLl'", LinearLayout.class);
        target.mAddLoadingTipsLl = Utils.findRequiredViewAsType(source, R.id.v3_add_loading_tips_ll, "field 'mAddLoadingTipsLl'", LinearLayout.class);
        target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.v3_device_list_rv, "field 'mDeviceListRv'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        view7f08040e = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v3_add_manually_btn, "method 'onClickAddManually'");
        view7f080445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddManually();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        V3SearchNVRActivity target = this.target;
        // target is copied into a local before the field is cleared, so the activity's fields
        // below can still be nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddLoadingIv = null;
        target.mChooseDeviceLoadingIv = null;
        target.mTitleNameTv = null;
        target.mChooseDeviceLl = null;
        target.mAddLoadingTipsLl = null;
        target.mDeviceListRv = null;

        // Detaching the listeners means the views no longer hold references back to the activity.
        view7f08040e.setOnClickListener(null);
        view7f08040e = null;

        view7f080445.setOnClickListener(null);
        view7f080445 = null;

    }


}
