/*
 * Drives a single-device video screen that switches between a live stream and recorded playback on
 * a GL render view, using the Manager and GLVideoConnect singletons. onCreate wires the views and
 * listeners and sends the first device-info request. The first live stream opens from
 * onGLVideoSurfaceCreate; later ones open from onResume and from the online status callback. Frame
 * OSD callbacks move the time bar, build a 30-day date strip and start record searches, whose
 * results fill three block lists; releasing the time bar or picking a date then starts playback at
 * a found time. A background loop polls the network speed every second and times out a playback
 * request after about twenty polls, while device-info replies set the time-zone offsets used for
 * displayed times and the light controls.
 */
package com.lordara.connect.vrcam.activity.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.listener.ConnectStatusListener;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.video.GLVideoDisplay;
import com.app.jagles.video.Manager;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.BuildConfig;
import com.lordara.connect.R;
import com.lordara.connect.activity.play.DeviceSettingsActivity;
import com.lordara.connect.activity.play.GateWayChannelSettingsActivity;
import com.lordara.connect.adapter.recyclerview.PlayDateRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.decorations.PlayerDateItemDecoration;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.vrcam.event.MainAndDisplayEvent;
import com.lordara.connect.vrcam.event.NetworkChangedEvent;
import com.lordara.connect.vrcam.listener.UpdateDeviceNameObserver;
import com.lordara.connect.vrcam.pojo.GWChannelNameSubject;
import com.lordara.connect.vrcam.pojo.GWDeviceNameSubject;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DateUtil;
import com.lordara.connect.vrcam.utils.NetworkUtil;
import com.lordara.connect.widget.JATimeBarScale;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The activity itself implements the render, connection, gesture, OSD, VCon, playback-time,
 * time-bar, name and network callbacks, so every callback reads and writes the same fields below.
 * The GLVideoConnect listeners that were set before this screen opened are saved in initView and
 * put back in onDestroy.
 */
