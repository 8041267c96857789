/*
 * Shows the shared demo devices in a RecyclerView that can switch between a one-column list and a
 * two-column grid. onCreateView binds the views, sets up the refresh listener, both layout
 * managers and the adapter, then starts a fetch. Each fetch, whether the first load or a swipe
 * refresh, empties mData and calls ShareController.getDemosShareList(0, 100, ...). The result tags
 * each item with a view type that matches the current layout, then posts UPDATE_UI so the Handler
 * passes mData to the adapter and stops the spinner. The title menu's first button switches the
 * layout and retags the same items.
 */
package com.lordara.connect.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.DemosCenterRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.decorations.MyDeviceItemDecoration;
import com.lordara.connect.listener.MainActTitleMenuListener;
import com.lordara.connect.network.controller.ShareController;
import com.lordara.connect.pojo.device.DemosDeviceInfo;
import com.lordara.connect.widget.JASwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DemosCenterFragment extends BaseFragment implements MainActTitleMenuListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only this value is ever sent, but handleMessage does not check msg.what, so any message runs
     * the same update.
     */
    private static final int UPDATE_UI = 1;

    @BindView(R.id.my_device_swipeRefreshLayout)
    JASwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_device_recyclerView)
    JARecyclerView mRecyclerView;

    private Context mContext;
    /**
     * One list is shared by the fetch callback, the Handler and onFirstClick, and getData empties
     * it before every request.
     */
    private List<DemosDeviceInfo> mData = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private DemosCenterRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_mydevice, null);
        // Binding must happen before initLogic, because initViews and getData use the bound views
        // right away.
        ButterKnife.bind(this, rootView);
        initLogic();
        return rootView;
    }

    private void initLogic() {
        initViews();
        getData();
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        // Position 0 takes both of the 2 spans, so the first item fills a whole grid row and the
        // rest sit two to a row. This matches the type 1 given to the first item in grid mode.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mAdapter = new DemosCenterRecyclerAdapter(mContext);
        // List mode is the starting layout. getData and onFirstClick compare the current manager
        // with mLinearLayoutManager to choose item types.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new MyDeviceItemDecoration(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // The spinner is turned on and the old items are dropped before the request, so a failed
        // fetch ends with an empty list.
        mSwipeRefreshLayout.setRefreshing(true);
        mData.clear();
        ShareController.getDemosShareList(0, 100, new ResultListener<Integer, List<DemosDeviceInfo>>() {
            @Override
            public void onResultBack(Integer resultCode, List<DemosDeviceInfo> demosDeviceInfos) {
                // Only result code 1 adds items. Any other code leaves mData empty, but the update
                // message is still sent so the spinner stops.
                switch (resultCode) {
                    case 1:
                        // Types follow the layout active when the response arrives. In list mode
                        // every item is 0. In grid mode every item is 2 except the first, which is
                        // 1, so three items become 1, 2, 2.
                        if (mRecyclerView.getLayoutManager() == mLinearLayoutManager) {
                            for (DemosDeviceInfo demosDeviceInfo : demosDeviceInfos) {
                                demosDeviceInfo.setType(0);
                            }
                        } else {
                            for (DemosDeviceInfo demosDeviceInfo : demosDeviceInfos) {
                                demosDeviceInfo.setType(2);
                            }
                            if (demosDeviceInfos.size() > 0) {
                                demosDeviceInfos.get(0).setType(1);
                            }
                        }
                        mData.addAll(demosDeviceInfos);
                        break;
                    default:
                        break;
                }
                mHandler.sendEmptyMessage(UPDATE_UI);
            }
        });

    }

    /**
     * The no-argument Handler delivers on the looper of the thread that creates the fragment, so
     * the adapter update and spinner stop run there rather than on the thread calling
     * onResultBack.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAdapter.setData(mData);
            mSwipeRefreshLayout.setRefreshing(false);
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFirstClick(View view) {
        // Switching to grid retags every item 2 and, only when mData is non-empty, the first item
        // 1. Switching back retags every item 0. Items are changed in place before the layout
        // manager is swapped.
        if (mRecyclerView.getLayoutManager() == mLinearLayoutManager) {
            for (DemosDeviceInfo demosDeviceInfo : mData) {
                demosDeviceInfo.setType(2);
            }
            boolean isDataNull = (mData != null) & (mData.size() > 0);
            if (isDataNull) {
                mData.get(0).setType(1);
            }
            mRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            for (DemosDeviceInfo demosDeviceInfo : mData) {
                demosDeviceInfo.setType(0);
            }
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }
    }

    @Override
    public void onSecondClick(View view) {

    }

    @Override
    public void onRefresh() {
        getData();
    }

}
