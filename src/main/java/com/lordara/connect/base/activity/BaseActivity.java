/*
 * Provides a shared activity base that shows alert dialogs, toasts and a loading spinner, forwards
 * activity-result and permission callbacks to optional listeners, runs a whole-second countdown,
 * and passes Wi-Fi broadcasts to overridable hooks. Alert requests from any thread are packed into
 * a Bundle and sent to a main-looper Handler, which builds the dialog on the UI thread. Subclasses
 * react by overriding the empty hook methods for loading dismissal, timer ticks and finish, and
 * Wi-Fi scan and connect events. onDestroy unregisters the Wi-Fi receiver if set, drops pending
 * handler messages and cancels the timer, so alerts queued before destruction are not built.
 */
package com.lordara.connect.base.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.app.jalibrary.ui.dialog.JALoadingDialog;
import com.app.jalibrary.utils.StatusBarCompat;
import com.zalrivia.commonui.dialog.JAAlertDialog;
import com.lordara.connect.R;
import com.lordara.connect.base.PermissionManager;
import com.lordara.connect.base.listener.OnActivityResultListener;
import com.lordara.connect.base.listener.OnRequestPermissionResultListener;
import com.lordara.connect.base.listener.RunTimePermissionListener;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.widget.AlertToast;

import java.io.Serializable;
import java.util.List;

public class BaseActivity extends CommonActivity {

    private static final String TAG = "BaseActivity";

    /**
     * 无title title
     */
    protected MTY_AlertDialog mNoTitleDialog;

    protected MTY_AlertDialog mAlertDialog;

    /**
     * Must be Serializable because showSystemAlertDialog stores it in a Bundle with
     * putSerializable; btnInx receives a DialogInterface button constant, and the handler reports
     * the right button as BUTTON_NEGATIVE and the left as BUTTON_POSITIVE.
     */
    public interface OnSystemAlertDialogListener extends Serializable {
        void onClick(int btnInx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.v3_dark_grey_1));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected boolean isLandscape() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        return mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected MTY_AlertDialog showNoTitleDialog(String title) {
        return showNoTitleDialog(title, null);
    }

    /**
     * A dialog that is already showing is dismissed, then the same instance is given the new
     * listener (null is allowed), shown, and restyled with no title, no right button, the text as
     * content and a blue OK negative button.
     */
    protected MTY_AlertDialog showNoTitleDialog(String title, MTY_AlertDialog.OnClickStatusListener onClickListener) {
        if (mNoTitleDialog == null) {
            mNoTitleDialog = new MTY_AlertDialog(this);
        }
        if (mNoTitleDialog.isShowing()) {
            mNoTitleDialog.dismiss();
        }
        mNoTitleDialog.setOnClickStatusListener(onClickListener);
        mNoTitleDialog.show();
        mNoTitleDialog.setNoTitle();
        mNoTitleDialog.setNoRightButton();
        mNoTitleDialog.getContentTV().setText(title);
        mNoTitleDialog.getNegativeBtn().setText("OK");
        mNoTitleDialog.getNegativeBtn().setTextColor(this.getResources().getColor(R.color.mty_blue));
        return mNoTitleDialog;
    }

    @Deprecated
    protected MTY_AlertDialog showAlertDialog(String title) {
        if (mAlertDialog == null) {
            mAlertDialog = new MTY_AlertDialog(this);
        }
        mAlertDialog.show();

        return mAlertDialog;
    }


    /**
     * One exact connection-error text takes the no-custom-button path (empty left, OK right, no
     * listener); any other message goes to the three-argument overload, which gives CANCEL and OK
     * buttons with no listener.
     */
    protected void showSystemAlertDialog(String title, String message) {
        if (!TextUtils.isEmpty(message) && message.equals("Oops!Something went wrong.Please check your Internet connection and try again.")) {
            showSystemAlertDialog(title, message, "", "OK", false);
        } else {
            showSystemAlertDialog(title, message, null);
        }
    }

    /**
     * When hasCustomButton is false, left and right are ignored and the dialog gets an empty left
     * label and an OK right label.
     */
    protected void showSystemAlertDialog(String title, String message, String left, String right,
                                         boolean hasCustomButton) {
        if (hasCustomButton) {
            showSystemAlertDialog(title, message, left, right, null);
        } else {
            showSystemAlertDialog(title, message, "", "OK", null);
        }

    }

