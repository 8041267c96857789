/*
 * Runs the account settings screen. It shows the cached user name, the push-notification toggle
 * and the preferred live video quality, and it opens sub-screens for password, sharing, help,
 * about, cloud and data usage. The CacheUser singleton is the shared state: initView reads it, and
 * the toggle and quality handlers write to it directly. Logout asks for confirmation, removes this
 * phone's push mapping from each device one at a time, then clears the caches and restarts at
 * AWS_MainActivity. Adding a shared device goes through an info dialog, a barcode scan returned in
 * onActivityResult, and then a share-token request.
 */
package com.lordara.connect.activity.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.awslogin.AWS_MainActivity;
import com.lordara.connect.activity.main.setting.MTY_AboutActivity;
import com.lordara.connect.activity.main.setting.MTY_HelpActivity;
import com.lordara.connect.activity.main.setting.MTY_MobileDataUsageActivity;
import com.lordara.connect.activity.share.ShareDeviceSelectActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseSystemDialogFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.helper.evenbus.QRScanResultEventBus;
import com.lordara.connect.helper.qr.BarCodeActivity;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.DateUtil;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.activity.cloud.CloudIntroducingActivity;
import com.lordara.connect.activity.main.setting.MTY_ModifyPWDActivity;
import com.lordara.connect.v3.adapter.ListItemRecyclerAdapter;
import com.lordara.connect.v3.dialog.V3BottomListDialogFragment;
import com.lordara.connect.v3.pojo.ListItemInfo;
import com.lordara.connect.vrcam.event.DeviceListCacheEvent;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.network.controller.ShareController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.share.ShareQRCodeInfo;
import com.bravora.versionui03.SRCStringManager;

import java.util.Date;
import java.util.List;

/**
 * Settings page fragment. It also receives permission results forwarded by MTY_MainActivity and
 * item taps from the quality picker dialog.
 */
