/*
 * Shows a list of SettingItemInfo in a RecyclerView using one row layout: item type 2 draws only a
 * separator line, type 0 a title with optional text content, and type 1 a title with a switch. Row
 * taps go to OnItemClickListener and switch flips go to OnCheckBoxChangeListener. Both report the
 * holder's adapter position at event time, so they follow inserts and removals made through
 * addItem and removeItem. Rows that are not clickable are disabled and can carry their own
 * background and title colors.
 */
package com.lordara.connect.v3.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.v3.pojo.SettingItemInfo;

import java.util.List;

public class SettingItemRecyclerAdapter extends RecyclerView.Adapter {

    // Padding--->15dp
    private static final int PADDING = (int) (Resources.getSystem().getDisplayMetrics().density * 15 + 0.5f);

    /**
     * Shared with the constructor's caller and with getData; it may be null, which getItemCount
     * reports as zero.
     */
    private List<SettingItemInfo> mSettingItemInfoList;
    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;

    public interface OnItemClickListener {
        void onItemClick(View view, SettingItemInfo itemInfo, int position);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position);
    }

    public SettingItemRecyclerAdapter(List<SettingItemInfo> infoList) {
        this.mSettingItemInfoList = infoList;
    }

    public void addItem(SettingItemInfo info, int position) {
        Log.d("SettingItem", "add position-->" + position);
        // The position must lie from 0 to the list size inclusive, or List.add throws; there is no
        // append shortcut here.
        mSettingItemInfoList.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // A negative position is ignored and nothing is notified.
        if (position < 0) {
            return;
        }

        Log.d("SettingItem", "remove position-->" + position);

        mSettingItemInfoList.remove(position);
        notifyItemRemoved(position);
    }

    public List<SettingItemInfo> getData() {
        return mSettingItemInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every type; binding decides which parts show.
        return new SettingItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int itemPosition) {
        // Returns without touching the row when there is no data or the entry is null.
        if (mSettingItemInfoList == null || mSettingItemInfoList.isEmpty()) {
            return;
        }
        final SettingItemInfo settingItemInfo = mSettingItemInfoList.get(itemPosition);
        if (settingItemInfo == null) {
            return;
        }

        if (holder instanceof SettingItemViewHolder) {
            SettingItemViewHolder itemHolder = (SettingItemViewHolder) holder;

            int itemType = settingItemInfo.getItemType();
            // separator line
            if (itemType == 2) {
                // A separator shows only the line, hides the content block, and returns before any
                // click or switch setup.
                itemHolder.mLineV.setVisibility(View.VISIBLE);
                itemHolder.mItemRootLl.setVisibility(View.GONE);
                return;
            }

            String titleText = settingItemInfo.getTitle();
            // Other types must undo a separator binding, since this holder may have drawn one
            // before.
            itemHolder.mItemRootLl.setVisibility(View.VISIBLE);
            itemHolder.mLineV.setVisibility(View.GONE);

            if (TextUtils.isEmpty(titleText)) {
                itemHolder.mItemTitleTv.setVisibility(View.GONE);
            } else {
                itemHolder.mItemTitleTv.setVisibility(View.VISIBLE);
                itemHolder.mItemTitleTv.setText(titleText);
            }

            if (itemType == 0) {
                // text content item
                itemHolder.mSwitchToggleButton.setVisibility(View.GONE);
                String contentText = settingItemInfo.getContent();

                // Bottom padding is added only when content stands without a title. Example: an
                // empty title with content gets PADDING at the bottom, while a title or empty
                // content resets it to 0.
                if (TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(contentText)) {
                    itemHolder.mItemLl.setPadding(0, 0, 0, PADDING);
                } else {
                    itemHolder.mItemLl.setPadding(0, 0, 0, 0);
                }
                if (!TextUtils.isEmpty(contentText)) {
                    itemHolder.mItemContentTv.setVisibility(View.VISIBLE);
                    itemHolder.mItemContentTv.setText(contentText);
                } else {
                    itemHolder.mItemContentTv.setVisibility(View.GONE);
                }
            } else if (itemType == 1) {
                // switch item
                boolean switchStatus = settingItemInfo.isSwitchEnable();
                itemHolder.mSwitchToggleButton.setVisibility(View.VISIBLE);
                // detach the listener of a recycled binding so setChecked doesn't report a stale change
                itemHolder.mSwitchToggleButton.setOnCheckedChangeListener(null);
                itemHolder.mSwitchToggleButton.setChecked(switchStatus);
                itemHolder.mItemContentTv.setVisibility(View.GONE);

                itemHolder.mSwitchToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (mOnCheckBoxChangeListener != null) {
                            // The entry's status is updated only when a listener is set, and
                            // before that listener is called, so it sees the new value.
                            settingItemInfo.setSwitchStatus(isChecked);
                            // The position is read when the change happens, not at bind time, so
                            // it reflects moves since binding.
                            mOnCheckBoxChangeListener.onCheckBoxChange(buttonView, settingItemInfo, itemHolder.getAdapterPosition());
                        }
                    }
                });
            }

            // Clickability sets both the enabled state and tap handling; setting a listener or
            // null on each bind replaces whatever an earlier binding left.
            if (settingItemInfo.isClickable()) {
                itemHolder.mItemRootLl.setEnabled(true);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, settingItemInfo, itemHolder.getAdapterPosition());
                        }
                    }
                });
            } else {
                itemHolder.mItemRootLl.setEnabled(false);
                itemHolder.itemView.setOnClickListener(null);
                int backgroundColor = settingItemInfo.getItemBackgroundColor();
                // A value of 0 is skipped, leaving the current background in place.
                if (backgroundColor != 0) {
                    itemHolder.mItemRootLl.setBackgroundColor(backgroundColor);
                }
                int titleColor = settingItemInfo.getItemTitleColor();
                // As with the background, 0 keeps the title's current color.
                if (titleColor != 0) {
                    itemHolder.mItemTitleTv.setTextColor(titleColor);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mSettingItemInfoList == null ? 0 : mSettingItemInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener onCheckBoxChangeListener) {
        this.mOnCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    /**
     * Holds the row's six views, filled by the ButterKnife bind call in the constructor.
     */
    static class SettingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_line)
        View mLineV;
        @BindView(R.id.item_ll)
        LinearLayout mItemLl;
        @BindView(R.id.item_root_ll)
        LinearLayout mItemRootLl;
        @BindView(R.id.item_title_tv)
        TextView mItemTitleTv;
        @BindView(R.id.item_content_tv)
        TextView mItemContentTv;
        @BindView(R.id.switch_toggle_button)
        Switch mSwitchToggleButton;

        SettingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
