/*
 * Shows one cloud-storage order and lets the user bind a device to it. onCreate fills the labels
 * from intent extras, then starts two CloudHelper requests: one for the plan's storage limit and
 * one for the order details, which are kept in mCloudOrderInfo. Choosing a device opens
 * CloudSelectDeviceActivity with request 100. When it returns result 2, any device already on the
 * order is unbound first, then the new one is bound. mCurrentDeviceName and mCurrentBindId hold
 * the binding state between these callbacks, and a successful bind sends a local broadcast to
 * start cloud recording.
 */
package com.lordara.connect.v3.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.pojo.cloud.CloudBindInfo;
import com.lordara.connect.pojo.cloud.CloudGoodsInfo;
import com.lordara.connect.pojo.cloud.CloudOrderInfo;
import com.lordara.connect.pojo.cloud.CloudUnbindInfo;
import com.lordara.connect.v3.helper.CloudHelper;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

public class CloudPlanDetailsActivity extends BaseActivity {

    private static final String TAG = "CloudPlanDetails";

    /**
     * Extra keys read in onCreate.
     */
    public static final String BUNDLE_ORDER_NAME = "bundle_order_name";
    public static final String BUNDLE_GOODS_ID = "bundle_goods_id";
    public static final String BUNDLE_ORDER_DAYS = "bundle_order_days";
    public static final String BUNDLE_ORDER_ID = "bundle_order_id";

    /**
     * Keys for the device and channel that the selection screen returns in its result Intent.
     */
    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    public static final String BUNDLE_DEVICE_CHANNEL = "bundle_device_channel";

    @BindView(R.id.title_bar_theme_tv) TextView mTitleNameTv;
    @BindView(R.id.cloud_plan_tv) TextView mCloudPlanTv;
    @BindView(R.id.cloud_package_tv) TextView mCloudPackageTv;
    @BindView(R.id.cloud_days_storaged_tv) TextView mCloudDaysStoragedTv;
    @BindView(R.id.device_bind_tv) TextView mDeviceBindTv;

