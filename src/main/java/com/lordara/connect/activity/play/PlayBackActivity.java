/*
 * Plays one device's video on a GL display, either live or from recordings the user picks with a
 * date strip and a draggable time bar. Live video opens when the GL surface is created or when the
 * device reports status 6. The first frame OSD timestamp builds a 30-day date list and starts a
 * record search for that day. The search callbacks fill timing and move segment lists that are
 * drawn as coloured blocks on the bar. A configuration JSON, requested over the connection and
 * returned through OnVconData, supplies the time zone and daylight offset that shift device
 * timestamps onto the bar. A background thread polls frame rate and network speed once a second,
 * updates the traffic labels, and gives up on a playback request that has been pending for about
 * twenty polls, reopening live video.
 */
package com.lordara.connect.activity.play;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.eventbus.GLPlayFrameComeBackEventBus;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.ConnectStatusListener;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnOpenChannelSuccessLinstener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.video.GLVideoDisplay;
import com.app.jagles.video.Manager;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.PlayDateRecyclerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.decorations.PlayerDateItemDecoration;
import com.lordara.connect.dialog.MTY_AlertDialog;
import com.lordara.connect.helper.evenbus.DeviceDisConnectEventBus;
import com.lordara.connect.helper.evenbus.UpdateDeviceAlertEventBus;
import com.lordara.connect.helper.evenbus.UpdateDeviceListImgEventBus;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.DateUtil;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.widget.JATimeBarScale;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives gesture, surface, connection status, time-bar, configuration-data,
 * channel-open and playback-time callbacks. Most are wired up in addListener, and the
 * configuration listener is rebound in onResume. Several of these callbacks arrive off the main
 * thread, which is why UI changes in them go through runOnUiThread or mHandler.
 */
