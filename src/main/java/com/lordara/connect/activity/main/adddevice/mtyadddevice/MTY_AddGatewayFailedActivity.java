/*
 * Screen shown when gateway setup fails, offering either a rerun of the gateway guide or a return
 * to the device type screen. The system back key and the title back button take the same path.
 * Both restart MTY_AddDeviceTypeActivity with FLAG_ACTIVITY_CLEAR_TOP instead of simply closing
 * this screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_AddGatewayFailedActivity extends BaseActivity {

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_gateway_failed);
        initBaseTitleBar();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTheme("Setup Failed");
        mTitleBackFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MTY_AddDeviceTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        Intent intent = new Intent(this, MTY_AddDeviceTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.view_again_ll)
    public void onViewAgainClicked() {
        //start add gateway guide activity
        Intent intent = new Intent(this, MTY_GatewayInstructionActivity.class);
        // If an instruction screen is already in the task, CLEAR_TOP returns to it, so a retry
        // does not stack a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
