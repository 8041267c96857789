/*
 * Attaches ShareDeviceSettingActivity's fields and click handling to its layout. The constructor
 * finds four views by id under the root and stores the title, setting row, share button and day
 * label in the activity's fields. It routes clicks on the setting row and the share button to
 * onViewClicked through DebouncingOnClickListener. It also keeps the two clickable views, so that
 * unbind can remove their listeners after it clears the activity's fields.
 */
package com.lordara.connect.activity.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ShareDeviceSettingActivity_ViewBinding implements Unbinder {

    private ShareDeviceSettingActivity target;
    private View                       llShareSettingView;
    private View                       shareTvView;

    public ShareDeviceSettingActivity_ViewBinding(ShareDeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDeviceSettingActivity_ViewBinding(ShareDeviceSettingActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        View view;
        // The description names both the field and the method and appears in the error if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.ll_share_setting, "field 'llShareSetting' and method 'onViewClicked'");
        target.llShareSetting = Utils
                .castView(view, R.id.ll_share_setting, "field 'llShareSetting'", LinearLayout.class);
        llShareSettingView = view;
        // The debouncing listener ignores a click that comes right after the previous one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'onViewClicked'");
        target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", TextView.class);
        shareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mShowTimeTv = Utils
                .findRequiredViewAsType(source, R.id.mty_show_day_time_tv, "field 'mShowTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDeviceSettingActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws before any view is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.llShareSetting = null;
        target.mShareTv = null;
        target.mShowTimeTv = null;

        // The listeners are removed so the views no longer call into an activity whose fields have
        // been cleared.
        llShareSettingView.setOnClickListener(null);
        llShareSettingView = null;
        shareTvView.setOnClickListener(null);
        shareTvView = null;
    }
}
