/*
 * Shows the user's alarm messages in a pull-to-refresh list. onCreate binds the views, builds the
 * adapter and requests the messages straight away, and each swipe requests them again. The request
 * callback never touches views itself: it posts either a success message carrying the
 * AlarmMessageList or an empty failure message to mHandler. mHandler's handleMessage stops the
 * spinner and then either hands the list to the adapter or shows a toast. The adapter has to exist
 * before the first request, so initViews must run before getAlarmMessages.
 */
package com.lordara.connect.activity.main.alertmsg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.AlertMessageRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.decorations.AlertMessageDecoration;
import com.lordara.connect.network.controller.MessagePushController;
import com.lordara.connect.pojo.alert.AlarmMessageInfo;
import com.lordara.connect.pojo.alert.AlarmMessageList;
import com.lordara.connect.widget.JASwipeRefreshLayout;

import java.util.List;

public class AlertMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for Message.what, posted by the request callback and switched on in mHandler.
     */
    private static final int GET_ALARM_SUCCESS = 0;
    private static final int GET_ALARM_FAILURE = 1;

    @BindView(R.id.ja_recyclerView)
    JARecyclerView mRecycler;
    @BindView(R.id.my_device_swipeRefreshLayout)
    JASwipeRefreshLayout mSwipeRefreshLayout;


    private AlertMessageRecyclerAdapter mAdapter;
    private List<AlarmMessageInfo> mData;




    /**
     * A Handler made with no Looper uses the looper of the thread that creates it, which is the
     * thread that builds the activity. handleMessage therefore runs there, whatever thread
     * delivers the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This runs before the switch and so for both codes: the spinner started in
            // getAlarmMessages stops whether the request succeeded or failed.
            mSwipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case GET_ALARM_SUCCESS:
                    AlarmMessageList list = (AlarmMessageList) msg.obj;
                    // The field is replaced on each successful load, and it is kept so that
                    // onDestroy can clear it.
                    mData = list.getList();
                    mAdapter.setData(mData);
                    break;
                case GET_ALARM_FAILURE:
                    JAToast.show(AlertMessageActivity.this, "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the views, and the views
        // must be bound before initViews uses them.
        setContentView(R.layout.activity_alert_message);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initViews();
        getAlarmMessages();
    }

    private void initViews() {
        setTheme(getResources().getString(R.string.alarm_msg));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new AlertMessageRecyclerAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new AlertMessageDecoration(this));
        mRecycler.setAdapter(mAdapter);


    }



    private void getAlarmMessages() {
        // The spinner is turned on here and not only by the swipe gesture, so the first load from
        // onCreate also shows it.
        mSwipeRefreshLayout.setRefreshing(true);

        MessagePushController.getUserAlarmMessages(CacheUser.getInstance(this).getAccesstoken(), 0
                , 0, "", new ResultListener<Integer, AlarmMessageList>() {
                    @Override
                    public void onResultBack(Integer integer, AlarmMessageList result) {
                        // Only code 1 counts as success. Any other code posts a failure and the
                        // result object is dropped.
                        if (integer == 1) {
                            Message message = new Message();
                            message.what = GET_ALARM_SUCCESS;
                            message.obj = result;
                            mHandler.sendMessage(message);
                        } else {
                            mHandler.sendEmptyMessage(GET_ALARM_FAILURE);
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        getAlarmMessages();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("AlertMessage", "onDestroy() called");
        // mData is still null if no load has succeeded yet, for example when the activity is
        // closed before the first reply.
        if (mData != null) {
            mData.clear();
        }

    }
}
