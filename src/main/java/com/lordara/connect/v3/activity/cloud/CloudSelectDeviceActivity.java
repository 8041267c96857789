/*
 * Lets the user pick one of their devices that has no bound cloud entry and, for a device with
 * more than one camera, one of its channels, then finishes with that choice as the activity
 * result. Each onResume fetches the device list, then the cloud list. It keeps only devices whose
 * id matches no bound cloud entry and refreshes the device adapter on the UI thread. A device tap
 * stores mCurrentDeviceInfo and either returns channel 0 directly or opens CameraListDialog, whose
 * row tap returns the row position as the channel through resultBack.
 */
package com.lordara.connect.v3.activity.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.CloudListInfo;
import com.lordara.connect.v3.helper.CloudHelper;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Select device activity
 */
public class CloudSelectDeviceActivity extends BaseActivity {

    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    private CacheUser mCacheUser;

    /**
     * Backing list of the device adapter. It is only changed in place (clear, then addAll), so the
     * adapter keeps reading the same reference.
     */
    private List<DeviceInfo> mData;

    private DeviceRecycleAdapter mAdapter;

    /**
     * Set by a device tap before resultBack or the camera dialog runs; resultBack returns nothing
     * while it is null.
     */
    private DeviceInfo mCurrentDeviceInfo;

