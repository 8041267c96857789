/*
 * Fragment form of the add-device screen: it inflates the layout, binds views, and sets up a
 * non-scrolling list and the radar rotation, which starts 500 ms after each resume. It has no scan
 * source of its own; mData, of type WifiScanInfo, only controls the list height. Tapping a row
 * asks the listener held by AddDeviceSetFragSingleton to switch to the connect-Wi-Fi fragment.
 */
package com.lordara.connect.activity.main.adddevice;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.WifiScanRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;
import com.lordara.connect.pojo.WifiScanInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceFragment extends BaseFragment implements WifiScanRecyclerAdapter.OnItemClickListener {


    @BindView(R.id.add_device_head_view_ll)
    LinearLayout mHeadViewLl;
    @BindView(R.id.radar_iv)
    ImageView mRadarIv;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecycleView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private static final int WHAT_START_ANIM = 1;
    private static final int START_TIME = 500;

    private Context mContext;
    private Resources mResources;
    private WifiScanRecyclerAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The row count used to size the list; while it is empty, the height is never changed.
     */
    private List<WifiScanInfo> mData = new ArrayList<>();
    private Animation mRotateAnim;

    public AddDeviceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent, so the layout params of the root element in the XML are not
        // applied.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_add_device, null);
        // Binding must come before logic(), which uses the bound views.
        ButterKnife.bind(this, rootView);
        logic();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(WHAT_START_ANIM, START_TIME);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void logic() {
        initViews();
        addWifiAnim();
    }

    private void initViews() {
        mResources = getResources();

        mAdapter = new WifiScanRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setHasFixedSize(false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DefaultItemDecoration(mContext,
                mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight),
                mResources.getDimensionPixelSize(R.dimen.sys_default_paddingRight)));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_START_ANIM:
                    // Repeated resumes do not restart the rotation once it has started.
                    if (mRotateAnim != null && !mRotateAnim.hasStarted()) {
                        mRadarIv.startAnimation(mRotateAnim);
                    }
                    break;
            }
        }
    };

    /**
     * WiFi扫描后的设备列表, 重设RecyclerView高度
     */
    private void resetRecyclerViewHeight() {
        if (mData.size() > 0) {
            // Posted so it runs after pending layout work; the total height is the first row's
            // height times the number of rows.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View itemView = mLinearLayoutManager.getChildAt(
                            0);
                    int itemHeight = itemView.getHeight(); //获取recyclerView子项的高度
                    int totalHeight = itemHeight * mData.size(); //计算子项的总高度
                    ViewGroup.LayoutParams para = mRecycleView.getLayoutParams(); //获取RecyclerView控件的layoutParams
                    para.height = totalHeight; //重设控件的高度
                    mRecycleView.setLayoutParams(para);
                }
            });
        }
    }

    /**
     * wifi扫描动画
     */
    private void addWifiAnim() {

        // 加载动画
        mRotateAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.rotate_radar);
        // 使用ImageView显示动画
        LinearInterpolator interpolator = new LinearInterpolator();  //设置均匀速度
        mRotateAnim.setInterpolator(interpolator);
    }

    @Override
    public void onItemClick(View view, ScanResult result) {
        // With no listener registered, the tap does nothing; otherwise the listener receives code
        // 1, FRAGMENT_CONNECT_WIFI.
        if (AddDeviceSetFragSingleton.getInstance().getOnSetCurrentFragmentListener() != null) {
            AddDeviceSetFragSingleton.getInstance().getOnSetCurrentFragmentListener().onSetCurrentFragCallBack(AddDeviceSetFragSingleton.FRAGMENT_CONNECT_WIFI);
        }
    }
}
