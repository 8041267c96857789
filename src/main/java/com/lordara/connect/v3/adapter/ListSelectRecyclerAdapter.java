/*
 * Shows a single-choice list of SelectItemInfo rows, each a name with a JASelectButton checked
 * from the item's selected flag. setData scans for the first selected item and records its index
 * in mCurrentSelected. A tap on an unselected row clears the old item's flag, sets the new one,
 * redraws both rows and then reports the choice to the listener. Selection state lives in the
 * items themselves; mCurrentSelected only points at the row to clear next.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.SelectItemInfo;
import com.lordara.connect.widget.JASelectButton;

import java.util.List;

public class ListSelectRecyclerAdapter extends RecyclerView.Adapter {
    
    private OnItemClickListener mOnItemClickListener;
    
    /**
     * Held by reference, so selection changes and resetData act on the caller's list.
     */
    private List<SelectItemInfo> mItemInfoList;
    
    /**
     * Starts at 0. It is set from the items in setData (-1 when none is selected), and updated
     * when a selected item is bound and on each accepted click.
     */
    private int mCurrentSelected;
    
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_select, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int tmpPosition) {
        if (mItemInfoList == null || mItemInfoList.isEmpty()) {
            return;
        }
        if (holder instanceof SelectViewHolder) {
            SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
            final SelectItemInfo selectItemInfo = mItemInfoList.get(tmpPosition);
            if (selectItemInfo == null) {
                return;
            }
            String itemName = selectItemInfo.getItemName();
            final boolean selected = selectItemInfo.isSelected();
            selectViewHolder.mItemNameTv.setText(itemName);
            if(selected){
                // The index is found in setData and refreshed here from bound rows.
                mCurrentSelected = tmpPosition;
            }
            selectViewHolder.mSelectedButton.setChecked(selected);
            selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap changes nothing, because the selection update
                    // happens only inside this check.
                    if (mOnItemClickListener != null) {
                        // selected is the flag captured at bind time. The notifyItemChanged calls
                        // below rebind both rows, so their captured flags follow the change.
                        // Tapping the selected row does nothing and reports nothing.
                        if(selected){
                            return;
                        }
                        // Deselects the old item and redraws its row so its check mark clears.
                        // mCurrentSelected is -1 when no item is selected.
                        if (mCurrentSelected >= 0) {
                            mItemInfoList.get(mCurrentSelected).setSelected(false);
                            notifyItemChanged(mCurrentSelected);
                        }
                        // Example: item 2 is selected and row 4 is tapped. Item 2 is unset and
                        // redrawn, item 4 is set, mCurrentSelected becomes 4, row 4 is redrawn,
                        // and the listener gets item 4 with position 4.
                        selectItemInfo.setSelected(true);
                        mCurrentSelected = tmpPosition;
                        notifyItemChanged(mCurrentSelected);
                        mOnItemClickListener.onItemClick(selectItemInfo,tmpPosition);
                    }
                }
            });
        }
        
    }
    
    @Override
    public int getItemCount() {
        return mItemInfoList == null ? 0 : mItemInfoList.size();
    }
    
    /**
     * Passing null turns off both tap reporting and tap-driven selection.
     */
    public void setOnCheckedChangeListener(OnItemClickListener onCheckedChangeListener) {
        this.mOnItemClickListener = onCheckedChangeListener;
    }
    
    public void setData(List<SelectItemInfo> mItemInfoList) {
        this.mItemInfoList = mItemInfoList;
        // When several items are flagged, only the first is recorded; for example, flags at 1 and
        // 3 give mCurrentSelected 1. A null list, or a list with none flagged, leaves -1.
        mCurrentSelected = -1;
        if (mItemInfoList != null) {
            for (int i = 0; i < mItemInfoList.size(); i++) {
                SelectItemInfo info = mItemInfoList.get(i);
                if (info != null && info.isSelected()) {
                    mCurrentSelected = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Does nothing before setData or after setData(null).
     */
    public void resetData() {
        if (mItemInfoList != null) {
            mItemInfoList.clear();
            notifyDataSetChanged();
        }
    }
    
    class SelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_item_select_button)
        JASelectButton mSelectedButton;
        
        @BindView(R.id.option_item_name_tv)
        TextView mItemNameTv;
        
        private SelectViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    
    
    public interface OnItemClickListener {
        void onItemClick(SelectItemInfo selectItemInfo, int position);
    }
    
    
}
