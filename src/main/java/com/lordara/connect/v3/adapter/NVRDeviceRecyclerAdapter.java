/*
 * Shows a list of NVR id strings, one text row each, and reports taps through an
 * OnItemClickListener. addItem appends ids one at a time and clear drops them all, and both redraw
 * the whole list. Each bind sets the row's id text and installs a fresh click listener that
 * captures the position and id from that bind.
 */
package com.lordara.connect.v3.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class NVRDeviceRecyclerAdapter extends RecyclerView.Adapter {
    private List<String> mDeviceList = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NVRViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.v3_item_choose_nvr_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int tmpPosition) {
        if (mDeviceList.isEmpty()) {
            return;
        }
        final String uid = mDeviceList.get(tmpPosition);
        // Null or empty ids leave the row blank, with no click listener.
        if (TextUtils.isEmpty(uid)) {
            ((NVRViewHolder) viewHolder).mNVRIdTv.setText(uid);
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        NVRViewHolder holder = (NVRViewHolder) viewHolder;
        holder.mNVRIdTv.setText(uid);
        // A new listener is set on every bind because recycled rows reuse itemView. tmpPosition is
        // fixed here, and addItem and clear rebind every row so the captured values follow the
        // list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(tmpPosition, uid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    public void addItem(String nvrId) {
        // Duplicates and null are stored as given; null or empty rows get no click listener.
        mDeviceList.add(nvrId);
        notifyDataSetChanged();
    }

    public void clear() {
        mDeviceList.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class NVRViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v3_item_nvr_id_tv)
        TextView mNVRIdTv;
        @BindView(R.id.v3_item_nvr_type_tv)
        TextView mNVRTypeTv;

        public NVRViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position and its non-empty id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String uid);
    }
}
