/*
 * Lists the camera channels of a device as rows in a RecyclerView. setData replaces the list of
 * CameraInfo entries. onBindViewHolder decides, from the connect parameter, channel state, share
 * flag, cache path and recording flag, which buttons, spinner, status area and thumbnail each row
 * shows. All three buttons report to the same OnItemClickListener with the clicked view, the
 * CameraInfo and its position, so the listener tells actions apart by the view. Thumbnails load
 * asynchronously through Glide into a target kept on the holder, which is cleared before each
 * rebind.
 */
package com.lordara.connect.vrcam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lordara.connect.R;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.widget.MultiShapeView;

import java.util.ArrayList;
import java.util.List;

public class ItemMyDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<CameraInfo> mData;

    public ItemMyDeviceRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();

        // Until setData is called, the list holds four default-constructed CameraInfo entries, so
        // four rows are shown.
        for (int i=0;i<4;i++){
            CameraInfo mCameraInfo = new CameraInfo();
            mData.add(mCameraInfo);
        }
    }

    public void setData(List<CameraInfo> ms) {
        mData.clear();
        // Passing null leaves the list empty, and the four initial entries are removed as well.
        if (ms!=null){
            mData.addAll(ms);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout parameters
        // while leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vrcam_item_main_device_nvr_item_list, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CameraInfo info = mData.get(position);
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;

        channelViewHolder.itemChannelNameTv.setText(info.getName());
        // Play is shown only when the connect parameter is 6 and the state is 2. In that case
        // settings is hidden when the share flag is nonzero. Otherwise play is made INVISIBLE,
        // which keeps its space, while settings is removed with GONE.
        if (info.getConnectParameter() == 6 && info.getChannelState() == 2){
            //播放按钮
            channelViewHolder.itemPlayIv.setVisibility(View.VISIBLE);
            if (info.getIsShare()!= 0){
                channelViewHolder.itemDeviceSettingIv.setVisibility(View.GONE);
            }else {
                channelViewHolder.itemDeviceSettingIv.setVisibility(View.VISIBLE);
            }
        }else {
            channelViewHolder.itemDeviceSettingIv.setVisibility(View.GONE);
            channelViewHolder.itemPlayIv.setVisibility(View.INVISIBLE);
        }


        //需要添加按钮
        if (info.getChannelState() == -1) {
            channelViewHolder.itemAddIv.setVisibility(View.VISIBLE);
        } else {
            channelViewHolder.itemAddIv.setVisibility(View.GONE);
        }
        //加载按钮
        if (info.getChannelState() == 2 || info.getChannelState() == -1) {
            channelViewHolder.itemLoadingPgb.setVisibility(View.GONE);
        } else {
            channelViewHolder.itemLoadingPgb.setVisibility(View.VISIBLE);
        }

        //显示状态栏
        if (info.getConnectParameter() == 6 || info.getConnectParameter() == 0){
            channelViewHolder.itemStateFl.setVisibility(View.VISIBLE);
        }else {
            channelViewHolder.itemStateFl.setVisibility(View.GONE);
        }

        //如果是在线摄像头，就显示相应的截图，并且设置摄像头背景为深色
        //如果显示系统默认的图，就设置摄像背景为浅色。
        if (channelViewHolder.thumbTarget != null) {
            Glide.clear(channelViewHolder.thumbTarget);
        }
        // The cached snapshot is used only when the path is non-empty and the state is 2. For
        // example, a row with a path but state 1 gets the default image and the other background.
        if (!TextUtils.isEmpty(info.getDeviceCachePath()) && info.getChannelState() == 2) {
            // The new target is stored on the holder so the next bind of this holder can cancel
            // it.
            channelViewHolder.thumbTarget = Glide.with(mContext).load(info.getDeviceCachePath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    channelViewHolder.mRoundIv.setImageBitmap(resource);
                }
            });
            channelViewHolder.mRoundIv.setBackground(mContext.getResources().getDrawable(R.drawable.vrcam_shape_device_list_black));
        } else {
            channelViewHolder.thumbTarget = Glide.with(mContext).load(R.mipmap.vr_icon_live_thumbnail_one).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    channelViewHolder.mRoundIv.setImageBitmap(resource);
                }
            });
            channelViewHolder.mRoundIv.setBackground(mContext.getResources().getDrawable(R.drawable.vrcam_shape_device_list_gray));
        }

        //显示录像标志
        channelViewHolder.itemRecordTv.setVisibility(info.isGoogleHomeRecording() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * The single callback for the play, add and settings clicks.
     */
    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param view
         */
        void onItemClick(View view, CameraInfo mCameraInfo,int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public OnItemClickListener getOnItemClickListener(){
        return mOnItemClickListener;
    }

    /**
     * The holder is an inner class so that its click handlers can read the adapter's list and
     * listener.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_channel_name_tv)
        TextView itemChannelNameTv;
        @BindView(R.id.item_device_play_btn)
        ImageView itemPlayIv;
        @BindView(R.id.item_device_add_iv)
        ImageView itemAddIv;
        @BindView(R.id.item_device_loading_pgb)
        ProgressBar itemLoadingPgb;
        @BindView(R.id.item_roundImageView_iv)
        MultiShapeView mRoundIv;
        @BindView(R.id.item_state_fl)
        FrameLayout itemStateFl;
        @BindView(R.id.item_device_setting_iv)
        ImageView itemDeviceSettingIv;
        @BindView(R.id.item_record_status_tv)
        TextView itemRecordTv;
        /**
         * The last Glide target started by onBindViewHolder for this holder. It is null until the
         * first bind.
         */
        SimpleTarget<Bitmap> thumbTarget;


        public ChannelViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        //播放
        @OnClick(R.id.item_device_play_btn)
        void onClickPlay(View view) {
            // Clicks are ignored when no listener is set or the row has no adapter position, for
            // example while it is being removed.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                mOnItemClickListener.onItemClick(view,mData.get(getAdapterPosition()),getAdapterPosition());
            }
        }

        @OnClick(R.id.item_device_add_iv)
        void onClickAdd(View view) {
            // This has the same checks and call as onClickPlay. Only the view argument differs.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                mOnItemClickListener.onItemClick(view,mData.get(getAdapterPosition()),getAdapterPosition());
            }
        }

        @OnClick(R.id.item_device_setting_iv)
        void onClickChannelSetting(View view) {
            // Settings uses the same listener too. The listener can tell this click apart by the
            // view's id.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                mOnItemClickListener.onItemClick(view,mData.get(getAdapterPosition()),getAdapterPosition());
            }
        }



    }

}
