/*
 * Shows a list of FaceInfo items as a four-column grid in a RecyclerView built in code, as one
 * page of a larger face gallery whose items are numbered from a start index given in the
 * arguments. The host pushes items with setData and switches selection with setEditMode. Both
 * update the adapter only once it exists, so calls made before onViewCreated are kept in mInfos
 * and mEdit and applied there. Taps reach onFaceItemClick, which toggles the check state in edit
 * mode and reports a gallery-wide index to the OnFaceListener.
 */
package com.lordara.connect.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.adapter.FaceGalleryRecyclerAdapter;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceListFragment extends BaseFragment implements FaceGalleryRecyclerAdapter.OnFaceItemClickListener {

    private static final String TAG = "FaceListFragment";

    /**
     * Keys for the saved-state bundle. BUNDLE_START_INDEX is the public argument key callers use
     * to give the index of this page's first item.
     */
    private static final String BUNDLE_SAVE_START_INDEX = "bundle_save_start_index";
    private static final String BUNDLE_SAVE_DATA_LIST = "bundle_save_data_list";
    public static final String BUNDLE_START_INDEX = "bundle_start_index";

    private JARecyclerView mRecyclerView;
    private FaceGalleryRecyclerAdapter mFaceAdapter;
    private List<FaceInfo> mInfos;
    private int mStartIndex; // 从哪个开始， 用来区分是第几个

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the whole content view, created without XML and stretched to fill
        // the container.
        mRecyclerView = new JARecyclerView(getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return  mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the list is rebuilt from the JSON written in onSaveInstanceState. Edit
        // mode is not saved, so it always comes back off.
        if(savedInstanceState != null){
            mStartIndex =  savedInstanceState.getInt(BUNDLE_SAVE_START_INDEX, 0);
            String saveData = savedInstanceState.getString(BUNDLE_SAVE_DATA_LIST);
            mInfos = JAGson.getInstance().fromJson(saveData, new TypeToken<List<FaceInfo>>(){}.getType());
            mEdit = false;
        }

        mFaceAdapter = new FaceGalleryRecyclerAdapter(getContext());
        mFaceAdapter.setOnFaceItemClickListener(this);

        if(mInfos != null){
            mFaceAdapter.setData(mInfos);
            mFaceAdapter.setEditMode(mEdit);
        }

        if(mRecyclerView != null){
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRecyclerView.setAdapter(mFaceAdapter);
        }

        // Arguments are read after the saved state, so when both carry a start index the argument
        // value wins.
        Bundle bundle = getArguments();
        if(bundle != null){
            mStartIndex = bundle.getInt(BUNDLE_START_INDEX, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
        mFaceAdapter = null;
        if(mInfos != null){
            mInfos.clear();
            mInfos = null;
        }
        mListener = null;
    }

    public List<FaceInfo> getData(){
        return mInfos;
    }

    /**
     * Null or empty input is ignored and the current list stays. Otherwise the items are copied
     * into the fragment's own list, which is the same list the adapter is given.
     */
    public void setData(List<FaceInfo> data){
        if(data != null && !data.isEmpty()){
            if(mInfos == null){
                mInfos = new ArrayList<>();
            }
            mInfos.clear();
            mInfos.addAll(data);

            if(mFaceAdapter != null){
                mFaceAdapter.setData(mInfos);
                mFaceAdapter.setEditMode(mEdit);
                mFaceAdapter.notifyDataSetChanged();
            }
        }
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    private boolean mEdit;
    /**
     * Returns early when the mode is unchanged, which avoids a full rebind.
     */
    public void setEditMode(boolean edit){
        if(mEdit == edit){
            return;
        }
        mEdit = edit;
        if(mFaceAdapter != null){
            mFaceAdapter.setEditMode(mEdit);
            mFaceAdapter.notifyDataSetChanged();
        }
    }

    private OnFaceListener mListener;
    public void setFaceListener(OnFaceListener l){
        mListener = l;
    }

    /**
     * Returns null when no adapter exists, which is before onViewCreated or after onDestroy.
     */
    public List<FaceInfo> getCheckedItem(){
        if(mFaceAdapter != null){
            return mFaceAdapter.getCheckedItem();
        }
        return null;
    }

    public void refreshList() {
        if(mFaceAdapter != null){
            mFaceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFaceItemClick(View view, FaceInfo info, int position) {

        if(mFaceAdapter.isEditMode()){
            // 人脸ID为0的项不能被选中
            if(info.getFaceId() != 0) {
                info.setChecked(! info.isChecked());
                mFaceAdapter.notifyItemChanged(position);
            }
        }

        // The listener gets the gallery-wide index: with a start index of 8, a tap at position 3
        // reports 11.
        if(mListener != null){
            mListener.onItemClick(view, info, mStartIndex + position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(BUNDLE_SAVE_START_INDEX, mStartIndex);
        outState.putString(BUNDLE_SAVE_DATA_LIST, JAGson.getInstance().toJson(mInfos));
    }

    public interface OnFaceListener {

        void onItemClick(View view, FaceInfo info, int index);
    }


}
