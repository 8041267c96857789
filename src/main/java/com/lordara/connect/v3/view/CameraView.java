/*
 * Manages one android.hardware.Camera behind a SurfaceView. onResume opens the front camera (or
 * camera 0) and sets the display orientation. It starts the preview if the surface already exists;
 * otherwise surfaceCreated starts it, so the preview begins at whichever comes second. onPause and
 * surfaceDestroyed stop the preview, and onPause also releases the camera. takePhoto allows one
 * capture at a time and writes the JPEG bytes to the given path. The listener gets the preview
 * height scaled to the view width and each capture result.
 */
package com.lordara.connect.v3.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Preview of the phone's front camera (back camera when there is none) that takes JPEG photos.
 * Open it in the activity's onResume and close it in onPause.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private int mCameraId;
    private int mDisplayOrientation;
    /**
     * True between surfaceCreated and surfaceDestroyed; it lets onResume start the preview at once
     * when the surface already exists.
     */
    private boolean mSurfaceReady;
    /**
     * Blocks a second takePicture until the first callback has run; onPause resets it, so a
     * capture lost by releasing the camera does not block the next one.
     */
    private boolean mTakingPhoto;
    private OnCameraStateChangedListener mListener;

    public interface OnCameraStateChangedListener {
        void onPreviewSizeChanged(int width, int height);

        void onCaptureCompleted(String filePath);

        void onCaptureFailed(String filePath);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnChangedListener(OnCameraStateChangedListener listener) {
        mListener = listener;
    }

    public void onResume(Activity activity) {
        // Already open, so a second onResume does not open the camera again.
        if (mCamera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Falls back to camera 0 when no front camera is listed.
        mCameraId = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraId = i;
                break;
            }
        }
        try {
            // Camera.open throws a RuntimeException when the camera cannot be connected; the view
            // then stays without a camera, and takePhoto returns false.
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        Camera.getCameraInfo(mCameraId, info);
        int degrees = rotationDegrees(activity.getWindowManager().getDefaultDisplay().getRotation());
        // The front camera mirrors, so its sum is negated. Sensor 270 at display 90 gives (360 -
        // 0) % 360 = 0, and at display 0 it gives 90. The back camera subtracts: sensor 90 at
        // display 90 gives 0, and at display 0 it gives 90.
        mDisplayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(mDisplayOrientation);
        if (mSurfaceReady) {
            startPreview();
        }
    }

    public void onPause() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mTakingPhoto = false;
    }

    /**
     * Takes a photo into filePath; the listener hears when it is written or when writing fails.
     * False when no photo can be taken now.
     */
    public boolean takePhoto(final String filePath) {
        if (mCamera == null || mTakingPhoto) {
            return false;
        }
        mTakingPhoto = true;
        try {
            // takePicture can throw, for example when no preview is running; the flag is then
            // cleared and false is returned.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Cleared before writing, so a failed write does not block later photos.
                    mTakingPhoto = false;
                    try (FileOutputStream out = new FileOutputStream(filePath)) {
                        out.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The preview stops after a picture is taken, so it is restarted on both
                        // the failure and the success path before the listener is told.
                        camera.startPreview();
                        if (mListener != null) {
                            mListener.onCaptureFailed(filePath);
                        }
                        return;
                    }
                    camera.startPreview();
                    if (mListener != null) {
                        mListener.onCaptureCompleted(filePath);
                    }
                }
            });
            return true;
        } catch (RuntimeException e) {
            mTakingPhoto = false;
            e.printStackTrace();
            return false;
        }
    }

    private static int rotationDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void startPreview() {
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                // Picks the supported size with the most pixels.
                Camera.Size best = sizes.get(0);
                for (Camera.Size size : sizes) {
                    if (size.width * size.height > best.width * best.height) {
                        best = size;
                    }
                }
                params.setPreviewSize(best.width, best.height);
                mCamera.setParameters(params);
                // The preview is shown upright: swap the sides when it is turned by 90 degrees.
                boolean turned = mDisplayOrientation % 180 != 0;
                int w = getWidth();
                // Example: a 1920x1080 preview at orientation 90 in a view 720 wide gives h = 720
                // * 1920 / 1080 = 1280; at orientation 0 it gives 720 * 1080 / 1920 = 405.
                int h = w * (turned ? best.width : best.height) / (turned ? best.height : best.width);
                // Before layout, getWidth is 0, so no size is reported then.
                if (mListener != null && w > 0) {
                    mListener.onPreviewSizeChanged(w, h);
                }
            }
            // The display is set and the preview started even when no size list came back; the
            // camera then keeps its current preview size.
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            // Only the preview stops here; the camera stays open until onPause.
            mCamera.stopPreview();
        }
    }
}
