/*
 * Shows the incoming doorbell ring screen. It reads the device and channel from the launching
 * intent, starts a looping vibration and waits for the user to accept or reject. Accepting
 * forwards the same two extras to DoorbellDisplayActivity, whose keys match these. Rejecting
 * returns to the main screen.
 */
package com.lordara.connect.vrcam.activity.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

/**
 * @描述 doorbell鸣叫页面
 */
public class DoorbellCallActivity extends BaseActivity {

    private Vibrator mVibrator;               //振动

    private DeviceInfo mDeviceInfo;

    private int mDeviceChannel;             //设备通道

    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_CHANNEL = "device_channel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setNoSystemStatusBar(this);
        setContentView(R.layout.activity_doorbell_call);
        ButterKnife.bind(this);
        initData();
        defaultSet();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // The vibration repeats until cancelled, so leaving the screen by any path stops it here.
        mVibrator.cancel();
    }

    private void initData(){
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        // The channel defaults to 0 when the extra is absent.
        mDeviceChannel = getIntent().getIntExtra(DEVICE_CHANNEL,0);
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
    }

    private void defaultSet(){
        // Android reads the pattern as wait 100 ms, vibrate 100 ms, pause 1001 ms, vibrate 100 ms,
        // so one cycle lasts 1301 ms before it starts again.
        long [] pattern={100,100,1001,100};                 //停止 开启 停止 开启
        mVibrator.vibrate(pattern,0);                      //从下标0开始循环震动
    }

    @OnClick(R.id.doorbell_reject_btn)
    void onClickReject(View view){
        startActivity(new Intent(this,MTY_MainActivity.class));
        finish();
    }

    @OnClick(R.id.doorbell_accept_btn)
    void onClickAccept(View view){
        Intent intent = new Intent(this, DoorbellDisplayActivity.class);
        intent.putExtra(DEVICE_CHANNEL,mDeviceChannel);
        // Both extras are passed on unchanged, so the display screen connects to the same device
        // and channel.
        intent.putExtra(DEVICE_INFO,mDeviceInfo);
        startActivity(intent);
        finish();
    }
}
