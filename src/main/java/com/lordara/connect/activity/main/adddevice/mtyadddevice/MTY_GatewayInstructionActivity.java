package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

/**
 * Tells the user to power the gateway and connect it to the router by cable. Next starts the LAN
 * search for it.
 */
public class MTY_GatewayInstructionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_gateway_instruction);
        initBaseTitleBar();
        ButterKnife.bind(this);
        setTheme(getString(R.string.getting_started));
    }

    @OnClick(R.id.next_btn)
    void onClickNext() {
        startActivity(new Intent(this, MTY_AddGatewayActivity.class));
    }
}
