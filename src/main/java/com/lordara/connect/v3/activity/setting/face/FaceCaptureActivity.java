/*
 * Captures one face photo for a single angle and lets the user review it before moving on. The
 * angle comes from the "face_angle" extra and names the output file inside the temp frame
 * directory. mPreviewIv's visibility serves as the mode switch. While it is hidden, the live
 * camera is active and the capture button works. Once onCaptureCompleted shows it, Next is enabled
 * and Cancel returns to the camera. Next branches on whether a "face_name" extra was supplied:
 * without one it opens FaceProfileActivity with frame "0", and with one it returns the angle and
 * file path to the caller.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.util.ImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordara.connect.R;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.view.CameraView;

import java.io.File;
import java.io.FilenameFilter;

public class FaceCaptureActivity extends BaseFaceActivity implements CameraView.OnCameraStateChangedListener {
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;

    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;

    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;

    @BindView(R.id.camera_cv)
    CameraView mCameraCv;

    @BindView(R.id.mask_fl)
    FrameLayout mMaskFl;

    @BindView(R.id.preview_iv)
    ImageView mPreviewIv;

    @BindView(R.id.capture_iv)
    ImageView mCaptureIv;

    /**
     * Null when the starting intent has no "face_name" extra. That case decides both Next's target
     * and whether Cancel deletes temp frames.
     */
    private String mFaceName;
    /**
     * Defaults to 0. initView titles 1 as left and 2 as right, and any other value as front. It is
     * also appended to the frame directory to form the file name, so angle 2 writes to dir + "2".
     */
    private int mFaceAngle;
    /**
     * Set only when takePhoto reports success, and cleared in onCaptureCompleted or
     * onCaptureFailed. This blocks a second capture while one is in flight.
     */
    private boolean mIsDoingCapture;
    /**
     * Created when the activity is constructed, so its posts run on the main thread. Only
     * onPreviewSizeChanged uses it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_face_capture);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view follows the activity lifecycle: it is started on resume with this as
        // context and stopped on pause.
        mCameraCv.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraCv.onPause();
    }

    private void initData() {
        mFaceName = getIntent().getStringExtra("face_name");
        mFaceAngle = getIntent().getIntExtra("face_angle", 0);
        FileUtil.getNewFilePath(this, "/FCache//temp/", "0");
    }

    private void initView() {
        String title = "Front View";
        // Only 1 and 2 change the title, so an unexpected angle still shows "Front View".
        switch (mFaceAngle) {
            case 2:
                title = "Right View";
                break;
            case 1:
                title = "Left View";
                break;
        }
        mTitleTv.setText(title);
        // The back arrow is hidden because Cancel and Next take over navigation in this screen.
        mTitleBackFl.setVisibility(View.GONE);

        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("Next");
        mTitleLeftTv.setVisibility(View.VISIBLE);
        mTitleLeftTv.setText("Cancel");
        mCaptureIv.setImageResource(R.mipmap.v3_face_capture);


        mCameraCv.setOnChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Routing the back key through Cancel means back first dismisses a shown preview, and only
        // leaves the screen on a second press.
        onCancelClicked();
    }

    @OnClick(R.id.title_left_tv)
    void onCancelClicked() {
        // In review mode, Cancel only hides the preview and resets its image, which returns the
        // user to the live camera without finishing.
        if (mPreviewIv.getVisibility() == View.VISIBLE) {
            mPreviewIv.setVisibility(View.GONE);
            mPreviewIv.setImageResource(R.color.transparent);
        } else {
            // Only without a face name are frames "0", "1" and "2" removed before leaving. With a
            // face name, earlier frames stay on disk.
            if (mFaceName == null) {
                File frameFileDir = new File(FileUtil.getFaceTempFrameDir(this));
                if (frameFileDir.exists()) {
                    File[] files = frameFileDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return "0".equals(name) || "1".equals(name) || "2".equals(name);
                        }
                    });

                    // listFiles returns null if the directory can't be read. The result of each
                    // delete is ignored.
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
            }

            finish();
        }
    }

    @OnClick(R.id.title_right_tv)
    public void onNextClicked() {
        // Next does nothing until a captured photo is on screen.
        if (mPreviewIv.getVisibility() != View.VISIBLE) {
            return;
        }

        if (mFaceName == null) {
            // The new-face path always passes frame "0", whatever mFaceAngle is, and this screen
            // stays on the back stack.
            String path = FileUtil.getFaceTempFrameDir(this) + "0";
            Intent intent = new Intent(this, FaceProfileActivity.class);
            intent.putExtra("face_thumb_path", path);
            startActivity(intent);
        } else {
            // For example, angle 1 returns dir + "1" together with face_angle 1, so the caller can
            // tell which slot the photo fills.
            String path = FileUtil.getFaceTempFrameDir(this) + mFaceAngle;
            Intent intent = new Intent();
            intent.putExtra("face_angle", mFaceAngle);
            intent.putExtra("face_thumb_path", path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.capture_iv)
    public void onCaptureClicked() {
        // No capture while a photo is under review or while an earlier capture has not reported
        // back.
        if (mPreviewIv.getVisibility() == View.VISIBLE) return;

        if (mIsDoingCapture) return;

        // If takePhoto returns false the flag stays clear, so the user can tap again at once.
        boolean isSuccess = mCameraCv.takePhoto(FileUtil.getFaceTempFrameDir(this) + mFaceAngle);
        if (isSuccess) mIsDoingCapture = true;
    }

    @Override
    public void onPreviewSizeChanged(final int width, final int height) {
        // The mask is resized to the reported preview size after a 500 ms delay and only then made
        // visible. width and height are final so the delayed runnable can read them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mMaskFl.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mMaskFl.setLayoutParams(layoutParams);
                mMaskFl.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    public void onCaptureFailed(String filePath) {
        // Clearing the flag re-enables the capture button. The preview stays hidden, so the screen
        // remains in camera mode.
        mIsDoingCapture = false;
    }

    @Override
    public void onCaptureCompleted(final String filePath) {
        mIsDoingCapture = false;
        // The file is compressed on the callback's thread before the UI step below loads the same
        // path.
        ImageUtil.compressImage(filePath, 960, 1280, true);

        // UI changes are posted with runOnUiThread because this callback may arrive off the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPreviewIv.setVisibility(View.VISIBLE);
                // Each angle reuses one file path, so disk and memory caching are disabled; a
                // cached entry would show the previous photo. The current drawable stays as
                // placeholder until the new image loads.
                Glide.with(FaceCaptureActivity.this)
                        .load(filePath)
                        .placeholder(mPreviewIv.getDrawable())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .into(mPreviewIv);
            }
        });
    }
}
