/*
 * Plays one NVR channel for a doorbell call. onCreate reads the device and channel from the intent
 * and picks the connect tag. It then wires audio through MediaBinder and installs itself as
 * GLVideoConnect's status listener. The connection starts in onGLSurfaceCreate, once the GL
 * surface exists. OnStatus, for this tag and channel only, opens the stream on connect and
 * reconnects on loss. The speaker and talk buttons share isOpenSound, so muting for talk keeps the
 * user's speaker choice. onDestroy ends talk, closes and disconnects the channel, and puts the old
 * listener back.
 */
package com.lordara.connect.vrcam.activity.gcm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.video.GLVideoConnect;
import com.dalvafen.JAGL.listener.SurfaceStateListener;
import com.lordara.connect.R;
import com.lordara.connect.activity.awslogin.AWS_SignInActivity;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.helper.MediaBinder;
import com.lordara.connect.v3.manager.AudioManager;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.widget.JAGLDisplay;

/**
 * Live view of the NVR channel whose doorbell rang: connects that channel (index = channel, as the
 * NVR screens do), shows it alone, with speaker and two-way talk; hang-up goes to the main screen.
 * Like DoorbellDisplayActivity it takes over the global status listener and restores it on exit.
 */
public class NVRDoorbellDisplayActivity extends BaseActivity implements OnStatusListener, SurfaceStateListener {

    /**
     * Extra with the Serializable DeviceInfo; onCreate uses it without a null check, so it must be
     * present.
     */
    public static final String DEVICE_INFO = "intent_device_info";
    /**
     * Channel extra; defaults to 0 when missing.
     */
    public static final String DEVICE_CHANNEL = "intent_device_channel";

    private JAGLDisplay mDisplay;
    private ImageView mTalkIv;
    private ImageView mSoundIv;

