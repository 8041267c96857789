/*
 * Shows a yes/no prompt when adding a camera and sends the user on from it. onCreate inflates the
 * layout and binds the views, then reads the gateway flag from the launching intent and fills in
 * the shared device-type singleton if it is empty. Yes opens the gateway guide when the flag is
 * set; otherwise it opens device selection after location checks. No returns to device-type
 * selection and carries the same flag.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.guide.MTY_CameraToGWGuideActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.PermissionUtil;

public class MTY_AddNewDeviceActivity extends BaseActivity {

    private static final String TAG = "AddNewDeviceActivity";

    /**
     * Boolean intent extra key that is read here and written back by backActivity, so the flag
     * survives the trip to the selection screen and back.
     */
    public static final String INTENT_FROM_GW_GUIDE = "INTENT_FROM_GW_GUIDE";
    @BindView(R.id.title_back_fl)
    FrameLayout mBackFl;

    private boolean mIsFromGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_new_device);
        initBaseTitleBar();
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView then relies on mBackFl being set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTheme(getResources().getString(R.string.mty_Add_New_Camera));
        mBackFl.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // When the extra is absent it defaults to false, which sends the yes button down the
        // location-check path.
        mIsFromGateway = getIntent().getBooleanExtra(INTENT_FROM_GW_GUIDE, false);
        // Fall back to the default device type when none has been selected yet
        if (TextUtils.isEmpty(MTY_SelectDeviceTypeSingleton.getInstance().getDeviceType())) {
            MTY_SelectDeviceTypeSingleton.getInstance().setDeviceType("01");
        }
        Log.d(TAG, "deviceType = " + MTY_SelectDeviceTypeSingleton.getInstance().getDeviceType());
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        finish();
    }


    @OnClick(R.id.mty_add_new_device_no_tv)
    void onClickNo(View v) {
        backActivity();
    }

    @OnClick(R.id.mty_add_new_device_yes_tv)
    void onClickYes(View v) {
        if (mIsFromGateway) {
            startActivity(new Intent(this, MTY_CameraToGWGuideActivity.class));
        } else {
            LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.d(TAG, "onClickYes: --------------->" + isGPS);
            // On API 23 and above, device selection opens only when location permission is held
            // and the GPS provider is on; otherwise permission is requested, a toast is shown and
            // the user must tap again.
            if (Build.VERSION.SDK_INT >= 23 && PermissionUtil.isHasLocationPermission(this) && isGPS) {
                startActivity(new Intent(this, MTY_SelectDeviceActivity.class));
            } else {
                PermissionUtil.requestLocationPermission(this);
                String message = "Please turn on Cellphone Location Service and Storage Service to find the camera!";
                JAToast.show(this, message);
            }
            // Below API 23 the version test above always fails, so the permission request and
            // toast run first, and then this line opens device selection whatever the GPS state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity(new Intent(this, MTY_SelectDeviceActivity.class));
            }
        }
    }

    /**
     * Returns to the device type selection screen.
     */
    private void backActivity() {
        Intent intent = new Intent(this, MTY_SelectDeviceTypeActivity.class);
        intent.putExtra(MTY_AddNewDeviceActivity.INTENT_FROM_GW_GUIDE, mIsFromGateway);
        // This activity is not finished here, so it stays on the back stack beneath the selection
        // screen.
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
