/*
 * Shows a list of ListItemInfo rows, each an icon and a name, and reports a tap on a row to the
 * OnItemClickListener with that row's item and bound position. setData replaces the list reference
 * and redraws. resetData empties the same list in place. Rows with no data or a null item are left
 * as inflated.
 */
package com.lordara.connect.v3.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.ListItemInfo;

import java.util.List;

public class ListItemRecyclerAdapter extends RecyclerView.Adapter {
    
    private OnItemClickListener onItemClickListener;
    
    /**
     * Held by reference and not copied, so resetData clears the caller's list as well.
     */
    private List<ListItemInfo> mItemInfoList;
    
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_option,parent,false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int tmpPosition) {
        // A null or empty list also makes getItemCount 0, so this only guards the bind.
        if(mItemInfoList == null || mItemInfoList.isEmpty()){
            return;
        }
        if(holder instanceof ListViewHolder){
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            final ListItemInfo listItemInfo = mItemInfoList.get(tmpPosition);
            if(listItemInfo == null){
                return;
            }
            int iconId = listItemInfo.getIconResId();
            
            listViewHolder.mIconIv.setImageResource(iconId);
            listViewHolder.mNameTv.setText(listItemInfo.getItemName());
            // A new listener is set on each bind, so the captured item and position follow the
            // row's current data after recycling.
            listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(listItemInfo,tmpPosition);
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
     * Passing null turns off tap reporting, since the click handler checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener onCheckedChangeListener) {
        this.onItemClickListener = onCheckedChangeListener;
    }
    
    
    public void setData(List<ListItemInfo> itemInfoList){
        mItemInfoList = itemInfoList;
        notifyDataSetChanged();
    }
    
    /**
     * Does nothing before setData or after setData(null).
     */
    public void resetData() {
        if(mItemInfoList != null){
            mItemInfoList.clear();
            notifyDataSetChanged();
        }
    }
    
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_item_icon_iv)
        ImageView mIconIv;
        
        @BindView(R.id.option_item_name_tv)
        TextView mNameTv;
        
        public ListViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    
    
    public interface OnItemClickListener {
        void onItemClick(ListItemInfo itemInfo,int position);
    }
    
    
}
