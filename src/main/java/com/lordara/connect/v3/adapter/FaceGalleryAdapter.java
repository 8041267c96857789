/*
 * Pages a list of FaceInfo across a ViewPager, 12 faces per page. Each page is a FaceListFragment
 * that gets its slice of the list and the shared edit mode. FragmentPagerAdapter reattaches an
 * existing fragment by tag instead of calling getItem again. For that reason setData, setEditMode,
 * refreshList and setItemCallBack push changes straight into every FaceListFragment the
 * FragmentManager currently holds. Page clicks come back through OnFaceListener and are forwarded
 * to OnItemCallBack.
 */
package com.lordara.connect.v3.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.lordara.connect.v3.fragment.FaceListFragment;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.util.ArrayList;
import java.util.List;

public class FaceGalleryAdapter extends FragmentPagerAdapter implements FaceListFragment.OnFaceListener {

    private static final String TAG = "FaceGalleryAdapter";
    private FragmentManager mFm;
    /**
     * Page size used by getItem, getCount and setData alike; all three must agree, or pages and
     * slices drift apart.
     */
    private int mPerPageCount = 12;
    private List<FaceInfo> mData;

    private boolean mEditMode;
    private OnItemCallBack mCallBack;

    public FaceGalleryAdapter(FragmentManager fm) {
        super(fm);
        mFm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        FaceListFragment fragment = new FaceListFragment();
        Bundle bundle = new Bundle();
        int index = position * mPerPageCount;
        bundle.putInt("bundle_start_index", index);
        fragment.setArguments(bundle);
        int end = (position + 1) * mPerPageCount;
        if (mData.size() < end) {
            end = mData.size();
        }
        fragment.setData(mData.subList(position * mPerPageCount, end));
        fragment.setEditMode(mEditMode);
        fragment.setFaceListener(this);
        return fragment;
    }

    @Override
    public int getCount() {
        if (null == mData) {
            return 0;
        }
        // Ceiling division: 30 faces give 2 + 1 = 3 pages, and 24 give exactly 2.
        return (mData.size() / mPerPageCount) + ((mData.size() % mPerPageCount == 0) ? 0 : 1);
    }

    public void setData(List<FaceInfo> data) {
        // A null or empty list is ignored, so the previous data stays in place.
        if (null == data || data.size() == 0) {
            return;
        }
        mData = data;
        notifyDataSetChanged();
        if (null == mFm || null == mData) {
            return;
        }
        List<Fragment> fragments = mFm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FaceListFragment) {
                FaceListFragment listFragment = (FaceListFragment) fragment;
                int startIndex = listFragment.getStartIndex();
                int currentIndex = (startIndex / mPerPageCount);
                // The page is recomputed from the stored start index, and pages that now start
                // past the end keep their old slice. Example: start 24 with 20 faces gives 24 >
                // 19, so that page is skipped.
                if (currentIndex * mPerPageCount > mData.size() - 1) {
                    continue;
                }
                int toIndex = (currentIndex + 1) * mPerPageCount;
                if (toIndex > mData.size()) {
                    toIndex = mData.size();
                }
                // subList returns a view backed by mData, so the fragment's slice reflects later
                // changes to those faces.
                List<FaceInfo> sub = mData.subList(currentIndex * mPerPageCount, toIndex);
                listFragment.setData(sub);
            }
        }
    }

    public List<FaceInfo> getData() {
        return mData;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean isEdit) {
        if (mEditMode == isEdit) {
            return;
        }
        mEditMode = isEdit;
        if (null == mData) {
            return;
        }
        // Leaving edit mode unchecks every face before the new mode reaches the pages.
        if (!mEditMode) {
            for (FaceInfo info : mData) {
                info.setChecked(false);
            }
        }
        if (null == mFm) {
            return;
        }
        List<Fragment> fragments = mFm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FaceListFragment) {
                ((FaceListFragment) fragment).setEditMode(mEditMode);
            }
        }
    }

    /**
     * Returns null, not an empty list, when the manager is null or no fragment reports a checked
     * face.
     */
    public List<FaceInfo> getCheckedItem() {
        if (null == mFm) {
            return null;
        }
        List<FaceInfo> checked = new ArrayList<>();
        List<Fragment> fragments = mFm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FaceListFragment) {
                List<FaceInfo> items = ((FaceListFragment) fragment).getCheckedItem();
                if (null != items) {
                    checked.addAll(items);
                }
            }
        }
        if (checked.isEmpty()) {
            checked = null;
        }
        return checked;
    }

    /**
     * Asks each page fragment to redraw itself; the page count is not recomputed here.
     */
    public void refreshList() {
        if (null == mFm) {
            return;
        }
        List<Fragment> fragments = mFm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FaceListFragment) {
                ((FaceListFragment) fragment).refreshList();
            }
        }
    }

    @Override
    public void onItemClick(View v, FaceInfo info, int position) {
        if (null != mCallBack) {
            mCallBack.clickItem(v, info, position);
        }
    }

    /**
     * With needUpdate set, this adapter is re-registered as the face listener on every
     * FaceListFragment already held by the manager.
     */
    public void setItemCallBack(OnItemCallBack callBack, boolean needUpdate) {
        mCallBack = callBack;
        if (!needUpdate) {
            return;
        }
        if (null == mFm) {
            return;
        }
        List<Fragment> fragments = mFm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FaceListFragment) {
                ((FaceListFragment) fragment).setFaceListener(this);
            }
        }
    }

    public interface OnItemCallBack {
        void clickItem(View v, FaceInfo info, int position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