public class MTY_SettingFragment extends BaseSystemDialogFragment implements MTY_MainActivity.OnPermissionResultListener, ListItemRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "MTY_SettingFragment";
    @BindView(R.id.mty_setting_user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.mty_mobile_notify_toggleBtn)
    JAToggleButton mMobileNotifyBtn;
    @BindView(R.id.mty_video_quality_tv)
    TextView mVideoQualityTv;
    @BindView(R.id.mty_cloud_rl)
    RelativeLayout mOwlCloudRl;

    private Context mContext;

    /**
     * Bottom-sheet picker for live video quality. It is built once in initData and shown again on
     * each tap of the quality row.
     */
    private V3BottomListDialogFragment mQualityDialog;
    /**
     * Per-user cache read in initView. Later clicks, callbacks and the logout flow read and update
     * it through this field.
     */
    private CacheUser mCacheUser;
    /**
     * Localized text of the picker's cancel row. onItemClick compares against it so a cancel tap
     * does not change the quality.
     */
    private String mCancelText;
    /**
     * Request code for the barcode scan. onActivityResult only handles results that carry this
     * code.
     */
    private static final int QR_REQUEST_CODE = 10;
    private static final int ADD_DEVICE_SUCCESS = 0;
    private static final int ADD_DEVICE_FAILED = 1;
    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment. Network callbacks post through it so dialogs and navigation run there, and the two
     * message codes only show a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_DEVICE_SUCCESS:
                    JAToast.show(mContext, "Success to add share device");
                    break;
                case ADD_DEVICE_FAILED:
                    JAToast.show(mContext, "Failed to add share device");
                    break;
            }
        }
    };

    /**
     * Id passed to NotificationManager.notify. It is incremented after each use, so each
     * notification gets a new id instead of replacing the previous one.
     */
    private int mNotifyToken = 0;
    private int mDataSize = 0;

    /**
     * Inflates the layout and binds the views. initView must run before initData, because the
     * quality dialog and the toggle listener rely on mCacheUser and the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mContext = getActivity();
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.v3_mty_fragment_main_setting, null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the views from the cache. setChecked runs before initData registers the toggle
     * listener, so the initial state is not written back to the cache.
     */
    private void initView() {
        mCacheUser = CacheUser.getInstance(mContext);
        Log.d(TAG, "initView: ----->" + mCacheUser.getUserName());
        mUserNameTv.setText(mCacheUser.getUserName());
        mMobileNotifyBtn.setChecked(mCacheUser.getMobileNotify());
        // Stored quality 0 shows HD, and both 1 and 2 show SD. Any other value leaves the text
        // view as the layout set it.
        switch (mCacheUser.getVideoQuality()) {
            case 0:
                mVideoQualityTv.setText("HD");
                break;
            case 1:
                mVideoQualityTv.setText("SD");
                break;
            case 2:
                mVideoQualityTv.setText("SD");
                break;
        }
        mOwlCloudRl.setVisibility(View.VISIBLE);
    }

    /**
     * Converts a picker row label to the stored quality value. "HD" gives 0, "Auto" gives 2, and
     * any other label, including the localized SD text, gives 1.
     */
    private int stringToIntByQuality(String itemName) {
        Log.d(TAG, "stringToIntByQuality: ------->"+itemName);
        if ("HD".equals(itemName))
            return 0;
        else if ("Auto".equals(itemName))
            return 2;
        else
            return 1;
    }

    private void initData() {
        // The cancel label is fetched first so the same text can be added as the last row and
        // later matched in onItemClick.
        mCancelText = getString(SRCStringManager.SRC_v3_mty_choose_live_quality_dialog_cancel);
        //初始化视频质量选取的dialog
        mQualityDialog = new V3BottomListDialogFragment();
        // Rows are added in the order SD, HD, cancel. Only the labels reach onItemClick, so the
        // order does not affect the stored value.
        mQualityDialog.addItem(R.mipmap.v3_sd, getString(SRCStringManager.SRC_v3_mty_choose_live_quality_dialog_sd));
        mQualityDialog.addItem(R.mipmap.v3_hd, getString(SRCStringManager.SRC_v3_mty_choose_live_quality_dialog_hd));
        mQualityDialog.addItem(R.mipmap.v3_dialog_cancel, mCancelText);
        mQualityDialog.setOnItemClickListener(this);
        // Not cancelable, so back and outside taps do not close the picker. A row tap is the only
        // way out.
        mQualityDialog.setCancelable(false);
        //注册自动通知按键监听
        mMobileNotifyBtn.setOnCheckedChangeListener(new JAToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(JAToggleButton toggleButton, boolean enable) {
                mCacheUser.setMobileNotify(enable);
            }
        });
    }

    @OnClick(R.id.mty_modify_password_tv)
    void onClickModifyPWD(View view) {
        startActivity(new Intent(mContext, MTY_ModifyPWDActivity.class));
    }

    @OnClick(R.id.mty_share_device_tv)
    void onClickShareDevice(View view) {
        startActivity(new Intent(mContext, ShareDeviceSelectActivity.class));
    }

    /**
     * On API 23 or newer with camera permission already granted, the scan prompt opens at once.
     * Otherwise the permission is requested, and below API 23 the second check opens the prompt
     * anyway.
     */
    @OnClick(R.id.mty_add_shard_device_tv)
    void onClickAddAShardDevice(View view) {
        //已有相机权限则直接打开扫码，否则申请权限
        if (Build.VERSION.SDK_INT >= 23 && PermissionUtil.isHasCameraPermission(mContext)) {
            startQRCodeActivity();
        } else {
            PermissionUtil.requestCameraPermission(mContext);
        }
        if (Build.VERSION.SDK_INT < 23) {
            startQRCodeActivity();
        }
    }

    @OnClick(R.id.mty_help_tv)
    void onClickHelp(View view) {

        startActivity(new Intent(mContext, MTY_HelpActivity.class));
    }

    @OnClick(R.id.mty_about_tv)
    void onClickAbout(View view) {
        startActivity(new Intent(mContext, MTY_AboutActivity.class));
    }

    /**
     * Posts a notification that opens pendingIntent when tapped and cancels itself on tap. Only
     * message is placed in the notification content.
     */
    private void showNotification(String title, String message, PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //create android channel
            NotificationChannel mChannel = new NotificationChannel("NightOwlConnect", TAG, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "NightOwlConnect");
            mBuilder.setContentText(message);
            mBuilder.setSmallIcon(R.mipmap.mty_logo);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);

            notificationManager.notify(mNotifyToken++, mBuilder.build());
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext.getApplicationContext());
            mBuilder.setContentText(message);
            mBuilder.setSmallIcon(R.mipmap.mty_logo);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);

            notificationManager.notify(mNotifyToken++, mBuilder.build());
        }
    }

    @OnClick(R.id.mty_cloud_rl)
    void onClickCloud(View view) {
        startActivity(new Intent(mContext, CloudIntroducingActivity.class));
    }

    /**
     * Confirms logout first. Only BUTTON_NEGATIVE is treated as confirmation, and with no network
     * the poor-network dialog is shown instead of starting the flow.
     */
    @OnClick(R.id.mty_logout_tv)
    void onClickLogout(View view) {
        showSystemAlertDialog(
                getString(R.string.mty_Setting_Logout_title),
                "Are you sure you want to log out?",
                new BaseActivity.OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                                    showPoorNetworkDialog();
                                } else {
                                    // The loading dialog is dismissed and then re-shown so exactly
                                    // one is visible. unRegisterDevice and handleLogout later
                                    // check or dismiss it. Any exception from this step is
                                    // swallowed so the logout still goes ahead.
                                    try {
                                        dismissLoadingDialog();
                                        showLoadingDialog();
                                    }catch (Exception e){

                                    }
                                    unRegisterDevice();
                                }
                                break;
                        }
                    }
                }
        );

    }

    /**
     * Decides how to log out. With no stored push token there are no device mappings to remove, so
     * the user is logged out locally right away. Otherwise the device list is fetched and every
     * device is unmapped before logging out.
     */
    private void unRegisterDevice() {
        if (TextUtils.isEmpty(mCacheUser.getGCMToken())) {
            DeviceListCacheEvent.getInstance().clear();
            MTYCognitoUser.getInstance(mContext).Logout(mCacheUser.getUserName());
            NotificationManager notificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            // Navigation happens only while the loading dialog is showing, so the cache is cleared
            // and the screen left only when the logout came from the confirmed dialog path.
            if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
                dismissLoadingDialog();
                mCacheUser.clear();
                Intent intent = new Intent(mContext, AWS_MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
            return;
        } else {
            Log.d(TAG, "unRegisterDevice: ------->用户uid: " + mCacheUser.getPhoneId());
            // Fetches the current device list from the server with the cached access token, so the
            // unmapping covers the latest devices.
            DeviceController.getDeviceList(mCacheUser.getAccesstoken(), "", new JAResultListener<Integer, List<DeviceInfo>>() {
                @Override
                public void onResultBack(Integer integer, List<DeviceInfo> deviceInfos, int i, String s) {
                    // A result of 1 with a non-null list counts as success. An empty list skips
                    // unmapping and goes straight to handleLogout.
                    if (integer == 1 && deviceInfos != null) {
                        if (deviceInfos.size() == 0) {
                            handleLogout();
                            return;
                        }

                        handleUnRegister(deviceInfos);
                    } else {
                        // On a failed fetch with no or poor network, the loading dialog is closed
                        // and the network dialog shown, and the user stays logged in. Otherwise
                        // the cached device list is used instead.
                        if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK || MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.POOR_NETWORK) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    showPoorNetworkDialog();
                                }
                            });
                        } else {
                            handleUnRegister(DeviceListCacheEvent.getInstance().getDeviceList());
                        }
                    }
                }
            });
        }
    }

    private int unMappingCount = 0;
    private boolean isUnMappingState = true;


    /**
     * Unmaps devices one at a time. Each server callback starts the next index whether or not that
     * call succeeded. Example with two devices: index 0, then 1, then index 2 is not less than
     * size 2, so handleLogout runs. A null list also goes straight to logout.
     */
    private void handleRmMapping(List<DeviceInfo> deviceInfos, int posi) {
        if (deviceInfos == null || posi >= deviceInfos.size()) {
            handleLogout();
            return;
        }
        DeviceInfo deviceInfo = deviceInfos.get(posi);
        // The device is identified by its eseeid, or by its tutkid when the eseeid is empty. The
        // phone id says which phone's push mapping to remove.
        GCMController.unRegisterDeviceToServer(TextUtils.isEmpty(deviceInfo.getEseeid()) ? deviceInfo.getTutkid() : deviceInfo.getEseeid(),
                mCacheUser.getPhoneId(),
                new ResultListener<Integer, String>() {
                    @Override
                    public void onResultBack(Integer integer, String s) {
                        handleRmMapping(deviceInfos, posi + 1);
                    }
                });
    }

    /**
     * Entry point for unmapping. A null or empty list logs out directly instead of starting the
     * index chain.
     */
    private void handleUnRegister(List<DeviceInfo> deviceInfos) {
        if (deviceInfos == null || deviceInfos.size() == 0) {
            handleLogout();
            return;
        }
        handleRmMapping(deviceInfos, 0);
    }

    /**
     * Clears the device cache, logs out of the user pool, drops the messaging token and removes
     * all notifications. It then moves to the UI thread to reset the user cache and leave the
     * screen.
     */
    private void handleLogout() {
        DeviceListCacheEvent.getInstance().clear();
        MTYCognitoUser.getInstance(mContext).Logout(mCacheUser.getUserName());
        CacheUser cacheUser = CacheUser.getInstance(getContext());
        // Token deletion finishes asynchronously, so setting the cached token to null may happen
        // before or after the posted UI work clears the cache.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task -> cacheUser.setGCMToken(null));
        NotificationManager notificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Posted through mHandler because this method is reached from network callbacks. The
        // dialog, activity start and finish run on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                mCacheUser.clear();
                Intent intent = new Intent(mContext, AWS_MainActivity.class);
                // CLEAR_TOP removes activities above an existing AWS_MainActivity instance. finish
                // then closes the hosting activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @OnClick(R.id.mty_data_usage_tv)
    @Optional
    void onClickDataUsage(View view) {
        startActivity(new Intent(mContext, MTY_MobileDataUsageActivity.class));
    }

    @OnClick(R.id.mty_data_cap_tv)
    @Optional
    void onClickDataCap(View view) {

    }

    @OnClick(R.id.mty_preferred_live_video_quality_tv)
    void onClickLiveVideo(View view) {
        mQualityDialog.show(getChildFragmentManager(), "V3ListDialogFragment");
    }

    /**
     * Explains guest sharing first. Only BUTTON_NEGATIVE opens the scanner, and the scanned text
     * comes back through onActivityResult with QR_REQUEST_CODE.
     */
    private void startQRCodeActivity() {
        showSystemAlertDialog(
                "Adding a Guest User",
                "Guest Users must scan the QR Code from the account owners App.",
                new BaseActivity.OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Intent intent = new Intent(mContext, BarCodeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("barHint", "barHint");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, QR_REQUEST_CODE);
                                break;
                        }
                    }
                }
        );
    }

    private void useShareQRCode(String message) {
        String token = null;
        try {
            token = Uri.parse(message).getQueryParameter("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            showDialogNoTitle(mContext, "Invalid QR Code");
            return;
        }

        // The loading dialog stays up until the server callback below dismisses it.
        showLoadingDialog();
        ShareController.useShareQRCode(mCacheUser.getAccesstoken(), token, new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(Integer integer, ShareQRCodeInfo shareQRCodeInfo, int i, String s) {
                dismissLoadingDialog();
                if (integer == 1) {
                    // A result of 1 with either no info or error 0 is treated as success.
                    if (shareQRCodeInfo == null || shareQRCodeInfo.getError() == 0) {
                        showDialogNoTitle(mContext, "Add device success");

                        if (QRScanResultEventBus.getInstance().getOnScanResultListener() != null)
                            QRScanResultEventBus.getInstance().getOnScanResultListener().onScanResult("");
                        // After success, the scan listener gets an empty result and the
                        // "action_get_device_list" broadcast goes out, so local receivers can
                        // reload devices.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_get_device_list"));
                    } else {
                        if (shareQRCodeInfo != null) {
                            String toastMsg = "Add device failed";
                            // Three server error codes each get their own message. Any other
                            // nonzero code keeps "Add device failed", and a null info with a
                            // failed result shows nothing in this branch.
                            switch (shareQRCodeInfo.getError()) {
                                case 3523:
                                    toastMsg = "QR Code expired, please get it again";
                                    break;
                                case 3524:
                                    toastMsg = "The share already exist";
                                    break;
                                case 3525:
                                    toastMsg = "Device existed";
                                    break;
                            }
                            showDialogNoTitle(mContext, toastMsg);

                        }
                    }
                } else {
                    // When the call itself fails, the network state decides between the
                    // poor-network text and the generic failure text.
                    if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK || MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.POOR_NETWORK) {
                        showDialogNoTitle(mContext, getString(R.string.mty_network_poor));
                    } else {
                        showDialogNoTitle(mContext, "Add device failed");
                    }
                }
            }
        });
    }

    /**
     * Adds a device from a colon-separated scan string whose second part is AES-decrypted into
     * fields for id, verify, time in seconds, and nickname. Missing fields or a non-numeric time
     * throw, so callers must catch.
     */
    private void addDeviceToServer(String message) throws Exception {
        if (TextUtils.isEmpty(message)) return;
        // Only the first two colon-separated parts are read. A string with no colon makes the next
        // index throw.
        String[] messageArrays = message.split(":");
        String secondPrat = AESOperatorUtil.decrypt(messageArrays[1]);
        String[] deviceArry = secondPrat.split(":");
        for (int i = 0; i < deviceArry.length; i++) {
            Log.d(TAG, "onActivityResult: --->" + deviceArry[i]);
        }
        // The time field is in seconds, so it is multiplied by 1000 to get milliseconds.
        Date date = new Date(Long.parseLong(deviceArry[2]) * 1000);
        Log.d(TAG, "addDeviceToServer: ------------->" + DateUtil.getInstance().format(date));
        long temp = System.currentTimeMillis() - Long.parseLong(deviceArry[2]) * 1000;
        // Codes older than three minutes (180000 ms) are rejected. Example: a time of 1000 s is
        // 1000000 ms, and at a current time of 1200000 ms the age is 200000 ms, so the code is
        // expired.
        if (temp > 3 * 60 * 1000) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDialogNoTitle(mContext, "The device sharing qr code has expired!");
                }
            });
            return;
        }
        // The stored id keeps the plain first part and re-encrypts the decrypted device id after a
        // colon. The verify field is re-encrypted the same way.
        String eseeId = messageArrays[0] + ":" + AESOperatorUtil.encrypt(deviceArry[0]);

        String verify = AESOperatorUtil.encrypt(deviceArry[1]);
        MyDeviceInfo myDeviceInfo = new MyDeviceInfo();
        myDeviceInfo.setNickname(deviceArry[3]);
        myDeviceInfo.setTutkid(eseeId);
        myDeviceInfo.setVerify(verify);

        MTY_AlertDialog alertDialog = showDialogNoTitle(mContext, "The \"" + myDeviceInfo.getNickname() + "\" will be add your devices!");
        // The dialog's negative button is the confirm action and starts the add request.
        // Dismissing the dialog any other way adds nothing.
        alertDialog.getNegativeBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showLoadingDialog();
                MTYDeviceController.AddDevice2(mCacheUser.getAccesstoken(), myDeviceInfo, 1, new ResultListener<Integer, Integer>() {
                    @Override
                    public void onResultBack(Integer integer, Integer e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                // An e value of -6 shows the UID-taken message before the result
                                // code is checked. Otherwise a result of 1 sends the success
                                // message and notifies the scan listener.
                                if (e == -6) {
                                    showDialogNoTitle(mContext, "The UID of device is taken");
                                } else {
                                    if (integer == 1) {
                                        mHandler.sendEmptyMessage(ADD_DEVICE_SUCCESS);
                                        if (QRScanResultEventBus.getInstance().getOnScanResultListener() != null)
                                            QRScanResultEventBus.getInstance().getOnScanResultListener().onScanResult("");
                                    } else {
                                        mHandler.sendEmptyMessage(ADD_DEVICE_FAILED);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Only a successful scan with QR_REQUEST_CODE is handled. The scanned text goes to the
     * share-token path, and exceptions there are caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == QR_REQUEST_CODE) {
                // The scanner returns its text under the "SCAN_MESSAGE" extra. A missing extra
                // gives null, which useShareQRCode reports as invalid.
                String temp = data.getStringExtra("SCAN_MESSAGE");
                Log.d(TAG, "onActivityResult: ---temp: " + temp);
                try {
                    useShareQRCode(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only request code 103 is handled. A denied first result shows the failure dialog, and a
     * grant does nothing here, so the user must tap the add row again to scan.
     */
    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: ---->" + requestCode);
        if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showDialogNoTitle(mContext, "Failed to obtain Camera permission");
            }
        }
    }

    /**
     * Applies a picker choice. Example: tapping the HD row sets the text to its label, and if that
     * label is "HD", 0 is stored. Any other non-cancel label stores 1.
     */
    @Override
    public void onItemClick(ListItemInfo itemInfo, int position) {
        // A cancel tap returns early, so both the displayed text and the cached quality stay
        // unchanged.
        if (mCancelText.equals(itemInfo.getItemName()))
            return;
        mVideoQualityTv.setText(itemInfo.getItemName());
        mCacheUser.setVideoQuality(stringToIntByQuality(itemInfo.getItemName()));
    }
}
