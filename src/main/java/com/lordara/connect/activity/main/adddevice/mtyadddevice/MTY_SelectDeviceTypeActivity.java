/*
 * Shows a screen where the user picks one of two camera types and opens the matching next screen,
 * passing along whether the flow began from the gateway guide.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_SelectDeviceTypeActivity extends BaseActivity{
    private boolean mIsFromGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_select_device_type);
        initBaseTitleBar();
        // Runs after setContentView so the click targets exist when the handlers are attached.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        finish();
    }

    private void initData() {
        // Defaults to false when the starting intent lacks the extra; both click handlers forward
        // this value under the same key.
        mIsFromGateway = getIntent().getBooleanExtra("INTENT_FROM_GW_GUIDE", false);
    }


    private void initView() {
        String title = "Select your Camera Type";
        setTheme(title);
    }

    @OnClick(R.id.mty_select_device_type1_fl)
    void  onClickType1(View v) {
        Intent intent = new Intent(this, MTY_DeviceTypeOneActivity.class);
        intent.putExtra("INTENT_FROM_GW_GUIDE", mIsFromGateway);
        startActivity(intent);
    }

    @OnClick(R.id.mty_select_device_type2_fl)
    void onClickType2(View v) {
        // The second type skips the type-one screen and goes straight to the resetting screen.
        Intent intent = new Intent(this, MTY_DeviceResettingActivity.class);
        intent.putExtra("INTENT_FROM_GW_GUIDE", mIsFromGateway);
        startActivity(intent);
    }
}
