/*
 * Shows the device's stored faces in a paged gallery, with an edit mode for picking faces to
 * delete and a path to add or inspect a face. It shares a FaceManagerWrapper singleton with other
 * screens: it creates the singleton if none exists and releases it on destroy. It also registers
 * for list and thumbnail callbacks only while resumed. Deletion is sent to the device in batches
 * of at most MAX_DELETE_COUNT names. Each successful reply in onRemoteData sends the next batch or
 * updates the local list once the last one is done.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JAToast;
import com.zalrivia.commonui.widget.JACirclePageIndicator;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.v3.adapter.FaceGalleryAdapter;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.widget.JAViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 人脸管理
 */
public class FaceListActivity extends BaseFaceActivity implements FaceManagerWrapper
        .OnFaceStateChangedListener, FaceGalleryAdapter.OnItemCallBack {
    public static final String UPDATE_TIME = "update_time";
    /**
     * Upper limit on the names sent in one remote delete command; larger selections are split
     * across several round trips.
     */
    private static final int MAX_DELETE_COUNT = 11;
    private static final String TAG = "FaceListActivity";
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.add_face_iv)
    ImageView mAddFaceIv;
    @BindView(R.id.face_list_layout)
    FrameLayout mFaceListLayout;
    @BindView(R.id.no_face_ll)
    LinearLayout mNoFaceLl;
    @BindView(R.id.face_list_vp)
    JAViewPager mFaceListVp;
    @BindView(R.id.face_list_cpi)
    JACirclePageIndicator mFaceListCpi;
    @BindView(R.id.delete_library_ll)
    LinearLayout mDeleteLibraryLl;

    private FaceGalleryAdapter mFaceAdapter;
    /**
     * Timestamp of the last refresh request; starting at 0 makes the first onResume always
     * refresh.
     */
    private long mUpdateTime;
    /**
     * True only when this activity created the FaceManagerWrapper singleton, so only that instance
     * tears it down in onDestroy.
     */
    private boolean mNeedDestroyFace = false;
    /**
     * Set after a delete command is sent and cleared on the first remote reply, so other remote
     * data is not taken as a delete result.
     */
    private boolean mIsFaceRemoving = false;
    /**
     * mRemoveList is the batch currently sent to the device; mWaitRemoveList holds the faces still
     * waiting for a later batch, or null once everything is queued.
     */
    private List<FaceInfo> mRemoveList = null;
    private List<FaceInfo> mWaitRemoveList = null;
    /**
     * Set by onNewIntent and consumed in onResume, so the gallery redraws when the activity is
     * brought back with a new intent.
     */
    private boolean mRefreshList;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        mRefreshList = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v3_activity_face_list);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Refreshes from the manager at most once every 5000 ms across resumes; for example, a resume
     * 3 s after the last refresh skips it but still reattaches the listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FaceManagerWrapper.instance().registerListener(this);
        long time = System.currentTimeMillis();
        if (time - mUpdateTime > 5000) {
            mUpdateTime = time;
            FaceManagerWrapper.instance().refresh();
        }
        if (mRefreshList && mFaceAdapter != null) {
            mFaceAdapter.refreshList();
            mRefreshList = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means list and thumbnail callbacks never arrive while the screen is
        // paused.
        FaceManagerWrapper.instance().unregisterListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mFaceAdapter != null) {
            // Re-sets the adapter callback after state restoration, passing true where initData
            // passes false.
            mFaceAdapter.setItemCallBack(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        // The image listener is always cleared, but the face listener and the singleton are
        // released only when this activity created them.
        JAConnector.getConnector().setOnImageDataListener(null);
        if (mNeedDestroyFace) {
            JAConnector.getConnector().setOnFaceListener(null);
            FaceManagerWrapper.releaseInstance();
        }
    }

    /**
     * Must run after ButterKnife.bind and before initView, because initView hands mFaceAdapter to
     * the view pager. The singleton must exist before both connector listeners are pointed at it.
     */
    private void initData() {
        mFaceAdapter = new FaceGalleryAdapter(getSupportFragmentManager());
        mFaceAdapter.setItemCallBack(this, false);
        registerRemoteReceiver();
        if (FaceManagerWrapper.instance() == null) {
            mNeedDestroyFace = true;
            FaceManagerWrapper.initInstance(this, mDeviceInfo.getConnectTag());
        }
        JAConnector.getConnector().setOnImageDataListener(FaceManagerWrapper.instance());
        JAConnector.getConnector().setOnFaceListener(FaceManagerWrapper.instance());
    }

    private void initView() {
        mTitleTv.setText("Facial Recognition");
        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Edit");
        mTitleLeftTv.setText("Cancel");
        mAddFaceIv.setImageResource(R.mipmap.v3_face_item_add);
        mFaceListVp.setAdapter(mFaceAdapter);
        // Keeps two pages on each side of the current one alive, so flipping between nearby pages
        // does not rebuild their fragments.
        mFaceListVp.setOffscreenPageLimit(2);
        mFaceListCpi.setViewPager(mFaceListVp);
    }

    /**
     * Returns false when the manager has no list yet (null) or the list is empty, and true when
     * faces are shown. In the null case no visibility is changed.
     */
    private boolean updateFaceList() {
        List<FaceInfo> faceList = FaceManagerWrapper.instance().getFaceList();
        if (faceList == null) {
            return false;
        }
        if (faceList.isEmpty()) {
            // Leaves edit mode first, so the title bar is not stuck on Delete and Cancel with
            // nothing left to select.
            if (mFaceAdapter.isEditMode())
                onCancelClicked();

            mFaceAdapter.setData(null);
            mFaceListLayout.setVisibility(View.GONE);
            mNoFaceLl.setVisibility(View.VISIBLE);
            mDeleteLibraryLl.setVisibility(View.GONE);
            return false;
        }
        // Requests the image of each face that has no thumbnail path yet; the gallery is filled
        // now and refreshed later through onThumbCompleted.
        for (FaceInfo face : faceList) {
            if (face.getThumbPath() == null) {
                FaceManagerWrapper.instance().getFaceImage(face.getFaceId(), null, true);
            }
        }
        // Prepends a blank FaceInfo as the first gallery entry, so the adapter holds one more item
        // than the device reports.
        faceList.add(0, new FaceInfo());
        mFaceAdapter.setData(faceList);
        mFaceListLayout.setVisibility(View.VISIBLE);
        mNoFaceLl.setVisibility(View.GONE);
        mDeleteLibraryLl.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * In edit mode, back only leaves edit mode; the activity closes on the next back press.
     */
    @Override
    public void onBackPressed() {
        if (mFaceAdapter.isEditMode())
            onCancelClicked();
        else
            super.onBackPressed();
    }

    @OnClick(2131231758)
    void onBackClicked() {
        if (mFaceAdapter.isEditMode()) {
            onCancelClicked();
        } else {
            finish();
        }
    }

    /**
     * Puts the title bar back into browse mode: Edit on the right, cancel hidden and the back
     * button shown again.
     */
    @OnClick(R.id.title_left_tv)
    void onCancelClicked() {
        mTitleRightTv.setText("Edit");
        mTitleLeftTv.setVisibility(View.GONE);
        mTitleBackFl.setVisibility(View.VISIBLE);
        mFaceAdapter.setEditMode(false);
        mFaceAdapter.notifyDataSetChanged();
    }

    /**
     * Acts as a two-step button. The first tap enters edit mode and relabels it Delete. The next
     * tap takes the checked items and asks for confirmation. Removal starts only when the dialog
     * reports BUTTON_NEGATIVE.
     */
    @OnClick(R.id.title_right_tv)
    public void onEditClicked() {
        if (mFaceAdapter.getCount() == 0)
            return;
        if (mFaceAdapter.isEditMode()) {
            mWaitRemoveList = mFaceAdapter.getCheckedItem();
            // Nothing checked means no dialog and no change.
            if (mWaitRemoveList == null)
                return;
            showSystemAlertDialog("Are You Sure?",
                    "The profile(s) will be removed along with the recordings.",
                    "Cancel",
                    "Delete",
                    new BaseActivity.OnSystemAlertDialogListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                handleRemoveFace();
                            }
                        }
                    });
        } else {
            mTitleRightTv.setText("Delete");
            mTitleLeftTv.setVisibility(View.VISIBLE);
            mTitleBackFl.setVisibility(View.GONE);
            mFaceAdapter.setEditMode(true);
            mFaceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests the camera permission and checks it right away. If it is not granted yet, the
     * rationale is shown and the user has to tap again after granting.
     */
    @OnClick(R.id.add_face_iv)
    public void onAddClicked() {
        PermissionUtil.requestCameraPermission(this);
        if (!PermissionUtil.isHasCameraPermission(this)) {
            PermissionUtil.shouldShowCameraRequestPermission(this);
            return;
        }
        Intent intent = new Intent(this, FaceCaptureActivity.class);
        intent.putExtra("device_info", mDeviceInfo);
        startActivity(intent);
    }

    @OnClick(2131231803)
    public void onUnfamiliarFaceClicked() {
        Intent intent = new Intent(this, UnfamiliarFaceActivity.class);
        intent.putExtra("device_info", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Delete Familiar Face Library 移除所有Face
     */
    @OnClick(R.id.delete_library_ll)
    public void onDelLibraryClicked() {
        final List<FaceInfo> faceList = FaceManagerWrapper.instance().getFaceList();
        if (faceList == null) {
            return;
        }
        showSystemAlertDialog("Are You Sure?",
                "The profile(s) will be removed along with the recordings.",
                "Cancel",
                "Delete",
                new BaseActivity.OnSystemAlertDialogListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            mWaitRemoveList = new ArrayList<>(faceList);
                            handleRemoveFace();
                        }
                    }
                });
    }

    /**
     * Callbacks can arrive off the UI thread, so view changes are posted with runOnUiThread. The
     * extra hide covers the null-list case, which updateFaceList leaves untouched.
     */
    @Override
    public void onListCompleted(boolean poorNetwork) {
        if (poorNetwork) {
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!updateFaceList()) {
                        mDeleteLibraryLl.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onThumbCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFaceAdapter.refreshList();
            }
        });
    }

    /**
     * Moves the next batch from mWaitRemoveList into mRemoveList and sends it. With 25 waiting: 11
     * are sent and 14 remain; then 11 more and 3 remain; then 3 go through addAll and
     * mWaitRemoveList becomes null. Exactly 11 waiting takes the addAll branch at once.
     */
    private void handleRemoveFace() {
        if (mWaitRemoveList == null || mWaitRemoveList.isEmpty())
            return;
        if (mRemoveList == null)
            mRemoveList = new ArrayList<>();
        else
            mRemoveList.clear();

        int waitSize = mWaitRemoveList.size();
        if (waitSize > MAX_DELETE_COUNT) {
            int index = 0;
            for (Iterator<FaceInfo> iterator = mWaitRemoveList.iterator(); iterator.hasNext(); ) {
                FaceInfo faceInfo = iterator.next();
                iterator.remove();
                mRemoveList.add(faceInfo);
                if (++index >= MAX_DELETE_COUNT)
                    break;
            }
        } else {
            mRemoveList.addAll(mWaitRemoveList);
            mWaitRemoveList = null;
        }
        Log.d(TAG, "handleRemoveFace: mRemoveList.size = " +
                (mRemoveList == null ? 0 : mRemoveList.size()) + ", mWaitRemoveList.size = " +
                (mWaitRemoveList == null ? 0 : mWaitRemoveList.size()));
        removeFace(mRemoveList);
    }

    /**
     * Runs after the device confirms a batch and returns whether the whole deletion is finished.
     * On true, onRemoteData dismisses the loading dialog; on false, another batch has just been
     * sent and the dialog stays up.
     */
    private boolean handleRemoveResult() {
        if (mRemoveList == null)     //逻辑上不存在 remove 队列为空的情况
            return true;

        if (mWaitRemoveList == null || mWaitRemoveList.isEmpty()) {
            // A single entry with an empty name and face id -1 clears the whole local list through
            // clearFace instead of removing it by name.
            if (mRemoveList.size() == 1) {
                FaceInfo faceInfo = mRemoveList.get(0);
                if (faceInfo.getName().equals("") && faceInfo.getFaceId() == -1) {
                    FaceManagerWrapper.instance().clearFace();
                    updateFaceList();
                    return true;
                }
            }
        } else {
            // More faces are waiting, so the confirmed batch is removed locally before the next
            // batch goes out.
            for (FaceInfo faceInfo : mRemoveList) {
                FaceManagerWrapper.instance().removeFace(faceInfo.getName());
            }
            handleRemoveFace();
            return false;
        }
        for (FaceInfo faceInfo : mRemoveList) {
            FaceManagerWrapper.instance().removeFace(faceInfo.getName());
        }
        updateFaceList();
        return true;
    }

    /**
     * Builds the delete command from the batch's names and sends it on mCurrentChannel. If the
     * helper returns null, nothing is sent, no dialog is shown and the removing flag stays
     * unchanged.
     */
    private void removeFace(List<FaceInfo> removeList) {
        String json = FaceHelper.getRemoveFaceViaNameMsg(removeList);
        if (json == null)
            return;
        showLoadingDialog();
        JAConnector.sendData(mDeviceInfo.getConnectTag(), json, mCurrentChannel);
        this.mIsFaceRemoving = true;
    }

    @Override
    protected void onRemoteData(VconResult vconResult) {
        if (mIsFaceRemoving) {
            // The flag is cleared before the result is handled; a following batch sets it again
            // inside removeFace.
            this.mIsFaceRemoving = false;
            if (vconResult.isSuccess()) {
                if (handleRemoveResult())
                    dismissLoadingDialog();
            } else {
                // On failure, any faces still in mWaitRemoveList stay queued and are not sent.
                dismissLoadingDialog();
                JAToast.show(this, "Remove Failed");
            }
        }
    }

    /**
     * Taps are ignored in edit mode, where the gallery is used for selection. An item with face id
     * 0 acts as the add entry. Any other item opens its detail screen by face id.
     */
    @Override
    public void clickItem(View view, FaceInfo faceInfo, int position) {
        if (mFaceAdapter.isEditMode())
            return;
        if (faceInfo.getFaceId() == 0) {
            // More than 32 adapter entries blocks adding and shows the storage-limit dialog
            // instead.
            if (mFaceAdapter.getData().size() > 32) {
                showSystemAlertDialog("Familiar Face Limit",
                        "You have reached the limit of Familiar Face storage on your DVR/NVR.In order to add a new Familiar Face, you will need to delete one.",
                        "",
                        "OK",
                        null);
                return;
            }
            PermissionUtil.requestCameraPermission(this);
            if (!PermissionUtil.isHasCameraPermission(this)) {
                PermissionUtil.shouldShowCameraRequestPermission(this);
                return;
            }
            Intent intent = new Intent(this, FaceCaptureActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, FaceInformationActivity.class);
            intent.putExtra("face_id", faceInfo.getFaceId());
            startActivity(intent);
        }
    }
}
