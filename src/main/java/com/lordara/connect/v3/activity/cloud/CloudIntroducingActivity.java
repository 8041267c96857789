/*
 * Shows the cloud storage introduction screen. On creation it sets the title, then uses the cached
 * user's access token to ask CloudHelper for the user's cloud list. When that call returns code 1
 * with at least one entry, the subscription label is set to "Active". That label text is the
 * screen's only state: tapping the subscription row opens CloudSubscriptionsActivity when it reads
 * "Active" and otherwise shows an alert pointing to the website. ButterKnife.bind must run before
 * any bound field is touched.
 */
package com.lordara.connect.v3.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.CloudListInfo;
import com.lordara.connect.v3.helper.CloudHelper;

import java.util.List;

public class CloudIntroducingActivity extends BaseActivity {

    @BindView(R.id.subscriptions_value_tv)
    TextView mSubscriptionsTv;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    private CacheUser mCacheUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_cloud_introducing_layout);
        ButterKnife.bind(this);
        // Cached before getCloudList runs, because the request needs the user's access token.
        mCacheUser = CacheUser.getInstance(CloudIntroducingActivity.this);
        mTitleNameTv.setText("Night Owl Cloud");
        getCloudList();
    }

    //查询是否已经开通cloud服务
    private void getCloudList() {
        showLoadingDialog(true);
        CloudHelper.getCloudList(mCacheUser.getAccesstoken(),
                new CloudHelper.OnDataResultListener<Integer, List<CloudListInfo.ListBean>>() {
                    @Override
                    public void onDataResult(Integer integer, List<CloudListInfo.ListBean> listBeans) {
                        // The result is handed to the UI thread before any view is touched, and
                        // the loading dialog is dismissed there whatever code came back.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (integer == 1) {

                                    // Code 1 with an empty list leaves the label at its layout
                                    // default, so the row then behaves as not subscribed.
                                    if(listBeans.size() > 0) {
                                        mSubscriptionsTv.setText("Active");
                                    }

                                }
                                dismissLoadingDialog();
                            }
                        });
                    }
                });

    }

    @OnClick(R.id.subscriptions_value_bg_ll)
    void onClickSubscriptions(View view) {
        Intent intent = null;
        // Reads back the text set in getCloudList. Any other text, including the layout default,
        // takes the alert branch and starts no activity.
        if (mSubscriptionsTv.getText().equals("Active")) {
            intent = new Intent(CloudIntroducingActivity.this, CloudSubscriptionsActivity.class);
        } else {
            showSystemAlertDialog("Please visit NightOwl website to manage cloud plans");
        }
        if (intent != null)
            startActivity(intent);
    }

    @OnClick(R.id.title_back_fl)
    void onClickTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.fast_streaming_ll)
    void onClickFastStreaming(View view){
    }

    @OnClick(R.id.need_help_tv)
    void onClickNeedHelp(View view) {
        showSystemAlertDialog("Subscription", "Subscriptions can't be purchased through the App." +
                "Visit our website for more details on Cloud Storage.", "", "OK", true);

    }

    @OnClick(R.id.no_local_storage_ll)
    void onClickLocal(View view) {
    }

}
