/*
 * Shows the settings screen with a blue title bar, and opens the mobile data statistics screen
 * when that row is tapped.
 */
package com.lordara.connect.activity.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.title_bg_fl)
    FrameLayout titleBgFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout, and before initTitle, which uses titleBgFl.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        initBaseTitleBar();
        setTheme(getResources().getString(R.string.setting));
        titleBgFl.setBackgroundColor(getResources().getColor(R.color.sys_blue));
    }

    /**
     * Wired through the generated binding; each tap starts a new MobileDataStatisticsActivity with
     * no extras.
     */
    @OnClick(R.id.my_setting_rl_mobile_data_statistics)
    void startMobileData(View v) {
        Intent in = new Intent(this, MobileDataStatisticsActivity.class);
        startActivity(in);
    }
}
