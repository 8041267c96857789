/*
 * Shows a bottom-sheet list of icon-and-name rows and passes the tapped row to a listener the
 * caller supplies. Callers fill the backing list with addItem, after resetData if needed, before
 * showing. onCreateView then builds the adapter over that list in initData. Once the view exists,
 * list changes reach the screen only after notifyDataChange. A tap schedules dismissal 100 ms
 * later and forwards the item and position at once, so the listener runs while the sheet is still
 * on screen.
 */
package com.lordara.connect.v3.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.adapter.ListItemRecyclerAdapter;
import com.lordara.connect.v3.pojo.ListItemInfo;

import java.util.ArrayList;
import java.util.List;

public class V3BottomListDialogFragment extends BottomDialogFragment implements ListItemRecyclerAdapter.OnItemClickListener{

    private View mContentView;
    private ListItemRecyclerAdapter mListAdapter;
    @BindView(R.id.item_ja_recyclerView)
    JARecyclerView mItemJARecyclerView;
    /**
     * addItem and resetData change this list, and initData hands it to the adapter, so items added
     * before showing appear with no refresh call.
     */
    private List<ListItemInfo> mItemInfoList = new ArrayList<>();
    private ListItemRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.v3_dialog_item_select,container,false);
        ButterKnife.bind(this,mContentView);
        initData();
        return mContentView;
    }

    private void initData() {
        mListAdapter = new ListItemRecyclerAdapter();
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setData(mItemInfoList);
        mItemJARecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemJARecyclerView.setAdapter(mListAdapter);
    }

    public void notifyDataChange(){
        // The adapter exists only after onCreateView, so an earlier call does nothing; items added
        // before then still appear because initData reads the list.
        if (mListAdapter != null){
            mListAdapter.notifyDataSetChanged();
        }
    }

    public void resetData(){
        // Only clears the list; a visible sheet keeps showing the old rows until notifyDataChange
        // is called.
        mItemInfoList.clear();
    }

    public void addItem(int iconResId,String itemName){
        ListItemInfo info = new ListItemInfo();
        info.setIconResId(iconResId);
        info.setItemName(itemName);
        mItemInfoList.add(info);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // A dim amount of zero leaves the screen behind the sheet undarkened.
        attrs.dimAmount = 0;
        window.setAttributes(attrs);
    }

    public void setOnItemClickListener(ListItemRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(ListItemInfo info, int position) {
        dismissDialogFragment();
        // The listener is optional; without one a tap only closes the sheet.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(info,position);
        }
    }

    /**
     * 延迟100ms后再关闭弹窗消失
     */
    private void dismissDialogFragment(){
        // The no-argument Handler binds to the calling thread's Looper, so dismiss later runs on
        // that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },100);
    }
}
