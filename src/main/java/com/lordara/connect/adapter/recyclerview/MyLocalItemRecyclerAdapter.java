/*
 * Shows the items of one local resource group as image cells with an optional check box. The item
 * list is fixed at construction. setOpenEditMode and setAllCheckMode write flags onto every item
 * and redraw. onBindViewHolder reads those flags to show and check the box, and the holder's check
 * listener writes the box state back onto the item. The list holds the caller's item objects, so
 * these flags are visible to anyone else holding them.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.pojo.localreource.MyLocalInfo_;

import java.util.ArrayList;
import java.util.List;

public class MyLocalItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "xxx";
    /**
     * Holds the item objects it was given; only the constructor fills it.
     */
    private List<MyLocalInfo_> mData = new ArrayList<>();
    private Context mContext;

    public MyLocalItemRecyclerAdapter(Context context, List<MyLocalInfo_> data) {
        this.mContext = context;
        mData.clear();
        // Null or empty input leaves the grid with no cells.
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
    }

    public void setOpenEditMode(boolean editMode) {
        for (MyLocalInfo_ info : mData) {
            info.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    public void setAllCheckMode(boolean check) {
        for (MyLocalInfo_ info : mData) {
            info.setCheck(check);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_local_fragment_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyLocalInfo_ info = mData.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The fixed image is set only for items that have a title; the Glide load below targets
        // the same view either way.
        if (!TextUtils.isEmpty(info.getTitleName())) {
            itemViewHolder.imageView.setImageResource(R.mipmap.png_login_bg);
        }


        // Check state is applied only in edit mode. Outside it the box is hidden with INVISIBLE,
        // which keeps its space in the layout.
        if (info.isEditMode()) {
            itemViewHolder.checkBox.setVisibility(View.VISIBLE);
            // The box is set from the item's stored flag on every bind, so a recycled box never
            // keeps another item's state.
            if (info.isCheck()) {
                itemViewHolder.checkBox.setChecked(true);
            } else {
                itemViewHolder.checkBox.setChecked(false);
            }
        } else {
            itemViewHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // The picture comes from the item's file path, loaded by Glide in the scope of mContext.
        Glide.with(mContext).load(info.getFilePath()).into(itemViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv)
        ImageView imageView;
        @BindView(R.id.item_cb)
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, not once per bind, so it finds its item by the
            // holder's current position each time it fires.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 设置选中的信息
                    Log.i(TAG, "onCheckedChanged: getAdapterPosition" + getAdapterPosition() + "isChecked=" + isChecked);
                    // Writes to the item object itself, so a single check reaches the group's item
                    // list and survives later rebinds.
                    mData.get(getAdapterPosition()).setCheck(isChecked);
                }
            });
        }
    }


}