    /**
     * Order id from the intent, defaulting to 0, sent with the access token to fetch the order
     * details.
     */
    private int mCurrentOrderID;
    /**
     * Stays null until the order details come back with status 1; device selection is ignored
     * until then, because bind reads the cloud id from it.
     */
    private CloudOrderInfo mCloudOrderInfo;
    /**
     * "Unbind" is both the label shown and the marker for no bound device; onActivityResult
     * compares against this exact string to decide whether to unbind first.
     */
    private String mCurrentDeviceName = "Unbind";
    private String mCurrentBindId;
    private CacheUser mCacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_cloud_plan_details);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Days default to 0, and the package labels are only set when the value is positive.
        int days = intent.getIntExtra(BUNDLE_ORDER_DAYS, 0);
        String planName = intent.getStringExtra(BUNDLE_ORDER_NAME);
        // -1 means no goods id was passed, and getGoods then makes no request.
        int goodsId = intent.getIntExtra(BUNDLE_GOODS_ID, -1);
        mCurrentOrderID = intent.getIntExtra(BUNDLE_ORDER_ID, 0);
        mCacheUser = CacheUser.getInstance(this);

        if (days > 0) {
            mCloudPackageTv.setText(days + " days/month Cloud");
            mCloudDaysStoragedTv.setText(days + "-day video history");
        }

        mTitleNameTv.setText("Details");
        mCloudPlanTv.setText(planName);
        mDeviceBindTv.setText(mCurrentDeviceName);

        // Both requests run at once and both may write mCloudPackageTv, so whichever callback
        // reaches the UI thread last decides its text.
        getGoods(days, goodsId);
        getGoodsDetails();
    }

    private void getGoods(final int orderDay, int goodsId) {
        if (goodsId == -1) {
            return;
        }

        showLoadingDialog();
        CloudHelper.getGoods(goodsId, new CloudHelper.OnDataResultListener<Integer, CloudGoodsInfo.ListBean>() {
            @Override
            public void onDataResult(Integer status, final CloudGoodsInfo.ListBean listBean) {
                // The dialog is dismissed before the result is checked, so it also closes when
                // nothing is returned.
                dismissLoadingDialog();
                // A missing item or a limit of zero or less leaves the label as it was.
                if (listBean == null || listBean.getLimit() <= 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division truncates: with orderDay 30 and limit 5120 the label
                        // reads "30 days 5GB recording", and a limit of 1536 shows as 1GB.
                        int g = listBean.getLimit() / 1024;
                        mCloudPackageTv.setText(orderDay + " days " + g + "GB recording");
                    }
                });
            }
        });
    }

    private void getGoodsDetails() {
        showLoadingDialog();
        CloudHelper.getOrderDetails(mCacheUser.getAccesstoken(), mCurrentOrderID, new CloudHelper.OnDataResultListener<Integer, CloudOrderInfo>() {
            @Override
            public void onDataResult(Integer status, CloudOrderInfo cloudOrderInfo) {
                // Only status 1 stores the order; any other status leaves mCloudOrderInfo null,
                // but the dialog is still dismissed below.
                if (status == 1) {
                    mCloudOrderInfo = cloudOrderInfo;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The day count parsed from the goods name replaces the one taken from
                            // the intent when it is positive.
                            int goodDay = getGoodDay(mCloudOrderInfo.getGoods_name());
                            if (goodDay > 0) {
                                mCloudPackageTv.setText(goodDay + " days/month Cloud");
                                mCloudDaysStoragedTv.setText(goodDay + "-day video history");
                            }

                            // Keeping the bind id and name here makes a later device selection
                            // unbind this device before binding the new one.
                            if (!TextUtils.isEmpty(mCloudOrderInfo.getEseeid())) { // already bind device
                                mCurrentBindId = mCloudOrderInfo.getEseeid();
                                mCurrentDeviceName = mCloudOrderInfo.getDev_name();
                                mDeviceBindTv.setText(mCurrentDeviceName);
                            }
                        }
                    });
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns the integer before the first space in the goods name, or -1 if there is none. "30
     * Days" gives 30, while "Plan 30", an empty string or null all give -1, the first two through
     * the caught NumberFormatException.
     */
    private int getGoodDay(String goodName) {
        int day = -1;
        if (goodName == null) {
            return day;
        }
        String[] names = goodName.split(" ");

        if (names.length > 0) {
            try {
                day = Integer.parseInt(names[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return day;
    }

    @OnClick(R.id.title_back_fl)
    void onClickTitleBack(View v) {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * If CloudSubscriptionsDeviceActivity has been started, this returns to
     * CloudSubscriptionsActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above
     * an existing instance. Otherwise it just finishes.
     */
    private void handleBack() {
        if (MyApplication.getInstance().isActivityStarted(CloudSubscriptionsDeviceActivity.class)) {
            Intent i = new Intent(this, CloudSubscriptionsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    /**
     * The subscription is not cancelled here; the user only sees a prompt to manage plans on the
     * website.
     */
    @OnClick(R.id.cancel_sub_tv)
    void onCancelSubClicked() {

        showVisitWebPromptDialog();

    }

    @OnClick(R.id.select_device_ll)
    void onClickSelectDevice(View v) {
        if (mCloudOrderInfo == null) {
            return;
        }

        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(new Intent(this, CloudSelectDeviceActivity.class), 100);
    }

    private void showVisitWebPromptDialog() {
        String msg = "Please visit NightOwl website to manage cloud plans";
        showSystemAlertDialog(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from request 100 that carries data goes on to binding.
        if (resultCode != 2
                || requestCode != 100
                || data == null) {
            return;
        }
        // 跳转到选择设备了。 需要把设备添加到 套餐里面去
        DeviceInfo deviceInfo = (DeviceInfo) data.getSerializableExtra(BUNDLE_DEVICE_INFO);
        int channel = data.getIntExtra(BUNDLE_DEVICE_CHANNEL, 0);

        if (deviceInfo != null) {
            Log.d(TAG, "onActivityResult: ----->" + deviceInfo.getNickname());
            //绑定设备
            final String deviceId = TextUtils.isEmpty(deviceInfo.getEseeid()) ? deviceInfo.getTutkid() : deviceInfo.getEseeid();
            // The dialog is dismissed in the bind callback, or in the unbind-failure branch.
            showLoadingDialog();
            // 判断之前是否有绑定
            if (mCurrentDeviceName.equals("Unbind")) {
                bind(deviceInfo.getNickname(), deviceId, channel);
            } else {
                // 先解绑，再绑定
                CloudHelper.unbindDevice(mCacheUser.getAccesstoken(), mCurrentBindId, 0, new CloudHelper.OnDataResultListener<Integer, CloudUnbindInfo>() {
                    @Override
                    public void onDataResult(Integer status, CloudUnbindInfo cloudUnbindInfo) {
                        if (status == 1 && cloudUnbindInfo.getUnbind_status() == 1) {
                            bind(deviceInfo.getNickname(), deviceId, channel);
                        } else {
                            dismissLoadingDialog();
                            JAToast.show(CloudPlanDetailsActivity.this, "unbind failed.");
                        }
                    }
                });
            }
        }
    }

    private void bind(final String nickName, final String deviceId, final int channel) {
        // Binds against the first cloud entry of the loaded order.
        CloudHelper.bindDevice(mCacheUser.getAccesstoken(), deviceId, channel, mCloudOrderInfo.getCloud().get(0).getCloud_id(), new CloudHelper.OnDataResultListener<Integer, CloudBindInfo>() {
            @Override
            public void onDataResult(final Integer status, final CloudBindInfo cloudBindInfo) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires both the request status and the bind status to be 1.
                        if (status == 1 && cloudBindInfo.getBind_status() == 1) {
                            mCurrentDeviceName = nickName;
                            mCurrentBindId = deviceId;
                            mDeviceBindTv.setText(mCurrentDeviceName);
                            JAToast.show(CloudPlanDetailsActivity.this, "binding success.");

                            // 绑定成功后，立即启动一次设备的云录像
                            Intent intent = new Intent("action_start_device_cloud");
                            Bundle bundle = new Bundle();
                            bundle.putString("key_start_device_cloud_device_id", mCurrentBindId);
                            bundle.putInt("key_start_device_cloud_device_channel", channel);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CloudPlanDetailsActivity.this).sendBroadcast(intent);

                        } else {
                            // On failure the screen goes back to the unbound state, so the next
                            // selection binds without unbinding first.
                            mCurrentDeviceName = "Unbind";
                            mCurrentBindId = "";
                            mDeviceBindTv.setText(mCurrentDeviceName);
                            JAToast.show(CloudPlanDetailsActivity.this, "binding failed.");
                        }
                    }
                });

            }
        });
    }
}