public class PlayBackActivity extends BaseActivity implements GestureListener, GLVideoSurfaceCreateListener,
                                                              ConnectStatusListener, JATimeBarScale.OnTimeBarScrollingListener,
                                                              OnVconDataListener, OnOpenChannelSuccessLinstener,
                                                              OnPlaybackUpdateTimeListener {

    private static final String TAG = "PlayBackActivity";
    /**
     * Delay in milliseconds between an orientation change and the portrait or landscape layout
     * change posted through mHandler.
     */
    private static final int SEND_MESSAGE_TIME = 600;
    private static final int WHAT_PORT = 1;
    private static final int WHAT_LAND = 2;
    private static final int DEFAULT_CHANNEL = 0;
    /**
     * A value of -1 means no time zone has been read from the device configuration yet. Time-bar
     * updates, seeking and the first search all check for that value. Because the field is static,
     * it keeps its last value across instances of this activity in the same process.
     */
    private static int mDeviceTimeZone = -1;
    /**
     * Daylight offset from getSystemOperationClass, which is the configuration Offset multiplied
     * by 60. Every use multiplies it by 1000 before adding it to a millisecond timestamp.
     */
    private static int mDeviceTimeOffset;
    public static final String PLAYER_MSG = "PLAYER_MTY";
    /**
     * Raw configuration JSON from the device. While it is empty, opening settings and date-click
     * searches are refused, and the scroll-end seek also requires the time zone.
     */
    private static String mDeviceVCONInfo;
    private static final int WHAT_UPDATE_FPS = 3;
    /**
     * Set once a decoded frame is reported back and cleared on every resume. Capture and record
     * refuse to run until it is true.
     */
    private static boolean mIsHasDrawFrame;
    /**
     * Running total of the per-second KB/s samples, shown in MB. It is static and is not reset
     * anywhere here.
     */
    private static float mFlowCount;
    public static final String DEVICE_INFO = "device_info";
    public static final String DEVICE_CHANNEL = "device_channel";
    private static int mTitleBarHeight;
    /**
     * Stream index passed to openVideo and closeVideo. It is taken from the cached video quality
     * in initData.
     */
    private static int DEFAULT_STREAM;
    private static MyDeviceInfo mCurrentDeviceInfo;
    @BindView(R.id.mty_zoom_in_btn)
    Button mPlayZoomIn;
    @BindView(R.id.mty_zoom_out_btn)
    Button mPlayZoomOut;
    @BindView(R.id.play_bottom_layout_ll)
    LinearLayout mPlayBottomLl;
    private Manager mManager;
    private int mCurrentChannel = 0;
    @BindView(R.id.gl_video_play)
    GLVideoDisplay mGlVideoDisplay;
    private OnStatusListener mOld_StatusListener;
    @BindView(R.id.title_bar_first_iv)
    ImageView mTitleFirstIv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R.id.title_bar_first_fl)
    FrameLayout mTitleFirstFl;
    @BindView(R.id.play_info_network_tv)
    TextView mPlayInfoNetworkTv;
    @BindView(R.id.play_info_flow_tv)
    TextView mFlowCountTv;
    @BindView(R.id.play_info_top_ll)
    LinearLayout mPlayInfoTopLl;
    @BindView(R.id.title_bar_second_fl)
    FrameLayout mTitleSecondFl;
    @BindView(R.id.play_back_center_fl)
    FrameLayout mCenterViewFl;
    @BindView(R.id.play_time_bar_view)
    JATimeBarScale mPlayTimeBarView;
    @BindView(R.id.date_ja_recyclerView)
    JARecyclerView mDateRecycler;
    @BindView(R.id.play_sound_tv)
    TextView mPlaySoundTv;
    @BindView(R.id.play_sound_iv)
    ImageView mPlaySoundIv;
    /**
     * Filled on a worker thread by handleDateData and then handed to the adapter on the main
     * thread. Index 0 holds the newest day.
     */
    private List<PlayDateRecyclerAdapter.PlayDateInfo> mDateList = new ArrayList<>();
    private PlayDateRecyclerAdapter mDateAdapter;
    private LinearLayoutManager mDateLayoutManager;
    /**
     * Formats the two-digit day shown on each date item. defaultSet switches it to GMT so
     * already-shifted times are not moved again by the phone zone.
     */
    private SimpleDateFormat mSDFDate = new SimpleDateFormat("dd");
    private SimpleDateFormat mSDF_YYY_MM = new SimpleDateFormat("yyyy-MM");
    /**
     * Segments reported by the record search whose event bit 1 is set. An empty move list together
     * with an empty timing list blocks seeking from the time bar and lets OnVconData start a
     * search.
     */
    private List<JATimeBarScale.TimeBarInfo> mSearchMoveList = new ArrayList<>();
    /**
     * Segments whose event bit 0 is set. Bit 0 is checked first, so an event with both bits set
     * lands here and not in the move list.
     */
    private List<JATimeBarScale.TimeBarInfo> mSearchTimingList = new ArrayList<>();
    private boolean isStartRecord;
    private String mRecordFileName;
    private MTY_AlertDialog mPermissionDialog;
    @BindView(R.id.play_record_tv)
    TextView mPlayRecordTv;
    @BindView(R.id.play_record_iv)
    ImageView mPlayRecordIv;
    @BindView(R.id.play_voice_ll)
    LinearLayout mPlayVoiceLl;
    @BindView(R.id.play_capture_ll)
    LinearLayout mPlayCaptureLl;
    @BindView(R.id.play_voice_iv)
    ImageView mPlayVoiceIv;
    @BindView(R.id.play_voice_tv)
    TextView mPlayVoiceTv;
    /**
     * Loop condition for the polling thread started in startThreadForGetFPS. onDestroy clears it
     * so the loop exits after its current one-second sleep.
     */
    private boolean mIsThreadGetFPSState = true;
    @BindView(R.id.play_capture_iv)
    ImageView mPlayCaptureIv;
    @BindView(R.id.play_capture_tv)
    TextView mPlayCaptureTv;
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    private CacheUser mCacheUser;
    /**
     * Created on the main thread during construction, so everything posted or sent here runs on
     * the UI thread, even when it comes from the polling or worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: --->" + msg.what);
            switch (msg.what) {
                case WHAT_PORT:
                    changePort();
                    break;
                case WHAT_LAND:
                    changeLand();
                    break;
                case WHAT_UPDATE_FPS:
                    // arg2 carries the speed from getAllNetWorkSpeed. For example, 250000 becomes
                    // 250.0 KB/s. Because samples arrive about one second apart, adding each KB/s
                    // value approximates the kilobytes received, and dividing by 1024 gives the MB
                    // label.
                    Log.d(TAG, "handleMessage: kb--->" + msg.arg2 / 1000f);
                    float kb = msg.arg2 / 1000f;
                    mPlayInfoNetworkTv.setText(kb + "KB/s");
                    mFlowCount += kb;
                    mFlowCountTv.setText(mDecimalFormat.format(mFlowCount / 1024) + "MB");
                    break;
            }
        }
    };
    @BindView(R.id.mty_play_real_time_tv)
    TextView mRealTimeTv;
    /**
     * Stays -1 until the first OSD callback, which triggers the date list and search. After that
     * it holds the largest raw OSD timestamp seen, which onClickRealTime uses to jump back to live
     * time.
     */
    private long isHasFirstFrameTime = -1;
    private boolean mIsHasUpdateDeviceMessage;
    /**
     * Counts reconnect attempts made after status 8. onStatus allows three of them before
     * reporting the device as disconnected.
     */
    private int mConnectCount = 0;
    /**
     * Lets onGLVideoSurfaceCreate open video once. It is set back to true before launching
     * settings so that the next surface creation opens video again.
     */
    public boolean mOpenVideoOnGLVideoCreate = true;
    @BindView(R.id.mty_play_action_mask_view)
    View mPlayActionMaskView;
    private VoiceHelper mVoiceHelper;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBarBackFl;
    private boolean mIsHasCacheVideoFrame;
    /**
     * Set in onStop so that the next onResume reopens the video that onStop closed.
     */
    private boolean mIsOnClickSettingState;
    @BindView(R.id.mty_scrolling_time_tv)
    TextView mScrollingTimeTv;
    private SimpleDateFormat mShowTimeSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Earliest non-zero recording start, in seconds, seen in the current search. The initializer
     * uses the device clock, so any real recording start compares as earlier.
     */
    private int mSaveFirstSearchTime = (int)(getDeviceCurrentTime()/1000);
    /**
     * Set by a date click so that the end-of-day search callback starts playback at the earliest
     * recording found.
     */
    private boolean mIsPlayAfterClickDate;
    /**
     * Set when a search reports at least one segment. It decides whether a date-click playback
     * starts or a not-found toast is shown.
     */
    private boolean mIsSearchDateHasRecordState;
    @BindView(R.id.mty_talk_show_ani_iv)
    ImageView mShowTalkAniIv;
    private AnimationDrawable mTalkAniDra;
    @BindView(R.id.mty_talk_show_ll)
    LinearLayout mTalkShowView;
    /**
     * Not read or written by the code shown here.
     */
    private boolean mIsOnClickPlayBackState;
    private boolean mIsThreadGetDeviceTimeZone;
    /**
     * Seconds counted by the polling thread since the last playback request. It is compared
     * against REQUEST_PLAYBACK_TIME_OUT.
     */
    private int mRequestPlayBackTimeCount = 0;
    private static final int REQUEST_PLAYBACK_TIME_OUT = 20;
    /**
     * True from a playback request until status 15 or the timeout. While true, OSD frames stop
     * moving the time bar and further scroll-end seeks are ignored.
     */
    private boolean mPlaybackLoading = false;

    /**
     * The call order matters. initView reads the device info from the intent and creates the date
     * adapter, and addListener and defaultSet then use both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
        getData();
        defaultSet();
    }

    @Override
    protected void onResume() {

        super.onResume();
        mIsHasDrawFrame = false;
        // Re-fetches the Manager and reassigns the configuration listener on every resume. This
        // replaces whatever another screen assigned to these fields while this one was in the
        // background.
        mManager = Manager.getInstance(mGlVideoDisplay);
        GLVideoConnect.getInstance().mOnVconDataListener = this;
        if (mIsOnClickSettingState) {
            mIsOnClickSettingState = false;
            openVideo();
        }
        // Asks the device for its configuration again; the reply arrives in OnVconData.
        setVCONForGetDeviceInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback and closes live video whenever the screen leaves the foreground. Setting
        // the flag afterwards makes onResume reopen video on return.
        mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, 0);
        closeVideo();
        mIsOnClickSettingState = true;
    }

    /**
     * 关闭视频
     */
    private void closeVideo() {
        // runOnUiThread runs the audio stop and icon reset at once when called on the main thread,
        // and posts them otherwise.
        mManager.closeVideo(mCurrentDeviceInfo.getConnectTag(), DEFAULT_STREAM, 0, DEFAULT_CHANNEL);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGlVideoDisplay.StopAudio();
                mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_off);
                mPlaySoundTv.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    private void openVideo() {
        Log.d(TAG, "openVideo: --->"+mCurrentDeviceInfo.getConnectTag() + "---" + DEFAULT_STREAM + "---" + DEFAULT_CHANNEL);
        // All arguments come from state set earlier: the connect tag from the intent device info,
        // the stream from initData, and channel 0.
        mManager.openVideo(mCurrentDeviceInfo.getConnectTag(), DEFAULT_STREAM, 0, DEFAULT_CHANNEL);
        // The go-live button is hidden only when a device time zone is known. Before that the
        // button is left as it is.
        if (mDeviceTimeZone != -1) {
            // 开启视频后隐藏返回现场按钮
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRealTimeTv.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes video before the listener is restored and the GL surface is destroyed, so the
        // manager stops delivering to a render that is going away.
        closeVideo();

        mIsThreadGetFPSState = false;
        // 监听还原
        GLVideoConnect.getInstance().mOnStatusListener = mOld_StatusListener;
        // 销毁画布
        mGlVideoDisplay.mRender.DirectDestroy();
        // shutdownNow interrupts running tasks and drops queued ones in the shared pool; the null
        // check covers the case where no pool exists yet.
        if (ThreadPool.getThreadPoolExecutor() != null) {
            ThreadPool.getThreadPoolExecutor().shutdownNow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: ----->" + newConfig.orientation);
        // The layout change is not made inside this callback. It is posted 600 ms later and
        // handled by changePort or changeLand.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mHandler.sendEmptyMessageDelayed(WHAT_PORT, SEND_MESSAGE_TIME);
        }
        else {
            mHandler.sendEmptyMessageDelayed(WHAT_LAND, SEND_MESSAGE_TIME);
        }
    }

    private void initView() {
        // Keeps the status listener that was set before this screen opened, so onDestroy can put
        // it back.
        mOld_StatusListener = GLVideoConnect.getInstance().mOnStatusListener;
        // The DEVICE_INFO extra must be present. The next line and nearly every other method
        // dereference it without checking.
        mCurrentDeviceInfo = (MyDeviceInfo)getIntent().getSerializableExtra(DEVICE_INFO);
        mTitleBarThemeTv.setText(mCurrentDeviceInfo.getNickname());
        // 创建glsurface_view
        mManager = Manager.getInstance(mGlVideoDisplay);
        mGlVideoDisplay.setDoDoubleClick(true);
        setPlayUpdateAspect();
        mPlayTimeBarView.setOnTimeBarScrollingListener(this);
        mDateAdapter = new PlayDateRecyclerAdapter(this);
        // With reverse layout on a horizontal list, position 0, the newest day, sits at the right
        // edge, and older days extend to the left.
        mDateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mDateRecycler.setItemAnimator(new DefaultItemAnimator());
        mDateRecycler.setLayoutManager(mDateLayoutManager);
        // The decoration asks for a position's month text and gets it in yyyy-MM form. An
        // out-of-range position or missing data is caught and drawn as an empty string.
        mDateRecycler.addItemDecoration(
            new PlayerDateItemDecoration(this, new PlayerDateItemDecoration.OnDrawDateTextListener() {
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
        // Both touch listeners return false, so the touch still reaches the click handling of the
        // views inside.
        mPlayCaptureLl.setOnTouchListener(new CaptureTouchListener());
        mPlayVoiceLl.setOnTouchListener(new VoiceTouchListener());
    }

    private void initData() {
        mTitleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mCacheUser = CacheUser.getInstance(this);
        DEFAULT_STREAM = mCacheUser.getVideoQuality();
        // A cached quality of 2 is used as stream 1; any other cached value is passed through
        // unchanged.
        if (DEFAULT_STREAM == 2) {
            DEFAULT_STREAM = 1;
        }
    }

    private void addListener() {
        mGlVideoDisplay.SetGestureListener(this);
        mGlVideoDisplay.mRender.mGLVideoSurfaceCreateListener = this;
        mGlVideoDisplay.mRender.mConnectStatusListener = this;
        GLVideoConnect.getInstance().mOnOpenChannelSuccessLinstener = this;
        GLVideoConnect.getInstance().mOnPlaybackUpdateTimeListener = this;
        // Each OSD callback carries the frame time in reserved3, which is treated as milliseconds.
        // The device shift is then added: zone × 36000 plus offset × 1000. For example, zone 800
        // and offset 3600 add 28,800,000 + 3,600,000 ms.
        GLVideoConnect.getInstance().setOnFrameOSDListener(new OnFrameOSDListener() {
            @Override
            public void onFrameOSD(int channel, int index, final long reserved1, int reserved2, long reserved3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bar follows live frames only while the go-live button is not
                        // visible, that is, while playback is not running.
                        if (mRealTimeTv.getVisibility() != View.VISIBLE) {
                            // 时区值不是初始值并且不是手动滑动和自动滚动
                            if (mDeviceTimeZone != -1 && !mPlayTimeBarView.isMove && !mPlaybackLoading) {
                                mPlayTimeBarView.setCurrentTime(
                                    reserved3 + (mDeviceTimeZone * 60 * 60 * 10) + mDeviceTimeOffset * 1000);
                            }
                        }
                    }
                });
                // The -1 check is true only until the update below stores a timestamp. So the date
                // strip and the first search are built from the first frame's shifted time.
                if (isHasFirstFrameTime == -1) {
                    long l = reserved3 + (mDeviceTimeZone * 60 * 60 * 10) + (mDeviceTimeOffset * 1000);
                    // 首帧到来时隐藏蒙版并构建日期
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayActionMaskView.setVisibility(View.GONE);
                        }
                    });
                    // Runs on the callback thread. handleDateData starts its own worker and posts
                    // the adapter update back to the main thread.
                    handleDateData(l);
                }
                // Keeps the newest raw timestamp, and also moves the field off -1 so the block
                // above does not run again.
                if (reserved3 > isHasFirstFrameTime) {
                    isHasFirstFrameTime = reserved3;
                }
            }

            @Override
            public void onFishParam(float x, float y, float r, float cx, float cy, float width, byte[] faces, int dx,
                                    int dy, int reserved1) {

            }

            @Override
            public void onOOBFrameOSD(int ch, int stream, long times, int reserved1) {

            }
        });
        mManager.setOnSearchRecDataListener(new OnSearchRecDataImpl());
        // Playback stops and the bar moves to the tapped day even without configuration. The
        // search, the go-live button and the play-after-search flag need mDeviceVCONInfo to be
        // non-empty.
        mDateAdapter.setOnDateItemClickListener(new PlayDateRecyclerAdapter.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(View view, PlayDateRecyclerAdapter.PlayDateInfo info) {
                Log.d(TAG, "onDateItemClick: --->"+mDeviceVCONInfo);
                mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, DEFAULT_CHANNEL);
                mPlayTimeBarView.setCurrentTime(info.getCurrentTime());
                if(TextUtils.isEmpty(mDeviceVCONInfo)){
                    return;
                }
                mIsPlayAfterClickDate = true;
                mRealTimeTv.setVisibility(View.VISIBLE);
                getSearchData(info.getCurrentTime());
            }
        });
        // The first returned frame requests configuration once, schedules one list thumbnail and
        // hides the mask. Later frames repeat only the cheap checks, because both helpers guard
        // themselves with flags.
        GLPlayFrameComeBackEventBus.getInstance()
                                   .setOnFrameComeBackListener(new GLPlayFrameComeBackEventBus.OnFrameComeBackListener() {
                                       @Override
                                       public void onFrameComeBack(boolean isHasImgFrame) {
                                           Log.d(TAG, "onFrameComeBack: --->" + isHasImgFrame);
                                           // 有帧回来则表示已经在播放
                                           mIsHasDrawFrame = true;
                                           if (!mIsHasUpdateDeviceMessage) {
                                               setVCONForGetDeviceInfo();
                                               mIsHasUpdateDeviceMessage = true;
                                           }
                                           saveDeviceListCacheFrame();
                                           // 有帧过来则将蒙版隐藏
                                           handleMaskView();
                                       }
                                   });
        UpdateDeviceListImgEventBus.getInstance()
                                   .setOnUpdateDeviceNameListener(new UpdateDeviceListImgEventBus.OnUpdateDeviceNameListener() {
                                       @Override
                                       public void onUpdateDeviceName(String deviceName) {
                                           if (!TextUtils.isEmpty(deviceName)) {
                                               runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       mCurrentDeviceInfo.setNickname(deviceName);
                                                       mTitleBarThemeTv.setText(deviceName);
                                                   }
                                               });
                                           }
                                       }
                                   });
        UpdateDeviceAlertEventBus.getInstance()
                                 .setOnUpdateDeviceAlertListener(new UpdateDeviceAlertEventBus.OnUpdateDeviceAlertListener() {
                                     @Override
                                     public void onUpdateDeviceAlert(boolean b) {
                                         // The alert flag is stored as the string "01" when
                                         // enabled and "00" when disabled.
                                         mCurrentDeviceInfo.setAlertPush(b ? "01" : "00");
                                     }
                                 });
    }

    private void getData() {
        startThreadForGetFPS();
    }

    private void defaultSet() {
        mTitleSecondFl.setVisibility(View.GONE);
        mTitleFirstIv.setImageResource(R.mipmap.mty_icon_set);
        mGlVideoDisplay.StopAudio();
        mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_off);
        // Device type 3 gets no settings entry in the title bar.
        if (mCurrentDeviceInfo.getDevicetype() == 3) {
            mTitleFirstFl.setVisibility(View.GONE);
        }
        // Displayed times have already had the device zone added, so formatting in GMT shows them
        // without any further shift from the phone's zone.
        mShowTimeSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
        mSDFDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Loads the talk animation frames; VoiceTouchListener starts and stops it.
        initAni();

        // 申请SDCard写权限
        PermissionUtil.requestSDCardWrite(this);
    }

    private void initAni() {
        mShowTalkAniIv.setBackgroundResource(R.drawable.mty_talk_list);
        mTalkAniDra = (AnimationDrawable)mShowTalkAniIv.getBackground();
    }

    @Override
    public void onGLVideoSurfaceCreate() {
        mGlVideoDisplay.SwitchPanoramaMode(0); // 关闭全景(例:0 代表关闭)
        mGlVideoDisplay.SetAllPage(1); // 0 代表四分屏 1 代表单分屏
        // The aspect is updated again after the render is set up, using the view's measured size.
        setPlayUpdateAspect();
        Log.d("DEVICE_UID_PLACEHOLDER", "openvideo-------1");
        // Video opens only on the first surface creation after the flag was set, so a surface
        // rebuilt for another reason does not reopen the stream.
        if (mOpenVideoOnGLVideoCreate) {
            openVideo();
            mOpenVideoOnGLVideoCreate = false;
        }
    }

    /**
     * 保存设备截图
     */
    private void saveDeviceListCacheFrame() {
        // The flag is set before the permission check. Without write permission, no thumbnail is
        // taken for the rest of this activity's life.
        if (!mIsHasCacheVideoFrame) {
            mIsHasCacheVideoFrame = true;
            // 检测是否有SDCard权限
            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                return;
            }
            // 延迟截图,执行前检查页面是否已结束
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        Log.d(TAG, "saveDeviceListCacheFrame-->finish");
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // The name is the device-list image directory plus the current millis, an
                    // underscore, the device tutk name and .jpg. The capture below uses the same
                    // millis and name.
                    String name = FileUtil.getDeviceListImgDir(PlayBackActivity.this)
                                  + currentTimeMillis
                                  + "_"
                                  + mCurrentDeviceInfo.getTutkidName()
                                  + ".jpg";
                    File file = new File(name);
                    Log.d(TAG, "saveDeviceListCacheFrame-->开始保存截图" + file.getAbsolutePath());
                    if (file.exists()) {
                        Log.d(TAG, "saveDeviceListCacheFrame-->删除旧图片");
                        file.delete();
                    }
                    // The device info records the last thumbnail path. Deleting that file keeps
                    // one cached image per device.
                    if (!TextUtils.isEmpty(mCurrentDeviceInfo.getDeviceIMG())) {
                        File file2 = new File(mCurrentDeviceInfo.getDeviceIMG());
                        if (file2.exists()) {
                            Log.d(TAG, "saveDeviceListCacheFrame-->删除上次存在的图片!");
                            file2.delete();
                        }
                    }

                    // 截图并更改属性图片路径
                    captureVideoFrame("IMG/",
                                      currentTimeMillis + "_" + mCurrentDeviceInfo.getTutkidName() + ".jpg");
                }
            }, 4 * 1000);
        }
    }

    /**
     * 隐藏蒙版
     */
    private void handleMaskView() {
        // The visibility check avoids posting a runnable when the mask is already gone, which is
        // the case for every frame after the first.
        if (mPlayActionMaskView.getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlayActionMaskView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Called from onResume, the frame callback thread and OnVconData. Synchronizing keeps two
     * requests from being built and sent at once. The command carries user "admin" and the stored
     * device password, and the reply comes back through OnVconData.
     */
    synchronized private void setVCONForGetDeviceInfo() {
        String getDeviceInfoCmd = DeviceProtocolUtil.getDeviceInfo("", "admin", mCurrentDeviceInfo.getConnectPWD());
        Log.d(TAG, "onStatus: ------->" + getDeviceInfoCmd);
        GLVideoConnect.getInstance()
                      .SendData(mCurrentDeviceInfo.getConnectTag(),
                                getDeviceInfoCmd.getBytes(),
                                getDeviceInfoCmd.getBytes().length,
                                0);
    }

    /**
     * Posting to mHandler lets status callbacks from any thread show the dialog. Tapping OK
     * finishes the activity.
     */
    private void showDisConnectDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MTY_AlertDialog mtyAlertDialog = new MTY_AlertDialog(PlayBackActivity.this);
                mtyAlertDialog.show();
                mtyAlertDialog.setNoTitle();
                mtyAlertDialog.setNoRightButton();
                mtyAlertDialog.getContentTV().setText(getResources().getString(R.string.mty_device_has_been_disconnect));
                mtyAlertDialog.getNegativeBtn().setText("OK");
                mtyAlertDialog.getNegativeBtn().setTextColor(getResources().getColor(R.color.sys_blue));
                mtyAlertDialog.getNegativeBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlayBackActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onStatus(long connectTag, int iStatus, int i1, int channel, String deviceName) {
        Log.d(TAG, "onStatus: ----->code:" + iStatus + "---index:" + channel);
        // Status 6 opens live video before the switch, so the empty case 6 below needs no action
        // of its own.
        if (iStatus == 6) {
            Log.d("DEVICE_UID_PLACEHOLDER", "openvideo-------2");
            openVideo();
        }

        switch (iStatus) {
            case 6:    // 登录成功
                break;
            case 8:    // 断开连接

                // Trace: the first three status-8 events reconnect and raise the count 0→1→2→3.
                // The fourth notifies any disconnect listener and shows the dialog. The count is
                // not reset here, so every later status 8 also shows a dialog.
                if (mConnectCount == 3) {
                    if (DeviceDisConnectEventBus.getInstance().getOnDeviceDisConnectListener() != null) {
                        DeviceDisConnectEventBus.getInstance()
                                                .getOnDeviceDisConnectListener()
                                                .onDeviceDisConnect(mCurrentDeviceInfo, 8);
                    }
                    showDisConnectDialog();
                }
                else {
                    // Credentials are sent as "admin:" followed by the stored connect password.
                    mManager.connect(mCurrentDeviceInfo.getConnectTag(),
                                     mCurrentDeviceInfo.getTutkid(),
                                     "admin:" + mCurrentDeviceInfo.getConnectPWD(),
                                     0);
                    mConnectCount++;
                }
                break;
            case 15:
                // Status 15 ends the playback loading state, so the polling thread stops counting
                // toward its timeout.
                mGlVideoDisplay.mRender.HideVideoLoading(channel);
                // 重置回放loading
                mPlaybackLoading = false;
                break;
        }
    }

    @Override
    public void OnVconData(int i, byte[] vconData, String deviceName) {
        // If decoding fails, the message stays empty and is handled below as an empty
        // configuration.
        String tempVCon = "";
        try {
            tempVCon = new String(vconData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            Log.d(TAG, "OnVconData: ----->" + tempVCon);
            // getString throws when the key is missing. So a configuration payload without
            // "option" goes to the catch and falls through to be stored. A payload with option
            // "success" acknowledges a save; it triggers a fresh request and is not stored.
            String option = new JSONObject(tempVCon).getString("option");
            if (!TextUtils.isEmpty(option)) {
                if (option.equals("success")) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                JAToast.show(PlayBackActivity.this, "Save VCon Success!");
                            }
                        }
                    });
                    setVCONForGetDeviceInfo();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        Log.d(TAG, "onStatus:: ------>" + "index:" + i + "--tempVCon:" + tempVCon + "---dev" + deviceName);
        // Stored before parsing, so settings get the raw text even if the time fields below fail
        // to parse.
        mDeviceVCONInfo = tempVCon;
        if (TextUtils.isEmpty(tempVCon)) {
            // An empty payload clears the flag, so the next returned frame requests the
            // configuration again.
            mIsHasUpdateDeviceMessage = false;
        }
        else {
            try {
                // The offset is read first. If the daylight section is missing, the exception
                // skips the time zone read and mDeviceTimeZone keeps its previous value.
                mDeviceTimeOffset = getSystemOperationClass();
                mDeviceTimeZone = getDeviceTimeZone();
                // Searches today only when no segments have arrived yet and a zone is known. The
                // first configuration reply after opening usually satisfies this.
                if(mSearchMoveList.size()<=0&&mSearchTimingList.size()<=0&&mDeviceTimeZone!=-1){
                    getSearchData(getDeviceCurrentTime());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds 30 entries stepping back one day at a time from the given time. For example, time T
     * gives T, T−86,400,000, down to T−29 days. The list is cleared and filled on the worker
     * thread and handed to the adapter through mHandler.
     */
    private void handleDateData(final long time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 构建日期
                mDateList.clear();
                long currentTime = time;
                Log.d(TAG, "run: -------->" + currentTime);
                for (int i = 0; i < 30; i++) {
                    PlayDateRecyclerAdapter.PlayDateInfo info = new PlayDateRecyclerAdapter.PlayDateInfo();
                    info.setTitle(mSDFDate.format(new Date(currentTime)));
                    info.setCurrentTime(currentTime);
                    info.setSelect(false);
                    mDateList.add(info);
                    currentTime -= 1000 * 60 * 60 * 24;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDateAdapter.setData(mDateList);
                        // Marks the day containing the given time as selected in the strip.
                        mDateAdapter.setTimeForMaker(time);
                    }
                });
                // 获取录像数据
                getSearchData(time);
            }
        }).start();
    }

    private void changePort() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Portrait clears fullscreen and restores the controls. The center area gets a top margin
        // of one title-bar height and a bottom margin of two, and the surface a bottom margin of
        // one. With a 48 px title bar that is 48, 96 and 48.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 处理底部布局
        mPlayBottomLl.setVisibility(View.VISIBLE);
        mPlayTimeBarView.setVisibility(View.VISIBLE);
        mPlayZoomIn.setVisibility(View.VISIBLE);
        mPlayZoomOut.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams centerParam = (FrameLayout.LayoutParams)mCenterViewFl.getLayoutParams();
        centerParam.topMargin = mTitleBarHeight;
        centerParam.bottomMargin = mTitleBarHeight * 2;
        mCenterViewFl.setLayoutParams(centerParam);
        FrameLayout.LayoutParams surfaceParam = (FrameLayout.LayoutParams)mGlVideoDisplay.getLayoutParams();
        surfaceParam.bottomMargin = mTitleBarHeight;
        mGlVideoDisplay.setLayoutParams(surfaceParam);
        setPlayUpdateAspect();
    }

    /**
     * Landscape goes fullscreen, hides the bottom controls, time bar, zoom buttons and info row,
     * and removes all margins so the video fills the screen.
     */
    private void changeLand() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 处理底部布局
        mPlayBottomLl.setVisibility(View.GONE);
        mPlayTimeBarView.setVisibility(View.GONE);
        mPlayZoomIn.setVisibility(View.GONE);
        mPlayZoomOut.setVisibility(View.GONE);
        mPlayInfoTopLl.setVisibility(View.GONE);
        FrameLayout.LayoutParams centerParam = (FrameLayout.LayoutParams)mCenterViewFl.getLayoutParams();
        centerParam.topMargin = 0;
        centerParam.bottomMargin = 0;
        mCenterViewFl.setLayoutParams(centerParam);
        FrameLayout.LayoutParams surfaceParam = (FrameLayout.LayoutParams)mGlVideoDisplay.getLayoutParams();
        surfaceParam.bottomMargin = 0;
        mGlVideoDisplay.setLayoutParams(surfaceParam);
        setPlayUpdateAspect();
    }

    /**
     * A single tap toggles the top info row. In landscape the time bar and zoom buttons toggle
     * with it; in portrait they stay visible.
     */
    private void handleOnSingleView() {
        if (mPlayInfoTopLl.getVisibility() == View.VISIBLE) {
            mPlayInfoTopLl.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mPlayTimeBarView.setVisibility(View.GONE);
                mPlayZoomIn.setVisibility(View.GONE);
                mPlayZoomOut.setVisibility(View.GONE);
            }
        }
        else {
            mPlayInfoTopLl.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mPlayTimeBarView.setVisibility(View.VISIBLE);
                mPlayZoomIn.setVisibility(View.VISIBLE);
                mPlayZoomOut.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按视频控件的测量尺寸更新画面比例
     */
    private void setPlayUpdateAspect() {
        // Posting to the view defers the size read until after layout, so the measured width and
        // height reflect the current orientation.
        mGlVideoDisplay.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: ----->width:" + mGlVideoDisplay.getMeasuredWidth() + "---"
                           + mGlVideoDisplay.getMeasuredHeight());
                mGlVideoDisplay.UpdateAspect(mGlVideoDisplay.getMeasuredWidth(), mGlVideoDisplay.getMeasuredHeight());
            }
        });
    }

    @Override
    public void onTimeBarScrolling(long scrollingTime, boolean isScrolling) {
        Log.d(TAG, "onTimeBarScrolling: --->" + scrollingTime + "---" + DateUtil.getInstance()
                                                                                .format(new Date(scrollingTime)) + "---" + isScrolling);
        // 这个是滑动时的时间
        String time = mShowTimeSDF.format(new Date(scrollingTime));
        if (isScrolling) {
            if (mScrollingTimeTv.getVisibility() == View.GONE) {
                mScrollingTimeTv.setVisibility(View.VISIBLE);
            }
            mScrollingTimeTv.setText(time);
        }
        else {
            // 这个是滑动结束后第一个view的时间
            long firstTime = mPlayTimeBarView.getRightFirstBlockStartTime();
            Log.d(TAG, "onTimeBarScrolling: -------------------->" + firstTime + " ---scroll-- " + scrollingTime);
            mScrollingTimeTv.setVisibility(View.GONE);
            mDateAdapter.setTimeForMaker(firstTime);
            // If the selected date's view starts past the left edge, scrolling by its negative
            // left offset brings it fully into view.
            View view = mDateRecycler.getChildAt(mDateAdapter.getSelectPosition());

            if (view != null && view.getLeft() < 0) {
                mDateRecycler.smoothScrollBy(view.getLeft(), 0);
            }

            // 进入这个页面时,并没有时区值,需要等待时区值返回以后才能够启用回放
            if (TextUtils.isEmpty(mDeviceVCONInfo) && mDeviceTimeZone == -1) {
                return;
            }

            Log.d(TAG, "onTimeBarScroll: --->:::" + firstTime);
            // A request is already pending, so a new seek is ignored until status 15 or the
            // timeout clears the flag.
            if(mPlaybackLoading) {
                return;
            }
            // With no segments found yet there is nothing to seek to, so the bar only moves.
            if (mSearchMoveList.size() == 0 && mSearchTimingList.size() == 0) {
                return;
            }
            mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, DEFAULT_CHANNEL);
            // Playback is stopped first, then restarted at the block start converted from
            // milliseconds to whole seconds.
            mManager.startPlayback(mCurrentDeviceInfo.getConnectTag(), (int)(firstTime / 1000), 0, DEFAULT_CHANNEL);
            mPlaybackLoading = true;
            // Restarts the polling thread's timeout count for this request.
            mRequestPlayBackTimeCount = 0;
        }
    }

    @Override
    public void OpenChannelSuccessListener(int cmd, int index, String deviceName) {
        Log.d(TAG, "OpenChannelSuccessListener: ---->" + cmd + "--" + index + "--" + deviceName);
    }

    /**
     * curTime arrives in seconds. It is converted to milliseconds and shifted by zone × 36000
     * before being shown on the bar.
     */
    @Override
    public void OnPlaybackUpdateTime(final int curTime, int duration) {
        Log.d(TAG,
              "onTimeBarScroll: --->OnPlaybackUpdateTime:" + curTime + "--" + duration + "----" + DateUtil.getInstance()
                                                                                                          .format(new Date(
                                                                                                              curTime
                                                                                                              * 1000L)));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Playback progress means playback is running, so the go-live button is shown.
                mRealTimeTv.setVisibility(View.VISIBLE);
                mRealTimeTv.setText(getResources().getString(R.string.mty_go_live));
                long time = mDeviceTimeZone * 60 * 60 * 10 + curTime * 1000L;
                Log.d(TAG,
                      "onTimeBarScroll: --->OnPlaybackUpdateTime:" + time + "---" + DateUtil.getInstance()
                                                                                             .format(new Date(
                                                                                                 time)) + "---" + mPlayTimeBarView.getCurrentTime() + "--" + DateUtil.getInstance()
                                                                                                                                                                     .format(new Date(
                                                                                                                                                                         mPlayTimeBarView.getCurrentTime())));
                // While the user is dragging the bar, playback updates do not move it. The date
                // marker changes only when the playback time crosses into another day.
                if (!mPlayTimeBarView.isMove) {
                    mPlayTimeBarView.setCurrentTime(time);
                    if (!DateUtil.isTheSameDay(time, mDateAdapter.getSelectPositionTime())) {
                        mDateAdapter.setTimeForMaker(time);
                    }
                }
            }
        });
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onPageChange(int lastPage, int curPage, int left, boolean zoomed, int curPageX, int curPageY) {
    }

    @Override
    public void onSingleClick(int curPage, int left, int top, boolean zoomed, int curPageX, int curPageY) {
        handleOnSingleView();
    }

    @Override
    public void onDoubleClick(int curPage, int left, int top, boolean zoomed, int curPageX, int curPageY) {
        Log.d(TAG, "onDoubleClick: --->");
    }

    @Override
    public void onScale(ScaleGestureDetector arg0) {

    }

    @Override
    public void onUp() {

    }

    @OnClick(R.id.mty_play_action_mask_view)
    void onClickMask(View view) {

    }

    /**
     * Finishing triggers onStop and onDestroy, which close video and restore the status listener.
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.mty_play_real_time_tv)
    void onClickRealTime(View view) {
        // Stops playback and reopens live video. It then moves the date strip to the newest day
        // and the bar to the last live frame time, shifted by zone and daylight offset the same
        // way as the OSD path.
        mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, DEFAULT_CHANNEL);
        Log.d("DEVICE_UID_PLACEHOLDER", "openvideo-------3");
        openVideo();
        long time = isHasFirstFrameTime + (mDeviceTimeZone * 60 * 60 * 10) + mDeviceTimeOffset * 1000;
        mDateRecycler.smoothScrollToPosition(0);
        mDateAdapter.setTimeForMaker(time);
        mPlayTimeBarView.setCurrentTime(time);
        // 点击时隐藏按钮
        mRealTimeTv.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.title_bar_first_fl)
    void onClickTitleFirst(View view) {
        // Settings open only after the mask is gone, meaning a frame has been shown, and once
        // configuration has arrived. Otherwise a toast reading "null" is shown.
        if (mPlayActionMaskView.getVisibility() != View.GONE) {
            return;
        }

        if (TextUtils.isEmpty(mDeviceVCONInfo)) {
            JAToast.show(this, "null");
            return;
        }
        // Video is closed before leaving. onStop then sets the flag that makes onResume reopen it.
        closeVideo();
        mPlayVoiceLl.setVisibility(View.GONE);
        startSettingActivity();
    }

    private void startSettingActivity() {
        dismissLoadingDialog();
        Intent settingIntent = new Intent(PlayBackActivity.this, DeviceSettingsActivity.class);
        settingIntent.putExtra("DEVICE_VCON_INFO", mDeviceVCONInfo);
        settingIntent.putExtra("DEVICE_INFO", mCurrentDeviceInfo);
        // Lets the next surface creation reopen video, in addition to the resume path.
        mOpenVideoOnGLVideoCreate = true;
        startActivity(settingIntent);
    }

    /**
     * Before a zone is known this is the phone clock. Afterwards it is phone time plus zone ×
     * 36000 minus the raw offset of DateUtil's zone. For example, zone 800 and a raw offset of
     * 3,600,000 give now + 25,200,000 ms.
     */
    private long getDeviceCurrentTime() {
        if (mDeviceTimeZone == -1) {
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() + mDeviceTimeZone * 60 * 60 * 10
               - DateUtil.getInstance().getTimeZone().getRawOffset();
    }

    /**
     * Reads IPCam → SystemOperation → TimeSync → TimeZone from the stored configuration. A missing
     * level throws JSONException, which OnVconData catches.
     */
    private int getDeviceTimeZone() throws JSONException {
        JSONObject jsonObject = new JSONObject(mDeviceVCONInfo);
        JSONObject jsonObject_IPCam = jsonObject.getJSONObject("IPCam");
        JSONObject jsonObject_system = jsonObject_IPCam.getJSONObject("SystemOperation");
        JSONObject jsonObject_timesync = jsonObject_system.getJSONObject("TimeSync");
        Log.d(TAG,
              "onDateItemClick: --->" + jsonObject_timesync.getInt("TimeZone") + "---" + mSDFDate.getTimeZone()
                                                                                                  .getRawOffset());
        return jsonObject_timesync.getInt("TimeZone");
    }

    /**
     * The Week array is read before the Enabled check, so it must exist even when daylight saving
     * is off. When enabled, the last "start" entry sets the start time and any other type sets the
     * end. The Offset applies only while the current time lies within start..end inclusive. The
     * result is multiplied by 60, so an Offset of 60 returns 3600.
     */
    private int getSystemOperationClass() throws JSONException {
        JSONObject jsonObject = new JSONObject(mDeviceVCONInfo);
        JSONObject jsonObject_IPCam = jsonObject.getJSONObject("IPCam");
        JSONObject jsonObject_system = jsonObject_IPCam.getJSONObject("SystemOperation");
        JSONObject dayTime = jsonObject_system.getJSONObject("DaylightSavingTime");
        JSONArray jsonArray = dayTime.getJSONArray("Week");
        int mChanged = 0;
        long start = 0;
        long end = 0;
        if (!dayTime.getBoolean("Enabled")) {
            mChanged = 0;
        }
        else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if (json.getString("Type").equals("start")) {
                    start = getTimeFormJson(json);
                }
                else {
                    end = getTimeFormJson(json);
                }
            }
            long l = System.currentTimeMillis();
            if (start <= l && l <= end) {
                mChanged = dayTime.getInt("Offset");
            }
            else {
                mChanged = 0;
            }
        }
        mChanged = mChanged * 60;
        return mChanged;
    }

    /**
     * Builds a time in the current year from the JSON month, which is 1-based and converted to
     * Calendar's 0-based month, and the week of that month. If the week pushed the date into
     * another month, it retries one week earlier. Weekday, hour and minute are then set; seconds
     * and milliseconds keep the values from getInstance.
     */
    private long getTimeFormJson(JSONObject json_start) throws JSONException {
        Log.d(TAG, "getTimeFormJson: ------------->" + json_start.toString());
        Calendar calendar = Calendar.getInstance();
        int months = json_start.getInt("Month") - 1;
        calendar.set(Calendar.MONTH, months);
        calendar.set(Calendar.WEEK_OF_MONTH, json_start.getInt("Week"));
        Log.d(TAG, "getTimeFormJson: --------------->" + months + "-------" + calendar.get(Calendar.MONTH));
        // 周数越出当月时重新设置周数
        if (months != calendar.get(Calendar.MONTH)) {
            calendar.set(Calendar.MONTH, months);
            calendar.set(Calendar.WEEK_OF_MONTH, json_start.getInt("Week") - 1);
        }
        calendar.set(Calendar.DAY_OF_WEEK, json_start.getInt("Weekday"));
        calendar.set(Calendar.HOUR_OF_DAY, json_start.getInt("Hour"));
        calendar.set(Calendar.MINUTE, json_start.getInt("Minute"));
        Log.d(TAG, "getTime: calendar = " + calendar);
        Log.d(TAG, "getTime: calendar.getTimeInMillis() = " + calendar.getTimeInMillis() + "\n" + calendar.getTime());
        return calendar.getTimeInMillis();
    }

    /**
     * Returns without capturing when no path can be created. Otherwise the renderer writes the
     * image, and one second later any device-list listener receives the tutk name and the file
     * path.
     */
    public void captureVideoFrame(String path, String name) {
        PermissionUtil.requestSDCardWrite(this);
        final String filePath = FileUtil.getNewFilePath(this, path, name);
        Log.d(TAG, "onClickCapture: ---->" + filePath);
        if (!TextUtils.isEmpty(filePath)) {
            mGlVideoDisplay.mRender.CaptureImage(filePath);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UpdateDeviceListImgEventBus.getInstance().getUpdateDeviceListImgListener() != null) {
                        UpdateDeviceListImgEventBus.getInstance()
                                                   .getUpdateDeviceListImgListener()
                                                   .onUpdateDeviceListImg(mCurrentDeviceInfo.getTutkidName(),
                                                                          filePath);
                    }
                }
            }, 1000);
        }
    }

    @OnClick(R.id.play_capture_iv)
    void onClickCapture(View view) {
        // Both checks must pass before a file name is made: a frame must have been drawn and write
        // permission granted. A missing permission shows the explanation dialog instead of asking
        // again.
        if (!mIsHasDrawFrame) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            showPermissionDialog(getResources().getString(R.string.mty_permission_sd));
            return;
        }
        String name = "MTY_" + System.currentTimeMillis() + ".jpg";
        // 先保存进系统相册
        String sysPath = FileUtil.saveFileToSystemDCIM(this, "snapshot/", name);
        if (TextUtils.isEmpty(sysPath)) {
            // 保存进系统相册失败,保存回本地
            sysPath = FileUtil.getNewFilePath(this, "download/", name);
        }
        if (TextUtils.isEmpty(sysPath)) {
            JAToast.show(this, "Can't be saved in mobile phone album");
            return;
        }
        // Hands the chosen path to the renderer, and the toast then shows that path.
        mGlVideoDisplay.mRender.setCaptureImgByMonitor(true, sysPath);
        JAToast.show(this, sysPath);
    }

    @OnClick(R.id.mty_zoom_out_btn)
    void onClickZoomOut(View view) {
        mPlayTimeBarView.setZoomOut();
    }

    @OnClick(R.id.mty_zoom_in_btn)
    void onClickZoomIn(View view) {
        mPlayTimeBarView.setZoomIn();
    }

    @OnClick(R.id.play_record_iv)
    void onClickRecord(View view) {
        if (!mIsHasDrawFrame) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            showPermissionDialog(getResources().getString(R.string.mty_permission_sd));
            return;
        }
        // Toggles recording. Stopping resets the icon and shows an end toast plus a path built
        // from the SD card root, DCIM/Camera and the file name. Starting picks a gallery path, or
        // download/ as a fallback, before calling startRecord.
        if (isStartRecord) {
            isStartRecord = false;
            mManager.stopRecord(mCurrentDeviceInfo.getConnectTag(), DEFAULT_CHANNEL);
            mPlayRecordIv.setImageResource(R.mipmap.icon_live_record_normal);
            mPlayRecordTv.setTextColor(getResources().getColor(R.color.black));
            JAToast.show(this, "Record End");
            JAToast.show(this, FileUtil.getSDCardPath() + "/DCIM/Camera/" + mRecordFileName);
        }
        else {
            PermissionUtil.requestSDCardWrite(this);
            mRecordFileName = "MTY_" + System.currentTimeMillis() + ".mp4";
            String sysPath = FileUtil.saveFileToSystemDCIM(this, "recording/", mRecordFileName);
            if (TextUtils.isEmpty(sysPath)) {
                // 保存进系统相册失败
                sysPath = FileUtil.getNewFilePath(this, "download/", mRecordFileName);
            }
            if (TextUtils.isEmpty(sysPath)) {
                JAToast.show(this, "Can't be saved in mobile phone album");
                return;
            }
            // The state flips to recording only after a usable path is found, so a failed path
            // leaves the button idle.
            isStartRecord = true;
            mManager.startRecord(mCurrentDeviceInfo.getConnectTag(), sysPath, DEFAULT_CHANNEL);
            mPlayRecordIv.setImageResource(R.mipmap.icon_live_record_selected);
            mPlayRecordTv.setTextColor(getResources().getColor(R.color.mty_login_yellow));
            JAToast.show(this, "Record Start");
        }
    }

    @OnClick(R.id.play_sound_iv)
    void onClickSound(View view) {
        // isPlayAudio_ on the display is the source of truth for the sound toggle. Turning sound
        // on shows the talk panel only while the go-live button is hidden.
        if (mGlVideoDisplay.isPlayAudio_) {
            // 之前有声音,现在停止
            soundController(false);
            mPlayVoiceLl.setVisibility(View.GONE);
        }
        else {
            // 之前没有声音,现在开启
            soundController(true);
            if (mRealTimeTv.getVisibility() != View.VISIBLE) {
                // 只有回现场的时候显示声音控制布局
                mPlayVoiceLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the audio state, the sound icon and the label colour together: yellow with the on
     * icon, black with the off icon.
     */
    private void soundController(boolean isOpen) {
        if (isOpen) {
            mGlVideoDisplay.PlayAudio();
            mPlaySoundTv.setTextColor(getResources().getColor(R.color.mty_login_yellow));
            mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_on);
        }
        else {
            mGlVideoDisplay.StopAudio();
            mPlaySoundIv.setImageResource(R.mipmap.icon_live_sound_off);
            mPlaySoundTv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void showPermissionDialog(String permissionName) {
        // The dialog is created once with the first message. Later calls re-show the same dialog,
        // and any new text passed in is not applied.
        if (mPermissionDialog == null) {
            mPermissionDialog = new MTY_AlertDialog(this);
            mPermissionDialog.show();
            mPermissionDialog.setNoTitle();
            mPermissionDialog.setNoRightButton();
            mPermissionDialog.getContentTV().setText(permissionName);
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

    @OnClick(R.id.play_voice_iv)
    void onClickVoice(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == -1 && grantResults[0] == 104) {
            if (mVoiceHelper == null) {
                mVoiceHelper.initRecorder();
            }
        }
        // Request code 101 with an empty or denied result shows a failure toast.
        if (requestCode == 101) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                JAToast.show(this, "Failed to obtain contact permission");
            }
        }
    }

    /**
     * Each given time is cut to its GMT day start and searched as a whole day in seconds. For
     * example, 1,700,000,000,000 ms gives the day start 1,699,920,000 and the end 1,700,006,399.
     * The GMT raw offset added here is zero.
     */
    private void getSearchData(final long ... data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf_HHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                TimeZone timeZone = TimeZone.getTimeZone("GMT");
                sdf.setTimeZone(timeZone);
                sdf_HHmm.setTimeZone(timeZone);
                Log.d(TAG, "OnSearchRecData-------------->");
                for (int i = 0; i < data.length; i++) {
                    try {
                        Date date = sdf.parse(sdf.format(new Date(data[i])));
                        Log.d(TAG, "OnSearchRecData:----->temp:" + date.getTime());
                        long startTime = date.getTime() + sdf_HHmm.getTimeZone().getRawOffset();
                        long endTime = startTime + 1000 * 60 * 60 * 24 - 1;
                        Log.d(TAG, "OnSearchRecData-------------->开始搜索" +
                                (int)(startTime / 1000L) + "-----" +
                                (int)(endTime / 1000L) + "----偏移时间："+sdf_HHmm.getTimeZone().getRawOffset()+"---开始时间："+date.getTime()+"---当前时间：" + System.currentTimeMillis());
                        // 搜索录像
                        mManager.searchRec(mCurrentDeviceInfo.getConnectTag(),
                                (int)(startTime / 1000L),
                                (int)(endTime / 1000L),
                                0,
                                0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The loop runs about once a second until onDestroy clears the flag. Each pass sends fps and
     * speed to mHandler for the traffic labels.
     */
    private void startThreadForGetFPS() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsThreadGetFPSState) {
                    int fps = mManager.getFps(mCurrentDeviceInfo.getConnectTag(), 0);
                    int speed = mManager.getAllNetWorkSpeed(mCurrentDeviceInfo.getConnectTag());
                    Log.d(TAG, "run: ------>" + fps + "-----speed:" + speed);
                    Message message = new Message();
                    message.what = WHAT_UPDATE_FPS;
                    message.arg1 = fps;
                    message.arg2 = speed;
                    mHandler.sendMessage(message);
                    Log.d(TAG, "run: ------->"+mPlaybackLoading);
                    // Trace: a request resets the count to 0. Polls 1 to 20 raise it to 20. On the
                    // next poll the check passes, loading is cleared, playback stops and live
                    // video opens from this worker thread, and the count then ends at 1.
                    if(mPlaybackLoading) {
                        // 回放请求超时后停止回放并打开实时视频
                        if (mRequestPlayBackTimeCount >= REQUEST_PLAYBACK_TIME_OUT) {
                            mRequestPlayBackTimeCount = 0;
                            mPlaybackLoading = false;
                            mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, 0);
                            openVideo();
                        }
                        mRequestPlayBackTimeCount++;
                        Log.d(TAG, "run: --------->"+mRequestPlayBackTimeCount);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * One callback arrives per segment of a searched day. A callback with end == 1 closes that
     * day, and the bar is then redrawn from the accumulated lists.
     */
    private class OnSearchRecDataImpl implements OnSearchRecDataListener {
        @Override
        public void OnSearchRecData(int startTime, int endTime, int iEvent, int iChannel, int end, int reserved) {
            String binaryString = Integer.toBinaryString(iEvent);
            // Bit 1 of iEvent marks a move recording. For example, iEvent 2 (binary 10) gives
            // moveBit 1, while iEvent 1 gives 0.
            int moveBit = (iEvent >> 1) & 1; // 移动录像位标
            Log.d(TAG,
                  "OnSearchRecData: --->收到回放:" + "startTime:" + startTime + "--" + "endTime:" + endTime + "---end:" + end + "--" + "type:" + iEvent + "------------------------" + binaryString + "---" + moveBit);
            // 接收第一条回放请求时间
            Log.d(TAG, "OnSearchRecData: ----------->" + mSaveFirstSearchTime);
            Log.d(TAG, "OnSearchRecData: -------->::" + startTime + "---" + mDeviceTimeOffset);
            // 最小的开始录像时间
            if (mSaveFirstSearchTime >= startTime && startTime != 0) {
                Log.d(TAG, "OnSearchRecData: ----------->赋值：" + mSaveFirstSearchTime);
                mSaveFirstSearchTime = startTime;
            }
            // 如果初始录像时间为0,表示还没有赋值,直接赋值
            if (mSaveFirstSearchTime == 0) {
                mSaveFirstSearchTime = startTime;
            }
            // 单个日期发送结束
            if (end == 1) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bar is drawn only once the mask is gone, meaning a frame has been
                        // shown. The green and red colours are passed with the timing and move
                        // lists.
                        if (mPlayActionMaskView.getVisibility() == View.GONE) {
                            Log.d(TAG,
                                  "OnSearchRecData: ----------------->绘制" + mSearchMoveList.size() + "-----" + mSearchTimingList.size());
                            mPlayTimeBarView.setTimeBarBlocks(new int[]{getResources().getColor(
                                R.color.mty_sys_green_tra), getResources().getColor(R.color.mty_sys_red_tra)},
                                                              mSearchTimingList,
                                                              mSearchMoveList);
                            // After a date click, playback restarts at the earliest start found,
                            // or a not-found toast is shown. The start time is then reset to
                            // device now. Loading is set in both cases, so with no record the
                            // polling thread's timeout later reopens live video.
                            if (mIsPlayAfterClickDate) {
                                Log.d(TAG, "OnSearchRecData: ----------->回放时间:" + mSaveFirstSearchTime);
                                mManager.stopPlayback(mCurrentDeviceInfo.getConnectTag(), 0, DEFAULT_CHANNEL);
                                if (mIsSearchDateHasRecordState) {
                                    mIsSearchDateHasRecordState = false;
                                    mManager.startPlayback(mCurrentDeviceInfo.getConnectTag(),
                                                           mSaveFirstSearchTime,
                                                           0,
                                                           DEFAULT_CHANNEL);
                                }
                                else {
                                    JAToast.show(PlayBackActivity.this, "Do not found and record");
                                }
                                mSaveFirstSearchTime = (int)(getDeviceCurrentTime() / 1000);
                                mIsPlayAfterClickDate = false;
                                mPlaybackLoading = true;
                                mRequestPlayBackTimeCount = 0;
                            }
                        }
                    }
                });
            }
            else {
                // Any segment counts as a record for the play-after-date decision, even one with
                // neither event bit set, which is then left out of both lists.
                mIsSearchDateHasRecordState = true;
                JATimeBarScale.TimeBarInfo timeBarInfo = new JATimeBarScale.TimeBarInfo();
                timeBarInfo.setStartTime(startTime * 1000L);
                timeBarInfo.setEndTime(endTime * 1000L);
                Log.d(TAG, "OnSearchRecData: --->------------------------------" + DateUtil.getInstance()
                                                                                           .format(new Date(
                                                                                               timeBarInfo.getStartTime())) + "----" + DateUtil.getInstance()
                                                                                                                                               .format(new Date(
                                                                                                                                                   timeBarInfo.getEndTime())));
                if (((iEvent >> 0) & 1) == 1) {
                    // 定时录像
                    mSearchTimingList.add(timeBarInfo);
                }
                else if (moveBit == 1) {
                    // 移动录像
                    mSearchMoveList.add(timeBarInfo);
                }
            }
        }

    }

    /**
     * Adds 30 older days when a settled scroll leaves the strip away from position 0. onScrolled
     * records the latest dx, and settling stores it unless it repeats the previous value.
     */
    private class DateRecyclerScrollListener extends RecyclerView.OnScrollListener {
        private int mTempCurrentDx; // 这次滑动的偏移大小
        private int mLastTempCurrentDx; // 上次滑动

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Log.d(TAG, "onScrolled: ---->" + dx + "--" + dy);
            mTempCurrentDx = dx;
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "onScrollStateChanged: ---->" + newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // 记录本次滑动的位移
                    if (mTempCurrentDx == mLastTempCurrentDx) {
                        return;
                    }
                    mLastTempCurrentDx = mTempCurrentDx;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    View firstChild = recyclerView.getChildAt(0);
                    if (firstChild == null) {
                        return;
                    }
                    int firstChildPosition = recyclerView.getChildLayoutPosition(firstChild);
                    // 上一个的值等于这一次的值并且不是最初位置时
                    if (mTempCurrentDx == mLastTempCurrentDx && firstChildPosition != 0) {
                        addData();
                    }
                    break;
            }
        }

        private void addData() {
            // Continues from the oldest entry, the last in the adapter, and steps back one day
            // before creating each of the 30 new entries.
            long time = mDateAdapter.getData().get(mDateAdapter.getData().size() - 1).getCurrentTime();
            List<PlayDateRecyclerAdapter.PlayDateInfo> list = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                time -= 1000 * 60 * 60 * 24;
                PlayDateRecyclerAdapter.PlayDateInfo info = new PlayDateRecyclerAdapter.PlayDateInfo();
                info.setTitle(mSDFDate.format(new Date(time)));
                info.setCurrentTime(time);
                info.setSelect(false);
                list.add(info);
            }
            mDateAdapter.addData(list);
        }
    }

    private class CaptureTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Changes only the icon and label colour for press and release; the capture itself
            // runs in onClickCapture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPlayCaptureIv.setImageResource(R.mipmap.mty_icon_capture_press);
                    mPlayCaptureTv.setTextColor(getResources().getColor(R.color.mty_login_yellow));
                    break;
                case MotionEvent.ACTION_UP:
                    mPlayCaptureIv.setImageResource(R.mipmap.icon_screenshot_press);
                    mPlayCaptureTv.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
            return false;
        }
    }

    private class VoiceTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d(TAG, "onTouch: --->" + event.getAction());
            switch (event.getAction()) {
                // Press-to-talk: pressing asks for record permission, creates the helper once,
                // starts talking if its thread is not running, mutes playback audio and shows the
                // animation.
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "onTouch: ---->0");
                    PermissionUtil.requestRecordPermission(PlayBackActivity.this);
                    mPlayVoiceIv.setImageResource(R.mipmap.mty_icon_voice_press);
                    mPlayVoiceTv.setTextColor(getResources().getColor(R.color.mty_sys_red));
                    if (mVoiceHelper == null) {
                        mVoiceHelper = VoiceHelper.create();
                    }
                    if (!mVoiceHelper.isRecordThreadStart) {
                        // 开启对讲
                        mVoiceHelper.startTalking(mCurrentDeviceInfo.getConnectTag());
                        // 关闭声音
                        soundController(false);
                    }
                    if (mTalkShowView.getVisibility() != View.VISIBLE) {
                        mTalkShowView.setVisibility(View.VISIBLE);
                    }
                    if (!mTalkAniDra.isRunning()) {
                        // 启动帧动画
                        mTalkAniDra.start();
                    }
                    break;
                // Releasing turns playback audio on, whatever its state before the press. It then
                // ends talking, hides the talk panel and stops the animation.
                case MotionEvent.ACTION_UP:
                    // 开启声音
                    soundController(true);
                    mPlayVoiceIv.setImageResource(R.mipmap.mty_icon_voice_normal);
                    mPlayVoiceTv.setTextColor(getResources().getColor(R.color.black));
                    // 关闭对讲
                    mVoiceHelper.endTalking(mCurrentDeviceInfo.getConnectTag());
                    mTalkShowView.setVisibility(View.GONE);
                    // 停止帧动画
                    mTalkAniDra.stop();
                    break;
            }
            return false;
        }
    }
}
