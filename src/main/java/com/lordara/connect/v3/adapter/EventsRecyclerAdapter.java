/*
 * Shows a list of EventsInfo items either as full rows with inline video playback (EventHolder) or
 * as square grid thumbnails (GridEventHolder), plus a footer row while more data loads. mData is
 * the one list shared by binding, by the holders' position lookups and by the footer logic; the
 * footer is itself an EventsInfo with item type 2 kept at the last index. Clicks and surface
 * creation and destruction are passed to OnEventAdapterListener together with the item and its
 * position. The listener may change the item's playing state during a click, and callers use
 * notifyItem or stopOtherPlay to get rows redrawn.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.widget.MultiShapeView2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EventsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the half-width of the search window in findPlayingPosition; the grid cell size uses
     * its own literal 3.
     */
    public static final int DEFAULT_SPAN_COUNT = 3;
    private Context mContext;
    /**
     * Only onCreateViewHolder reads this, so it decides the layout of holders created from then
     * on.
     */
    private boolean mIsLinearLayout = true;
    private OnEventAdapterListener mOnEventAdapterChangedListener;
    /**
     * Holds the event items and, at the end, the footer entry while loading more.
     */
    private List<EventsInfo> mData = new ArrayList<>();
    /**
     * Parent width from the latest onCreateViewHolder, used to size grid cells.
     */
    private int mRootWidth;
    private String mDeviceName = "";
    /**
     * Pads to at least two digits: 5 becomes "05", 123 stays "123".
     */
    private DecimalFormat mDF = new DecimalFormat("00");

    public EventsRecyclerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Width is refreshed on each holder creation; it is 0 if the parent has not been laid out
        // yet, which would make grid cells 0 wide.
        mRootWidth = parent.getWidth();
        // view type 2 marks the "load more" footer
        if (viewType == 2) {
            // Inflated without a parent, so the layouts' root layout_* attributes are not applied
            // to the item views.
            holder = new FootVieHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_foot_layout, null));
        } else {
            if (mIsLinearLayout) {
                holder = new EventHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_event_layout, null));
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.v3_item_event_grid_layout, null);
                holder = new GridEventHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is an EventsInfo in mData too, so this get succeeds for it before the footer
        // check returns.
        EventsInfo data = mData.get(position);
        if (holder instanceof FootVieHolder) {
            return;
        }
        if (holder instanceof EventHolder) {
            handleLinearLayout((EventHolder) holder, data, position);
        } else if (holder instanceof GridEventHolder) {
            handleGridLayout((GridEventHolder) holder, data);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item itself; 2 selects the footer in onCreateViewHolder,
        // and every other value gets the current row or grid holder.
        return mData == null ? 0 : mData.get(position).getItemType();
    }

    /**
     * Event type 7 shows the face label and user head image, type 1 motion detection, and any
     * other type the continuous label with the motion image.
     */
    private void handleLinearLayout(EventHolder holder, EventsInfo data, int position) {
        int defHeadRes = 0;
        if (data.getType() == 7) {
            defHeadRes = R.mipmap.icon_user_head;
            holder.itemTypeTv.setText("HDD·Familiar Face");
        } else if (data.getType() == 1) {
            defHeadRes = R.mipmap.v3_display_event_motion;
            holder.itemTypeTv.setText("HDD·Motion Detection");
        } else {
            defHeadRes = R.mipmap.v3_display_event_motion;
            holder.itemTypeTv.setText("HDD·Continuous");
        }

        if (data.getFaceThumb() != null) {
            FaceHelper.loadThumb(mContext, data.getFaceThumb(), holder.itemFaceIv);
        } else {
            if (defHeadRes != 0) {
                // The current drawable is used as placeholder and animation is off, so a rebind
                // keeps the old image on screen until the new one is loaded.
                Glide.with(mContext).load(defHeadRes).placeholder(holder.itemFaceIv.getDrawable()).dontAnimate().into(holder.itemFaceIv);
            }
        }
        holder.itemCamNameTv.setText(mDeviceName);
        holder.itemNameTv.setText(data.getFaceName());
        holder.itemTimeTv.setText(data.getTimeDescription());


        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        if (!data.isLoading()) {
            holder.itemLoadingPb.setVisibility(View.INVISIBLE);
        } else {
            holder.itemLoadingPb.setVisibility(View.VISIBLE);
        }
        if (data.isPlaying()) {
            // A paused item shows the play icon, a running one the pause icon.
            holder.itemPlayIv.setImageResource(data.isPaused() ? R.mipmap.v3_item_event_play : R.mipmap.v3_item_event_pause);
            holder.itemThumbIv.setVisibility(View.GONE);
            holder.itemViewSv.setVisibility(View.VISIBLE);
            holder.itemPlayAreaFl.setVisibility(View.VISIBLE);
            // The start-to-end span is divided by 1000 to match getPlayDuration's unit; a span of
            // 95000 gives 95, shown as 01:35 and used as the seek bar maximum.
            int total = (int) ((data.getEndTime() - data.getStartTime()) / 1000);
            holder.itemPlayDurationTv.setText(getDurationText(data.getPlayDuration()));
            holder.itemTotalDurationTv.setText(getDurationText(total));
            holder.itemProgressSb.setMax(total);
            holder.itemProgressSb.setProgress(data.getPlayDuration());
        } else {
            // A non-playing row hides the surface and play area and shows the thumbnail with the
            // play icon.
            holder.itemPlayIv.setVisibility(View.VISIBLE);
            holder.itemPlayIv.setImageResource(R.mipmap.v3_item_event_play);
            holder.itemThumbIv.setVisibility(View.VISIBLE);
            holder.itemViewSv.setVisibility(View.GONE);
            holder.itemPlayAreaFl.setVisibility(View.GONE);
            // A row with no thumbnail path gets the default device image.
            if (data.getThumbPath() != null) {
                Glide.with(mContext).load(data.getThumbPath()).placeholder(holder.itemThumbIv.getDrawable())
                        .dontAnimate().into(holder.itemThumbIv);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_device_list_normal)
                        .placeholder(holder.itemThumbIv.getDrawable())
                        .dontAnimate().into(holder.itemThumbIv);
            }
        }
        // While a backup runs, the duration text is replaced by its progress percentage and the
        // stop button is shown.
        if (data.isDoingBackup()) {
            holder.itemDurationTv.setText("Downloading..." + data.getBackupProgress() + "%");
            holder.itemStopIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemDurationTv.setText(data.getDurationDescription());
            holder.itemStopIv.setVisibility(View.GONE);
        }
        // Only the item at the last index hides its divider; while the footer is present, that
        // item is the footer, so the last event row keeps its divider.
        holder.itemDividerLl.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }

    private void handleGridLayout(GridEventHolder holder, EventsInfo data) {
        ViewGroup.LayoutParams params = holder.itemThumbIv.getLayoutParams();
        // Each grid cell is a square a third of the parent width wide, e.g. 1080 gives 360.
        params.width = mRootWidth / 3;
        params.height = mRootWidth / 3;
        holder.itemThumbIv.setLayoutParams(params);
        if (data.getThumbPath() != null) {
            Glide.with(mContext).load(data.getThumbPath()).placeholder(holder.itemThumbIv.getDrawable())
                    .dontAnimate().into(holder.itemThumbIv);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_device_list_normal)
                    .placeholder(holder.itemThumbIv.getDrawable())
                    .dontAnimate().into(holder.itemThumbIv);
        }
    }

    /**
     * Negative input gives null; hours appear only when above zero, so 3725 gives "01:02:05" and
     * 59 gives "00:59".
     */
    private String getDurationText(int duration) {
        if (duration < 0) {
            return null;
        }
        int hours = duration / 3600;
        int left = duration % 3600;
        int minutes = left / 60;
        left = left % 60;
        StringBuilder result = new StringBuilder();
        if (hours > 0) {
            result.append(mDF.format(hours)).append(':');
        }
        result.append(minutes > 0 ? mDF.format(minutes) : "00").append(':');
        result.append(left > 0 ? mDF.format(left) : "00");
        return result.toString();
    }

    /**
     * Holders already created keep their layout; only ones created after this call use the new
     * value.
     */
    public void setLinearLayout(boolean linearLayout) {
        if (mIsLinearLayout != linearLayout) {
            mIsLinearLayout = linearLayout;
        }
    }

    public void setOnEventClickListener(OnEventAdapterListener listener) {
        mOnEventAdapterChangedListener = listener;
    }

    public void setDeviceName(String name) {
        mDeviceName = name;
    }

    /**
     * The position comes from indexOf, so it depends on EventsInfo equality; an item no longer in
     * mData is ignored.
     */
    public void notifyItem(EventsInfo data) {
        int pos = mData.indexOf(data);
        if (pos >= 0) {
            try {
                // Exceptions from notifying, such as an IllegalStateException while the
                // RecyclerView is computing a layout, are swallowed, so that update is skipped.
                notifyItemChanged(pos);
            } catch (IllegalStateException | ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * The footer is removed first so new items are appended after the last real event rather than
     * after the footer; a null list changes nothing.
     */
    public void addData(List<EventsInfo> data) {
        if (data != null) {
            stopLoadMore();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setData(List<EventsInfo> data) {
        if (data != null) {
            // Clearing also drops any footer, so a reload replaces the list without one.
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list; changes made through it are not notified to the RecyclerView.
     */
    public List<EventsInfo> getData() {
        return mData;
    }

    /**
     * Scans indices from position-3 up to position+2, clamped to the list; for position 1 in 10
     * items that is 0 to 3. It returns the first playing item, skipping position itself when
     * skipPos is true, or -1 if none.
     */
    public int findPlayingPosition(int position, boolean skipPos) {
        int start = Math.max(0, position - DEFAULT_SPAN_COUNT);
        int end = Math.min(mData.size(), position + DEFAULT_SPAN_COUNT);
        for (int i = start; i < end; i++) {
            if (!skipPos) {
                if (mData.get(i).isPlaying()) {
                    return i;
                }
            } else if (skipPos && i != position) {
                if (mData.get(i).isPlaying()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * notify is passed as skipPos, so true leaves the given position playing. Only the found
     * item's flags are reset; nothing is notified, and the returned index lets the caller rebind
     * that row.
     */
    public int stopOtherPlay(int position, boolean notify) {
        int other = -1;
        other = findPlayingPosition(position, notify);
        if (other != -1) {
            EventsInfo info = mData.get(other);
            info.setPlaying(false);
            info.setPaused(false);
            info.setPlayDuration(0);
        }
        return other;
    }

    /**
     * Adds a footer only when none is present, so repeated calls do not stack footers.
     */
    public void loadMore() {
        if (findFootView() == -1) {
            EventsInfo data = new EventsInfo();
            data.setItemType(2);
            mData.add(data);
            notifyItemInserted(mData.indexOf(data));
        }
    }

    public void stopLoadMore() {
        int pos = findFootView();
        if (pos >= 0) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public boolean isMoreLoading() {
        return findFootView() >= 0;
    }

    /**
     * A footer is recognised only at the last index; an item of type 2 anywhere else is not found.
     */
    private int findFootView() {
        if (mData.isEmpty()) {
            return -1;
        }
        int last = mData.size() - 1;
        if (mData.get(last).getItemType() == 2) {
            return last;
        }
        return -1;
    }

    /**
     * onEventClicked gets a surface only from row play clicks once the surface exists.
     * onSurfaceChanged gets true with the surface when it is created and false with null when it
     * is destroyed.
     */
    public interface OnEventAdapterListener {
        void onEventClicked(View view, EventsInfo info, Surface surface, int position);

        void onSurfaceChanged(EventsInfo info, Surface surface, boolean on, int position);
    }

    public class FootVieHolder extends RecyclerView.ViewHolder {
        public FootVieHolder(View itemView) {
            super(itemView);
        }
    }

    class GridEventHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;

        public GridEventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_thumb_iv)
        public void onPlayClicked(View view) {
            // getAdapterPosition returns -1 while the holder has no position, and that is filtered
            // out below.
            int pos = getAdapterPosition();
            if (pos >= 0 && pos <= mData.size()) {
                EventsInfo info = mData.get(pos);
                if (mOnEventAdapterChangedListener != null) {
                    mOnEventAdapterChangedListener.onEventClicked(view, info, null, pos);
                }
            }
        }
    }

    class EventHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cam_name_tv)
        TextView itemCamNameTv;
        @BindView(R.id.item_type_tv)
        TextView itemTypeTv;
        @BindView(R.id.item_more_iv)
        ImageView itemMoreIv;
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_play_area_fl)
        FrameLayout itemPlayAreaFl;
        @BindView(R.id.item_view_sv)
        SurfaceView itemViewSv;
        @BindView(R.id.item_play_duration_tv)
        TextView itemPlayDurationTv;
        @BindView(R.id.item_total_duration_tv)
        TextView itemTotalDurationTv;
        @BindView(R.id.item_progress_sb)
        SeekBar itemProgressSb;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.item_face_iv)
        MultiShapeView2 itemFaceIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_time_tv)
        TextView itemTimeTv;
        @BindView(R.id.item_duration_tv)
        TextView itemDurationTv;
        @BindView(R.id.item_stop_iv)
        ImageView itemStopIv;
        @BindView(R.id.item_divider_ll)
        LinearLayout itemDividerLl;
        @BindView(R.id.item_loading_pb)
        ProgressBar itemLoadingPb;

        /**
         * Set by mCallback; decides whether play clicks pass the surface or null.
         */
        private boolean isSurfaceCreated = false;

        public EventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemMoreIv.setImageResource(R.mipmap.v3_item_event_more);
            itemStopIv.setImageResource(R.mipmap.v3_events_not_download);
            // mCallback is a field initializer, so it is already set when the constructor body
            // runs, even though it is declared further down.
            itemViewSv.getHolder().addCallback(mCallback);
        }

        /**
         * Shows or hides the playback controls together; the loading spinner is made visible in
         * both cases.
         */
        public void setPlayWidgetVisibility(boolean visible) {
            int vis = visible ? View.VISIBLE : View.INVISIBLE;
            itemPlayDurationTv.setVisibility(vis);
            itemTotalDurationTv.setVisibility(vis);
            itemProgressSb.setVisibility(vis);
            itemPlayIv.setVisibility(vis);
            itemLoadingPb.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.item_view_sv)
        public void onDisplayClicked(View view) {
            // Tapping the video toggles the controls, using the play icon's visibility as the
            // current state.
            boolean visible = itemPlayIv.getVisibility() == View.VISIBLE;
            setPlayWidgetVisibility(!visible);
        }

        @OnClick(R.id.item_more_iv)
        public void onMoreClicked(View view) {
            int pos = getAdapterPosition();
            if (pos >= 0 && pos <= mData.size()) {
                EventsInfo info = mData.get(pos);
                if (mOnEventAdapterChangedListener != null) {
                    mOnEventAdapterChangedListener.onEventClicked(view, info, null, pos);
                }
            }
        }

        @OnClick(R.id.item_play_iv)
        public void onPlayClicked(View view) {
            int pos = getAdapterPosition();
            if (pos >= 0 && pos <= mData.size()) {
                EventsInfo info = mData.get(pos);
                boolean playing = info.isPlaying();
                if (mOnEventAdapterChangedListener != null) {
                    // The surface is passed only after surfaceCreated, so the listener gets null
                    // if playback is asked for before the surface exists.
                    mOnEventAdapterChangedListener.onEventClicked(view, info, isSurfaceCreated ? itemViewSv.getHolder().getSurface() : null, pos);
                }
                // Controls are shown only when the listener started playback during this click.
                if (!playing && info.isPlaying()) {
                    setPlayWidgetVisibility(true);
                }
            }
        }

        @OnClick(R.id.item_stop_iv)
        public void onStopClicked(View view) {
            int pos = getAdapterPosition();
            if (pos >= 0 && pos <= mData.size()) {
                EventsInfo info = mData.get(pos);
                if (mOnEventAdapterChangedListener != null) {
                    mOnEventAdapterChangedListener.onEventClicked(view, info, null, pos);
                }
            }
        }

        private final SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The flag is set before the listener call, so play clicks from then on pass the
                // surface.
                isSurfaceCreated = true;
                int pos = getAdapterPosition();
                if (pos >= 0 && pos < mData.size()) {
                    EventsInfo info = mData.get(pos);
                    if (mOnEventAdapterChangedListener != null) {
                        mOnEventAdapterChangedListener.onSurfaceChanged(info, holder.getSurface(), true, pos);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The flag is cleared first, so later play clicks pass null instead of a dead
                // surface.
                isSurfaceCreated = false;
                int pos = getAdapterPosition();
                if (pos >= 0 && pos < mData.size()) {
                    EventsInfo info = mData.get(pos);
                    if (mOnEventAdapterChangedListener != null) {
                        mOnEventAdapterChangedListener.onSurfaceChanged(info, null, false, pos);
                    }
                    // If the item is no longer playing, the row is put back into its thumbnail
                    // state here without waiting for a rebind.
                    if (!info.isPlaying()) {
                        itemPlayIv.setVisibility(View.VISIBLE);
                        itemPlayIv.setImageResource(R.mipmap.v3_item_event_play);
                        itemViewSv.setVisibility(View.GONE);
                        itemPlayAreaFl.setVisibility(View.GONE);
                        itemThumbIv.setVisibility(View.VISIBLE);
                        itemLoadingPb.setVisibility(View.GONE);
                    }
                }
            }
        };
    }
}
