/*
 * Drives a device's live view for the display-mode toggle and for install-mode changes. The device
 * reports install modes per channel through onOOBFrameOSD, and handleInstallModeChanged keeps only
 * those that change the recorded state. updateView4InstallModeChanged then sets the wall mode and
 * picks spherical (3) for install mode 0 or panoramic (1) for any other value. It runs a one-time
 * UI setup on the first change. The user can flip the mode with either icon. UI work is posted
 * with runOnUiThread, while mDisplay calls run on the calling thread.
 */
package com.lordara.connect.v3.activity.display;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.v3.dialog.ViewGuidanceDialogFragment;

public class V3DeviceDisplayActivity extends BaseDisplayActivity {

    private static final String TAG = V3DeviceDisplayActivity.class.getName();

    /**
     * Set on the first install-mode change, before the posted setup runs, so the icon reveal,
     * aspect setting and guide check happen once per activity instance.
     */
    private boolean mUpdated;

    private ViewGuidanceDialogFragment mViewGuideDialog;

    /**
     * The two icons always get the same image and together switch the mode for mCurrentChannel.
     */
    @BindView(R.id.display_mode_iv)
    ImageView mDisplayModeIv;
    @BindView(R.id.display_mode_land_iv)
    ImageView mDisplayModeLandIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
    }

    @OnClick({R.id.display_mode_iv, R.id.display_mode_land_iv})
    void onDisplayModeClicked() {
        // Any mode other than 1, including 3, switches to 1; for example, mode 1 becomes 3 and the
        // icons show the spherical image.
        int mode = mDisplay.getDisplayMode(mCurrentChannel);
        // 1: panoramic, 3: spherical
        if (mode == 1) {
            mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
            mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
            mDisplay.setDisplayMode(3, mCurrentChannel, true);
        } else {
            mDisplayModeIv.setImageResource(R.mipmap.v3_display_panoramical);
            mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_panoramical);
            mDisplay.setDisplayMode(1, mCurrentChannel, true);
        }
    }

    /**
     * Returns true only when the recorded mode for the channel changes. Sensor-corrected readings
     * always win: once a channel has one, plain readings are ignored. Example for channel 0: plain
     * 0 is stored (true), plain 0 again gives false, sensor 1 is stored (true), and a later plain
     * 0 gives false.
     */
    private boolean handleInstallModeChanged(int installMode, boolean isSensorCorrect, int channelId) {
        // 记录安装模式
        Integer currentInstallMode = mInstallModeMap.get(channelId);
        Integer currentSensorCorrectMode = mSensorInstallModeMap.get(channelId);
        if (isSensorCorrect) {
            // The null check comes first, so the Integer is unboxed only when it exists.
            if (currentSensorCorrectMode == null || currentSensorCorrectMode != installMode) {
                mSensorInstallModeMap.put(channelId, installMode);
                return true;
            }
        } else {
            if (currentSensorCorrectMode == null) {
                if (currentInstallMode == null || currentInstallMode != installMode) {
                    mInstallModeMap.put(channelId, installMode);
                    return true;
                }
            }
        }
        return false;
    }

    private void updateView4InstallModeChanged(int installMode, int channelId) {
        if (!mUpdated) {
            mUpdated = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDisplayModeIv.setVisibility(View.VISIBLE);
                    mDisplayModeLandIv.setVisibility(View.VISIBLE);

                    mDisplay.setSuggestViewAspect(1f, true);

                    // Bit 0 of the user's guide level marks the view guide as already seen; the
                    // guide shows only when that bit is clear.
                    boolean existFlag = ((cacheUser.getGuideLevel() & 1) != 0);
                    if (!existFlag) {
                        showViewGuideWindow();
                    }
                }
            });

        }
        mDisplay.setWallMode(true, channelId);
        int displayMode = mDisplay.getDisplayMode(channelId);
        // The mode is set only when it differs, so repeated reports do not reset the view or
        // repost the icon update.
        if (installMode == 0) {
            if(displayMode != 3) {
                mDisplay.setDisplayMode(3, channelId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
                        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
                    }
                });
            }
        } else {
            if(displayMode != 1) {
                mDisplay.setDisplayMode(1, channelId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayModeIv.setImageResource(R.mipmap.v3_display_panoramical);
                        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_panoramical);
                    }
                });
            }
        }
        mDisplay.interceptTouchOnSubScreen(true);
    }

    @Override
    public void onOOBFrameOSD(int installMode, int EIS, long selfObsValue, int channelId) {
        // Any positive self-observation value marks the report as sensor-corrected.
        boolean isSensorCorrect = selfObsValue > 0L;
        boolean needUpdate = handleInstallModeChanged(installMode, isSensorCorrect, channelId);
        // Unchanged reports are dropped here, so the view is updated only on a real change.
        if (!needUpdate) {
            return;
        }
        updateView4InstallModeChanged(installMode, channelId);
    }

    @Override
    public void onFishParam(float x, float y, float z, float yaw, float roll, float pitch, byte[] array, int C, int D, int channelId) {
        mDisplay.setFishEyeParameter(x, y, z, yaw, roll, pitch, C, D);
    }

    /**
     * One dialog instance is created lazily and reused. show is skipped while it is already
     * visible.
     */
    private void showViewGuideWindow() {
        if (mViewGuideDialog == null) {
            mViewGuideDialog = new ViewGuidanceDialogFragment();
        }
        if (!mViewGuideDialog.isShowing()) {
            // show can throw IllegalStateException, for example after the activity state is saved;
            // it is caught so the guide is simply not shown.
            try {
                mViewGuideDialog.show(getSupportFragmentManager(), "guide");
            } catch (IllegalStateException e) {
            }
        }
    }
}
