/*
 * Presents the "Getting Started" choice between two ways of adding a doorbell. The standalone path
 * starts the mobile warning screen with flags that enable the Wi-Fi add flow. The gateway path
 * starts the pairing-mode screen with no extras.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.MTY_MobileWarningActivity;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_AddDoorbellTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_doorbell_type);
        initBaseTitleBar();
        ButterKnife.bind(this);

        setTheme("Getting Started");
    }

    @OnClick(R.id.mty_doorbell_standalone_camera_rl)
    void onClickStandalone(View view){
        // "type_from" and "intent_add_wifi" are the literal values of TYPE_FROM_ADD and
        // INTENT_ADD_WIFI in this package's install and preparing activities. Setting both to true
        // selects the device-selection branch in their Next handlers.
        Intent intent = new Intent(this, MTY_MobileWarningActivity.class);
        intent.putExtra("intent_open_type", 2);
        intent.putExtra("intent_from_type", 1);
        intent.putExtra("type_from", true);
        intent.putExtra("intent_add_wifi", true);
        startActivity(intent);
    }

    @OnClick(R.id.mty_doorbell_gateway_ll)
    void onClickGateway(View view){
        // With no intent_add_wifi extra, the pairing-mode screen's Next button sends the user to
        // MTY_Add_SyncCamerasOneActivity.
        startActivity(new Intent(this, MTY_AddPreparingActivity.class));
    }

}
