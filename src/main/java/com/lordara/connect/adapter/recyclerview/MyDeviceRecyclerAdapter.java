/*
 * Shows a list of MyDeviceInfo entries in three row styles, chosen by each entry's type, and
 * reports taps on a row or on its more button to listeners set by the caller. setDatas replaces
 * the adapter's own copy of the list and redraws it. getItemViewType passes an entry's type to
 * onCreateViewHolder, which inflates the matching layout and holder, and onBindViewHolder casts
 * back using the same type. Each holder's click methods, wired by the binding classes, look up the
 * entry at the holder's current position in mDatas.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.pojo.device.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list and only setDatas refills it, so later changes to the caller's
     * list are not seen until setDatas runs again.
     */
    private List<MyDeviceInfo> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Both listeners may stay null; every click handler checks for null before calling.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemMoreClickListener mItemMoreClickListener;


    public MyDeviceRecyclerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument just clears the rows. For example, setDatas(null) after three entries leaves
     * getItemCount at 0.
     */
    public void setDatas(List<MyDeviceInfo> datas) {
        mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener itemMoreClickListener) {
        this.mItemMoreClickListener = itemMoreClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is an entry's getType value (see getItemViewType): 0 gives the grid head row, 1
        // a grid content row and 2 a list row.
        switch (viewType) {
            case 0: {
                holder = new MyDeviceGridHeadViewHolder(mInflater.inflate(R.layout.item_my_device_head, null));
            }
            break;
            case 1: {
                holder = new MyDeviceGridContentHolder(mInflater.inflate(R.layout.item_my_device_head_content, null));
            }
            break;
            case 2: {
                holder = new MyDeviceViewHolder(mInflater.inflate(R.layout.item_my_device_list, null));
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder passed in was created for getItemViewType(position), which is this same
        // getType value, so the cast in each case matches the class built for that type in
        // onCreateViewHolder.
        MyDeviceInfo deviceInfo = mDatas.get(position);
        switch (deviceInfo.getType()) {
            case 0: {
                MyDeviceGridHeadViewHolder holderData = (MyDeviceGridHeadViewHolder) holder;
                // The grid holders expose nameTV and the list holder exposes nameTv; every style
                // shows the nickname.
                holderData.nameTV.setText(deviceInfo.getNickname());
            }
            break;
            case 1: {
                MyDeviceGridContentHolder holderData = (MyDeviceGridContentHolder) holder;
                holderData.nameTV.setText(deviceInfo.getNickname());
            }
            break;
            case 2: {
                MyDeviceViewHolder holderData = (MyDeviceViewHolder) holder;
                holderData.nameTv.setText(deviceInfo.getNickname());
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: entries with types [0, 1, 1, 2] give one head row, two content rows and one
        // list row, in that order.
        return mDatas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * List-style row bound to device_name_tv and item_bg_ll; its clicks resolve to the entry at
     * the holder's current adapter position.
     */
    public class MyDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_name_tv)
        TextView nameTv;

        public MyDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View v) {
            // NO_POSITION means the holder is not tied to an entry right now, for instance after
            // removal or while a data refresh awaits layout. The click is then ignored instead of
            // indexing mDatas with -1.
            if (null != mItemClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reads the entry at click time, not the entry bound earlier, so the result
                // follows any changes reported to the adapter since binding.
                mItemClickListener.onItemClick(v, mDatas.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.item_my_device_more_fl)
        void onClickMore(View v) {
            if (null != mItemMoreClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemMoreClickListener.onItemMoreClick(v, mDatas.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Grid head row. It shares the ids item_device_name_tv, item_my_device_bg and
     * item_my_device_more_fl with the content row and differs only in its layout file.
     */
    public class MyDeviceGridHeadViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_device_name_tv)
        TextView nameTV;

        public MyDeviceGridHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_my_device_bg)
        void onClickBg(View v) {
            if (null != mItemClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, mDatas.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.item_my_device_more_fl)
        void onClickMore(View v) {
            if (null != mItemMoreClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemMoreClickListener.onItemMoreClick(v, mDatas.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Handles the same clicks as the head row; its more handler is named onClickMOre, the name its
     * binding calls.
     */
    public class MyDeviceGridContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_device_name_tv)
        TextView nameTV;

        public MyDeviceGridContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_my_device_bg)
        void onClickBg(View v) {
            if (null != mItemClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, mDatas.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.item_my_device_more_fl)
        void onClickMOre(View v) {
            if (null != mItemMoreClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mItemMoreClickListener.onItemMoreClick(v, mDatas.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives the tapped view together with the entry it belongs to.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, MyDeviceInfo myDeviceInfo);
    }

    public interface OnItemMoreClickListener {
        void onItemMoreClick(View itemView, MyDeviceInfo myDeviceInfo);
    }


}
