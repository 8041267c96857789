/*
 * Failure screen with a fixed title text and a retry row that returns to the main screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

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

public class MTY_AddGatewayFailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleNameTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_gateway_fail_layout);
        // Binding must come before the setText call below, because mTitleNameTv is null until
        // then.
        ButterKnife.bind(this);
        initBaseTitleBar();
        mTitleNameTv.setText("Connecting");
    }

    @OnClick(R.id.repeat_ll)
    void onClickAgain(View view) {
        Intent intent = new Intent(this, MTY_MainActivity.class);
        // If a main screen is already in the task, CLEAR_TOP returns to it and removes the screens
        // above it, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
