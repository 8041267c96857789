package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list. DeviceInfo.getType() is the view type: 103 (gateway) gets a row with its cameras
 * in a nested GatewayItemRecyclerAdapter, 104 the trailing add-device row, any other type a single
 * device row. Every click goes to one listener, which tells them apart by the clicked view's id.
 */
public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held, not copied: the caller changes these entries in place and then notifies the row.
     */
    private List<DeviceInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DeviceListRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DeviceInfo> data) {
        mData = data == null ? new ArrayList<DeviceInfo>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == DeviceInfo.V3_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.v3_item_device_list_add, parent, false));
        } else if (viewType == DeviceInfo.V3_GATEWAY) {
            return new GatewayViewHolder(inflater.inflate(R.layout.v3_item_device_list_gateway, parent, false));
        }
        return new DeviceViewHolder(inflater.inflate(R.layout.v3_item_device_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceInfo info = mData.get(position);
        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
            deviceHolder.bindHead(info);
            // 加载缩略图: the device's own frame, else the first camera's (NVR frames are per camera)
            String thumb = info.getDeviceCachePath();
            if (TextUtils.isEmpty(thumb) && info.getCameralist() != null && info.getCameralist().size() > 0) {
                thumb = info.getCameralist().get(0).getDeviceCachePath();
            }
            if (TextUtils.isEmpty(thumb)) {
                Glide.with(mContext).load(R.mipmap.icon_device_list_normal).into(deviceHolder.itemThumbIv);
            } else {
                Glide.with(mContext).load(thumb).into(deviceHolder.itemThumbIv);
            }
            // 6 is online: play shows. Otherwise the spinner shows while connecting, not when offline.
            boolean online = info.getConnectParameter() == 6;
            deviceHolder.itemPlayIv.setVisibility(online ? View.VISIBLE : View.GONE);
            boolean offline = mContext.getResources().getString(R.string.mty_offline).equals(info.getConnectState());
            deviceHolder.itemLoadingPgb.setVisibility(online || offline ? View.GONE : View.VISIBLE);
        } else if (holder instanceof GatewayViewHolder) {
            GatewayViewHolder gatewayHolder = (GatewayViewHolder) holder;
            gatewayHolder.bindHead(info);
            gatewayHolder.mItemAdapter.updateData(info);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    /**
     * Reports a click on the row at the holder's current position; NO_POSITION clicks are dropped.
     */
    private void performClick(RecyclerView.ViewHolder holder, View view, int channel) {
        int position = holder.getAdapterPosition();
        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
            DeviceInfo info = mData.get(position);
            mOnItemClickListener.onItemClick(view, info, info.getType(), channel);
        }
    }

    /**
     * Name, state, cloud badge, record state and more button, shared by device and gateway rows.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemNameTv;
        TextView itemStateTv;
        FrameLayout itemCloudFl;
        TextView itemGoogleHomeTv;
        FrameLayout itemMoreFl;

        HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            itemNameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
            itemStateTv = (TextView) itemView.findViewById(R.id.item_state_tv);
            itemCloudFl = (FrameLayout) itemView.findViewById(R.id.item_cloud_fl);
            itemGoogleHomeTv = (TextView) itemView.findViewById(R.id.item_google_home_tv);
            itemMoreFl = (FrameLayout) itemView.findViewById(R.id.item_more_fl);
            itemCloudFl.setOnClickListener(this);
            itemGoogleHomeTv.setOnClickListener(this);
            itemMoreFl.setOnClickListener(this);
        }

        void bindHead(DeviceInfo info) {
            itemNameTv.setText(info.getNickname());
            itemStateTv.setText(info.getConnectState());
            // 云录制标记: the device is bound to a cloud plan
            itemCloudFl.setVisibility(info.isCloudBound() ? View.VISIBLE : View.GONE);
            itemGoogleHomeTv.setVisibility(info.isGoogleHomeRecording() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            performClick(this, v, 0);
        }
    }

    class DeviceViewHolder extends HeadViewHolder {
        FrameLayout itemPlayFl;
        ImageView itemThumbIv;
        ImageView itemPlayIv;
        ProgressBar itemLoadingPgb;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            itemPlayFl = (FrameLayout) itemView.findViewById(R.id.item_play_fl);
            itemThumbIv = (ImageView) itemView.findViewById(R.id.item_thumb_iv);
            itemPlayIv = (ImageView) itemView.findViewById(R.id.item_play_iv);
            itemLoadingPgb = (ProgressBar) itemView.findViewById(R.id.item_loading_pgb);
            itemPlayFl.setOnClickListener(this);
        }
    }

    class GatewayViewHolder extends HeadViewHolder {
        RecyclerView itemRecyclerView;
        GatewayItemRecyclerAdapter mItemAdapter;

        GatewayViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_ja_recyclerView);
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            itemRecyclerView.setFocusableInTouchMode(false);
            mItemAdapter = new GatewayItemRecyclerAdapter(mContext);
            // A camera's play or more click is reported with the camera's index as the channel.
            mItemAdapter.setOnGatewayItemClickListener(new GatewayItemRecyclerAdapter.OnGatewayItemClickListener() {
                @Override
                public void onGatewayItemClick(View view, int position) {
                    performClick(GatewayViewHolder.this, view, position);
                }
            });
            itemRecyclerView.setAdapter(mItemAdapter);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.add_device_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick(AddViewHolder.this, v, 0);
                }
            });
        }
    }

    /**
     * type is the row's DeviceInfo.getType(); channel is the camera index for a gateway camera's
     * click and 0 otherwise.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, DeviceInfo deviceInfo, int type, int channel);
    }
}
