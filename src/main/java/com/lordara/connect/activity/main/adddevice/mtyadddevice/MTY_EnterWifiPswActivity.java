package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

/**
 * Asks for the password of the Wi-Fi chosen for the device, then starts sending it to the device.
 */
public class MTY_EnterWifiPswActivity extends BaseActivity {

    @BindView(R.id.mty_wifi_ssid_tv)
    TextView mSsidTv;
    @BindView(R.id.mty_wifi_psw_et)
    EditText mPswEt;

    private String mSsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_enter_wifi_psw);
        initBaseTitleBar();
        ButterKnife.bind(this);
        setTheme(getString(R.string.mty_connect_to_wifi));
        mSsid = getIntent().getStringExtra("INTENT_SSID");
        mSsidTv.setText(mSsid);
    }

    @OnClick(R.id.next_btn)
    void onClickNext() {
        // MTY_ConnectDeviceActivity splits INTENT_INFO as deviceId:ssid:password, the last two in
        // Base64 as they may hold ":"; an open network ends with ":".
        Intent intent = new Intent(this, MTY_ConnectDeviceActivity.class);
        intent.putExtra(MTY_ConnectDeviceActivity.INTENT_INFO, getIntent().getStringExtra("INTENT_DEVICE_ID") + ":"
                + EncryptionUtil.encodeBase64(mSsid) + ":" + EncryptionUtil.encodeBase64(mPswEt.getText().toString()));
        intent.putExtra(MTY_ConnectDeviceActivity.INTENT_WIFI_INFO, getIntent().getStringExtra("INTENT_WIFI_INFO"));
        startActivity(intent);
    }
}
