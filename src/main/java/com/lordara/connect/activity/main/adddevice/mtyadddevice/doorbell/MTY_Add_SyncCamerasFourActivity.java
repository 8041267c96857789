/*
 * Final "Sync Doorbell" screen. The same guide layout is used here with doorbell-specific text set
 * in code. Finish returns to MTY_MainActivity with FLAG_ACTIVITY_CLEAR_TOP. "Add more Doorbells"
 * starts the pairing-mode screen again, also with FLAG_ACTIVITY_CLEAR_TOP, so activities above any
 * existing instance in the task are finished.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;

public class MTY_Add_SyncCamerasFourActivity extends BaseActivity {
    @BindView(R.id.add_more_tv)
    TextView mAddMoreTv;
    @BindView(R.id.prompt_tv)
    TextView mPromptTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_camera_added_to_gateway_guide_5);
        initBaseTitleBar();
        ButterKnife.bind(this);
        setTheme("Sync Doorbell");
        // The texts are set after binding because the layout's own strings are replaced with
        // doorbell wording.
        mAddMoreTv.setText("Add more Doorbells");
        mPromptTv.setText("Please repeat the setup process to add additional cameras.");


    }

    @OnClick(R.id.finish_rl)
    void onClickFinish(View view) {
        Intent intent = new Intent(this, MTY_MainActivity.class);
        // If MTY_MainActivity is already in the task, every activity above it, including this
        // setup flow, is finished instead of a new copy being placed on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.add_more_tv)
    void onClickAddMore(View view) {
        Intent intent = new Intent(this, MTY_AddPreparingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // No INTENT_ADD_WIFI extra is added, so the next pairing screen's Next button leads to
        // MTY_Add_SyncCamerasOneActivity rather than device selection.
        intent.putExtra(MTY_AddPreparingActivity.TYPE_FROM_ADD, false);
        startActivity(intent);

    }
}
