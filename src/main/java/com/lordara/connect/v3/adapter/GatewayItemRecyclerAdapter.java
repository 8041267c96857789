/*
 * Lists the cameras of a gateway device in a RecyclerView, one row per CameraInfo with an icon, a
 * name, a Google Home badge, a play button, a loading spinner and a more button. The adapter
 * starts with four empty CameraInfo rows, and updateData replaces them with the device's camera
 * list. onBindViewHolder derives each row's widgets from the camera's cache path, channel state,
 * connect parameter and connect description. Play taps and more taps both go to the single
 * OnGatewayItemClickListener with the adapter position, and the clicked view tells the listener
 * which one was tapped.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class GatewayItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CameraInfo> mData;
    /**
     * Public and read directly by ItemViewHolder's click methods; while it is null, taps are
     * ignored.
     */
    public OnGatewayItemClickListener mListener;

    public GatewayItemRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();

        // 初始显示4个占位项
        for (int i = 0; i < 4; i++) {
            // Placeholder rows are default CameraInfo objects, so they bind with that class's
            // default values until updateData arrives.
            mData.add(new CameraInfo());
        }
    }

    public void updateData(DeviceInfo deviceInfo) {
        try {
            // The list is cleared before the camera list is read, so a null deviceInfo or a null
            // camera list leaves the adapter empty instead of showing placeholder or stale rows.
            mData.clear();
            mData.addAll(deviceInfo.getCameralist());
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.v3_item_device_list_gateway_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        CameraInfo cameraInfo = mData.get(position);
        // 加载设备图标
        if (TextUtils.isEmpty(cameraInfo.getDeviceCachePath())) {
            Glide.with(mContext).load(R.mipmap.icon_device_list_normal).into(itemViewHolder.itemItemIv);
        } else {
            Glide.with(mContext).load(cameraInfo.getDeviceCachePath()).into(itemViewHolder.itemItemIv);
        }
        // 加载设备名称
        itemViewHolder.itemItemNameTv.setText(cameraInfo.getName());
        // 加载Google Home的录制状态图标
        if (cameraInfo.isGoogleHomeRecording()) {
            itemViewHolder.itemItemGoogleHomeTv.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.itemItemGoogleHomeTv.setVisibility(View.GONE);
        }
        // 设置更多图标的显示与隐藏（共享设备不显示）
        itemViewHolder.itemItemMoreFl.setVisibility(cameraInfo.getIsShare() == 0 ? View.VISIBLE : View.GONE);
        // 加载播放按钮图标
        int playDrawable;
        // A channel state of -1 selects the add-device icon; any other value selects the black
        // play icon.
        if (cameraInfo.getChannelState() != -1) {
            playDrawable = R.mipmap.icon_play_black;
        } else {
            playDrawable = R.mipmap.v3_add_device_list;
        }

        itemViewHolder.itemItemPlayIv.setImageResource(playDrawable);
        // 设置播放按钮是否可见
        if (cameraInfo.getConnectParameter() == 6) {
            // With connect parameter 6, the play button shows unless the channel state is 1. At
            // state 1 the play button hides and the spinner shows, unless the description equals
            // the offline string. Example: parameter 6 with state 0 gives a visible play button
            // and no spinner.
            if (cameraInfo.getChannelState() != 1) {
                itemViewHolder.itemItemPlayIv.setVisibility(View.VISIBLE);
                itemViewHolder.itemItemLoadingPgb.setVisibility(View.GONE);
            } else {
                itemViewHolder.itemItemPlayIv.setVisibility(View.GONE);

                // Offline is detected by comparing the description text with the localized offline
                // string, so the two must match exactly.
                if (mContext.getResources().getString(R.string.mty_offline).equals(cameraInfo.getConnectDescription())) {
                    itemViewHolder.itemItemLoadingPgb.setVisibility(View.GONE);
                } else {
                    itemViewHolder.itemItemLoadingPgb.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // For any other connect parameter the play button is hidden, and only the offline
            // check decides the spinner.
            itemViewHolder.itemItemPlayIv.setVisibility(View.GONE);
            // 离线时不显示加载进度
            if (mContext.getResources().getString(R.string.mty_offline).equals(cameraInfo.getConnectDescription())) {
                itemViewHolder.itemItemLoadingPgb.setVisibility(View.GONE);
            } else {
                itemViewHolder.itemItemLoadingPgb.setVisibility(View.VISIBLE);
            }
        }
        // 控制更多图标的特殊逻辑
        if (itemViewHolder.itemItemPlayIv.getVisibility() == View.VISIBLE && playDrawable == R.mipmap.icon_play_black) {

            // This check sets the final visibility of the more button, whatever the share check
            // above chose. It is visible only when the play button is visible with the black play
            // icon; otherwise it is INVISIBLE and keeps its space in the row.
            itemViewHolder.itemItemMoreFl.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.itemItemMoreFl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_gateway_item_iv)
        ImageView itemItemIv;
        @BindView(R.id.item_item_name_tv)
        TextView itemItemNameTv;
        @BindView(R.id.item_item_play_iv)
        ImageView itemItemPlayIv;
        @BindView(R.id.item_item_google_home_tv)
        TextView itemItemGoogleHomeTv;
        @BindView(R.id.item_item_loading_pgb)
        ProgressBar itemItemLoadingPgb;
        @BindView(R.id.item_item_more_fl)
        FrameLayout itemItemMoreFl;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_item_google_home_tv)
        void onClickGoogleHome(View view) {
        }

        @OnClick(R.id.item_item_play_iv)
        void onClickPlay(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or before
            // layout, so such taps are dropped.
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onGatewayItemClick(view, position);
            }
        }

        @OnClick(R.id.item_item_more_fl)
        void onClickMore(View view){
            int position = getAdapterPosition();
            if(position >= 0 && mListener != null){
                mListener.onGatewayItemClick(view, position);
            }
        }
    }

    /**
     * Receives both play and more taps; the view argument tells them apart.
     */
    public interface OnGatewayItemClickListener {
        void onGatewayItemClick(View view, int position);
    }

    public void setOnGatewayItemClickListener(OnGatewayItemClickListener listener) {
        mListener = listener;
    }
}
