/*
 * Edits the name and group of an existing face, or names and files a new face from a captured
 * image, then sends the change to the device. A "face_id" extra selects edit mode and loads that
 * face; otherwise the thumbnail path extra is kept for an add. Done checks the name, sends a
 * modify-name or set-info command through JAConnector, and sets a flag that onRemoteData uses to
 * read the reply. After a successful add it requests the face list, onListCompleted finds the new
 * face by name and asks for its image, and onThumbCompleted opens the list and the new face's
 * details.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.RegularUtil;
import com.lordara.connect.R;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.io.UnsupportedEncodingException;

public class FaceProfileActivity extends BaseFaceActivity implements FaceManagerWrapper.OnFaceStateChangedListener {
    private boolean mEditMode = false;
    private String mFaceImagePath;
    private FaceInfo mFace, mNewFace;
    /**
     * Group for a new face, 0 until the group picker returns another value. In edit mode the group
     * is stored on mFace instead.
     */
    private int mNewFaceGroup = 0;
    /**
     * Name sent with the last command. It is kept so the reply handler and the list lookup can
     * find the face by it, and it is cleared after a modify reply.
     */
    private String mNewName;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.face_name_edt)
    EditText mFaceNameEdt;
    @BindView(R.id.category_type_tv)
    TextView mCategoryTypeTv;

    /**
     * At most one of these is set per send, and onRemoteData clears it on the reply. A reply that
     * arrives while neither flag is set is ignored.
     */
    private boolean mIsSettingInfo;
    private boolean mIsModifyingName;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_face_profile);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so list and thumbnail callbacks are not delivered while
        // the group picker is on top.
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

        // Drops the pending keyboard runnable so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        // -1 is the "no id" default, so any other id, 0 included, turns on edit mode.
        int faceId = getIntent().getIntExtra("face_id", -1);
        if (faceId != -1) {
            mEditMode = true;
            mFace = FaceManagerWrapper.instance().getPersonFace(faceId);
        } else {
            mFaceImagePath = getIntent().getStringExtra("face_thumb_path");
        }

        registerRemoteReceiver();
    }

    private void initView() {
        mTitleTv.setText(mEditMode ? "Familiar Face Profile" : "Personal Info");

        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Done");

        if (mFace != null) {
            mFaceNameEdt.setText(mFace.getName());
            // Puts the cursor at the end of the current name.
            mFaceNameEdt.setSelection(mFace.getName().length());
            mCategoryTypeTv.setText(FaceHelper.getFaceGroupDescription(mFace.getType()));
        } else {
            mCategoryTypeTv.setText(FaceHelper.getFaceGroupDescription(mNewFaceGroup));
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mFaceNameEdt,0);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int entityId = 0;
        // 222 is the request code that onCategoryClicked uses for the picker, and "face_group"
        // defaults to 0 when the extra is absent. The label is redrawn only when the group
        // actually changes.
        if (resultCode == RESULT_OK && requestCode == 222) {
            entityId = data.getIntExtra("face_group", 0);
            if (mFace != null) {
                if (mFace.getType() != entityId) {
                    mFace.setType(entityId);
                    mCategoryTypeTv.setText(FaceHelper.getFaceGroupDescription(entityId));
                }
            } else {
                if (mNewFaceGroup != entityId) {
                    mNewFaceGroup = entityId;
                    mCategoryTypeTv.setText(FaceHelper.getFaceGroupDescription(entityId));
                }
            }
        }
    }

    @OnClick({R.id.title_back_fl})
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void onDoneClicked() {
        // The checks run in order: empty name, unchanged name in edit mode, a name
        // RegularUtil.isContainChinese accepts (which returns without a message), and finally the
        // length limit.
        String newName = mFaceNameEdt.getText().toString().trim();
         /*---- 人脸名称条件检查 ----*/
        // 人脸名称不能为空
        if (TextUtils.isEmpty(newName)) {
            JAToast.show(FaceProfileActivity.this, "name can not be empty");
            return;
        }
        // 人脸名称应和原名称不同
        if (mEditMode && newName.equals(mFace.getName())) {
            JAToast.show(FaceProfileActivity.this, "name cannot be the same");
            return;
        }
        if (RegularUtil.isContainChinese(newName)) {
            return;
        }
        // 人脸名称长度不能超过60字节（中文一个汉字三个字节）
        int nameBytesLength = 0;
        try {
            byte[] bytes = newName.getBytes("utf-8");
            nameBytesLength = bytes.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The limit counts UTF-8 bytes, not characters. A 61-letter ASCII name is 61 bytes and is
        // rejected. If encoding failed, nameBytesLength stays 0 and the character count is checked
        // instead.
        if (nameBytesLength != 0 && nameBytesLength > 60) {
            JAToast.show(FaceProfileActivity.this, "The name cannot be greater than 60 characters");
            return;
        } else if (nameBytesLength == 0 && newName.length() > 60) {
            JAToast.show(FaceProfileActivity.this, "The name cannot be greater than 60 characters");
            return;
        }
        mNewName = newName;

        String cmd;
        // The matching flag is set before sending so the reply can be told apart.
        if (mEditMode) {
            // 修改人脸名称
            cmd = FaceHelper.getModifyNameMsg(mFace.getName(), newName, mFace.getType());
            mIsModifyingName = true;
        } else {
            // 添加新的人脸
            cmd = FaceHelper.getSetInfoMsg(-1, newName, mNewFaceGroup, 0, mFaceImagePath);
            mIsSettingInfo = true;
        }
        // The loading dialog stays up until a reply, and for an add until the list and thumbnail
        // steps finish.
        showLoadingDialog();
        JAConnector.sendData(mDeviceInfo.getConnectTag(), cmd, mCurrentChannel);
    }

    @OnClick(R.id.category_type_ll)
    public void onCategoryClicked() {
        int groupId;

        if (mFace != null) {
            // The picker opens with the current group passed as "face_group", and its answer comes
            // back to onActivityResult under code 222.
            groupId = mFace.getType();
        } else {
            groupId = mNewFaceGroup;
        }

        Intent intent = new Intent(FaceProfileActivity.this, FaceGroupActivity.class);
        intent.putExtra("face_group", groupId);
        startActivityForResult(intent, 222);
    }

    // <editor-fold desc="Remote Listener">
    @Override
    protected void onRemoteData(VconResult baseResult) {
        // For an add, success keeps the dialog open and asks the device for its face list so
        // onListCompleted can learn the new face's id. Failures -13, -7 and -6 get specific
        // messages. Any other code is shown raw, for example "Add failed(-3)".
        if (mIsSettingInfo) {
            mIsSettingInfo = false;
            if (baseResult.isSuccess()) {
                JAConnector.getFaceList(mDeviceInfo.getConnectTag(), -1, "", mCurrentChannel);
            } else {
                dismissLoadingDialog();
                switch (baseResult.getResult()) {
                    case -13:
                        showSystemAlertDialog("Something went wrong", "Please exit the playback mode on the device side before adding a face to the system.");
                        break;

                    case -7:
                        JAToast.show(this, "Name already exists");
                        break;

                    case -6:
                        showSystemAlertDialog("Something went wrong", "Please make sure that the face is in the photo area when taking pictures.");
                        break;

                    default:
                        JAToast.show(this, "Add failed(" + baseResult.getResult() + ")");
                        break;
                }
            }
        } else if (mIsModifyingName) {
            // For a rename, success updates the manager's copy from mFace's old name to mNewName
            // before finishing. A result of -7 means the name is taken.
            mIsModifyingName = false;
            dismissLoadingDialog();
            if (baseResult.isSuccess()) {
                FaceManagerWrapper.instance().modifyName(mFace.getName(), mNewName);
                finish();
            } else {
                if (baseResult.getResult() == -7) {
                    JAToast.show(this, "Name already exists");
                } else {
                    JAToast.show(this, "Modify failed(" + baseResult.getResult() + ")");
                }
            }
            mNewName = null;
        }
    }

    @Override
    public void onListCompleted(boolean failed) {
        // Expected after the list request made in onRemoteData. The new face is looked up by
        // mNewName; if it is missing, the add ends with "Add Failed 2". Otherwise the dialog stays
        // up until the image arrives.
        if (failed) {
            dismissLoadingDialog();
            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
        } else {
            mNewFace = FaceManagerWrapper.instance().getPersonFace(mNewName, 0);
            if (mNewFace == null) {
                dismissLoadingDialog();
                JAToast.show(this, "Add Failed 2");
                return;
            }
            FaceManagerWrapper.instance().getFaceImage(mNewFace.getFaceId(), null, true);
        }
    }

    @Override
    public void onThumbCompleted() {
        // Navigation happens only once the add path has found mNewFace, so in edit mode this
        // callback just closes the dialog. FaceInformationActivity is started after
        // FaceListActivity, with the new face's id.
        dismissLoadingDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNewFace != null) {
                    Intent intent = new Intent(FaceProfileActivity.this, FaceListActivity.class);
                    startActivity(intent);
                    Intent face = new Intent(FaceProfileActivity.this, FaceInformationActivity.class);
                    face.putExtra("face_id", mNewFace.getFaceId());
                    startActivity(face);
                }
            }
        });
    }
    //</editor-fold>
}