    protected void showSystemAlertDialog(String msg, OnSystemAlertDialogListener listener) {
        showSystemAlertDialog("", msg, "", "OK", listener);
    }

    protected void showSystemAlertDialog(String msg) {
        showSystemAlertDialog("", msg, "", "OK", null);
    }

    protected void showSystemAlertDialog(String title, String msg, OnSystemAlertDialogListener listener) {
        showSystemAlertDialog(title, msg, "CANCEL", "OK", listener);
    }

    /**
     * 系统弹出框提示
     *
     * @param msg
     * @param listener
     */
    protected void showSystemAlertDialog(String title, String msg, String left, String right,
                                         OnSystemAlertDialogListener listener) {
        // Packs the request into a what=1 Message for mHandler, so this can be called from a
        // background thread while the dialog itself is built on the main looper.
        Message message = new Message();
        message.what = 1;
        Bundle bd = new Bundle();
        bd.putString("title", title);
        bd.putString("message", msg);
        bd.putSerializable("listener", listener);
        bd.putString("left", left);
        bd.putString("right", right);
        message.setData(bd);
        mHandler.sendMessage(message);
    }

    /**
     * Holds the last toast so the next showSystemToast cancels it before showing a new one,
     * keeping one on screen at a time.
     */
    private Toast mToast;

    protected void showSystemToast(int iconResID, String message) {
        // Returns early once the activity is destroyed, so no toast is created for a dead context.
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new AlertToast(this);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        ((AlertToast) mToast).setImageResource(iconResID);
        ((AlertToast) mToast).setImageText(message);
        show(mToast); // 展示Toast
    }

