/*
 * Lists the cached user's devices and turns a tapped device into a one-day share code that is
 * shown as a QR code. onCreate binds the views and sets up the list, then getData asks
 * MTYDeviceController for the device list, using the username and password joined by a colon and
 * Base64-encoded as the credential. The result callback refills mData and posts messages to
 * mHandler, which closes the loading dialog and hands mData to the adapter. onItemClick builds a
 * colon-separated payload from the device's decrypted verify value, the start and end times in
 * seconds and the nickname, encrypts it, prefixes the tutkid and device type, and passes it to
 * ShareDeviceQRCodeActivity.
 */
package com.lordara.connect.activity.share;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.DeviceScanRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceSelectActivity extends BaseActivity implements DeviceScanRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "ShareDeviceSelect";
    /**
     * Message codes for mHandler; the network callback sends these codes and leaves the views to
     * the handler.
     */
    private final static int WHAT_DISMISS_DIALOG = 0;
    private final static int WHAT_UPDATE_LIST = 1;
    @BindView(R.id.rcy_device_list)
    JARecyclerView    mRecycleView;
    @BindView(R.id.title_tv)
    TextView          mTitleTv;
    private CacheUser mCacheUser;

    private DeviceScanRecyclerAdapter mAdapter;
    private LinearLayoutManager       mLinearLayoutManager;

    /**
     * Shared by the result callback, which clears and refills it, and mHandler, which passes this
     * same list to the adapter.
     */
    private List<MyDeviceInfo> mData = new ArrayList<>();

    /**
     * Created with the activity, so it uses the looper of the thread that builds the activity, and
     * callback messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DISMISS_DIALOG:
                    dismissLoadingDialog();
                    break;
                case WHAT_UPDATE_LIST:
                    // Only sent after a status of 1; on any other status mData is emptied but the
                    // adapter is not called.
                    mAdapter.setData(mData);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_device_select);
        ButterKnife.bind(this);
        initBaseTitleBar();
        // initViews must run before getData, because it sets mCacheUser and mAdapter, which the
        // request and its callback use.
        initViews();
        initData();
        getData();
    }

    private void initViews() {
        mTitleTv.setText(getResources().getString(R.string.mty_share_my_device));

        mCacheUser = CacheUser.getInstance(this);

        mAdapter = new DeviceScanRecyclerAdapter(this);
        // Taps on list rows come back to onItemClick below.
        mAdapter.setOnItemClickListener(this);

        Resources res = getResources();

        mLinearLayoutManager = new LinearLayoutManager(this);

        mRecycleView.setHasFixedSize(false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DefaultItemDecoration(this,
                                                                 res.getDimensionPixelSize(R.dimen.sys_default_paddingRight),
                                                                 res.getDimensionPixelSize(R.dimen.sys_default_paddingRight)));

        // Stops an outside tap from closing the loading dialog while the request runs;
        // WHAT_DISMISS_DIALOG closes it.
        getLoadingDialog().setCanceledOnTouchOutside(false);
    }

    private void initData() {

    }

    private void getData() {
        // The dialog is shown before the request and closed at the start of the callback, whatever
        // the status.
        showLoadingDialog();
        MTYDeviceController
                .getUserDeviceList(EncryptionUtil.encodeBase64(mCacheUser.getUserName() + ":" + mCacheUser.getPassword()), "", new ResultListener<Integer, List<MyDeviceInfo>>() {
                    @Override
                    public void onResultBack(Integer status, List<MyDeviceInfo> data) {
                        mHandler.sendEmptyMessage(WHAT_DISMISS_DIALOG);

                        // Cleared before the status check, so a failed result leaves mData empty.
                        mData.clear();
                        if (status == 1) {
                            // Filtered into temp first, then added to mData in one call.
                            List<MyDeviceInfo> temp = new ArrayList<>();
                            for (MyDeviceInfo info : data) {
                                // devices of type 3 are not offered for sharing
                                if (info.getDevicetype() == 3) {
                                    continue;
                                }
                                temp.add(info);
                            }
                            mData.addAll(temp);
                            mHandler.sendEmptyMessage(WHAT_UPDATE_LIST);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, MyDeviceInfo myDeviceInfo) {
        try {
            long nowStartDate = System.currentTimeMillis();

            // the share is valid for one day
            long nowEndDate = nowStartDate + 24 * 60 * 60 * 1000;

            Intent intent = new Intent(this, ShareDeviceQRCodeActivity.class);

            Log.d(TAG, "onViewClicked: " + myDeviceInfo.getNickname());
            // If decryption throws, the catch below takes over and no screen opens.
            String code = AESOperatorUtil.decrypt(myDeviceInfo.getVerify());

            // The payload is "endSeconds:code:startSeconds:nickname", and its end field is always
            // 86,400 more than its start field.
            String info = (nowEndDate / 1000) + ":" + code + ":" + nowStartDate / 1000 + ":" + myDeviceInfo
                    .getNickname();

            Log.d(TAG, "onViewClicked: share expires at " + nowEndDate / 1000);

            // The final code is tutkid, then "0", then the type, then ":" and the encrypted
            // payload; for example, type 2 gives "<tutkid>02:<cipher>".
            info = myDeviceInfo.getTutkid() + "0" + myDeviceInfo.getDevicetype() + ":" + AESOperatorUtil
                    .encrypt(info);

            Log.d(TAG, "onViewClicked: " + info);
            intent.putExtra("QR_CODE", info);
            // The expiry goes in as milliseconds, while the payload carries seconds.
            intent.putExtra("INTENT_SHARE_TIME", nowEndDate);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
