/*
 * Shows a list of selectable date buttons in a RecyclerView and tracks which one is selected. Each
 * PlayDateInfo carries its own select flag, and mSelectPosition holds the index of the last item
 * that was marked selected. setTimeForMaker and row clicks (through clearSelect) rewrite both and
 * then redraw the whole list. onBindViewHolder reads the flag to choose blue text with a pressed
 * background, or the button's original colors with the normal background.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayDateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "PlayDateRecycler";
    private Context mContext;
    private List<PlayDateInfo> mData = new ArrayList<>();
    private OnDateItemClickListener mListener;
    /**
     * Starts at 0 and keeps its value when setData replaces the list, until setTimeForMaker or a
     * click selects an item again.
     */
    private int mSelectPosition;

    public PlayDateRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears and refills the same list object, so a list obtained earlier from getData sees the
     * new contents. A null or empty argument leaves the adapter empty.
     */
    public void setData(List<PlayDateInfo> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Reads mData at mSelectPosition, so on an empty list this throws IndexOutOfBoundsException.
     * It returns the same value as getSelectPositionTime.
     */
    public long getSelectItemTime() {
        PlayDateInfo dateInfo = mData.get(mSelectPosition);

        return dateInfo.getCurrentTime();
    }


    public void addData(List<PlayDateInfo> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_play_date_list, null);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlayDateInfo playDateInfo = mData.get(position);
        final DateViewHolder dateViewHolder = (DateViewHolder) holder;
        dateViewHolder.mTitleBtn.setText(playDateInfo.getTitle());

        // Selected rows get sys_blue text. On API level 19 and below they use the mipmap circle
        // background instead of the pressed shape drawable.
        if (playDateInfo.isSelect()) {
            dateViewHolder.mTitleBtn.setTextColor(mContext.getResources().getColor(R.color.sys_blue));
            if (Build.VERSION.SDK_INT <= 19) {
                dateViewHolder.mTitleBtn.setBackgroundResource(R.mipmap.icon_circle);
            } else {
                dateViewHolder.mTitleBtn.setBackgroundResource(R.drawable.shape_play_date_press);
            }
        } else {
            // Restores the colors captured when the holder was created, which undoes blue text
            // left on a recycled holder by an earlier click.
            dateViewHolder.mTitleBtn.setTextColor(dateViewHolder.mDefaultTextColors);
            dateViewHolder.mTitleBtn.setBackgroundResource(R.drawable.shape_play_date_normal);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<PlayDateInfo> getData() {
        return mData;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public long getSelectPositionTime() {
        PlayDateInfo dateInfo = mData.get(mSelectPosition);
        return dateInfo.getCurrentTime();
    }

    /**
     * Marks each item whose time falls on the same GMT day as time and unmarks the rest. If
     * several items match, the last match sets mSelectPosition. If none match, all items are
     * cleared and mSelectPosition keeps its old value. For example, seven consecutive days with
     * time on the third day selects index 2.
     */
    public void setTimeForMaker(long time) {
        for (int i = 0; i < mData.size(); i++) {
            PlayDateInfo dateInfo = mData.get(i);
            if (DateUtil.isTheSameDay(time, dateInfo.getCurrentTime(), "GMT")) {
                dateInfo.setSelect(true);
                mSelectPosition = i;
            } else {
                dateInfo.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Selects the item at pos and deselects every other item. On an empty list it returns without
     * notifying.
     */
    private void clearSelect(int pos) {
        if (mData.size() == 0) {
            return;
        }

        for (int i = 0; i < mData.size(); i ++) {
            if (i == pos) {
                mData.get(i).setSelect(true);
                mSelectPosition = i;
            } else {
                mData.get(i).setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    public static class PlayDateInfo {
        private long currentTime;
        private String title;
        private boolean isSelect = false;
        private int date;

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_date_btn)
        Button mTitleBtn;

        /**
         * Captured right after binding, before any color change, so unselected rows can return to
         * the layout's own text colors.
         */
        final ColorStateList mDefaultTextColors;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mDefaultTextColors = mTitleBtn.getTextColors();
        }

        @OnClick(R.id.item_date_btn)
        void onClickTitle(View view) {
            // NO_POSITION means the holder is detached or its position is pending, so the click is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Turns the text blue at once. clearSelect then redraws every row from the select
            // flags.
            mTitleBtn.setTextColor(mContext.getResources().getColor(R.color.sys_blue));
            if (mListener != null) {
                Log.d(TAG, "onClickTitle: ----->" + mData.size() + "--" + getAdapterPosition());
                // The listener runs before clearSelect, so the item it receives still has its old
                // select flag, and mSelectPosition has not yet been updated.
                mListener.onDateItemClick(view, mData.get(getAdapterPosition()));
            }
            clearSelect(getAdapterPosition());
        }
    }

    public interface OnDateItemClickListener {
        void onDateItemClick(View view, PlayDateInfo dateInfo);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.mListener = listener;
    }

    public OnDateItemClickListener getOnDateItemClickListener() {
        return mListener;
    }
}
