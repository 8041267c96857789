/*
 * Shows FaceInfo entries as tiles with a thumbnail and a name; an entry whose face id is 0 is
 * drawn as the "Add Face" tile. setData keeps the caller's list by reference. Neither setData nor
 * setEditMode notifies the RecyclerView. Clicks go from the holder's onItemClicked to
 * OnFaceItemClickListener with the entry and its position. Edit mode puts a border on faces and
 * dims the add tile; leaving edit mode unchecks every face.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.vrcam.utils.DisplayUtil;
import com.lordara.connect.widget.MultiShapeView2;

import java.util.ArrayList;
import java.util.List;

public class FaceGalleryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<FaceInfo> mData;
    private boolean mEditMode;
    private OnFaceItemClickListener mOnFaceItemClickListener;

    public FaceGalleryRecyclerAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.v3_item_face, null);
        return new FaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // mData must be non-null here; getItemCount returns 0 while it is null, so no binding
        // happens then.
        FaceInfo info = mData.get(position);
        FaceViewHolder faceHolder = (FaceViewHolder) holder;
        // A face id of 0 marks the add tile: its image, shape and name are fixed, and it is dimmed
        // to 0.6 alpha in edit mode.
        if (info.getFaceId() == 0) {
            faceHolder.itemFaceLl.setAlpha(mEditMode ? 0.6f : 1f);
            faceHolder.itemFaceIv.setImageResource(R.mipmap.v3_face_item_add);
            faceHolder.itemFaceIv.setShape(1);
            faceHolder.itemFaceIv.setBorderWidth(0);
            faceHolder.itemFaceMaskIv.setVisibility(View.GONE);
            faceHolder.itemNameTv.setText("Add Face");
        } else {
            faceHolder.itemFaceLl.setAlpha(1f);
            faceHolder.itemNameTv.setText(info.getName());
            // With no thumbnail path, the default head icon is loaded. The current drawable serves
            // as placeholder and no animation runs, so the recycled image stays until the icon
            // arrives.
            if (null == info.getThumbPath()) {
                Glide.with(mContext).load(R.mipmap.icon_user_head)
                        .placeholder(faceHolder.itemFaceIv.getDrawable())
                        .dontAnimate().into(faceHolder.itemFaceIv);
            } else {
                FaceHelper.loadThumb(mContext, info.getThumbPath(), faceHolder.itemFaceIv);
            }
            // The 2dp border is converted to pixels for this display and shown only in edit mode.
            faceHolder.itemFaceIv.setBorderWidth(mEditMode ? DisplayUtil.dip2px(mContext, 2.0f) : 0);
            // The mask only shows or hides; its image was set once when the holder was built.
            faceHolder.itemFaceMaskIv.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getFaceId();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<FaceInfo> data) {
        mData = data;
    }

    public List<FaceInfo> getData() {
        return mData;
    }

    /**
     * Returns null rather than an empty list when nothing is checked; it throws if mData was never
     * set.
     */
    public List<FaceInfo> getCheckedItem() {
        List<FaceInfo> checkedItems = null;
        for (FaceInfo info : mData) {
            if (info.isChecked()) {
                if (null == checkedItems) {
                    checkedItems = new ArrayList<>();
                }
                checkedItems.add(info);
            }
        }
        return checkedItems;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Leaving edit mode clears every checked flag; no redraw is requested here.
     */
    public void setEditMode(boolean editMode) {
        if (mEditMode == editMode) {
            return;
        }
        mEditMode = editMode;
        if (null == mData) {
            return;
        }
        if (!mEditMode) {
            for (FaceInfo info : mData) {
                info.setChecked(false);
            }
        }
    }

    public void setOnFaceItemClickListener(OnFaceItemClickListener listener) {
        mOnFaceItemClickListener = listener;
    }

    public interface OnFaceItemClickListener {
        void onFaceItemClick(View v, FaceInfo info, int position);
    }

    public class FaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_face_ll)
        LinearLayout itemFaceLl;
        @BindView(R.id.item_face_iv)
        MultiShapeView2 itemFaceIv;
        @BindView(R.id.item_face_mask_iv)
        ImageView itemFaceMaskIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        public FaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemFaceMaskIv.setImageResource(R.mipmap.v3_face_item_checked);
        }

        @OnClick(R.id.item_face_ll)
        public void onItemClicked(View v) {
            // getAdapterPosition gives -1 for an unbound holder, and the range check drops that
            // value and any stale position.
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            FaceInfo info = mData.get(position);
            if (null != mOnFaceItemClickListener) {
                mOnFaceItemClickListener.onFaceItemClick(v, info, position);
            }
        }
    }
}
