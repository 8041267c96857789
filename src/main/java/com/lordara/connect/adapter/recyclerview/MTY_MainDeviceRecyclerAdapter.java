/*
 * Shows the user's devices as a RecyclerView list in which each MyDeviceInfo's own type picks the
 * row layout: TYPE_CONTENT gives a device row and any other value gives a placeholder row with an
 * add button. setData replaces mData. getItemViewType, onBindViewHolder and both holders' tap
 * handlers all read mData by adapter position. A device row shows its play button only when its
 * connect-state text equals the connect-success string. A tap on that row passes through only
 * while the button is visible, so the state text also gates clicks. Taps reach callers through two
 * listener interfaces, either of which may be left unset.
 */
package com.lordara.connect.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.pojo.device.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MTY_MainDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RecyclerAdapter";

    //内容
    public static final int TYPE_CONTENT = 0;

    //空
    public static final int TYPE_NULL = 1;

    private List<MyDeviceInfo> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemMoreClickListener mOnItemMoreListener;

    public MTY_MainDeviceRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies into mData rather than keeping the caller's list. A null or empty argument just
     * empties the list, and the whole list is then redrawn.
     */
    public void setData(List<MyDeviceInfo> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not shown until the adapter
     * is notified.
     */
    public List<MyDeviceInfo> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is the item's getType() via getItemViewType. Only 0 selects the device layout,
        // so 1 or any other value falls through to the placeholder.
        switch (viewType) {
            case TYPE_CONTENT:
                viewHolder = new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mty_item_main_device_list, null));
                break;
            default:
                viewHolder = new DefaultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mty_item_main_device_null_list, null));
                break;
        }
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen from the item's type, matching the holder created for it. A
        // placeholder item binds nothing and keeps its layout as inflated.
        MyDeviceInfo info = mData.get(position);
        if (info.getType() == (TYPE_CONTENT)) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Device type 3 gets a prefix: nickname "Cam1" is shown as "(SHARE)Cam1".
            if (info.getDevicetype() == 3) {
                contentHolder.deviceName.setText("(SHARE)" + info.getNickname());
            }
            else {
                contentHolder.deviceName.setText(info.getNickname());
            }

            contentHolder.connectState.setText(info.getConnectState());

            // With no image URL a fixed drawable is set. Otherwise Glide loads the URL
            // asynchronously into the same view.
            if (TextUtils.isEmpty(info.getDeviceIMG())) {
                contentHolder.deviceIMGIv.setImageResource(R.drawable.mty_shape_device_bg);
            } else {
                Log.d(TAG, "onBindViewHolder:---->" + info.getDeviceIMG());
                Glide.with(mContext).load(info.getDeviceIMG()).into(contentHolder.deviceIMGIv);
            }

            // States are matched by exact text against string resources, so the state text must
            // come from those same resources. Success turns the text green and shows both icons;
            // failure turns it red; any other text turns it white. Both non-success cases hide the
            // icons.
            if (!TextUtils.isEmpty(info.getConnectState())) {
                if (mContext.getString(R.string.mty_connect_success).equals(info.getConnectState())) {
                    contentHolder.playCenterBtn.setVisibility(View.VISIBLE);
                    contentHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.mty_sys_green));
                    contentHolder.networkIv.setVisibility(View.VISIBLE);
                } else if (mContext.getString(R.string.mty_connect_fail).equals(info.getConnectState())) {
                    contentHolder.playCenterBtn.setVisibility(View.INVISIBLE);
                    contentHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.mty_sys_red));
                    contentHolder.networkIv.setVisibility(View.INVISIBLE);
                } else {
                    contentHolder.playCenterBtn.setVisibility(View.INVISIBLE);
                    contentHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.white));
                    contentHolder.networkIv.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no state text both icons are hidden, which also makes onClickItem ignore
                // taps on this row.
                contentHolder.playCenterBtn.setVisibility(View.INVISIBLE);
                contentHolder.networkIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        MyDeviceInfo info = mData.get(position);
        return info.getType();
    }

    /**
     * Device row whose view fields are filled in by its binding class when ButterKnife.bind runs
     * in the constructor.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mty_play_item_device_name_tv)
        TextView deviceName;
        @BindView(R.id.mty_connect_state_tv)
        TextView connectState;
        @BindView(R.id.mty_device_img_iv)
        ImageView deviceIMGIv;
        @BindView(R.id.mty_item_device_play_btn)
        ImageView playCenterBtn;
        @BindView(R.id.mty_network_state_iv)
        ImageView networkIv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The item is looked up by the current adapter position. Taps are ignored while it is
         * NO_POSITION (-1), between a data change and the next layout pass.
         */
        @OnClick(R.id.mty_item_device_more_fl)
        void onClickMore(View v) {
            if (mOnItemMoreListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemMoreListener.onItemMoreClick(v, mData.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.mty_item_bg_fl)
        void onClickItem(View v) {
            // The play button's visibility, set in onBindViewHolder, acts as the connected flag:
            // rows not showing the success state swallow the tap before any listener is called.
            if(playCenterBtn.getVisibility()  != View.VISIBLE){
                return;
            }

            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemOnClick(v, mData.get(getAdapterPosition()));
            }
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.mty_item_add_btn)
        void onClickAdd(View v) {
            // Placeholder taps go to the same OnItemClickListener as device rows, passing the
            // placeholder's MyDeviceInfo, so a listener tells the two apart by its type.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemOnClick(v, mData.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives taps on a device row (only while connected) and on the placeholder's add button,
     * each with the item at that position.
     */
    public interface OnItemClickListener {
        void onItemOnClick(View view, MyDeviceInfo info);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }


    /**
     * Receives taps on a device row's more button, whatever its connect state.
     */
    public interface OnItemMoreClickListener {
        void onItemMoreClick(View view, MyDeviceInfo info);
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        mOnItemMoreListener = listener;
    }

    public OnItemMoreClickListener getOnItemMoreClickListener() {
        return mOnItemMoreListener;
    }

    /**
     * Plain mutable value holder; its getters and setters store and return fields with no checks.
     */
    public static class MTY_DeviceInfo {

        private String name;
        private String uid;
        private String account;
        private String password;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }




}
