/*
 * Screen that lets the user choose between a standalone camera and a gateway, then starts the
 * matching next screen. The title back button closes it. onCreate sets the layout first, then the
 * base title bar, then binds views, so that initView can use the bound back button.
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

public class MTY_AddCameraTypeActivity extends BaseActivity {

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_camera_type);
        initBaseTitleBar();
        // Binding must follow setContentView because it looks views up in the layout just set.
        // initView then relies on mTitleBackFl being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTheme("Connection Point");
        mTitleBackFl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.mty_standalone_camera_rl, R.id.mty_gateway_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mty_standalone_camera_rl:

                // Open type 1 with from type 1 matches what MTY_AddDeviceTypeActivity sends for a
                // camera added directly when no gateway exists.
                Intent intent = new Intent(this, MTY_MobileWarningActivity.class);
                intent.putExtra("intent_open_type", 1);
                intent.putExtra("intent_from_type", 1);
                startActivity(intent);

                break;
            case R.id.mty_gateway_rl:

                Intent intent1 = new Intent(this, MTY_AddNewDeviceActivity.class);
                intent1.putExtra("INTENT_FROM_GW_GUIDE", true);
                startActivity(intent1);

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        finish();
    }
}
