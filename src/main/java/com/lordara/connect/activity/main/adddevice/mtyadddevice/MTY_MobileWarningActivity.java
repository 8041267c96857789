package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell.MTY_AddDoorbellInstallActivity;
import com.lordara.connect.base.activity.BaseActivity;

/**
 * Warns that the phone must stay on Wi-Fi (mobile data off) while a device is added. Next opens
 * the first setup step for intent_open_type (1 camera, 2 doorbell, 3 gateway) and passes on every
 * extra this screen received.
 */
public class MTY_MobileWarningActivity extends BaseActivity {

    public static final String INTENT_OPEN_TYPE = "intent_open_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_mobile_warning);
        initBaseTitleBar();
        ButterKnife.bind(this);
        setTheme(getString(R.string.mty_warning));
    }

    @OnClick(R.id.next_btn)
    void onClickNext() {
        Intent intent;
        switch (getIntent().getIntExtra(INTENT_OPEN_TYPE, 1)) {
            case 2:
                intent = new Intent(this, MTY_AddDoorbellInstallActivity.class);
                break;
            case 3:
                intent = new Intent(this, MTY_GatewayInstructionActivity.class);
                break;
            default:
                intent = new Intent(this, MTY_AddNewDeviceActivity.class);
                break;
        }
        intent.putExtras(getIntent());
        startActivity(intent);
    }
}
