/*
 * Shows the add-shared-device screen with its title, and opens ShareDeviceQRCodeActivity when the
 * scan image is tapped.
 */
package com.lordara.connect.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class AddShareDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_device);
        // Binding comes after setContentView so the layout's views exist when the click handler is
        // attached.
        ButterKnife.bind(this);
        initBaseTitleBar();
        initView();
    }

    private void initView() {
        setTheme("Add a share device");
    }

    @OnClick(R.id.mty_scan_iv)
    void onClickScan(View v) {
        startActivity(new Intent(this, ShareDeviceQRCodeActivity.class));
    }
}
