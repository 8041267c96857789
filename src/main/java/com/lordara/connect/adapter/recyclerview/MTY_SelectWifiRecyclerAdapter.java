/*
 * Lists Wi-Fi networks for a single choice. setData copies DeviceLocalWifi entries into mData,
 * each row shows its SSID, and the row whose isSelected flag is set gets red text. A tap clears
 * the flag on the previously tapped row, sets it on the tapped one, reports that entry to the
 * listener and redraws the whole list. Selection lives both on the data objects and in
 * mTempItemClickPosition, so the two must agree for a single row to appear selected.
 */
package com.lordara.connect.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class MTY_SelectWifiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DeviceLocalWifi> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    /**
     * Index of the row last marked selected, so the next tap clears only that row. It starts at 0
     * and setData does not reset it, so it may exceed the list size and is checked before use.
     */
    private int mTempItemClickPosition = 0;

    public MTY_SelectWifiRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears them.
     */
    public void setData(List<DeviceLocalWifi> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<DeviceLocalWifi> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it, because the RecyclerView adds it later.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wifi_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DeviceLocalWifi deviceLocalWifi = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        // The arrow is hidden on every bind, and nothing in this adapter shows it again.
        itemHolder.itemNextIv.setVisibility(View.INVISIBLE);
        itemHolder.itemTitleTv.setText(deviceLocalWifi.getSsid());
        // The colour is set in both cases on every bind, so a recycled row does not keep red from
        // its previous item.
        itemHolder.itemTitleTv.setTextColor(deviceLocalWifi.isSelected ? mContext.getResources().getColor(R.color.mty_sys_red) : mContext.getResources().getColor(R.color.sys_text_default));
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

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickItemBg(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: the last tap was row 2 and row 5 is tapped. Row 2 is cleared, the pointer
            // becomes 5, and row 5 is marked. Tapping 5 again skips the clear and marks it again.
            // The size check covers a pointer left past the end of a shorter list.
            if(mTempItemClickPosition != getAdapterPosition()){
                if (mTempItemClickPosition < mData.size()) {
                    mData.get(mTempItemClickPosition).setSelected(false);
                }
                mTempItemClickPosition = getAdapterPosition();
            }
            mData.get(getAdapterPosition()).setSelected(true);

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, mData.get(getAdapterPosition()));
            }
            // The whole list is redrawn because two rows change colour.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, DeviceLocalWifi deviceLocalWifi);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Value holder for one scanned network. Only ssid and isSelected are read by this adapter's
     * binding.
     */
    public static class DeviceLocalWifi {
        private String bssid;
        private String ssid;
        private String encrypt;
        private int level;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
