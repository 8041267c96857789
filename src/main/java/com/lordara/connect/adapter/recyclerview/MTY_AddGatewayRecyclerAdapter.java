/*
 * Keeps the gateways found by a search as SearchGatewayInfo entries keyed by UID and shows each
 * one as a row titled from the first six characters of its UID. Items arrive either all at once
 * through setData or one at a time through addData, which skips a UID already present and animates
 * only the new row. Taps reach the listener set with setOnItemClickListener, together with the
 * gateway at the holder's current position.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.pojo.device.SearchGatewayInfo;

import java.util.ArrayList;
import java.util.List;

public class MTY_AddGatewayRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SearchGatewayInfo> mData;
    private OnItemClickListener mItemClickListener;

    public MTY_AddGatewayRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }


    public void setData(List<SearchGatewayInfo> data) {
        // Unlike the other adapters, a null list is ignored here, and the current rows stay as
        // they were.
        if(data!=null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the adapter's own list. Changing it without a notify call puts the display out of
     * step.
     */
    public List<SearchGatewayInfo> getData() {
        return mData;
    }

    /**
     * 添加设备
     */
    public boolean addData(SearchGatewayInfo info) {
        // A linear scan by UID. For example, adding a third gateway whose UID equals the first's
        // returns false and leaves two rows.
        for (SearchGatewayInfo i : mData) {
            if (i.getUID().equals(info.getUID())) {
                return false;
            }
        }
        mData.add(info);
        // The new item sits at the last index, so notifying just that insertion animates one row
        // instead of redrawing all of them.
        notifyItemInserted(mData.size() - 1);
        return true;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The arrow is hidden on every row. A UID of ABCDEF1234 gives the title NOGW-ABCDEF, and a
        // UID shorter than six characters makes substring throw StringIndexOutOfBoundsException.
        SearchGatewayInfo data = mData.get(position);
        ((ItemHolder) holder).itemNextIv.setVisibility(View.INVISIBLE);
        ((ItemHolder) holder).itemTitleTv.setText("NOGW-" + data.getUID().substring(0, 6));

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
        @BindView(R.id.item_bg_ll)
        RelativeLayout itemBgLl;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This runs after bind for every holder, so no gateway row keeps the layout's own
            // background.
            itemBgLl.setBackground(null);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickItemBg(View view) {
            // The position check keeps mData.get from receiving NO_POSITION during removal or a
            // pending data reset.
            if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(view, mData.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Only one listener is kept, and null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SearchGatewayInfo info);
    }

}
