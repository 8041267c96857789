/*
 * Lists the device entries of one cloud subscription and opens plan details for a tapped entry.
 * onCreate reads a serializable list of ListBean entries from the intent and titles the screen
 * with the first entry's cloud name. It then attaches a vertical adapter that reads that same
 * list. Each row shows the bound device name, or "unbind" when that name is empty. Tapping a row
 * sends the entry's order id, days, name and goods id to CloudPlanDetailsActivity.
 */
package com.lordara.connect.v3.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class CloudSubscriptionsDeviceActivity extends BaseActivity {
    /**
     * Callers must use this constant's value as the intent extra key for the ListBean list.
     */
    public static final String BUNDLE_VALUE = "BUNDKE_VALUE";
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;

    private DevicePlanRecyclerAdapter mAdapter;
    private CacheUser mCacheUser;
    /**
     * Shared by the activity and its adapter. It is set once in onCreate and stays null when the
     * extra is absent, in which case the list shows no rows.
     */
    private List<CloudListInfo.ListBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_cloud_subscriptions_device);
        ButterKnife.bind(this);
        mCacheUser = CacheUser.getInstance(this);
        // The cast is unchecked, so the extra must really be a List of ListBean.
        mData = (List<CloudListInfo.ListBean>) getIntent().getSerializableExtra(BUNDLE_VALUE);
        if (mData != null) {
            // The screen title uses the first entry's cloud name alone.
            mTitleNameTv.setText(mData.get(0).getCloud_name());
        }

        mAdapter = new DevicePlanRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<List<CloudListInfo.ListBean>> tmpList = new ArrayList<>();

    private void getData() {

    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    public class DevicePlanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DevicePlanViewHolder(
                    LayoutInflater.from(CloudSubscriptionsDeviceActivity.this)
                            .inflate(R.layout.v3_item_subscriptions_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The adapter position indexes straight into mData, which matches getItemCount
            // returning the list size.
            CloudListInfo.ListBean listBean = mData.get(position);
            DevicePlanViewHolder viewHolder = (DevicePlanViewHolder) holder;

            // Each entry's bind status object is dereferenced directly, so it must be present for
            // every entry.
            String devName = listBean.getBind_status().getDev_name();
            if (TextUtils.isEmpty(devName)) {
                devName = "unbind";
            }
            viewHolder.itemTitleTv.setText(devName);
        }

        @Override
        public int getItemCount() {
            // A null list, meaning no extra was passed, gives zero rows, so onBindViewHolder never
            // reads mData in that case.
            return mData == null ? 0 : mData.size();
        }

        public class DevicePlanViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_title_tv)
            TextView itemTitleTv;

            public DevicePlanViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickBg(View view) {
                // The current adapter position picks the tapped entry. For example, a tap on the
                // third row reads mData.get(2).
                int position = getAdapterPosition();

                Intent intent = new Intent(CloudSubscriptionsDeviceActivity.this,
                        CloudPlanDetailsActivity.class);
                // Four values of the tapped entry are passed under literal string keys.
                intent.putExtra("bundle_order_id", mData.get(position).getOrder_id());
                intent.putExtra("bundle_order_days", mData.get(position).getCloud_days());
                intent.putExtra("bundle_order_name", mData.get(position).getCloud_name());
                intent.putExtra("bundle_goods_id", mData.get(position).getGoods_id());
                startActivity(intent);

            }
        }

    }
}
