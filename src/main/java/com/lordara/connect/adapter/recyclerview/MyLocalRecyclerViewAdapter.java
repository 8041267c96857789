/*
 * Lists local resource groups, each row holding a nested four-column grid of that group's items.
 * setData replaces the group list. setOpenEditMode and setAllCheckMode write flags onto the
 * groups, and for checks onto their items too, then redraw. onBindViewHolder builds a fresh
 * MyLocalItemRecyclerAdapter for each row, and that adapter carries the group's edit mode down to
 * the group's items.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.decorations.MyLocalResourceItemDecoration;
import com.lordara.connect.pojo.localreource.MyLocalInfo;
import com.lordara.connect.pojo.localreource.MyLocalInfo_;

import java.util.ArrayList;
import java.util.List;

public class MyLocalRecyclerViewAdapter extends RecyclerView.Adapter {
    private List<MyLocalInfo> mData = new ArrayList<>();
    private Context mContext;
    /**
     * One decoration object shared by the inner grid of every row.
     */
    private MyLocalResourceItemDecoration itemDecoration;


    public MyLocalRecyclerViewAdapter(Context context) {
        this.mContext = context;
        itemDecoration = new MyLocalResourceItemDecoration(mContext);
    }

    /**
     * A null list clears every group.
     */
    public void setData(List<MyLocalInfo> data) {
        this.mData.clear();
        if (data != null) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOpenEditMode(boolean editMode) {
        for (MyLocalInfo info : mData) {
            info.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    public void setAllCheckMode(boolean check) {
        for (MyLocalInfo info : mData) {
            info.setCheck(check);
            // Each item takes the flag here, once, so single checks made later survive a rebind.
            for (MyLocalInfo_ item : info.getItemList()) {
                item.setCheck(check);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_local_fragment, null));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyLocalInfo info = mData.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A new inner adapter per bind copies the group's item references, so check flags set
        // through it land on the same items that setAllCheckMode updates.
        MyLocalItemRecyclerAdapter adapter = new MyLocalItemRecyclerAdapter(mContext, info.getItemList());
        // Pushes the group's edit flag onto each of its items, because the inner adapter reads
        // only the item flags.
        adapter.setOpenEditMode(info.isEditMode());
        // Removing before adding keeps a recycled row from stacking a second copy of the shared
        // decoration on its grid.
        myViewHolder.itemRecycler.removeItemDecoration(itemDecoration);
        myViewHolder.itemRecycler.setHasFixedSize(false);
        // Four cells per grid row; for example, a group of 10 items takes three grid rows (4 + 4 +
        // 2).
        myViewHolder.itemRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        myViewHolder.itemRecycler.addItemDecoration(itemDecoration);
        myViewHolder.itemRecycler.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_view_rv)
        JARecyclerView itemRecycler;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
