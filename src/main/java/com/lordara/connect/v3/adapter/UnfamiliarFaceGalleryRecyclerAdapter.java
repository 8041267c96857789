/*
 * Shows a list of face thumbnails backed by EventsInfo items, with an optional trailing loading
 * row. Each row's view type is the item's own item type: type 2 inflates an empty footer, and any
 * other value inflates a face row. loadMore appends a blank type-2 item as the footer and
 * stopLoadMore removes it. addData calls stopLoadMore before appending. Clicks on a face row read
 * the item at the holder's current position and pass it to the registered listener.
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
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.widget.MultiShapeView2;

import java.util.ArrayList;
import java.util.List;

public class UnfamiliarFaceGalleryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The same list is returned by getData, so changes made through that reference are not announced
   * to the RecyclerView.
   */
  private final List<EventsInfo> mData = new ArrayList<>();
  private Context mContext;
  private OnFaceItemClickListener mOnFaceItemClickListener;

  public UnfamiliarFaceGalleryRecyclerAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Type 2 is the footer. onBindViewHolder returns early for it, so it only shows its inflated
    // layout.
    if (viewType == 2) {
      holder = new FootVieHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_foot_layout, null));
    } else {
      holder = new FaceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_face, null));
    }

    return holder;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderRead, final int position) {
    if (holderRead instanceof FootVieHolder) {
      return;
    }
    EventsInfo data = mData.get(position);
    FaceViewHolder holder = (FaceViewHolder) holderRead;
    holder.itemFaceIv.setBorderWidth(0);

    // Without a thumb path, the default head icon is loaded. The view's current drawable serves as
    // placeholder so a recycled row does not go blank while loading.
    if (data.getThumbPath() == null) {
      Glide.with(mContext)
          .load(R.mipmap.icon_user_head)
          .placeholder(holder.itemFaceIv.getDrawable())
          .dontAnimate()
          .into(holder.itemFaceIv);
    } else {
      FaceHelper.loadThumb(mContext, data.getThumbPath(), holder.itemFaceIv);
    }
  }

  @Override public int getItemViewType(int position) {
    return mData.get(position).getItemType();
  }

  @Override public int getItemCount() {
    return mData.size();
  }

  public void addData(List<EventsInfo> data) {
    if (data == null) {
      return;
    }
    // Removing the footer first keeps it at the end. For example, [a, b, foot] plus [c] becomes
    // [a, b, c], not [a, b, foot, c].
    stopLoadMore();
    mData.addAll(data);
    notifyDataSetChanged();
  }

  public void setData(List<EventsInfo> data) {
    if (data == null) {
      return;
    }
    // Replaces everything, including any footer. A null argument leaves the current data
    // untouched.
    mData.clear();
    mData.addAll(data);
    notifyDataSetChanged();
  }

  public List<EventsInfo> getData() {
    return mData;
  }

  public void setOnFaceItemClickListener(OnFaceItemClickListener onFaceItemClickListener) {
    this.mOnFaceItemClickListener = onFaceItemClickListener;
  }

  public void notifyItem(EventsInfo info) {
    // indexOf relies on EventsInfo.equals. If the item is not in the list, nothing is notified,
    // and a notify that throws is ignored, leaving the row unrefreshed.
    int index = mData.indexOf(info);
    if (index >= 0) {
      try {
        notifyItemChanged(index);
      } catch (IllegalStateException | ArrayIndexOutOfBoundsException ignore) {
      }
    }
  }

  public void loadMore() {
    // At most one footer is appended: if the last item already has type 2, nothing changes.
    int index = findFootView();
    if (index == -1) {
      EventsInfo info = new EventsInfo();
      info.setItemType(2);
      mData.add(info);
      notifyItemInserted(mData.indexOf(info));
    }
  }

  public void stopLoadMore() {
    int index = findFootView();
    if (index >= 0) {
      mData.remove(index);
      notifyItemRemoved(index);
    }
  }

  public boolean isMoreLoading() {
    return findFootView() >= 0;
  }

  /**
   * Only the last item is checked. The result is its index if it is type 2, otherwise -1, which
   * includes the empty-list case.
   */
  private int findFootView() {
    if (mData.isEmpty()) {
      return -1;
    }
    int index = mData.size() - 1;
    if (mData.get(index).getItemType() == 2) {
      return index;
    }
    return -1;
  }

  public class FaceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_face_ll) LinearLayout itemFaceLl;
    @BindView(R.id.item_face_iv) MultiShapeView2 itemFaceIv;
    @BindView(R.id.item_face_mask_iv) ImageView itemFaceMaskIv;
    @BindView(R.id.item_name_tv) TextView itemNameTv;

    public FaceViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The checked mask image is set once per holder, not on each bind.
      itemFaceMaskIv.setImageResource(R.mipmap.v3_face_item_checked);
    }

    @OnClick(R.id.item_face_ll)
    public void onItemClicked(View v) {
      // getAdapterPosition returns -1 while updates are pending, and the list may have shrunk
      // since binding. Such positions are dropped instead of indexing mData.
      int position = getAdapterPosition();
      if (position < 0 || position >= mData.size()) {
        return;
      }
      EventsInfo data = mData.get(position);
      if (mOnFaceItemClickListener != null) {
        mOnFaceItemClickListener.onFaceItemClick(v, data, position);
      }
    }
  }

  public class FootVieHolder extends RecyclerView.ViewHolder {
    public FootVieHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnFaceItemClickListener {
    void onFaceItemClick(View view, EventsInfo info, int position);
  }
}