public class DeviceDisplayActivity extends BaseActivity implements GLVideoSurfaceCreateListener,
        ConnectStatusListener,
        GestureListener, OnFrameOSDListener, OnVconDataListener, OnPlaybackUpdateTimeListener,
        JATimeBarScale.OnTimeBarScrollingListener, UpdateDeviceNameObserver, NetworkChangedEvent.OnNetworkChangedListener {


    /**
     * 设备播放页面
     * 1.实时画面播放
     * 2.录像回放
     * 3.录像，截图
     * 4.网关设备
     * 5.对讲，灯光控制
     * 6.GoogleHome录像状态
     */


    public static final String DEVICE_INFO = "device_info";
    /**
     * Intent extra holding the channel index. initClass reads it with a default of 0 and uses it
     * to index the camera list when the device has more than one camera.
     */
    public static final String DEVICE_CHANNEL = "device_channel";
    /**
     * Extras key that DeviceBroadReceiver reads to get the new title when ACTION_UPDATE_NAME
     * arrives.
     */
    public static final String KEY_UPDATE_NAME = "key_update_name";
    /**
     * Both actions are registered in onCreate. DeviceBroadReceiver renames the title for the first
     * and clears the time bar blocks and stored record lists for the second.
     */
    public static final String ACTION_UPDATE_NAME = "action_update_name";
    public static final String ACTION_RESET_RECORD = "action_reset_record";

    private static final String TAG = "DeviceDisplayActivity";
    /**
     * Values of mActionPlay. When status 15 arrives, onStatus reads this value to decide whether
     * the playback flag is set or cleared.
     */
    private static final int PLAY_ACTION_REAL = 1; //实时画面播放
    private static final int PLAY_ACTION_BACK = 2; //回放
    /**
     * Delay before changePort or changeLand runs after onConfigurationChanged, so the new layout
     * is applied after the rotation has settled.
     */
    private static final int SEND_MESSAGE_TIME = 600; //横竖屏切换延时(ms)

    private static final int WHAT_PORT = 1; //竖屏
    private static final int WHAT_LAND = 2; //横屏
    /**
     * Values of mCurrentVConIndex that tell OnVconData how to read the next reply. After a reply
     * is consumed the field is set to -1, which sends later replies to the channel-status branch.
     */
    private static final int VCON_GET_DEVICE_INFO = 0;
    private static final int VCON_STOP_RECORD = 1;


    /**
     * Message code for the once-per-second speed update that startThreadForGetFPS posts to
     * mHandler.
     */
    private static final int WHAT_UPDATE_FPS = 3; //Message.what

    //标题栏高度
    private static int mTitleBarHeight;
    @BindView(R.id.gl_video_play)
    GLVideoDisplay mGlVideoDisplay;

    /**
     * Read from the DEVICE_INFO extra in initClass and dereferenced straight away, so the intent
     * must carry it.
     */
    private DeviceInfo mDeviceInfo;
    private CacheUser mCacheUser;
    private Manager mManager;
    /**
     * Identifies this device in every Manager and GLVideoConnect call. onStatus ignores status
     * events whose tag differs from this one.
     */
    private String mConnectTag;
    private int mCurrentChannel = 0;
    private int mCurrentStream = 0;
    /**
     * Never reassigned in this class, so it stays 0. It is passed as the connection and render
     * index to connect, fps, search and VCon sends.
     */
    private int mCurrentIndex = 0;
    /**
     * Set once the date strip has been built, so that onFrameOSD calls initViewTime only one time.
     */
    private boolean isInitViewTime;

    // 网关需要截取的屏幕位置偏移量
    private int mScreenOffset = 0;


    /**
     * Holds VCON_GET_DEVICE_INFO, VCON_STOP_RECORD or -1. Each request sets it before sending, and
     * OnVconData uses it to decide how to parse the reply.
     */
    private int mCurrentVConIndex = 0;
    private ConnectivityManager mConnectivityManager;

    //控件
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R.id.title_bar_first_fl)
    FrameLayout mTitleFirstFl;
    @BindView(R.id.title_bar_first_iv)
    ImageView mTitleFirstIv;
    @BindView(R.id.title_bar_second_fl)
    FrameLayout mTitleSecondFl;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBarBackFl;


    @BindView(R.id.play_back_center_fl)
    FrameLayout mCenterViewFl;

    @BindView(R.id.play_capture_ll)
    LinearLayout mPlayCaptureLl;
    @BindView(R.id.play_capture_iv)
    ImageView mPlayCaptureIv;
    @BindView(R.id.play_capture_tv)
    TextView mPlayCaptureTv;

    @BindView(R.id.play_sound_iv)
    ImageView mPlaySoundIv;
    @BindView(R.id.play_voice_ll)
    LinearLayout mPlayVoiceLl;
    @BindView(R.id.play_voice_iv)
    ImageView mPlayVoiceIv;
    @BindView(R.id.play_voice_tv)
    TextView mPlayVoiceTv;

    @BindView(R.id.play_info_top_ll)
    LinearLayout mPlayInfoTopLl;


    @BindView(R.id.play_info_network_tv)
    TextView mPlayInfoNetworkTv;

    @BindView(R.id.play_record_iv)
    ImageView mPlayRecordIv;
    @BindView(R.id.play_record_tv)
    TextView mPlayRecordTv;
    @BindView(R.id.play_sound_tv)
    TextView mPlaySoundTv;

    @BindView(R.id.date_ja_recyclerView)
    JARecyclerView mDateRecycler;

    @BindView(R.id.play_time_bar_view)
    JATimeBarScale mPlayTimeBarView;

    @BindView(R.id.mty_scrolling_time_tv)
    TextView mScrollingTimeTv;

    @BindView(R.id.mty_zoom_in_btn)
    Button mPlayZoomIn;
    @BindView(R.id.mty_zoom_out_btn)
    Button mPlayZoomOut;
    @BindView(R.id.mty_play_action_mask_view)
    View mPlayActionMaskView;

    @BindView(R.id.play_bottom_layout_ll)
    LinearLayout mPlayBottomLl;
    @BindView(R.id.play_info_flow_tv)
    TextView mFlowCountTv;
    @BindView(R.id.play_info_state_iv)
    ImageView mPlayInfoStateTv;
    @BindView(R.id.mty_play_real_time_tv)
    TextView mRealTimeTv;
    @BindView(R.id.record_google_home_ll)
    LinearLayout mRecordGoogleHomeLl;
    @BindView(R.id.mty_talk_show_ll)
    LinearLayout mTalkShowView;
    @BindView(R.id.mty_talk_show_ani_iv)
    ImageView mShowTalkAniIv;

    @BindView(R.id.mty_light_left_iv)
    ImageView mLightLeftIv;
    @BindView(R.id.mty_light_rl)
    RelativeLayout mLightBgRl;
    @BindView(R.id.mty_light_right_iv)
    ImageView mLightRightIv;


    //状态
    private boolean isStartRecord;
    private boolean mIsShowingVideoLoading;
    private boolean isGateway = false;
    /**
     * Loop condition of the polling thread. onDestroy clears it, and the loop then ends after its
     * current one-second sleep.
     */
    private boolean mIsThreadGetFPSState = true;
    /**
     * Increased in saveDeviceCacheImg. onFrameOSD reads it before that increase, so the check
     * there lags the frame count by one.
     */
    private int mDeviceFrameCount = 0;
    private boolean mIsPlayBackTimeState = false; //判断回放时间是否在显示
    private long mOffsetTime = 0;
    /**
     * Static, so the accumulated total carries over to later instances of this activity in the
     * same process. Each poll adds that second's KB/s value.
     */
    private static float mFlowCount;//累加流量
    /**
     * Reset in onResume and set by every OSD frame. Capture and record refuse to run until at
     * least one frame has arrived since the last resume.
     */
    private static boolean mIsHasDrawFrame; //是否有画面绘制

    /**
     * Device time zone from the device-info reply, and 0 until that reply arrives. getOffsetTime
     * and getDeviceCurrentTime scale it by 60*60*10 to get milliseconds.
     */
    private int mDeviceTimeZone = 0;  //设备时区
    /**
     * Daylight-saving offset in minutes. It is set only while the current time falls inside the
     * device's daylight window.
     */
    private int mDeviceDayTimeTime = 0; //设备夏令时
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    private OnStatusListener mOldStatusListener; //上一页面的监听
    private OnVconDataListener mOldVConDataListener; //上一页面的监听

    /**
     * Becomes 1 in initClass and 2 after the first surface creation. onResume opens the live
     * stream only when the value is not 1, so the first open is left to onGLVideoSurfaceCreate.
     */
    private int mOnCreateView = 0;
    /**
     * Counts polling-thread ticks while mPlaybackLoading is true. When it reaches 20, the thread
     * stops playback and returns to live.
     */
    private int mRequestPlayBackTimeCount = 0; //回放请求,如果超过20秒,就做超时处理
    private boolean mPlaybackLoading = false; //回放loading
    private String mRecordFileName;
    /**
     * Path of the frame captured in saveDeviceCacheImg. onDestroy hands it to the device-cache
     * listener.
     */
    private String mDeviceCacheIMG;
    private boolean mIsHasSaveFrameState; //是否做过保存缓存的动作
    /**
     * Starts at -1 and holds the largest OSD time seen so far. onClickRealTime adds the offset to
     * it to place the time bar back on live time.
     */
    private long isHasFirstFrameTime = -1;  //有画面的第一帧时间
    private VConInfo mDeviceVConInfo;

    private int mActionPlay = PLAY_ACTION_REAL;

    /**
     * A "yyyy-MM-dd HH:mm:ss" formatter set to GMT in initClass. It is used for the scrolling
     * label and for the UTC check in handleUTCTime.
     */
    private SimpleDateFormat mDateFormat; //时间格式化
    /**
     * Time bar position saved when a date is clicked during playback, or 0 when live was playing.
     * If the searched day has no records, playback resumes from this point, or live reopens when
     * it is 0.
     */
    private long mMarkTime; //保存当前时间轴的时间
    private boolean mIsPlayAfterClickDate; //点击日期后需要开始回放
    /**
     * Set by every non-end search record and cleared when the search end is handled. It decides
     * whether the clicked day is played.
     */
    private boolean mIsSearchDateHasRecordState; //是否搜索该天有录像
    private List<PlayDateRecyclerAdapter.PlayDateInfo> mDateList = new ArrayList<>();
    private PlayDateRecyclerAdapter mDateAdapter;
    /**
     * Day-of-month titles for the date strip, set to GMT in initClass.
     */
    private SimpleDateFormat mSDFDate = new SimpleDateFormat("dd");
    /**
     * Month label drawn by the date decoration. No time zone is set on it, so it uses the default
     * zone.
     */
    private SimpleDateFormat mSDF_YYY_MM = new SimpleDateFormat("yyyy-MM");
    private LinearLayoutManager mDateLayoutManager;
    /**
     * Set in onStop and cleared in onResume. While it is set, the online status callback does not
     * reopen the live stream.
     */
    private boolean isStop = false;
    /**
     * Created while the activity is constructed, so it runs on the main thread. It carries the
     * orientation changes, the speed updates and all posted view work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PORT:
                    changePort();
                    break;
                case WHAT_LAND:
                    changeLand();
                    break;
                case WHAT_UPDATE_FPS:
                    Log.d(TAG, "handleMessage: kb--->" + ((float) msg.arg2 / 1000));
                    // arg2 is the raw speed from getAllNetWorkSpeed, and dividing by 1000 gives
                    // the shown KB/s value. For example, 2048000 is shown as 2048.0KB/s.
                    float speed = ((float) msg.arg2 / 1000);
                    // With no connectivity the speed is forced to 0 and the poor-network dialog is
                    // shown once. isHandleNoTitleDialog blocks further dialogs until connectivity
                    // returns and clears it.
                    if (!NetworkUtil.isNetworkConnected(mConnectivityManager)) {
                        speed = 0;
                        //没网络
                        if ((mNoTitleDialog == null || !mNoTitleDialog.isShowing()) && !isHandleNoTitleDialog) {
                            isHandleNoTitleDialog = true;
                            showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor), "", "", false);
                        }
                    } else {
                        isHandleNoTitleDialog = false;
                    }

                    mPlayInfoNetworkTv.setText(speed + "KB/s");
                    // Each tick adds its KB/s value as one second of traffic, and the total
                    // divided by 1024 is shown as MB. For example, ticks of 512 and 1536 sum to
                    // 2048, shown as 2.00MB.
                    mFlowCount += speed;
                    mFlowCountTv.setText(mDecimalFormat.format(mFlowCount / 1024) + "MB");
                    break;
            }
        }
    };
    /**
     * Guards against reopening the poor-network dialog on every tick while offline.
     */
    private boolean isHandleNoTitleDialog = false;
    /**
     * Remembers the user's sound choice. onResume turns sound back on when it is true, and onStop
     * mutes without changing it.
     */
    private boolean isSoundIng = true;
    //双击缩放状态
    private boolean isBlowUp = true;
    /**
     * Earliest record start, in seconds, seen in the current search. It starts at the device's
     * current time so any earlier record replaces it. At field initialisation mDeviceTimeZone is
     * still 0, so the start is the current time minus the raw offset of the zone DateUtil returns.
     */
    private int mSaveFirstSearchTime = (int) (getDeviceCurrentTime() / 1000);

    /**
     * Filled by OnSearchRecDataImpl and drawn when a search ends. Only ACTION_RESET_RECORD clears
     * these lists, so searches of further days add to the blocks already found.
     */
    private List<JATimeBarScale.TimeBarInfo> mSearchMoveList = new ArrayList<>(); //动态搜索到的时间集合
    private List<JATimeBarScale.TimeBarInfo> mSearchTimingList = new ArrayList<>(); //定时搜索到的时间集合
    private List<JATimeBarScale.TimeBarInfo> mSearchGoogleHomeList = new ArrayList<>(); //GoogleHome搜索到的时间集合
    private PopupWindow mLightControlPopup;
    private PopupWindow mLightModePopup;
    private LightModeBean mLightModeBean;
    private LightControlBean mLightControlBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        ButterKnife.bind(this);
        // The order matters: initClass sets mDeviceInfo and mConnectTag, which initView needs;
        // initView creates mManager, which addListener uses; and defaultSet needs the connect tag
        // to attach the render contexts.
        initClass();
        initView();
        addListener();
        initData();
        defaultSet();


        // Registered here and unregistered in onDestroy, so it receives broadcasts for the whole
        // lifetime of the activity.
        IntentFilter filter = new IntentFilter();
        mReceiver = new DeviceBroadReceiver();
        filter.addAction(ACTION_UPDATE_NAME);
        filter.addAction(ACTION_RESET_RECORD);
        registerReceiver(mReceiver, filter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that capture and record wait for a fresh frame after each resume.
        mIsHasDrawFrame = false;
        mIsPlayBackTimeState = false;

        // The timer requests the GoogleHome record status every 10 seconds while the screen is
        // resumed, and onPause cancels it.
        if (BuildConfig.IS30) {
            mCountDownTimer.start(); //定时获取设备GoogleHome状态
        }
        Log.d(TAG, "onResume: ------>"+mOnCreateView);

        if (mOnCreateView != 1) { //第一次进入时由onGLVideoSurfaceCreate打开
            openDevice();
        }

        isStop = false;
        if (isSoundIng) {
            soundController(true);
        }
    }

    /**
     * Created in initData. Each onFinish restarts it, which gives a repeating 10-second poll.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Reads the intent, picks the title, the stream and the gateway flag, and prepares the GMT
     * formatters.
     */
    private void initClass() {
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mCacheUser = CacheUser.getInstance(this);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(DEVICE_INFO);
        mCurrentChannel = getIntent().getIntExtra(DEVICE_CHANNEL, 0);
        // With more than one camera the title is the selected camera's name, otherwise the device
        // nickname. The same test decides isGateway below.
        if (mDeviceInfo.getCameralist() != null && mDeviceInfo.getCameralist().size() > 1) {
            mTitleBarThemeTv.setText(mDeviceInfo.getCameralist().get(mCurrentChannel).getName());
        } else {
            mTitleBarThemeTv.setText(mDeviceInfo.getNickname());
        }
        mCurrentStream = mCacheUser.getVideoQuality();

        //码流2按码流1处理
        if (mCurrentStream == 2) {
            mCurrentStream = 1;
        }
        isGateway = mDeviceInfo.getCameralist() != null && mDeviceInfo.getCameralist().size() > 1; //判断是否是网关
        // The gateway test sets 1 or 0, but the next assignment sets mScreenOffset to 0 in every
        // case, so handleVideoIndex returns the channel unchanged.
        if (isGateway) {
            mScreenOffset = 1;
        } else {
            mScreenOffset = 0;
        }
        mScreenOffset = 0;
        mConnectTag = mDeviceInfo.getConnectTag();

        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Record times and OSD times are formatted in GMT, and the device offset is added
        // separately by getOffsetTime.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mSDFDate.setTimeZone(TimeZone.getTimeZone("GMT"));

        // mOnCreateView becomes 1 here, which onResume and onGLVideoSurfaceCreate both depend on.
        mOnCreateView++;
        // Kept in a static field and used by changePort to set the margins around the video.
        mTitleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

    private void initView() {

        // Devices with a non-zero share id have their settings button hidden.
        if (mDeviceInfo.getShare_id() != 0) {
            mTitleFirstFl.setVisibility(View.GONE);
        }
        if (BuildConfig.IS30) {
            if (mDeviceInfo.isGoogleHomeRecording()) {
                mRecordGoogleHomeLl.setVisibility(View.VISIBLE);
            }
        }

        // Both listeners must be saved before addListener replaces the VCon listener, because
        // onDestroy restores exactly these two values.
        mOldStatusListener = GLVideoConnect.getInstance().mOnStatusListener; //存储上一页面的监听
        mOldVConDataListener = GLVideoConnect.getInstance().mOnVconDataListener; //存储上一页面的监听
        // The Manager is bound to this display, and audio plays for the render index of the
        // current channel.
        mManager = Manager.getInstance(mGlVideoDisplay);
        mManager.playAudioIndex(mConnectTag, handleVideoIndex());

        // This listener only swaps the pressed and normal look. It returns false so the click
        // still reaches onClickCapture.
        mPlayCaptureLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mPlayCaptureIv.setImageResource(R.mipmap.icon_screenshot_normal2); //截图
                        mPlayCaptureTv.setTextColor(getResources().getColor(R.color.mty_tool_bar_text_color));//截图
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mPlayCaptureIv.setImageResource(R.mipmap.icon_screenshot_press); //截图
                        mPlayCaptureTv.setTextColor(getResources().getColor(R.color.mty_login_yellow));//截图
                        break;
                }
                return false;
            }
        });


    }

    private void addListener() {
        // Registered here and set to null in onDestroy.
        NetworkChangedEvent.getInstance().setOnNetworkChangedListener(this);
        mGlVideoDisplay.mRender.mGLVideoSurfaceCreateListener = this;
        //设置连接状态监听
        mGlVideoDisplay.mRender.setConnectStateListener(this);
        //设置手势
        mGlVideoDisplay.SetGestureListener(this);
        GLVideoConnect.getInstance().setOnFrameOSDListener(this);
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        GLVideoConnect.getInstance().mOnPlaybackUpdateTimeListener = this;

        //时间轴拖动监听
        mPlayTimeBarView.setOnTimeBarScrollingListener(this);

        //日期的适配器
        mDateAdapter = new PlayDateRecyclerAdapter(this);
        //日期水平排列
        mDateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        // The layout manager is reversed, so position 0 (the newest day from initViewTime) sits at
        // the end of the row. Older days, including those added by addData, extend away from it.
        mDateRecycler.setItemAnimator(new DefaultItemAnimator());
        mDateRecycler.setLayoutManager(mDateLayoutManager);
        // The decoration asks for a month label per position. Any failure, such as a position
        // outside the data, gives an empty label.
        mDateRecycler.addItemDecoration(new PlayerDateItemDecoration(this, new PlayerDateItemDecoration.OnDrawDateTextListener() {
            @Override
            public String getDateText(int position) {
                try {
                    return mSDF_YYY_MM.format(new Date(mDateAdapter.getData().get(position).getCurrentTime()));
                } catch (Exception e) {
                    return "";
                }
            }
        }));
        mDateRecycler.addOnScrollListener(new DateRecyclerScrollListener());
        mDateRecycler.setHasFixedSize(true);
        mDateRecycler.setAdapter(mDateAdapter);

        // Results of every searchRec call, from initViewTime and from date clicks, arrive in
        // OnSearchRecDataImpl.
        mManager.setOnSearchRecDataListener(new OnSearchRecDataImpl());
        mDateAdapter.setOnDateItemClickListener(new PlayDateRecyclerAdapter.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(View v, PlayDateRecyclerAdapter.PlayDateInfo info) {
                // The branch records where to return if the clicked day has no records: the
                // current time bar position during playback, or 0 to reopen live.
                if (mIsPlayBackTimeState) {
                    stopPlayback();
                    mMarkTime = mPlayTimeBarView.getCurrentTime();
                } else {
                    closeDevice();
                    mMarkTime = 0;
                }
                mPlayTimeBarView.setCurrentTime(info.getCurrentTime());
                // Playback of the clicked day starts only when this search ends, inside
                // OnSearchRecDataImpl.
                mIsPlayAfterClickDate = true; //搜索结束后开始回放
                getSearchData(info.getCurrentTime()); //根据点击的日期搜索录像
            }
        });

        //语音的根据滑动处理事件
        mPlayVoiceLl.setOnTouchListener(new VoiceTouchListener());
        // Attached for gateway name updates and detached in onDestroy.
        GWDeviceNameSubject.getInstance().attach(this);
        GWChannelNameSubject.getInstance().attach(this);
    }

    private void initData() {
        // The timer runs for 10,000 ms with 1,000 ms ticks. onTick is empty, so only onFinish does
        // any work.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getChannelStatus(); //每10秒获取GoogleHome状态
                mCountDownTimer.start();
            }
        };

        // Sends the first device-info request. Its reply sets the time offsets and the light panel
        // in OnVconData.
        getDeviceVConInfo();
    }

    private void defaultSet() {
        mTitleSecondFl.setVisibility(View.GONE);
        mTitleFirstIv.setImageResource(R.mipmap.mty_icon_setting);

        // The screen starts muted with the sound-off icon. soundController(true) in
        // onGLVideoSurfaceCreate and onResume turns sound on.
        mGlVideoDisplay.StopAudio();
        mGlVideoDisplay.setScrollEnable(false);
        mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_off);

        mShowTalkAniIv.setBackgroundResource(R.drawable.mty_talk_list);
        // The background must be set first, because the cast reads it back as a frame animation
        // for the talk indicator.
        mTalkAniDra = (AnimationDrawable) mShowTalkAniIv.getBackground();

        //设置当前连接
        mGlVideoDisplay.mRender.setConnectCtxs(GLVideoConnect.getInstance().GetAllConnectCtx(mConnectTag));

        //开启实时获取fps状态
        startThreadForGetFPS();
    }


    /**
     * 开启实时流
     */
    private void openDevice() {
        // Every live open switches to software decoding first.
        mGlVideoDisplay.mRender.disableHardWareDecoder(); //设置禁用硬解码

        // For a gateway, playback is stopped on every channel before live opens. Channel i is
        // rendered at index i, matching closeDevice.
        if (isGateway) {
            //先关闭所有通道的回放
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                mManager.stopPlayback(mConnectTag, i, i);
            }
        }
        Log.i(TAG, "openDevice: ------channel:码流：" + mCurrentStream + "--当前通道:" + mCurrentChannel + "---" + mCurrentIndex + "----" + mScreenOffset);
        // The gateway uses the five-argument overload with false, and its render index is the
        // channel itself.
        if (isGateway) {
            int index = mCurrentChannel;
            mManager.openVideo(mConnectTag, mCurrentStream, index, handleVideoIndex(), false);
        } else {
            mManager.openVideo(mConnectTag, mCurrentStream, mCurrentChannel, handleVideoIndex());
        }
        // Live mode is marked so that status 15 clears the playback flag.
        mActionPlay = PLAY_ACTION_REAL;
        mIsShowingVideoLoading = true;

        // The view change is posted to mHandler because openDevice is also called from the polling
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRealTimeTv.getVisibility() == View.VISIBLE) {
                    mRealTimeTv.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * 渲染窗口序号：通道加偏移量,最大为3
     *
     * @return 渲染窗口序号
     */
    private int handleVideoIndex() {
        // With an offset of 0, channel 2 gives 2 and channel 4 gives 3. Only a sum of exactly 4 is
        // lowered; any higher sum passes through unchanged.
        int index = (mCurrentChannel + mScreenOffset);
        if (index == 4) {
            index = 3;
        }
        return index;
    }

    /**
     * 关闭回放
     */
    private void stopPlayback() {
        // Stops the current channel at its render index. For a gateway, every channel i is then
        // also stopped at index i.
        mManager.stopPlayback(mConnectTag, mCurrentChannel, handleVideoIndex());

        if (isGateway) {
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                mManager.stopPlayback(mConnectTag, i, i);
            }
        }
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        // A reply of "-1" from GetConnect falls back to this device's own tag as the first
        // argument.
        String connectTag1 = GLVideoConnect.getInstance().GetConnect(mConnectTag);
        if (connectTag1.equals("-1")) {
            connectTag1 = mConnectTag;
        }
        Log.d(TAG, "getDeviceVConInfo: -------->" + mConnectTag);
        GLVideoConnect.getInstance().Connect(connectTag1, mConnectTag, mDeviceInfo.getVerify(), mCurrentIndex);
        // Shows the loading spinner and sets the flag, so the next OSD frame hides it again.
        mGlVideoDisplay.ShowVideoLoading(mCurrentIndex);
        mIsShowingVideoLoading = true;
    }

    /**
     * 处理设备断开连接
     */
    private void handleDeviceDisconnect() {
        // Called on offline status 8. It zeroes the speed label on the main thread and reconnects
        // at once.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayInfoNetworkTv.setText("0 KB/s");
            }
        });
        connectDevice();
    }

    private void destroyDevice() {
        // Uses the same tag lookup as connectDevice, then disconnects at mCurrentIndex.
        String connectTag1 = GLVideoConnect.getInstance().GetConnect(mConnectTag);
        if (connectTag1.equals("-1")) {
            connectTag1 = mConnectTag;
        }
        GLVideoConnect.getInstance().DisConnect(connectTag1, mCurrentIndex);
    }

    /**
     * 关闭实时流
     */
    private void closeDevice() {
        Log.d(TAG, "closeDevice: ------->关闭码流");
        // A gateway closes every channel i at index i. Other devices close the current channel at
        // an index equal to the channel.
        if (isGateway) {
            for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                mManager.closeVideo(mConnectTag, mCurrentStream, i, i);
            }
        } else {
            mManager.closeVideo(mConnectTag, mCurrentStream, mCurrentChannel, mCurrentChannel);
        }

    }


    private void recordCtrl(String cmd) {
        // Devices of type 2 authenticate with their password and others with the verify token, and
        // the unused credential stays an empty string. The channel is wrapped as a list string, so
        // channel 1 becomes "[1]".
        String sessionToken = "";
        String password = "";
        if (mDeviceInfo.getType() == 2) {
            password = mDeviceInfo.getDevicePassword();
        } else {
            sessionToken = mDeviceInfo.getVerify();
        }
        String msg = DeviceProtocolUtil.getRecordCtrlInfo(cmd, 300, String.format("[%d]", mCurrentChannel), sessionToken, password);
        Log.d(TAG, "getRecordCtrlInfo: msg = " + msg);
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msg.getBytes(), msg.getBytes().length, 0);
    }

    /**
     * 获取通道GoogleHome录像状态
     */
    private void getChannelStatus() {
        // Uses the same credential choice as recordCtrl. OnVconData parses the reply in its final
        // branch once mCurrentVConIndex is -1.
        String sessionToken = "";
        String password = "";
        if (mDeviceInfo.getType() == 2) {
            password = mDeviceInfo.getDevicePassword();
        } else {
            sessionToken = mDeviceInfo.getVerify();
        }
        String msg = DeviceProtocolUtil.getChannelStatus(sessionToken, password);
        Log.d(TAG, "getChannelState: msg = " + msg);
        GLVideoConnect.getInstance().SendData(mDeviceInfo.getConnectTag(), msg.getBytes(), msg.getBytes().length, 0);
    }


    /**
     * 获取设备信息
     */
    private void getDeviceVConInfo() {
        // Setting the index before sending makes OnVconData parse the reply as device info.
        mCurrentVConIndex = VCON_GET_DEVICE_INFO;
        String msg = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceInfo(mDeviceInfo.getVerify(), "", "");
        // When the verify value contains ':', it is split there and the two parts are sent as the
        // last two arguments with an empty token. For example, "a:b" sends "a" and "b".
        if (mDeviceInfo.getVerify().contains(":")) {
            String[] s = mDeviceInfo.getVerify().split(":");
            msg = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceInfo("", s[0], s[1]);
        }
        Log.d(TAG, "getDeviceVConInfo: ----->" + msg);
        GLVideoConnect.getInstance().SendData(mConnectTag, msg.getBytes(), msg.getBytes().length, mCurrentIndex);

    }

    /**
     * 实时获取帧率和网速
     */
    private void startThreadForGetFPS() {
        // The loop runs once a second on its own thread and posts its results to mHandler for the
        // views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsThreadGetFPSState) {
                    int fps = mManager.getFps(mConnectTag, mCurrentIndex); //获取帧率的
                    int speed = mManager.getAllNetWorkSpeed(mConnectTag); //获取网速

                    Log.d(TAG, "run: ------>" + fps + "-----speed:" + speed);
                    Message message = new Message();
                    message.what = WHAT_UPDATE_FPS;
                    message.arg1 = fps;
                    // Only arg2 (the speed) is read by the handler. arg1 carries the fps but is
                    // not used there.
                    message.arg2 = speed;
                    mHandler.sendMessage(message);

                    //回放请求超时后清空状态,重新打开实时流
                    Log.d(TAG, "run: ------->"+mPlaybackLoading);
                    // The counter is compared before it is increased. Starting from 0, the check
                    // sees 20 on the twenty-first tick, so a request times out after about 20
                    // seconds unless OnPlaybackUpdateTime or status 15 clears mPlaybackLoading
                    // first.
                    if (mPlaybackLoading) {
                        if (mRequestPlayBackTimeCount >= 20) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    JAToast.show(DeviceDisplayActivity.this, "Request timed out");
                                }
                            });
                            mRequestPlayBackTimeCount = 0;
                            mIsPlayBackTimeState = false;
                            mPlaybackLoading = false;
                            // On timeout a gateway stops every channel, other devices stop the
                            // current channel at mCurrentIndex, and openDevice then returns to
                            // live.
                            if (isGateway) {
                                for (int i = 0; i < mDeviceInfo.getCameralist().size(); i++) {
                                    mManager.stopPlayback(mConnectTag, i, i);
                                }
                            } else {
                                mManager.stopPlayback(mConnectTag, mCurrentChannel, mCurrentIndex);
                            }
                            openDevice();
                        }
                        mRequestPlayBackTimeCount++;
                        Log.d(TAG, "run: --------->"+mRequestPlayBackTimeCount);
                    }

                    try {
                        // This one-second sleep sets the cadence of both the speed readout and the
                        // timeout count.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    private void setUTCTime() {
        // The index is set to device info so the sync reply goes through the device-info branch
        // again.
        mCurrentVConIndex = VCON_GET_DEVICE_INFO;
        // Sends the phone's current time in milliseconds, as a string, as the time to sync.
        String currentTimeMillis = System.currentTimeMillis() + "";
        String msg = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceTimeSync(mDeviceInfo.getVerify(), currentTimeMillis, "", "");
        if (mDeviceInfo.getVerify().contains(":")) {
            String[] s = mDeviceInfo.getVerify().split(":");
            msg = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceTimeSync("", currentTimeMillis, s[0], s[1]);
        }
        Log.d(TAG, "getDeviceVConInfo: ----->" + msg);
        GLVideoConnect.getInstance().SendData(mConnectTag, msg.getBytes(), msg.getBytes().length, mCurrentIndex);
    }


    /**
     * 选择初始化界面状态
     */
    @Override
    public void onGLVideoSurfaceCreate() {

        //设置为正常模式
        mGlVideoDisplay.SwitchPanoramaMode(0);
        // Only the first surface creation, while mOnCreateView is 1, sets up the layout and opens
        // live. Raising the value to 2 then lets onResume open later streams, and every surface
        // creation refreshes the aspect.
        if (mOnCreateView == 1) {
            mGlVideoDisplay.mRender.SetBorderColor(0);
            // A gateway selects the render index, switches to a single split and resets the view
            // position before opening live.
            if (isGateway) {
                //设置设备信息
                mGlVideoDisplay.msg = mConnectTag;
                mGlVideoDisplay.setNotSingleState(false);
                mGlVideoDisplay.mRender.disableHardWareDecoder();

                mGlVideoDisplay.mRender.SetSelectedByIndex(mGlVideoDisplay.mRender.mParametricManager, handleVideoIndex());
                //界面切换为一个界面
                mGlVideoDisplay.SetSplit(0);
                mGlVideoDisplay.mRender.ResetPosition(mGlVideoDisplay.mRender.mParametricManager, false, 0);
                //开启视频
                openDevice();
            } else {
                mGlVideoDisplay.SetAllPage(1);
                //打开视频
                openDevice();
            }
            // Sound is turned on after the stream opens, and the call is posted to the main
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    soundController(true);
                }
            });
            // On SDK 21 or lower, audio recording is enabled at the render index, matching the
            // LOLLIPOP check in onClickSound.
            if (Build.VERSION.SDK_INT <= 21) {
                mManager.enableRecordAudio(mConnectTag, 1, handleVideoIndex());
            }
            mOnCreateView++;
        }
        setPlayUpdateAspect();


    }

    /**
     * 变为竖屏
     */
    private void changePort() {
        // Leaves fullscreen and shows the bottom bar, time bar and zoom buttons again.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mPlayBottomLl.setVisibility(View.VISIBLE);
        mPlayTimeBarView.setVisibility(View.VISIBLE);
        mPlayZoomIn.setVisibility(View.VISIBLE);
        mPlayZoomOut.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams centerViewLp = (FrameLayout.LayoutParams) mCenterViewFl.getLayoutParams();
        // With a 48 px title bar, the center area gets a 48 px top margin and a 96 px bottom
        // margin, and the video gets a 48 px bottom margin.
        centerViewLp.topMargin = mTitleBarHeight;
        centerViewLp.bottomMargin = 2 * mTitleBarHeight;
        mCenterViewFl.setLayoutParams(centerViewLp);

        FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) mGlVideoDisplay.getLayoutParams();
        videoViewLp.bottomMargin = mTitleBarHeight;
        mGlVideoDisplay.setLayoutParams(videoViewLp);

        setPlayUpdateAspect();
    }

    /**
     * 变为横屏
     */
    private void changeLand() {
        // Enters fullscreen, hides the controls and the top info row, and sets every margin to 0
        // so the video fills the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mPlayBottomLl.setVisibility(View.GONE);
        mPlayTimeBarView.setVisibility(View.GONE);
        mPlayZoomIn.setVisibility(View.GONE);
        mPlayZoomOut.setVisibility(View.GONE);
        mPlayInfoTopLl.setVisibility(View.GONE);


        FrameLayout.LayoutParams centerViewLp = (FrameLayout.LayoutParams) mCenterViewFl.getLayoutParams();
        centerViewLp.topMargin = 0;
        centerViewLp.bottomMargin = 0;
        mCenterViewFl.setLayoutParams(centerViewLp);

        FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) mGlVideoDisplay.getLayoutParams();
        videoViewLp.bottomMargin = 0;
        mGlVideoDisplay.setLayoutParams(videoViewLp);

        setPlayUpdateAspect();

    }

    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }


    @OnClick({R.id.record_google_home_ll, R.id.record_google_home_iv})
    void onClickGoogleHome(View view) {
        // Marks the next VCon reply as the answer to the stop command, so OnVconData requests the
        // channel status again.
        mCurrentVConIndex = VCON_STOP_RECORD;
        recordCtrl("stop");
        JAToast.show(this,"Record stop");
    }

    @OnClick(R.id.mty_play_real_time_tv)
    void onClickRealTime(View view) {

        // Stops playback at mCurrentIndex and reopens live.
        mManager.stopPlayback(mConnectTag,mCurrentChannel,mCurrentIndex);

        Log.d("HA7UZKGKZ5CS8SFY111A", "openvideo-------3");
        openDevice();

        // The time bar jumps to the latest OSD time plus the offset that includes daylight time,
        // and the date strip scrolls back to position 0, the newest day.
        long realTime = isHasFirstFrameTime + getOffsetTime(true);
        mDateRecycler.smoothScrollToPosition(0);
        mDateAdapter.setTimeForMaker(realTime);
        mPlayTimeBarView.setCurrentTime(realTime);
        mRealTimeTv.setVisibility(View.INVISIBLE);
        mIsPlayBackTimeState = false;
        //点击按钮直接跳到实时画面

    }

    @OnClick(R.id.title_bar_first_fl)
    void onClickTitleFirst(View view) {
        // The live stream is closed before the settings screen opens. A gateway gets the channel
        // settings screen with the current channel, and other devices get the device settings
        // screen.
        showLoadingDialog();
        closeDevice();
        startSettingActivity();

    }


    /**
     * 跳转至设置界面
     */
    private void startSettingActivity() {
        dismissLoadingDialog();
        Intent intent;
        if (mDeviceInfo.getCameralist() != null && mDeviceInfo.getCameralist().size() > 1) { //表明是网关
            intent = new Intent(this, GateWayChannelSettingsActivity.class);
            intent.putExtra("device_info", mDeviceInfo);
            intent.putExtra("current_channel", mCurrentChannel);
        } else {
            intent = new Intent(this, DeviceSettingsActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
        }
        startActivity(intent);
    }

    @OnClick(R.id.play_capture_ll)
    void onClickCapture(View view) {
        // isSave is set before the frame and permission checks, so it is set even when the capture
        // is refused.
        mGlVideoDisplay.mRender.isSave = true;
        if (!mIsHasDrawFrame) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }

        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            showPermissionDialog(getResources().getString(R.string.mty_permission_sd));
            return;
        }

        String path;
        String fileName = "MTY_" + System.currentTimeMillis() + ".jpg";

        //以/DCIM/snapshot/下为第一选择存在路径
        if (TextUtils.isEmpty(path = FileUtil.saveFileToSystemDCIM(this, "snapshot/", fileName))) {
            if (TextUtils.isEmpty(path = FileUtil.getNewFilePath(this, "download/", fileName))) {
                JAToast.show(this, "Can't be saved in mobile phone album");
                return;
            }
        }
        Log.d(TAG, "onClickCapture: ------>" + path);
        // The render is handed the target path to write the next captured frame to.
        mGlVideoDisplay.mRender.setCaptureImgByMonitor(true, path);
        showSystemToast(R.mipmap.icon_screenshot_press, "Image has been saved");
    }

    private MTY_AlertDialog mPermissionDialog;

    /**
     * The dialog is built once and reused. Its text is set only when it is first built.
     */
    private void showPermissionDialog(String content) {
        if (mPermissionDialog == null) {
            mPermissionDialog = new MTY_AlertDialog(this);
            mPermissionDialog.show();
            mPermissionDialog.setNoTitle();
            mPermissionDialog.setNoRightButton();
            mPermissionDialog.getContentTV().setText(content);
            mPermissionDialog.getNegativeBtn().setText("OK");
            mPermissionDialog.getNegativeBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPermissionDialog.dismiss();
                }
            });
        }
        mPermissionDialog.show();
    }


    /**
     * 根据录像状态开关录屏
     */
    @OnClick(R.id.play_record_ll)
    void onClickRecord(View view) {
        // Recording uses the same guards as capture: at least one frame since resume, and write
        // permission.
        if (!mIsHasDrawFrame) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            showPermissionDialog(getResources().getString(R.string.mty_permission_sd));
            return;
        }

        // Toggles recording. On LOLLIPOP or later the screen is recorded; on older SDKs the stream
        // at the render index is recorded. The record icon and text turn red while recording.
        if (isStartRecord) {
            isStartRecord = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mManager.stopRecordScreen();
            } else {
                mManager.stopRecord(mConnectTag, handleVideoIndex());
            }
            mPlayRecordIv.setImageResource(R.mipmap.icon_live_record_normal);
            mPlayRecordTv.setTextColor(getResources().getColor(R.color.mty_tool_bar_text_color));
            showSystemToast(R.mipmap.icon_screenshot_press, "Video has been saved");
        } else {
            PermissionUtil.requestSDCardWrite(this);
            String path;
            String fileName = "MTY_" + System.currentTimeMillis() + ".mp4";
            // The "MTY_" plus milliseconds ".mp4" name is tried in the DCIM recording folder
            // first, then in the download folder.
            mRecordFileName = fileName;
            //以/DCIM/recording/下为第一选择存在路径
            if (TextUtils.isEmpty(path = FileUtil.saveFileToSystemDCIM(this, "recording/", mRecordFileName))) {
                if (TextUtils.isEmpty(path = FileUtil.getNewFilePath(this, "download/", mRecordFileName))) {
                    JAToast.show(this, "Can't be saved in mobile phone album");
                    return;
                }
            }
            isStartRecord = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mManager.startRecordScreen(path);
            } else {
                mManager.startRecord(mConnectTag, path, handleVideoIndex());
            }
            mPlayRecordIv.setImageResource(R.mipmap.icon_live_record_selected);
            mPlayRecordTv.setTextColor(getResources().getColor(R.color.mty_red));
        }

    }

    /**
     * 声音播放
     */
    @OnClick(R.id.play_sound_iv)
    void onClickSound(View view) {
        // isPlayAudio_ decides the direction of the toggle, and isSoundIng stores the choice for
        // onResume and onStop.
        if (mGlVideoDisplay.isPlayAudio_) {
            isSoundIng = false;
            soundController(false);
            mPlayVoiceLl.setVisibility(View.GONE);
            // On LOLLIPOP or lower, audio recording is toggled as well, with 0 to disable and 1 to
            // enable.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mManager.enableRecordAudio(mConnectTag, 0, handleVideoIndex());
            }
        } else {
            isSoundIng = true;
            soundController(true);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mManager.enableRecordAudio(mConnectTag, 1, handleVideoIndex());
            }
            // The talk button is shown again only while live, which is when the real-time button
            // is not visible.
            if (mRealTimeTv.getVisibility() != View.VISIBLE) {
                mPlayVoiceLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.mty_zoom_out_btn)
    void onClickZoomOut(View view) {
        mPlayTimeBarView.setZoomOut();
    }

    @OnClick(R.id.mty_zoom_in_btn)
    void onClickZoomIn(View view) {
        mPlayTimeBarView.setZoomIn();
    }

    private void soundController(boolean isOpen) {
        Log.d(TAG, "soundController: ----->" + isOpen);
        // Turning sound off also disables audio on the display, while turning it on only calls
        // PlayAudio.
        if (isOpen) {
            mGlVideoDisplay.PlayAudio();
            mPlaySoundTv.setTextColor(getResources().getColor(R.color.mty_login_yellow));
            mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_on);
        } else {
            mGlVideoDisplay.StopAudio();
            mGlVideoDisplay.EnableAudio(false);
            mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_off);
            mPlaySoundTv.setTextColor(getResources().getColor(R.color.sys_text_default));
        }
    }

    private void setPlayUpdateAspect() {
        // Posted to the view so the measured size reflects the latest layout. It runs after
        // surface creation and after each orientation change.
        mGlVideoDisplay.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: ----->width:" + mGlVideoDisplay.getMeasuredWidth() + "---" + mGlVideoDisplay.getMeasuredHeight());
                /**
                 * 渲染窗体更新比例
                 */
                mGlVideoDisplay.UpdateAspect(mGlVideoDisplay.getMeasuredWidth(), mGlVideoDisplay.getMeasuredHeight());
            }
        });

    }

    // Callbacks


    /**
     * 连接状态监听
     *
     * @param wid        连接句柄
     * @param status     状态
     * @param msg        连接信息
     * @param index      render页面序号
     * @param connectTag 连接标识
     */
    @Override
    public void onStatus(long wid, int status, int msg, int index, String connectTag) {
        Log.d(TAG, "onStatus: --------------->" + connectTag + " 连接状态：" + status + "----index：" + index);
        // Only events for this device's tag are handled.
        if (connectTag.equals(mConnectTag)) {
            switch (status) {
                //在线
                case 6:
                    // On status 6 the live stream reopens unless the screen is stopped, and device
                    // info is requested again.
                    if (!isStop) {
                        openDevice();
                    }
                    getDeviceVConInfo();
                    break;
                //下线
                case 8:
                    // Status 8 shows 0 KB/s and reconnects.
                    handleDeviceDisconnect();
                    break;
                // On status 15 the loading spinner for that index is hidden and the timeout stops.
                // The playback flag then follows mActionPlay.
                case 15:
                    Log.d(TAG, "mActionPlay: ---------->" + mActionPlay);
                    mGlVideoDisplay.mRender.HideVideoLoading(index);
                    mPlaybackLoading = false;
                    if (mActionPlay == PLAY_ACTION_REAL) {
                        mIsPlayBackTimeState = false;
                    } else if (mActionPlay == PLAY_ACTION_BACK) {
                        mIsPlayBackTimeState = true;
                    }

                    break;
            }
        }

    }

    /**
     * 画面帧时间回调
     *
     * @param osdTime 帧时间
     */
    @Override
    public void onFrameOSD(int index, int nType, long recordType, int timestamp, long osdTime) {
        // A new GMT formatter is built on each call, only for the log line.
        SimpleDateFormat osdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        osdFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Log.d(TAG, "onFrameOSD: ------>" + osdTime + "------偏移时间：" + getOffsetTime(true) + "----" + osdFormat.format(new Date(osdTime)) + "-------纠正后：" + osdFormat.format(new Date(osdTime + getOffsetTime(true))));
        Log.d(TAG, "onFrameOSD: --------------->" + mPlaybackLoading);
        // The loading spinner is hidden on the first frame after an open.
        if (mIsShowingVideoLoading) {
            mIsShowingVideoLoading = false;
            mGlVideoDisplay.HideVideoLoading(mCurrentIndex);
        }

        if (!isInitViewTime) {
            // The check sees 6 on the seventh frame, because saveDeviceCacheImg increases the
            // count afterwards. The date strip is then built once from the OSD time plus the
            // daylight-inclusive offset, and the mask over the time bar is removed.
            if (mDeviceFrameCount > 5) {
                isInitViewTime = true;
                initViewTime(osdTime + getOffsetTime(true));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPlayActionMaskView.setVisibility(View.GONE);
                    }
                });
            }
        }


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mGlVideoDisplay.HideVideoLoading(mCurrentIndex);
                // During live the daylight offset is added, and during playback only the zone
                // offset is added. The time bar follows the frame only while the user is not
                // dragging it and no playback is loading.
                long time = osdTime + getOffsetTime(!mIsPlayBackTimeState);
                Log.d(TAG, "onFrameOSD---> mPlayTimeBarView.isMove:" + mPlayTimeBarView.isMove + "---mPlaybackLoading:" + mPlaybackLoading);
                if (!mPlayTimeBarView.isMove && !mPlaybackLoading) {
                    mPlayTimeBarView.setCurrentTime(time);
                }
                Log.d(TAG, "run: ------------>" + mIsPlayBackTimeState);
                // During playback the real-time button is shown and the talk button hidden. During
                // live it is the reverse, and the talk button shows only while audio plays.
                if (mIsPlayBackTimeState) {
                    if (mRealTimeTv.getVisibility() != View.VISIBLE) {
                        mRealTimeTv.setVisibility(View.VISIBLE);
                    }
                    if (mPlayVoiceLl.getVisibility() == View.VISIBLE) {
                        mPlayVoiceLl.setVisibility(View.INVISIBLE);
                    }
                }
                if (!mIsPlayBackTimeState) {
                    if (mRealTimeTv.getVisibility() == View.VISIBLE) {
                        mRealTimeTv.setVisibility(View.INVISIBLE);
                    }
                    if (mGlVideoDisplay.isPlayAudio_) {
                        if (mPlayVoiceLl.getVisibility() != View.VISIBLE) {
                            mPlayVoiceLl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Before initViewTime fills the strip there is nothing to mark. Afterwards the
                // marker moves only when the frame's GMT day differs from the selected one.
                if (mDateAdapter.getData().size() == 0) {
                    return;
                }
                if (!DateUtil.isSameDay(time, mDateAdapter.getSelectItemTime(), "GMT")) {
                    mDateAdapter.setTimeForMaker(time);
                }
            }
        });

        // Keeps the largest OSD time seen, so an older frame never moves it back.
        if (osdTime >= isHasFirstFrameTime) {
            isHasFirstFrameTime = osdTime;
        }


        //有图像就改变状态
        mIsHasDrawFrame = true;
        //跳过前十帧后截图一次,作为设备的缓存图
        saveDeviceCacheImg(osdTime);

    }

    /**
     * 保存设备缓存图片
     *
     * @param osdTime 帧时间
     */
    private void saveDeviceCacheImg(long osdTime) {
        // Counts every frame. The threshold below makes the eleventh frame the one saved.
        mDeviceFrameCount++;
        if (!mIsHasSaveFrameState) {
            // Saves once, and only when write permission is held. The flag is set before the path
            // is built, so a failed path is not retried.
            if (mDeviceFrameCount >= 11 && PermissionUtil.isHasSDCardWritePermission(this)) {
                //保存只保存一次
                mIsHasSaveFrameState = true;
                Log.d(TAG, "saveDeviceCacheImg: ------->" + osdTime);

                String key;
                String path;
                // A gateway uses the key and old path of the current camera, and other devices use
                // the device's own values.
                if (isGateway) {
                    key = mDeviceInfo.getCameralist().get(mCurrentChannel).getDeviceCachePathKey();
                    path = mDeviceInfo.getCameralist().get(mCurrentChannel).getDeviceCachePath();
                } else {
                    key = mDeviceInfo.getDeviceCachePathKey();
                    path = mDeviceInfo.getDeviceCachePath();
                }
                //删除老的缓存文件
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }

                }
                // The file is named from the OSD time and the key, so time 1000 with key "k" gives
                // "1000_k.jpg" under the Cache folder.
                String newPath = FileUtil.getNewFilePath(this, "/Cache/", osdTime + "_" + key + ".jpg");
                if (TextUtils.isEmpty(newPath)) return;
                Log.d(TAG, "saveDeviceCacheImg: ---->" + newPath);
                mGlVideoDisplay.mRender.setCaptureImgByMonitor(true, newPath);
                mDeviceCacheIMG = newPath;

            }
        }
    }

    /**
     * 根据时间初始化最近30天的日期
     */
    private void initViewTime(final long time) {
        // On a worker thread, builds 30 entries, each 86,400,000 ms earlier than the last. For
        // time T they are T, T-86,400,000, and so on down to T-29*86,400,000, and they are then
        // handed to the adapter on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDateList.clear();
                long temp = time;
                Log.d(TAG, "run: -------->" + temp);
                for (int i = 0; i < 30; i++) {
                    PlayDateRecyclerAdapter.PlayDateInfo info = new PlayDateRecyclerAdapter.PlayDateInfo();
                    info.setTitle(mSDFDate.format(new Date(temp)));
                    info.setCurrentTime(temp);
                    info.setSelect(false);
                    mDateList.add(info);
                    temp -= 24 * 60 * 60 * 1000L;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDateAdapter.setData(mDateList);
                        mDateAdapter.setTimeForMaker(time);
                    }
                });
                // Searches the day of the given time and the day before it, so the time bar starts
                // with two days of blocks.
                getSearchData(time, time - 24 * 60 * 60 * 1000L);
            }
        }).start();
    }

    /**
     * 获取回放数据监听
     */
    private class OnSearchRecDataImpl implements OnSearchRecDataListener {
        @Override
        public void OnSearchRecData(int startTime, int endTime, int type, int ch, int end, int err) {
            String binaryString = Integer.toBinaryString(type);
            int moveFlag = type >> 1 & 0X01;
            Log.d(TAG, "OnSearchRecData: --->" + "收到回放:startTime:" + startTime + "--endTime:" + endTime + "---end:" + end + "--type:" + type + "------------------------" + binaryString + "---" + moveFlag);
            Log.d(TAG, "OnSearchRecData: ----------->" + mSaveFirstSearchTime);
            // Keeps the smallest non-zero start. With a stored value of 1000, a record starting at
            // 900 replaces it, while a start of 0 is ignored unless the stored value is itself 0.
            if (mSaveFirstSearchTime >= startTime) { //需要找到最小的时间
                if (startTime != 0) {
                    Log.d(TAG, "OnSearchRecData: ----------->赋值：" + mSaveFirstSearchTime);
                    mSaveFirstSearchTime = startTime;
                }

            }
            if (mSaveFirstSearchTime == 0) {
                mSaveFirstSearchTime = startTime;
            }


            // The end marker draws the blocks on the main thread, but only after the mask is gone,
            // that is, after the date strip exists.
            if (end == 1) {
                //搜索结束
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayActionMaskView.getVisibility() == View.GONE) {
                            Log.d(TAG, "OnSearchRecData: ----------------->绘制" + mSearchMoveList.size() + "-----" + mSearchTimingList.size());
                            mPlayTimeBarView.setTimeBarBlocks(
                                    new int[]{getResources().getColor(R.color.mty_sys_green_tra), getResources().getColor(R.color.mty_sys_red_tra), getResources().getColor(R.color.mty_google_home)},
                                    mSearchTimingList,
                                    mSearchMoveList,
                                    mSearchGoogleHomeList
                            );
                            // After a date click, the old playback and the live stream are closed
                            // before any new playback starts.
                            if (mIsPlayAfterClickDate) {//只有在点击了日期以后才需要播放
                                Log.d(TAG, "OnSearchRecData: ----------->回放时间:" + mSaveFirstSearchTime);

                                mManager.stopPlayback(mConnectTag, mCurrentChannel, handleVideoIndex());
                                closeDevice(); //关闭实时流

                                // If the day had a record, playback starts at the earliest start
                                // found. Otherwise a toast is shown and the screen returns to live
                                // when mMarkTime is 0, or to the saved playback time in seconds.
                                if (mIsSearchDateHasRecordState) {  //有回放才播放
                                    mIsSearchDateHasRecordState = false;
                                    mManager.startPlayback(mConnectTag, mSaveFirstSearchTime, mCurrentChannel, handleVideoIndex());
                                    mActionPlay = PLAY_ACTION_BACK;
                                }else{
                                    JAToast.show(DeviceDisplayActivity.this, "No recordings found");
                                    if (mMarkTime == 0) {  //点击前在播放实时画面
                                        openDevice();
                                    } else {
                                        int playTime = (int) (mMarkTime / 1000);
                                        mManager.startPlayback(mConnectTag, playTime, mCurrentChannel, handleVideoIndex());
                                        mActionPlay = PLAY_ACTION_BACK;
                                    }
                                }
                                //重置搜索到的最早时间为当前时间
                                mSaveFirstSearchTime = (int) (getDeviceCurrentTime() / 1000);
                                mIsPlayAfterClickDate = false;
                                mPlaybackLoading = true;
                                mRequestPlayBackTimeCount=0; //切换日期以后需要把次数做清空
                            }else{
                                mIsSearchDateHasRecordState = false;
                                mSaveFirstSearchTime = (int) (getDeviceCurrentTime() / 1000);
                            }
                        }
                    }
                });
            } else {
                // Each record's start and end are converted from seconds to milliseconds. Bit 0 is
                // tested first, so a type of 3 (bits 0 and 1) goes only into the timing list. Bit
                // 4 (value 16) is stored only when IS30 is set.
                mIsSearchDateHasRecordState = true;
                JATimeBarScale.TimeBarInfo timeBarInfo = new JATimeBarScale.TimeBarInfo();
                timeBarInfo.setStartTime(startTime * 1000L);
                timeBarInfo.setEndTime(endTime * 1000L);
                Log.d(TAG, "OnSearchRecData: --->" + "------------------------------" + com.lordara.connect.utils.DateUtil.getInstance().format(new Date(timeBarInfo.getStartTime())) + "----" + com.lordara.connect.utils.DateUtil.getInstance().format(new Date(timeBarInfo.getEndTime())));
                if ((type >> 0 & 0x01) == 1) {
                    //定时录像
                    mSearchTimingList.add(timeBarInfo);
                } else if (moveFlag == 1) {
                    //动态录像
                    mSearchMoveList.add(timeBarInfo);
                } else if ((type >> 4 & 0x01) == 1) {
                    if (BuildConfig.IS30) {
                        mSearchGoogleHomeList.add(timeBarInfo);
                    }
                }
            }
        }
    }

    /**
     * 根据时间搜索
     *
     * @param times 要搜索的日期内的时间
     */
    private void getSearchData(final long... times) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Formatting and parsing in GMT cuts a time down to its midnight. For example,
                // 90,000,000 ms becomes 86,400,000, the GMT raw offset adds 0, and the end is
                // 172,799,999, so 86400 and 172799 seconds are sent.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
                sdf1.setTimeZone(GMT_TIMEZONE);
                sdf2.setTimeZone(GMT_TIMEZONE);
                Log.d(TAG, "OnSearchRecData-------------->");
                for (int i = 0; i < times.length; i++) {
                    try {
                        Date parse = sdf1.parse(sdf1.format(new Date(times[i])));
                        Log.d(TAG, "OnSearchRecData:----->temp:" + parse.getTime());
                        long startTime = parse.getTime() + sdf2.getTimeZone().getRawOffset();
                        long endTime = startTime + 24 * 60 * 60 * 1000L - 1;
                        Log.d(TAG, "OnSearchRecData-------------->开始搜索" + (int) (startTime / 1000) + "-----" + (int) (endTime / 1000) + "----偏移时间：" + sdf2.getTimeZone().getRawOffset() + "---开始时间：" + parse.getTime() + "---当前时间：" + System.currentTimeMillis());
                        // 时间换算成秒
                        mManager.searchRec(mConnectTag, (int) (startTime / 1000), (int) (endTime / 1000), mCurrentChannel, mCurrentIndex);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    @Override
    public void OnVconData(int index, byte[] data, String connectTag) {
        String temp = "";
        try {
            // The reply is decoded as UTF-8, and replies without "Authorization" are dropped
            // before any parsing.
            temp = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "OnVconData: -------->" + temp);

        if (TextUtils.isEmpty(temp)) return;
        if (!temp.contains("Authorization")) return; //不含Authorization的数据不处理
        // Consumes a device-info reply and resets the index. The time offsets are set only when
        // the sync and zone keys are present, and the light panel only when both LED keys are
        // present.
        if (mCurrentVConIndex == VCON_GET_DEVICE_INFO) {  //表明拿的是设备信息
            mCurrentVConIndex = -1;
            mDeviceVConInfo = JAGson.getInstance().fromJson(temp, VConInfo.class);
            if (temp.contains("TimeSync") && temp.contains("TimeZone")) //做夏令时逻辑比较
                initDeviceOffsetTime(mDeviceVConInfo);

            if (temp.contains("ledPwm") && temp.contains("flashingSwitch")) {
                initLightLayout(mDeviceVConInfo);
            }
        } else if (mCurrentVConIndex == VCON_STOP_RECORD) { //再一次获取GoogleHome状态
            mCurrentVConIndex = -1;
            getChannelStatus();
        } else {
            // Any other reply is read as a channel-status list indexed by the current channel. A
            // record status of "GoogleHome" shows the badge; a parse failure or a missing channel
            // is caught and ignored.
            if (BuildConfig.IS30) {
                try {
                    VConInfo info = JAGson.getInstance().fromJson(temp, VConInfo.class);
                    List<VConInfo.ChannelStatusClass> channelStatus = info.getIPCam().getChannelStatus();
                    VConInfo.ChannelStatusClass channelStatusClass = channelStatus.get(mCurrentChannel);
                    final boolean isGoogleHomeRecording = channelStatusClass.getRecordStatus().equals("GoogleHome");
                    mDeviceInfo.setGoogleHomeRecording(isGoogleHomeRecording);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecordGoogleHomeLl.setVisibility(isGoogleHomeRecording ? View.VISIBLE : View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据设备信息初始化时间偏移量
     */
    private void initDeviceOffsetTime(VConInfo deviceVConInfo) {
        if (deviceVConInfo == null) {
            return;
        }
        //首先获取设备的时区
        mDeviceTimeZone = deviceVConInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
        handleUTCTime(deviceVConInfo.getIPCam().getSystemOperation().getTimeSync().getUTCTime());
        Log.d(TAG, "initDeviceOffsetTime: -------->mDeviceTimeZone" + mDeviceTimeZone);

        //然后获取设备的夏令时间
        VConInfo.DaylightSavingTimeClass daylightSavingTime = deviceVConInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        // With no daylight data, daylight disabled or no week entries, mDeviceDayTimeTime keeps
        // its earlier value, which is 0 initially.
        if (daylightSavingTime == null) return;
        if (!daylightSavingTime.isEnabled()) return; //没开不处理时间
        if (daylightSavingTime.getWeek() == null) return; //如果有数据才处理不然为空

        //判断当前时间在不在夏令时时间里
        long startTime = 0;
        long endTime = 0;
        List<VConInfo.WeekClass> weeks = daylightSavingTime.getWeek();
        // An entry of type "start" sets the window start, and every other entry sets the end. A
        // later entry of the same kind overrides an earlier one.
        for (VConInfo.WeekClass weekInfo : weeks) {
            if ("start".equals(weekInfo.getType())) {
                startTime = DateUtil.getTimeFromDaylight(weekInfo.getMonth(), weekInfo.getWeek(), weekInfo.getWeekday(), weekInfo.getHour(), weekInfo.getMinute());
            } else {
                endTime = DateUtil.getTimeFromDaylight(weekInfo.getMonth(), weekInfo.getWeek(), weekInfo.getWeekday(), weekInfo.getHour(), weekInfo.getMinute());
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The offset in minutes is applied only when the current time lies within start and end
        // inclusive.
        if (currentTimeMillis >= startTime && endTime >= currentTimeMillis) {  //当前时间在夏令时时间段里
            //获取夏令时间差
            mDeviceDayTimeTime = daylightSavingTime.getOffset();//获取偏移时间，分钟数
            Log.d(TAG, "initDeviceOffsetTime: -------->mDeviceDayTimeTime" + mDeviceDayTimeTime);
        }

    }


    /**
     * 处理UTC时间,把可能错误的修正
     *
     * @param utcTime 设备UTC时间(秒)
     */
    private void handleUTCTime(String utcTime) {
        Log.d(TAG, "handleUTCTime: ---->" + utcTime);
        // An empty value triggers a time sync. So does a value of 0, because it formats to a year
        // starting with "19".
        if (!TextUtils.isEmpty(utcTime)) {
            int time = Integer.parseInt(utcTime);
            String UtcTimeString = mDateFormat.format(new Date(time * 1000L));
            if (UtcTimeString.startsWith("19")) {
                setUTCTime();
            }
        } else {
            setUTCTime();
        }

    }

    /**
     * 根据设备时区和夏令时计算时间差
     *
     * @param isDayLight 是否计入夏令时
     * @return 时间差(毫秒)
     */
    private long getOffsetTime(boolean isDayLight) {

        long l = 0;
        if (isDayLight) {
            // With zone 5 and a daylight offset of 30, true gives 5*36000 + 30*60000 = 180,000 +
            // 1,800,000 = 1,980,000 ms, and false gives 180,000 ms.
            l = (mDeviceTimeZone * 60 * 60 * 10 + mDeviceDayTimeTime * 60 * 1000L);
        } else {
            l = mDeviceTimeZone * 60 * 60 * 10;
        }
        return l;
    }


    /**
     * 实时回显时间
     *
     * @param currentTime 时间轴当前时间
     * @param isScrolling 是否正在拖动
     */
    @Override
    public void onTimeBarScrolling(long currentTime, boolean isScrolling) {
        String s = mDateFormat.format(new Date(currentTime));
        // While dragging, the label shows the cursor time in GMT.
        if (isScrolling) {
            if (mScrollingTimeTv.getVisibility() == View.GONE) {
                mScrollingTimeTv.setVisibility(View.VISIBLE);
            }
            //正在回显
            mScrollingTimeTv.setText(s);

        } else {
            //回显完成
            long temp = mPlayTimeBarView.getRightFirstBlockStartTime();

            Log.d(TAG, "onTimeBarScrolling: -------------------->" + temp + " ---scroll-- " + currentTime);
            mScrollingTimeTv.setVisibility(View.GONE);
            mDateAdapter.setTimeForMaker(temp);
            //选中日期的item超出左边界时,滚动到可见位置
            View childAt = mDateLayoutManager.findViewByPosition(mDateAdapter.getSelectPosition());
            if (childAt != null && childAt.getLeft() < 0) {
                mDateRecycler.smoothScrollBy(childAt.getLeft(), 0);
            }

            Log.d(TAG, "onTimeBarScroll: --->:::" + temp);
            //回放加载中或没有录像数据,不做处理
            if (mPlaybackLoading) {
                return;
            }
            if (mSearchMoveList.size() == 0 &&
                    mSearchTimingList.size() == 0 &&
                    mSearchGoogleHomeList.size() == 0) {
                return;
            }
            // The live stream and old playback are closed before playback starts at the block
            // start in seconds. The spinner and loading flag are set, and the timeout counter
            // restarts at 0.
            closeDevice();
            Log.d(TAG, "onTimeBarScrolling: ------>" + mCurrentChannel + "----" + mCurrentIndex);
            //关闭回放
            mManager.stopPlayback(mConnectTag, mCurrentChannel, handleVideoIndex());

            //开启新的回放
            mManager.startPlayback(mConnectTag, (int) (temp / 1000), mCurrentChannel, handleVideoIndex());
            mActionPlay = PLAY_ACTION_BACK;
            mGlVideoDisplay.mRender.ShowVideoLoading(handleVideoIndex());
            mPlaybackLoading = true;
            mIsShowingVideoLoading = true;
            mRequestPlayBackTimeCount = 0;
        }
    }

    /**
     * 回放的起始时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void OnPlaybackUpdateTime(int startTime, int endTime) {
        Log.d(TAG, "OnPlaybackUpdateTime: ------->" + startTime + "----" + mDateFormat.format(new Date(startTime + getOffsetTime(false))));
        // A time update means playback is running: the loading flag is cleared, which stops the
        // timeout, and the talk button is hidden.
        mIsPlayBackTimeState = true;
        mPlaybackLoading = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayVoiceLl.getVisibility() == View.VISIBLE) {
                    mPlayVoiceLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 双击切换缩放
     */
    @Override
    public void onDoubleClick(int x_index, int y_index, int index, boolean has, int has2, int mUpIndex) {
        // Channel 0 ignores double clicks. isBlowUp starts true, so the first double click applies
        // scale 1 and the next applies scale 4, alternating after that.
        if (mCurrentChannel < 1) return;

        if (isBlowUp) {
            mGlVideoDisplay.mRender.TransformObject(mGlVideoDisplay.mRender.mParametricManager, new float[]{1, 1, 1}, 1, true, mCurrentChannel);
        } else {
            mGlVideoDisplay.mRender.TransformObject(mGlVideoDisplay.mRender.mParametricManager, new float[]{4, 4, 4}, 1, true, mCurrentChannel);
        }
        isBlowUp = !isBlowUp;
    }

    /**
     * The remaining gesture and OSD callbacks are required by the interfaces and do nothing here.
     */
    @Override
    public void onSingleClick(int x_index, int y_index, int select_db_index, boolean isHas2, int index, int select_all_index) {

    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onScale(ScaleGestureDetector detector) {

    }

    @Override
    public void onUp() {

    }

    @Override
    public void onPageChange(int x, int y, int i, boolean cross, int time, int uid) {

    }

    @Override
    public void onFishParam(float value1, float value2, float value3, float value4, float value5, float value6, byte[] data, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onOOBFrameOSD(int index, int nType, long recordType, int timestamp) {

    }


    @Override
    public void updateDeviceName(String name) {
        Log.d(TAG, "nnnnnnnnn: ----->" + name);
        // The name callbacks post to mHandler so the title changes on the main thread. Only the
        // channel-name update also stores the name as the nickname.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTitleBarThemeTv.setText(name);
            }
        });
    }

    @Override
    public void updateGWDeviceName(String name) {
        Log.d(TAG, "nnnnnnnnn: ------>" + name);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTitleBarThemeTv.setText(name);
            }
        });
    }

    @Override
    public void updateGWChannelName(String name) {
        Log.d(TAG, "nnnnnnnnn: -------->" + name);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTitleBarThemeTv.setText(name);
                mDeviceInfo.setNickname(name);
            }
        });
    }


    @Override
    public void onNetworkStateChanged(int state) {
        // State 1 shows the Wi-Fi icon, and any other state shows the generic network icon.
        mPlayInfoStateTv.setImageResource(state == 1 ? R.mipmap.mty_icon_live_wifi : R.mipmap.mty_icon_network_state);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == -1) {
            int grantResult = grantResults[0];
        }
        // A denied request with code 101 shows a toast. The length check avoids reading an empty
        // result array.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] != 0) {
            JAToast.show(this, "Failed to obtain contact permission");
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the status timer started in onResume.
        mCountDownTimer.cancel();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Mutes without changing isSoundIng, so onResume turns sound back on.
        if (isSoundIng) {
            soundController(false);
        }
        // isStop blocks status 6 from reopening live. Clearing the loading flag and counter stops
        // the timeout, and then both playback and live are closed.
        isStop = true;
        mPlaybackLoading = false;
        mRequestPlayBackTimeCount = 0;
        stopPlayback(); //退出的时候关闭回放
        closeDevice(); //退出的时候关闭实时流
    }

    private class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d(TAG, "onTouch: --->" + event.getAction());
            // The codes are MotionEvent's down (0), up (1) and move (2). Returning false lets the
            // click reach onClickVoice.
            switch (event.getAction()) {
                case 0:
                    Log.d(TAG, "onTouch: ---->0");
                    // On press, microphone permission is requested. If no talk thread is running,
                    // talking starts on the current channel and index and playback sound is muted.
                    PermissionUtil.requestRecordPermission(DeviceDisplayActivity.this); //申请语音权限
                    mPlayVoiceIv.setImageResource(R.mipmap.mty_icon_voice_press);
                    mPlayVoiceTv.setTextColor(getResources().getColor(R.color.mty_sys_red));
                    mGlVideoDisplay.mRender.isSave = true;
                    //对讲未开始时才开始
                    if (!mGlVideoDisplay.mRender.mVoiceHelper.isRecordThreadStart) {
                        //说话
                        mGlVideoDisplay.mRender.mVoiceHelper.setCurrentChannel(mCurrentChannel);
                        mGlVideoDisplay.mRender.mVoiceHelper.setCurrentIndex(mCurrentIndex);
                        mGlVideoDisplay.mRender.mVoiceHelper.startTalking(mConnectTag);
                        //对讲时关闭声音
                        soundController(false);
                    }
                    break;
                case 1:
                    // On release, sound is turned back on and talking ends.
                    soundController(true);
                    mPlayVoiceIv.setImageResource(R.mipmap.mty_icon_voice_normal);
                    mPlayVoiceTv.setTextColor(getResources().getColor(R.color.sys_text_default));
                    mGlVideoDisplay.mRender.mVoiceHelper.endTalking(mConnectTag);
                    break;
                case 2:
                    mPlayVoiceIv.setImageResource(R.mipmap.mty_icon_voice_press);
                    break;
            }
            return false;
        }
    }


    private DeviceBroadReceiver mReceiver;
    private AnimationDrawable mTalkAniDra;

    private class DeviceBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A name update also changes the stored nickname. A record reset clears the time bar
            // blocks and the stored record lists.
            if (intent.getAction().equals(ACTION_UPDATE_NAME)) {
                String name = intent.getExtras().getString(KEY_UPDATE_NAME);
                mTitleBarThemeTv.setText(name);
                mDeviceInfo.setNickname(name);
            } else if (intent.getAction().equals(ACTION_RESET_RECORD)) {
                mPlayTimeBarView.clearBlocks();
                mSearchMoveList.clear();
                mSearchTimingList.clear();
                mSearchGoogleHomeList.clear();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate and stops audio before super.onDestroy.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        mGlVideoDisplay.StopAudio();
        mManager.enableAudio(false);
        mManager.stopAudio();

        super.onDestroy();

        // Ends the polling loop after its current sleep, then destroys the render.
        mIsThreadGetFPSState = false;
        mGlVideoDisplay.mRender.DirectDestroy();

        // Reports the cached frame path with the device tag and channel, but only if a frame was
        // saved and a listener is set.
        if (!TextUtils.isEmpty(mDeviceCacheIMG)) {
            if (MainAndDisplayEvent.getInstance().getOnDeviceCacheListener() != null) {
                MainAndDisplayEvent.getInstance().getOnDeviceCacheListener().onDeviceCache(mDeviceInfo.getConnectTag(), mDeviceCacheIMG, mCurrentChannel);
            }
        }
        // Puts back the listeners saved in initView and detaches the network and name observers.
        GLVideoConnect.getInstance().mOnStatusListener = mOldStatusListener;
        GLVideoConnect.getInstance().mOnVconDataListener = mOldVConDataListener;

        NetworkChangedEvent.getInstance().setOnNetworkChangedListener(null);
        GWDeviceNameSubject.getInstance().detach(this);
        GWChannelNameSubject.getInstance().detach(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout change is delayed by SEND_MESSAGE_TIME through mHandler. Portrait goes to
        // changePort, and every other orientation goes to changeLand.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mHandler.sendEmptyMessageDelayed(WHAT_PORT, SEND_MESSAGE_TIME);
        } else {
            mHandler.sendEmptyMessageDelayed(WHAT_LAND, SEND_MESSAGE_TIME);

        }
    }

    private long getDeviceCurrentTime() {
        // A zone of -1 returns the phone time unchanged. Otherwise, with zone 5 and a DateUtil raw
        // offset of 0, the result is the current time plus 180,000 ms.
        if (mDeviceTimeZone == -1)
            return System.currentTimeMillis();

        long time = System.currentTimeMillis() + mDeviceTimeZone * 60 * 60 * 10 - com.lordara.connect.utils.DateUtil.getInstance().getTimeZone().getRawOffset();
        return time;
    }

    //灯光相关

    private void initLightLayout(VConInfo deviceVConInfo) {
        try {
            // On the main thread, sets the flashing icon from flashingSwitch and the light icon
            // from newSwitch (1 means on), then shows the light panel.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceVConInfo.getIPCam().getLedPwm().getFlashingSwitch() == 1) {
                        mLightRightIv.setImageResource(R.mipmap.icon_police_lignhting);
                    } else {
                        mLightRightIv.setImageResource(R.mipmap.icon_police_lignht);
                    }

                    if (deviceVConInfo.getIPCam().getLedPwm().getNewSwitch() == 1) {
                        mLightLeftIv.setImageResource(R.mipmap.icon_light_cntroling);
                    } else {
                        mLightLeftIv.setImageResource(R.mipmap.icon_light_cntrol);
                    }

                    mLightBgRl.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mty_light_left_iv)
    void onClickLightControl(View view) {
        try {
            // Toggles newSwitch between 1 and 0 and sends the whole LedPwm object. Any exception,
            // such as no device info yet, is swallowed.
            if (mDeviceVConInfo.getIPCam().getLedPwm().getNewSwitch() == 1) {
                mDeviceVConInfo.getIPCam().getLedPwm().setNewSwitch(0);
                mLightLeftIv.setImageResource(R.mipmap.icon_light_cntrol);
            } else {
                mDeviceVConInfo.getIPCam().getLedPwm().setNewSwitch(1);
                mLightLeftIv.setImageResource(R.mipmap.icon_light_cntroling);
            }
            sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.mty_light_right_iv)
    void onClickLightAlert(View view) {
        try {
            // Toggles flashingSwitch, shows an alarm toast when it turns on, and sends the whole
            // LedPwm object.
            if (mDeviceVConInfo.getIPCam().getLedPwm().getFlashingSwitch() == 0) {
                mDeviceVConInfo.getIPCam().getLedPwm().setFlashingSwitch(1);
                mLightRightIv.setImageResource(R.mipmap.icon_police_lignhting);
                Toast.makeText(this, "Equipemnt sound and light is alarming", Toast.LENGTH_SHORT).show();
            } else {
                mDeviceVConInfo.getIPCam().getLedPwm().setFlashingSwitch(0);
                mLightRightIv.setImageResource(R.mipmap.icon_police_lignht);
            }
            sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据获取的设备信息初始化灯的 UI
     */
    private void handleLightControlUI() {
        // Both on/off buttons are reset, then one is highlighted from newSwitch. The mode
        // highlight follows product "auto" or "intelligent", and neither is highlighted for other
        // values. Channel type 1 fills brightness and type 2 fills temperature.
        try {
            Drawable on = getResources().getDrawable(R.drawable.mty_shape_google_home_bg);
            Drawable off = getResources().getDrawable(R.drawable.mty_shape_normal_btn_bg);
            VConInfo.LedPwm ledPwm = mDeviceVConInfo.getIPCam().getLedPwm();
            mLightControlBean.turnOffBtn.setBackground(off);
            mLightControlBean.openBtn.setBackground(off);
            if (ledPwm.getNewSwitch() == 1) {
                mLightControlBean.openBtn.setBackground(on);
            } else {
                mLightControlBean.turnOffBtn.setBackground(on);
            }
            mLightControlBean.autoBtn.setBackground(off);
            mLightControlBean.intelligentBtn.setBackground(off);
            if (ledPwm.getProduct().equals("auto")) {
                mLightControlBean.autoBtn.setBackground(on);
            } else if (ledPwm.getProduct().equals("intelligent")) {
                mLightControlBean.intelligentBtn.setBackground(on);
            }
            for (VConInfo.LedChannelInfo info : ledPwm.getChannelInfo()) {
                switch (info.getType()) {
                    case 1: //亮度
                        mLightControlBean.brightnessNumTv.setText(info.getNum() + "");
                        mLightControlBean.brightnessSeekBar.setProgress(info.getNum());
                        break;
                    case 2: //温度
                        mLightControlBean.temperatureTv.setText(info.getNum() + "");
                        mLightControlBean.temperatureSeekBar.setProgress(info.getNum());
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendLightData(VConInfo.LedPwm ledPwm) {
        // Serializes the LedPwm to JSON and wraps it with the same verify split as
        // getDeviceVConInfo.
        String msg = com.lordara.connect.utils.DeviceProtocolUtil.getLedPwmInfoByJson(JAGson.getInstance().toJson(ledPwm), mDeviceInfo.getVerify(), "", "");
        if (mDeviceInfo.getVerify().contains(":")) {
            String[] s = mDeviceInfo.getVerify().split(":");
            msg = com.lordara.connect.utils.DeviceProtocolUtil.getLedPwmInfoByJson(JAGson.getInstance().toJson(ledPwm), "", s[0], s[1]);
        }
        Log.d(TAG, "sendLightData: ----->" + msg);
        GLVideoConnect.getInstance().SendData(mConnectTag, msg.getBytes(), msg.getBytes().length, mCurrentIndex);
    }

    //监听日期滑动,到底时加载更早的日期
    private class DateRecyclerScrollListener extends RecyclerView.OnScrollListener {

        /**
         * mTempCurrentDx is the last dx from onScrolled. mTempLastDx is the dx recorded while the
         * list was settling.
         */
        private int mTempCurrentDx;
        private int mTempLastDx;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Log.d(TAG, "onScrolled: ---->" + dx + "--" + dy);
            mTempCurrentDx = dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "onScrollStateChanged: ---->" + newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: //停止滚动
                    View childAt = recyclerView.getChildAt(0);
                    if (childAt == null) return;

                    // When scrolling stops with dx unchanged since settling, and the first child
                    // is not position 0, the end of the strip was reached and 30 older days are
                    // added.
                    if (mTempCurrentDx == mTempLastDx && recyclerView.getChildLayoutPosition(childAt) != 0) {
                        addData();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING://滚动
                    // Records dx only when it has changed during settling.
                    if (mTempCurrentDx == mTempLastDx) return;
                    mTempLastDx = mTempCurrentDx;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                    break;
            }
        }

        private void addData() {
            // Counts back from the oldest entry. For last time T the new entries are T-86,400,000
            // down to T-30*86,400,000.
            long oldListFirstTime = mDateAdapter.getData().get(mDateAdapter.getData().size() - 1).getCurrentTime();
            List<PlayDateRecyclerAdapter.PlayDateInfo> oldList = new ArrayList<>();
            long temp = oldListFirstTime;
            for (int i = 0; i < 30; i++) {
                temp -= 24 * 60 * 60 * 1000L;
                PlayDateRecyclerAdapter.PlayDateInfo info = new PlayDateRecyclerAdapter.PlayDateInfo();
                info.setTitle(mSDFDate.format(new Date(temp)));
                info.setCurrentTime(temp);
                info.setSelect(false);
                oldList.add(info);
            }
            mDateAdapter.addData(oldList);
        }
    }

    //灯光控制popup
    public class LightControlBean {

        @BindView(R.id.mty_light_control_open_btn)
        Button openBtn;
        @BindView(R.id.mty_light_control_turnoff_btn)
        Button turnOffBtn;
        @BindView(R.id.mty_light_control_brightness_seek_bar)
        SeekBar brightnessSeekBar;
        @BindView(R.id.mty_light_control_brightness_num_tv)
        TextView brightnessNumTv;
        @BindView(R.id.mty_light_control_auto_btn)
        Button autoBtn;
        @BindView(R.id.mty_light_control_intelligent_btn)
        Button intelligentBtn;

        @BindView(R.id.mty_light_control_temperature_tv)
        TextView temperatureTv;

        @BindView(R.id.mty_light_control_temperature_seek_bar)
        SeekBar temperatureSeekBar;

        public View contentView;

        /**
         * Binds the light-control popup views and sets both seek bars to a range of 0 to 100. On
         * release, brightness writes channel entry 0, temperature writes entry 1, and the whole
         * LedPwm is sent.
         */
        public LightControlBean(View contentView) {
            this.contentView = contentView;
            ButterKnife.bind(this, contentView);
            brightnessSeekBar.setMax(100);
            temperatureSeekBar.setMax(100);
            brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        brightnessNumTv.setText(seekBar.getProgress() + "");
                        mDeviceVConInfo.getIPCam().getLedPwm().getChannelInfo().get(0).setNum(seekBar.getProgress());
                        sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            temperatureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        temperatureTv.setText(seekBar.getProgress() + "");
                        mDeviceVConInfo.getIPCam().getLedPwm().getChannelInfo().get(1).setNum(seekBar.getProgress());
                        sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @OnClick(R.id.mty_light_control_open_btn)
        void onClickOpen(View view) {
            // Highlights the on button, sets newSwitch to 1 and sends the LedPwm. The turn-off
            // handler does the reverse with 0.
            try {
                mLightControlBean.openBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_google_home_bg));
                mLightControlBean.turnOffBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_normal_btn_bg));
                mDeviceVConInfo.getIPCam().getLedPwm().setNewSwitch(1);
                sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @OnClick(R.id.mty_light_control_turnoff_btn)
        void onClickTurnOff(View view) {
            try {
                mLightControlBean.openBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_normal_btn_bg));
                mLightControlBean.turnOffBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_google_home_bg));
                mDeviceVConInfo.getIPCam().getLedPwm().setNewSwitch(0);
                sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @OnClick(R.id.mty_light_control_auto_btn)
        void onCLickAuto(View view) {
            // Highlights auto, sets product to "auto" and sends the LedPwm. The intelligent
            // handler sets "intelligent" instead.
            try {
                mLightControlBean.autoBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_google_home_bg));
                mLightControlBean.intelligentBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_normal_btn_bg));
                mDeviceVConInfo.getIPCam().getLedPwm().setProduct("auto");
                sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @OnClick(R.id.mty_light_control_intelligent_btn)
        void onClickIntelligent(View view) {
            try {
                mLightControlBean.autoBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_normal_btn_bg));
                mLightControlBean.intelligentBtn.setBackground(getResources().getDrawable(R.drawable.mty_shape_google_home_bg));
                mDeviceVConInfo.getIPCam().getLedPwm().setProduct("intelligent");
                sendLightData(mDeviceVConInfo.getIPCam().getLedPwm());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //灯光模式popup
    public class LightModeBean {


        @BindView(R.id.mty_light_mode_full_color_btn)
        Button lightModeFullColorBtn;
        @BindView(R.id.mty_light_mode_infrared_btn)
        Button lightModeInfraredBtn;
        @BindView(R.id.mty_light_mode_intelligent_btn)
        Button lightModeIntelligentBtn;

        public View contentView;

        public LightModeBean(View contentView) {
            // Binds the three mode buttons of the light-mode popup to this holder.
            this.contentView = contentView;
            ButterKnife.bind(this, contentView);
        }


        @OnClick(R.id.mty_light_mode_full_color_btn)
        void onClickFullColor(View view) {

        }

        @OnClick(R.id.mty_light_mode_infrared_btn)
        void onClickInfrared(View view) {

        }

        @OnClick(R.id.mty_light_mode_intelligent_btn)
        void onClickIntelligent(View view) {

        }
    }

    /**
     * Consumes clicks on the mask so they do not reach the time bar beneath it before the date
     * strip is ready.
     */
    @OnClick(R.id.mty_play_action_mask_view) //拦截点击,防止穿透
    void onClickMask(View view) {
        return;
    }

    /**
     * Consumes clicks on the talk area so they do not fall through to the views beneath it.
     */
    @OnClick(R.id.play_voice_ll) //防止穿透
    void onClickVoice(View view) {
        return;
    }

}
