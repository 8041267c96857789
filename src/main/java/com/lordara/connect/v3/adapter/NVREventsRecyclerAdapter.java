/*
 * Shows recording events in a RecyclerView, with an optional trailing loading row, and reports
 * taps on a row to one listener. Callers fill the list with setData or append to it with addData.
 * addFootView and removeFootView add or remove a placeholder entry with item type 2, and that type
 * also picks the footer layout and skips binding. onBindViewHolder fills each row from its
 * EventsInfo together with the device name and type, so those setters should run before data is
 * shown. Clicks go through EventsViewHolder to OnEventsItemClickListener with the row's current
 * adapter position.
 */
package com.lordara.connect.v3.adapter;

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

import com.bumptech.glide.Glide;
import com.zalrivia.commonui.widget.imageview.JAImageView;
import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NVREventsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NVREventsRecycler";

    private Context mContext = null;
    /**
     * Entries are copied in by setData and addData rather than keeping the caller's list, but
     * getData returns this live list.
     */
    private List<EventsInfo> mData = null;
    private OnEventsItemClickListener mListener = null;
    /**
     * Created lazily by handleBackupState the first time a value reaches 1 MB.
     */
    private DecimalFormat mSizeFormat = null;

    /**
     * Starts empty, and setDeviceName ignores null, so the device name shown in a row is never
     * null.
     */
    private String mDeviceName = "";
    /**
     * Compared against 102 and 105 in onBindViewHolder, and the default of -1 matches neither.
     */
    private int mDeviceType = -1;

    /**
     * Set by addFootView and cleared by removeFootView and setData. addData reads it to drop the
     * footer before appending.
     */
    public boolean isHasFootView = false;

    public NVREventsRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }


    public void setDeviceName(String deviceName){
        if (deviceName != null){
            mDeviceName = deviceName;
        }
    }

    public void setDeviceType(int deviceType){
        mDeviceType = deviceType;
    }

    /**
     * Replaces every entry, including a footer, and redraws the whole list. A null argument leaves
     * the list empty.
     */
    public void setData(List<EventsInfo> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }

        isHasFootView = false;
        notifyDataSetChanged();
    }

    /**
     * The footer is removed first so that new entries follow the real data and not the
     * placeholder.
     */
    public void addData(List<EventsInfo> datas) {
        if (isHasFootView){
            removeFootView();
        }
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<EventsInfo> getData() {
        return mData;
    }

    /**
     * Appends a blank EventsInfo marked with item type 2 and announces only that single insertion.
     */
    public void addFootView(){
        EventsInfo footView = new EventsInfo();
        footView.setItemType(2);
        mData.add(footView);
        notifyItemInserted(mData.indexOf(footView));
        isHasFootView = true;
    }

    public void removeFootView(){
        // Removes the last entry only when it is a footer, so calling this without a footer does
        // nothing.
        if (mData.size() > 0){
            if (mData.get(mData.size() - 1).getItemType() == 2){
                int index = mData.size() - 1;
                mData.remove(index);
                notifyItemRemoved(index);
                isHasFootView = false;
            }
        }
    }

    /**
     * Redraws the one row found with indexOf. An entry not in the list is ignored, and an
     * IllegalStateException or ArrayIndexOutOfBoundsException from the notify call is swallowed.
     */
    public void notifyItem(EventsInfo dataInfo) {
        int index = mData.indexOf(dataInfo);
        if (index >= 0) {
            try {
                notifyItemChanged(index);
            } catch (IllegalStateException | ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    public void setOnEventsItemClickListener(OnEventsItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the footer, and every other type gets the event row layout.
        if (viewType == 2){
            return new FootVieHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_foot_layout, parent, false));
        } else {
            return new EventsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_events_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventsInfo info = mData.get(position);
        // Footer rows are held by FootVieHolder, so the cast below would fail for them, and they
        // get no binding.
        if (info.getItemType() == 2) {
            // footer item: nothing to bind
        } else {
            EventsViewHolder itemHolder = (EventsViewHolder) holder;

            // For cloud rows the title reads Doorbell when mDeviceType is 102 and IPCamera
            // otherwise, and the device name goes in the channel slot. Channels display one-based,
            // so channel 0 shows as "Channel 1".
            if (info.getFromType() == EventFromType.Cloud_RECORDINGS){
                itemHolder.itemTitleTv.setText(mDeviceType == 102 ? "Doorbell" : "IPCamera");
                itemHolder.itemChannelTv.setText(mDeviceName);
                itemHolder.itemDescriptionTv.setText("Channel " + (info.getChannel() + 1));
            } else {
                itemHolder.itemChannelTv.setText("Channel " + (info.getChannel() + 1));
                // For other sources the title becomes the device name only when mDeviceType is
                // 105. Otherwise it keeps whatever the layout or a recycled row left there.
                if (mDeviceType == 105) {
                    itemHolder.itemTitleTv.setText(mDeviceName);
                }
            }

            itemHolder.itemTimeTv.setText(info.getTimeDescription());
            switch (info.getFromType()){
                case DVR_RECORDINGS:
                case Cloud_RECORDINGS:
                    if (info.getThumbPath() != null) {
                        // The current drawable is used as the placeholder and animation is off, so
                        // a recycled row keeps its old image until the new one loads.
                        Glide.with(mContext).load(info.getThumbPath()).placeholder(itemHolder.itemThumbIv.getDrawable()).dontAnimate().into(itemHolder.itemThumbIv);
                    } else {
                        // Without a thumbnail path, a fixed device icon is shown instead.
                        Glide.with(mContext).load(R.mipmap.icon_device_list_normal).placeholder(itemHolder.itemThumbIv.getDrawable()).dontAnimate().into(itemHolder.itemThumbIv);
                    }

                    // During a backup, rate and size are shown and the not-downloaded icon is
                    // used. The percentage appears only when the event supports it; a progress of
                    // 42 shows "42%".
                    if (info.isDoingBackup()) {
                        if (info.isSupportBackupProgressIndicate()) {
                            itemHolder.itemProgressTv.setVisibility(View.VISIBLE);
                            itemHolder.itemProgressTv.setText(info.getBackupProgress() + "%");
                        } else {
                            itemHolder.itemProgressTv.setVisibility(View.GONE);
                        }
                        itemHolder.itemRateTv.setVisibility(View.VISIBLE);
                        itemHolder.itemSizeTv.setVisibility(View.VISIBLE);
                        itemHolder.itemRateTv.setText(handleBackupState(info.getBackupRate(), true));
                        itemHolder.itemSizeTv.setText(handleBackupState(info.getBackupSize(), false));
                        itemHolder.itemDownloadIv.setImageResource(R.mipmap.v3_events_not_download);
                    } else {
                        itemHolder.itemRateTv.setVisibility(View.GONE);
                        itemHolder.itemSizeTv.setVisibility(View.GONE);
                        itemHolder.itemProgressTv.setVisibility(View.GONE);
                        // Idle rows get the download icon, except CONTINUOUS recordings, which get
                        // the no-download icon.
                        itemHolder.itemDownloadIv.setImageResource(info.getType() != RecordingType.CONTINUOUS ? R.mipmap.v3_events_download : R.mipmap.v3_events_download_no);
                    }
                    itemHolder.itemDownloadIv.setVisibility(View.VISIBLE);
                    // DVR rows overwrite the description, while cloud rows keep the channel text
                    // set above.
                    if (info.getFromType() != EventFromType.Cloud_RECORDINGS) {
                        itemHolder.itemDescriptionTv.setText("DVR/NVR Recording");
                    }
                    break;
                case Saved_RECORDINGS:
                    // Saved recordings load their thumbnail from the file path and hide all backup
                    // views and the download button.
                    Glide.with(mContext).load(info.getFilePath()).into(itemHolder.itemThumbIv);
                    itemHolder.itemRateTv.setVisibility(View.GONE);
                    itemHolder.itemSizeTv.setVisibility(View.GONE);
                    itemHolder.itemProgressTv.setVisibility(View.GONE);
                    itemHolder.itemDownloadIv.setVisibility(View.GONE);
                    itemHolder.itemDescriptionTv.setText("Saved Recording");
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's item type is used as the view type, which is how the footer's 2 reaches
        // onCreateViewHolder.
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnEventsItemClickListener {
        void onEventsItemClick(View view, EventsInfo dataInfo, int position);

    }


    public class EventsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R.id.item_channel_tv)
        TextView itemChannelTv;
        @BindView(R.id.item_description_tv)
        TextView itemDescriptionTv;
        @BindView(R.id.item_time_tv)
        TextView itemTimeTv;
        @BindView(R.id.item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R.id.item_progress_tv)
        TextView itemProgressTv;
        @BindView(R.id.item_rate_tv)
        TextView itemRateTv;
        @BindView(R.id.item_size_tv)
        TextView itemSizeTv;
        @BindView(R.id.item_download_iv)
        ImageView itemDownloadIv;

        public EventsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickItemBg(View view){
            handleClick(view, getAdapterPosition());
        }

        @OnClick(R.id.item_play_iv)
        void onClickPlay(View view) {
            handleClick(view, getAdapterPosition());
        }

        @OnClick(R.id.item_download_iv)
        void onClickDownload(View view) {
            handleClick(view, getAdapterPosition());
        }


        /**
         * The passed position is replaced with getAdapterPosition, which is negative while a row
         * is being removed or not yet laid out. Such clicks, and clicks with no listener set, are
         * dropped.
         */
        private void handleClick(View view, int position){
            position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onEventsItemClick(view, mData.get(position), position);
            }
        }

    }

    /**
     * Holds the footer row and binds no fields.
     */
    public class FootVieHolder extends  RecyclerView.ViewHolder{

        public FootVieHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Formats a byte count as B/KB/MB; rates get a "/s" suffix
    private String handleBackupState(long size, boolean isRate) {
        // Values below 1024 stay in bytes. Values under 1048576 become whole KB by integer
        // division, so 1536 gives "1KB". Larger values become MB with two decimals, so 1572864
        // gives "1.50MB". Rates gain "/s", for example "1KB/s".
        String result = size + "B";
        if (size < 1024L) {
            result = size + "B";
        } else if (size < 1024L * 1024) {
            result = (size / 1024) + "KB";
        } else {
            double sSize = size / (1024.0 * 1024);
            if (mSizeFormat == null) {
                mSizeFormat = new DecimalFormat("0.00");
            }
            result = mSizeFormat.format(sSize) + "MB";
        }
        if (isRate) {
            result = result + "/s";
        }
        return result;
    }

    /**
     * Matched against EventsInfo.getType(), and only CONTINUOUS is tested here.
     */
    public static class RecordingType {
        public static final int CONTINUOUS = 0;
        public static final int MOTION = 1;
    }
}
