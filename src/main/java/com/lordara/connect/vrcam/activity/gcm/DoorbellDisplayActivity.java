/*
 * Plays a doorbell's live video full screen and lets the user talk back or mute the speaker.
 * onCreate binds the views and takes over the shared GLVideoConnect status and data listeners,
 * saving the previous ones. It also turns the speaker on, but the connection itself starts only
 * when the GL surface reports that it exists. OnStatus then opens the stream or reconnects for the
 * matching tag and channel. onDestroy closes the device, restores the saved listeners and returns
 * the window to portrait with the bars visible. The talk and sound buttons share isOpenSound, the
 * AudioManager state and VoiceHelper.isRecordThreadStart, so the speaker stays off while the
 * microphone is live.
 */
package com.lordara.connect.vrcam.activity.gcm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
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
import com.lordara.connect.utils.AESOperatorUtil;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.widget.JAGLDisplay;

public class DoorbellDisplayActivity extends BaseActivity implements OnVconDataListener,
        OnStatusListener, OnFrameOSDListener, SurfaceStateListener {
    @BindView(R.id.doorbell_display_gl)
    JAGLDisplay mDisplay;

    @BindView(R.id.doorbell_talk_iv)
    ImageView mPlayVoiceLl;
    @BindView(R.id.doorbell_sound_iv)
    ImageView mSoundIv;
    @BindView(R.id.mty_talk_show_ani_iv)
    ImageView mShowTalkAniIv;               //显示底部录音点动画
    @BindView(R.id.mty_talk_show_ll)
    LinearLayout mTalkShowView;             //显示底部录音点
    @BindView(R.id.display_play_state_iv)
    ImageView mPlayStateIv;                   //播放状态

    private static final String TAG = "DoorbellDisplay";

    private MediaBinder mMediaBinder;   //绑定器
    private boolean isDoubleStream = false;
    /**
     * Passed as the stream argument to every openDevice and closeDevice call.
     */
    private int mCurrentStream = 1;                  //当前码流
    private int mCurrentChannel;                    //当前所在通道
    private int mFrameStream = 101;                 //当前控制码流
    private int mCurrentIndex = 0;                  //当前设备连接后的下标
    private boolean isOpenSound = true;             //默认开启声音
    private DeviceInfo mDeviceInfo;
    //双向语音对讲
    private VoiceHelper mVoiceHelper;
    private AnimationDrawable mTalkAniDra;         //语音动画
    //扬声器
    private AudioManager mAudioManager;

    /**
     * connectDevice replaces this with the device's own tag. OnStatus drops any callback whose tag
     * differs from it.
     */
    private String mConnectTag = "doorbellTag";
    /**
     * Set when the device lists more than one camera. It switches connect, close and the screen
     * layout to one entry per camera.
     */
    private boolean isGateway;

    /**
     * The listeners GLVideoConnect held before this screen took over. onDestroy puts them back so
     * the previous screen receives callbacks again.
     */
    private OnStatusListener mOldOnStatusListener;
    private OnVconDataListener mOldOnVconDataListener;

    private int mOnCreateCount = 0;

    /**
     * Runs the delayed finish queued by onBackPressed. onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_CHANNEL = "device_channel";

    /**
     * Index 0 is the speaker-off icon and index 1 the speaker-on icon.
     */
    public static int[] SOURCE_SOUND = {
            R.mipmap.icon_live_sound_off,
            R.mipmap.icon_live_sound_on
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_display);
        initWindow();
        // Binding must come before initData, which hands mDisplay to MediaBinder and registers the
        // surface listener. initData must come before defaultSet, which uses the AudioManager that
        // initData creates.
        ButterKnife.bind(this);
        initData();
        defaultSet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The speaker is re-enabled only if the user left sound on and no talk is active, so a
        // choice of off survives pause and resume.
        if (isOpenSound && (mVoiceHelper == null || !mVoiceHelper.isRecordThreadStart)) {
            mAudioManager.setEnable(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Muting only when sound is on leaves an off state chosen by the user alone. onResume
        // re-enables the speaker under the matching condition.
        if (isOpenSound) {
            mAudioManager.setEnable(false);
        }
        // Released before the screen below resumes and sets its own frame listener.
        if (isFinishing()) {
            GLVideoConnect.getInstance().setOnFrameOSDListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed finish so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mAudioManager.setEnable(false);
        // An active talk session is ended before the connection it uses is closed.
        if (mVoiceHelper != null && mVoiceHelper.isRecordThreadStart) {
            mVoiceHelper.endTalking(mConnectTag);
        }

        if (isGateway) {
            // Closes each camera index i, passing i as both channel arguments, once for every
            // listed camera.
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                JAConnector.closeDevice(mConnectTag, mCurrentStream, i, i);
            }
        } else {
            JAConnector.closeDevice(mConnectTag, mCurrentStream, mCurrentChannel, mCurrentChannel);
        }
        // Puts back the listeners saved in initData, so the shared connector reports to whichever
        // screen held it before.
        GLVideoConnect.getInstance().mOnStatusListener = mOldOnStatusListener;
        GLVideoConnect.getInstance().mOnVconDataListener = mOldOnVconDataListener;
        mDisplay.destroy();

        //退出后转竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Replaces the immersive listener set in initWindow, so the bars are shown again whenever
        // visibility changes.
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Log.d(TAG, "show bar");
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    }
                });
        super.onDestroy();
    }

    private void initWindow() {
        //设置全屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever the system bars reappear, for example after a swipe from the screen edge, this
        // listener hides them again in immersive mode.
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Log.d(TAG, "2");
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    }
                });
    }

    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        mCurrentChannel = getIntent().getIntExtra(DEVICE_CHANNEL, 0);
        // The connection tag is the eseeid, or the tutkid when eseeid is empty. tutkid is then
        // overwritten with that tag, so calcGatewayPassword reads the same id.
        mDeviceInfo.setConnectTag(TextUtils.isEmpty(mDeviceInfo.getEseeid()) ? mDeviceInfo.getTutkid() : mDeviceInfo.getEseeid());
        mDeviceInfo.setTutkid(mDeviceInfo.getConnectTag());
        // A device with more than one camera is treated as a gateway. Its password is recomputed
        // from the stored encrypted one and replaces verify and the device password when the two
        // differ.
        if (mDeviceInfo.getCameralist().size() > 1) {
            isGateway = true;
            String str = calcGatewayPassword(mDeviceInfo);
            if (!str.equals(mDeviceInfo.getVerify())) {     //如果不相同,设置
                mDeviceInfo.setVerify("admin:" + str);
                mDeviceInfo.setDevicePassword(str);
            }
        }
        Log.d(TAG, "initData: -------->" + mCurrentChannel);
        //对讲
        mAudioManager = new AudioManager();
        mAudioManager.createVoiceHelper();

        mMediaBinder = new MediaBinder(mDisplay);
        mMediaBinder.bindAudio(mAudioManager);

        // Saved before being replaced so that onDestroy can restore them.
        mOldOnStatusListener = GLVideoConnect.getInstance().mOnStatusListener;
        mOldOnVconDataListener = GLVideoConnect.getInstance().mOnVconDataListener;
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        GLVideoConnect.getInstance().mOnStatusListener = this;
        GLVideoConnect.getInstance().setOnFrameOSDListener(this);

        // Connecting waits for onGLSurfaceCreate, which arrives through this listener.
        mDisplay.setSurfaceStateListener(this);
    }

    private void defaultSet() {
        //扬声器默认状态
        mAudioManager.setEnable(true);
        //录音动画
        mShowTalkAniIv.setBackgroundResource(R.drawable.mty_talk_list);
        mTalkAniDra = (AnimationDrawable) mShowTalkAniIv.getBackground();

        if (mVoiceHelper == null) {
            mVoiceHelper = VoiceHelper.create();
        }

        mDisplay.setScrollEnable(false);

        //判断是否登录
        if (TextUtils.isEmpty(CacheUser.getInstance(this).getAccesstoken())) {
            // Without an access token the sign-in screen is opened on top. This screen is not
            // finished here.
            Intent intent = new Intent(this, AWS_SignInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    private void connectDevice() {
        // Drops any connections still open under the current tag before new ones are made.
        destroyConnect();
        mDeviceInfo.setConnectTag(TextUtils.isEmpty(mDeviceInfo.getEseeid()) ? mDeviceInfo.getTutkid() : mDeviceInfo.getEseeid());
        // From here on, OnStatus, openDevice and closeDevice use the device's own tag.
        mConnectTag = mDeviceInfo.getConnectTag();
        mDeviceInfo.setTutkid(mDeviceInfo.getConnectTag());
        if (mDeviceInfo.getCameralist().size() > 1) {
            isGateway = true;
            String str = calcGatewayPassword(mDeviceInfo);
            if (!str.equals(mDeviceInfo.getVerify())) {     //如果不相同,设置
                mDeviceInfo.setVerify("admin:" + str);
                mDeviceInfo.setDevicePassword(str);
            }
        }
        // When GetConnect returns the string "-1", the tag itself serves as the connection
        // context.
        String connectCtx = GLVideoConnect.getInstance().GetConnect(mConnectTag);
        if ("-1".equals(connectCtx)) {
            connectCtx = mConnectTag;
        }
        if (isGateway) {
            // A gateway connects every camera index and shows a loading state on each screen.
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                Log.d(TAG, "connectDevice: ---------->" + mDeviceInfo.getConnectTag());
                GLVideoConnect.getInstance().Connect(connectCtx, mDeviceInfo.getConnectTag(), mDeviceInfo.getVerify(), i);
                mDisplay.showLoading(i);
            }
        } else {
            // A single-camera device always uses channel 0, whatever channel the intent carried.
            // For example, an intent channel of 2 becomes 0.
            mCurrentChannel = 0;
            mCurrentIndex = 0;
            GLVideoConnect.getInstance().Connect(connectCtx, mDeviceInfo.getConnectTag(), mDeviceInfo.getVerify(), mCurrentChannel);
            mDisplay.showLoading(mCurrentChannel);
        }
    }

    private void reconnectDevice() {
        // Disconnects and reconnects the current channel.
        GLVideoConnect.getInstance().DisConnect(mConnectTag, mCurrentChannel);
        String connectCtx = GLVideoConnect.getInstance().GetConnect(mConnectTag);
        if ("-1".equals(connectCtx)) {
            connectCtx = mConnectTag;
        }
        GLVideoConnect.getInstance().Connect(connectCtx, mDeviceInfo.getConnectTag(),
                mDeviceInfo.getVerify(), mCurrentChannel);
        mDisplay.showLoading(mCurrentChannel);
    }

    private void openDevice() {
        //打开设备
        Log.d(TAG, "openDevice: ------->打开通道:" + mCurrentChannel + "---" + mCurrentIndex);
        // The current channel fills both channel arguments, and the stream is mCurrentStream.
        JAConnector.openDevice(mConnectTag, mCurrentStream, mCurrentChannel, mCurrentChannel);
    }

    private void destroyConnect() {
        // Mirrors connectDevice: one disconnect per camera for a gateway, otherwise only the
        // current channel.
        if (isGateway) {
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                GLVideoConnect.getInstance().DisConnect(mConnectTag, i);
            }
        } else {
            GLVideoConnect.getInstance().DisConnect(mConnectTag, mCurrentChannel);
        }
    }

    @Override
    public void OnStatus(long l, int status, int errCode, final int connectCtx, final String connectTag) {
        Log.d(TAG, "OnStatus: ------------------->连接标识：" + connectTag + "---连接状态：" +
                status + "---连接下标：" + connectCtx);
        Log.d(TAG, "OnStatus: ------------------->mConnectTag:" + mConnectTag + "-----" + mCurrentChannel);
        // Callbacks for other devices or other channels are ignored, so for a gateway only the
        // selected channel drives opening and reconnecting. For example, a status for connectCtx 1
        // while mCurrentChannel is 0 returns here.
        if (!connectTag.equals(mConnectTag)) {
            return;
        }
        if (connectCtx != mCurrentChannel) return;
        // Status 6 opens the device stream and status 8 disconnects and reconnects. All other
        // values are ignored.
        switch (status) {
            case 6:
                openDevice();
                break;
            case 8:
                reconnectDevice();
                break;
        }
    }

    private String calcGatewayPassword(DeviceInfo deviceInfo) {
        // The current verify value is returned unchanged if decryption yields nothing or any step
        // throws.
        String str = deviceInfo.getVerify();
        try {
            String decryptStr = AESOperatorUtil.getInstance().decrypt(deviceInfo.getDevice_password());
            Log.d(TAG, "calcGatewayPassword: decryptStr empty = " + TextUtils.isEmpty(decryptStr));
            if (!TextUtils.isEmpty(decryptStr)) {
                // Takes the first ten characters of tutkid. A shorter id throws, the exception is
                // caught below, and verify is returned unchanged.
                String mac = deviceInfo.getTutkid().substring(0, 10);
                // The gateway password is the encoded bytes of that prefix, the decrypted password
                // and a fixed suffix.
                str = EncryptionUtil.encode((mac + decryptStr + "JAE&.^F12").getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    @Override
    public void onFishParam(float v, float v1, float v2, float v3, float v4, float v5, byte[] bytes, int i, int i1, int i2) {

    }

    @Override
    public void OnVconData(int i, byte[] bytes, String s) {

    }

    @Override
    public void onGLSurfaceCreate() {
        mDisplay.setBorderColor(Color.TRANSPARENT);
        mDisplay.setWindowSplitMode(0);
        // A gateway gets a four-screen grid with the current channel selected. Other devices get a
        // single screen.
        if (isGateway) {
            mDisplay.setScreenCount(4);
            mDisplay.selectScreen(mCurrentChannel);
            mDisplay.setScrollEnable(false);
        } else {
            mDisplay.setScreenCount(1);
        }
        JAConnector.playAudioIndex(mDeviceInfo.getConnectTag(), mCurrentChannel);
        // Re-applies the speaker state already set, now that audio playback points at the current
        // channel.
        if (mAudioManager.isEnabled()) {
            mAudioManager.setEnable(true);
        }
        connectDevice();
        // Must follow connectDevice, because the contexts exist only after the Connect calls.
        mDisplay.setConnectContexts(GLVideoConnect.getInstance().GetAllConnectCtx(mConnectTag));
    }

    @Override
    public void onFrameOSD(int param1, int param2, long param3, int param4, long param5) {
        Log.d(TAG, "onFrameOSD: ---->" + param5);
    }

    @Override
    public void onOOBFrameOSD(int param1, int param2, long param3, int param4) {

    }

    @OnClick(R.id.doorbell_talk_iv)
    void onClickTalk(View view) {
        // Without record permission only the request is made, and the user must tap again after
        // granting it.
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);
        } else {
            if (mVoiceHelper == null)
                mVoiceHelper = VoiceHelper.create();
            // Each tap toggles the talk session on or off.
            if (!mVoiceHelper.isRecordThreadStart) {
                mPlayVoiceLl.setImageResource(R.mipmap.mty_icon_talk);
                mVoiceHelper.setCurrentChannel(mCurrentChannel);
                mVoiceHelper.setCurrentIndex(mCurrentIndex);
                mVoiceHelper.startTalking(mConnectTag);
                // While talking, the speaker is muted if it was on. isOpenSound still holds the
                // user's choice, so stopping the talk turns the speaker back on.
                if (isOpenSound) {
                    mAudioManager.setEnable(false);
                    mSoundIv.setImageResource(SOURCE_SOUND[0]);
                }
            } else {
                mPlayVoiceLl.setImageResource(R.mipmap.mty_icon_stop_talk);
                mVoiceHelper.endTalking(mConnectTag);
                if (isOpenSound) {
                    mAudioManager.setEnable(true);
                    mSoundIv.setImageResource(SOURCE_SOUND[1]);
                }
            }
        }

    }

    @OnClick(R.id.doorbell_sound_iv)
    void onClickSound(View view) {
        // Ignored during a talk session, so the speaker cannot be turned on while the microphone
        // is live.
        if (mVoiceHelper == null || !mVoiceHelper.isRecordThreadStart) {
            soundControl();
        }
    }

    private void soundControl() {
        // Toggles from the AudioManager's actual state and records the result in isOpenSound.
        // onPause, onResume and the talk toggle all consult that field.
        if (mAudioManager.isEnabled()) {
            isOpenSound = false;
            mAudioManager.setEnable(false);
            mSoundIv.setImageResource(SOURCE_SOUND[0]);
        } else {
            isOpenSound = true;
            mAudioManager.setEnable(true);
            mSoundIv.setImageResource(SOURCE_SOUND[1]);
        }
    }

    @OnClick(R.id.doorbell_end_tv)
    void onCclickEnd(View view){
        startMainActivity();
    }

    @OnClick(R.id.display_play_state_iv)
    void onClickPlay(View view) {
        // Tapping the play-state overlay only hides it.
        mPlayStateIv.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced. startMainActivity already finishes this screen,
        // markDestroy flags the display, and a second finish is queued 150 ms later.
        startMainActivity();
        mDisplay.markDestroy();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    private void startMainActivity(){
        // The main screen is launched only if it is not already started, so back and end never
        // stack a second copy. This screen finishes either way.
        boolean isStarted = MyApplication.getInstance().isActivityStarted(MTY_MainActivity.class);
        Log.d(TAG, "startMainActivity: isStarted = " + isStarted);
        if (!isStarted) {
            Intent intent = new Intent(DoorbellDisplayActivity.this, MTY_MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

}
