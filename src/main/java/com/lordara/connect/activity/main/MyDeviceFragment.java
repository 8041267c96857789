/*
 * Shows the signed-in user's device list in a pull-to-refresh RecyclerView that switches between a
 * one-column list and a two-column grid, and stores the next free default device name.
 * onCreateView binds the views, starts the spinner, wires both layout managers and the adapter,
 * then requests the list with the cached access token. The network callback tags each item's type
 * for the current layout and fills mDataList. mHandler then hands the list to the adapter, stops
 * the spinner and writes the next "我的设备" name to shared preferences. The title menu's first button
 * toggles the layout and retags the same items; item taps open playback and the more button opens
 * a settings dialog.
 */
package com.lordara.connect.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lordara.connect.activity.play.PlayBackActivity;
import com.lordara.connect.adapter.recyclerview.MyDeviceRecyclerAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.decorations.MyDeviceItemDecoration;
import com.lordara.connect.dialog.MyDeviceAlertDialog;
import com.lordara.connect.dialog.dialogfragment.MyDeviceSettingDialogFragment;
import com.lordara.connect.listener.MainActTitleMenuListener;
import com.lordara.connect.network.controller.DeviceController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.widget.JASwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceFragment extends BaseFragment implements MainActTitleMenuListener,
        MyDeviceRecyclerAdapter.OnItemMoreClickListener,MyDeviceRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * ButterKnife.bind assigns these in onCreateView, so they are null until then.
     */
    @BindView(R.id.my_device_swipeRefreshLayout)
    JASwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.my_device_recyclerView)
    JARecyclerView mRecyclerView;

    /**
     * The hosting activity, captured in onCreateView and used for inflation, resources,
     * preferences and intents.
     */
    private Context mContext;
    private MyDeviceSettingDialogFragment mDialogFragment;
    private MyDeviceRecyclerAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * handleMessage never checks msg.what, so any message sent to mHandler runs the same UI
     * refresh.
     */
    private static final int UPDATE_UI = 1;
    /**
     * Shared by the network callback, the handler and the layout toggle; it is cleared at the
     * start of each load and refilled only on success.
     */
    private List<MyDeviceInfo> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent, so nothing is attached here; the fragment manager adds the
        // returned view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_mydevice, null);
        // Must run before logic(), which uses the bound swipe layout and recycler view.
        ButterKnife.bind(this, rootView);
        logic();
        return rootView;
    }


    private void logic(){
        // The spinner also shows for the first load, and only the handler turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        initView();

        getData();
    }


    private void initView(){
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLinearLayoutManager = new LinearLayoutManager(mContext);

        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        // Position 0 takes both columns, so the first device is full width and the rest sit two
        // per row; for example, 5 devices give rows of 1, 2 and 2.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0){
                    return 2;
                }else {
                    return 1;
                }
            }
        });

        mAdapter = new MyDeviceRecyclerAdapter(mContext);

        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnItemMoreClickListener(this);

        // List mode is the starting layout; the identity checks against mLinearLayoutManager rely
        // on these two instances never being replaced.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addItemDecoration(new MyDeviceItemDecoration(mContext));

        mRecyclerView.setAdapter(mAdapter);
    }


    private void getData(){
        // Cleared before the request so that a refresh does not append a second copy of the list.
        mDataList.clear();

        // Code 1 counts as success; any other code leaves mDataList empty but still sends
        // UPDATE_UI, so the spinner stops.
        DeviceController.getUserDeviceList(CacheUser.getInstance(mContext).getAccesstoken(), "1", new ResultListener<Integer, List<MyDeviceInfo>>() {
            @Override
            public void onResultBack(Integer code, List<MyDeviceInfo> v) {

                if (code == 1){
                    // Types follow the active layout: 2 for list rows, 1 for grid cells and 0 for
                    // the first grid cell, which matches the full-width span at position 0.
                    if (mRecyclerView.getLayoutManager() == mLinearLayoutManager){
                        for (MyDeviceInfo info : v){
                            info.setType(2);
                        }
                    }else {
                        for (MyDeviceInfo info : v){
                            info.setType(1);
                        }
                        if ( v.size() > 0){
                            v.get(0).setType(0);
                        }
                    }


                    mDataList.addAll(v);

                }
                // The adapter and views are touched only in handleMessage, on the looper of the
                // thread that created the fragment, not inside the callback itself.
                mHandler.sendEmptyMessage(UPDATE_UI);
            }
        });


    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setDatas(mDataList);

            // Keeps the largest number that follows the prefix and skips names whose remainder is
            // not an integer. For example, "我的设备2", "我的设备5" and "我的设备x" give 5, so "我的设备6" is
            // stored; with no matching names the result is "我的设备1".
            int myDeviceName = 0;

            // 查找已经存在的命名
            for (MyDeviceInfo info : mDataList){
                String nickname = info.getNickname();
                if (nickname.contains("我的设备")){
                    int num;
                    try {
                        // Index 4 is the length of the four-character prefix, so only the text
                        // after it is parsed.
                        num = Integer.parseInt(nickname.substring(4, nickname.length()));
                    } catch (NumberFormatException e) {
                        // name has no numeric suffix after the default prefix
                        continue;
                    }

                    if (num > myDeviceName){
                        myDeviceName = num;
                    }
                }

            }

            myDeviceName = myDeviceName + 1;

            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences prefs = mContext.getSharedPreferences("DEVICE_LIST", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lastdevice", "我的设备"+ myDeviceName);
            // commit writes synchronously on this thread; the name is stored under "lastdevice" in
            // the "DEVICE_LIST" file.
            editor.commit();
            super.handleMessage(msg);
        }
    };

    private void showAlertDialog() {
        MyDeviceAlertDialog alertDialog = new MyDeviceAlertDialog(mContext);
        alertDialog.setOnClickStatusListener(new MyDeviceAlertDialog.OnClickStatusListener() {
            @Override
            public void onClick(View v, int status) {
            }
        });
        alertDialog.show();

        alertDialog.getTitleTv().setText("Warning");
        alertDialog.getContentTV().setText("content");
        alertDialog.getPositiveBtn().setTextColor(mContext.getResources().getColor(R.color.sys_blue));
        alertDialog.getPositiveBtn().setText(mContext.getString(R.string.setting));
        alertDialog.getNegativeBtn().setText(mContext.getString(R.string.cancel));
        alertDialog.getNegativeBtn().setTextColor(mContext.getResources().getColor(R.color.sys_text_gray));
    }

    @Override
    public void onFirstClick(View v) {
        // Going to grid retags every item as a grid cell and makes the first one the full-width
        // cell; going back retags all of them as list rows. The data is not fetched again; only
        // the layout manager changes.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() == mLinearLayoutManager){
            for (MyDeviceInfo info : mDataList){
                info.setType(1);
            }

            if (mDataList != null && mDataList.size() > 0){
                mDataList.get(0).setType(0);
            }

            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }else {
            for (MyDeviceInfo info : mDataList){
                info.setType(2);
            }

            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }
    }

    @Override
    public void onSecondClick(View v) {

    }

    @Override
    public void onItemMoreClick(View v, MyDeviceInfo info) {
        MyDeviceSettingDialogFragment.MyDeviceDialogInfo dialogInfo = new MyDeviceSettingDialogFragment.MyDeviceDialogInfo();

        // The dialog gets a freshly built dialogInfo, and nothing from the clicked info is copied
        // into it.
        mDialogFragment = MyDeviceSettingDialogFragment.getInstance(dialogInfo);
        mDialogFragment.show(getChildFragmentManager(), "mDialogFragment");
    }

    @Override
    public void onItemClick(View v, MyDeviceInfo info) {
        startActivity(new Intent(mContext, PlayBackActivity.class));
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
