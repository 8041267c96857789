/*
 * Connects MySettingActivity's title background field and sends debounced clicks on the mobile
 * data statistics row to its startMobileData method, passing the clicked view. unbind clears the
 * field, detaches the listener, and throws if it is called twice.
 */
package com.lordara.connect.activity.main.setting;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MySettingActivity_ViewBinding implements Unbinder {

    private MySettingActivity target;

    /**
     * Held only so unbind can remove the click listener, since the row has no field in the
     * activity.
     */
    private View mobileDataStatisticsView;
    
    public MySettingActivity_ViewBinding(MySettingActivity target){
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if either required id is missing from source.
     */
    public MySettingActivity_ViewBinding(final MySettingActivity target, View source){
        this.target = target;

        View view;

        target.titleBgFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'titleBgFl'",
                FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.my_setting_rl_mobile_data_statistics, "method 'startMobileData'");
        mobileDataStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0){
                target.startMobileData(p0);
            }

        });
    }

    @Override
    public void unbind(){
        MySettingActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleBgFl = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        mobileDataStatisticsView.setOnClickListener(null);
        mobileDataStatisticsView = null;
    }

}
