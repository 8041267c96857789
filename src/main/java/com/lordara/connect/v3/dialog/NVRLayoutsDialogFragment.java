/*
 * Shows a centered, full-screen dialog with a transparent background and a three-column grid of
 * four screen-layout choices, each with an image, a title and an int value. onCreateView inflates
 * the layout, binds the views and builds the list. The adapter renders that list, and a tap on a
 * cell highlights the chosen entry and then reports it to the registered listener. setSelectValue
 * must be called before the view is created for it to decide which entry starts highlighted. The
 * four arrays are read by the same index, so they must keep equal length and matching order.
 */
package com.lordara.connect.v3.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.dialog.dialogfragment.BaseDialogFragment;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class NVRLayoutsDialogFragment extends BaseDialogFragment {

    /**
     * Entries are matched to a selection by these values, so they should stay distinct: setSelect
     * highlights every entry whose value equals the chosen one.
     */
    public static final int MAX_LAYOUTS_VALUE[] = new int[] {
            0,1,4,6
    };
    private static final int MAX_LAYOUTS_IMG[] = new int[] {
            R.mipmap.v3_nvr_view_1_normal, R.mipmap.v3_nvr_view_4_normal, R.mipmap.v3_nvr_view_9_normal, R.mipmap.v3_nvr_view_16_normal
    };
    /**
     * Highlighted images, swapped in for the entry whose value matches the current selection.
     */
    private static final int MAX_LAYOUTS_IMG_PRESS[] = new int[] {
            R.mipmap.v3_nvr_view_1_press, R.mipmap.v3_nvr_view_4_press, R.mipmap.v3_nvr_view_9_press, R.mipmap.v3_nvr_view_16_press
    };
    private static final String MAX_LAYOUTS_TITLE[] = new String[] {
            "1 View", "2 x 2", "3 x 3", "4 x 4"
    };
    @BindView(R.id.layouts_recycler_view)
    JARecyclerView mRecyclerView;

    private View mRootView;

    private Context mContext;

    private List<LayoutsInfo> mData;

    private GridLayoutManager mLayoutManager;
    private LayoutsRecyclerAdapter mAdapter;

    private OnLayoutsItemClickListener mListener;

    /**
     * Value of the entry to highlight when the list is built. With the default of 1, the second
     * entry ("2 x 2") starts highlighted.
     */
    private int mTmpValue = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes first here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.v3_dialog_fragment_nvr_layouts,null);
        // Binding has to happen before initView, which uses mRecyclerView.
        ButterKnife.bind(this,mRootView);
        initView();
        return mRootView;
    }

    private void initView() {
        mData = new ArrayList<>();
        for (int i = 0; i < MAX_LAYOUTS_VALUE.length; i++) {
            LayoutsInfo info = new LayoutsInfo();
            info.setValue(MAX_LAYOUTS_VALUE[i]);
            if (mTmpValue == info.getValue()) {
                info.setSelect(true);
                info.setImgSrc(MAX_LAYOUTS_IMG_PRESS[i]);
            } else {
                info.setSelect(false);
                info.setImgSrc(MAX_LAYOUTS_IMG[i]);
            }
            info.setTitle(MAX_LAYOUTS_TITLE[i]);
            mData.add(info);
        }

        // Three columns for four entries gives a row of three, followed by a row holding only the
        // last entry.
        mLayoutManager = new GridLayoutManager(mContext,3);
        mAdapter = new LayoutsRecyclerAdapter();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Matching entries get the pressed image and are rebound. Other entries are rebound only if
     * they were highlighted, so moving from value 1 to value 4 rebinds just positions 1 and 2. The
     * index comes from indexOf and lines up with the image arrays because initView added the
     * entries in array order.
     */
    private void setSelect(int value) {
        for (LayoutsInfo info : mData) {
            int index = mData.indexOf(info);
            if (info.getValue() == value) {
                info.setSelect(true);
                info.setImgSrc(MAX_LAYOUTS_IMG_PRESS[index]);
                mAdapter.notifyItemChanged(index);
            } else {
                if (info.isSelect()) {
                    info.setSelect(false);
                    info.setImgSrc(MAX_LAYOUTS_IMG[index]);
                    mAdapter.notifyItemChanged(index);
                }
            }

        }
    }

    /**
     * Only stores the value. It takes effect when initView runs, so calling this after the
     * dialog's view exists does not change the current highlight.
     */
    public void setSelectValue(int value) {
        mTmpValue = value;
    }


    @OnClick({R.id.dialog_cancel_tv})
    void onClickCancel(View v) {
        dismiss();
    }

    public class LayoutsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the layout parameters on the cell's XML root are not
            // applied.
            return new LayoutsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.v3_item_layouts_info,null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            LayoutsInfo info = mData.get(i);
            // The cast holds because onCreateViewHolder only creates LayoutsViewHolder instances.
            LayoutsViewHolder layoutsViewHolder = ((LayoutsViewHolder) holder);
            layoutsViewHolder.itemLayoutsTv.setText(info.getTitle());
            layoutsViewHolder.itemLayoutsIv.setImageResource(info.getImgSrc());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class LayoutsViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_layouts_iv)
            ImageView itemLayoutsIv;
            @BindView(R.id.item_layouts_tv)
            TextView itemLayoutsTv;

            public LayoutsViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            /**
             * With no listener set, a tap does nothing at all, not even moving the highlight. The
             * highlight is updated first, so the LayoutsInfo handed to the listener already
             * carries the new select flag and image.
             */
            @OnClick({R.id.item_bg_ll})
            void onClickItemBg(View v) {
                if (mListener != null) {
                    setSelect(mData.get(getAdapterPosition()).getValue());
                    mListener.onLayoutsItemClick(v,mData.get(getAdapterPosition()),getAdapterPosition());
                }
            }
        }
    }

    public void setOnLayoutsItemClickListener(OnLayoutsItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Receives the tapped cell view, its LayoutsInfo and its adapter position.
     */
    public interface OnLayoutsItemClickListener {
        void onLayoutsItemClick(View v, LayoutsInfo info,int index);
    }
    /**
     * Display state of one grid entry: its reported value, its title, whether it is highlighted,
     * and which image resource it shows.
     */
    public static class LayoutsInfo {
        private boolean isSelect;
        private int imgSrc;
        private String title;
        private int value;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(int imgSrc) {
            this.imgSrc = imgSrc;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // Set geometry and background for the dialog
        ViewGroup.LayoutParams params = win.getAttributes();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) params;
        // Full width and height with a transparent window background, so only the inflated
        // layout's own drawing is visible and it covers the screen.
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(p);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
