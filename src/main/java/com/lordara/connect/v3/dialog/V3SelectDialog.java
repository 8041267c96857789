/*
 * Shows a centered, undimmed list of named rows with a selected flag and an optional title, and
 * forwards the tapped row to a listener the caller supplies. Callers set the title and fill the
 * backing list with addItem before showing, and onCreateView binds the views and builds the
 * adapter over that list. onStart posts mInitRunnable to the root layout so that the window is
 * sized after layout. The width is 80% of the screen. The height is wrap-content unless the
 * measured root is taller than half the screen. onStop drops the pending runnable, and a tap
 * dismisses the dialog 100 ms later.
 */
package com.lordara.connect.v3.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.adapter.ListSelectRecyclerAdapter;
import com.lordara.connect.v3.pojo.SelectItemInfo;

import java.util.ArrayList;
import java.util.List;

public class V3SelectDialog extends DialogFragment implements
        ListSelectRecyclerAdapter.OnItemClickListener {

    private View mContentView;
    private ListSelectRecyclerAdapter mListAdapter;
    @BindView(R.id.item_ja_recyclerView)
    JARecyclerView mItemJARecyclerView;
    @BindView(R.id.item_title_tv)
    TextView mItemTitleTv;
    @BindView(R.id.dialog_root_ll)
    LinearLayout mRootLl;
    private List<SelectItemInfo> mItemInfoList = new ArrayList<>();
    private String mTitle;
    private ListSelectRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, and the view being
        // built here has not yet become that content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.v3_dialog_device_setting_item_select, container, false);
        ButterKnife.bind(this, mContentView);
        initData();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting to the root view defers sizing until after its layout pass, when
        // getMeasuredHeight holds a real value.
        mRootLl.post(mInitRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied on each resume, so a later setDialogTitle call shows on screen only
        // at the next onResume.
        showTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the sizing runnable if the dialog stops before it has run.
        mRootLl.removeCallbacks(mInitRunnable);
    }

    private void showTitle() {
        // A null or empty title hides the view with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(mTitle)) {
            mItemTitleTv.setVisibility(View.GONE);
        } else {
            mItemTitleTv.setVisibility(View.VISIBLE);
            mItemTitleTv.setText(mTitle);
        }
    }

    public void setDialogTitle(String title) {
        this.mTitle = title;
    }

    public String getDialogTitle() {
        return this.mTitle;
    }

    /**
     * 获取最大弹框高度
     */
    private int getMaxDialogHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Half the screen height, truncated to int; a 1920 px tall screen gives 960.
        int height = (int) (dm.heightPixels * 0.5F);
        return height;
    }

    private int getDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // 80% of the screen width, truncated; a 1080 px wide screen gives 864.
        int width = (int) (dm.widthPixels * 0.8F);
        return width;
    }

    private void initData() {
        mListAdapter = new ListSelectRecyclerAdapter();
        // Registers this dialog with the adapter; its onItemClick below relays taps to the outside
        // listener.
        mListAdapter.setOnCheckedChangeListener(this);
        mListAdapter.setData(mItemInfoList);
        mItemJARecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemJARecyclerView.setAdapter(mListAdapter);
    }

    public void notifyDataChange() {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    public void resetData() {
        // Only clears the list; call notifyDataChange to refresh a dialog that is already showing.
        mItemInfoList.clear();
    }

    public void addItem(String itemName, boolean checked) {
        SelectItemInfo info = new SelectItemInfo();
        info.setSelected(checked);
        info.setItemName(itemName);
        mItemInfoList.add(info);
    }

    public void setOnItemClickListener(ListSelectRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private final Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            Dialog dialog = getDialog();
            // Without a dialog there is no window to size, so nothing changes.
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = getDialogWidth();
            int height = mRootLl.getMeasuredHeight();
            int dialogHeight = getMaxDialogHeight();
            Log.d("V3SelectDialog", "height-->" + height + ", dialogHeight-->" + dialogHeight);
            // On a 1920 px tall screen, a 1200 px root is capped at 960, while a 600 px root keeps
            // WRAP_CONTENT.
            if (height > dialogHeight) {
                layoutParams.height = dialogHeight;
            } else {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.dimAmount = 0f;
            window.setAttributes(layoutParams);
        }
    };

    @Override
    public void onItemClick(SelectItemInfo info, int position) {
        // Dismissal waits 100 ms, so the listener below runs first while the dialog is still
        // showing.
        dismissDialogFragment();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(info, position);
        }
    }

    /**
     * 延迟100ms后再关闭弹窗消失
     */
    private void dismissDialogFragment() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }
}
