/*
 * Lets the user choose how long a device share lasts, then shows the share as a QR code. shareTime
 * starts at seven days from now in milliseconds. The bottom sheet from
 * ShareDeviceSettingDialogFragment reports a choice through onClick, which replaces shareTime at
 * once and shows the choice's name a little later. Tapping the share view reads the MyDeviceInfo
 * passed in under DEVICE_INFO and builds a colon-separated payload from the expiry and current
 * time in seconds, a fixed code and the nickname. It encrypts this payload, prefixes the tutkid
 * and hands the result to ShareDeviceQRCodeActivity.
 */
package com.lordara.connect.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;

public class ShareDeviceSettingActivity extends BaseActivity implements ShareDeviceSettingDialogFragment.OnClickListener {

    private static final String TAG = "ShareDeviceSetting";
    public static final String DEVICE_INFO = "DEVICE_INFO";
    @BindView(R.id.title_tv)
    TextView         mTitleTv;
    @BindView(R.id.ll_share_setting)
    LinearLayout     llShareSetting;
    @BindView(R.id.share_tv)
    TextView         mShareTv;
    @BindView(R.id.mty_show_day_time_tv)
    TextView         mShowTimeTv;
    private  Handler mHandler = new Handler();

    /**
     * Computed when the activity object is created, as 604,800,000 ms after that moment, not after
     * the tap; the permanent choice replaces it with 0.
     */
    private long shareTime = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000;

    /**
     * 底部菜单
     */
    private ShareDeviceSettingDialogFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_device_setting);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
    }

    private void initViews() {
        mTitleTv.setText(getResources().getString(R.string.mty_share_my_device));
        // Reuses a sheet that the fragment manager still holds under the tag that show uses;
        // otherwise a new sheet starts with an empty info object.
        mDialogFragment = (ShareDeviceSettingDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("mDialogFragment");
        if (mDialogFragment == null) {
            mDialogFragment = ShareDeviceSettingDialogFragment
                    .getInstance(new ShareDeviceSettingDialogFragment.ShareDeviceDialogInfo());
        }
        // Set on both paths, because the listener is a plain field of the fragment and not part of
        // its arguments.
        mDialogFragment.setOnClickListener(this);
    }

    @OnClick({R.id.ll_share_setting, R.id.share_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_setting:
                if (mDialogFragment != null) {
                    mDialogFragment.show(getSupportFragmentManager(), "mDialogFragment");
                }
                break;
            case R.id.share_tv:
                try {
                    Intent intent = new Intent(this, ShareDeviceQRCodeActivity.class);

                    // If this extra is absent, info.getNickname() throws; the catch prints the
                    // error and no screen opens.
                    MyDeviceInfo info = (MyDeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);

                    // With the permanent choice, shareTime is 0, so the first field is "0".
                    String result = (shareTime / 1000) + ":" + "666666" + ":" + System.currentTimeMillis() / 1000 + ":"
                            + info.getNickname();

                    Log.d(TAG, "onViewClicked: " + result);

                    // Unlike the select screen, no device type is added here: the code is
                    // "tutkid:cipher".
                    result = info.getTutkid() + ":" + AESOperatorUtil.encrypt(result);

                    Log.d(TAG, "onViewClicked: " + result);
                    intent.putExtra("QR_CODE", result);
                    intent.putExtra("INTENT_SHARE_TIME", shareTime);

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void onClick(final View view, final ShareDeviceSettingDialogFragment.ShareDeviceDialogInfo info) {
        shareTime = info.getTime();

        // shareTime changes at once, but the label only updates 400 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowTimeTv.setText(info.getName());
            }
        }, 400);
    }
}
