/*
 * Connects MobileDataStatisticsActivity's layout to its fields. The constructor looks up the title
 * bar, the title text, four flow-figure text views and the delete-data text view. It also wires a
 * debounced click on the delete-data view to the activity's onDeleteClicked. unbind undoes both
 * the field assignments and the click listener, and works only once per binding.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MobileDataStatisticsActivity_ViewBinding implements Unbinder {
    private MobileDataStatisticsActivity target;

    /**
     * Keeps the delete-data view so unbind can still detach its click listener after the
     * activity's field has been cleared.
     */
    private View view2131231494;

    /**
     * Uses the window's decor view as the lookup root, so the activity must have set its content
     * view before this runs.
     */
    public MobileDataStatisticsActivity_ViewBinding(MobileDataStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MobileDataStatisticsActivity_ViewBinding(final MobileDataStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view is not of the
        // given class; the quoted text only names the field in that error.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mFrameLayout'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);

        target.mySettingMobileStaticsTvTimeFlow = Utils.findRequiredViewAsType(source,
                R.id.my_setting_mobile_statics_tv_time_flow, "field 'mySettingMobileStaticsTvTimeFlow'", TextView.class);
        target.mySettingMobileStaticsTvTodayFlow = Utils.findRequiredViewAsType(source,
                R.id.my_setting_mobile_statics_tv_today_flow, "field 'mySettingMobileStaticsTvTodayFlow'", TextView.class);
        target.mySettingMobileStaticsTvMonthFlow = Utils.findRequiredViewAsType(source,
                R.id.my_setting_mobile_statics_tv_month_flow, "field 'mySettingMobileStaticsTvMonthFlow'", TextView.class);
        target.mySettingMobileStaticsTvHistoryFlow = Utils.findRequiredViewAsType(source,
                R.id.my_setting_mobile_statics_tv_history_flow, "field 'mySettingMobileStaticsTvHistoryFlow'", TextView.class);
        // Found first as a plain View because the same view is both stored in a field and given a
        // listener; castView then checks its type.
        view = Utils.findRequiredView(source,
                R.id.my_setting_mobile_statics_tv_delete_data, "field 'mySettingMobileStaticsTvDeleteData' and method 'onDeleteClicked'");
        target.mySettingMobileStaticsTvDeleteData = Utils.castView(view,
                R.id.my_setting_mobile_statics_tv_delete_data, "field 'mySettingMobileStaticsTvDeleteData'", TextView.class);
        view2131231494 = view;
        // The click handler ignores the clicked view and always calls onDeleteClicked with no
        // arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });

    }

    @Override
    public void unbind() {
        MobileDataStatisticsActivity target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.tvTitle = null;
        target.mySettingMobileStaticsTvTimeFlow = null;
        target.mySettingMobileStaticsTvTodayFlow = null;
        target.mySettingMobileStaticsTvMonthFlow = null;
        target.mySettingMobileStaticsTvHistoryFlow = null;
        target.mySettingMobileStaticsTvDeleteData = null;
        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131231494.setOnClickListener(null);
        view2131231494 = null;
    }
}
