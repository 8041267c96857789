/*
 * Lists the user's cloud subscriptions grouped by plan name, with the number of entries in each
 * group. A row tap opens a detail screen for that group, and the add button opens the plan
 * introduction screen. onCreate loads the data once: the callback groups the cloud list into
 * tmpList, then copies it into mData on the UI thread before the adapter is notified.
 */
package com.lordara.connect.v3.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.CloudListInfo;
import com.lordara.connect.v3.helper.CloudHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloud subscriptions activity
 */
public class CloudSubscriptionsActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @BindView(R.id.title_right01_fl)
    FrameLayout mTitleAddFl;

    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;

    private CacheUser mCacheUser;

    /**
     * One inner list per plan name, each holding at least one entry; onBindViewHolder relies on
     * this when it reads element 0.
     */
    private List<List<CloudListInfo.ListBean>> mData;

    private SubscriptionsAdapter mAdapter;

    /**
     * Rebuilt from scratch on every result and then copied into mData. It is a field so the
     * UI-thread runnable can read it.
     */
    private List<List<CloudListInfo.ListBean>> tmpList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_cloud_subscriptions);
        ButterKnife.bind(this);
        mCacheUser = CacheUser.getInstance(this);
        mTitleNameTv.setText("Subscriptions");
        mData = new ArrayList<>();
        mAdapter = new SubscriptionsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The list is loaded here in onCreate only, so it is not reloaded when the screen returns
        // to the foreground.
        getData();
    }

    private void getData() {
        showLoadingDialog();
        CloudHelper.getCloudList(mCacheUser.getAccesstoken(), new CloudHelper.OnDataResultListener<Integer, List<CloudListInfo.ListBean>>() {
            @Override
            public void onDataResult(Integer integer, List<CloudListInfo.ListBean> cloudInfos) {
                // Cleared before the result code is checked, so any result other than 1 leaves an
                // empty list on screen.
                tmpList.clear();
                if (integer == 1) {
                    // Group the subscriptions by cloud plan name
                    for (CloudListInfo.ListBean bean : cloudInfos) {
                        boolean isHave = false;
                        // Finds a group by the cloud name of its first entry, using a linear
                        // search; for example, names Basic, Pro, Basic give two groups, Basic with
                        // 2 entries and Pro with 1, in order of first appearance.
                        for (List<CloudListInfo.ListBean> deviceInfo : tmpList) {
                            if (deviceInfo.size() <= 0 || deviceInfo.get(0).getCloud_name().equals(bean.getCloud_name()) == false) {
                                continue;
                            }
                            deviceInfo.add(bean);
                            isHave = true;
                            break;
                        }
                        if (!isHave) {
                            List<CloudListInfo.ListBean> deviceList = new ArrayList<>();
                            deviceList.add(bean);
                            tmpList.add(deviceList);
                        }
                    }
                }

                // mData is swapped and notified together on the UI thread, so the adapter's count
                // always matches its list.
                CloudSubscriptionsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mData.addAll(tmpList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                CloudSubscriptionsActivity.this.dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.title_back_fl)
    void onClickTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.title_right01_fl)
    void onClickAdd(View view) {
        // The add button in the title bar opens the plan introduction screen.
        startActivity(new Intent(this, CloudIntroducingPlanActivity.class));
    }

    public class SubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubscriptionsViewHolder(LayoutInflater.from(CloudSubscriptionsActivity.this).inflate(R.layout.v3_item_subscriptions_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubscriptionsViewHolder viewHolder = (SubscriptionsViewHolder) holder;
            List<CloudListInfo.ListBean> deviceInfos = mData.get(position);
            viewHolder.itemTitleTv.setText(deviceInfos.get(0).getCloud_name());
            // Shows the group size followed by " device", for example "2 device".
            viewHolder.itemValueTv.setText(deviceInfos.size() + " device");
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class SubscriptionsViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_title_tv)
            TextView itemTitleTv;

            @BindView(R.id.item_value_tv)
            TextView itemValueTv;

            public SubscriptionsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickBg(View view) {
                Intent intent = new Intent(CloudSubscriptionsActivity.this, CloudSubscriptionsDeviceActivity.class);
                // The group list is an ArrayList, so it can be cast to Serializable and sent as an
                // intent extra under the key BUNDKE_VALUE.
                intent.putExtra("BUNDKE_VALUE", (Serializable) mData.get(getAdapterPosition()));
                startActivity(intent);
            }
        }
    }
}
