/*
 * Opens the camera only when a preview surface exists and the activity is resumed, then asks for
 * one preview frame at a time and decodes it with ZXing's QR reader. A frame with no readable code
 * updates the hint and asks for the next frame. A decoded frame closes the camera and routes the
 * text by the launch intent's "from" extra. onPause and surfaceDestroyed both close the camera,
 * and mHasSurface lets onResume reopen it only while a surface is available.
 */
package com.lordara.connect.helper.qr;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.activity.add.nox.V3AddNVRActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans a QR code from the camera's preview frames, one frame at a time, and hands the text on
 * under "SCAN_MESSAGE": as the result, or, when opened from the NVR search ("from" 1), to a new
 * V3AddNVRActivity (from 2). A frame that holds no readable code is refused with a message and
 * the next frame is read.
 */
public class BarCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The same key carries the text both in the returned result and in the intent that starts
     * V3AddNVRActivity.
     */
    public static final String SCAN_MESSAGE = "SCAN_MESSAGE";
    private static final String MSG_UNREADABLE = "No QR code found. Hold the code inside the frame.";

    private SurfaceView mPreviewSv;
    private TextView mHintTv;
    private Camera mCamera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. After a pause the surface can
     * survive, so surfaceCreated does not fire again and onResume relies on this flag instead.
     */
    private boolean mHasSurface;
    /**
     * One reader is reused for every frame and reset after each decode attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        ((TextView) findViewById(R.id.title_bar_theme_tv)).setText("Scan QR Code");
        findViewById(R.id.title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPreviewSv = findViewById(R.id.bar_code_preview_sv);
        mHintTv = findViewById(R.id.bar_code_hint_tv);
        mHintTv.setText("Place the QR code inside the frame");
        mPreviewSv.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start surfaceCreated opens the camera. On a return from pause with the
        // surface still alive, this call reopens it.
        if (mHasSurface) {
            openCamera(mPreviewSv.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both reach here; the null check keeps a second
        // Camera.open from running while the camera is already held.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when listed, since asking for an unlisted mode through
            // setParameters can throw.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // Rotates only the on-screen preview for portrait; the frame bytes handed to
            // onPreviewFrame stay in the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // A one-shot callback delivers a single frame and then stops, so frames never pile up
            // faster than they are decoded. onPreviewFrame re-arms it after each failure.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases a half-opened camera so that a later openCamera can start fresh; the hint
            // keeps the error text.
            closeCamera();
            mHintTv.setText("Unable to open the camera");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // Drops any pending frame callback before release, so that no frame arrives for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The camera was opened on the main thread in onResume or surfaceCreated, so frames arrive
        // on that thread, and both the decode and the hint update run there.
        String text = decode(data, camera.getParameters().getPreviewSize());
        if (text == null) {
            mHintTv.setText(MSG_UNREADABLE);
            // Asks for exactly one more frame; without this line scanning would stop after the
            // first miss.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // The camera is closed before routing the text, so no further frame is decoded while the
        // activity finishes.
        closeCamera();
        onScanned(text);
    }

    /**
     * Reads the luminance (Y) plane of an NV21 frame; null when it holds no readable QR code.
     */
    private String decode(byte[] data, Camera.Size size) {
        try {
            // The crop is the whole frame (left 0, top 0, full width and height) and is not
            // mirrored. The Y plane is the first width*height bytes of the NV21 data, for example
            // 307200 bytes of a 640x480 frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs on success and on failure alike, so no reader state carries over from one frame
            // into the next.
            mReader.reset();
        }
    }

    private void onScanned(String text) {
        Intent launch = getIntent();
        // A missing "from" extra reads as 0 and takes the result branch.
        if (launch.getIntExtra("from", 0) == 1) {
            Intent intent = new Intent(this, V3AddNVRActivity.class);
            intent.putExtra("from", 2);
            intent.putExtra(SCAN_MESSAGE, text);
            // The caller's UID list is forwarded unchanged, and only when it is present.
            ArrayList<String> eseeUidList = launch.getStringArrayListExtra("eseeUidList");
            if (eseeUidList != null) {
                intent.putStringArrayListExtra("eseeUidList", eseeUidList);
            }
            startActivity(intent);
        } else {
            Intent data = new Intent();
            data.putExtra(SCAN_MESSAGE, text);
            setResult(Activity.RESULT_OK, data);
        }
        // Both branches finish. In the NVR branch no result is set, so the opener gets the default
        // RESULT_CANCELED.
        finish();
    }
}
