/*
 * Shows demo devices in one RecyclerView with three row layouts, chosen per item by
 * DemosDeviceInfo.getType(). getItemViewType returns that type, and RecyclerView passes it to
 * onCreateViewHolder to inflate the matching holder. onBindViewHolder switches on the same type to
 * cast the holder back before writing the device's eseeid into its name view. Types and holders
 * stay matched only while both switches use the same numbers: 0 for a list row, 1 for a grid head
 * and 2 for grid content.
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
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.imageview.CircleImageView;
import com.lordara.connect.R;
import com.lordara.connect.pojo.device.DemosDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DemosCenterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once and never reassigned, so getItemCount can read its size without a null check.
     */
    private List<DemosDeviceInfo> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DemosCenterRecyclerAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 类型:0:列表,1:头部,2:内容
     */
    public void setData(List<DemosDeviceInfo> datas) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen until setData runs again. Passing null clears the list.
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // i is the value returned by getItemViewType for the item. For a type other than 0, 1 or
        // 2, no case matches and null is returned.
        switch (i){
            case 0:
                viewHolder = new DefaultListViewHolder(mLayoutInflater.inflate(R.layout.item_demos_center_fragment_list,viewGroup,false));
                break;
            case 1:
                viewHolder = new GridHeadViewHolder(mLayoutInflater.inflate(R.layout.item_demos_center_fragment_head,viewGroup,false));
                break;
            case 2:
                viewHolder = new GridContentViewHolder(mLayoutInflater.inflate(R.layout.item_demos_center_fragment_content,viewGroup,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DemosDeviceInfo demosDeviceInfo = mData.get(i);
        // Each cast matches because RecyclerView only hands over a holder that was created for
        // this item's view type.
        switch (demosDeviceInfo.getType()){
            case 0:
                DefaultListViewHolder defaultListViewHolder = (DefaultListViewHolder) viewHolder;
                defaultListViewHolder.nameTv.setText(demosDeviceInfo.getEseeid());
                break;
            case 1:
                GridHeadViewHolder gridHeadViewHolder = (GridHeadViewHolder) viewHolder;
                gridHeadViewHolder.nameTv.setText(demosDeviceInfo.getEseeid());
                break;
            case 2:
                GridContentViewHolder contentViewHolder = (GridContentViewHolder) viewHolder;
                contentViewHolder.nameTv.setText(demosDeviceInfo.getEseeid());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 1 yields view type 1, so only GridHeadViewHolder instances
        // are created or reused for it.
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Holder for type 2 items. Its fields and click method are filled in by ButterKnife.bind in
     * the constructor.
     */
    public static class GridContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_device_name_tv)
        TextView nameTv;
        @BindView(R.id.item_device_id_tv)
        TextView idTv;
        @BindView(R.id.item_head_civ)
        CircleImageView headIv;

        public GridContentViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        @OnClick(R.id.item_demos_center_bg)
        void onClickBg(View view){

        }
    }

    /**
     * Holder for type 1 items. It has name and id views but no head image.
     */
    public static class GridHeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_device_name_tv)
        TextView nameTv;
        @BindView(R.id.item_device_id_tv)
        TextView idTv;

        public GridHeadViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        @OnClick(R.id.item_demos_center_bg)
        void onClickBg(View view){

        }
    }



    /**
     * Holder for type 0 items. Its clickable background uses the id item_demos_center_bg_rl
     * instead of item_demos_center_bg.
     */
    public static class DefaultListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_head_iv)
        CircleImageView headCIv;
        @BindView(R.id.item_device_name_tv)
        TextView nameTv;
        @BindView(R.id.item_device_id_tv)
        TextView idTv;

        public DefaultListViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        @OnClick(R.id.item_demos_center_bg_rl)
        void onClickBg(View view){

        }
    }
}
