/*
 * About screen with a translucent status bar, a title bar whose back button is made visible, and
 * the app's version name read at run time; tapping back finishes the activity.
 */
package com.lordara.connect.activity.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.AppVersionUtil;

public class MTY_AboutActivity extends BaseActivity {

    @BindView(R.id.mty_version_tv)
    TextView mVersionTv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    @OnClick(R.id.title_back_fl)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarTranslucent(this);
        setContentView(R.layout.mty_activity_about);
        // Views are bound before initTitle writes to them; the title, back button and version text
        // are all null until then.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTitleTv.setText("About");
        mTitleBackFl.setVisibility(View.VISIBLE);
        // For a version name of 1.2.0 the text reads Version:1.2.0.
        mVersionTv.setText("Version:" + AppVersionUtil.getAppVersionName(this));
    }


}
