/*
 * Lists device strings in a RecyclerView using one row layout, and reports which string's row was
 * tapped. setData replaces the whole backing list and refreshes it. Each ItemHolder binds its own
 * views and reads the tapped string from the adapter's current list by position.
 */
package com.lordara.connect.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;

    private Context mContext;

    private OnItemClickListener mItemClickListener;

    /**
     * Owned list. setData copies entries into it instead of keeping the caller's list.
     */
    private List<String> mData = new ArrayList<>();

    public DeviceListRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty argument leaves the adapter empty rather than keeping the old items.
     */
    public void setData(List<String> mData) {
        this.mData.clear();
        if (mData != null && mData.size() > 0) {
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String deviceInfo = mData.get(position);
        ((ItemHolder)holder).itemTitleTv.setText(deviceInfo);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_wifi_name_tv)
        TextView itemTitleTv;
        @BindView(R.id.item_next_iv)
        ImageView itemNextIv;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickItemBg(View v) {
            // The position is read at click time because rows may have moved since binding.
            int position = getAdapterPosition();
            // NO_POSITION means the row is no longer in the adapter, for example right after
            // setData, so the tap is dropped.
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, mData.get(position));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String deviceInfo);
    }
}
