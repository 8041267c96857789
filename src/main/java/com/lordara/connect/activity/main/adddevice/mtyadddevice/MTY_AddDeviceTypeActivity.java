/*
 * Entry screen of the add-device flow: the user picks a gateway, a doorbell or a standalone
 * camera. Each choice is recorded in CacheUser as the current add type before the next screen
 * starts. Two extras from the launching intent decide layout and routing. intent_from_type selects
 * direct add (1) or add from a gateway (2), and INTENT_GATEWAY_EXIST says whether a gateway
 * already exists. initView reads the from type into mFromType once, and onViewClicked later
 * combines it with the gateway flag to pick the target activity and its extras. The doorbell row
 * is shown only when BuildConfig.IS30 is true.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell.MTY_AddDoorbellTypeActivity;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell.MTY_AddPreparingActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;

public class MTY_AddDeviceTypeActivity extends BaseActivity {

    private static final String TAG = "AddDeviceTypeActivity";

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    @BindView(R.id.mty_gateway_ll)
    LinearLayout mMtyGatewayLl;

    /**
     * Accepted values of the INTENT_FROM_TYPE extra. Any other value matches neither branch in
     * initView or onViewClicked.
     */
    public static final int FROM_NORMAL_ADD = 1;
    public static final int FROM_GATEWAY_ADD = 2;
    public static final String INTENT_FROM_TYPE = "intent_from_type";
    /**
     * Boolean extra read on each doorbell or camera click. It counts as false when the caller
     * leaves it out.
     */
    public static final String INTENT_GATEWAY_EXIST = "INTENT_GATEWAY_EXIST";

    /**
     * Set from the launching intent in initView and read in onViewClicked. It starts as direct
     * add.
     */
    private int mFromType = FROM_NORMAL_ADD;

    @BindView(R.id.mty_doorbell_camera_rl)
    RelativeLayout mDoorbellRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_device_type);
        initBaseTitleBar();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTheme(getString(R.string.getting_started));
        mTitleBackFl.setVisibility(View.VISIBLE);
        // IS30 is a build-time constant, so the doorbell row's visibility is fixed for a given
        // build.
        if (BuildConfig.IS30) {
            mDoorbellRl.setVisibility(View.VISIBLE);
        } else {
            mDoorbellRl.setVisibility(View.GONE);
        }
        // A missing extra falls back to FROM_NORMAL_ADD, so a plain launch behaves as a direct
        // add.
        mFromType = getIntent().getIntExtra(INTENT_FROM_TYPE, FROM_NORMAL_ADD);
        switch (mFromType) {
            case FROM_NORMAL_ADD:
                //direct add
                mMtyGatewayLl.setVisibility(View.VISIBLE);
                break;
            case FROM_GATEWAY_ADD:
                //add from gateway
                mMtyGatewayLl.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.mty_standalone_camera_rl, R.id.mty_gateway_rl, R.id.mty_doorbell_camera_rl})
    public void onViewClicked(View view) {
        // Each handled branch records the add type in CacheUser, starts its next screen, and
        // returns.
        if (view.getId() == R.id.mty_gateway_rl) {
            CacheUser.getInstance(this).setCurrentAddType(CacheUser.ADD_TYPE.Gateway);
            Intent intent = new Intent(this, MTY_GatewayInstructionActivity.class);
            startActivity(intent);
            return;
        } else if (view.getId() == R.id.mty_doorbell_camera_rl) {
            CacheUser.getInstance(this).setCurrentAddType(CacheUser.ADD_TYPE.DOORBELL);
            Intent addIntent = null;
            // Example: on a direct add with a gateway present, the doorbell goes straight to the
            // doorbell type screen with no extras. Without a gateway it goes to the mobile warning
            // screen with open type 2 and the gateway flag false. When adding from a gateway it
            // goes to the preparing screen with type_from false.
            boolean is_gateway_exist = getIntent().getBooleanExtra(INTENT_GATEWAY_EXIST, false);
            switch (mFromType) {
                case FROM_NORMAL_ADD:
                    Log.d(TAG, "onViewClicked: ----->" + is_gateway_exist);
                    //direct add
                    if (is_gateway_exist) {
                        //whether there is gateway exist
                        addIntent = new Intent(this, MTY_AddDoorbellTypeActivity.class);
                        startActivity(addIntent);
                        // This break leaves the switch, so the warning screen below is not also
                        // started.
                        break;
                    }
                    addIntent = new Intent(this, MTY_MobileWarningActivity.class);
                    addIntent.putExtra("intent_gateway_exist", is_gateway_exist);
                    addIntent.putExtra("intent_open_type", 2);
                    addIntent.putExtra(INTENT_FROM_TYPE, FROM_NORMAL_ADD);
                    startActivity(addIntent);

                    break;
                case FROM_GATEWAY_ADD:
                    //add from gateway
                    addIntent = new Intent(this, MTY_AddPreparingActivity.class);
                    addIntent.putExtra("type_from", false);
                    startActivity(addIntent);
                    break;
                default:
                    break;
            }
            return;

        } else if (view.getId() == R.id.mty_standalone_camera_rl) {
            CacheUser.getInstance(this).setCurrentAddType(CacheUser.ADD_TYPE.IPC);
            //ipc add
            Intent addIntent = null;
            // Unlike the doorbell branch, each case here only builds addIntent, and the single
            // startActivity after the switch launches it. Example: a direct add with a gateway
            // present opens the camera type screen. Without a gateway it opens the warning screen
            // with open type 1. Adding from a gateway opens the new-device screen with
            // INTENT_FROM_GW_GUIDE true.
            boolean is_gateway_exist = getIntent().getBooleanExtra(INTENT_GATEWAY_EXIST, false);
            switch (mFromType) {
                case FROM_NORMAL_ADD:
                    //direct add
                    if (is_gateway_exist) {
                        //whether there is gateway exist
                        addIntent = new Intent(this, MTY_AddCameraTypeActivity.class);
                        break;
                    }
                    addIntent = new Intent(this, MTY_MobileWarningActivity.class);
                    addIntent.putExtra("intent_gateway_exist", is_gateway_exist);
                    addIntent.putExtra("intent_open_type", 1);
                    addIntent.putExtra(INTENT_FROM_TYPE, FROM_NORMAL_ADD);
                    break;
                case FROM_GATEWAY_ADD:
                    //add from gateway
                    addIntent = new Intent(this, MTY_AddNewDeviceActivity.class);
                    addIntent.putExtra("INTENT_FROM_GW_GUIDE", true);
                    break;
                default:
                    break;
            }
            startActivity(addIntent);
            return;
        }
        Intent intent = new Intent(this, MTY_MobileWarningActivity.class);
        switch (view.getId()) {
            case R.id.mty_standalone_camera_rl:
                CacheUser.getInstance(this).setCurrentAddType(CacheUser.ADD_TYPE.IPC);
                boolean is_gateway_exist = getIntent().getBooleanExtra(INTENT_GATEWAY_EXIST, false);
                //whether there is gateway exist
                intent.putExtra("intent_open_type", 1);
                intent.putExtra("intent_gateway_exist", is_gateway_exist);
                intent.putExtra(INTENT_FROM_TYPE, mFromType);

                break;
            case R.id.mty_gateway_rl:
                intent.putExtra("intent_open_type", 3);

                break;
            case R.id.mty_doorbell_camera_rl:
                CacheUser.getInstance(this).setCurrentAddType(CacheUser.ADD_TYPE.DOORBELL);
                boolean is_gateway_query = getIntent().getBooleanExtra(INTENT_GATEWAY_EXIST, false);
                //whether there is gateway exist
                intent.putExtra("intent_open_type", 2);
                intent.putExtra("intent_gateway_exist", is_gateway_query);
                intent.putExtra(INTENT_FROM_TYPE, mFromType);

                break;
            default:
                break;
        }
        startActivity(intent);

    }


    /**
     * The title back button only finishes this screen. The failed-gateway screen comes back here
     * through FLAG_ACTIVITY_CLEAR_TOP.
     */
    @OnClick(R.id.title_back_fl)
    public void onBackClicked() {
        finish();
    }
}
