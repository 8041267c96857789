/*
 * Shows the signed-in account's devices in a swipe-to-refresh list. onCreateView binds the views,
 * sets up the adapter and runs onRefresh once, so the list loads without a pull. Each refresh asks
 * the device controller for the list with the cached access token. The callback posts to mHandler,
 * which stops the spinner and hands a fresh list to the adapter.
 */
package com.lordara.connect.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.MTY_MainDeviceRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Device list page: pull to refresh reloads the account's devices into the list.
 */
public class MTY_DeviceFragment02 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;

    private Context mContext;
    private MTY_MainDeviceRecyclerAdapter mAdapter;
    /**
     * Created with the fragment on that thread's looper; results are posted here so the views are
     * only touched on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.v3_fragment_device_list, null);
        ButterKnife.bind(this, rootView);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new MTY_MainDeviceRecyclerAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        onRefresh();
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Set by hand because the layout shows the spinner by itself only for a user's pull, not
        // for the call from onCreateView.
        mRefreshLayout.setRefreshing(true);
        MTYDeviceController.getUserDeviceList(CacheUser.getInstance(mContext).getAccesstoken(), "",
                new ResultListener<Integer, List<MyDeviceInfo>>() {
            @Override
            public void onResultBack(Integer resultCode, final List<MyDeviceInfo> devices) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stopped before the result check so that a failed request ends the
                        // spinner too.
                        mRefreshLayout.setRefreshing(false);
                        // On failure the adapter keeps its previous list and only a toast is
                        // shown.
                        if (resultCode != 1) {
                            JAToast.show(mContext, getResources().getString(R.string.mty_Failed_to_get_device_list));
                            return;
                        }
                        // A new list is built on each refresh and returned devices are marked type
                        // 0; a null device list on success leaves only the last item.
                        List<MyDeviceInfo> data = new ArrayList<>();
                        if (devices != null) {
                            for (MyDeviceInfo deviceInfo : devices) {
                                deviceInfo.setType(0);
                                data.add(deviceInfo);
                            }
                        }
                        // The list ends with the add-device item (type 1), as in MTY_DeviceFragment.
                        MyDeviceInfo lastItemInfo = new MyDeviceInfo();
                        lastItemInfo.setType(1);
                        // For example, two returned devices give three items: two of type 0, then
                        // the type 1 item.
                        data.add(lastItemInfo);
                        mAdapter.setData(data);
                    }
                });
            }
        });
    }
}
