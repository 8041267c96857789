/*
 * Shows the pairing-mode instructions with a looping video that starts on its own whenever the
 * screen is shown. Leaving the screen schedules a pause 500 ms later on a shared Handler. onResume
 * cancels any pending pause before restarting playback, so a quick return leaves the video
 * playing. A playback error, or a tap on the video, shows the poster and play icon again. Next
 * checks the "intent_add_wifi" extra on every click. When it is true, the user goes to device
 * selection, gated by location permission and GPS from API 23. Otherwise the user goes to the
 * camera sync screen.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.MTY_SelectDeviceActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.PermissionUtil;

public class MTY_AddPreparingActivity extends BaseActivity {

    /**
     * Holds the runtime simple class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    public static final String TYPE_FROM_ADD = "type_from";
    /**
     * Set to true by MTY_AddDoorbellTypeActivity's standalone path. The gateway path and "Add more
     * Doorbells" leave it unset, so it reads as false.
     */
    public static final String INTENT_ADD_WIFI = "intent_add_wifi";
    @BindView(R.id.play_video_control_iv)
    ImageView mVideoControl;
    @BindView(R.id.play_video_vv)
    VideoView mVideoView;
    @BindView(R.id.video_layout_fl)
    FrameLayout mVideoLayout;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    private boolean isFromAdd;


    private String URL_01 = "https://media.example/assets/howtodoorbellvideo01.mp4";
    private String URL_02 = "https://media.example/assets/pairingmodedoorbellvideo.mp4";


    /**
     * Chooses the pairing-mode video. It is read once in initView.
     */
    private String mVideoUrl = URL_02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_add_preparing);
        initBaseTitleBar();
        ButterKnife.bind(this);
        setTheme("Pairing Mode");
        mContentTv.setText("The doorbell is in pairing mode by default. The Status Light will be white and spinning clockwise. If your doorbell is not in pairing mode, press and hold the reset button on the doorbell to place in pairing mode.");
        // The value is stored but onClickNext decides on INTENT_ADD_WIFI, not on this flag.
        isFromAdd = getIntent().getBooleanExtra(TYPE_FROM_ADD, false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the pause that onPause may have posted. For example, if the user leaves and
        // returns 200 ms later, the pause due at 500 ms is removed before it can hide the
        // restarted video.
        mHandler.removeCallbacksAndMessages(null);
        startVideo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The hidden MediaController supplies no visible controls. The completion listener restarts
     * the video so it loops for as long as the screen is shown.
     */
    private void initView() {
        MediaController mediaController=new MediaController(MTY_AddPreparingActivity.this);
        mediaController.setMediaPlayer(mVideoView);
        mediaController.setVisibility(View.GONE);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));

        // loop the pairing video
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.start();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                pauseVideo();
                return false;
            }
        });

        // Starts playback during onCreate. onResume then calls startVideo again, so the first
        // showing starts twice, which leaves the video playing.
        startVideo();
    }

    /**
     * Puts the screen in its playing state: video visible, play icon hidden, white background
     * behind the frame.
     */
    private void startVideo(){
        mVideoView.setVisibility(View.VISIBLE);
        mVideoControl.setVisibility(View.GONE);
        mVideoLayout.setBackgroundColor(Color.WHITE);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause runs 500 ms after the screen leaves the foreground rather than at once. If the
        // activity resumes within that time, onResume removes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pauseVideo();
            }
        },500);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the delayed pauseVideo touches the views on the UI thread. It overrides nothing
     * and only carries the delayed runnables.
     */
    private Handler mHandler = new Handler(){

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player. Any pause still pending on mHandler is not removed here.
        mVideoView.stopPlayback();

    }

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

    @OnClick(R.id.next_btn)
    void onClickNext(View view) {

        // Read from the intent at click time. A missing extra counts as false and leads to the
        // sync screen.
        boolean isAddWifi = getIntent().getBooleanExtra(INTENT_ADD_WIFI, false);
        Log.d(TAG, "onClickNext: ---->"+isAddWifi);
        if(isAddWifi) {

            LocationManager locationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.d(TAG, "onClickYes: --------------->" + isGPSEnabled);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 or higher, missing permission or GPS off keeps the user here with a
                // permission request and a toast. The two SDK checks are exclusive, so a click
                // starts at most one activity.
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

    /**
     * Restores the poster background and play icon, then pauses so a later start resumes from the
     * same position.
     */
    private void pauseVideo() {
        mVideoView.setVisibility(View.GONE);
        mVideoLayout.setBackground(getResources().getDrawable(R.mipmap.icon_doobell_preparing));
        mVideoControl.setVisibility(View.VISIBLE);
        mVideoView.pause();

    }
}
