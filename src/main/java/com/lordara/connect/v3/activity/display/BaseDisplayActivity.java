/*
 * Runs the device view screen: live video from one camera channel, device-side playback picked on
 * a time bar or calendar, and a cloud recordings panel with thumbnails, playback and download.
 * onCreate reads the device from intent extras and builds the views, and the first
 * onGLSurfaceCreate then opens the device and asks for its remote info. JAConnector callbacks and
 * ConnectResultReceiver broadcasts feed back frame times, search results and device state, and
 * most background results are posted to mHandler or runOnUiThread before they change views.
 * isPlayReal decides whether pause and resume close and reopen the live stream or stop and restart
 * playback, and isShowEvents swaps the video controls for the cloud list while the video is
 * paused. isRecord and mIsEventsDoingBackup block navigation and other actions while a local
 * recording or a cloud download runs.
 */
package com.lordara.connect.v3.activity.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.dalvafen.JAGL.listener.CaptureListener;
import com.dalvafen.JAGL.listener.SurfaceStateListener;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.pojo.cloud.CloudPlayInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.activity.setting.V3DateViewActivity;
import com.lordara.connect.v3.activity.setting.V3DeviceSettingsActivity;
import com.lordara.connect.v3.activity.setting.V3GateWayChannelSettingsActivity;
import com.lordara.connect.v3.adapter.CalendarRecyclerAdapter;
import com.lordara.connect.v3.adapter.NVREventsRecyclerAdapter;
import com.lordara.connect.v3.helper.CalendarLinearLayoutManager;
import com.lordara.connect.v3.helper.CalendarScrollListener;
import com.lordara.connect.v3.helper.CloudRecordDownloadManager;
import com.lordara.connect.v3.helper.IPCRecordHelper;
import com.lordara.connect.v3.helper.MediaBinder;
import com.lordara.connect.v3.helper.RecyclerMoreScrollListener;
import com.lordara.connect.v3.listener.OnDataResultListener;
import com.lordara.connect.v3.listener.OnObjectResultListener;
import com.lordara.connect.v3.listener.OnPlayerPlayListener;
import com.lordara.connect.v3.manager.AudioManager;
import com.lordara.connect.v3.manager.VideoManager;
import com.lordara.connect.v3.network.S3Controller;
import com.lordara.connect.v3.pojo.DeviceChannelStateInfo;
import com.lordara.connect.v3.pojo.DeviceRemoteInfo;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.v3.utils.LogUtils;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.utils.DateUtil;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.widget.JAGLDisplay;
import com.lordara.connect.widget.JATimeBarScale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class BaseDisplayActivity extends BaseActivity implements
        OnPlaybackUpdateTimeListener, OnFrameOSDListener, CaptureImageListener,
        CalendarRecyclerAdapter.OnClickPressFinishListener, CalendarRecyclerAdapter.OnDayClickListener,
        OnSearchRecDataListener, JATimeBarScale.OnTimeBarScrollingListener, SwipeRefreshLayout.OnRefreshListener,
        NVREventsRecyclerAdapter.OnEventsItemClickListener, OnPlayerPlayListener, RecyclerMoreScrollListener.OnRecyclerScrollListener, CaptureListener, SurfaceStateListener {

    private static final String TAG = "BaseDisplayActivity";
    /**
     * Intent extra keys read in initNecessary, which dereferences the device info without a null
     * check, so a caller must always supply KEY_DEVICE_INFO.
     */
    public static final String KEY_DEVICE_INFO = "key_device_info";
    public static final String KEY_CURRENT_CHANNEL = "key_current_channel";
    public static final String KEY_COMING_FROM_CLOUD = "key_coming_from_where";

    /**
     * Message codes handled by mHandler; the public ones are the screen-layout, thumbnail and
     * refresh-spinner actions.
     */
    public static final int WHAT_SCREEN_PORT = 1;
    public static final int WHAT_SCREEN_LAND = 2;
    public static final int WHAT_UPDATE_THUMB = 3;
    public static final int WHAT_SWIPE_REFRESH = 4;
    public static final int WHAT_SWIPE_REFRESH_NOT = 5;
    /**
     * Private codes: 33 appends the next page of cloud records, and 34 is the one-second loop that
     * redraws the item being downloaded.
     */
    private static final int WHAT_SEARCH_RECORD_DATA = 33;
    private static final int WHAT_DOWNLOAD_STATISTICS = 34;

    @BindView(R.id.title_fl)
    FrameLayout mTitleLayoutFl;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarNameTv;
    @BindView(R.id.title_bar_theme_iv)
    ImageView mTitleThemeIv;
    @BindView(R.id.title_confirm_iv)
    ImageView mSettingIv;
    @BindView(R.id.title_right01_fl)
    FrameLayout mSettingFl;
    @BindView(R.id.title_right02_iv)
    ImageView mTitleCloudIv;
    @BindView(R.id.title_right02_fl)
    FrameLayout mTitleCloudFl;

    /**
     * Seven weekday labels; initData fills them from CalendarRecyclerAdapter.DAY_OF_WEEK and
     * initDate recolours a tail of them from a weekday index.
     */
    @BindViews({R.id.day_01_tv, R.id.day_02_tv, R.id.day_03_tv, R.id.day_04_tv, R.id.day_05_tv, R.id.day_06_tv, R.id.day_07_tv})
    List<TextView> mDayTvs;
    @BindView(R.id.display_date_recycler_view)
    JARecyclerView mDateRecyclerView;
    @BindView(R.id.display_date_ll)
    LinearLayout mDateLayoutLl;

    @BindView(R.id.ja_gl_display)
    JAGLDisplay mDisplay;
    @BindView(R.id.display_center_fl)
    FrameLayout mDisplayCenterFl;
    @BindView(R.id.display_time_fl)
    FrameLayout displayTimeLayoutFl;
    @BindView(R.id.display_go_live_tv)
    TextView goLiveTv;
    @BindView(R.id.display_device_name_iv)
    TextView displayDeviceNameTv;
    @BindView(R.id.display_not_formatted_title_tv)
    TextView mMotFormattedTitleTv;
    @BindView(R.id.display_not_formatted_content_tv)
    TextView mMotFormattedContentTv;
    @BindView(R.id.display_not_formatted_ll)
    LinearLayout mMotFormattedLl;

    @BindView(R.id.display_type_all_card_view)
    CardView mDisplayAllCv;
    @BindView(R.id.display_from_all_card_view)
    CardView mDisplayFromAllCv;
    @BindView(R.id.display_from_all_tv)
    TextView mDisplayFromAllTv;
    @BindView(R.id.display_function_land_ll)
    LinearLayout mDisplayFunctionLandLl;
    @BindView(R.id.display_function_port_ll)
    LinearLayout mDisplayFunctionPortLl;
    @BindView(R.id.display_record_land_iv)
    ImageView mDisplayRecordLandIv;
    @BindView(R.id.display_snapshot_land_iv)
    ImageView mDisplaySnapshotLandIv;
    @BindView(R.id.display_sound_land_iv)
    ImageView mDisplaySoundLandIv;
    @BindView(R.id.display_talking_land_iv)
    ImageView mDisplayTalkingLandIv;

    @BindView(R.id.display_google_home_ll)
    LinearLayout googleHomeStateLl;
    @BindView(R.id.display_light_ll)
    LinearLayout lightControlLl;
    @BindView(R.id.display_motion_ll)
    LinearLayout lightPoliceLl;
    @BindView(R.id.display_bottom_ll)
    LinearLayout displayBottomLl;
    @BindView(R.id.display_bottom_live_ll)
    LinearLayout displayBottomLiveLl;
    @BindView(R.id.display_bottom_action_ll)
    LinearLayout displayBottomActionLl;
    @BindView(R.id.display_bottom_view)
    View mDisplayBottomView;

    @BindView(R.id.display_light_iv)
    ImageView lightControlIv;
    @BindView(R.id.display_motion_iv)
    ImageView lightPoliceIv;
    @BindView(R.id.display_talking_iv)
    ImageView displayTalkIv;
    @BindView(R.id.display_sound_iv)
    ImageView soundIv;
    @BindView(R.id.display_record_iv)
    ImageView displayRecordIv;
    @BindView(R.id.display_record_tv)
    TextView displayRecordTv;
    @BindView(R.id.display_snapshot_iv)
    ImageView displaySnapshotIv;
    @BindView(R.id.display_snapshot_ll)
    LinearLayout displaySnapshotLl;

    @BindView(R.id.display_recycler_view)
    RecyclerView mCloudRecRecyclerView;
    /**
     * The page shown in the cloud list: a prefix of mTotalCloudRecordList, filled with up to 10
     * items by getCloudRecord and grown 10 at a time by loadMoreCloudRecord.
     */
    private List<EventsInfo> mEventsInfoList = new ArrayList<>();
    @BindView(R.id.display_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ja_time_bar_scale)
    JATimeBarScale mTimeBarScale;
    @BindView(R.id.display_time_move_tv)
    TextView showMoveTimeTv;

    @BindView(R.id.display_cloud_rec_ll)
    LinearLayout mDisplayCloudRecLl;
    /**
     * The cloud item now being downloaded; the WHAT_DOWNLOAD_STATISTICS loop redraws it and
     * onProgressChanged writes its progress into it.
     */
    private EventsInfo mBackupEvent;
    private CalendarRecyclerAdapter mCalendarAdapter;
    private LocalBroadcastManager mBroadcastManager;
    protected CacheUser cacheUser;
    private DeviceCache deviceCache;
    private NVREventsRecyclerAdapter mEventsRecyclerAdapter;
    protected boolean mComingFromCloud = false;
    /**
     * mCurrentIndex follows mCurrentChannel only for type 103 devices (see initNecessary); for the
     * others it stays 0 and is passed as the stream index to JAConnector.
     */
    protected int mCurrentChannel = 0;
    protected int mCurrentIndex = 0;
    /**
     * Quality read from CacheUser; initNecessary maps 2 to 1 before openDevice and closeDevice use
     * it.
     */
    protected int mCurrentBitrate = 1;
    protected long mCurrentSelectDayTime = 0;
    protected final Map<Integer, Integer> mInstallModeMap = new HashMap<>();
    protected final Map<Integer, Integer> mSensorInstallModeMap = new HashMap<>();
    protected DeviceRemoteInfo mRemoteInfo;
    protected DeviceInfo mDeviceInfo;
    protected ConnectResultReceiver mResultReceiver;
    protected boolean isShare = false;
    protected boolean isActStopping = false;
    protected boolean isInitRenderManager = false;
    /**
     * True while the live stream is open and false during device playback; handleResume,
     * handlePause, reconnects and onFrameOSD all branch on it to pick the matching open or close
     * call.
     */
    protected boolean isPlayReal = true;
    protected boolean isCapture = false;
    protected boolean isRecord = false;
    protected boolean isOpenSounding = false;
    /**
     * Set when a playback request starts, cleared by connect state 15 or by a search that finds
     * nothing; it blocks a second time-bar request and tells the 20-second fallback timer whether
     * to go back to live.
     */
    protected boolean isRequestRecording = false;
    /**
     * Lets only the first on-screen frame start the 24-hour record search from onFrameOSD.
     */
    private boolean hasSearchRecordFirst = false;
    /**
     * Channel type of a type 103 gateway, set to 102 or 101 by handleChangeInfo; it chooses call
     * or talking icons.
     */
    protected int currentGatewayChannelType = 101;

    private MediaBinder mMediaBinder;
    private IPCRecordHelper mRecordHelper;

    /**
     * Three colours in the same order as the three block lists passed to setTimeBarBlocks.
     */
    private int[] mTimebarRecordColor = null;
    /**
     * Record blocks from the search callback, sorted into these lists by type bit; they are filled
     * on the connector callback thread and copied on the UI thread, both under the
     * timingSearchList lock.
     */
    private final List<JATimeBarScale.TimeBarInfo> moveTimeSearchList = new ArrayList<>();
    private final List<JATimeBarScale.TimeBarInfo> timingSearchList = new ArrayList<>();
    private final List<JATimeBarScale.TimeBarInfo> googleHomeSearchList = new ArrayList<>();
    /**
     * OSD time in whole seconds of the last handled frame, so onFrameOSD does its UI work at most
     * once per distinct second.
     */
    protected int lastFrameTime = 0;
    /**
     * Playback position in seconds that handleResume and reconnect state 6 restart from.
     */
    protected int lastPlaybackFrameTime = 0;
    /**
     * Thumbnail file path per screen, set on the first state 15 for that screen in
     * handleResultConnect.
     */
    protected String[] thumbPaths;
    /**
     * getOffsetTime turns this into milliseconds as value × 36 000, so the default 800 gives 28
     * 800 000 ms, eight hours.
     */
    protected int timeZone = 800;
    /**
     * Minutes; getOffsetTime adds it as × 60 000 ms and offsetDSTTime turns it into the zone
     * units, e.g. 60 becomes 100.
     */
    protected int dayTimeOffset = 0;
    /**
     * Per-screen flag set at the first state 15; snapshot, record and talk refuse to act until it
     * is true.
     */
    protected boolean[] iFrameComes;
    /**
     * Twenty-second loop that sends the channel status query on finish and then restarts itself;
     * onResume starts it and onPause cancels it.
     */
    protected CountDownTimer mCountTimer;
    /**
     * Created lazily by initSearchTimer; a 20-second fallback that reopens live video if a
     * playback request is still pending.
     */
    protected CountDownTimer mRequestPlayBackTimer;
    private VideoManager mVideoManager;
    private AudioManager mAudioManager;

    private CloudRecordDownloadManager mCloudManager;
    /**
     * The whole day's records from the last getCloudRecord, newest first; null until the first
     * result arrives.
     */
    private List<EventsInfo> mTotalCloudRecordList;
    /**
     * Every formatter here uses GMT because the values given to them already have the zone offset
     * added, so GMT output shows the local wall-clock time.
     */
    protected SimpleDateFormat mDateFormat;
    private SimpleDateFormat mCloudTimeFormat;
    private SimpleDateFormat mCloudListTimeFormat;
    private SimpleDateFormat mCloudSearchTimeFormat;
    /**
     * Background thread and handler created on the first non-empty cloud list; they run
     * VideoManager download and stopDownload away from the UI thread.
     */
    private HandlerThread mFFPlayThread;
    private Handler mPlayHandler;
    private String currentBackupFilePath = "";
    private boolean mIsEventsDoingBackup = false;
    /**
     * Requested day as yyyy-MM-dd; the record list request gets it with dashes removed, thumbnail
     * requests get it unchanged.
     */
    private String mCurrentDate = null;
    /**
     * Non-zero while the matching S3Controller request is in flight; zero means there is nothing
     * to cancel.
     */
    private long mThumbRequestTag = 0, mCloudRecRequestTag = 0;
    private String recordFilePath = "";

    /**
     * InitSurfaceView until the first onGLSurfaceCreate opens the device; onResume skips
     * handleResume before that.
     */
    protected SetupProcess mCurrentSetup;

    public enum SetupProcess {
        InitSurfaceView,
        OpenDevice
    }

    /**
     * Last remote command sent; only REMOTE_OPERATE_GOOGLE_HOME changes what happens when a
     * success reply arrives in handleResultRemote.
     */
    protected int operateRemoteState;
    private static final int REMOTE_OPERATE_GOOGLE_HOME = 3;
    private static final int REMOTE_OPERATE_SD_CARD = 4;
    private static final int REMOTE_OPERATE_LIGHT_POLICE = 5;
    private static final int REMOTE_OPERATE_LIGHT_CONTROL = 6;
    /**
     * Built while the activity is constructed on the main thread, so each case runs on the UI
     * thread; background callbacks post here before touching views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SCREEN_PORT:
                    changePort();
                    break;
                case WHAT_SCREEN_LAND:
                    changeLand();
                    break;
                case WHAT_UPDATE_THUMB:
                    // Captures the current surface into this channel's thumbnail path; because
                    // isCapture is false, OnCaptureImage treats the result as a thumbnail refresh,
                    // not a user snapshot.
                    if (!TextUtils.isEmpty(thumbPaths[mCurrentChannel])) {
                        mDisplay.captureSurface(thumbPaths[mCurrentChannel], 0);
                    }
                    break;
                case WHAT_SWIPE_REFRESH:
                    mSwipeRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_SWIPE_REFRESH_NOT:
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_SEARCH_RECORD_DATA:
                    loadMoreCloudRecord();
                    break;
                case WHAT_DOWNLOAD_STATISTICS:
                    // The loop ends itself by not rescheduling once the download has stopped.
                    if (!mIsEventsDoingBackup || null == mBackupEvent) {
                        return;
                    }
                    // Rescheduled before the layout check, so a busy layout pass skips only one
                    // redraw and not the rest of the loop.
                    sendEmptyMessageDelayed(WHAT_DOWNLOAD_STATISTICS, 1000);
                    if (mCloudRecRecyclerView.isComputingLayout()) {
                        return;
                    }
                    mEventsRecyclerAdapter.notifyItem(mBackupEvent);
                    break;
            }
        }
    };
    /**
     * Measured lazily on the first toggle of the cloud panel and kept once non-zero.
     */
    private int HEIGHT_CENTER_DISPLAY = 0, HEIGHT_BOTTOM_LIVE = 0;
    /**
     * True while the cloud list panel is open and the video is paused.
     */
    private boolean isShowEvents = false;
    /**
     * True during the 400 ms panel animation; onClickTitleCloud ignores taps until it ends.
     */
    private boolean isAniOperation = false;

    /**
     * Set by a day tap with no known recording; when the search ends, playback starts from the
     * earliest start found.
     */
    protected boolean enableSearchPlay = false;
    /**
     * Smallest non-zero record start in seconds seen during a search; zero means nothing found
     * yet.
     */
    protected int tmpSearchPlayTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_device_play);
        ButterKnife.bind(this);

        // The receiver handles connect, remote-data and rename broadcasts and is unregistered in
        // onDestroy.
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        mResultReceiver = new ConnectResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        filter.addAction("action_update_device_name");
        mBroadcastManager.registerReceiver(mResultReceiver, filter);
        mCurrentSetup = SetupProcess.InitSurfaceView;
        //初始化数据
        initNecessary();
        initData();
        initView();
        initListener();
        // A screen created already in landscape gets no onConfigurationChanged call, so the
        // landscape layout is applied here directly.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JAConnector holds its frame, playback and search listeners in shared static slots, so
        // this activity reclaims them on every resume.
        resetListener();
        isActStopping = false;
        if (null != mCountTimer) {
            mCountTimer.start();
        }
        // The playback fallback timer restarts only if a request is still pending.
        if (null != mRequestPlayBackTimer && isRequestRecording) {
            mRequestPlayBackTimer.start();
        }
        if (mStatisticsAnimator != null) {
            mStatisticsAnimator.start();
        }
        // Before the surface exists the first onGLSurfaceCreate opens the device instead, and
        // while the cloud panel is open the video stays paused.
        if (mCurrentSetup != SetupProcess.InitSurfaceView && !isShowEvents) {
            handleResume();
        }
    }

    /**
     * Shows the loading spinner and reopens whichever stream was active: live, or playback from
     * lastPlaybackFrameTime; the speaker comes back on if it was on.
     */
    private void handleResume() {
        mDisplay.showLoading(mCurrentChannel);
        if (isPlayReal) {
            openDevice();
        } else {
            startPlayback(lastPlaybackFrameTime);
        }
        if (isOpenSounding) {
            soundController(true);
        }
    }

    /**
     * Stops the timers and cancels in-flight cloud list and thumbnail requests so their callbacks
     * do not land after the pause, then closes the stream.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mCountTimer) {
            mCountTimer.cancel();
        }
        if (null != mRequestPlayBackTimer) {
            mRequestPlayBackTimer.cancel();
        }
        if (null != mStatisticsAnimator) {
            mStatisticsAnimator.cancel();
        }
        if (mCloudRecRequestTag != 0) {
            S3Controller.cancel(mCloudRecRequestTag);
            mCloudRecRequestTag = 0;
        }
        if (mThumbRequestTag != 0) {
            S3Controller.cancel(mThumbRequestTag);
            mThumbRequestTag = 0;
        }
        handlePause();
    }

    /**
     * Counterpart of handleResume: closes live or stops playback according to isPlayReal and mutes
     * audio that was playing.
     */
    private void handlePause() {
        if (isPlayReal) {
            closeDevice();
        } else {
            stopPlayback();
        }
        if (isOpenSounding) {
            soundController(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked by thumbnail requests and by reconnect state 6 so no work starts while the
        // screen is hidden.
        isActStopping = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the date picker opened by onClickTitle, and result 11 carries
        // "selected_time"; with the panel closed, onClickTitleCloud(null) opens it and fetches
        // that day, otherwise the open list is refreshed.
        if (requestCode == 10 && resultCode == 11) {
            long startTime = data.getLongExtra("selected_time", 0);
            mCurrentSelectDayTime = startTime;
            mCalendarAdapter.setSelect(startTime);
            if (!isShowEvents) {
                onClickTitleCloud(null);
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
                getCloudRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending layout, thumbnail and download-redraw messages are dropped so none runs against
        // a destroyed display.
        mHandler.removeMessages(WHAT_SCREEN_PORT);
        mHandler.removeMessages(WHAT_SCREEN_LAND);
        mHandler.removeMessages(WHAT_UPDATE_THUMB);
        mHandler.removeMessages(WHAT_DOWNLOAD_STATISTICS);
        if (mResultReceiver != null) {
            mBroadcastManager.unregisterReceiver(mResultReceiver);
        }
        // A recording still running is stopped with the same API level split used to start it in
        // onClickRecord.
        if (isRecord) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDisplay.stopRecordSurface();
            } else {
                mDisplay.stopRecordStream(mDeviceInfo.getConnectTag(), mCurrentIndex);
            }
        }
        if (null != mCountTimer) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        clearListener();
        mVideoManager.release();
        // Speaker audio is turned off only when the binder reports it released something.
        boolean isRelease = mMediaBinder.release();
        if (isRelease && isOpenSounding) {
            soundController(false);
        }
        // Queued download jobs are removed before the thread quits; quitSafely lets the job
        // already running finish.
        if (null != mPlayHandler) {
            mPlayHandler.removeCallbacksAndMessages(null);
            mPlayHandler = null;
        }
        if (null != mFFPlayThread) {
            mFFPlayThread.quitSafely();
            mFFPlayThread = null;
        }
        // The display is torn down before super.onDestroy, after everything that could still draw
        // on it has stopped.
        mDisplay.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is switched through mHandler 300 ms later instead of at once.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHandler.sendEmptyMessageDelayed(WHAT_SCREEN_LAND, 300);
        } else {
            mHandler.sendEmptyMessageDelayed(WHAT_SCREEN_PORT, 300);
        }
    }

    @Override
    protected void onLoadingDismiss() {
        // Dismissing the loading dialog aborts a cloud download that is still fetching its
        // playlist.
        if (mCloudManager != null && mCloudManager.isDownloading()) {
            mCloudManager.release();
        }
    }

    private void initNecessary() {
        Bundle bundle = getIntent().getExtras();
        // A missing or wrong-typed device info here throws at the next line, since the code does
        // not check it.
        mDeviceInfo = (DeviceInfo) bundle.getSerializable(KEY_DEVICE_INFO);
        mCurrentChannel = bundle.getInt(KEY_CURRENT_CHANNEL);
        mComingFromCloud = bundle.getBoolean(KEY_COMING_FROM_CLOUD, false);
        if (mDeviceInfo.getShare_id() != 0) {
            isShare = true;
        }
        // Type 103 devices hold several cameras in getCameralist; the channel doubles as the
        // stream index and the channel's own name is shown.
        if (mDeviceInfo.getType() == 103) {
            mCurrentIndex = mCurrentChannel;
            displayDeviceNameTv.setText(mDeviceInfo.getCameralist().get(mCurrentChannel).getName());
        } else {
            displayDeviceNameTv.setText(mDeviceInfo.getNickname());
        }
        // Both arrays hold one slot per camera in the list, and every later access indexes them by
        // channel.
        iFrameComes = new boolean[mDeviceInfo.getCameralist().size()];
        thumbPaths = new String[mDeviceInfo.getCameralist().size()];
        cacheUser = CacheUser.getInstance(this);
        mCurrentBitrate = cacheUser.getVideoQuality();
        // Quality 2 is mapped to 1, so openDevice never asks for 2.
        if (mCurrentBitrate == 2) {
            mCurrentBitrate = 1;
        }
        // Stored zone and DST minutes for this device, used until the first remote info message
        // replaces them in handleResultRemote.
        deviceCache = new DeviceCache(this, mDeviceInfo.getConnectTag());
        timeZone = deviceCache.getTimezone();
        dayTimeOffset = deviceCache.getDaylightTime();
    }

    private void initData() {
        mTimebarRecordColor = new int[]{getResources().getColor(R.color.mty_sys_green),
                getResources().getColor(R.color.mty_sys_red), getResources().getColor(R.color.mty_google_home)};

        mCalendarAdapter = new CalendarRecyclerAdapter(this);
        mCalendarAdapter.setOnDayClickListener(this);
        mCalendarAdapter.setOnClickPressFinishListener(this);
        mDateRecyclerView.setAdapter(mCalendarAdapter);
        // Horizontal and reverse layout, so the newest day sits at the start edge.
        mDateRecyclerView.setLayoutManager(new CalendarLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mDateRecyclerView.addOnScrollListener(new CalendarScrollListener());
        // DateMoreScrollListener asks the adapter for more days when a drag ends without movement.
        mDateRecyclerView.addOnScrollListener(new DateMoreScrollListener());
        for (int j = 0; j < mDayTvs.size(); j++) {
            mDayTvs.get(j).setText(CalendarRecyclerAdapter.DAY_OF_WEEK[j]);
        }

        mDisplay.setSurfaceStateListener(this);
        mDisplay.setCaptureListener(this);
        mDisplay.setScrollEnable(false);
        // Selects which channel's audio the connector plays.
        JAConnector.getConnector().PlayAudioIndex(mDeviceInfo.getConnectTag(), mCurrentChannel);

        mVideoManager = new VideoManager();
        mVideoManager.setOnPlayerPlayListener(this);
        mAudioManager = new AudioManager();
        mAudioManager.createVoiceHelper();
        // MediaBinder links the audio manager to the display; onGLSurfaceCreate later calls reset
        // on it after EventPlaybackActivity has been shown.
        mMediaBinder = new MediaBinder(mDisplay);
        mMediaBinder.bindAudio(mAudioManager);
        // The record helper is bound to this device, channel and index, and does the searches
        // started by searchRecordTimes.
        mRecordHelper = new IPCRecordHelper(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentIndex);

        mDateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCloudTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        mCloudTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCloudListTimeFormat = new SimpleDateFormat("HH:mm");
        mCloudListTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCloudSearchTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        mCloudSearchTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private void initListener() {
        // S3Controller requests run on the shared ThreadManager pool.
        S3Controller.addGlobalThreadPool(ThreadManager.getInstance().getService());
        // The talk buttons use touch listeners that return true, so press and release drive
        // talking and the click handler never fires.
        displayTalkIv.setOnTouchListener(new TalkingTouchImpl(displayTalkIv, R.mipmap.v3_talking_normal, R.mipmap.v3_talking_press));
        mDisplayTalkingLandIv.setOnTouchListener(new TalkingTouchImpl(mDisplayTalkingLandIv, R.mipmap.v3_hp_talk_icon, R.mipmap.v3_hp_talk_pre_icon));
        // The snapshot touch listeners only swap icons and return false, so the click still
        // reaches onClickSnapshot.
        displaySnapshotLl.setOnTouchListener(new SnapshotTouchImpl(displaySnapshotIv, R.mipmap.v3_snapshot_normal, R.mipmap.v3_snapshot_press));
        mDisplaySnapshotLandIv.setOnTouchListener(new SnapshotTouchImpl(mDisplaySnapshotLandIv, R.mipmap.v3_hp_snapshot_icon, R.mipmap.v3_hp_snapshot_pre_icon));
        mTimeBarScale.setOnTimeBarScrollingListener(this);
        // Twenty seconds with one-second ticks; only onFinish does work, sending the channel
        // status query and starting the timer again.
        mCountTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sendGoogleHomeState();
                mCountTimer.start();
            }
        };
    }

    /**
     * 连接设备接收信息
     */
    private void resetListener() {
        JAConnector.setFrameComeListener(this);
        JAConnector.setPlaybackFrameComeListener(this);
        JAConnector.setSearchRecordListener(this);
    }

    private void clearListener() {
        // Listeners are cleared only while this activity still owns them, so listeners set later
        // by another screen are left in place.
        if (JAConnector.getConnector().mOnSearchRecDataListener == this) {
            JAConnector.setFrameComeListener(null);
            JAConnector.setPlaybackFrameComeListener(null);
            JAConnector.setSearchRecordListener(null);
        }
    }

    private void initView() {
        if (isShare) {
            mSettingFl.setVisibility(View.GONE);
        } else {
            mSettingFl.setVisibility(View.VISIBLE);
            mSettingIv.setImageResource(R.mipmap.v3_setting_press);
            ViewGroup.LayoutParams ivParams = mSettingIv.getLayoutParams();
            // Integer division runs first, so a 25 px side becomes 25 / 2 = 12, then 12 × 3 = 36,
            // slightly under 1.5 times.
            ivParams.height = ivParams.height / 2 * 3;
            ivParams.width = ivParams.width / 2 * 3;
            mSettingIv.setLayoutParams(ivParams);
        }
        mTitleCloudIv.setImageResource(R.mipmap.v3_cloud);
        mTitleThemeIv.setImageResource(R.mipmap.v3_triangle);

        mDisplaySoundLandIv.setImageResource(R.mipmap.v3_hp_viode_icon);
        mDisplaySnapshotLandIv.setImageResource(R.mipmap.v3_hp_snapshot_icon);
        mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_icon);

        // Type 102 devices use call icons in both layouts; all other types start with talking
        // icons.
        if (mDeviceInfo.getType() == 102) {
            displayTalkIv.setImageResource(R.mipmap.v3_call_normal);
            mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_call_normal);
        } else {
            displayTalkIv.setImageResource(R.mipmap.v3_talking_normal);
            mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
        }

        // The date title arrow, cloud button and cloud row appear only for cloud-bound devices;
        // otherwise they keep their layout visibility.
        if (mDeviceInfo.isCloudBound()) {
            mTitleThemeIv.setVisibility(View.VISIBLE);
            mTitleCloudFl.setVisibility(View.VISIBLE);
            mDisplayCloudRecLl.setVisibility(View.VISIBLE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEventsRecyclerAdapter = new NVREventsRecyclerAdapter(this);
        mEventsRecyclerAdapter.setOnEventsItemClickListener(this);
        mEventsRecyclerAdapter.setDeviceName(mDeviceInfo.getNickname());
        mEventsRecyclerAdapter.setDeviceType(mDeviceInfo.getType());
        RecyclerMoreScrollListener mScrollListener = new RecyclerMoreScrollListener();
        mScrollListener.setOnRecyclerScrollListener(this);
        mCloudRecRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCloudRecRecyclerView.addOnScrollListener(mScrollListener);
        mCloudRecRecyclerView.setAdapter(mEventsRecyclerAdapter);
        // Change animations are turned off so repeated notifyItem calls during a download redraw
        // the row without a crossfade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mCloudRecRecyclerView.getItemAnimator();
        if (null != animator) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    private void changePort() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Whenever the system changes the bar visibility, the listener forces the bars visible
        // again while in portrait.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        mTitleLayoutFl.setVisibility(View.VISIBLE);
        mDateLayoutLl.setVisibility(View.VISIBLE);
        // INVISIBLE is set by handleSDCard when a cloud-bound device has no card; that state is
        // kept in portrait.
        if (displayTimeLayoutFl.getVisibility() != View.INVISIBLE) {
            displayTimeLayoutFl.setVisibility(View.VISIBLE);
        }
        displayBottomLl.setVisibility(View.VISIBLE);
        mDisplayBottomView.setVisibility(View.VISIBLE);
        mDisplayFunctionPortLl.setVisibility(View.VISIBLE);
        mDisplayFunctionLandLl.setVisibility(View.GONE);
        // With the cloud panel open, the cloud row keeps the visibility the panel left it in.
        if (!isShowEvents) {
            mDisplayCloudRecLl.setVisibility(View.VISIBLE);
        }
    }

    private void changeLand() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each time the system bars reappear in landscape, the immersive full-screen flags are set
        // again.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.i(TAG, "2");
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });
        mTitleLayoutFl.setVisibility(View.GONE);
        mDateLayoutLl.setVisibility(View.GONE);
        displayTimeLayoutFl.setVisibility(View.GONE);
        displayBottomLl.setVisibility(View.GONE);
        mDisplayBottomView.setVisibility(View.GONE);
        mDisplayFunctionPortLl.setVisibility(View.GONE);
        mDisplayFunctionLandLl.setVisibility(View.VISIBLE);
        // The cloud row is hidden only when the panel is closed, matching changePort.
        if (!isShowEvents) {
            mDisplayCloudRecLl.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the channel status query: type 103 sends the device password with an empty verify,
     * other types send the verify with an empty password; it goes out on index 0 and the reply
     * reaches handleGoogleHome through handleResultRemote.
     */
    protected void sendGoogleHomeState() {
        int deviceType = mDeviceInfo.getType();
        String deviceVerify = "";
        String devicePwd = "";
        if (deviceType == 103) {
            devicePwd = mDeviceInfo.getDevicePassword();
        } else {
            deviceVerify = mDeviceInfo.getVerify();
        }
        String remoteInfoJson = DeviceProtocolUtil.getChannelStatus(deviceVerify, devicePwd);
        JAConnector.sendData(mDeviceInfo.getConnectTag(), remoteInfoJson, 0);
    }

    protected void openDevice() {
        JAConnector.openDevice(mDeviceInfo.getConnectTag(), mCurrentBitrate, mCurrentChannel, mCurrentIndex);
        // The zone includes DST for live video: 800 with 60 DST minutes becomes 800 +
        // offsetDSTTime(60) = 900.
        JAConnector.setTimezone(mDeviceInfo.getConnectTag(), timeZone + offsetDSTTime(dayTimeOffset), mCurrentChannel);
    }

    protected void closeDevice() {
        JAConnector.closeDevice(mDeviceInfo.getConnectTag(), mCurrentBitrate, mCurrentChannel, mCurrentIndex);
    }

    protected void startPlayback() {
        startPlayback(0);
    }

    protected void startPlayback(int startTime) {
        JAConnector.startPlayback(mDeviceInfo.getConnectTag(), startTime, mCurrentChannel, mCurrentIndex);
        // Playback sets the zone without the DST part, matching getOffsetTime(false) in
        // OnPlaybackUpdateTime.
        JAConnector.setTimezone(mDeviceInfo.getConnectTag(), timeZone, mCurrentChannel);
    }

    protected void stopPlayback() {
        JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentIndex);
    }

    /**
     * 发送查询设备信息
     */
    protected void getRemoteInfo() {
        String infoJson;
        // A verify holding ':' is split, and its first two parts go out as user name and password
        // with an empty verify; otherwise the verify is sent alone.
        if (mDeviceInfo.getVerify().contains(":")) {
            String[] msg = mDeviceInfo.getVerify().split(":");
            infoJson = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceInfo("", msg[0], msg[1]);
        } else {
            infoJson = com.lordara.connect.utils.DeviceProtocolUtil.getDeviceInfo(
                    mDeviceInfo.getVerify(), "",
                    "");
        }
        // The reply comes back as a "ja_result_remote_data" broadcast and is parsed in
        // handleResultRemote.
        JAConnector.sendData(mDeviceInfo.getConnectTag(), infoJson, mCurrentIndex);
    }

    /**
     * 标题事件
     */
    @OnClick({R.id.title_bar_theme_iv, R.id.title_bar_theme_tv})
    void onClickTitle(View view) {
        // The date picker opens only for cloud-bound devices and never during a download or
        // recording; its answer returns through onActivityResult with request code 10.
        if (!mDeviceInfo.isCloudBound()) return;
        if (isHandleBackup()) return;
        if (isHandleRecording()) return;

        Intent intent = new Intent(this, V3DateViewActivity.class);
        intent.putExtra("device_info", mDeviceInfo);
        intent.putExtra("selected_time", mCurrentSelectDayTime);
        intent.putExtra("selected_channel", mCurrentChannel);
        startActivityForResult(intent, 10);
    }

    @OnClick({R.id.title_back_fl})
    void onClickBack(View view) {
        if (isHandleRecording()) return;
        // Back first closes the cloud panel, unless the screen was entered from the cloud view,
        // where the panel is the main content.
        if (isShowEvents && !mComingFromCloud) {
            onClickTitleCloud(null);
            return;
        }
        // The display is marked for destruction and finish runs 150 ms later; onBackPressed
        // repeats the same steps.
        mDisplay.markDestroy();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    @Override
    public void onBackPressed() {
        if (isHandleRecording()) return;
        if (isShowEvents && !mComingFromCloud) {
            onClickTitleCloud(null);
            return;
        }
        mDisplay.markDestroy();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    @OnClick(R.id.title_right01_fl)
    void onClickSetting(View view) {
        if (isHandleBackup()) return;
        if (isHandleRecording()) return;
        Intent intent;
        // Gateways open the per-channel settings screen with the channel; other types open the
        // device settings screen.
        if (mDeviceInfo.getType() == 103) {
            intent = new Intent(this, V3GateWayChannelSettingsActivity.class);
            intent.putExtra("current_channel", mCurrentChannel);
        } else {
            intent = new Intent(this, V3DeviceSettingsActivity.class);
        }
        intent.putExtra("device_info", mDeviceInfo);
        startActivity(intent);
    }

    @OnClick(R.id.title_right02_fl)
    void onClickTitleCloud(View view) {
        // A real tap passes a view and is ignored when entered from the cloud view; calls from
        // code pass null and skip this check.
        if (null != view && mComingFromCloud) return;
        if (isHandleRecording()) return;
        if (isHandleBackup()) return;
        if (isAniOperation) return;
        // Heights are taken on first use while the video centre and live bar are still at full
        // size.
        if (HEIGHT_CENTER_DISPLAY == 0) {
            HEIGHT_CENTER_DISPLAY = mDisplayCenterFl.getMeasuredHeight();
        }
        if (HEIGHT_BOTTOM_LIVE == 0) {
            HEIGHT_BOTTOM_LIVE = displayBottomLiveLl.getMeasuredHeight();
        }
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(400);
        if (!isShowEvents) {
            // Opening grows the bottom area by the centre height while the live bar shrinks to 0;
            // with a 300 px area and a 600 px centre it goes 300 to 900, and the set's 400 ms
            // duration also applies to ac2.
            final int tmpHeight = displayBottomActionLl.getMeasuredHeight();
            ValueAnimator ac1 = ValueAnimator.ofInt(0, HEIGHT_CENTER_DISPLAY);
            ac1.setDuration(400);
            ac1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int tmpValue = (int) valueAnimator.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) displayBottomActionLl.getLayoutParams();
                    params.height = tmpHeight + tmpValue;
                    displayBottomActionLl.setLayoutParams(params);
                }
            });
            ValueAnimator ac2 = ValueAnimator.ofInt(HEIGHT_BOTTOM_LIVE, 0);
            ac2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int tmpValue = (int) valueAnimator.getAnimatedValue();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) displayBottomLiveLl.getLayoutParams();
                    params.height = tmpValue;
                    displayBottomLiveLl.setLayoutParams(params);
                }
            });
            mAnimatorSet.playTogether(ac1, ac2);
            // The stream is paused while the list is shown, and the selected day's records are
            // fetched.
            handlePause();
            getCloudRecord();
        } else {
            // When entered from the cloud view the panel never closes.
            if (mComingFromCloud) return;
            // Closing shrinks from the current height by the centre height, 900 back to 300 in the
            // example above, restores the live bar and reopens the stream.
            final int tmpHeight = displayBottomActionLl.getMeasuredHeight();
            ValueAnimator ac1 = ValueAnimator.ofInt(0, HEIGHT_CENTER_DISPLAY);
            ac1.setDuration(400);
            ac1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int tmpValue = (int) valueAnimator.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) displayBottomActionLl.getLayoutParams();
                    params.height = tmpHeight - tmpValue;
                    displayBottomActionLl.setLayoutParams(params);
                }
            });
            ValueAnimator ac2 = ValueAnimator.ofInt(0, HEIGHT_BOTTOM_LIVE);
            ac2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int tmpValue = (int) valueAnimator.getAnimatedValue();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) displayBottomLiveLl.getLayoutParams();
                    params.height = tmpValue;
                    displayBottomLiveLl.setLayoutParams(params);
                }
            });
            mAnimatorSet.playTogether(ac1, ac2);
            handleResume();
        }
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.d(TAG, "onAnimationStart: --->");
                isAniOperation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.d(TAG, "onAnimationEnd: --->");
                isAniOperation = false;
            }
        });
        mAnimatorSet.start();
        // The flag flips as soon as the animation starts; isAniOperation, set by the listener,
        // blocks taps until the end.
        isShowEvents = !isShowEvents;
        // When the panel closes, list and thumbnail requests still in flight are cancelled.
        if (!isShowEvents) {
            if (mCloudRecRequestTag != 0) {
                S3Controller.cancel(mCloudRecRequestTag);
                mCloudRecRequestTag = 0;
            }
            if (mThumbRequestTag != 0) {
                S3Controller.cancel(mThumbRequestTag);
                mThumbRequestTag = 0;
            }
        }
    }

    @Override
    public void onRefresh() {
        getCloudRecord();
    }

    private void getCloudRecord() {
        // The spinner is shown through mHandler; every callback path below posts
        // WHAT_SWIPE_REFRESH_NOT to hide it.
        mHandler.sendEmptyMessage(WHAT_SWIPE_REFRESH);
        long selectTime = mCalendarAdapter.getSelectTime();
        // A select time of 0 means no day has been picked in the calendar.
        if (selectTime == 0) {
            // With no day selected, the zone offset now in effect (including any DST) is added so
            // that the GMT formatter below produces the local date.
            final long nowMillis = System.currentTimeMillis();
            selectTime = nowMillis + TimeZone.getDefault().getOffset(nowMillis);
        } else {
            selectTime = mCalendarAdapter.getSelectTime();
        }
        mCurrentDate = mCloudSearchTimeFormat.format(new Date(selectTime));
        Log.d(TAG, "getCloudRecData: ------>" + mCloudSearchTimeFormat.format(selectTime) + "\t"
                + selectTime + "\t" + mCurrentDate);
        // Both older requests are cancelled so their results cannot overwrite this day's list.
        if (mThumbRequestTag != 0) {
            S3Controller.cancel(mThumbRequestTag);
            mThumbRequestTag = 0;
        }
        if (mCloudRecRequestTag != 0) {
            S3Controller.cancel(mCloudRecRequestTag);
        }
        // The day goes out in yyyyMMdd form; the callback rebuilds the list and posts the UI part
        // to mHandler.
        mCloudRecRequestTag = S3Controller.getCloudRecordList(cacheUser.getAccesstoken(),
                mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentDate.replace("-", ""), new OnDataResultListener<Integer, CloudPlayInfo>() {
                    @Override
                    public void onDataResult(long requestTag, Integer code, CloudPlayInfo playInfo) {
                        // Zero marks the request as finished, so later cancels skip it.
                        mCloudRecRequestTag = 0;
                        if (null != playInfo && null != playInfo.getVideoname()) {
                            final List<EventsInfo> tmpList = new ArrayList<>();
                            try {
                                for (String videoPath : playInfo.getVideoname()) {
                                    // Only the last path segment is parsed; the full path is kept
                                    // as the cloud name used for playback and download.
                                    String[] split = videoPath.split("/");
                                    String name = split[split.length - 1];
                                    if (name.contains(".")) {
                                        // Drops the last five characters, such as ".m3u8", and
                                        // leaves the 14-character yyyyMMddHHmmss stamp that
                                        // mCloudTimeFormat parses. A name of any other shape is
                                        // skipped.
                                        String fileNameTime = name.substring(0, name.length() - 5);
                                        Log.d(TAG, "onDataResult: --->" + fileNameTime);
                                        EventsInfo info = new EventsInfo();
                                        info.setFromType(EventFromType.Cloud_RECORDINGS);
                                        info.setItemType(0);
                                        info.setType(1);
                                        info.setCloudName(videoPath);
                                        try {
                                            info.setStartTime(mCloudTimeFormat.parse(fileNameTime).getTime());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            continue;
                                        }
                                        info.setTimeDescription("Motion•" + mCloudListTimeFormat.format(info.getStartTime()));
                                        tmpList.add(info);
                                    }
                                }
                                // Sorted by start time, newest first.
                                Collections.sort(tmpList, new Comparator<EventsInfo>() {
                                    @Override
                                    public int compare(EventsInfo o1, EventsInfo o2) {
                                        long backTime1 = o1.getStartTime();
                                        long backTime2 = o2.getStartTime();
                                        if (backTime1 < backTime2)
                                            return 1;
                                        else if (backTime1 == backTime2)
                                            return 0;
                                        else
                                            return -1;
                                    }
                                });
                                // Names that do not parse were skipped above, so the rest are
                                // still sorted and assigned.
                                mTotalCloudRecordList = tmpList;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The first page holds up to 10 items; tmpList is a local, so this
                            // runs even if the try block stopped partway.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mEventsInfoList.clear();
                                    for (int i = 0; i < 10; i++) {
                                        if (i < tmpList.size()) {
                                            mEventsInfoList.add(tmpList.get(i));
                                        } else if (i >= tmpList.size()) {
                                            break;
                                        }
                                    }
                                    mEventsRecyclerAdapter.setData(mEventsInfoList);
                                    if (mEventsInfoList.size() > 0) {
                                        // The download thread is created on the first non-empty
                                        // list and reused until onDestroy.
                                        if (null == mFFPlayThread) {
                                            mFFPlayThread = new HandlerThread("FFPlay");
                                            mFFPlayThread.start();
                                            mPlayHandler = new Handler(mFFPlayThread.getLooper());
                                        }
                                        getCloudRecThumb(mCurrentDate);
                                    } else {
                                        JAToast.show(BaseDisplayActivity.this, "No Recordings");
                                    }
                                }
                            });
                            // Posted after the list runnable, so the spinner stops after the list
                            // is set.
                            mHandler.sendEmptyMessage(WHAT_SWIPE_REFRESH_NOT);
                        } else {
                            mHandler.sendEmptyMessage(WHAT_SWIPE_REFRESH_NOT);
                        }
                    }
                });
    }

    /**
     * Finds the last shown item in the full list and appends up to 10 following items; with 25
     * records and 10 shown it adds items 10 to 19, next time 20 to 24, then shows "No Recordings".
     */
    private void loadMoreCloudRecord() {
        if (mEventsInfoList.size() <= 0) return;
        EventsInfo last = mEventsInfoList.get(mEventsInfoList.size() - 1);
        int index = mTotalCloudRecordList.indexOf(last);
        // An item that is not in the full list, e.g. after a refresh replaced it, stops paging.
        if (index < 0) return;
        index++;
        if (index >= mTotalCloudRecordList.size()) {
            JAToast.show(BaseDisplayActivity.this, "No Recordings");
            return;
        }
        if (mThumbRequestTag != 0) {
            S3Controller.cancel(mThumbRequestTag);
            mThumbRequestTag = 0;
        }
        for (int i = 0; i < 10; i++) {
            if (index + i < mTotalCloudRecordList.size()) {
                mEventsInfoList.add(mTotalCloudRecordList.get(index + i));
            } else break;
        }
        mEventsRecyclerAdapter.setData(mEventsInfoList);
        getCloudRecThumb(mCurrentDate);
    }

    /**
     * Resolves thumbnails for the shown page: a cached file is reused, a name marked empty in
     * DeviceCache is skipped for good, and the rest are fetched in one request and written under
     * the "crtc" folder of the external cache.
     */
    private void getCloudRecThumb(String date) {
        if (isActStopping) return;
        int state = 0;
        final List<String> adaptThumbList = new ArrayList<>();
        final Map<String, EventsInfo> thumbMap = new HashMap<>();
        String rootPath = getExternalCacheDir().getPath() + File.separator + "crtc";
        File fileDir = new File(rootPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        for (EventsInfo info : mEventsInfoList) {
            if (info.getThumbPath() == null && !info.isNoNeed2RequestThumb()) {
                // The cache file name is the encoded thumbnail name, so the same record always
                // maps to the same file.
                String thumbName = EncryptionUtil.encode(info.getThumbName().getBytes());
                String path = rootPath + File.separator + thumbName;
                // The flag is set when the server answered with no bytes, so that name is never
                // asked for again.
                if (deviceCache.getThumbRequestFlag(thumbName)) {
                    info.setNoNeed2RequestThumb(true);
                    continue;
                }
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    info.setThumbPath(path);
                    // At least one item got a cached path, so one full refresh is posted below.
                    state = 1;
                    continue;
                }
                adaptThumbList.add(info.getThumbName());
                thumbMap.put(info.getThumbName(), info);
            }
        }

        if (state == 1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEventsRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }

        if (adaptThumbList.isEmpty()) return;
        // Only one thumbnail request is kept in flight; a newer page replaces the older request.
        if (mThumbRequestTag != 0) S3Controller.cancel(mThumbRequestTag);
        mThumbRequestTag = S3Controller.getCloudRecordThumbs(cacheUser.getAccesstoken(),
                mDeviceInfo.getConnectTag(), mCurrentChannel, date, adaptThumbList, new OnObjectResultListener<Integer, Object>() {
                    @Override
                    public void onDataResult(Integer code, String name, Object bytes) {
                        if (isActStopping) return;
                        if (null == name || null == bytes) return;
                        byte[] datas = (byte[]) bytes;
                        // Only names from this request's map are handled; unknown names are
                        // ignored.
                        final EventsInfo info = thumbMap.get(name);
                        if (null == info) return;
                        // An empty answer marks the item and stores the flag, so later calls skip
                        // it.
                        if (datas.length <= 0) {
                            info.setNoNeed2RequestThumb(true);
                            String thumbName = EncryptionUtil.encode(name.getBytes());
                            deviceCache.markThumbRequestFlag(thumbName);
                            return;
                        }
                        String thumbName = EncryptionUtil.encode(name.getBytes());
                        final String path = rootPath + File.separator + thumbName;
                        File newFile = new File(path);
                        FileOutputStream fos = null;
                        try {
                            newFile.createNewFile();
                            fos = new FileOutputStream(newFile);
                            fos.write(datas, 0, datas.length);
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            newFile.delete();
                            return;
                        } finally {
                            if (null != fos) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The path is set only after a successful write; a failed write
                        // deletes the file and leaves the item without a path.
                        info.setThumbPath(path);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mEventsRecyclerAdapter.notifyItem(info);
                            }
                        });
                    }
                });
    }

    @Override
    public int onProgressChanged(int progress, int size, long backTime, long stamp, int state) {
        if (mIsEventsDoingBackup && null != mBackupEvent && mBackupEvent.isDoingBackup()) {
            // Progress at or past size means the download finished; a file of 100 bytes or less
            // counts as failed and is deleted.
            if (progress >= size) {
                File downloadFile = new File(currentBackupFilePath);
                if (downloadFile.exists()) {
                    if (downloadFile.length() > 100) {
                        String fileName = downloadFile.getName();
                        long fileStartTime;
                        // The start time is the part before "_" or else before ".", as in names
                        // built by onEventsItemClick: "12345_1.mp4" gives 12345.
                        if (fileName.indexOf("_") >= 0) {
                            String[] nameStartTime = fileName.split("_");
                            fileStartTime = Long.parseLong(nameStartTime[0]);
                        } else {
                            String[] nameStartTime = fileName.split("\\.");
                            fileStartTime = Long.parseLong(nameStartTime[0]);
                        }
                        // From Android Q the finished file is copied into MediaStore; below Q the
                        // item becomes a saved recording pointing at the local file, if the parsed
                        // time matches its start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (currentBackupFilePath != null && !TextUtils.isEmpty(currentBackupFilePath))
                                FileUtil.copyFileToMediaStore(this, currentBackupFilePath, 2);
                        } else {
                            if (fileStartTime == mBackupEvent.getStartTime()) {
                                mBackupEvent.setFromType(EventFromType.Saved_RECORDINGS);
                                mBackupEvent.setFilePath(currentBackupFilePath);
                            }
                        }
                        JAToast.show(BaseDisplayActivity.this, "Download completed!");
                    } else {
                        downloadFile.delete();
                        JAToast.show(BaseDisplayActivity.this, "Download failed!");
                    }
                } else {
                    JAToast.show(BaseDisplayActivity.this, "Download failed!");
                }
                // Success or failure, backup state is cleared and the download is stopped.
                stopBackup(mBackupEvent);
            } else {
                // Percentage rounded down: 3 of 12 gives 3 / 12 × 100 = 25; the row is redrawn by
                // the one-second loop, not here.
                int pro = (int) ((float) progress * 1.0f / size * 100);
                if (mBackupEvent.getBackupProgress() != pro) {
                    mBackupEvent.setBackupProgress(pro);
                }
                if (mBackupEvent.getBackupSize() != stamp) {
                    mBackupEvent.setBackupSize(stamp);
                }
            }
        }
        return -1;
    }

    @Override
    public void onRecyclerScrollMoreX(RecyclerView view, int dx) {
    }

    /**
     * Reaching the end of the list asks for the next page through mHandler, but not while the list
     * is empty, a download runs or a refresh is showing.
     */
    @Override
    public void onRecyclerScrollMoreY(RecyclerView recyclerView, int dy) {
        if (null == mTotalCloudRecordList || mTotalCloudRecordList.size() <= 0) return;
        if (isHandleBackup()) return;
        if (mSwipeRefreshLayout.isRefreshing()) return;
        mHandler.sendEmptyMessage(WHAT_SEARCH_RECORD_DATA);
    }

    @Override
    public void onEventsItemClick(View view, final EventsInfo info, int positon) {
        // The play button opens saved recordings at once and fetches the signed playlist first for
        // cloud ones; isInitRenderManager makes the next onGLSurfaceCreate reset the MediaBinder.
        if (view.getId() == R.id.item_play_iv) {
            if (isHandleBackup()) return;
            if (info.getFromType() == EventFromType.Saved_RECORDINGS) {
                isInitRenderManager = true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_device_info", mDeviceInfo);
                bundle.putInt("bundle_device_channel", mCurrentChannel);
                bundle.putSerializable("bundle_events_info", info);
                Intent intent = new Intent(this, EventPlaybackActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showLoadingDialog();
                if (mCloudManager == null)
                    mCloudManager = new CloudRecordDownloadManager(this, cacheUser.getAccesstoken());
                mCloudManager.setOnDownloadStateChangedListener(new CloudRecordDownloadManager.OnDownloadStateChangedListener() {
                    @Override
                    public void onCompleted(String path) {
                        dismissLoadingDialog();
                        isInitRenderManager = true;
                        info.setFilePath(path);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_device_info", mDeviceInfo);
                        bundle.putInt("bundle_device_channel", mCurrentChannel);
                        bundle.putSerializable("bundle_events_info", info);
                        Intent intent = new Intent(BaseDisplayActivity.this, EventPlaybackActivity.class);
                        intent.putExtras(bundle);
                        try {
                            startActivity(intent);
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoadingDialog();
                    }
                });
                mCloudManager.downloadSignedM3U8(info.getCloudName());
            }
        } else if (view.getId() == R.id.item_download_iv) {
            // Tapping download on the item already downloading cancels it; any other item is
            // refused while one download runs.
            if (info.isDoingBackup()) {
                stopBackup(info);
            } else {
                if (isHandleBackup()) return;
                if (!PermissionUtil.isHasSDCardWritePermission(this)) return;
                showLoadingDialog();
                if (mCloudManager == null)
                    mCloudManager = new CloudRecordDownloadManager(this, cacheUser.getAccesstoken());
                mCloudManager.setOnDownloadStateChangedListener(new CloudRecordDownloadManager.OnDownloadStateChangedListener() {
                    @Override
                    public void onCompleted(String m3u8Path) {
                        dismissLoadingDialog();
                        // The list request is cancelled so a refresh result cannot replace the
                        // list under the download.
                        if (mCloudRecRequestTag != 0) {
                            S3Controller.cancel(mCloudRecRequestTag);
                            mCloudRecRequestTag = 0;
                        }
                        // Named start time + "_" + type + ".mp4" in the DCIM "cloud/" folder;
                        // onProgressChanged parses the start time back from this name.
                        String backupFileName = (info.getStartTime() + "_" + info.getType()) + ".mp4";
                        String currentBackupFilePath = FileUtil.saveFileToSystemDCIM(BaseDisplayActivity.this, "cloud/", backupFileName);
                        // Backup state is set before the download is queued, so the redraw loop
                        // and onProgressChanged see it from the first update.
                        mIsEventsDoingBackup = true;
                        BaseDisplayActivity.this.currentBackupFilePath = currentBackupFilePath;
                        mBackupEvent = info;
                        mBackupEvent.setDoingBackup(true);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                mSwipeRefreshLayout.setEnabled(false);
                                mEventsRecyclerAdapter.notifyItem(mBackupEvent);
                            }
                        });
                        // The download runs on the play thread; on failure the backup stops only
                        // if this same item is still the one being backed up, and on success the
                        // one-second redraw loop starts.
                        mPlayHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mVideoManager.download(m3u8Path, currentBackupFilePath)) {
                                    if (mIsEventsDoingBackup && null != mBackupEvent && mBackupEvent.equals(info)) {
                                        stopBackup(mBackupEvent);
                                        JAToast.show(BaseDisplayActivity.this, "Download recording failed!");
                                    }
                                } else {
                                    mHandler.removeMessages(WHAT_DOWNLOAD_STATISTICS);
                                    mHandler.sendEmptyMessageDelayed(WHAT_DOWNLOAD_STATISTICS, 1000);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoadingDialog();
                    }
                });
                mCloudManager.downloadSignedM3U8(info.getCloudName());
            }
        }
    }

    /**
     * Clears the backup state at once, re-enables pull to refresh and redraws the item on the UI
     * thread, then stops the download on the play thread, where downloads also run.
     */
    private void stopBackup(final EventsInfo info) {
        if (null == info) return;
        mIsEventsDoingBackup = false;
        currentBackupFilePath = "";
        info.setDoingBackup(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setEnabled(true);
                mEventsRecyclerAdapter.notifyItem(info);
                // Cleared after the redraw, so the redraw loop's null check ends it.
                mBackupEvent = null;
            }
        });
        mPlayHandler.post(new Runnable() {
            @Override
            public void run() {
                mVideoManager.stopDownload();
            }
        });
    }

    /**
     * Returns whether a cloud download is running and tells the user when it is; used as a guard
     * by navigation and list actions.
     */
    private boolean isHandleBackup() {
        if (mIsEventsDoingBackup) {
            JAToast.show(BaseDisplayActivity.this, "The Events is being backed up !");
        }
        return mIsEventsDoingBackup;
    }

    @OnClick(R.id.display_go_live_tv)
    void onClickGoLive(View view) {
        // Playback is stopped and live reopened; the spinner stays until connect state 15
        // dismisses it.
        stopPlayback();
        openDevice();
        mDisplay.showLoading(mCurrentIndex);
        isPlayReal = true;
    }

    @OnClick(R.id.display_google_home_ll)
    void onClickGoogleHome(View view) {
        int deviceType = mDeviceInfo.getType();
        String deviceVerify = "";
        String devicePwd = "";
        if (deviceType == 103) {
            devicePwd = mDeviceInfo.getDevicePassword();
        } else {
            deviceVerify = mDeviceInfo.getVerify();
        }
        // Sends a record-control "stop" with 300 for the current channel, written as a JSON array,
        // e.g. channel 2 gives "[2]".
        String cmdInfoJson = DeviceProtocolUtil.getRecordCtrlInfo("stop", 300,
                String.format("[%d]", mCurrentChannel), deviceVerify, devicePwd);
        JAConnector.sendData(mDeviceInfo.getConnectTag(), cmdInfoJson, mCurrentChannel);
        // The success reply for this command triggers a fresh status query in handleResultRemote.
        operateRemoteState = REMOTE_OPERATE_GOOGLE_HOME;
    }

    @OnClick({R.id.display_sound_iv, R.id.display_sound_land_iv})
    void onClickSound(View view) {
        // Turns speaker audio off or on and swaps both sound icons; the talk icon follows the
        // type: 101 uses talking icons, 102 keeps call icons, 103 depends on the gateway channel
        // type, and other types leave it unchanged (resId -1).
        int resId = -1;
        if (mAudioManager.isEnabled()) {
            soundController(false);
            soundIv.setImageResource(R.mipmap.v3_hp_viode_off_icon);
            mDisplaySoundLandIv.setImageResource(R.mipmap.v3_hp_viode_off_icon);
            isOpenSounding = false;
            resId = R.mipmap.v3_call_disable;
            switch (mDeviceInfo.getType()) {
                case 101:
                    resId = R.mipmap.v3_talking_disable;
                    break;
                case 102:
                    break;
                case 103:
                    if (currentGatewayChannelType == 102) {
                        break;
                    } else {
                        resId = R.mipmap.v3_talking_disable;
                        break;
                    }
                default:
                    resId = -1;
                    break;
            }
        } else {
            soundController(true);
            soundIv.setImageResource(R.mipmap.v3_hp_viode_icon);
            mDisplaySoundLandIv.setImageResource(R.mipmap.v3_hp_viode_icon);
            isOpenSounding = true;
            resId = R.mipmap.v3_call_normal;
            switch (mDeviceInfo.getType()) {
                case 101:
                    resId = R.mipmap.v3_talking_normal;
                    break;
                case 102:
                    break;
                case 103:
                    if (currentGatewayChannelType == 102) {
                        break;
                    } else {
                        resId = R.mipmap.v3_talking_normal;
                        break;
                    }
                default:
                    resId = -1;
                    break;
            }
        }
        if (resId != -1) {
            displayTalkIv.setImageResource(resId);
        }
    }

    protected void soundController(boolean isOpen) {
        // Audio is switched only on Lollipop and later; on older releases this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAudioManager.setEnable(isOpen);
        }
    }


    @OnClick(R.id.display_zoom_in_iv)
    void onClickZoomIn(View view) {
        mTimeBarScale.setZoomIn();
    }

    @OnClick(R.id.display_zoom_out_iv)
    void onClickZoomOut(View view) {
        mTimeBarScale.setZoomOut();
    }

    @OnClick(R.id.display_not_formatted_ll)
    void onClickNotFormatted(View view) {
        try {
            // Formatting is sent only when the card status is not "no_tfcard"; before remote info
            // arrives mRemoteInfo is null and the exception is caught, so the tap does nothing.
            if (!mRemoteInfo.getIPCam().getTfcardManager().getStatus().equals("no_tfcard")) {
                String cmdInfoJson;
                // Gateways use the "admin" user with the device password; other types use the
                // credentials from the remote info.
                if (mDeviceInfo.getType() == 103) {
                    cmdInfoJson = DeviceProtocolUtil.getResetDeviceSDCard(mDeviceInfo.getVerify(), "admin", mDeviceInfo.getDevicePassword());
                } else {
                    cmdInfoJson = com.lordara.connect.utils.DeviceProtocolUtil.getResetDeviceSDCard(mDeviceInfo.getVerify(),
                            mRemoteInfo.getAuthorization().getUsername(), mRemoteInfo.getAuthorization().getPassword());
                }
                JAConnector.sendData(mDeviceInfo.getConnectTag(), cmdInfoJson, mCurrentChannel);
                mMotFormattedLl.setVisibility(View.GONE);
                operateRemoteState = REMOTE_OPERATE_SD_CARD;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.display_motion_ll)
    void onClickLightMotion(View view) {
        try {
            // The motion light counts as on when either PIR value is above 0; both are set to 0 or
            // both to 1 in the local model, which is then sent whole.
            boolean isLightOn = mRemoteInfo.getIPCam().getLedPwm().getLeftPIR() + mRemoteInfo.getIPCam().getLedPwm().getRightPIR() > 0;
            if (isLightOn) {
                mRemoteInfo.getIPCam().getLedPwm().setLeftPIR(0);
                mRemoteInfo.getIPCam().getLedPwm().setRightPIR(0);
                lightPoliceIv.setImageResource(R.mipmap.v3_motion_off);
            } else {
                mRemoteInfo.getIPCam().getLedPwm().setLeftPIR(1);
                mRemoteInfo.getIPCam().getLedPwm().setRightPIR(1);
                lightPoliceIv.setImageResource(R.mipmap.v3_motion_on);
            }
            String cmdInfoJson = JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getLedPwm());
            Log.e(TAG, "onClickLightMotion: ---->" + cmdInfoJson);
            cmdInfoJson = com.lordara.connect.utils.DeviceProtocolUtil.getLedPwmInfoByJson(cmdInfoJson, mDeviceInfo.getVerify(), "", "");
            JAConnector.sendData(mDeviceInfo.getConnectTag(), cmdInfoJson, mCurrentIndex);
            operateRemoteState = REMOTE_OPERATE_LIGHT_POLICE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.display_light_ll)
    void onClickLightControl(View view) {
        try {
            // Flips the light switch in the local model, forces flashing off and sends the whole
            // LED settings object.
            if (mRemoteInfo.getIPCam().getLedPwm().getNewSwitch() == 1) {
                mRemoteInfo.getIPCam().getLedPwm().setNewSwitch(0);
                lightControlIv.setImageResource(R.mipmap.v3_light_new_off);
            } else {
                mRemoteInfo.getIPCam().getLedPwm().setNewSwitch(1);
                lightControlIv.setImageResource(R.mipmap.v3_light_new_on);
            }
            mRemoteInfo.getIPCam().getLedPwm().setFlashingSwitch(0);
            String cmdInfoJson = JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getLedPwm());
            Log.e(TAG, "onClickLightControl: ---->" + cmdInfoJson);
            cmdInfoJson = com.lordara.connect.utils.DeviceProtocolUtil.getLedPwmInfoByJson(cmdInfoJson, mDeviceInfo.getVerify(), "", "");
            JAConnector.sendData(mDeviceInfo.getConnectTag(), cmdInfoJson, mCurrentIndex);
            operateRemoteState = REMOTE_OPERATE_LIGHT_CONTROL;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.display_snapshot_iv, R.id.display_snapshot_land_iv})
    void onClickSnapshot(View view) {
        // Snapshots wait for the first frame and the end of loading on this channel.
        if (!iFrameComes[mCurrentChannel] || mDisplay.isLoadingShowing(mCurrentChannel)) {
            JAToast.show(BaseDisplayActivity.this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }
        if (!com.lordara.connect.utils.PermissionUtil.isHasSDCardWritePermission(this)) {
            JAToast.show(this, getResources().getString(R.string.mty_permission_sd));
            return;
        }
        String snapshotFileName = "MTY_" + System.currentTimeMillis() + ".jpg";
        // Saved under DCIM "snapshot/", or under "download/" when the DCIM path is empty.
        String currentSnapshotFilePath = FileUtil.saveFileToSystemDCIM(BaseDisplayActivity.this, "snapshot/", snapshotFileName);
        if (TextUtils.isEmpty(currentSnapshotFilePath))
            currentSnapshotFilePath = FileUtil.getNewFilePath(this, "download/", snapshotFileName);

        if (TextUtils.isEmpty(currentSnapshotFilePath)) {
            JAToast.show(this, "Can't be saved in mobile phone album");
            return;
        }

        // isCapture marks the next capture result as a user snapshot; OnCaptureImage treats it as
        // one and clears the flag.
        isCapture = true;
        mDisplay.captureSurface(currentSnapshotFilePath, 0);
    }

    /**
     * Returns whether a local recording is running and shows a toast when it is; used to block
     * navigation during recording.
     */
    private boolean isHandleRecording() {
        if (isRecord) {
            JAToast.show(BaseDisplayActivity.this, "The Events is being backed up !");
        }
        return isRecord;
    }

    @OnClick({R.id.display_record_iv, R.id.display_record_land_iv})
    void onClickRecord(View view) {
        if (!iFrameComes[mCurrentChannel] || mDisplay.isLoadingShowing(mCurrentChannel)) {
            JAToast.show(BaseDisplayActivity.this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }
        if (!com.lordara.connect.utils.PermissionUtil.isHasSDCardWritePermission(this)) {
            JAToast.show(this, getResources().getString(R.string.mty_permission_sd));
            return;
        }
        // Stopping uses the same API level split as starting: surface recording from Lollipop,
        // stream recording before.
        if (isRecord) {
            isRecord = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDisplay.stopRecordSurface();
            } else {
                mDisplay.stopRecordStream(mDeviceInfo.getConnectTag(), mCurrentChannel);
            }
            displayRecordIv.setImageResource(R.mipmap.v3_recording_normal);
            mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_icon);
            displayRecordTv.setText("Record");
            showSystemToast(R.mipmap.icon_screenshot_press, "Video has been saved");
            // From Android Q the finished file is copied into MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               if (recordFilePath != null && !TextUtils.isEmpty(recordFilePath))
                   FileUtil.copyFileToMediaStore(this, recordFilePath, 2);
             }
        } else {
            String recordFileName = "MTY_" + System.currentTimeMillis() + ".mp4";
            // Saved under DCIM "recording/", or under "download/" when the DCIM path is empty;
            // with no path at all nothing starts.
            recordFilePath = FileUtil.saveFileToSystemDCIM(BaseDisplayActivity.this, "recording/", recordFileName);

            if (TextUtils.isEmpty(recordFilePath))
                recordFilePath = FileUtil.getNewFilePath(this, "download/", recordFileName);

            if (TextUtils.isEmpty(recordFilePath)) {
                JAToast.show(this, "Can't be saved in mobile phone album");
                return;
            }

            isRecord = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDisplay.recordSurface(recordFilePath);
            } else {
                mDisplay.recordStream(mDeviceInfo.getConnectTag(), recordFilePath, mCurrentChannel);
            }
            displayRecordIv.setImageResource(R.mipmap.v3_recording);
            mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_pre_icon);
            displayRecordTv.setText("stop");
        }
    }

    protected void sendSDCardState() {
    }

    @Override
    public void OnPlaybackUpdateTime(int time, int index) {
        Log.d(TAG, "OnPlaybackUpdateTime: ----->" + time + "\t" + index);
        if (time != lastPlaybackFrameTime) {
            lastPlaybackFrameTime = time + (int) (getOffsetTime(false) / 1000);
        }
        if (isPlayReal) {
            isPlayReal = false;
        }
    }

    @Override
    public void onTimeBarScrolling(long offsetTime, boolean isTouch) {
        Log.d(TAG, "onTimeBarScrolling: -------->" + offsetTime + "\t" + isTouch);
        // While dragging the bar shows the time under the cursor; on release it starts playback
        // from the first record block right of the cursor.
        if (isTouch) {
            showMoveTimeTv.setText(mDateFormat.format(new Date(offsetTime)));
            if (showMoveTimeTv.getVisibility() != View.VISIBLE) {
                showMoveTimeTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (showMoveTimeTv.getVisibility() == View.VISIBLE) {
                showMoveTimeTv.setVisibility(View.GONE);
            }
            // Nothing to play when no blocks were found.
            if (timingSearchList.isEmpty() && moveTimeSearchList.isEmpty() && googleHomeSearchList.isEmpty()) {
                return;
            }
            if (isRequestRecording) return;
            isRequestRecording = true;
            long currentPlayTime = mTimeBarScale.getRightFirstBlockStartTime();
            mDisplay.showLoading(mCurrentIndex);
            // From live the stream is closed and the position stored before playback starts; from
            // playback the old playback stops.
            if (isPlayReal) {
                isPlayReal = false;
                lastPlaybackFrameTime = (int) (currentPlayTime / 1000);
                closeDevice();
            } else {
                stopPlayback();
            }
            startPlayback((int) (currentPlayTime / 1000));
            // If no frame arrives within 20 seconds the fallback timer returns to live video.
            if (mRequestPlayBackTimer == null) {
                initSearchTimer();
            }
            mRequestPlayBackTimer.start();
        }
    }

    /**
     * Creates the 20-second fallback; on finish it goes back to live only if the playback request
     * is still pending.
     */
    private void initSearchTimer() {
        mRequestPlayBackTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isRequestRecording) {
                    stopPlayback();
                    openDevice();
                    isPlayReal = true;
                }
            }
        };
    }

    /**
     * Talk and call buttons are enabled in live view and disabled in playback; type 102 or a 102
     * gateway channel uses call icons.
     */
    private void setTalkOrCallAble(boolean isEnable) {
        displayTalkIv.setEnabled(isEnable);
        mDisplayTalkingLandIv.setEnabled(isEnable);
        if (isEnable) {
            if (mDeviceInfo.getType() == 102 || currentGatewayChannelType == 102) {
                displayTalkIv.setImageResource(R.mipmap.v3_call_normal);
                mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_call_normal);
            } else {
                displayTalkIv.setImageResource(R.mipmap.v3_talking_normal);
                mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
            }
        } else {
            if (mDeviceInfo.getType() == 102 || currentGatewayChannelType == 102) {
                displayTalkIv.setImageResource(R.mipmap.v3_call_disable);
                mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_call_disable);
            } else {
                displayTalkIv.setImageResource(R.mipmap.v3_talking_disable);
                mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
            }
        }
    }

    @Override
    public void onFrameOSD(int handle, int channel, long timestamp, int frameType, final long osdTime) {
        Log.d(TAG, "onFrameOSD: ----->" + osdTime + "\t" + mDateFormat.format(new Date(osdTime)) +
                "\t" + timeZone + "\t" + dayTimeOffset + "\t" + ((int) (osdTime / 1000)) + "\t" + isPlayReal);
        // Frames within the same second are dropped, so the UI updates at most once per OSD
        // second.
        if ((int) (osdTime / 1000) == lastFrameTime) return;
        lastFrameTime = (int) (osdTime / 1000);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Live frames add the zone and DST offsets, playback frames only the zone: with
                // 800 and 60 minutes, live adds 28 800 000 + 3 600 000 = 32 400 000 ms.
                long showTime = osdTime + getOffsetTime(isPlayReal);
                // The bar is not moved while the user drags it.
                if (!mTimeBarScale.isMove) {
                    mTimeBarScale.setCurrentTime(showTime);
                }
                if (!hasSearchRecordFirst) {
                    hasSearchRecordFirst = true;
                    // The first frame searches the 24 hours before the current time.
                    searchRecordTimes(showTime, showTime - 86400000L);
                }
                // The calendar is built from the first frame time; later it follows the frame's
                // day unless the user is pressing it.
                if (null == mCalendarAdapter.getData() || mCalendarAdapter.getData().size() == 0) {
                    initDate(showTime);
                } else {
                    if (!mCalendarAdapter.getClickPress() && !DateUtil.isSameDay(showTime, mCalendarAdapter.getSelectTime(), "GMT")) {
                        mCalendarAdapter.setSelect(showTime);
                    }
                }
                // Playback shows the go-live button and disables talking; live hides it and
                // enables talking, only when the state changes.
                if (!isPlayReal) {
                    if (goLiveTv.getVisibility() != View.VISIBLE) {
                        goLiveTv.setVisibility(View.VISIBLE);
                        setTalkOrCallAble(false);
                    }
                } else {
                    if (goLiveTv.getVisibility() == View.VISIBLE) {
                        goLiveTv.setVisibility(View.GONE);
                        setTalkOrCallAble(true);
                    }
                }
            }
        });
    }

    @Override
    public void onOOBFrameOSD(int handle, int channel, long timestamp, int frameType) {

    }

    /**
     * Sets the month title and calendar from the given time, then greys the weekday labels from an
     * index taken from a GMT Calendar created here: Monday 1 to Sunday 7, so Monday greys labels 1
     * to 6 and Sunday greys none.
     */
    private void initDate(long milliseconds) {
        mCurrentSelectDayTime = milliseconds;
        mTitleBarNameTv.setText(DateUtil.getMonthByTime(milliseconds));
        mCalendarAdapter.setCurrentTime(milliseconds);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        int dayOfWeek;
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek = 1;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = 2;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = 3;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = 4;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = 5;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = 6;
                break;
            case Calendar.SUNDAY:
                dayOfWeek = 7;
                break;
            default:
                dayOfWeek = 0;
        }
        for (int j = dayOfWeek; j < mDayTvs.size(); j++) {
            mDayTvs.get(j).setTextColor(getResources().getColor(R.color.v3_174));
        }
    }

    @Override
    public void onFishParam(float p0, float p1, float p2, float p3, float p4, float p5, byte[] data, int width, int height, int length) {
    }

    /**
     * Milliseconds to add to device times: timeZone × 36 000, plus dayTimeOffset × 60 000 when DST
     * is wanted.
     */
    protected long getOffsetTime(boolean withDayTimeOffset) {
        if (withDayTimeOffset)
            return timeZone * 36 * 1000L + dayTimeOffset * 60 * 1000L;
        else
            return timeZone * 36 * 1000L;
    }


    /**
     * Runs the record search off the UI thread; results arrive through OnSearchRecData.
     */
    protected final void searchRecordTimes(final long... times) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mRecordHelper.search(true, times);
            }
        });
    }

    @Override
    public void OnSearchRecData(final int startTime, final int endTime, int type, int iframeNum, final int isFinalList, int recordingState) {
        Log.i(TAG, "OnSearchRecData: ------>" + startTime + "\t" + endTime + "\t" + type + "\t" + iframeNum + "\t" + isFinalList);
        // Keeps the smallest non-zero start: starts 500, 300 and 0 leave 500, then 300, then still
        // 300.
        if (tmpSearchPlayTime >= startTime && startTime != 0) {
            tmpSearchPlayTime = startTime;
        }
        if (tmpSearchPlayTime == 0) {
            tmpSearchPlayTime = startTime;
        }
        // The final entry of a batch asks the helper for the next search; results 0 and 2 end the
        // search, any other result redraws the blocks and goes on.
        if (isFinalList == 1) {
            int result = mRecordHelper.next();
            Log.d(TAG, "OnSearchRecData: search next = " + result);
            if (result != 2 && result != 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (timingSearchList) {
                            mTimeBarScale.setTimeBarBlocks(mTimebarRecordColor, new ArrayList<>(timingSearchList),
                                    new ArrayList<>(moveTimeSearchList), new ArrayList<>(googleHomeSearchList));
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing found: a day tap shows a toast, and the spinner and pending flag
                        // are cleared.
                        if (tmpSearchPlayTime == 0) {
                            if (enableSearchPlay) {
                                JAToast.show(BaseDisplayActivity.this, "No recordings found.");
                            }
                            mDisplay.dismissLoading(mCurrentIndex);
                            isRequestRecording = false;
                        } else {
                            synchronized (timingSearchList) {
                                mTimeBarScale.setTimeBarBlocks(mTimebarRecordColor, new ArrayList<>(timingSearchList),
                                        new ArrayList<>(moveTimeSearchList), new ArrayList<>(googleHomeSearchList));
                            }
                            // A day tap with results closes whatever stream is open and plays from
                            // the earliest start found.
                            if (enableSearchPlay) {
                                enableSearchPlay = false;
                                closeDevice();
                                stopPlayback();
                                startPlayback(tmpSearchPlayTime);
                                isPlayReal = false;
                                tmpSearchPlayTime = 0;
                            }
                        }
                    }
                });
            }
        } else {
            // Non-final entries become blocks in milliseconds; the lowest set bit among 0, 1 and 4
            // picks the list, so type 3 goes only to timingSearchList.
            JATimeBarScale.TimeBarInfo info = new JATimeBarScale.TimeBarInfo();
            info.setStartTime(startTime * 1000L);
            info.setEndTime(endTime * 1000L);
            synchronized (timingSearchList) {
                if (((type >> 0) & 0x01) == 1) {
                    timingSearchList.add(info);
                } else if (((type >> 1) & 0x01) == 1) {
                    moveTimeSearchList.add(info);
                } else if (((type >> 4) & 0x01) == 1) {
                    googleHomeSearchList.add(info);
                }
            }
        }
    }

    /**
     * Adapts the display's capture callback to OnCaptureImage with state 1 for success.
     */
    @Override
    public void onCaptureSurface(boolean isSuccess, int channel, int index, String path) {
        OnCaptureImage(isSuccess ? 1 : 0, channel, path);
    }

    @Override
    public void OnCaptureImage(int state, int channel, String url) {
        // User snapshots are copied into MediaStore on Android Q and later and confirmed with a
        // toast; other captures are thumbnails.
        if (state == 1) {
            if (isCapture) {
                isCapture = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileUtil.copyFileToMediaStore(this, url, 1);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSystemToast(R.mipmap.icon_screenshot_press, "Image has been saved");
                    }
                });
            } else {
                try {
                    File file;
                    // For a thumbnail the device's cached preview file is deleted, and the new
                    // path and channel are broadcast as "action_update_thumb".
                    if (mDeviceInfo.getType() == 103) {
                        file = new File(mDeviceInfo.getCameralist().get(mCurrentChannel).getDeviceCachePath());
                    } else {
                        file = new File(mDeviceInfo.getDeviceCachePath());
                    }
                    if (file.exists()) file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent("action_update_thumb");
                Bundle bundle = new Bundle();
                bundle.putString("key_update_thumb_path", thumbPaths[mCurrentChannel]);
                bundle.putInt("key_update_thumb_channel", mCurrentChannel);
                intent.putExtras(bundle);
                mBroadcastManager.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onClickPressFinish(int position, int reference) {
        mDateRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public boolean onDayClickListener(long dateTime, int position, int visibleCount) {
        Log.i(TAG, "onDayClickListener: ---->" + mDateFormat.format(new Date(dateTime)) + " " + dateTime + " " + position + " " + visibleCount);
        // A day tap is refused while recording or downloading; returning false reports that.
        if (isHandleRecording()) return false;
        if (isHandleBackup()) return false;
        mCurrentSelectDayTime = dateTime;
        mTitleBarNameTv.setText(DateUtil.getMonthByTime(dateTime));

        // With the list open, the list for the new day is fetched 100 ms later.
        if (isShowEvents) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloudRecord();
                }
            }, 100);
        } else {
            mDisplay.showLoading(mCurrentIndex);
            // A known recording start for the day plays at once; isPlayReal flips later when
            // OnPlaybackUpdateTime arrives.
            int result = mRecordHelper.getSearchedTime(dateTime);
            if (result > 0) {
                if (isPlayReal) {
                    closeDevice();
                } else {
                    stopPlayback();
                }
                startPlayback(result);
            } else {
                // With no known start, the day is searched with enableSearchPlay set, so
                // OnSearchRecData plays the earliest start; the 20-second fallback covers a
                // missing answer.
                enableSearchPlay = true;
                tmpSearchPlayTime = 0;
                isRequestRecording = true;
                if (mRequestPlayBackTimer == null) {
                    initSearchTimer();
                }
                mRequestPlayBackTimer.start();
                searchRecordTimes(dateTime);
            }
        }
        return true;
    }

    @Override
    public void onGLSurfaceCreate() {
        LogUtils.d(TAG, "onGLVideoSurfaceCreate----->" + mCurrentChannel);
        // The first surface creation sets up the screens and either opens the cloud list (entered
        // from the cloud view) or turns sound on, opens the device and asks for remote info.
        if (mCurrentSetup == SetupProcess.InitSurfaceView) {
            initGLSurface();
            // Phone time with the zone offset now in effect (including any DST) added, so that the
            // GMT-based calendar shows the local day.
            final long nowMillis = System.currentTimeMillis();
            // Local time is needed because the calendar works in GMT values.
            final long currentTimeMillis = nowMillis + TimeZone.getDefault().getOffset(nowMillis);
            if (mComingFromCloud) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSettingFl.setVisibility(View.GONE);
                        initDate(currentTimeMillis);
                        mCalendarAdapter.setSelect(currentTimeMillis);
                        onClickTitleCloud(null);
                    }
                });
            } else {
                isOpenSounding = true;
                soundController(true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        soundIv.setImageResource(R.mipmap.v3_hp_viode_icon);
                        initDate(currentTimeMillis);
                        mCalendarAdapter.setSelect(currentTimeMillis);
                    }
                });
                mDisplay.setConnectContexts(GLVideoConnect.getInstance().GetAllConnectCtx(mDeviceInfo.getConnectTag()));
                mDisplay.showLoading(mCurrentIndex);
                openDevice();
                getRemoteInfo();
            }
            mCurrentSetup = SetupProcess.OpenDevice;
        } else {
            // A later surface creation after EventPlaybackActivity resets the MediaBinder once;
            // the cloud-only screen skips this.
            if (mComingFromCloud) return;
            if (isInitRenderManager) {
                isInitRenderManager = false;
                mMediaBinder.reset();
            }
        }
    }

    private void initGLSurface() {
        // Gateways use four screens with the current channel selected; other types use one.
        if (mDeviceInfo.getType() == 103) {
            mDisplay.setScreenCount(4);
            mDisplay.selectScreen(mCurrentChannel);
            mDisplay.setScrollEnable(false);
        } else {
            mDisplay.setScreenCount(1);
        }
        mDisplay.setWindowSplitMode(0, false);
        mDisplay.setBorderColor(getResources().getColor(R.color.v3_default_primary));
    }

    private void handleResultConnect(Intent intent) {
        Bundle bundle = intent.getExtras();
        String sn = bundle.getString("ja_key_connect_message");
        int state = bundle.getInt("ja_key_connect_state");
        int index = bundle.getInt("ja_key_connect_index");
        // Only broadcasts for this device's connect tag are handled.
        if (sn.equals(mDeviceInfo.getConnectTag())) {
            Log.d(TAG, "handleResultConnect: -------->" + sn + "\t" + state + "\t" + index);
            switch (state) {
                // Dismisses loading and clears a pending playback request; the first time per
                // screen it also marks the frame flag and schedules a thumbnail capture 2 seconds
                // later.
                case 15:
                    if (isRequestRecording) {
                        isRequestRecording = false;
                    }
                    mDisplay.dismissLoading(mCurrentIndex);
                    // Gateways always use the current channel as screen index.
                    int screenIndex = index;
                    if (mDeviceInfo.getType() == 103) {
                        screenIndex = mCurrentChannel;
                    }
                    if (iFrameComes[screenIndex]) {
                        break;
                    }
                    iFrameComes[screenIndex] = true;
                    // Without write permission the frame flag is still set but no thumbnail is
                    // taken.
                    if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                        break;
                    }
                    String fileName;
                    if (mDeviceInfo.getType() == 103) {
                        // Thumbnail names use the current time and connect tag, with "_gateway_"
                        // and the screen index for gateways.
                        fileName = System.currentTimeMillis() + "_" + mDeviceInfo.getConnectTag() + "_gateway_" + screenIndex + ".jpg";
                    } else {
                        fileName = System.currentTimeMillis() + "_" + mDeviceInfo.getConnectTag() + ".jpg";
                    }
                    thumbPaths[screenIndex] = FileUtil.getDeviceFrameDir(this) + fileName;
                    File file = new File(thumbPaths[screenIndex]);
                    if (file.exists()) file.delete();
                    if (!TextUtils.isEmpty(FileUtil.getNewFilePath(this, "/Cache/", fileName))) {
                        LogUtils.i(TAG, "thumb--->" + thumbPaths[screenIndex] + "\t" + screenIndex);
                        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE_THUMB, 2000);
                    }
                    break;
                case 6:
                    // On state 6 the stream is reopened in the current mode unless the screen is
                    // stopped.
                    if (isActStopping) return;
                    if (isPlayReal) {
                        openDevice();
                    } else {
                        startPlayback(lastPlaybackFrameTime);
                    }
                    break;
            }
        }
    }

    /**
     * Parses remote data off the UI thread; the first message is taken as the full device info,
     * later ones are command replies or channel status.
     */
    private void handleResultRemote(Intent intent) {
        Bundle bundle = intent.getExtras();
        String sn = bundle.getString("ja_key_remote_device");
        bundle.getInt("ja_key_remote_index");
        final String message = bundle.getString("ja_key_remote_message");
        if (!sn.equals(mDeviceInfo.getConnectTag())) return;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == mRemoteInfo) {
                        mRemoteInfo = JAGson.getInstance().fromJson(message, DeviceRemoteInfo.class);
                        // The device's zone replaces the cached one and is stored for next time.
                        timeZone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
                        deviceCache.setTimezone(timeZone);
                        String utcTime = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getUTCTime();
                        if (!TextUtils.isEmpty(utcTime)) {
                            int currentSeconds = Integer.parseInt(utcTime);
                            String devTimeStr = mDateFormat.format(new Date(currentSeconds * 1000L));
                            if (devTimeStr.startsWith("19")) {
                                // 设备时间异常
                            }
                        }
                        // The rest of the screen is updated from the same message, then the
                        // connector zone is set with DST.
                        handleChangeInfo(mRemoteInfo);
                        handleDayTime(mRemoteInfo);
                        handleSDCard(mRemoteInfo.getIPCam().getTfcardManager());
                        handleLightLayout(message);
                        JAConnector.setTimezone(mDeviceInfo.getConnectTag(), timeZone + offsetDSTTime(dayTimeOffset), mCurrentChannel);
                    } else {
                        // A success reply after the status command leads to a new status query;
                        // other messages are parsed as channel status.
                        if (message.contains("option") && message.contains("success")) {
                            if (operateRemoteState == REMOTE_OPERATE_GOOGLE_HOME) {
                                sendGoogleHomeState();
                            }
                        } else {
                            handleGoogleHome(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Minutes to zone units in whole hours: 60 gives 100, 90 gives 100, 30 gives 0.
     */
    protected int offsetDSTTime(int dayTimeOffset) {
        return dayTimeOffset / 60 * 100;
    }

    /**
     * Sets the talk or call look from the remote info: a gateway channel of type "DOOR_BELL"
     * becomes 102; a model name starting "WDB" changes mDeviceInfo's type to 102, otherwise to
     * 101.
     */
    private void handleChangeInfo(final DeviceRemoteInfo remoteInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDeviceInfo.getType() == 103) {
                        DeviceRemoteInfo.IPCamBean.ChannelInfoBean info = remoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel);
                        if ("DOOR_BELL".equals(info.getDeviceType())) {
                            currentGatewayChannelType = 102;
                            displayTalkIv.setImageResource(R.mipmap.v3_call_normal);
                            mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_call_normal);
                        } else {
                            currentGatewayChannelType = 101;
                            displayTalkIv.setImageResource(R.mipmap.v3_talking_normal);
                        }
                    } else {
                        if (mRemoteInfo.getIPCam().getDeviceInfo().getModel().startsWith("WDB")) {
                            mDeviceInfo.setType(102);
                            displayTalkIv.setImageResource(R.mipmap.v3_call_normal);
                            mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_call_normal);
                        } else {
                            mDeviceInfo.setType(101);
                            displayTalkIv.setImageResource(R.mipmap.v3_talking_normal);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleDayTime(final DeviceRemoteInfo remoteInfo) {
        try {
            long startTime = 0, endTime = 0;
            // Builds the DST start and end times from the week rules; a rule whose type is not
            // "start" is taken as the end.
            Iterator<DeviceRemoteInfo.IPCamBean.SystemOperationBean.DaylightSavingTimeBean.WeekBean> iterator = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getWeek().iterator();
            while (iterator.hasNext()) {
                DeviceRemoteInfo.IPCamBean.SystemOperationBean.DaylightSavingTimeBean.WeekBean bean = iterator.next();
                if (bean.getType().equals("start")) {
                    startTime = DateUtil.getTimeFromDaylight(bean.getMonth(), bean.getWeek(), bean.getWeekday(), bean.getHour(), bean.getMinute());
                } else {
                    endTime = DateUtil.getTimeFromDaylight(bean.getMonth(), bean.getWeek(), bean.getWeekday(), bean.getHour(), bean.getMinute());
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The DST offset is used only if now lies between start and end; otherwise the cached
            // value stays, which includes the case of no rules, where both stay 0.
            if (currentTimeMillis >= startTime && endTime >= currentTimeMillis) {
                dayTimeOffset = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().getOffset();
                deviceCache.setDaylightTime(dayTimeOffset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSDCard(final DeviceRemoteInfo.IPCamBean.TfcardManagerBean sdCardInfoBean) {
        if (null == sdCardInfoBean) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "handleSDCard: ---->" + sdCardInfoBean.getStatus());
                    // Unformatted, exception or abnormal cards show the format banner; no card
                    // hides the timeline for cloud-bound devices and shows a "No Storage" notice
                    // for the rest.
                    if ("no_format".equals(sdCardInfoBean.getStatus()) || "exception".equals(sdCardInfoBean.getStatus())
                            || "abnormal".equals(sdCardInfoBean.getStatus())) {
                        mMotFormattedLl.setVisibility(View.VISIBLE);
                    } else if ("no_tfcard".equals(sdCardInfoBean.getStatus())) {
                        if (mDeviceInfo.isCloudBound()) {
                            displayTimeLayoutFl.setVisibility(View.INVISIBLE);
                        } else {
                            mMotFormattedLl.setVisibility(View.VISIBLE);
                            mMotFormattedTitleTv.setText("No Storage Detected");
                            mMotFormattedContentTv.setText("A micro SD Card or a Hard Disc Drive (HDD) is required to record and retrieve video from the Timeline.");
                        }
                    } else {
                        mMotFormattedLl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleLightLayout(final String remoteInfo) {
        // the remote message carries the device credentials, so it is not logged
        Log.d(TAG, "handleLightLayout: ---->");
        // The light controls appear only when the raw message has the switch and both PIR keys;
        // the motion row stays INVISIBLE, keeping its space.
        if (remoteInfo.contains("switch") && remoteInfo.contains("leftPIR") && remoteInfo.contains("rightPIR")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int result = mRemoteInfo.getIPCam().getLedPwm().getLeftPIR() + mRemoteInfo.getIPCam().getLedPwm().getRightPIR() > 0 ? 1 : 0;
                    lightPoliceIv.setImageResource(result != 0 ? R.mipmap.v3_motion_on : R.mipmap.v3_motion_off);
                    lightControlIv.setImageResource(mRemoteInfo.getIPCam().getLedPwm().getNewSwitch() == 1 ? R.mipmap.v3_light_new_on : R.mipmap.v3_light_new_off);
                    lightControlLl.setVisibility(View.VISIBLE);
                    lightPoliceLl.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    lightControlLl.setVisibility(View.GONE);
                    lightPoliceLl.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Shows the state row only when the current channel's record status is "GoogleHome"; only the
     * first entry for that channel is used.
     */
    private void handleGoogleHome(final String remoteInfo) {
        DeviceChannelStateInfo stateInfo = JAGson.getInstance().fromJson(remoteInfo, DeviceChannelStateInfo.class);
        if (stateInfo == null) {
            return;
        }
        for (DeviceChannelStateInfo.IPCamBean.ChannelStatusBean statusBean : stateInfo.getIPCam().getChannelStatus()) {
            if (statusBean.getChannel() != mCurrentChannel) continue;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (statusBean.getRecordStatus().equals("GoogleHome")) {
                            googleHomeStateLl.setVisibility(View.VISIBLE);
                        } else {
                            googleHomeStateLl.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            break;
        }
    }

    /**
     * Talking is handled by TalkingTouchImpl; this click binding does nothing.
     */
    @OnClick(R.id.display_talking_iv)
    void onClickTalking(View view) {

    }

    /**
     * Push-to-talk: on press the speaker is muted and the voice helper starts talking, and on
     * release or cancel the speaker comes back and talking ends. Touches are ignored until the
     * first frame and while loading.
     */
    private class TalkingTouchImpl implements View.OnTouchListener {
        private ImageView mView;
        private int mNormalSrcId;
        private int mPressSrcId;

        public TalkingTouchImpl(ImageView click, int normalSrcId, int pressSrcId) {
            mView = click;
            mNormalSrcId = normalSrcId;
            mPressSrcId = pressSrcId;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Log.d(TAG, "onTouch: " + event.getAction());
            if (iFrameComes[mCurrentChannel] && !mDisplay.isLoadingShowing(mCurrentChannel)) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // With the speaker off, talking is refused.
                        if (!isOpenSounding) {
                            JAToast.show(BaseDisplayActivity.this, "The audio is off.");
                        } else {
                            com.lordara.connect.utils.PermissionUtil.requestRecordPermission(BaseDisplayActivity.this);
                            int tmpSrcId = mPressSrcId;
                            int type = mDeviceInfo.getType();
                            if (type == 102
                                    || (type == 103 && currentGatewayChannelType == 102)) {
                                tmpSrcId = R.mipmap.v3_call_press;
                            }
                            mView.setImageResource(tmpSrcId);
                            soundController(false);
                            // Talking starts only if the voice helper's record thread is not
                            // already running.
                            if (!mAudioManager.voiceHelper.isRecordThreadStart) {
                                mAudioManager.voiceHelper.setCurrentChannel(mCurrentChannel);
                                mAudioManager.voiceHelper.setCurrentIndex(mCurrentIndex);
                                mAudioManager.voiceHelper.startTalking(mDeviceInfo.getConnectTag());
                            }
                        }
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        if (isOpenSounding) {
                            int tmpSrcId = mNormalSrcId;
                            int type = mDeviceInfo.getType();
                            if (type == 102
                                    || (type == 103 && currentGatewayChannelType == 102)) {
                                tmpSrcId = R.mipmap.v3_call_normal;
                            }
                            mView.setImageResource(tmpSrcId);
                            soundController(true);
                            mAudioManager.voiceHelper.endTalking(mDeviceInfo.getConnectTag());
                        }
                    }
                    break;
                }
            }
            // Always consumes the touch, so no click is sent for these buttons.
            return true;
        }
    }

    /**
     * Shows the pressed icon while the finger is down and returns false so the click still fires.
     */
    private class SnapshotTouchImpl implements View.OnTouchListener {
        private ImageView mView;
        private int mNormalSrcId;
        private int mPressSrcId;

        public SnapshotTouchImpl(ImageView click, int normalSrcId, int pressSrcId) {
            mView = click;
            mNormalSrcId = normalSrcId;
            mPressSrcId = pressSrcId;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mView.setImageResource(mPressSrcId);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mView.setImageResource(mNormalSrcId);
                    break;
            }
            return false;
        }
    }

    private ValueAnimator mStatisticsAnimator;

    /**
     * Routes local broadcasts to the connect and remote handlers, or applies a new device name;
     * nothing is handled once the activity is finishing.
     */
    private class ConnectResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || isFinishing()) return;
            if ("ja_result_connect".equals(action)) {
                handleResultConnect(intent);
            } else if ("ja_result_remote_data".equals(action)) {
                handleResultRemote(intent);
            } else if ("action_update_device_name".equals(action)) {
                Bundle bundle = intent.getExtras();
                String name = bundle.getString("action_update_device_name");
                displayDeviceNameTv.setText(name);
                mDeviceInfo.setNickname(name);
            }
        }
    }

    /**
     * Asks the calendar for more days when a drag ends with no horizontal movement, such as
     * pushing against the end of the list.
     */
    private class DateMoreScrollListener extends RecyclerView.OnScrollListener {

        private int mTmpScrollDx;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d(TAG, "onScrolled: -------->" + dx);
            // Keeps the last horizontal step; it is reset on each idle state.
            mTmpScrollDx = dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "onScrollStateChanged: ------>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A scroll that moved before stopping leaves a non-zero value and adds nothing.
                if (mTmpScrollDx == 0) {
                    Log.d(TAG, "onScrollStateChanged: ----->    add Data!!!");
                    mCalendarAdapter.addData();
                }
                mTmpScrollDx = 0;
            }
        }
    }
}
