/*
 * Feeds a RecyclerView from a list of NVRSettingItemInfo, drawing every entry with one shared row
 * layout whose parts are shown or hidden by the entry's type: 0 a group header, 1 a plain row with
 * an optional arrow, 2 a row with a check mark, 3 a row with a switch. The list is the one passed
 * in; addItem and removeItem change it and send the matching insert or remove notice, and getData
 * returns that same list. Row taps and switch changes all go to a single OnItemClickListener, with
 * the view, the entry and the position it was bound at.
 */
package com.lordara.connect.v3.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;

import java.util.ArrayList;
import java.util.List;

public class NVRSettingAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, shared with the constructor's caller and with getData; it may be null, which
     * getItemCount reports as zero rows.
     */
    private List<NVRSettingItemInfo> mSettingItemInfoList;
    private OnItemClickListener mOnItemClickListener;

    public NVRSettingAdapter(List<NVRSettingItemInfo> infoList) {
        this.mSettingItemInfoList = infoList;
    }

    /**
     * Appends at the end; -1 selects the append branch of the two-argument form.
     */
    public void addItem(NVRSettingItemInfo info) {
        addItem(info, -1);
    }

    /**
     * A negative position appends, while zero or more inserts there and shifts later entries down.
     * Example: with 3 entries, position 1 puts the new one at index 1 and notifies index 1;
     * position -1 puts it at index 3 and notifies index 3.
     */
    public void addItem(NVRSettingItemInfo info, int position) {
        Log.d("SettingItem", "add position-->" + position);

        // Creates the list on first add, so adding works even when the adapter was built with
        // null.
        if (mSettingItemInfoList == null) {
            mSettingItemInfoList = new ArrayList<>();
        }

        if (position >= 0) {
            mSettingItemInfoList.add(position, info);
            notifyItemInserted(position);
        } else {
            mSettingItemInfoList.add(info);
            // After an append the new entry is last, so its index is the size minus one.
            notifyItemInserted(mSettingItemInfoList.size() - 1);
        }
    }

    public void removeItem(int position) {
        // A negative position is ignored and no change is notified.
        if (position < 0) {
            return;
        }

        Log.d("SettingItem", "remove position-->" + position);

        mSettingItemInfoList.remove(position);
        // The remove notice lets the RecyclerView drop that row; rows after it move up by one.
        notifyItemRemoved(position);
    }

    public List<NVRSettingItemInfo> getData() {
        return mSettingItemInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; onBindViewHolder picks which parts of it show.
        return new SettingItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_nvr_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Returns without touching the row when there is no data or the entry is null.
        if (mSettingItemInfoList == null || mSettingItemInfoList.isEmpty()) {
            return;
        }

        final NVRSettingItemInfo settingItemInfo = mSettingItemInfoList.get(position);
        if (settingItemInfo == null) {
            return;
        }

        if (!(holder instanceof SettingItemViewHolder)) {
            return;
        }

        SettingItemViewHolder itemHolder = (SettingItemViewHolder) holder;


        // Holders are reused across types, so each branch sets the visibility of every part it
        // relies on; a type other than 0 to 3 leaves the row as it was last bound.
        int type = settingItemInfo.getType();
        if (type == 0) {
            // group header
            itemHolder.mItemGroupLl.setVisibility(View.VISIBLE);
            itemHolder.mItemNormalLl.setVisibility(View.GONE);
            // A header without a name still shows the group layout, only without the name and its
            // top line.
            if (TextUtils.isEmpty(settingItemInfo.getGroupName())) {
                itemHolder.mItemGroupNameTv.setVisibility(View.GONE);
                itemHolder.mGroupStartLineV.setVisibility(View.GONE);
            } else {
                itemHolder.mItemGroupNameTv.setVisibility(View.VISIBLE);
                itemHolder.mGroupStartLineV.setVisibility(View.VISIBLE);
                itemHolder.mItemGroupNameTv.setText(settingItemInfo.getGroupName());
            }
            // Headers take no taps; clearing also drops any listener left from an earlier binding
            // of this holder.
            itemHolder.itemView.setOnClickListener(null);

        } else if (type == 1) {
            // plain item, optionally clickable with an arrow
            bindBaseSettingHolder(itemHolder, settingItemInfo);
            itemHolder.mCheckIv.setVisibility(View.GONE);
            itemHolder.mSwitch.setVisibility(View.GONE);

            if (settingItemInfo.isClickable()) {
                itemHolder.mArrowIv.setVisibility(View.VISIBLE);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // The listener receives the position captured when this row was bound.
                            mOnItemClickListener.onItemClick(view, settingItemInfo, position);
                        }
                    }
                });
            } else {
                itemHolder.mArrowIv.setVisibility(View.GONE);
                itemHolder.itemView.setOnClickListener(null);
            }

        } else if (type == 2) {
            // checkable item
            bindBaseSettingHolder(itemHolder, settingItemInfo);
            itemHolder.mArrowIv.setVisibility(View.GONE);
            itemHolder.mSwitch.setVisibility(View.GONE);
            // An unchecked row uses INVISIBLE rather than GONE, so the check mark keeps its space
            // and the row's layout does not shift.
            if (settingItemInfo.isChecked()) {
                itemHolder.mCheckIv.setImageResource(R.mipmap.v3_ok);
                itemHolder.mCheckIv.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mCheckIv.setVisibility(View.INVISIBLE);
            }

            // Checkable rows always take taps; the adapter never changes isChecked itself, so any
            // change of state is up to the listener.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, settingItemInfo, position);
                    }
                }
            });
        } else if (type == 3) {
            // switch item
            bindBaseSettingHolder(itemHolder, settingItemInfo);
            itemHolder.mArrowIv.setVisibility(View.GONE);
            itemHolder.mCheckIv.setVisibility(View.GONE);
            itemHolder.mSwitch.setVisibility(View.VISIBLE);
            // detach the listener of a recycled binding so setChecked doesn't report a stale change
            itemHolder.mSwitch.setOnCheckedChangeListener(null);
            itemHolder.mSwitch.setChecked(settingItemInfo.isChecked());
            itemHolder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mOnItemClickListener != null) {
                        // The new state is not written to the entry here; the listener receives
                        // the switch itself and can read its checked state from it.
                        mOnItemClickListener.onItemClick(compoundButton, settingItemInfo, position);
                    }
                }
            });
            // Only the switch reacts for this type; taps on the row itself do nothing.
            itemHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Shared setup for types 1 to 3: shows the normal layout instead of the header, shows either
     * the group-end line or the ordinary divider but never both, then fills the title and value
     * text.
     */
    private void bindBaseSettingHolder(SettingItemViewHolder holder, NVRSettingItemInfo settingItemInfo) {
        holder.mItemGroupLl.setVisibility(View.GONE);
        holder.mItemNormalLl.setVisibility(View.VISIBLE);
        if (settingItemInfo.isGroupEnd()) {
            holder.mGroupEndLineV.setVisibility(View.VISIBLE);
            holder.mDivideLineV.setVisibility(View.GONE);
        } else {
            holder.mGroupEndLineV.setVisibility(View.GONE);
            holder.mDivideLineV.setVisibility(View.VISIBLE);
        }
        holder.mItemTitleTv.setText(settingItemInfo.getField());
        holder.mItemContentTv.setText(settingItemInfo.getValue());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the early return in onBindViewHolder.
        return mSettingItemInfoList == null ? 0 : mSettingItemInfoList.size();
    }

    /**
     * Holds one listener; a later call replaces it, and null turns off all callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NVRSettingItemInfo itemInfo, int position);
    }

    /**
     * Holds the row's views; the ButterKnife bind call fills every annotated field and throws if
     * an id is missing from the row layout.
     */
    static class SettingItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v3_nvr_item_group_ll)
        LinearLayout mItemGroupLl;
        @BindView(R.id.v3_nvr_item_group_tv)
        TextView mItemGroupNameTv;

        @BindView(R.id.v3_nvr_item_normal_ll)
        LinearLayout mItemNormalLl;
        @BindView(R.id.v3_nvr_item_group_end_line)
        View mGroupEndLineV;
        @BindView(R.id.v3_nvr_item_group_start_line)
        View mGroupStartLineV;
        @BindView(R.id.v3_nvr_item_divide_line)
        View mDivideLineV;
        @BindView(R.id.v3_nvr_item_title_tv)
        TextView mItemTitleTv;
        @BindView(R.id.v3_nvr_item_content_tv)
        TextView mItemContentTv;
        @BindView(R.id.v3_nvr_item_arrow)
        ImageView mArrowIv;
        @BindView(R.id.v3_nvr_item_check)
        ImageView mCheckIv;
        @BindView(R.id.v3_nvr_item_sw)
        Switch mSwitch;

        SettingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
