/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing rows the caller appends
 * through the add methods. onCreateView inflates the layout, initView wires the RecyclerView, its
 * adapter and the divider decoration, and addListener makes the cancel button dismiss. The adapter
 * reads the shared mData list on every bind and picks the text and an optional left icon by each
 * entry's type. A row tap passes the entry's key and position to the one registered listener and
 * then dismisses; with no listener set, a tap does nothing.
 */
package com.lordara.connect.vrcam.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment{
    private View mRootView;
    /**
     * Row type values stored in ItemInfo.type and returned by getItemViewType; the adapter
     * switches on them when it creates and when it binds rows.
     */
    public static final int TYPE_ITEM_ICON = 0;
    public static final int TYPE_ITEM_CONTENT = 1;
    public static final String TAG = "ListDialogFragment";
    private RecyclerView mRecyclerView;
    private ItemRecyclerAdapter mAdapter;
    private OnItemDialogFragmentListener mListener;
    private Context mContext;
    private TextView mCancelBtn;
    /**
     * The add methods, clearAdapter and the adapter all use this list; the add methods append
     * without notifying the adapter, and clearAdapter is the only method here that calls
     * notifyDataSetChanged.
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog is used directly here, so this relies on the fragment being shown as a dialog
        // with a window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_fragment_bottom_default;
        mContext = getActivity();
        // Inflated with a null parent, so width and placement come from the window settings in
        // onStart rather than from a container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.common_utils_dialog_fragment_list, null);
        // initView must run first, because addListener uses mCancelBtn, which initView looks up.
        initView();
        addListener();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the window exists, so bottom gravity and full width replace the window
        // defaults; the transparent background lets the layout's own background show instead of
        // the default dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ItemDecoration());
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mCancelBtn = mRootView.findViewById(R.id.dialog_cancel_btn);
    }
    private void addListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The key doubles as the shown text; a mipmapId of 0 draws no icon, since
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as none.
     */
    public void addIconItem(String key,@DrawableRes int mipmapId) {
        addIconItem(key,key,mipmapId);
    }

    public void addIconItem(String key,String tv,@DrawableRes int mipmapId) {
        addIconItem(key,tv,mipmapId,true);
    }

    /**
     * The shown label (tv) and the key reported on tap are kept apart, so a row can read
     * differently from the value the listener receives.
     */
    public void addIconItem(String key,String tv,@DrawableRes int mipmapId,boolean enable) {
        ItemInfo info = new ItemInfo();
        info.setContent(tv);
        info.setItemKey(key);
        info.setMipmapId(mipmapId);
        info.setEnable(enable);
        info.setType(TYPE_ITEM_ICON);
        mData.add(info);
    }

    /**
     * For content rows the bind step shows title; tv is stored as content.
     */
    public void addContentItem(String key,String title,String tv) {
        ItemInfo info = new ItemInfo();
        info.setContent(tv);
        info.setItemKey(key);
        info.setTitle(title);
        info.setType(TYPE_ITEM_CONTENT);
        mData.add(info);
    }

    public void addContentItem(String key) {
        addContentItem(key,key,key);
    }

    /**
     * The arguments come as title then key but are forwarded as key, title, key; e.g. ("Delete",
     * "del") shows Delete and reports del.
     */
    public void addContentItem(String title,String key) {
        addContentItem(key,title,key);
    }

    public void setItemTxtColor(String key,@ColorInt int color) {
        for (ItemInfo info : mData) {
            if (info.getItemKey().equals(key)) {
            }
        }
    }

    /**
     * The null check covers calls made before initView has created the adapter; in that case only
     * the list is emptied.
     */
    public void clearAdapter() {
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Raw Adapter type, so holders are cast to ItemContentViewHolder on bind; both view types
     * produce that holder.
     */
    private class ItemRecyclerAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                // Icon rows use the content row too, their icon beside the text.
                case TYPE_ITEM_ICON:
                case TYPE_ITEM_CONTENT:
                    view = LayoutInflater.from(mContext).inflate(R.layout.common_utils_item_content_dialog_fragment, parent, false);
                    return new ItemContentViewHolder(view);
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemInfo info = mData.get(position);
            switch (info.getType()) {
                case TYPE_ITEM_CONTENT:
                    ((ItemContentViewHolder) holder).itemContentTv.setText(info.getTitle());
                    break;
                // Icon rows show content rather than title, with the drawable left of the text and
                // nothing on the other three sides.
                case TYPE_ITEM_ICON:
                    ((ItemContentViewHolder) holder).itemContentTv.setText(info.getContent());
                    ((ItemContentViewHolder) holder).itemContentTv.setCompoundDrawablesWithIntrinsicBounds(info.getMipmapId(), 0, 0, 0);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Both types inflate the same layout, but returning distinct types still gives them
            // separate recycle pools.
            return mData.get(position).getType();
        }

        private class ItemContentViewHolder extends RecyclerView.ViewHolder {
            public TextView itemContentTv;
            public LinearLayout itemBgLl;
            public ItemContentViewHolder(@NonNull View itemView) {
                super(itemView);
                // The click goes on the row's background layout, so the whole row area responds,
                // not just the text.
                itemBgLl = itemView.findViewById(R.id.item_bg_ll);
                itemContentTv = itemView.findViewById(R.id.item_content_tv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION (-1) when the holder has no
                        // current position, such as during an update; such taps are ignored.
                        if (position < 0) return;
                        if (mListener != null) {
                            // The key is read from mData at tap time, so it matches the entry now
                            // at that position.
                            mListener.onItemDialogFragment(v,mData.get(position).getItemKey(), position);
                            dismiss();
                        }
                    }
                });
            }
        }
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view,String key, int position);
    }

    /**
     * Per-row data. The type field selects what the row shows.
     */
    private class ItemInfo {
        private boolean enableItemColor;
        private String title;
        private String itemKey;
        private String content;
        private int mipmapId;
        private int type;
        private boolean enable;

        public boolean isEnableItemColor() {
            return enableItemColor;
        }

        public void setEnableItemColor(boolean enableItemColor) {
            this.enableItemColor = enableItemColor;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMipmapId() {
            return mipmapId;
        }

        public void setMipmapId(int mipmapId) {
            this.mipmapId = mipmapId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Reserves a strip below every row, the last one included, and draws a divider line in it.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private int mDividerHeight = 0;
        private ItemDecoration() {
            super();
            mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            // The stroke width equals the reserved gap, so the line fills the strip exactly.
            mPaint.setStrokeWidth(mDividerHeight);
            mPaint.setColor(mContext.getResources().getColor(R.color.sys_divider));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int childCount = parent.getChildCount();
            final int left = parent.getPaddingLeft();
            // The line runs from the left padding to the full measured width; right padding is not
            // subtracted.
            final int right = parent.getMeasuredWidth();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final int top = child.getBottom();
                // The line is centred half a gap below the child; e.g. a 2 px height with the
                // bottom at 100 gives y=101, so the stroke covers 100 to 102.
                c.drawLine(left,top + mDividerHeight / 2f,right,top + mDividerHeight / 2f,mPaint);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds mDividerHeight of space below each child, which is the strip onDraw paints
            // into.
            outRect.bottom = mDividerHeight;
        }
    }
}
