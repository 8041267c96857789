/*
 * Supplies the rows of a bottom dialog list in a RecyclerView. setData replaces the list of
 * DialogItemInfo entries and refreshes the view. onBindViewHolder draws each row from its image
 * id, its text id or plain text, its disabled flag, and whether its position equals the selection
 * index. A click on a row goes through the holder's onItemClicked to an
 * AdapterView.OnItemClickListener. The selection index is read only while binding, so a call to
 * setSelection shows on screen only after the rows are bound again.
 */
package com.lordara.connect.vrcam.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class DialogItemRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * A value of -1 means no row is highlighted, because no adapter position matches it.
     */
    private int mSelection;

    private List<DialogItemInfo> mDialogItemList;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    public DialogItemRecycleAdapter(Context context) {
        this.mContext = context;
        mDialogItemList = new ArrayList<>();
        mSelection=-1;
    }

    @NonNull
    @Override
    public DialogItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vrcam_item_bottom_dialog,null);
        DialogItemHolder holder = new DialogItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DialogItemInfo dialogItemInfo = mDialogItemList.get(position);
        DialogItemHolder dialogHolder = (DialogItemHolder) holder;
        // An image id of 0 means the row has no icon, so the icon view is hidden rather than left
        // showing a recycled image.
        if (dialogItemInfo.getImgID() != 0){
            dialogHolder.iconIv.setVisibility(View.VISIBLE);
            dialogHolder.iconIv.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),dialogItemInfo.getImgID()));
        }else {
            dialogHolder.iconIv.setVisibility(View.GONE);
        }
        // A resource text id takes precedence over plain text. An id of 0 falls back to getText,
        // which stays null unless setText was called.
        if (dialogItemInfo.getTextID()!=0){
            dialogHolder.textTv.setText(dialogItemInfo.getTextID());
        }else {
            dialogHolder.textTv.setText(dialogItemInfo.getText());
        }
        // A disabled row gets fixed grey text, the forbid icon and a plain white background
        // whatever the selection is. Otherwise the text colour depends on whether this position is
        // the selected one.
        if (dialogItemInfo.isNotEnableClick){
            dialogHolder.textTv.setTextColor(Color.parseColor("#dddddd"));
            dialogHolder.iconIv.setImageResource(R.mipmap.vr_icon_live_setup_forbid);
            dialogHolder.itemBgRl.setBackgroundColor(mContext.getResources().getColor(R.color.common_ui_white));
        }else {
            // For example, with mSelection 2 only the row at position 2 gets the highlight colour
            // and every other enabled row gets the normal text colour.
            if (mSelection == position) {
                dialogHolder.textTv.setTextColor(mContext.getResources().getColor(R.color.mty_login_yellow));
            }else {
                dialogHolder.textTv.setTextColor(mContext.getResources().getColor(R.color.common_ui_black_80_transparent));
            }
            dialogHolder.iconIv.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),dialogItemInfo.getImgID()));
            dialogHolder.itemBgRl.setBackgroundResource(R.drawable.common_selector_item_white_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mDialogItemList.size();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen. Passing null makes addAll throw. The selection index is not reset.
     */
    public void setData(List<DialogItemInfo> mDatas){
        mDialogItemList.clear();
        mDialogItemList.addAll(mDatas);
        notifyDataSetChanged();
    }
    public int getSelection(){
        return mSelection;
    }
    /**
     * No notify call is made here, so the caller must refresh the rows for the new highlight to
     * appear.
     */
    public void setSelection(int selection){
        mSelection = selection;
    }

    /**
     * 设置item监听事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Plain data for one row. An imgID or textID of 0 means that resource is not set.
     */
    public static class DialogItemInfo{
        private boolean isNotEnableClick;
        private int imgID =0;
        private int textID =0;
        private String text;

        public boolean isNotEnableClick() {
            return isNotEnableClick;
        }

        public void setNotEnableClick(boolean notEnableClick) {
            isNotEnableClick = notEnableClick;
        }

        public int getImgID() {
            return imgID;
        }

        public void setImgID(int imgID) {
            this.imgID = imgID;
        }

        public int getTextID() {
            return textID;
        }

        public void setTextID(int textID) {
            this.textID = textID;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The holder is an inner class so that its click handler can read the adapter's list and
     * listener.
     */
    public class DialogItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.item_bg_fl)
        RelativeLayout itemBgRl;
        @BindView(R.id.text_tv)
        TextView textTv;
        public DialogItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.item_ll)
        public void onItemClicked(View view){
            // The position is NO_POSITION while the row is being removed or before layout has
            // finished. Such clicks are dropped instead of indexing the list.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION){
                return;
            }
            DialogItemInfo infoData = mDialogItemList.get(adapterPosition);
            // Clicks on disabled rows stop here, so the listener only ever sees enabled rows.
            if (infoData.isNotEnableClick()){
                return;
            }
            if (mOnItemClickListener != null){
                int position = getAdapterPosition();
                // The AdapterView argument is null because a RecyclerView is not an AdapterView.
                // The position is passed as both position and id, so the listener may read either
                // one.
                mOnItemClickListener.onItemClick(null,view,position,position);
            }
        }


    }
}