    private void show(Toast toast) {
        if (toast == null) {
            return;
        }
        // The main thread is recognised by its name "main"; from any other thread the show call is
        // posted with runOnUiThread.
        if (Thread.currentThread().getName().equals("main")) {
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }


    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread sent the
     * message; only what == 1 builds a dialog.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            if (bd == null) {
                return;
            }
            // Missing keys fall back to "", so a null title, message or label arrives here as an
            // empty string.
            final String title = bd.getString("title", "");
            final String message = bd.getString("message", "");
            final String left = bd.getString("left", "");
            final String right = bd.getString("right", "");
            final OnSystemAlertDialogListener listener =
                    (OnSystemAlertDialogListener) bd.getSerializable("listener");
            if (msg.what == 1) {
                JAAlertDialog.Builder builder =
                        new JAAlertDialog.Builder(BaseActivity.this, R.style.v3_dialog_alert_center_base);
                // An empty title leaves the builder without a title.
                if (!TextUtils.isEmpty(title))
                    builder.setTitle(title);
                builder.setMessage(message);
                // The right label becomes the positive button, yet the listener receives
                // BUTTON_NEGATIVE (-2) when it is pressed.
                builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick: ---->" + which);
                        if (listener != null) {
                            listener.onClick(DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                // The left label becomes the negative button, and the listener receives
                // BUTTON_POSITIVE (-1) when it is pressed.
                builder.setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick: ----->" + which);
                        if (listener != null) {
                            listener.onClick(DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
                // The dialog is not shown once the activity is finishing; when shown, touches
                // outside it do not close it.
                if (!isFinishing())
                    builder.show().setCanceledOnTouchOutside(false);
            }
        }
    };

    private OnActivityResultListener mActResultListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mActResultListener != null) {
            mActResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    private OnRequestPermissionResultListener mReqPerListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: ----->" + requestCode);
        if (mReqPerListener != null) {
            mReqPerListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mRunTimePermissionListener != null) {
            mRunTimePermissionListener.onRunTimePermission(requestCode, permissions, grantResults);
        }
    }

    private void setTitleRightText(String text) {
    }

    protected JALoadingDialog mLoadingDialog;

    protected void onLoadingDismiss() {
    }

    /**
     * Outside touches never cancel the dialog; back-key cancelling follows isLoadingCancel, and
     * every dismissal calls the onLoadingDismiss hook.
     */
    private void initLoadingDialog(boolean isLoadingCancel) {
        mLoadingDialog = new JALoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(isLoadingCancel);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                onLoadingDismiss();
            }
        });
    }

    protected synchronized void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * isLoadingCancel only applies when the dialog is first created: after showLoadingDialog(), a
     * later showLoadingDialog(false) reuses the cancelable dialog. Showing is posted to the UI
     * thread and skipped when finishing or already visible.
     */
    protected synchronized void showLoadingDialog(boolean isLoadingCancel) {
        if (mLoadingDialog == null) {
            initLoadingDialog(isLoadingCancel);
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !mLoadingDialog.isShowing())
                    mLoadingDialog.show();
            }
        });

    }

    protected void initLoadingDialog() {
        initLoadingDialog(true);
    }

    /**
     * Creates the dialog with back-key cancelling on if none exists yet.
     */
    protected JALoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            initLoadingDialog();
        }
        return mLoadingDialog;
    }

    protected final boolean isLoadingShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * isShowing is checked on the calling thread; the dismiss itself is posted to the UI thread.
     */
    protected final synchronized void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                }
            });

        }
    }

    /**
     * 初始化标题
     */
    protected void initBaseTitleBar() {
        // Requires a layout with title_bg_fl and title_back_fl, since findViewById results are
        // used without a null check; tapping the back area finishes the activity.
        findViewById(R.id.title_bg_fl).setBackgroundColor(getResources().getColor(R.color.sys_blue));

        findViewById(R.id.title_back_fl).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTheme(String title) {
        // An overload of setTheme taking a String; it only sets the title text, and does nothing
        // if the layout has no title_tv.
        TextView text = findViewById(R.id.title_tv);
        if (text != null) {
            text.setText(title);
        }
    }

    /**
     * 获取SD卡写入权限
     */
    protected void setSDFileWritePermission() {
        // Requests only on API 23 and above and only when not yet granted; the result returns with
        // request code 101.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PermissionManager.PERMISSION_SD_WRITE, 101);
            }
        }
    }

    /**
     * 获取位置信息权限
     */
    protected void setLocationPermission() {
        // Same pattern for coarse location, with request code 102.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PermissionManager.PERMISSION_LOCATION, 102);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private CountDownTimer mTimer;

    protected void onTimerTick(int skip) {
    }

    protected void onTimerFinish() {
    }

    /**
     * Durations below one second are ignored. The timer is built once with the first duration, so
     * startTimer(60) followed by startTimer(30) counts 60 seconds again.
     */
    protected final void startTimer(int timeLenSeconds) {
        if (timeLenSeconds < 1) {
            return;
        }

        if (mTimer == null) {
            mTimer = new CountDownTimer(timeLenSeconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time is truncated to whole seconds, so 59,500 ms reaches
                    // onTimerTick as 59.
                    onTimerTick((int) (millisUntilFinished / 1000));

                }

                @Override
                public void onFinish() {
                    onTimerFinish();
                }
            };

        }
        // Cancelling first makes a running countdown restart from its full length.
        mTimer.cancel();
        mTimer.start();
    }

    protected final void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * onDestroy unregisters this receiver when it is non-null, so a subclass that assigns it must
     * also register it with this activity.
     */
    protected BaseWifiBroadcastReceiver mBaseWifiBroadcastReceiver;

    protected void onHandlerWifiScan(Intent intent, List<ScanResult> wifiList) {
    }

    protected void onHandlerWifiConnected(Intent intent, NetworkInfo info) {
    }

    /**
     * Scan-result broadcasts pass the manager's current scan list to onHandlerWifiScan;
     * network-state broadcasts reach onHandlerWifiConnected only in the CONNECTED detailed state.
     * Other actions and states are ignored.
     */
    public class BaseWifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:// 得到扫描结果
                    WifiManager wiFiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
                    onHandlerWifiScan(intent, wiFiManager.getScanResults());
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo parcelableExtra =
                            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    NetworkInfo.DetailedState state = parcelableExtra.getDetailedState();
                    switch (state) {
                        case CONNECTED:
                            onHandlerWifiConnected(intent, parcelableExtra);
                            break;

                        default:
                            break;
                    }
                    break;


                default:
                    break;
            }
        }
    }

    private RunTimePermissionListener mRunTimePermissionListener;

    @Override
    protected void onDestroy() {
        if (mBaseWifiBroadcastReceiver != null) {
            unregisterReceiver(mBaseWifiBroadcastReceiver);
        }
        // A null token removes every pending message, so alert requests queued before destruction
        // are never built.
        mHandler.removeCallbacksAndMessages(null);
        stopTimer();
        super.onDestroy();
    }
}
