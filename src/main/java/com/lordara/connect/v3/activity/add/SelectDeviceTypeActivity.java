/*
 * Entry screen of the add-device flow, where each tile stores the chosen type in the static
 * AddTypeHelper.currentAddType and opens that type's first setup screen; later screens such as the
 * rename step read the type. Two static flags shape the routing: isFromGatewayChannel hides the
 * gateway and NVR tiles and sends cameras and doorbells to their gateway-channel screens, while
 * isGatewayExist sends them to ConnectionPointActivity. The NVR tile asks for location permission
 * first on API 23 and later, continuing in onRequestPermissionsResult.
 */
package com.lordara.connect.v3.activity.add;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.activity.add.base.DeviceTaskActivity;
import com.lordara.connect.v3.activity.add.guidance.GuidanceActivity;
import com.lordara.connect.v3.activity.add.nox.V3SearchNVRActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

public class SelectDeviceTypeActivity extends BaseActivity {

    @BindView(R.id.add_ipc_ll_ll)
    LinearLayout mAddIPCLl;
    @BindView(R.id.ipc_iv)
    ImageView mIPCIv;
    @BindView(R.id.add_doorbell_ll_ll)
    LinearLayout mAddDoorbellLl;
    @BindView(R.id.doorbell_iv)
    ImageView mDoorbellIv;
    @BindView(R.id.add_gateway_ll_ll)
    LinearLayout mAddGatewayLl;
    @BindView(R.id.gateway_iv)
    ImageView mGatewayIv;
    @BindView(R.id.add_nvr_ll_ll)
    LinearLayout mAddNVRLl;
    @BindView(R.id.nvr_iv)
    ImageView mNVRIv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_select_device_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleNameTv.setText("Add Device");
        // The flags are read only at creation, so a change after the screen opens doesn't update
        // the tiles.
        if (AddTypeHelper.isFromGatewayChannel) {
            mAddGatewayLl.setVisibility(View.GONE);
            mAddNVRLl.setVisibility(View.GONE);
        } else {
            mAddGatewayLl.setVisibility(View.VISIBLE);
            mAddNVRLl.setVisibility(View.VISIBLE);
        }
        // Each load uses the view's current drawable as placeholder and skips the fade, so the
        // layout's image stays visible until the new one is ready.
        Glide.with(this).load(R.mipmap.v5_wireless_camera).dontAnimate()
                .placeholder(mIPCIv.getDrawable()).into(mIPCIv);
        Glide.with(this).load(R.mipmap.v3_doorbell).dontAnimate()
                .placeholder(mDoorbellIv.getDrawable()).into(mDoorbellIv);
        Glide.with(this).load(R.mipmap.v3_add_gateway).dontAnimate()
                .placeholder(mGatewayIv.getDrawable()).into(mGatewayIv);
        Glide.with(this).load(R.mipmap.v3_add_nvr).dontAnimate()
                .placeholder(mNVRIv.getDrawable()).into(mNVRIv);
    }

    @OnClick(R.id.add_ipc_ll)
    void onClickIPC(View view) {
        AddTypeHelper.currentAddType = AddTypeHelper.DEVICE_TYPE.IPC;
        // Example: outside a gateway channel with a gateway present this gives
        // ConnectionPointActivity; with no gateway, SelectWifiV2Activity.
        Class clazz = AddTypeHelper.isFromGatewayChannel ?
                IPCFlashingQuicklyActivity.class :
                (AddTypeHelper.isGatewayExist ? ConnectionPointActivity.class : SelectWifiV2Activity.class);
        startActivity(DeviceTaskActivity.getSetupIntent(this, clazz));
    }

    @OnClick(R.id.add_doorbell_ll)
    void onClickDoorbell(View view) {
        AddTypeHelper.currentAddType = AddTypeHelper.DEVICE_TYPE.Doorbell;
        // Doorbells route the same way but use GuidanceActivity and SelectWifiActivity in place of
        // the camera screens.
        Class clazz = AddTypeHelper.isFromGatewayChannel ?
                GuidanceActivity.class :
                (AddTypeHelper.isGatewayExist ? ConnectionPointActivity.class : SelectWifiActivity.class);
        startActivity(DeviceTaskActivity.getSetupIntent(this, clazz));
    }

    @OnClick(R.id.add_gateway_ll)
    void onClickGateway(View view) {
        AddTypeHelper.currentAddType = AddTypeHelper.DEVICE_TYPE.Gateway;
        // Gateways skip the setup-intent helper and open GatewayConnectActivity directly.
        startActivity(new Intent(this, GatewayConnectActivity.class));
    }

    @OnClick(R.id.add_nvr_ll)
    void onClickNVR() {
        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install, so the search starts at once.
        if (Build.VERSION.SDK_INT >= 23
                && !PermissionUtil.isHasLocationPermission(this)) {
            PermissionUtil.requestLocationPermission(this);
        } else {
            startSearchDevice();
        }
    }

    private void startSearchDevice() {
        // The type is set only once the search can start, so a denied permission leaves the
        // previous type in place.
        AddTypeHelper.currentAddType = AddTypeHelper.DEVICE_TYPE.DVR_NVR;
        startActivity(new Intent(this, V3SearchNVRActivity.class));
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 is handled; an empty result, as when the request is interrupted,
        // counts as denied.
        if (requestCode == 102) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNoTitleDialog("Failed to obtain Location permission");
            } else {
                startSearchDevice();
            }
        }
    }
}
