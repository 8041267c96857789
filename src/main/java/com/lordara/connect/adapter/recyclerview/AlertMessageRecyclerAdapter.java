/*
 * Shows a list of alarm messages, one row per AlarmMessageInfo, with a name, a device id, a
 * formatted time and a text for the alarm type in each row. setData replaces the whole list and
 * triggers a full redraw. The RecyclerView then reads getItemCount and calls onCreateViewHolder
 * and onBindViewHolder for each visible row. Holder gets its text views through ButterKnife when
 * it is built.
 */
package com.lordara.connect.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordara.connect.R;
import com.lordara.connect.pojo.alert.AlarmMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageRecyclerAdapter extends RecyclerView.Adapter<AlertMessageRecyclerAdapter.Holder> {

    private Context mContext;
    private List<AlarmMessageInfo> mData;


    public AlertMessageRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * 添加数据
     */
    public void setData(List<AlarmMessageInfo> info) {
        // The list is replaced, not appended to, so passing null or an empty list leaves the
        // adapter with zero rows.
        mData.clear();
        if (info != null) {
            mData.addAll(info);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach the view itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_alert_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AlarmMessageInfo info = mData.get(position);

        holder.titleNameTv.setText(info.getName());
        holder.idTv.setText(info.getEseeid());
        // The time and content strings come from AlarmMessageInfo's own conversion methods, so
        // their format is set there.
        holder.timeTv.setText(info.stampToDate());
        holder.contentTv.setText(info.turnTypeIntoCharacter());
    }


    @Override
    public int getItemCount() {
        // Returns 0 before the first setData call because the list starts empty.
        return mData == null ? 0 : mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.alert_name_tv)
        TextView titleNameTv;
        @BindView(R.id.alert_time_tv)
        TextView timeTv;
        @BindView(R.id.alert_id_tv)
        TextView idTv;
        @BindView(R.id.alert_content_tv)
        TextView contentTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
