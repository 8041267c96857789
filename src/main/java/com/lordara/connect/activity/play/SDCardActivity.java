/*
 * Shows a device's microSD card capacity and lets the user format it over the device connection.
 * initView parses the sizes passed in by the caller and takes over GLVideoConnect's single data
 * listener slot, which onDestroy gives back to the previous listener. Confirming the format dialog
 * sends the command and sets mIsOnClickForMatState. The first non-empty reply then starts a
 * background polling thread. Each later reply is parsed in handleTFCardFormat until the status is
 * "ok". The volatile flags mHasResponse and mIsOver are shared between that thread and the reply
 * callback.
 */
package com.lordara.connect.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class SDCardActivity extends BaseActivity implements OnVconDataListener {

    @BindView(R.id.mty_total_tv)
    TextView mTotalTv;
    @BindView(R.id.mty_rest_tv)
    TextView mRestTv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    /**
     * TF_CARD_INFO carries "total:rest" sizes. INTENT_RESET_SDCARD carries the format command on
     * the way in, and the new "total:leave" sizes in the result intent.
     */
    public static final String TF_CARD_INFO = "TF_CARD_INFO";
    public static final String INTENT_DEVICE_INFO = "INTENT_DEVICE_INFO";
    public static final String INTENT_RESET_SDCARD = "INTENT_RESET_SDCARD";

    private DecimalFormat mDecimalFormat;

    private DeviceInfo mCurrentDeviceInfo;

    private String mDeviceResetSDCardStr;
    // 是否刚发送了格式化命令
    private boolean mIsOnClickForMatState;

    /**
     * Listener that was installed before this screen; kept so that onDestroy can put it back.
     */
    private OnVconDataListener mOldVconDataListener;
    // 是否已经获取到相应的结果
    private volatile boolean mHasResponse;
    /**
     * Ends the polling loop in checkTFStatus. It is volatile because the background thread reads
     * it while the reply callback and onDestroy write it.
     */
    private volatile boolean mIsOver;

    private static final String TAG = "SDCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_sd_card);
        ButterKnife.bind(this);

        initView();
    }

    @OnClick(R.id.title_back_fl)
    void onCickBAck(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the listener is restored so that a polling thread still running stops sending
        // queries after the screen is gone.
        mIsOver = true;
        stopTimer();
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVconDataListener;
    }

    private void initView() {
        mTitleNameTv.setText(getResources().getString(R.string.mty_MicroSD_card));
        String tfCardInfo = getIntent().getStringExtra(TF_CARD_INFO);
        mDeviceResetSDCardStr = getIntent().getStringExtra(INTENT_RESET_SDCARD);
        mCurrentDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE_INFO);
        // The extra must hold two colon-separated numbers. For example, "30000:15000" shows
        // 30000/1024 as "29.3 G" and 15000/1024 as "14.65 G" under the "#.##" pattern.
        String[] split = tfCardInfo.split(":");
        long total = Long.parseLong(split[0]);

        mDecimalFormat = new DecimalFormat("#.##");
        mTotalTv.setText(mDecimalFormat.format((float) total / 1024) + " G");
        mRestTv.setText(mDecimalFormat.format((float) Long.parseLong(split[1]) / 1024) + " G");

        // Only one listener fits in the slot, so the old one is saved first and restored in
        // onDestroy.
        mOldVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        stopTimer();
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        NetworkStateManager.State state = MyApplication.getInstance()
                .getNetworkState();
        // Only a missing or poor network produces an alert when the timer ends. Otherwise the
        // loading dialog stays up.
        if (state == NetworkStateManager.State.NO_NETWORK
                || state == NetworkStateManager.State.POOR_NETWORK) {
            if (!isFinishing()) {
                dismissLoadingDialog();
                showSystemAlertDialog("",
                        getResources().getString(R.string.mty_network_poor));
            }
        }
    }

    @OnClick(R.id.mty_sd_format_tv)
    void onClickSDFormat(View v) {
        showSDcardDialog();
    }

    /**
     * Polls the card state after a format has been acknowledged. mHasResponse starts true so the
     * first query goes out at the first tick past 5000 ms, which is about 6 s in because the loop
     * sleeps 1 s per pass. A new query is sent only after handleTFCardFormat has marked the
     * previous one answered.
     */
    private void checkTFStatus() {
        mHasResponse = true;
        mIsOver = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg = DeviceProtocolUtil.getTFCardInfo(mCurrentDeviceInfo.getVerify(), "");
                Log.d(TAG, "run: msg = " + msg);
                long lastTime = System.currentTimeMillis();
                while (!mIsOver) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - lastTime > 5000) {
                        // When no reply has arrived since the last send, this tick is skipped
                        // instead of queuing another query.
                        if (mHasResponse) {
                            Log.d(TAG, "run: 获取TF卡数据...");
                            mHasResponse = false;
                            JAConnector.sendData(mCurrentDeviceInfo.getConnectTag(), msg, 0);
                        }
                        lastTime = curTime;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "run: 获取结束");
            }
        }).start();
    }

    private void showSDcardDialog() {
        showSystemAlertDialog("Format microSD Card", getResources().getString(R.string.mty_Format_MicroSD_Card), "CANCEL", "Confirm", new OnSystemAlertDialogListener() {
            @Override
            public void onClick(int which) {

                if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                    SDCardActivity.this.showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                } else {
                    // The command is sent only when which equals -2; any other button just closes
                    // the dialog.
                    if (which == -2) {
                        startTimer(12);
                        showLoadingDialog();
                        // Set before sending so that the device's first reply starts polling
                        // instead of being parsed as card status.
                        mIsOnClickForMatState = true;
                        Log.i(TAG, "onClick: -------->" + mDeviceResetSDCardStr);
                        GLVideoConnect.getInstance()
                                .SendData(mCurrentDeviceInfo.getConnectTag(), mDeviceResetSDCardStr
                                        .getBytes(), mDeviceResetSDCardStr.getBytes().length, 0);
                    }
                }
            }
        });
    }

    @Override
    public void OnVconData(int flag, byte[] buffer, String strmsg) {
        String msg = "";
        try {
            msg = new String(buffer, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "OnVconData: ---->" + msg + "\t" + mIsOnClickForMatState);
        if (TextUtils.isEmpty(msg))
            return;
        // The first reply after a format request only starts polling. All later replies are
        // treated as card status.
        if (mIsOnClickForMatState) {
            mIsOnClickForMatState = false;
            checkTFStatus();
        } else {
            handleTFCardFormat(msg);
        }
    }

    private void handleTFCardFormat(String msg) {
        VConInfo vConInfo = null;
        try {
            vConInfo = JAGson.getInstance().fromJson(msg, VConInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks the query answered even for an unparseable or non-"ok" reply, so the polling
        // thread asks again on its next tick.
        mHasResponse = true;
        if (vConInfo != null && vConInfo.getIPCam() != null && vConInfo.getIPCam().getTfcardManager() != null && vConInfo.getIPCam().getTfcardManager().getStatus() != null) {
            if (vConInfo != null) {
                String status = vConInfo.getIPCam().getTfcardManager().getStatus();
                Log.d(TAG, "handleTFCardFormat: status = " + status);
                // Any status other than "ok" leaves polling running and the loading dialog shown.
                if (status.equals("ok")) {
                    mIsOver = true;
                    mHasResponse = false;
                    String totalStr = vConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
                    String leaveStr = vConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();
                    int total = Integer.parseInt(totalStr);
                    int leave = Integer.parseInt(leaveStr);
                    // Sizes are parsed on the calling thread. The view updates, toast, broadcast
                    // and result are posted to the main thread.
                    SDCardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SDCardActivity.this.dismissLoadingDialog();
                            mTotalTv.setText(mDecimalFormat.format((float) total / 1024) + " G");
                            mRestTv.setText(mDecimalFormat.format((float) leave / 1024) + " G");
                            JAToast.show(SDCardActivity.this, "Format complete");
                            Intent intent = new Intent("action_reset_record");
                            sendBroadcast(intent);
                            Intent data = new Intent();
                            data.putExtra(INTENT_RESET_SDCARD, totalStr + ":" + leaveStr);
                            SDCardActivity.this.setResult(RESULT_OK, data);
                        }
                    });
                }
            }
        }
    }

}
