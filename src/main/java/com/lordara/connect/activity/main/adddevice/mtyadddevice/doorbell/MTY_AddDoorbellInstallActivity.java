/*
 * Shows the doorbell installation video and decides where the setup flow goes next. The video
 * stays hidden behind a poster image until the play icon is tapped. Tapping the video, reaching
 * its end, a playback error or leaving the screen all return it to the poster through pauseVideo.
 * The Next button reads the flag captured in onCreate. When the flag is set, it continues to
 * device selection, but on Android 6.0 and later only if location permission is granted and GPS is
 * on. When the flag is not set, it goes to the camera sync screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.MTY_SelectDeviceActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.PermissionUtil;

public class MTY_AddDoorbellInstallActivity extends BaseActivity {
    private static final String TAG = "InstallActivity";
    /**
     * Intent extra key. MTY_AddDoorbellTypeActivity writes the same literal "type_from" when it
     * starts its standalone flow.
     */
    public static final String TYPE_FROM_ADD = "type_from";
    @BindView(R.id.play_video_control_iv)
    ImageView mVideoControl;
    @BindView(R.id.play_video_vv)
    VideoView mVideoView;
    @BindView(R.id.video_layout_fl)
    FrameLayout mVideoLayout;

    /**
     * Fixed remote address, so playback needs network access.
     */
    private final String mVideoUrl = "https://media.example/assets/howtodoorbellvideo02.mp4";

    /**
     * Defaults to false when the starting intent has no TYPE_FROM_ADD extra, which sends Next to
     * the sync screen.
     */
    private boolean isFromAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_doorbell_install);
        initBaseTitleBar();
        ButterKnife.bind(this);

        setTheme("Install your Doorbell");

        isFromAdd = getIntent().getBooleanExtra(TYPE_FROM_ADD, false);

        initView();
    }

    /**
     * Attaches the player but does not start it, so nothing plays until onClickPlay runs. The
     * MediaController is created and hidden, so no seek bar or transport buttons ever appear over
     * the video.
     */
    private void initView() {
        mVideoView.setVideoPath(mVideoUrl);
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setVisibility(View.GONE);
        mVideoView.setMediaController(mediaController);

        // At the end of the video the screen goes back to the poster and play icon instead of
        // holding the last frame.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                pauseVideo();
            }
        });

        // Returning false leaves the error unhandled, so the platform's default VideoView error
        // handling still runs after the poster is restored.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                pauseVideo();
                return false;
            }
        });
    }

    /**
     * Only one of the two SDK checks below can be true, so at most one screen is started per
     * click. On API 23 or higher, without permission or with GPS off, the user stays here and must
     * tap Next again after granting permission.
     */
    @OnClick(R.id.next_btn)
    void onClickNext(View view){
        if(isFromAdd) {

            LocationManager locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.d(TAG, "onClickYes: --------------->" + isGPSEnabled);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtil.isHasLocationPermission(this) && isGPSEnabled) {
                    startActivity(new Intent(this, MTY_SelectDeviceActivity.class));
                } else {

                    PermissionUtil.requestLocationPermission(this);
                    JAToast.show(this, "Please turn on Cellphone Location Service and Storage Service to find the camera!");

                }

            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {  // no runtime permissions before Android 6.0
                startActivity(new Intent(this, MTY_SelectDeviceActivity.class));

            }
        }else{

            startActivity(new Intent(this, MTY_Add_SyncCamerasOneActivity.class));

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground and does not resume on
        // return; the user must tap play again.
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the underlying media player. It runs after super.onDestroy, while the view
        // field is still bound.
        mVideoView.stopPlayback();
    }

    /**
     * Mirrors pauseVideo in reverse: shows the video, hides the play icon and swaps the poster for
     * a white background so the frame shows cleanly.
     */
    @OnClick(R.id.play_video_control_iv)
    void onClickPlay(View view) {
        mVideoView.setVisibility(View.VISIBLE);
        mVideoControl.setVisibility(View.GONE);
        mVideoLayout.setBackgroundColor(Color.WHITE);
        mVideoView.start();
    }

    @OnClick(R.id.play_video_vv)
    void onClickVideoView(View view) {
        pauseVideo();
    }

    /**
     * The poster drawable becomes the frame layout's background, visible once the VideoView is set
     * to GONE.
     */
    private void pauseVideo() {
        mVideoView.setVisibility(View.GONE);
        mVideoControl.setVisibility(View.VISIBLE);
        mVideoLayout.setBackground(getResources().getDrawable(R.mipmap.icon_doobell_preparing));
        mVideoView.pause();
    }
}
