/*
 * Lists cloud plans and starts a purchase when one is tapped. Each onResume requests the goods
 * list from CloudHelper. On result code 1, mPlanInfoList is rebuilt on the UI thread as one title
 * entry followed by the returned plans, and the adapter draws the title entry with the title
 * layout and every other entry as a content row. Tapping a content row stores that plan's goods id
 * in mCurrentGoodsID and calls payGoods, which places an order, then calls paySimulation with the
 * returned order id, and on success opens CloudPlanDetailsActivity with that id.
 */
package com.lordara.connect.v3.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.CloudPlanInfo;
import com.lordara.connect.pojo.cloud.PayAddInfo;
import com.lordara.connect.v3.helper.CloudHelper;

import java.util.ArrayList;
import java.util.List;

public class CloudIntroducingPlanActivity extends BaseActivity {

    private static final String TAG = "CloudIntroducing";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;

    /**
     * Backing list for the adapter, changed only on the UI thread; after a successful load the
     * title placeholder sits at index 0.
     */
    private List<CloudPlanInfo> mPlanInfoList = new ArrayList<>();

    private CloudIntroducingPlanAdapter mAdapter;

    /**
     * Placeholder entry of type Title, created once and reused on every reload, so the header row
     * carries no plan data of its own.
     */
    private CloudPlanInfo mDataTitleInfo;

    private CacheUser mCacheUser;

    //当前选中的套餐ID
    private int mCurrentGoodsID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_introducing_plan_cloud);
        ButterKnife.bind(this);
        mCacheUser = CacheUser.getInstance(CloudIntroducingPlanActivity.this);
        mTitleNameTv.setText("Night Owl Cloud");
        mAdapter = new CloudIntroducingPlanAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CloudIntroducingPlanActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is reloaded after coming back from the
        // details screen.
        getGoodsList();
    }

    private void getGoodsList() {
        showLoadingDialog();
        // The arguments 0 and 20 are passed to the request as they are. A code other than 1 leaves
        // the previous list on screen.
        CloudHelper.getGoodsList(0, 20, new CloudHelper.OnDataResultListener<Integer, List<CloudPlanInfo>>() {
            @Override
            public void onDataResult(Integer integer, List<CloudPlanInfo> cloudPlanInfos) {

                if (integer == 1) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before re-adding stops repeated resumes from stacking
                            // duplicate title and plan rows.
                            mPlanInfoList.clear();
                            if (mDataTitleInfo == null) {
                                mDataTitleInfo = new CloudPlanInfo();
                                mDataTitleInfo.setItemType(CloudPlanInfo.ItemType.Title);
                            }
                            mPlanInfoList.add(mDataTitleInfo);
                            mPlanInfoList.addAll(cloudPlanInfos);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
                dismissLoadingDialog();
            }
        });

    }

    private void payGoods() {

        showLoadingDialog();

        // Uses the goods id stored by the tapped row; the values 1, 0 and the two empty strings
        // are passed unchanged.
        CloudHelper.payGoods(mCurrentGoodsID, mCacheUser.getAccesstoken(), 1, 0,
                "", "",
                new CloudHelper.OnDataResultListener<Integer, PayAddInfo>() {
                    @Override
                    public void onDataResult(Integer integer, PayAddInfo info) {
                        if (integer == 1) {

                            // This second request runs only after the order call returns code 1,
                            // and it reuses that call's order id.
                            CloudHelper.paySimulation(mCacheUser.getAccesstoken(),
                                    info.getOrder_id(),
                                    new CloudHelper.OnDataResultListener<Integer, String>() {
                                        @Override
                                        public void onDataResult(Integer integer, String s) {
                                            dismissLoadingDialog();
                                            if (integer == 1) {

                                                Intent intent = new Intent(CloudIntroducingPlanActivity.this,
                                                        CloudPlanDetailsActivity.class);
                                                // CloudPlanDetailsActivity receives the order id
                                                // under the key bundle_order_id.
                                                intent.putExtra("bundle_order_id", info.getOrder_id());
                                                startActivity(intent);

                                            }
                                        }
                                    });

                        } else {
                            Log.d(TAG, "onDataResult: 支付失败");
                        }
                    }
                });
    }

    /**
     * Left empty and without calling super, so the system back key does nothing here; only the
     * title back button finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.title_back_fl)
    void onClickTitleBack(View view) {
        finish();
    }

    public class CloudIntroducingPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class TitleViewHolder extends RecyclerView.ViewHolder {

            public TitleViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_plan_tv)
            TextView itemTitleTv;

            @BindView(R.id.item_plan_goods_iv)
            ImageView itemGoodsIv;

            @BindView(R.id.item_plan_goods_name_tv)
            TextView itemGoodsNameTv;

            public ContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.item_bg_ll)
            void onClickBg(View view) {
                // Rows map one to one onto mPlanInfoList, so the adapter position indexes it
                // directly. Index 0 is the title row, which uses TitleViewHolder and has no such
                // click handler.
                mCurrentGoodsID = mPlanInfoList.get(getAdapterPosition()).getListBean().getGoods_id();
                payGoods();
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // getItemViewType returns 0 only for the Title entry; any other value gets a content
            // row.
            if (viewType == 0) {
                itemView = LayoutInflater.from(CloudIntroducingPlanActivity.this).inflate(R.layout.v3_item_cloud_plan_introducing_title_blue,
                        parent, false);
                return new TitleViewHolder(itemView);
            }

            itemView = LayoutInflater.from(CloudIntroducingPlanActivity.this).inflate(R.layout.v3_item_cloud_plan_introducing_content_blue,
                    parent, false);
            return new ContentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CloudPlanInfo info = mPlanInfoList.get(position);
            // The title row has nothing to bind. Content rows load the plan image through Glide as
            // a bitmap and show the plan name.
            if (info.getItemType() != CloudPlanInfo.ItemType.Title) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                Glide.with(CloudIntroducingPlanActivity.this).load(info.getListBean().getGoods_imgurl())
                        .asBitmap()
                        .into(viewHolder.itemGoodsIv);
                viewHolder.itemGoodsNameTv.setText(info.getListBean().getGoods_name());
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mPlanInfoList.get(position).getItemType() == CloudPlanInfo.ItemType.Title)
                return 0;

            return 1;
        }

        @Override
        public int getItemCount() {
            return mPlanInfoList.size();
        }
    }

}
