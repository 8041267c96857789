/*
 * Shows a device's model, firmware version, MAC address, and memory card free and total space, all
 * read once from intent extras stored under the public key constants. onCreate binds the views,
 * sets the title, then fills the text views. The firmware extra is a decimal number string that is
 * turned into a dotted version, and both space values pass through formatSpace.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.bravora.versionui03.SRCStringManager;

import java.util.Locale;

public class V3DeviceInfoActivity extends BaseActivity {

    private final static String TAG = "V3DeviceInfoActivity";
    /**
     * These are the extra keys that callers use when starting this screen.
     */
    public static final String DEVICE_MODEL = "model";
    public static final String DEVICE_FIRMWARE_VERSION = "firmware_version";
    public static final String DEVICE_MAC = "mac";
    public static final String DEVICE_TF_FREE_SPACE = "tf_free_space";
    public static final String DEVICE_TF_TOTAL_SPACE = "tf_total_space";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.v3_device_info_firmware_version_tv)
    TextView mFirmwareVersionTv;
    @BindView(R.id.v3_device_info_model_tv)
    TextView mModelTv;
    @BindView(R.id.v3_device_info_mac_address_tv)
    TextView mMacAddressTv;
    @BindView(R.id.v3_device_info_free_space_tv)
    TextView mTFFreeSpaceTv;
    @BindView(R.id.v3_device_info_total_space_tv)
    TextView mTFTotalSpaceTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_mty_activity_display_device_info);
        ButterKnife.bind(this);

        initTitleBar();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        if (null != intent) {
            String model = intent.getStringExtra(DEVICE_MODEL);
            String firmwareVersion = intent.getStringExtra(DEVICE_FIRMWARE_VERSION);
            String mac = intent.getStringExtra(DEVICE_MAC);
            // A missing space extra defaults to 0 and is shown as 0.00GB.
            int freeSpace = intent.getIntExtra(DEVICE_TF_FREE_SPACE, 0);
            int totalSpace = intent.getIntExtra(DEVICE_TF_TOTAL_SPACE, 0);
            String version = "";
            /*
             * 固件号转为十六进制后，从低位起每两位取一段（0-255），高位段在前，用"."连接。
             * 比如固件号是：70335，其十六进制是：112bf，得到 1.18.191。
             */
            try {
                // A null or non-numeric firmware extra throws here; the catch leaves version
                // empty, so the label shows just "v".
                int mFirmwareVersion = Integer.parseInt(firmwareVersion);
                // Reversing the hex digits lets the loop take two-digit groups from the low end.
                String hexVersion = new StringBuffer(Integer.toHexString(mFirmwareVersion)).reverse().toString();
                Log.d(TAG, "initData: --->" + firmwareVersion + "\t" + mFirmwareVersion  + "\t" + hexVersion );

                int size = hexVersion.length();
                int start = 0;
                int end = 0;
                // With an odd number of digits, the last pass takes a single digit. With an even
                // number, e.g. 4660 (hex 1234, reversed 4321), the passes give 52 and then 18. A
                // third pass parses an empty substring and throws, and the catch keeps the
                // "18.52." already built.
                for (int i = 0; i <= size / 2; i++) {
                    end += 2;
                    if (end >= size)
                        end = size;
                    int temp = Integer.parseInt(new StringBuffer(hexVersion.substring(start, end)).reverse().toString(), 16);
                    Log.d(TAG, "initData: --->" + new StringBuffer(hexVersion.substring(start, end)).reverse().toString() + "\t" + start + "\t" + end + "\t" + temp);
                    // Each group is prepended, so the highest group ends up first.
                    version = temp + "." + version;
                    start = end;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!version.isEmpty()) {
                // Drops the trailing dot left by the last prepend.
                version = version.substring(0, version.length() - 1);
            }

            mModelTv.setText(model);
            mFirmwareVersionTv.setText("v" + version);
            // A null or empty MAC shows as empty text; otherwise it is uppercased.
            mMacAddressTv.setText(TextUtils.isEmpty(mac) ? "" : mac.toUpperCase());
            mTFFreeSpaceTv.setText(formatSpace(freeSpace));
            mTFTotalSpaceTv.setText(formatSpace(totalSpace));
        }

    }

    private String formatSpace(int space) {
        // Divides by 1024 and prints two decimals in the default locale, e.g. 1536 becomes 1.50GB.
        return String.format(Locale.getDefault(), "%.2fGB", (double) space / 1024f);
    }

    private void initTitleBar() {
        mTitleTv.setText(getString(SRCStringManager.SRC_v3_mty_device_settings_device_information));
    }

    @OnClick(R.id.title_back_fl)
    void clickBack() {
        finish();
    }
}
