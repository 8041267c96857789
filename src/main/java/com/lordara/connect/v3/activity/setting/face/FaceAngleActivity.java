/*
 * Screen for one person's face angles: front (0), left (1) and right (2). Tapping an add/edit icon
 * opens FaceCaptureActivity, and the captured path comes back through onActivityResult into
 * mTempPathMap. There it is shown in place of any stored thumbnail for that angle. Done sends one
 * set-info message per pending angle through JAConnector and counts the replies in onRemoteData.
 * It then refreshes the face list if needed and requests new thumbnails, and onThumbCompleted
 * finishes the screen. FaceManagerWrapper supplies the stored faces and reports progress through
 * the listener callbacks.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JAToast;
import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.vrcam.utils.DisplayUtil;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.widget.MultiShapeView2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * 添加人脸页面 填充人脸角度（最多三个）
 */

public class FaceAngleActivity extends BaseFaceActivity implements FaceManagerWrapper.OnFaceStateChangedListener {
    /**
     * Lets onActivityResult tell capture results apart from other results.
     */
    private static final int REQUEST_CAPTURE = 0x3483;
    @BindView(R.id.title_back_fl) FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_theme_tv) TextView mTitleTv;
    @BindView(R.id.title_left_tv) TextView mTitleLeftTv;
    @BindView(R.id.title_right_tv) TextView mTitleRightTv;
    @BindView(R.id.front_view_iv) MultiShapeView2 mFrontViewIv;
    @BindView(R.id.front_view_edit_iv) ImageView mFrontViewEditIv;
    @BindView(R.id.left_view_iv) MultiShapeView2 mLeftViewIv;
    @BindView(R.id.left_view_edit_iv) ImageView mLeftViewEditIv;
    @BindView(R.id.right_view_iv) MultiShapeView2 mRightViewIv;
    @BindView(R.id.right_view_edit_iv) ImageView mRightViewEditIv;

    /**
     * The person whose faces are shown, taken from the launching intent.
     */
    private String mFaceName = null;
    /**
     * Set while thumbnails are being fetched after a save, so onThumbCompleted finishes the screen
     * instead of only redrawing.
     */
    private boolean mIsGettingNewThumb;
    /**
     * Count of set-info replies still expected after Done. It is forced to 0 on the first failure,
     * so later replies are ignored.
     */
    private int mGetCount;
    /**
     * Captured but unsaved image paths keyed by angle 0 to 2. The files are deleted in onDestroy
     * whether or not they were sent.
     */
    private SparseArray<String> mTempPathMap = new SparseArray<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v3_activity_face_angle);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FaceManagerWrapper.instance().registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FaceManagerWrapper.instance().unregisterListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mTempPathMap.size(); i++) {
            int key = mTempPathMap.keyAt(i);
            String path = mTempPathMap.get(key);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null) {
            int angle = data.getIntExtra(INTENT_FACE_ANGLE, -1);
            String path = data.getStringExtra(INTENT_FACE_THUMB_PATH);
            // Only angles 0 to 2 with a path are kept. A new capture for the same angle replaces
            // the earlier path.
            if (angle >= 0 && angle <= 2 && path != null) {
                mTempPathMap.put(angle, path);
                updateFaceViews();
            }
        }
    }

    private void initData() {
        mFaceName = getIntent().getStringExtra(INTENT_FACE_NAME);
        registerRemoteReceiver();
        // Deletes leftover temp frames before any new capture is taken.
        clearTmpThumb();
        FaceManagerWrapper.instance().registerListener(this);
    }

    private void initView() {
        mTitleTv.setText("Facial Capture Angles");
        mTitleBackFl.setVisibility(View.GONE);
        mTitleLeftTv.setVisibility(View.VISIBLE);
        mTitleLeftTv.setText("Cancel");
        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Done");
        updateFaceViews();
    }

    /**
     * Stored on the left and right views under their own view id, so their click handlers can tell
     * an empty slot from a filled one.
     */
    private static final int TAG_EMPTY = 0;
    private static final int TAG_THUMB = 1;

    private void updateFaceViews() {
        // If the manager has no list for this name, the method returns without touching any view,
        // pending captures included.
        List<FaceInfo> faceInfoList = FaceManagerWrapper.instance().getPersonFaces(mFaceName);
        if (faceInfoList == null) {
            return;
        }
        // For each angle, every matching FaceInfo is applied in list order, so the last match
        // wins. An angle with no match gets null and shows its pending capture or placeholder.
        for (int i = 0; i < 3; i++) {
            boolean found = false;
            for (FaceInfo faceInfo : faceInfoList) {
                if (faceInfo.getViewType() == i) {
                    updateFaceView(i, faceInfo);
                    found = true;
                }
            }
            if (!found) {
                updateFaceView(i, null);
            }
        }
    }

    /**
     * The priority is pending capture, then stored face, then placeholder. Angle 0 has no default
     * drawable, so an empty front slot is left unchanged and gets no tag.
     */
    private void updateFaceView(int viewType, FaceInfo faceInfo) {
        MultiShapeView2 ivView = null;
        ImageView ivEdit = null;
        int defaultDrawable = 0;
        if (viewType == 0) {
            ivView = mFrontViewIv;
            ivEdit = mFrontViewEditIv;
        } else if (viewType == 1) {
            ivView = mLeftViewIv;
            ivEdit = mLeftViewEditIv;
            defaultDrawable = R.mipmap.v3_face_left_view;
        } else if (viewType == 2) {
            ivView = mRightViewIv;
            ivEdit = mRightViewEditIv;
            defaultDrawable = R.mipmap.v3_face_right_view;
        }
        boolean added = false;
        if (ivView != null) {
            // The pending capture wins over the stored face, so the user sees the new image before
            // it is saved.
            String tmpPath = mTempPathMap.get(viewType);
            if (tmpPath != null) {
                added = true;
                ivView.setBorderWidth(DisplayUtil.dip2px(this, 5.0F));
                ivView.setBorderColor(getResources().getColor(R.color.common_ui_black_10_transparent));
                ivView.setShape(2);
                ivView.setTag(ivView.getId(), TAG_THUMB);
                FaceHelper.loadThumb(this, tmpPath, ivView);
            } else if (faceInfo == null) {
                if (defaultDrawable != 0) {
                    ivView.setImageResource(defaultDrawable);
                    ivView.setBorderWidth(0);
                    ivView.setTag(ivView.getId(), TAG_EMPTY);
                }
            } else {
                added = true;
                ivView.setBorderWidth(DisplayUtil.dip2px(this, 5.0F));
                ivView.setBorderColor(getResources().getColor(R.color.common_ui_black_10_transparent));
                ivView.setShape(2);
                ivView.setTag(ivView.getId(), TAG_THUMB);
                if (faceInfo.getThumbPath() != null) {
                    FaceHelper.loadThumb(this, faceInfo.getThumbPath(), ivView);
                } else {
                    // With no thumb path, the default head icon is loaded, using the current
                    // drawable as the placeholder. For left and right, the manager is also asked
                    // for the face image.
                    Glide.with(this).load(Integer.valueOf(R.mipmap.icon_user_head))
                            .placeholder(ivView.getDrawable()).dontAnimate().into(ivView);
                    if (viewType != 0) {
                        FaceManagerWrapper.instance().getFaceImage(faceInfo.getFaceId(), null, true);
                    }
                }
            }
        }
        if (ivEdit != null) {
            // The icon shows "edit" when the slot holds an image, pending or stored, and "add"
            // otherwise.
            ivEdit.setImageResource(added ? R.mipmap.v3_face_view_edit : R.mipmap.v3_face_view_add);
        }
    }

    @OnClick(R.id.title_left_tv)
    void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void onDoneClicked() {
        // Each message sent should produce one onRemoteData reply, so the pending count is also
        // the number of replies to wait for.
        mGetCount = mTempPathMap.size();
        if (mGetCount == 0) {
            finish();
        } else {
            showLoadingDialog();
            for (int i = 0; i < mTempPathMap.size(); i++) {
                int key = mTempPathMap.keyAt(i);
                String path = mTempPathMap.get(key);
                FaceInfo findInfo = FaceManagerWrapper.instance().getPersonFace(mFaceName, key);
                // -1 when the person has no stored face at this angle.
                int faceId = findInfo == null ? -1 : findInfo.getFaceId();
                FaceInfo findMainFaceInfo = FaceManagerWrapper.instance().getPersonFace(mFaceName, 0);
                // The group comes from the front face's type and defaults to 0. Example: pending
                // angles 1 and 2 send two messages, so mGetCount is 2.
                int faceGroup = findMainFaceInfo == null ? 0 : findMainFaceInfo.getType();
                String strData = FaceHelper.getSetInfoMsg(faceId, mFaceName, faceGroup, key, path);
                JAConnector.sendData(mDeviceInfo.getConnectTag(), strData, mCurrentChannel);
            }
        }
    }

    @OnClick(R.id.front_view_iv)
    public void onFrontViewClicked(View v) {
        // The front image always opens the viewer; it can be added or replaced only through its
        // edit icon.
        Intent intent = new Intent(this, FacePageActivity.class);
        intent.putExtra(INTENT_FACE_NAME, mFaceName);
        intent.putExtra("bundle_angle_index", 0);
        startActivity(intent);
    }

    @OnClick(R.id.front_view_edit_iv)
    public void onFrontViewEditClicked(View v) {
        handleClickFaceView(0);
    }

    @OnClick(R.id.left_view_iv)
    public void onLeftViewClicked(View v) {
        // A view with no tag ignores the click. An empty slot starts a capture, and a filled slot
        // opens the viewer at that angle.
        if (v.getTag(v.getId()) != null) {
            if ((int) v.getTag(v.getId()) == TAG_EMPTY) {
                handleClickFaceView(1);
            } else {
                Intent intent = new Intent(this, FacePageActivity.class);
                intent.putExtra(INTENT_FACE_NAME, mFaceName);
                intent.putExtra("bundle_angle_index", 1);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.right_view_iv)
    public void onRightViewClicked(View v) {
        if (v.getTag(v.getId()) != null) {
            if ((int) v.getTag(v.getId()) == TAG_EMPTY) {
                handleClickFaceView(2);
            } else {
                Intent intent = new Intent(this, FacePageActivity.class);
                intent.putExtra(INTENT_FACE_NAME, mFaceName);
                intent.putExtra("bundle_angle_index", 2);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.left_view_edit_iv)
    public void onLeftViewEditClicked(View v) {
        handleClickFaceView(1);
    }

    @OnClick(R.id.right_view_edit_iv)
    public void onRightViewEditClicked(View v) {
        handleClickFaceView(2);
    }

    private void handleClickFaceView(int viewType) {
        // Permission is requested and then checked at once. If it is not granted yet, nothing
        // opens and the user must tap again.
        PermissionUtil.requestCameraPermission(this);
        if (!PermissionUtil.isHasCameraPermission(this)) {
            return;
        }
        Intent intent = new Intent(this, FaceCaptureActivity.class);
        intent.putExtra(INTENT_FACE_NAME, mFaceName);
        intent.putExtra(INTENT_FACE_ANGLE, viewType);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Runs once every set-info reply has succeeded. If any pending angle still has no FaceInfo,
     * the device's face list is fetched first and onListCompleted continues to getFaceThumb.
     * Otherwise it goes straight there.
     */
    private void getNewFaceList() {
        if( mTempPathMap.size() == 0 ){
            return ;
        }
        boolean needGetTheList = false;
        for (int i = 0; i < mTempPathMap.size(); i++) {
            int key = mTempPathMap.keyAt(i);
            FaceInfo faceInfo = FaceManagerWrapper.instance().getPersonFace(mFaceName, key);
            if (faceInfo == null) {
                needGetTheList = true;
                break;
            }
        }
        if (needGetTheList) {
            JAConnector.getFaceList(mDeviceInfo.getConnectTag(), -1, "", mCurrentChannel);
        } else {
            getFaceThumb();
        }
    }

    private void getFaceThumb() {
        // Any pending angle still missing after the refresh closes the dialog with a failure
        // toast. Each angle that is found requests its image and marks the save as waiting for
        // thumbnails.
        for (int i = 0; i < mTempPathMap.size(); i++) {
            int key = mTempPathMap.keyAt(i);
            FaceInfo faceInfo = FaceManagerWrapper.instance().getPersonFace(mFaceName, key);
            if (faceInfo == null) {
                dismissLoadingDialog();
                JAToast.show(this, "Add Failed 2");
            } else {
                FaceManagerWrapper.instance().getFaceImage(faceInfo.getFaceId());
                mIsGettingNewThumb = true;
            }
        }
    }

    @Override
    public void onListCompleted(boolean failed) {
        // On failure the loading dialog is closed with a network alert. On success the refreshed
        // list should now hold the new faces' ids.
        if (failed) {
            dismissLoadingDialog();
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
        } else {
            getFaceThumb();
        }
    }

    @Override
    public void onThumbCompleted() {
        // The first thumbnail completion after a save closes the screen. Any other completion
        // redraws the three slots on the UI thread.
        if (mIsGettingNewThumb) {
            //添加人脸获取到最新的局部截图
            mIsGettingNewThumb = false;
            dismissLoadingDialog();
            finish();
        } else {
            //更新当前的三个人脸照片
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFaceViews();
                }
            });
        }
    }

    @Override
    protected void onRemoteData(VconResult result) {
        // Replies that arrive while no save is pending are ignored. Example with two sent: success
        // brings the count to 1, then success brings it to 0 and calls getNewFaceList, while the
        // dialog stays open. If the first reply fails, the count drops to 0, a message is shown,
        // the dialog is closed, and the second reply is ignored.
        if (mGetCount > 0) {
            mGetCount--;
            if (result.isSuccess()) {
                if (mGetCount == 0) {
                    getNewFaceList();
                    return;
                }
            } else {
                mGetCount = 0;
                // Two result codes get explanatory dialogs; any other code is shown in a toast.
                switch (result.getResult()) {
                    case -13:
                        showSystemAlertDialog("Something went wrong",
                                "Please exit the playback mode on the device side before adding a face to the system.");
                        break;
                    case -6:
                        showSystemAlertDialog("Something went wrong",
                                "Please make sure that the face is in the photo area when taking pictures.");
                        break;
                    default:
                        JAToast.show(this, "Add failed(" + result.getResult() + ")");
                        break;
                }
            }
            if (mGetCount == 0) {
                dismissLoadingDialog();
            }
        }
    }

    private void clearTmpThumb() {
        // Deletes files named exactly "0", "1" or "2" in the face temp frame directory. listFiles
        // can return null, hence the check.
        File dir = new File(FileUtil.getFaceTempFrameDir(this));
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return s.equals("0") || s.equals("1") || s.equals("2");
                }
            });
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }


}
