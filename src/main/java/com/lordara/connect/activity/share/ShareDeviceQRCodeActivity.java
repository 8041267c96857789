/*
 * Shows a QR code image and a share time, both taken from the launching intent. The QR_CODE text
 * is turned into a bitmap by EncodingUtil. INTENT_SHARE_TIME is read as epoch milliseconds and
 * shown through DateUtil's format.
 */
package com.lordara.connect.activity.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.DateUtil;
import com.lordara.connect.utils.EncodingUtil;

import java.util.Date;

public class ShareDeviceQRCodeActivity extends BaseActivity {
    public static final String QR_CODE = "QR_CODE";
    public static final String INTENT_SHARE_TIME = "INTENT_SHARE_TIME";

    @BindView(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @BindView(R.id.mty_share_qr_time)
    TextView mDeviceShareTimeTv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_device_qrcode);
        ButterKnife.bind(this);
        // The title is set after ButterKnife.bind, which is what fills mTitleNameTv.
        mTitleNameTv.setText("Device QR Code");
        initView();
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View v) {
        finish();
    }

    private void initView() {
        String qrcode = getIntent().getStringExtra(QR_CODE);
        // The bitmap is built from the QR_CODE extra exactly as received.
        Bitmap myQrBitmap = EncodingUtil.createQRCodeImage(qrcode);
        mQrcodeIv.setImageBitmap(myQrBitmap);
        // With no INTENT_SHARE_TIME extra the default 0 is used, which is the Unix epoch
        // (1970-01-01 UTC).
        long shareTime = getIntent().getLongExtra(INTENT_SHARE_TIME, 0);
        mDeviceShareTimeTv.setText(DateUtil.getInstance().format(new Date(shareTime)));
    }
}
