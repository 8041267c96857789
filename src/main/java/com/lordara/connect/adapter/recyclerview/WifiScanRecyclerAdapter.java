/*
 * Lists Wi-Fi scan results by SSID in a RecyclerView and reports the ScanResult of a tapped row to
 * an optional listener. setData replaces the rows and redraws them. Each holder looks up mData at
 * its current adapter position only when it is clicked, so a click always reports the entry the
 * row shows at that moment.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.net.wifi.ScanResult;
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

public class WifiScanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private Context mContext;
    private List<ScanResult> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public WifiScanRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * appear until setData is called again. A null or empty argument clears all rows.
     */
    public void setData(List<ScanResult> data) {
        mData.clear();

        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView. RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_layout, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScanResult result = mData.get(position);
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Only the SSID is shown. The holder's arrow image keeps whatever the layout defines.
        itemHolder.itemTitleTv.setText(result.SSID);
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
            // getAdapterPosition returns -1 while the holder is detached or its position is
            // pending. Such clicks are dropped, as are all clicks made while no listener is set.
            if (mItemClickListener != null && getAdapterPosition() > -1) {
                mItemClickListener.onItemClick(view, mData.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ScanResult scanResult);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
