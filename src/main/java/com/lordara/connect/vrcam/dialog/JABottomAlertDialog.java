/*
 * A bottom-sheet dialog fragment that shows a list of selectable rows. Callers fill
 * mDialogItemList through setItem/setItems, and can set a selection and the cancel flag, before
 * the view is created. onCreateView binds the views, builds the adapter from that list in
 * updateItem, and shows either the cancel button or the title row. A row click schedules dismissal
 * 100 ms later and passes the click on to the caller's listener. The cancel button only schedules
 * the same dismissal.
 */
package com.lordara.connect.vrcam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.jalibrary.ui.dialog.dialogfragment.BottomDialogFragment;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.vrcam.adapter.DialogItemRecycleAdapter;
import com.lordara.connect.vrcam.adapter.DialogItemRecycleAdapter.DialogItemInfo;
import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JABottomAlertDialog extends BottomDialogFragment implements OnItemClickListener {

    @BindView(R.id.dialog_recycler_view)
    JARecyclerView mDialogRecyclerView;

    @BindView(R.id.dialog_cancel_tv)
    public TextView mDialogCancelBtn;

    @BindView(R.id.dialog_title_ll)
    LinearLayout mDialogTitleLl;

    /**
     * Read only in onCreateView, so changes after the view exists have no effect until it is
     * created again.
     */
    public boolean isShowCancel = true;
    private OnItemClickListener mOnItemClickListener;
    private DialogItemRecycleAdapter mAdapter;
    /**
     * Accumulates rows in call order, keeping duplicates; updateItem passes this list to the
     * adapter.
     */
    private List<DialogItemInfo> mDialogItemList = new ArrayList<DialogItemInfo>();
    /**
     * -1 is the default handed to the adapter when no selection was set.
     */
    private int mSelection = -1;

    private View mContentView;
    private Context mContext;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window animation is set on the dialog's attributes before the content is inflated;
        // getDialog() must be non-null here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContext = getActivity();
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.vrcam_fragment_dialog_default, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mContentView);

        // updateItem needs mDialogRecyclerView, so it must run after bind.
        updateItem();

        // Exactly one of the cancel button and the title row is visible.
        if (isShowCancel) {
            mDialogCancelBtn.setVisibility(View.VISIBLE);
            mDialogTitleLl.setVisibility(View.GONE);
        } else {
            mDialogCancelBtn.setVisibility(View.GONE);
            mDialogTitleLl.setVisibility(View.VISIBLE);
        }
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_cancel_tv)
    public void onCancelClicked() {
        dismissDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal is only scheduled here, so the listener below runs while the dialog is still
        // showing.
        dismissDialog();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Builds a fresh adapter over the current item list and selection, and attaches it with a
     * linear layout and the default divider.
     */
    private void updateItem() {
        mAdapter = new DialogItemRecycleAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(mDialogItemList);
        mAdapter.setSelection(mSelection);
        mDialogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDialogRecyclerView.setHasFixedSize(true);
        mDialogRecyclerView.addItemDecoration(new DefaultItemDecoration(mContext));

        mDialogRecyclerView.setAdapter(mAdapter);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setItem(String nameList) {
        DialogItemInfo item = new DialogItemInfo();
        item.setText(nameList);
        mDialogItemList.add(item);
    }

    public void setItem(int nameList) {
        DialogItemInfo item = new DialogItemInfo();
        item.setTextID(nameList);
        mDialogItemList.add(item);
    }

    public void setItem(int icon, String nameList) {
        DialogItemInfo item = new DialogItemInfo();
        item.setImgID(icon);
        item.setText(nameList);
        mDialogItemList.add(item);
    }

    public void setItem(int icon, String nameList, boolean color) {
        DialogItemInfo item = new DialogItemInfo();
        item.setImgID(icon);
        item.setText(nameList);
        item.setNotEnableClick(color);
        mDialogItemList.add(item);
    }

    /**
     * Both arrays must have the same length. On a mismatch it returns false and adds nothing;
     * empty arrays add nothing and return true.
     */
    public boolean setItems(int[] icon, String[] nameList) {
        if (icon.length != nameList.length)
            return false;
        for (int i = 0; i < icon.length; i++) {
            DialogItemInfo item = new DialogItemInfo();
            item.setImgID(icon[i]);
            item.setText(nameList[i]);
            mDialogItemList.add(item);
        }
        return true;
    }

    /**
     * Despite the plural name, this adds one row made from an icon and a string resource.
     */
    public void setItems(int icon, int nameList) {
        DialogItemInfo item = new DialogItemInfo();
        item.setImgID(icon);
        item.setTextID(nameList);
        mDialogItemList.add(item);
    }

    public boolean setItems(int[] icon, int[] nameList) {
        if (icon.length != nameList.length)
            return false;
        for (int i = 0; i < icon.length; i++) {
            DialogItemInfo item = new DialogItemInfo();
            item.setImgID(icon[i]);
            item.setTextID(nameList[i]);
            mDialogItemList.add(item);
        }
        return true;
    }

    public void clearDialogContentList() {
        mDialogItemList.clear();
    }

    /**
     * Returns the live list, not a copy, so caller edits change what the next updateItem shows.
     */
    public List<DialogItemInfo> getDialogContentList() {
        return mDialogItemList;
    }

    public void setSelection(int selection) {
        mSelection = selection;
    }

    private void dismissDialog() {
        // The Handler is bound to the calling thread's looper; dismiss runs 100 ms after the
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    /**
     * Returns false before the dialog is created or once getDialog() is null.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }
}