    private DeviceInfo mDeviceInfo;
    private int mChannel;
    private String mConnectTag;
    /**
     * Stream number passed to both openDevice and closeDevice, so the close matches the open.
     */
    private final int mStream = 1;
    /**
     * The user's speaker choice, kept apart from the audio state so it survives muting during talk
     * and pauses.
     */
    private boolean isOpenSound = true;
    private MediaBinder mMediaBinder;
    private AudioManager mAudioManager;
    private VoiceHelper mVoiceHelper;
    private OnStatusListener mOldOnStatusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_display);
        mDisplay = findViewById(R.id.doorbell_display_gl);
        mTalkIv = findViewById(R.id.doorbell_talk_iv);
        mSoundIv = findViewById(R.id.doorbell_sound_iv);
        mTalkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTalk();
            }
        });
        mSoundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speaker stays muted while talking.
                if (mVoiceHelper == null || !mVoiceHelper.isRecordThreadStart) {
                    setSound(!mAudioManager.isEnabled());
                }
            }
        });
        findViewById(R.id.doorbell_end_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });

        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        mChannel = getIntent().getIntExtra(DEVICE_CHANNEL, 0);
        // The Esee ID when present, else the getTutkid value; every connect, talk and close call
        // uses this tag.
        mConnectTag = TextUtils.isEmpty(mDeviceInfo.getEseeid()) ? mDeviceInfo.getTutkid() : mDeviceInfo.getEseeid();
        mDeviceInfo.setConnectTag(mConnectTag);

        mAudioManager = new AudioManager();
        mAudioManager.createVoiceHelper();
        mMediaBinder = new MediaBinder(mDisplay);
        mMediaBinder.bindAudio(mAudioManager);
        // Saved before being replaced, so onDestroy can restore it.
        mOldOnStatusListener = GLVideoConnect.getInstance().mOnStatusListener;
        GLVideoConnect.getInstance().mOnStatusListener = this;
        mDisplay.setSurfaceStateListener(this);
        mAudioManager.setEnable(true);

        // Without an access token, the sign-in screen opens on top; this activity is not finished
        // and stays underneath.
        if (TextUtils.isEmpty(CacheUser.getInstance(this).getAccesstoken())) {
            Intent intent = new Intent(this, AWS_SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns sound back on only if the user wanted it and no talk is running, because talking
        // keeps the speaker muted.
        if (isOpenSound && (mVoiceHelper == null || !mVoiceHelper.isRecordThreadStart)) {
            mAudioManager.setEnable(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAudioManager.setEnable(false);
    }

    @Override
    protected void onDestroy() {
        mAudioManager.setEnable(false);
        // A running talk is ended before the channel is closed.
        if (mVoiceHelper != null && mVoiceHelper.isRecordThreadStart) {
            mVoiceHelper.endTalking(mConnectTag);
        }
        // Closes the stream first, then drops the channel connection, then hands the status
        // listener back.
        JAConnector.closeDevice(mConnectTag, mStream, mChannel, mChannel);
        JAConnector.disconnect(mConnectTag, mChannel);
        GLVideoConnect.getInstance().mOnStatusListener = mOldOnStatusListener;
        mDisplay.destroy();
        super.onDestroy();
    }

    @Override
    public void onGLSurfaceCreate() {
        mDisplay.setBorderColor(Color.TRANSPARENT);
        // One screen per channel, in single-window mode on the ringing channel.
        mDisplay.setScreenCount(Math.max(mDeviceInfo.getCameralist() == null ? 0 : mDeviceInfo.getCameralist().size(), mChannel + 1));
        mDisplay.setWindowSplitMode(0);
        mDisplay.selectScreen(mChannel);
        mDisplay.setScrollEnable(false);
        JAConnector.playAudioIndex(mConnectTag, mChannel);
        // The channel is passed as both channel and index, which is why OnStatus matches events by
        // connectCtx == mChannel.
        JAConnector.connect(mConnectTag, mConnectTag, mDeviceInfo.getVerify(), mChannel, mChannel);
        mDisplay.showLoading(mChannel);
        mDisplay.setConnectContexts(GLVideoConnect.getInstance().GetAllConnectCtx(mConnectTag));
    }

    @Override
    public void OnStatus(long l, int status, int errCode, int connectCtx, String connectTag) {
        // The global listener hears every device and channel; events for any other tag or context
        // are ignored.
        if (!mConnectTag.equals(connectTag) || connectCtx != mChannel) {
            return;
        }
        // 6: connected, open the stream; 8: lost, connect again.
        if (status == 6) {
            JAConnector.openDevice(mConnectTag, mStream, mChannel, mChannel);
        } else if (status == 8) {
            JAConnector.disconnect(mConnectTag, mChannel);
            JAConnector.connect(mConnectTag, mConnectTag, mDeviceInfo.getVerify(), mChannel, mChannel);
        }
    }

    private void onClickTalk() {
        // Without record permission, only the request is made; the user taps again after granting
        // it.
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);
            return;
        }
        // Created on the first talk; other checks treat null as not talking.
        if (mVoiceHelper == null) {
            mVoiceHelper = VoiceHelper.create();
        }
        if (!mVoiceHelper.isRecordThreadStart) {
            mTalkIv.setImageResource(R.mipmap.mty_icon_talk);
            mVoiceHelper.setCurrentChannel(mChannel);
            mVoiceHelper.setCurrentIndex(mChannel);
            mVoiceHelper.startTalking(mConnectTag);
            // Mutes the speaker for talk but leaves isOpenSound set, so ending talk turns it back
            // on; meanwhile the icon shows muted.
            if (isOpenSound) {
                mAudioManager.setEnable(false);
                mSoundIv.setImageResource(DoorbellDisplayActivity.SOURCE_SOUND[0]);
            }
        } else {
            mTalkIv.setImageResource(R.mipmap.mty_icon_stop_talk);
            mVoiceHelper.endTalking(mConnectTag);
            if (isOpenSound) {
                setSound(true);
            }
        }
    }

    /**
     * Sets both the user's choice and the audio; icon index 1 means on and 0 means off.
     */
    private void setSound(boolean on) {
        isOpenSound = on;
        mAudioManager.setEnable(on);
        mSoundIv.setImageResource(DoorbellDisplayActivity.SOURCE_SOUND[on ? 1 : 0]);
    }

    @Override
    public void onBackPressed() {
        startMainActivity();
    }

    private void startMainActivity() {
        // Starts the main screen only when it is not already running, then always finishes this
        // one.
        if (!MyApplication.getInstance().isActivityStarted(MTY_MainActivity.class)) {
            startActivity(new Intent(this, MTY_MainActivity.class));
        }
        finish();
    }
}
