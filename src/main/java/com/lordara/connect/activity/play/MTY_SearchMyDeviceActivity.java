/*
 * Shows the device search screen by inflating its layout on creation, with no views bound and no
 * further behavior.
 */
package com.lordara.connect.activity.play;

import android.os.Bundle;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_SearchMyDeviceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_search_device_my);
    }
}
