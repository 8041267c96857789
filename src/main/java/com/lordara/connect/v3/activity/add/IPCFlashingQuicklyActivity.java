package com.lordara.connect.v3.activity.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.activity.add.guidance.GuidanceActivity;
import com.lordara.connect.v3.activity.add.guidance.IPCSelectTypeActivity;

/**
 * Camera to gateway: asks the user to wait until the camera's light flashes quickly (ready to
 * pair). Next opens the camera's sync guide; a camera whose light doesn't flash goes to the reset
 * help, whose back returns here.
 */
public class IPCFlashingQuicklyActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.flashing_iv)
    ImageView mFlashingIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_ipc_flashing_quickly);
        ButterKnife.bind(this);
        mTitleNameTv.setText(R.string.v3_ipc_flashing_title);
        // The two pictures take turns, as the camera's light flashes.
        AnimationDrawable flashing = new AnimationDrawable();
        flashing.addFrame(getResources().getDrawable(R.mipmap.v3_ipc_flashing), 300);
        flashing.addFrame(getResources().getDrawable(R.mipmap.v3_ipc_flashing_02), 300);
        mFlashingIv.setImageDrawable(flashing);
        flashing.start();
    }

    /**
     * 返回
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    /**
     * 下一步：同步摄像头的步骤
     */
    @OnClick(R.id.flashing_next_btn)
    void onClickNext(View view) {
        startActivity(new Intent(this, GuidanceActivity.class));
    }

    /**
     * 灯不闪：重置帮助
     */
    @OnClick(R.id.flashing_reset_tv)
    void onClickReset(View view) {
        startActivity(new Intent(this, IPCSelectTypeActivity.class));
    }
}
