/*
 * Shows a list of DeviceInfo entries, choosing one of three row layouts from each entry's type.
 * Type 0 gets a device row, type 2 gets an NVR row with a nested horizontal list of its cameras,
 * and any other value gets a placeholder row with an add button. getItemViewType returns the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder by the
 * same type and fills it. At click time the inner holders look up the entry in the shared mData by
 * adapter position and pass it to the item or more-click listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.decorations.CommonLinerLayoutManager;
import com.lordara.connect.vrcam.decoration.MyChannelItemDecoration;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.widget.MultiShapeView;
import com.lordara.connect.widget.ScrollerTextView;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RecyclerAdapter";
    /**
     * Holders index into this list by adapter position when clicked, so each mutation here is
     * followed by a notify call to keep positions in step.
     */
    private List<DeviceInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemMoreClickListener mOnItemMoreListener;
    private Context mContext;

    public MyDeviceRecyclerAdapter(Context context){
        mContext = context;
    }

    /**
     * New entries go to the front. notifyItemInserted(0) moves the existing rows down by one
     * without rebinding them.
     */
    public void addData(DeviceInfo data) {
        mData.add(0, data);
        notifyItemInserted(0);
    }


    /**
     * Replaces the contents, not the list object, so a reference from getData stays valid. A null
     * or empty argument leaves the list empty, and every row is rebound.
     */
    public void setData(List<DeviceInfo> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it show only after the
     * caller notifies the adapter.
     */
    public List<DeviceInfo> getData() {
        return mData;
    }

    public void updateDataItem(DeviceInfo updateItem){
        // Membership is tested with DeviceInfo.equals, and the method returns at once when the
        // item is absent.
        if(!mData.contains(updateItem)){
            return;
        }
        for(DeviceInfo deviceInfo : mData){
            if(deviceInfo.getType() == 2){
                deviceInfo.getGatewayConnectTag().equals(updateItem.getGatewayConnectTag());
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This uses the same split as onBindViewHolder: 0 gives the device row, 2 gives the NVR
        // row, and any other value, such as 1 or -1, gives the placeholder row.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vrcam_item_main_device_list, parent, false);
            return new ContentViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vrcam_item_main_device_nvr_list, parent, false);
            return new NVRViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vrcam_item_main_device_null_list, parent, false);
            return new DefaultViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The type tested here is the value getItemViewType returned for this position, so each
        // cast below matches the holder built in onCreateViewHolder.
        final DeviceInfo deviceInfo = mData.get(i);
        if (deviceInfo.getType() == 0) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
            String nickname = deviceInfo.getNickname();
            // A nonzero share id marks a shared entry. The localized share label is prepended in
            // parentheses: label L and nickname N give "(L)N".
            if (deviceInfo.getShare_id() != 0){
                nickname = ("(" + mContext.getString(R.string.mty_share) + ")") + nickname;
            }
            contentViewHolder.deviceName.setText(nickname);
            // A null connect state shows the localized connecting text. Any other value is shown
            // through string concatenation.
            String connectState = deviceInfo.getConnectState() == null ? mContext.getResources().getString(R.string.mty_connecting) : ""+deviceInfo.getConnectState();
            contentViewHolder.connectState.setText(connectState);

            // Holders are recycled, so any image load still pending from an earlier bind is
            // cancelled and the old bitmap cleared. Without this, a late result for a previous
            // entry could land on this row.
            if (contentViewHolder.deviceImgTarget != null) {
                Glide.clear(contentViewHolder.deviceImgTarget);
            }
            contentViewHolder.deviceIMGIv.setImageBitmap(null);
            // With a non-empty image URL the bitmap is loaded from it; otherwise the bundled
            // default device icon is loaded. Both paths store the target so the next bind can
            // cancel it.
            if (!TextUtils.isEmpty(deviceInfo.getImgurl())) {
                contentViewHolder.deviceImgTarget = Glide.with(mContext)
                    .load(deviceInfo.getImgurl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource,
                            GlideAnimation<? super Bitmap> glideAnimation) {
                            contentViewHolder.deviceIMGIv.setImageBitmap(resource);
                        }
                    });
            } else {
                contentViewHolder.deviceImgTarget = Glide.with(mContext).load(R.mipmap.icon_device_list_normal).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        contentViewHolder.deviceIMGIv.setImageBitmap(resource);
                    }

                });
            }

            // Connect parameter 6 shows the play button, the first wifi icon and yellow state
            // text. Any other value hides the play button and uses the second wifi icon, with red
            // text for 12, 9, 2 or 8 and black otherwise.
            if (deviceInfo.getConnectParameter() == 6) {
                contentViewHolder.playCenterBtn.setVisibility(View.VISIBLE);
                contentViewHolder.networkIv.setImageResource(R.mipmap.vr_icon_live_wifi);
                contentViewHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.mty_login_yellow));
            } else {
                contentViewHolder.playCenterBtn.setVisibility(View.GONE);
                contentViewHolder.networkIv.setImageResource(R.mipmap.vr_icon_live_wifi_one);
                if (deviceInfo.getConnectParameter() == 12 || deviceInfo.getConnectParameter() == 9 
                    || deviceInfo.getConnectParameter() == 2 || deviceInfo.getConnectParameter() == 8){
                    contentViewHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.common_ui_red));
                }else {
                    contentViewHolder.connectState.setTextColor(mContext.getResources().getColor(R.color.common_ui_black));
                }
            }
            // The record-status view is shown only while isGoogleHomeRecording is true. It is also
            // the click target for onClickGoogleHome.
            contentViewHolder.recordIv.setVisibility(deviceInfo.isGoogleHomeRecording() ? View.VISIBLE : View.GONE);

        } else if (deviceInfo.getType() == 2) {
            NVRViewHolder nvrViewHolder = (NVRViewHolder) viewHolder;
            String nickname = deviceInfo.getNickname();
            if (deviceInfo.getShare_id() != 0){
                nickname = ("(" + mContext.getString(R.string.mty_share) + ")") + nickname;
            }
            nvrViewHolder.itemNickName.setText(nickname);
            // The nested adapter gets this entry's camera list on every bind, so a recycled holder
            // shows the new entry's cameras.
            nvrViewHolder.mItemAdapter.setData(deviceInfo.getCameralist());
            nvrViewHolder.itemRecyclerView.setFocusableInTouchMode(false);
            nvrViewHolder.itemRecyclerView.requestFocus();
            String connectState = deviceInfo.getConnectState() == null ? mContext.getResources().getString(R.string.mty_connecting) : ""+deviceInfo.getConnectState();
            nvrViewHolder.itemContentStateTv.setText(connectState);
            // This follows the same parameter-to-color rule as the device row, but the NVR row has
            // no play button to toggle.
            if (deviceInfo.getConnectParameter() == 6) {
                nvrViewHolder.itemNetworkStateIv.setImageResource(R.mipmap.vr_icon_live_wifi);
                nvrViewHolder.itemContentStateTv.setTextColor(mContext.getResources().getColor(R.color.mty_login_yellow));
            } else {
                nvrViewHolder.itemNetworkStateIv.setImageResource(R.mipmap.vr_icon_live_wifi_one);
                if (deviceInfo.getConnectParameter() == 12 || deviceInfo.getConnectParameter() == 9 
                    || deviceInfo.getConnectParameter() == 2 || deviceInfo.getConnectParameter() == 8){
                    nvrViewHolder.itemContentStateTv.setTextColor(mContext.getResources().getColor(R.color.common_ui_red));
                }else {
                    nvrViewHolder.itemContentStateTv.setTextColor(mContext.getResources().getColor(R.color.common_ui_black));
                }
            }
        } else {
            // The placeholder row always hides the teach text, so onClickTeach cannot be triggered
            // from it while it stays hidden.
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) viewHolder;
            deviceInfo.isShowTeach();
            defaultViewHolder.mTeachTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's type decides its layout. Entries with the same type share recycled holders,
        // and any type other than 0 or 2 falls back to the placeholder.
        return mData.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        mOnItemMoreListener = listener;
    }

    public OnItemMoreClickListener getOnItemMoreClickListener() {
        return mOnItemMoreListener;
    }

    /**
     * This is a non-static inner class, so its click handlers read the enclosing adapter's mData
     * and listener fields as they are at click time.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.play_item_device_name_tv)
        ScrollerTextView deviceName;
        @BindView(R.id.connect_state_tv)
        TextView connectState;
        @BindView(R.id.device_img_iv)
        MultiShapeView deviceIMGIv;
        @BindView(R.id.item_device_play_btn)
        ImageView playCenterBtn;
        @BindView(R.id.network_state_iv)
        ImageView networkIv;
        @BindView(R.id.item_record_status_tv)
        TextView recordIv;

        /**
         * Holds the pending Glide target for this row so the next onBindViewHolder can cancel it
         * before starting a new load.
         */
        SimpleTarget<Bitmap> deviceImgTarget;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_record_status_tv)
        void onClickGoogleHome(View view) {
            int position = this.getAdapterPosition();
            // Both bounds are checked, which rules out NO_POSITION (-1) and any index past the end
            // of mData.
            if (position < mData.size() && position >= 0) {
                DeviceInfo device = mData.get(position);
                if (mOnItemMoreListener != null) {
                    // The record-status click goes to the more-click listener's
                    // onItemGoogleHomeClick, not to the item listener.
                    mOnItemMoreListener.onItemGoogleHomeClick(view, device);
                }
            }
        }

        @OnClick(R.id.item_device_more_fl)
        void onClickMore(View view) {
            int position = this.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is being removed or a layout
            // is pending. The size check also skips a stale index left after the list shrank.
            if (position >= mData.size() || position == RecyclerView.NO_POSITION){
                return;
            }
            DeviceInfo device = mData.get(position);
            if (mOnItemMoreListener != null) {
                mOnItemMoreListener.onItemMoreClick(view, device);
            }
        }

        @OnClick(R.id.item_bg_fl)
        void onClickItem(View view) {
            int position = this.getAdapterPosition();
            if (position >= mData.size() || position == RecyclerView.NO_POSITION){
                return;
            }
            DeviceInfo device = mData.get(position);
            if (mOnItemClickListener != null) {
                // Device rows have no nested list, so the position argument is always 0.
                mOnItemClickListener.onItemOnClick(view, device, 0);
            }

        }
    }

    public class NVRViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ja_recyclerView)
        JARecyclerView itemRecyclerView;
        @BindView(R.id.item_device_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R.id.connect_state_tv)
        TextView itemContentStateTv;
        @BindView(R.id.network_state_iv)
        ImageView itemNetworkStateIv;
        @BindView(R.id.play_item_device_name_tv)
        ScrollerTextView itemNickName;

        /**
         * Created once per holder in the constructor and reused across binds; only its data
         * changes in onBindViewHolder.
         */
        public ItemMyDeviceRecyclerAdapter mItemAdapter;

        public NVRViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested camera list scrolls horizontally, with a decoration sized from the
            // triangle_width dimension.
            CommonLinerLayoutManager linerLayoutManager = new CommonLinerLayoutManager(mContext);
            linerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemRecyclerView.setLayoutManager(linerLayoutManager);
            itemRecyclerView.addItemDecoration(new MyChannelItemDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.triangle_width)));
            itemRecyclerView.setFocusableInTouchMode(false);
            itemRecyclerView.requestFocus();
            mItemAdapter = new ItemMyDeviceRecyclerAdapter(mContext);
            mItemAdapter.setOnItemClickListener(new ItemMyDeviceRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, CameraInfo cameraInfo, int position) {
                    // The reported entry is the NVR at this holder's current position. The
                    // position argument is the camera's index within the nested list, not the
                    // outer row index.
                    int adapterPosition = NVRViewHolder.this.getAdapterPosition();
                    if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemOnClick(v, mData.get(adapterPosition), position);
                    }
                }
            });
            itemRecyclerView.setAdapter(mItemAdapter);
        }

        @OnClick(R.id.item_device_more_fl)
        void onClickItemMore(View view) {
            int position = this.getAdapterPosition();
            // Only NO_POSITION is excluded here; the entry is read directly from mData at the
            // holder's position.
            if (mOnItemMoreListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemMoreListener.onItemMoreClick(view, mData.get(position));
            }
        }
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_device_teach_tv)
        TextView mTeachTv;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_add_btn)
        void onClickAdd(View view) {
            int position = this.getAdapterPosition();
            // The check position >= 0 excludes NO_POSITION. The add click reports the placeholder
            // entry with a position argument of 0.
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemOnClick(view, mData.get(position), 0);
            }
        }

        @OnClick(R.id.my_device_teach_tv)
        void onClickTeach(View view) {
            int position = this.getAdapterPosition();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemOnClick(view, mData.get(position), 0);
            }
        }
    }

    /**
     * The position argument is the camera index for NVR rows and 0 for device and placeholder
     * rows.
     */
    public interface OnItemClickListener {
         void onItemOnClick(View v, DeviceInfo deviceInfo, int position);
    }

    /**
     * Both callbacks receive the DeviceInfo at the clicked row's current adapter position.
     */
    public interface OnItemMoreClickListener {
         void onItemMoreClick(View v, DeviceInfo deviceInfo);
         void onItemGoogleHomeClick(View v, DeviceInfo deviceInfo);
    }
}