    private CameraListDialog mCameraListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_cloud_select_device);
        ButterKnife.bind(this);
        mTitleNameTv.setText("Select devices");
        mCacheUser = CacheUser.getInstance(this);
        mData = new ArrayList<>();
        mAdapter = new DeviceRecycleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the filtered list every time the screen
        // comes back to the foreground.
        getData();
    }

    @OnClick(R.id.title_back_fl)
    void onClickBack() {
        finish();
    }

    private void getData() {
        showLoadingDialog();
        DeviceController.getDeviceList(mCacheUser.getAccesstoken(), "", new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer integer, final List<DeviceInfo> deviceInfos, int i, String s) {
                // Only a result code of 1 leads to the cloud list request. Any other code just
                // hides the loading dialog and leaves the current list unchanged.
                if (integer == 1) {
                    CloudHelper.getCloudList(mCacheUser.getAccesstoken(), new CloudHelper.OnDataResultListener<Integer, List<CloudListInfo.ListBean>>() {
                        @Override
                        public void onDataResult(Integer integer, List<CloudListInfo.ListBean> cloudInfos) {
                            // Starts empty, so if the cloud list call does not report 1 the screen
                            // shows no devices at all rather than all of them.
                            final List<DeviceInfo> tmpList = new ArrayList<>();
                            if (integer == 1) {
                                for (DeviceInfo deviceInfo : deviceInfos) {
                                    // A device is identified by its eseeid, falling back to its
                                    // tutkid when eseeid is empty; for example, an empty eseeid
                                    // and tutkid T1 give uid T1.
                                    String uid = TextUtils.isEmpty(deviceInfo.getEseeid()) ? deviceInfo.getTutkid() : deviceInfo.getEseeid();
                                    boolean bound = false;
                                    for (CloudListInfo.ListBean cloudBean: cloudInfos) {
                                        // Cloud entries with an empty bind eseeid never count as a
                                        // match. The first matching entry marks the device as
                                        // bound and ends the inner scan.
                                        if (!TextUtils.isEmpty(cloudBean.getBind_status().getEseeid()) && uid.equals(cloudBean.getBind_status().getEseeid())) {
                                            bound = true;
                                            break;
                                        }
                                    }
                                    // Only unmatched devices are kept; for example, devices A, B
                                    // and C with only B matched leave A and C, in their original
                                    // order.
                                    if (!bound) {
                                        tmpList.add(deviceInfo);
                                    }
                                }
                            }

                            // The list swap and notifyDataSetChanged run together on the UI thread
                            // through runOnUiThread, so the adapter never sees a count that
                            // differs from its list.
                            CloudSelectDeviceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mData.clear();
                                    mData.addAll(tmpList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            CloudSelectDeviceActivity.this.dismissLoadingDialog();
                        }
                    });

                } else {
                    CloudSelectDeviceActivity.this.dismissLoadingDialog();
                }
            }
        });
    }

    private void showCameraListDialog(DeviceInfo deviceInfo) {
        // A new dialog is built on each call. show runs the dialog's onCreate, which creates the
        // adapter that setData then notifies.
        mCameraListDialog = new CameraListDialog(this);
        mCameraListDialog.show();
        mCameraListDialog.setData(deviceInfo.getCameralist());
    }

    /**
     * Returns the chosen device and channel index with result code 2 under the extras
     * bundle_device_info and bundle_device_channel, then closes the screen.
     */
    private void resultBack(int channel) {
        if (mCurrentDeviceInfo == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("bundle_device_info", mCurrentDeviceInfo);
        data.putExtra("bundle_device_channel", channel);
        setResult(2, data);
        finish();
    }

    /**
     * Shows one row per entry of mData with the device nickname. Its holders reach mData and the
     * activity's selection methods through the outer instance.
     */
    public class DeviceRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceViewHolder(LayoutInflater.from(CloudSelectDeviceActivity.this).inflate(R.layout.v3_item_cloud_select_device, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeviceInfo deviceInfo = mData.get(position);
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.itemTitleTv.setText(deviceInfo.getNickname());
        }

        @Override
        public int getItemCount() {
            // mData is null until onCreate sets it, so the count falls back to 0.
            return mData == null ? 0 : mData.size();
        }

        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_title_tv)
            TextView itemTitleTv;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickBg(View view) {
                // getAdapterPosition is negative while the row has no known adapter position, so
                // such taps are ignored.
                int position = getAdapterPosition();
                if (position >= 0) {
                    mCurrentDeviceInfo = mData.get(position);
                    // A device with exactly one camera returns channel 0 at once; zero or several
                    // cameras open the channel dialog instead.
                    if (mData.get(position).getCameralist().size() == 1) {
                        resultBack(0);
                    } else {
                        showCameraListDialog(mData.get(position));
                    }
                }
            }
        }
    }

    /**
     * Channel picker shown over the activity. It is an inner class so its rows can call the
     * activity's resultBack with the chosen index.
     */
    public class CameraListDialog extends Dialog {

        @BindView(R.id.ja_recyclerView)
        JARecyclerView mRecyclerView;

        /**
         * Filled by setData independently of the adapter, which reads this list directly, so data
         * set before onCreate is shown once the adapter is attached.
         */
        private List<CameraInfo> mCameraData = new ArrayList<>();

        private CameraListAdapter mAdapter;

        public CameraListDialog(Context context) {
            super(context);
        }

        public CameraListDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected CameraListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        public void setData(List<CameraInfo> cameraInfoList) {
            mCameraData.clear();
            if (cameraInfoList != null) {
                mCameraData.addAll(cameraInfoList);
            }
            // mAdapter stays null until onCreate has run; only then is there an adapter to notify.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.v3_dialog_select_device_camera);
            ButterKnife.bind(this);
            mAdapter = new CameraListAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(CloudSelectDeviceActivity.this));
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Runs in onStart, once the window exists, to make the dialog 80 percent of the
            // display width, for example 864 px on a 1080 px wide display; the height is left to
            // the layout.
            Display d = CloudSelectDeviceActivity.this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = (int) (d.getWidth() * 0.8);
            getWindow().setAttributes(layoutParams);
        }

        public class CameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CameraListDialog.CameraListAdapter.CameraViewHolder(LayoutInflater.from(CloudSelectDeviceActivity.this).inflate(R.layout.v3_item_cloud_select_device_channel, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CameraListDialog.CameraListAdapter.CameraViewHolder cameraViewHolder = (CameraListDialog.CameraListAdapter.CameraViewHolder) holder;
                CameraInfo cameraInfo = mCameraData.get(position);
                cameraViewHolder.itemTitleTv.setText(cameraInfo.getName());
            }

            @Override
            public int getItemCount() {
                return mCameraData.size();
            }

            public class CameraViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.item_title_tv)
                TextView itemTitleTv;

                public CameraViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }

                @OnClick(R.id.item_bg_ll)
                void onClickBg(View view) {
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        // The dialog is dismissed before resultBack finishes the activity. The row
                        // position is used as the channel number, so channel order follows the
                        // order of getCameralist.
                        CameraListDialog.this.dismiss();
                        resultBack(position);
                    }
                }
            }
        }
    }
}
