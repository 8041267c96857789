/*
 * Screen where the user chooses whether a device being added connects through home Wi-Fi or
 * through a gateway. onCreate inflates one layout and, based on the shared
 * AddTypeHelper.currentAddType, wraps it in a BaseClass subclass that binds the views and sets the
 * title, icons and labels. Each click records the choice in the shared
 * AddTypeHelper.isFromGatewayChannel flag before it opens the next screen. onDestroy resets that
 * flag to false.
 */
package com.lordara.connect.v3.activity.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.activity.add.base.DeviceTaskActivity;
import com.lordara.connect.v3.activity.add.guidance.GuidanceActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

/**
 * 功能：连接点
 */

public class ConnectionPointActivity extends BaseActivity {


    /**
     * Inner, not static, so its click handlers can call the enclosing activity's finish and
     * startActivity. Its constructor binds the annotated fields, so subclasses may use them only
     * after super(view) returns.
     */
    public class BaseClass {
        @BindView(R.id.title_bar_theme_tv)
        TextView mTitleNameTv;
        @BindView(R.id.point_wifi_ll)
        LinearLayout mPointWifiLl;
        @BindView(R.id.point_wifi_iv)
        ImageView mPointWifiIv;
        @BindView(R.id.point_wifi_tv)
        TextView mPointWifiTv;
        @BindView(R.id.point_gateway_ll)
        LinearLayout mPointGatewayLl;
        @BindView(R.id.point_gateway_iv)
        ImageView mPointGatewayIv;
        @BindView(R.id.point_gateway_tv)
        TextView mPointGatewayTv;

        BaseClass(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.title_back_fl)
        void onClickBack(View view) {
            ConnectionPointActivity.this.finish();
        }

        /**
         * The Wi-Fi path is the same for every add type: the flag is set to false, then
         * SelectWifiV2Activity is opened through DeviceTaskActivity.getSetupIntent.
         */
        @OnClick(R.id.point_wifi_ll)
        void onClickWifi(View view) {
            AddTypeHelper.isFromGatewayChannel = false;

            Intent intent = DeviceTaskActivity.getSetupIntent(ConnectionPointActivity.this, SelectWifiV2Activity.class);
            ConnectionPointActivity.this.startActivity(intent);
        }

        @OnClick(R.id.point_gateway_ll)
        void onClickGateway(View view) {
            AddTypeHelper.isFromGatewayChannel = true;

            Intent intent = null;
            // Only Doorbell and IPC map to a screen. For any other add type the intent stays null
            // and the click does nothing, but the flag has already been set to true.
            switch (AddTypeHelper.currentAddType) {
                case Doorbell:
                    intent = new Intent(ConnectionPointActivity.this, GuidanceActivity.class);
                    break;
                case IPC:
                    intent = new Intent(ConnectionPointActivity.this, IPCFlashingQuicklyActivity.class);
                    break;
            }
            if (intent != null) {
                ConnectionPointActivity.this.startActivity(intent);
            }
        }
    }

    /**
     * IPC variant: it fills the shared layout with IPC images and text, and it takes its click
     * behaviour from BaseClass.
     */
    private class IPCClass extends BaseClass{
        IPCClass(View view){
            super(view);
            mPointWifiIv.setImageResource(R.mipmap.v3_ipc_to_wifi);
            mPointWifiTv.setText("Connect To Home \nWi-Fi");
            mPointGatewayIv.setImageResource(R.mipmap.v3_ipc_to_gateway);
            mPointGatewayTv.setText("Connect To Night Owl \nGateway");
            mTitleNameTv.setText("Connection Point");
        }
    }

    /**
     * The Doorbell variant differs from IPCClass only in its images and its title text.
     */
    private class DoorbellClass extends BaseClass{
        DoorbellClass(View view){
            super(view);
            mPointWifiIv.setImageResource(R.mipmap.v3_doorbell_to_wifi);
            mPointWifiTv.setText("Connect To Home \nWi-Fi");
            mPointGatewayIv.setImageResource(R.mipmap.v3_doorbell_to_gateway);
            mPointGatewayTv.setText("Connect To Night Owl \nGateway");
            mTitleNameTv.setText("Getting Started");
        }
    }

    private View mView;
    private BaseClass mBaseClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and kept, so the wrapper can bind its views once
        // it is the content view.
        mView = LayoutInflater.from(this).inflate(R.layout.v3_activity_connection_point, null);
        setContentView(mView);

        // If currentAddType is neither IPC nor Doorbell, no wrapper is made, so the views stay
        // unbound and no click, including back, does anything.
        switch (AddTypeHelper.currentAddType){
            case IPC:
                mBaseClass = new IPCClass(mView);
                break;
            case Doorbell:
                mBaseClass = new DoorbellClass(mView);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag when this screen is destroyed, so the choice made here does not
        // carry over into a later flow.
        AddTypeHelper.isFromGatewayChannel = false;
        super.onDestroy();
    }
}
