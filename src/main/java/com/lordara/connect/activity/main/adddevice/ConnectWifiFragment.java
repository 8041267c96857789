/*
 * Fragment that shows scan results in a vertical JARecyclerView backed by a
 * WifiScanRecyclerAdapter. onCreateView inflates the layout, binds the view fields, then sets up
 * the list, in that order.
 */
package com.lordara.connect.activity.main.adddevice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.WifiScanRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.pojo.WifiScanInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectWifiFragment extends BaseFragment {
    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecyclerView;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private WifiScanRecyclerAdapter mAdapter;
    private List<WifiScanInfo> mData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity serves as the context for inflation, the adapter and the layout
        // manager.
        mContext = getActivity();
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_connect_wifi, null);
        // Binding must come after inflation and before initViews(), which uses mRecyclerView.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews(){
        mData=new ArrayList<>();
        mAdapter = new WifiScanRecyclerAdapter(mContext);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
}
