/*
 * Lists MyDeviceInfo entries in single-line rows that show each device's nickname and reports taps
 * to a listener set with setOnItemClickListener. Every position uses the same ItemHolder layout. A
 * tap goes from the row background to ItemHolder.onClickItemBg, which looks up the tapped device
 * in mData by the holder's current adapter position.
 */
package com.lordara.connect.adapter.recyclerview;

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
import com.lordara.connect.pojo.device.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;

    private List<MyDeviceInfo> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public DeviceScanRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MyDeviceInfo> data) {
        mData.clear();
        // The size check adds nothing to the null check, because an empty list also ends with zero
        // rows.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is not read, so every row is an ItemHolder.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyDeviceInfo info = mData.get(position);
        // This cast always holds because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.itemTitleTv.setText(info.getNickname());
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
        void onClickItemBg(View view) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or after a
            // data reset before the next layout. The check keeps mData.get from being called with
            // -1.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, mData.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Only one listener is kept, so a new one replaces the old one and null turns click reporting
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MyDeviceInfo info);
    }

}
