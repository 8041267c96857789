/*
 * Shows one person's face photos in a pager, one page per view type, with a title reading "n of
 * total". On create it reads the person name and a starting view type from the intent, then
 * registers with FaceManagerWrapper. It builds mFaceList from the manager's faces for that name,
 * replaced where a non-empty temporary frame file named 0, 1 or 2 exists, and sorts the list by
 * view type. Faces without a thumbnail path trigger image requests. onThumbCompleted then rebuilds
 * the list without new requests and hands it to the adapter; the listener is removed in onDestroy.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.adapter.FacePageAdapter;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.widget.JAViewPager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FacePageActivity extends BaseFaceActivity implements ViewPager.OnPageChangeListener, FaceManagerWrapper.OnFaceStateChangedListener {
    private static final String TAG = "FacePageActivity";

    /**
     * Intent key for the view type whose page should open first. A value of 0 means start on the
     * first page.
     */
    public static final String BUNDLE_ANGLE_INDEX = "bundle_angle_index";

    /**
     * Holds a view type, not a pager position. initView maps it to the position of the first face
     * with that type.
     */
    private int mAngelIndex;
    private FacePageAdapter mAdapter;

    private String mFaceName;
    private List<FaceInfo> mFaceList;

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.face_page_vp)
    JAViewPager mFacePageVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_face_page);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (FaceManagerWrapper.instance() != null) {
            FaceManagerWrapper.instance().unregisterListener(this);
        }
    }

    /**
     * Must run before initView, which reads mFaceList. Registering before updateFaces lets the
     * thumbnail completions for the requests it sends reach this activity.
     */
    private void initData() {
        mFaceName = getIntent().getStringExtra("face_name");
        mAngelIndex = getIntent().getIntExtra(BUNDLE_ANGLE_INDEX, 0);
        FaceManagerWrapper.instance().registerListener(this);
        updateFaces(mFaceName ,true);
    }

    private void initView() {
        mTitleBackFl.setVisibility(View.GONE);
        mTitleLeftTv.setVisibility(View.VISIBLE);
        mTitleLeftTv.setText("Cancel");

        mFacePageVp.addOnPageChangeListener(this);
        mAdapter = new FacePageAdapter(this);
        mFacePageVp.setAdapter(mAdapter);
        if (mFaceList != null) {
            mAdapter.setFaceInfos(mFaceList);
            // Example: with faces sorted as types 0, 1, 2 and mAngelIndex 2, the loop stops at
            // index 2 and the pager opens on the third page. If no face has that type, the pager
            // stays on page 0.
            if (mAngelIndex != 0) {
                for (int i = 0; i < mFaceList.size(); i++) {
                    if (mFaceList.get(i).getViewType() == mAngelIndex) {
                        mFacePageVp.setCurrentItem(i);
                        break;
                    }
                }
            }
        }

        // The title uses the 1-based position, so position 1 of three faces shows "2 of 3".
        // Nothing is set for a null or empty list.
        if (mFaceList != null && !mFaceList.isEmpty()) {
            mTitleBarThemeTv.setText((mFacePageVp.getCurrentItem()+1) + " of " + mFaceList.size());
        }
    }

    /**
     * Rebuilds mFaceList from scratch on each call. requestImage false is used when reacting to a
     * finished thumbnail, so no new image requests are fired.
     */
    private void updateFaces(String faceName, boolean requestImage) {
        // 获取临时缓存的图片列表
        SparseArray<FaceInfo> tempList = null;
        File faceTempDir = new File(FileUtil.getFaceTempFrameDir(this));
        if (faceTempDir.exists()) {
            // Only names exactly 0, 1 or 2 pass, because the name is parsed below as the view
            // type. listFiles returns null on an I/O error, which leaves tempList null.
            File[] files = faceTempDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.equals("0") || name.equals("1") || name.equals("2");
                }
            });
            if (files != null) {
                tempList = new SparseArray<>(3);
                for (File file : files) {
                    // Zero-length frame files are skipped, so an unfinished frame never replaces a
                    // stored face.
                    if (file.length() > 0) {
                        FaceInfo tempFace = new FaceInfo();
                        int viewType = Integer.parseInt(file.getName());
                        tempFace.setViewType(viewType);
                        tempFace.setThumbPath(file.getAbsolutePath());
                        // Keyed by view type, so each type keeps at most one temporary face.
                        tempList.put(tempFace.getViewType(), tempFace);
                    }
                }
            }
        }

        // 相册列表
        mFaceList = FaceManagerWrapper.instance().getPersonFaces(faceName);
        // With no stored faces for this name, the method stops here and the temporary frames are
        // not shown.
        if (mFaceList == null || mFaceList.isEmpty()) {
            return;
        }

        // 使用临时图替换缺失的图片
        if (tempList != null) {
            // For each temporary type, every face with that type is removed, walking backward so
            // removals do not shift unvisited indexes. The temporary face is then appended.
            // Example: stored types 0, 1, 2 with a file "1" become 0, 2, temp 1, and the sort
            // below restores the order 0, 1, 2.
            for (int i = 0; i < tempList.size(); i++) {
                int key = tempList.keyAt(i);
                for (int j = mFaceList.size() - 1; j >= 0; j--) {
                    if (mFaceList.get(j).getViewType() == key) {
                        mFaceList.remove(j);
                    }
                }
                mFaceList.add(tempList.get(key));
            }
        }

        if (!mFaceList.isEmpty()) {
            // Ascending view-type order fixes which page each face lands on, and initView relies
            // on it when mapping mAngelIndex.
            Collections.sort(mFaceList, new Comparator<FaceInfo>() {
                @Override
                public int compare(FaceInfo o1, FaceInfo o2) {
                    return o1.getViewType() - o2.getViewType();
                }
            });
        }

        if (!requestImage) {
            return;
        }

        // 更新图片
        for (FaceInfo faceInfo : mFaceList) {
            // Only faces with a nonzero id and no path are requested. Temporary faces always carry
            // a file path, so they are skipped.
            if (faceInfo.getFaceId() != 0 && faceInfo.getThumbPath() == null) {
                FaceManagerWrapper.instance().getFaceImage(faceInfo.getFaceId(), null, true);
            }
        }
    }

    @OnClick(R.id.title_left_tv)
    public void onCancelClicked() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the "n of total" title in step with swipes, using the 1-based position.
        mTitleBarThemeTv.setText((position+1) + " of " + mFaceList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onListCompleted(boolean failed) {

    }

    @Override
    public void onThumbCompleted() {
        // The rebuild and the adapter update are posted to the UI thread. A finishing activity is
        // skipped, so its views are not updated after finish.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                updateFaces(mFaceName, false);
                mAdapter.setFaceInfos(mFaceList);
            }
        });
    }
}
