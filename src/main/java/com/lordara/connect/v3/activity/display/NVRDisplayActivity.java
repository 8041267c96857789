/*
 * Drives a multi-channel device screen with two modes: a live view that streams every visible
 * channel into a GL display, and an events view that searches one day of recordings on the current
 * channel, then lists, plays back, downloads and thumbnails them. Tapping the live and events tabs
 * switches mode, closing or reopening streams and animating layout heights. A search is started
 * through a handler message, and its results build up in OnSearchRecData until the end-of-search
 * callback publishes them to the adapter. Thumbnails come from a disk cache or from device image
 * callbacks, and face names are resolved through FaceManagerWrapper. Device replies reach
 * receiverRemoteData and receiverConnect, which update per-channel light controls, download
 * completion and first-frame thumbnails.
 */
package com.lordara.connect.v3.activity.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.OnImageDataListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.app.jagles.util.DisplayUtil;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.activity.setting.V3DateViewActivity;
import com.lordara.connect.v3.activity.setting.V3NVRSettingActivity;
import com.lordara.connect.v3.adapter.EventsRecyclerAdapter;
import com.lordara.connect.v3.adapter.NVRCalendarRecyclerAdapter;
import com.lordara.connect.v3.adapter.NVRPointRecyclerAdapter;
import com.lordara.connect.v3.dialog.NVRLayoutsDialogFragment;
import com.lordara.connect.v3.dialog.ViewGuidanceDialogFragment;
import com.lordara.connect.v3.helper.NVRRecordHelper;
import com.lordara.connect.v3.helper.RecyclerMoreScrollListener;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.AllLightGettingInfo;
import com.lordara.connect.v3.pojo.AllLightSettingInfo;
import com.lordara.connect.v3.pojo.DayInfo;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.v3.pojo.NVRDeviceInfo;
import com.lordara.connect.vrcam.dialog.JABottomAlertDialog;
import com.lordara.connect.utils.DateUtil;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.widget.JAGLDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRDisplayActivity extends CommonDisplayActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnCaptureImageListener, OnImageDataListener,
        NVRCalendarRecyclerAdapter.OnDayItemClickListener, RecyclerMoreScrollListener.OnRecyclerScrollListener,
        OnVideoBackupListener, EventsRecyclerAdapter.OnEventAdapterListener,
        FaceManagerWrapper.OnFaceStateChangedListener {
    private static final String TAG = "NVRDisplayActivity";

    @BindView(R.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.display_device_name_iv)
    TextView mDeviceNameTv;
    @BindView(R.id.title_right01_fl)
    FrameLayout mTitleSettingFl;
    @BindView(R.id.title_right01_iv)
    ImageView mTitleSettingIv;
    @BindView(R.id.title_right02_fl)
    FrameLayout mTitleLayoutsFl;
    @BindView(R.id.title_right02_iv)
    ImageView mTitleLayoutsIv;
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleBarNameTv;
    @BindView(R.id.title_bar_theme_iv)
    ImageView mTitleThemeIv;
    @BindView(R.id.display_date_ll)
    LinearLayout mDateLl;
    @BindView(R.id.display_date_recycler_view)
    JARecyclerView mWeekDateRecyclerView;

    @BindView(R.id.display_fl)
    FrameLayout mDisplayFl;
    @BindView(R.id.display_sound_fl)
    FrameLayout mDisplaySoundFl;
    @BindView(R.id.display_sound_iv)
    ImageView mDisplaySoundIv;
    @BindView(R.id.display_sound_land_iv)
    ImageView mDisplaySoundLandIv;
    @BindView(R.id.display_mode_iv)
    ImageView mDisplayModeIv;
    @BindView(R.id.display_lock_iv)
    ImageView mDisplayLockIv;
    @BindView(R.id.display_mode_land_iv)
    ImageView mDisplayModeLandIv;
    @BindView(R.id.display_point_recycler_view)
    JARecyclerView mPointRecyclerView;
    @BindView(R.id.display_snapshot_iv)
    ImageView mDisplaySnapshotIv;
    @BindView(R.id.display_snapshot_land_iv)
    ImageView mDisplaySnapshotLandIv;
    @BindView(R.id.display_talking_iv)
    ImageView mTalkingIv;

    @BindView(R.id.display_bottom_ll)
    LinearLayout mDisplayBottomLl;

    @BindView(R.id.display_live_view)
    View mLineLiveView;
    @BindView(R.id.display_events_view)
    View mLineEventsView;

    @BindView(R.id.display_center_bottom_ll)
    LinearLayout mDisplayCenterBottomLl;
    @BindView(R.id.display_function_port_ll)
    LinearLayout mDisplayFunctionPortLl;
    @BindView(R.id.display_function_land_ll)
    LinearLayout mDisplayFunctionLandLl;

    @BindView(R.id.display_light_ll)
    LinearLayout mDisplayLightLl;
    @BindView(R.id.display_light_iv)
    ImageView mDisplayLightIv;
    @BindView(R.id.display_light_tv)
    TextView mDisplayLightTv;
    @BindView(R.id.display_motion_ll)
    LinearLayout mDisplayMotionLl;
    @BindView(R.id.display_motion_iv)
    ImageView mDisplayMotionIv;
    @BindView(R.id.display_motion_tv)
    TextView mDisplayMotionTv;
    @BindView(R.id.display_record_ll)
    LinearLayout mDisplayRecordLl;
    @BindView(R.id.display_record_iv)
    ImageView mDisplayRecordIv;
    @BindView(R.id.display_record_land_iv)
    ImageView mDisplayRecordLandIv;
    @BindView(R.id.display_record_tv)
    TextView mDisplayRecordTv;
    @BindView(R.id.display_talking_land_iv)
    ImageView mDisplayTalkingLandIv;
    @BindView(R.id.display_snapshot_ll)
    LinearLayout mDisplaySnapshotLl;
    @BindView(R.id.display_bottom_view)
    View mDisplayBottomView;

    @BindView(R.id.display_event_count_tv)
    TextView mDisplayEventCountTv;
    @BindView(R.id.display_event_date_tv)
    TextView mDisplayEventDateTv;
    @BindView(R.id.display_event_liner_iv)
    ImageView mDisplayEventLinerIv;
    @BindView(R.id.display_event_grid_iv)
    ImageView mDisplayEventGridIv;
    @BindView(R.id.display_event_filter_iv)
    ImageView mDisplayEventFilterIv;
    @BindView(R.id.display_events_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.display_events_recycler_view)
    JARecyclerView mEventsRecyclerView;

    private CacheUser mCacheUser;
    /**
     * Voice helper for push-to-talk. It stays null until the first press in TalkingTouchImpl,
     * which reuses the audio manager's helper or creates one, and that is why onPause,
     * updateChannelPlayIndex and the talk timer all check it for null.
     */
    private VoiceHelper mTmpVoiceHelper;

    /* date */
    private NVRCalendarRecyclerAdapter mCalendarRecyclerAdapter;
    /**
     * A single scroll listener is attached to both the week-date strip and the events list;
     * onRecyclerScrollMoreX and onRecyclerScrollMoreY tell the two apart by comparing hash codes.
     */
    private RecyclerMoreScrollListener mRecyclerMoreScrollListener;
    private NVRPointRecyclerAdapter mPointAdapter;
    /* event */
    private EventsRecyclerAdapter mEventAdapter;
    private LinearLayoutManager mEventLinearManager;
    private GridLayoutManager mEventGridManager;
    private JABottomAlertDialog mEventMoreDialog;

    /**
     * Only one download runs at a time. This flag is set in downloadRecord and cleared in
     * handleDownloadCompleted, and while it is true isHandleBackup blocks refresh, paging,
     * filtering, layout switching and playback taps.
     */
    private boolean mIsEventsDoingBackup = false;
    /**
     * The event being downloaded. The one-second progress refresh and the completion handler both
     * work on this object, and it is reset to null once the completion has been handled.
     */
    private EventsInfo mBackupEvent;
    /**
     * Destination path of the current download. It is kept so that receiverConnect and
     * stopDownloadRecord can pass it to handleDownloadCompleted for the size check and the
     * media-store insert.
     */
    private String mBackupFilePath = "";

    /**
     * True in the live view and false in the events view. onResume, onPause, onFrameOSD and
     * getEventsThumb use it to decide whether streams or playback are active.
     */
    private boolean isLiving = true;
    /**
     * Set by the first onGLSurfaceCreate. Until it is set, onResume neither reopens streams nor
     * re-enables audio, because the display has not yet been given its screens.
     */
    private boolean isInitGLSurfaceData = false;
    /**
     * Marks a capture started by the snapshot button. OnCaptureImage uses it to tell that capture
     * apart from the background per-channel thumbnail captures, which share the same callback.
     */
    private boolean isCapturing = false;
    /**
     * Set once at least one channel thumbnail has been captured and compressed. onDestroy then
     * broadcasts channelThumbPaths so that other screens can refresh their thumbnails.
     */
    private boolean isReadyUpdateThumb = false;
    /**
     * Starts false, but initData calls onClickSound, which flips it, so sound begins enabled. It
     * decides whether the audio manager is re-enabled after talking, pausing or a mode switch.
     */
    private boolean isAudioOpening = false;
    /**
     * Wall-clock milliseconds with the zone offset already added, so the value reads as local time
     * when formatted or split in GMT. resetSearchTime and the calendar adapter treat it that way.
     * For example, a zone at UTC+2 adds 10,800,000 ms while its 1 h DST saving is in effect and
     * 7,200,000 ms otherwise.
     */
    private long mCurrentSelectDayTime = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
    /**
     * Six-second timer started when the talk button is released. When it reaches its final value
     * and no new press has set isSendAudioing, the talk session is ended, so a quick re-press
     * within six seconds reuses the open session.
     */
    private ValueAnimator mTalkAnimator;
    /**
     * Day window of the search in zone-shifted milliseconds, set by resetSearchTime from midnight
     * to 23:59:59. The search message divides both bounds by 1000 to get seconds, and
     * OnSearchRecData drops any result whose shifted start falls outside this window.
     */
    private long mSearchingStartTime, mSearchingEndTime;
    /**
     * Page of the current search. Each paging scroll adds one, an empty result takes one back, and
     * getEventThumbFromCache uses it to choose the ten list items it checks.
     */
    private int mSearchingPage = 0;
    /**
     * Record-type filter passed to the device search. It starts at 1 and becomes 0 when the device
     * model contains the checked substring, and in type 0 OnSearchRecData keeps only results of
     * type 1. The filter screen can override it.
     */
    private int mSearchRecordType = 1;
    /**
     * Value sent to the filter screen and replaced by what that screen returns; within this class
     * it is only carried back and forth.
     */
    private int mSearchFromType = 0;

    /**
     * Path of the local recording in progress. When recording stops on Android Q or later, this
     * file is copied into the media store.
     */
    private String recordFilePath = "";
    private boolean mHasViewGuidanceShow = false;
    /**
     * Height, measured once, by which the event area grows when the events view opens and shrinks
     * when the live view returns; 0 means it has not been measured yet. Whichever of onClickLive
     * or onClickEvents runs first fixes its value.
     */
    private int MAX_DISPLAY_HEIGHT = 0;
    private int MAX_LIVE_LAYOUT_HEIGHT = 0;
    /**
     * Cleared at the end of every search in OnSearchRecData.
     */
    private List<EventsInfo> mTmpBackupFiles = new ArrayList<>();
    /**
     * Results of the page currently being searched, collected one callback at a time and moved
     * into mEventsDataList and the adapter when the end-of-search callback arrives.
     */
    private List<EventsInfo> mTmpEventsList = new ArrayList<>();
    /**
     * All events found for the selected day across the pages loaded so far. It is cleared on
     * refresh and on a day change, and paging stops while it is empty.
     */
    private List<EventsInfo> mEventsDataList = new ArrayList<>();
    private ViewGuidanceDialogFragment mViewGuideDialog;
    /**
     * Formatter created lazily and then shared, so its pattern is fixed by whichever of
     * getBackupFiles or OnSearchRecData creates it first. It is set to GMT because event times are
     * already shifted into local wall time.
     */
    private volatile SimpleDateFormat mEventsDateFormat;
    private NVRLayoutsDialogFragment mLayoutsDialog;

    /**
     * One list per channel, indexed by screen number, as returned by the device. Element 0 equal
     * to 1 shows the light and motion controls, element 1 is the light switch and element 2 the
     * motion switch, each read as 1 for on.
     */
    private List<List<Integer>> mChannelLights;
    /**
     * Repeats every second during a download to refresh the progress row. It is created on the
     * first download, cancelled in onPause and restarted in onResume.
     */
    private ValueAnimator mStatisticsAnimator;
    /**
     * OSD time of the last frame handled in onFrameOSD. A new playback start time is accepted only
     * when no time has been recorded or the jump from this value exceeds 1500 ms.
     */
    private long mLastPlayOSDTime = -1;
    /**
     * Set when thumbnails are requested from the device and cleared when any thumbnail with a
     * positive start time arrives. If it is still set when an "End" status arrives,
     * handleRecordThumb2 requests the thumbnails again, up to two more times counted by
     * mGetThumbCount.
     */
    private boolean mGetThumbAgain = false;
    private int mGetThumbCount = 0;
    private SparseArray<Integer> mFaceIdArray; // startTime,faceId, 这里的StartTime 是指实际的时间

    /**
     * Handler message codes for this screen, kept apart from the codes handled by
     * super.onHandleMessage, which runs first for every message.
     */
    private static final int WHAT_SWI_REFRESHING = 31;
    private static final int WHAT_SWI_NOT_REFRESHING = 32;
    private static final int WHAT_SEARCH_RECORD_DATA = 33;
    private static final int WHAT_DOWNLOAD_STATISTICS = 34;

    /**
     * Runs on the handler thread and applies refresh-indicator changes, the paged record search
     * and the download progress refresh.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case WHAT_SWI_REFRESHING:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case WHAT_SWI_NOT_REFRESHING:
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            // The search bounds are zone-shifted milliseconds and are divided by 1000 into
            // seconds. For example, a start of 86,400,000 ms is sent as 86,400. Both channel
            // arguments are currentChannel.
            case WHAT_SEARCH_RECORD_DATA:
                searchDeviceRecordFileByPage(mSearchRecordType, (int) (mSearchingStartTime / 1000),
                        (int) (mSearchingEndTime / 1000), mSearchingPage, false, currentChannel, currentChannel);
                break;
            case WHAT_DOWNLOAD_STATISTICS:
                // Re-queues itself every second while a download is active, so the progress row
                // keeps refreshing until handleDownloadCompleted clears the flag.
                if (mIsEventsDoingBackup && mBackupEvent != null) {
                    mHandler.sendEmptyMessageDelayed(WHAT_DOWNLOAD_STATISTICS, 1000);
                    // RecyclerView throws if it is notified while it computes a layout, so a tick
                    // that lands during layout is skipped. The next tick is already queued.
                    if (mEventsRecyclerView.isComputingLayout()) {
                        return;
                    }
                    mEventAdapter.notifyItem(mBackupEvent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because it sets the bitrate, the record type and the
        // sound state that the views are built from.
        initData();
        initView();
    }

    /**
     * Tears down in order: all pending handler work is removed, the backup stream is stopped,
     * connector listeners are detached, and the media binder is released before the thumbnail
     * broadcast and super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeMessages(WHAT_SWI_NOT_REFRESHING);
        mHandler.removeMessages(WHAT_SWI_REFRESHING);
        mHandler.removeMessages(WHAT_SEARCH_RECORD_DATA);
        mHandler.removeMessages(WHAT_DOWNLOAD_STATISTICS);
        // Passing null removes every pending message and posted Runnable, including the delayed
        // refreshes, finish calls and download starts queued elsewhere in this class.
        mHandler.removeCallbacksAndMessages(null);
        JAConnector.stopBackupFrame(deviceInfo.getConnectTag(), 0, currentChannel);
        clearListener();
        // Audio output is disabled only when the binder release reports success and sound was on.
        if (mMediaBinder.release()) {
            if (isAudioOpening) {
                mAudioManager.setEnable(false);
            }
        }
        FaceManagerWrapper.releaseInstance();
        // Sends the updated channel thumbnail paths through a local broadcast so that other
        // screens can refresh. It is sent only if a thumbnail was captured during this visit.
        if (isReadyUpdateThumb) {
            Intent thumbIntent = new Intent("action_update_thumb");
            Bundle bundle = new Bundle();
            bundle.putStringArray("key_update_thumb_paths", channelThumbPaths);
            thumbIntent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(thumbIntent);
        }
        super.onDestroy();
    }

    @Override
    protected void setBootsView() {
        setContentView(R.layout.v3_activity_display_nvr_layout);
        ButterKnife.bind(this);
        mDisplay = (JAGLDisplay) findViewById(R.id.ja_gl_display);
    }

    /**
     * Restarts what onPause stopped: the download progress animator, the face listener, and, once
     * the GL surface is initialised, the live streams when in the live view and the audio when
     * sound is on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ---->");
        if (mStatisticsAnimator != null) {
            mStatisticsAnimator.start();
        }
        if (FaceManagerWrapper.instance() != null) {
            FaceManagerWrapper.instance().registerListener(this);
        }
        if (isInitGLSurfaceData) {
            if (isLiving) {
                openStream();
            }

            if (isAudioOpening) {
                mAudioManager.setEnable(true);
            }
        }
    }

    /**
     * Ends an active push-to-talk session and resets the talk icons, closes live streams, mutes
     * audio and stops the progress animator. onResume reverses each of these.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (FaceManagerWrapper.instance() != null) {
            FaceManagerWrapper.instance().unregisterListener(this);
        }
        if (mTmpVoiceHelper != null) {
            // The talk icons go back to normal only if audio was still being sent; the session
            // itself is ended in either case.
            if (mTmpVoiceHelper.isRecordThreadStart) {
                if (mTmpVoiceHelper.isSendAudioing) {
                    mTalkingIv.setImageResource(R.mipmap.v3_talking_normal);
                    mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
                }
                mTmpVoiceHelper.endTalking(deviceInfo.getConnectTag());
            }
        }

        if (isLiving) {
            closeStream();
        }

        if (isAudioOpening) {
            mAudioManager.setEnable(false);
        }

        if (mStatisticsAnimator != null) {
            mStatisticsAnimator.cancel();
        }
    }

    /**
     * Reads cached preferences and device details before any view is set up.
     */
    private void initData() {
        mCacheUser = CacheUser.getInstance(this);
        // A cached video quality of 1 or 2 selects bitrate 1 and any other value selects 0. For
        // example, quality 2 gives 1 and quality 0 gives 0.
        mCurrentBitrate = (mCacheUser.getVideoQuality() == 2 || mCacheUser.getVideoQuality() == 1) ? 1 : 0;
        Log.d(TAG, "initView: ---->" + mCurrentBitrate + "\t" + mCacheUser.getVideoQuality());
        // Every channel starts with stream value 1.
        for (int i = 0; i < channelSize; i++) {
            channelStreams[i] = 1;
        }

        // Models whose name contains the checked substring search with record type 0, so only
        // type-1 results are kept. receiverRemoteData applies the same rule when the model is
        // learned later.
        String model = mDeviceCache.getModel();
        if (model != null && model.contains("XFR")) {
            mSearchRecordType = 0;
        }

        mAudioManager.createVoiceHelper();
        // isAudioOpening starts false, so this call turns sound on and sends the enable command
        // for the current channel.
        onClickSound(null);
    }

    /**
     * Sets up the title, the date strip, the events list, the page dots and the touch handlers.
     * The first search window is taken from the current day.
     */
    private void initView() {
        mTitleBarNameTv.setText(DateUtil.getMonthByTime(mCurrentSelectDayTime));
        mDeviceNameTv.setText(deviceInfo.getNickname());
        resetSearchTime(mCurrentSelectDayTime);

        // The date strip is shown only in the events view; onClickEvents makes it visible and
        // onClickLive hides it again.
        mDateLl.setVisibility(View.GONE);
        mTitleSettingFl.setVisibility(isShare ? View.GONE : View.VISIBLE);
        mTitleLayoutsFl.setVisibility(View.VISIBLE);
        mTitleLayoutsIv.setImageResource(R.mipmap.v3_setting_layouts);
        mTitleThemeIv.setVisibility(View.VISIBLE);
        mTitleThemeIv.setImageResource(R.mipmap.v3_triangle);
        mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
        mDisplayLockIv.setImageResource(R.mipmap.v3_display_lock);
        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
        mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
        mDisplaySnapshotLandIv.setImageResource(R.mipmap.v3_hp_snapshot_icon);
        mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_icon);

        /* date */
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerMoreScrollListener = new RecyclerMoreScrollListener();
        mRecyclerMoreScrollListener.setOnRecyclerScrollListener(this);
        mCalendarRecyclerAdapter = new NVRCalendarRecyclerAdapter(this);
        mCalendarRecyclerAdapter.setTime(mCurrentSelectDayTime);
        mCalendarRecyclerAdapter.setSelectTime(mCurrentSelectDayTime);
        mCalendarRecyclerAdapter.setOnDayItemClickListener(this);
        // The horizontal layout is reversed so the newest days sit at the start. Scrolling to the
        // far end asks the calendar adapter for more days through onRecyclerScrollMoreX.
        mWeekDateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        mWeekDateRecyclerView.setAdapter(mCalendarRecyclerAdapter);
        mWeekDateRecyclerView.addOnScrollListener(mRecyclerMoreScrollListener);

        /* event */
        mDisplayEventCountTv.setText("0 result");
        mDisplayEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_selected);
        mDisplayEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_normal);
        mDisplayEventFilterIv.setImageResource(R.mipmap.v3_display_event_filter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEventAdapter = new EventsRecyclerAdapter(this);
        mEventAdapter.setOnEventClickListener(this);
        mEventAdapter.setDeviceName(deviceInfo.getNickname());
        mEventLinearManager = new LinearLayoutManager(this);
        // The grid view shows three events per row, and the layout managers are swapped in
        // onEventLinerClicked and onEventGridClicked.
        mEventGridManager = new GridLayoutManager(this, 3);
        mEventsRecyclerView.setLayoutManager(mEventLinearManager);
        mEventsRecyclerView.setAdapter(mEventAdapter);
        mEventsRecyclerView.addOnScrollListener(mRecyclerMoreScrollListener);
        // Change animations are turned off because the download row is notified every second, and
        // animating each change would make the row flicker.
        RecyclerView.ItemAnimator itemAnimator = mEventsRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Page dots under the live display. updatePoint later sets their count and selection from
        // the display's pages.
        mPointAdapter = new NVRPointRecyclerAdapter(this);
        mPointAdapter.setSelectIndex(0);
        mPointAdapter.setUnselectedColor(getResources().getColor(R.color.mty_login_text_color));
        mPointRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPointRecyclerView.setAdapter(mPointAdapter);

        /* photo and talk */
        mDisplaySnapshotIv.setOnTouchListener(
                new ViewSelectorImpl(mDisplaySnapshotIv, R.mipmap.v3_snapshot_press, R.mipmap.v3_snapshot_normal));
        mDisplaySnapshotLandIv.setOnTouchListener(new ViewSelectorImpl(mDisplaySnapshotLandIv,
                R.mipmap.v3_hp_snapshot_icon, R.mipmap.v3_hp_snapshot_pre_icon));
        mTalkingIv.setOnTouchListener(
                new TalkingTouchImpl(mTalkingIv, R.mipmap.v3_talking_normal, R.mipmap.v3_talking_press));
        mDisplayTalkingLandIv.setOnTouchListener(
                new TalkingTouchImpl(mDisplayTalkingLandIv, R.mipmap.v3_hp_talk_icon, R.mipmap.v3_hp_talk_pre_icon));
        initListener();
    }

    /**
     * Builds the talk-end timer: 0 to 10 over 6 seconds, so the final value arrives six seconds
     * after release.
     */
    private void initListener() {
        mTalkAnimator = ValueAnimator.ofInt(0, 10);
        mTalkAnimator.setDuration(6000);
        mTalkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                Log.d(TAG, "onAnimationUpdate: ---->" + value);
                // The session is ended only if recording is running and no new press has set
                // isSendAudioing since the release.
                if (value >= 10 && mTmpVoiceHelper != null && mTmpVoiceHelper.isRecordThreadStart
                        && !mTmpVoiceHelper.isSendAudioing) {
                    mTmpVoiceHelper.endTalking(deviceInfo.getConnectTag());
                }
            }
        });
    }

    /**
     * Adds this screen's image-data and backup listeners on top of those registered by the
     * superclass.
     */
    protected void resetListener() {
        super.resetListener();
        JAConnector.getConnector().setOnImageDataListener(this);
        JAConnector.getConnector().setOnVideoBackupListener(this);
    }

    /**
     * The image and backup listeners are cleared only if this activity still owns them, so a
     * screen that registered later keeps its listeners. The face listener is cleared
     * unconditionally.
     */
    protected void clearListener() {
        super.clearListener();
        if (JAConnector.getConnector().mImageDataListener == this) {
            JAConnector.getConnector().setOnImageDataListener(null);
            JAConnector.getConnector().setOnVideoBackupListener(null);
        }
        JAConnector.getConnector().setOnFaceListener(null);
    }

    /**
     * Request 10 is the date picker, whose result code 11 carries the chosen day. Request 12345 is
     * the event filter, which returns record and source types, with -1 meaning unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10) {
            if (resultCode == 11) {
                // Passes true so handleDayChanged first selects the day in the calendar strip,
                // loading more days if needed.
                handleDayChanged(intent.getLongExtra("selected_time", 0), true);
            }
        } else if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                int type = intent.getIntExtra("search_record_type", -1);
                if (type != -1) {
                    mSearchRecordType = type;
                }
                type = intent.getIntExtra("search_from_type", -1);
                if (type != -1) {
                    mSearchFromType = type;
                }

                // The refresh starts one second later and shows the spinner first, so the filtered
                // search runs with the new types.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Portrait shows the title, bottom bar, centre area and portrait buttons and hides the
     * landscape button row; changeLand does the reverse.
     */
    protected void changePort() {
        super.changePort();
        mTitleFl.setVisibility(View.VISIBLE);
        mDisplayBottomLl.setVisibility(View.VISIBLE);
        mDisplayBottomView.setVisibility(View.VISIBLE);
        mDisplayCenterBottomLl.setVisibility(View.VISIBLE);
        mDisplayFunctionPortLl.setVisibility(View.VISIBLE);
        mDisplayFunctionLandLl.setVisibility(View.GONE);
    }

    protected void changeLand() {
        super.changeLand();
        mTitleFl.setVisibility(View.GONE);
        mDisplayBottomLl.setVisibility(View.GONE);
        mDisplayBottomView.setVisibility(View.GONE);
        mDisplayCenterBottomLl.setVisibility(View.GONE);
        mDisplayFunctionPortLl.setVisibility(View.GONE);
        mDisplayFunctionLandLl.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles sound. It updates both icons, tells the device to enable or disable record audio for
     * the current channel, and sets the local audio manager to match.
     */
    @OnClick({R.id.display_sound_fl, R.id.display_sound_land_iv})
    void onClickSound(View v) {
        isAudioOpening = !isAudioOpening;
        if (isAudioOpening) {
            mDisplaySoundIv.setImageResource(R.mipmap.v3_hp_viode_icon);
            mDisplaySoundLandIv.setImageResource(R.mipmap.v3_hp_viode_icon);
            JAConnector.getConnector().EnableRecordAudio(deviceInfo.getConnectTag(), 1, currentChannel);
        } else {
            mDisplaySoundIv.setImageResource(R.mipmap.v3_hp_viode_off_icon);
            mDisplaySoundLandIv.setImageResource(R.mipmap.v3_hp_viode_off_icon);
            JAConnector.getConnector().EnableRecordAudio(deviceInfo.getConnectTag(), 0, currentChannel);
        }
        mAudioManager.setEnable(isAudioOpening);
    }

    /**
     * Switches the current channel between display modes 1 and 3, the same two values that
     * updateView4InstallModeChanged picks from the install mode. The icon shows the mode being
     * switched to.
     */
    @OnClick({R.id.display_mode_iv, R.id.display_mode_land_iv})
    void onClickMode(View v) {
        if (mDisplay.getDisplayMode(currentChannel) == 1) {
            mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
            mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
            mDisplay.setDisplayMode(3, currentChannel, true); // 默认情况下是广角
        } else {
            mDisplayModeIv.setImageResource(R.mipmap.v3_display_panoramical);
            mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_panoramical);
            mDisplay.setDisplayMode(1, currentChannel, true);
        }
    }

    /**
     * Toggles whether touches on the sub-screen are intercepted. While locked, onClickLayouts
     * refuses to change the split layout.
     */
    @OnClick(R.id.display_lock_iv)
    void onClickLock(View v) {
        if (mDisplay.isInterceptTouchOnSubScreen()) {
            mDisplayLockIv.setImageResource(R.mipmap.v3_display_lock);
            mDisplay.interceptTouchOnSubScreen(false);
        } else {
            mDisplayLockIv.setImageResource(R.mipmap.v3_display_unlock);
            mDisplay.interceptTouchOnSubScreen(true); // 锁住画面
        }
    }

    /**
     * Flips element 1 of the selected channel's light entry and sends the whole table to the
     * device. The icon changes only after the device confirms, through receiverRemoteData. This
     * throws if no light table has been received.
     */
    @OnClick(R.id.display_light_ll)
    void onClickLight(View v) {
        int channelID = mDisplay.getSelectedScreen();
        int lightState = mChannelLights.get(channelID).get(1);
        int state = lightState == 1 ? 0 : 1;
        mChannelLights.get(channelID).set(1, state);
        sendChannelLight();
    }

    /**
     * The same as onClickLight, but for the motion switch in element 2.
     */
    @OnClick(R.id.display_motion_ll)
    void onClickMotion(View v) {
        int channelID = mDisplay.getSelectedScreen();
        int motionState = mChannelLights.get(channelID).get(2);
        int state = motionState == 1 ? 0 : 1;
        mChannelLights.get(channelID).set(2, state);
        sendChannelLight();
    }

    /**
     * Wraps the full per-channel table in a "set" request, serialises it with Gson and sends it to
     * the device on channel 0.
     */
    private void sendChannelLight() {
        AllLightSettingInfo settingInfo = new AllLightSettingInfo();
        settingInfo.setMethod("set");
        AllLightSettingInfo.IPCamBean ipCamBean = new AllLightSettingInfo.IPCamBean();
        AllLightSettingInfo.IPCamBean.AllLightSettingBean allLightSettingBean = new AllLightSettingInfo.IPCamBean.AllLightSettingBean();
        allLightSettingBean.setAllChannelSetting(mChannelLights);
        ipCamBean.setAllLightSetting(allLightSettingBean);
        settingInfo.setIPCam(ipCamBean);
        String content = JAGson.getInstance().toJson(settingInfo);
        Log.d(TAG, "sendChannelLight: ------>" + content);
        JAConnector.sendData(deviceInfo.getConnectTag(), content, 0);
    }

    /**
     * Returns from the events view to the live view. The live-tab click, the back button and
     * onBackPressed all go through here.
     */
    @OnClick(R.id.display_live_view)
    void onClickLive(final View v) {
        // Blocked while a download runs, so the backup is not cut off.
        if (isHandleBackup()) {
            return;
        }

        // Although the isHandleBackup check above returns whenever the download flag is set, a
        // backup stream still running for the event is stopped here before live streams reopen.
        if (mIsEventsDoingBackup) {
            if (mBackupEvent != null) {
                JAConnector.stopBackupFrame(deviceInfo.getConnectTag(), mBackupEvent.getRealStartTime(), currentChannel);
            }
        }

        // The heights are measured lazily, because views have no measured size until after their
        // first layout pass.
        if (MAX_DISPLAY_HEIGHT == 0) {
            MAX_DISPLAY_HEIGHT = mDisplayFl.getMeasuredHeight();
        }
        if (MAX_LIVE_LAYOUT_HEIGHT == 0) {
            Log.d(TAG, "onClickEvents: h = " + mDateLl.getMeasuredHeight());
            MAX_LIVE_LAYOUT_HEIGHT = mDisplayBottomLl.getMeasuredHeight();
        }
        // Already live: only the measurements above are taken.
        if (isLiving) {
            return;
        }

        // If a list item was still playing, its playback is stopped and this method runs again 300
        // ms later. The second call finds nothing playing, so it goes on with the switch.
        if (handlePlaybackFinish()) {
            showLoadingDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    onClickLive(v);
                }
            }, 300);
            return;
        }
        mDateLl.setVisibility(View.GONE);
        mPointRecyclerView.setVisibility(View.VISIBLE);
        isLiving = true;
        // Orientation is released again, undoing the portrait lock set by onClickEvents.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        selectLiveOrEvents(0);
        mDisplay.setVisibility(View.VISIBLE);
        // Shows a loading indicator on each visible screen and reopens its stream.
        openStream(true);
        // With sound off, this undoes the enable made on entering the events view, so that live
        // audio follows the sound toggle again.
        if (!isAudioOpening) {
            mAudioManager.setEnable(false);
        }
        // Undoes the events-view animation. For example, with a start height of 820 and
        // MAX_DISPLAY_HEIGHT of 520, the centre area shrinks back to 300 while the bottom bar
        // grows from 0 to its measured height over 200 ms.
        final int tmpHeight = ((FrameLayout.LayoutParams) mDisplayCenterBottomLl.getLayoutParams()).height;
        ValueAnimator va0 = ValueAnimator.ofInt(0, MAX_DISPLAY_HEIGHT);
        va0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDisplayCenterBottomLl.getLayoutParams();
                lp.height = tmpHeight - value;
                mDisplayCenterBottomLl.setLayoutParams(lp);
            }
        });
        ValueAnimator va1 = ValueAnimator.ofInt(0, MAX_LIVE_LAYOUT_HEIGHT);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDisplayBottomLl.getLayoutParams();
                lp.height = value;
                mDisplayBottomLl.setLayoutParams(lp);
            }
        });
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(va0, va1);
        as.start();
    }

    /**
     * Switches from the live view to the events view: the layout is animated, live streams are
     * closed, orientation is locked to portrait and a search for the selected day starts.
     */
    @OnClick(R.id.display_events_view)
    void onClickEvents(final View v) {
        // Blocked while any channel is recording locally.
        if (isHandleRecording()) {
            return;
        }
        if (MAX_DISPLAY_HEIGHT == 0) {
            // A date strip that has never been laid out measures 0, so it is measured with
            // unspecified specs to get its natural height. That height is then taken off the
            // display height: a 600 px display with an 80 px strip gives 520.
            int h = mDateLl.getMeasuredHeight();
            if (h == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h2 = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                mDateLl.measure(w, h2);
                h = mDateLl.getMeasuredHeight();
            }
            Log.d(TAG, "onClickEvents2: h = " + h);
            MAX_DISPLAY_HEIGHT = mDisplayFl.getMeasuredHeight() - h;
        }
        if (MAX_LIVE_LAYOUT_HEIGHT == 0) {
            MAX_LIVE_LAYOUT_HEIGHT = mDisplayBottomLl.getMeasuredHeight();
        }
        // Already in the events view: only the measurements are taken.
        if (!isLiving) {
            return;
        }
        mDateLl.setVisibility(View.VISIBLE);
        mPointRecyclerView.setVisibility(View.INVISIBLE);
        isLiving = false;
        // The events view is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectLiveOrEvents(1);
        final int tmpHeight = ((FrameLayout.LayoutParams) mDisplayCenterBottomLl.getLayoutParams()).height;
        ValueAnimator va0 = ValueAnimator.ofInt(0, MAX_DISPLAY_HEIGHT);
        va0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDisplayCenterBottomLl.getLayoutParams();

                // The centre area grows by the display height and covers the display. For example,
                // 300 plus 520 gives 820 at the end of the animation.
                lp.height = tmpHeight + value;
                mDisplayCenterBottomLl.setLayoutParams(lp);
            }
        });
        ValueAnimator va1 = ValueAnimator.ofInt(MAX_LIVE_LAYOUT_HEIGHT, 0);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDisplayBottomLl.getLayoutParams();
                lp.height = value;
                mDisplayBottomLl.setLayoutParams(lp);
            }
        });
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(va0, va1);
        // The GL display is hidden only after the animation ends, so it stays visible while the
        // area slides over it.
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDisplay.setVisibility(View.INVISIBLE);
            }
        });
        as.start();

        // Live streams close at once, while the animation is still running.
        closeStream();
        if (!isAudioOpening) {
            mAudioManager.setEnable(true);
        }

        // The spinner is shown now and the search starts 500 ms later, after the layout animation
        // has finished.
        mHandler.sendEmptyMessage(WHAT_SWI_REFRESHING);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 500);
    }

    /**
     * Switches the events list to the linear layout and keeps the first visible item in place. The
     * adapter is set again so that item views are rebuilt for the new layout.
     */
    @OnClick(R.id.display_event_liner_iv)
    void onEventLinerClicked(View v) {
        if (!mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            // 从grid切换到linear
            int firstPosition = mEventGridManager.findFirstVisibleItemPosition();
            mEventAdapter.setLinearLayout(true);
            mEventsRecyclerView.setLayoutManager(mEventLinearManager);
            mEventsRecyclerView.setAdapter(mEventAdapter);
            if (firstPosition > 0) {
                mEventsRecyclerView.scrollToPosition(firstPosition);
            }
            mDisplayEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_selected);
            mDisplayEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_normal);
        }
    }

    /**
     * Switching to the grid is blocked while a download runs; switching back to the list is not.
     * Inline playback and OSD tracking are handled only with the linear layout.
     */
    @OnClick(R.id.display_event_grid_iv)
    void onEventGridClicked(View v) {
        if (isHandleBackup()) {
            return;
        }
        if (!mEventsRecyclerView.getLayoutManager().equals(mEventGridManager)) {
            // 从linear切换到grid
            int firstPosition = mEventLinearManager.findFirstVisibleItemPosition();
            mEventAdapter.setLinearLayout(false);
            mEventsRecyclerView.setLayoutManager(mEventGridManager);
            mEventsRecyclerView.setAdapter(mEventAdapter);
            if (firstPosition > 0) {
                mEventsRecyclerView.scrollToPosition(firstPosition);
            }
            mDisplayEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_normal);
            mDisplayEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_selected);
        }
    }

    /**
     * Opens the filter screen with the current types and whether face search applies. Face search
     * is offered when the model contains the same substring used for record type 0. The result
     * comes back in onActivityResult under request 12345.
     */
    @OnClick(R.id.display_event_filter_iv)
    void onEventFilterClicked(View v) {
        if (isHandleBackup()) {
            return;
        }
        String model = mDeviceCache.getModel();
        boolean supportFace = model != null && model.contains("XFR");
        Intent intent = new Intent(this, EventFilterActivity.class);
        intent.putExtra("search_record_type", mSearchRecordType);
        intent.putExtra("search_from_type", mSearchFromType);
        intent.putExtra("support_face", supportFace);
        startActivityForResult(intent, 12345);
    }

    /**
     * Builds list items from the files in the local backup folder for this device and channel. An
     * unreadable or missing folder gives an empty list.
     */
    private List<EventsInfo> getBackupFiles() {
        List<EventsInfo> tmpBackupFiles = new ArrayList<>();
        String path = FileUtil.getBackupDir() + deviceInfo.getConnectTag() + "/" + currentChannel + "/";
        File backupFolder = new File(path);
        File[] files = backupFolder.listFiles();
        if (files == null) {
            return tmpBackupFiles;
        }
        String name;
        for (File file : files) {
            Log.d(TAG, "getBackupFiles: ----->" + file.getAbsolutePath() + "\t" + file.getName());
            EventsInfo eventsInfo = new EventsInfo();
            eventsInfo.setFromType(EventFromType.Saved_RECORDINGS);
            eventsInfo.setItemType(0);
            eventsInfo.setFilePath(file.getAbsolutePath());
            name = file.getName();
            // Names are split as start_type before the extension. For example, "12345_0.mp4" gives
            // start 12345 with the Continuous prefix, and any other type gives Motion. A missing
            // type keeps Motion, but a start that does not parse throws.
            String[] tmpNames = name.split("\\.")[0].split("_");
            eventsInfo.setRealStartTime(Integer.parseInt(tmpNames[0]));
            String prefix = "Motion•";
            try {
                if (Integer.parseInt(tmpNames[1]) == 0) {
                    prefix = "Continuous•";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mEventsDateFormat == null) {
                mEventsDateFormat = new SimpleDateFormat("HH:mm");
                mEventsDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            // The start is shifted by the fixed offset in seconds, then converted to milliseconds
            // and formatted as HH:mm in GMT.
            long tmpStartTime = (eventsInfo.getRealStartTime() + 8 * 60 * 60) * 1000L;
            eventsInfo.setTimeDescription(prefix + mEventsDateFormat.format(new Date(tmpStartTime)));
            eventsInfo.setChannel(currentChannel);
            tmpBackupFiles.add(eventsInfo);
        }
        return tmpBackupFiles;
    }

    /**
     * Captures the current channel to an image file. Capture is refused until the channel has
     * shown a frame and its loading indicator is gone.
     */
    @OnClick({R.id.display_snapshot_iv, R.id.display_snapshot_land_iv})
    void onClickSnapshot(View v) {
        if (!channelOneFrames[currentChannel] || mDisplay.isLoadingShowing(currentChannel)) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }

        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            JAToast.show(this, getResources().getString(R.string.mty_permission_sd));
            return;
        }
        // The file is saved to the system camera folder, or to an app download folder when that
        // path is empty. If both paths are empty, the user is told it cannot be saved.
        String captureName = "MTY_" + System.currentTimeMillis() + ".jpg";
        String capturePath = FileUtil.saveFileToSystemDCIM(NVRDisplayActivity.this, "snapshot/", captureName);
        if (TextUtils.isEmpty(capturePath)) {
            capturePath = FileUtil.getNewFilePath(this, "download/", captureName);
        }
        if (!TextUtils.isEmpty(capturePath)) {
            // Marks the capture as a user snapshot, so OnCaptureImage shows a toast instead of
            // treating it as a channel thumbnail.
            isCapturing = true;
            JAConnector.captureImageByIndex(deviceInfo.getConnectTag(), capturePath, 1, currentChannel);
        } else {
            JAToast.show(this, "Can't be saved in mobile phone album");
        }
    }

    /**
     * Starts or stops local recording of the current channel, with the same first-frame and
     * permission checks as a snapshot.
     */
    @OnClick({R.id.display_record_ll, R.id.display_record_land_iv})
    void onClickRecord(View v) {
        if (!channelOneFrames[currentChannel] || mDisplay.isLoadingShowing(currentChannel)) {
            JAToast.show(this, getResources().getString(R.string.mty_Please_wait_for_video_to_display));
            return;
        }

        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            JAToast.show(this, getResources().getString(R.string.mty_permission_sd));
            return;
        }
        // Stopping clears the flag before the stop call, so the button shows "Record" straight
        // away. On Android Q or later the finished file is copied into the media store as type 2.
        if (channelRecordings[currentChannel]) {
            channelRecordings[currentChannel] = false;
            JAConnector.stopRecordByIndex(deviceInfo.getConnectTag(), currentChannel);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (recordFilePath != null && !TextUtils.isEmpty(recordFilePath)) {
                    FileUtil.copyFileToMediaStore(this, recordFilePath, 2);
                }
            }
            showSystemToast(R.mipmap.icon_screenshot_press, "Video has been saved");
        } else {
            String recordName = "MTY_" + System.currentTimeMillis() + ".mp4";
            recordFilePath = FileUtil.saveFileToSystemDCIM(NVRDisplayActivity.this, "recording/", recordName);
            if (TextUtils.isEmpty(recordFilePath)) {
                recordFilePath = FileUtil.getNewFilePath(this, "download/", recordName);
            }
            if (TextUtils.isEmpty(recordFilePath)) {
                JAToast.show(this, "Can't be saved in mobile phone album");
                return;
            }

            // The flag is set before the start call, which runs on a worker thread. tmpFilePath
            // holds the path so the worker uses the value chosen here.
            channelRecordings[currentChannel] = true;
            final String tmpFilePath = recordFilePath;

            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    JAConnector.startRecordByIndex(deviceInfo.getConnectTag(), tmpFilePath, currentChannel);
                }
            });
        }

        // The record icons are updated through the handler in both branches, for the current
        // channel.
        updateChannelRecord();
    }

    @OnClick(2131231008)
    void onClickTalking(View v) {
    }

    /**
     * Checks every channel, not just the current one, and shows a toast naming the first busy
     * channel by its 1-based number.
     */
    private boolean isHandleRecording() {
        for (int i = 0; i < channelRecordings.length; i++) {
            if (channelRecordings[i]) {
                JAToast.show(this, "The Events of channel " + (i + 1) + " is being backed up !");
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the underline under the selected tab: 0 selects live and 1 selects events.
     */
    private void selectLiveOrEvents(int type) {
        switch (type) {
            case 0:
                mLineEventsView.setBackgroundColor((getResources().getColor(R.color.transparent)));
                mLineLiveView.setBackgroundColor((getResources().getColor(R.color.white)));
                break;
            case 1:
                mLineEventsView.setBackgroundColor((getResources().getColor(R.color.white)));
                mLineLiveView.setBackgroundColor((getResources().getColor(R.color.transparent)));

                break;
        }
    }

    /**
     * Acts only when the inherited install-mode check reports a change for this screen index. The
     * osdTime > 0 argument passes whether the frame carried a time.
     */
    public void onOOBFrameOSD(int installMode, int scene, long osdTime, final int index) {
        Log.d(TAG, "onOOBFrameOSD() called with: installMode = [" + installMode + "], scene = [" + scene + "], osdTime = [" + osdTime + "], index = [" + index + "]");
        if (handleInstallModeChanged(installMode, osdTime > 0, index)) {
            updateView4InstallModeChanged(installMode, index);
        }
    }

    /**
     * Forwards the fisheye lens parameters and the frame size to the display for dewarping.
     */
    @Override
    public void onFishParam(float fRADIAN, float fRx, float fRy, float fRxp, float fRyp, float fRb, byte[] buff, int bufflen, int width, int height) {
        mDisplay.setFishEyeParameter(fRADIAN, fRx, fRy, fRxp, fRyp, fRb, width, height);
    }

    /**
     * Sets up a fisheye screen for its install mode. The first call per index reveals the mode and
     * lock buttons when that screen is selected, and every call picks a matching display mode.
     */
    private void updateView4InstallModeChanged(final int installMode, final int index) {
        // mOOBFlagList records which screens are fisheye. It gates the mode and lock buttons in
        // resetChannel and in the layouts dialog.
        if (!mOOBFlagList.contains(index)) {
            mOOBFlagList.add(index);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDisplay.getSelectedScreen() == index) {
                        mDisplayModeIv.setVisibility(View.VISIBLE);
                        mDisplayModeLandIv.setVisibility(View.VISIBLE);
                        if (mDisplay.getWindowSplitMode() == 0) {
                            mDisplayLockIv.setVisibility(View.VISIBLE);
                            // The guide is shown at most once per visit, and only while bit 0 of
                            // the cached guide level is clear.
                            if (!mHasViewGuidanceShow && (mCacheUser.getGuideLevel() & 0x1) == 0) {
                                mHasViewGuidanceShow = true;
                                showViewGuidanceWindow();
                            }
                        }
                    }
                    mDisplay.setSuggestViewAspect(1f, true);
                }
            });
        }

        mDisplay.setWallMode(true, index);
        int mode = mDisplay.getDisplayMode(index);
        // Install mode 0 selects display mode 3 and any other value selects mode 1. Each is
        // applied only if the screen is not already in it, and the icons are updated on the UI
        // thread.
        if (installMode == 0) {
            if (mode != 3) {
                mDisplay.setDisplayMode(3, index);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDisplayModeIv.setImageResource(R.mipmap.v3_display_spherical);
                        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_spherical);
                    }
                });
            }
        } else {
            if (mode != 1) {
                mDisplay.setDisplayMode(1, index);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mDisplayModeIv.setImageResource(R.mipmap.v3_display_panoramical);
                        mDisplayModeLandIv.setImageResource(R.mipmap.v3_display_panoramical);
                    }
                });
            }
        }
    }

    /**
     * Receives record search results one at a time, then a final call with tag 1 that ends the
     * search. Results for other channels, or while actRecyclerIndex is not 2, are ignored.
     */
    @Override
    public void OnSearchRecData(final int realStartTime, final int realEndTime, final int tmpType, final int channel,
                                final int tag, final int totalCount) {
        if (channel != currentChannel) {
            return;
        }

        if (actRecyclerIndex != 2) {
            return;
        }

        // Seconds are turned into zone-shifted milliseconds in the same way as
        // mCurrentSelectDayTime. For example, a start of 3600 s at UTC+2 becomes 3,600,000 +
        // 7,200,000 = 10,800,000.
        final long startTime = realStartTime * 1000L + TimeZone.getDefault().getOffset(realStartTime * 1000L);
        final long endTime = realEndTime * 1000L + TimeZone.getDefault().getOffset(realEndTime * 1000L);

        // The end of the search is handled on the handler thread, because it touches the adapter
        // and the views.
        if (tag == 1) { // 搜索结束
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page is copied out and the buffer cleared before publishing, so results
                    // from the next search start in an empty buffer.
                    boolean isEmpty = mTmpEventsList.isEmpty();
                    List<EventsInfo> tmpList = new ArrayList<>(mTmpEventsList);
                    mTmpEventsList.clear();
                    mEventsDataList.addAll(tmpList);
                    // When paging, only the new page is appended. Otherwise the whole day list
                    // replaces the adapter data, and the count label shows the device total, or 0
                    // if nothing has been found.
                    if (mEventAdapter.isMoreLoading()) {
                        mEventAdapter.addData(tmpList);
                    } else {
                        mEventAdapter.setData(mEventsDataList);
                        if (totalCount != 0) {
                            mDisplayEventCountTv.setText(totalCount + " results");
                        } else if (mEventsDataList.isEmpty()) {
                            mDisplayEventCountTv.setText("0 results");
                        }
                    }
                    mTmpBackupFiles.clear();

                    mHandler.sendEmptyMessage(WHAT_SWI_NOT_REFRESHING);
                    // An empty page takes back the page number added by the paging scroll, so the
                    // same page is asked for again next time. Thumbnails are fetched only when
                    // something arrived.
                    if (isEmpty) {
                        if (mSearchingPage > 0) {
                            mSearchingPage--;
                        }
                        JAToast.show(NVRDisplayActivity.this, "No Recordings");
                    } else {
                        getEventsThumb();
                    }
                }
            });

        } else {
            // In type-0 search mode only results of type 1 are kept.
            if (mSearchRecordType == 0) {
                // 只支持搜索事件录像
                if (tmpType != 1) {
                    return;
                }
            }
            // Results whose shifted start lies outside the selected day window are logged and
            // dropped.
            boolean isRight = startTime >= mSearchingStartTime && startTime <= mSearchingEndTime;
            if (isRight) {
                EventsInfo eventsInfo = new EventsInfo();
                eventsInfo.setRealStartTime(realStartTime);
                eventsInfo.setRealEndTime(realEndTime);
                eventsInfo.setChannel(channel);
                eventsInfo.setType(tmpType);
                eventsInfo.setStartTime(startTime);
                eventsInfo.setEndTime(endTime);
                if (mEventsDateFormat == null) {
                    mEventsDateFormat = new SimpleDateFormat("MMM dd · h:mm aa", Locale.ENGLISH);
                    mEventsDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                }
                // Both descriptions are built now, so the adapter can show them without formatting
                // each time it binds.
                eventsInfo.setDurationDescription(getDurationDescription(realStartTime, realEndTime));
                eventsInfo.setTimeDescription(mEventsDateFormat.format(new Date(startTime)));
                eventsInfo.setItemType(0);
                eventsInfo.setFromType(EventFromType.DVR_RECORDINGS);

                mTmpEventsList.add(eventsInfo);
            } else {
                Log.d(TAG, "OnSearchRecData: invalid event startTime = " + startTime + ", mSearchingStartTime = " + mSearchingStartTime + ", mSearchingEndTime = " + mSearchingEndTime);
            }
        }
    }

    /**
     * Formats a span in seconds as hours, minutes and seconds, leaving out zero parts. For
     * example, 3725 gives "1h 2m 5s", 3605 gives "1h 5s", 60 gives "1m" and 0 gives "0s".
     */
    private String getDurationDescription(int startTime, int endTime) {
        int difference = (endTime - startTime);
        // A negative span, where the end comes before the start, returns null.
        if (!(difference >= 0)) {
            return null;
        }
        int hours = difference / 3600;
        int remainder = (difference % 3600);
        int minutes = remainder / 60;
        int seconds = remainder % 60;

        StringBuilder duration = new StringBuilder();
        if (hours > 0) {
            duration.append(hours);
            duration.append('h');
        }
        if (minutes > 0) {
            if (hours > 0) {
                duration.append(' ');
            }
            duration.append(minutes);
            duration.append('m');
        }
        if (seconds > 0) {
            if (hours > 0 || minutes > 0) {
                duration.append(' ');
            }
            duration.append(seconds);
            duration.append('s');
        }
        // Zero seconds in total would leave the builder empty, so "0s" is written instead.
        if (duration.length() == 0) {
            duration.append("0s");
        }
        return duration.toString();
    }

    /**
     * Loads thumbnails for the current page: from the disk cache when every one is there,
     * otherwise by asking the device. Nothing is done while live, outside actRecyclerIndex 2, or
     * while a page is loading.
     */
    private void getEventsThumb() {
        if (isLiving || actRecyclerIndex != 2 || mEventAdapter.isMoreLoading()) {
            Log.d(TAG, "getEventsThumb: Can't not be do it, because is living.");
            return;
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<EventsInfo> eventsDataList = mEventAdapter.getData();
                if (eventsDataList.isEmpty()) {
                    return;
                }
                // The cache is checked on the worker thread, because it does file I/O for up to
                // ten items.
                boolean allThumbReadFromCache = getEventThumbFromCache(eventsDataList);
                if (allThumbReadFromCache) {
                    return;
                }

                // Marks the request so that an "End" callback without any thumbnail triggers a
                // retry in handleRecordThumb2.
                mGetThumbAgain = true;
                // The request is keyed on the first list item, with its start time, start plus one
                // second, a thumb type mapped from its event type, and the current page. The
                // device's replies go to onImageDataCallback.
                EventsInfo eventsInfo = eventsDataList.get(0);
                if (eventsInfo.getItemType() == 0) { // 事件录像
                    JAConnector.getRecordItemThumb(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(),
                            eventsInfo.getRealStartTime() + 1,
                            NVRRecordHelper.getThumbTypeViaEventType(eventsInfo.getType()), mSearchingPage, null,
                            currentChannel, currentIndex);
                }
            }
        });
    }

    /**
     * Checks the ten items of the current page. For example, page 2 covers indexes 20 to 29, and
     * the check stops at the end of the list. It returns true only if every item without a thumb
     * name has a non-empty cached file.
     */
    private boolean getEventThumbFromCache(List<EventsInfo> eventsDataList) {
        int start = mSearchingPage * 10;
        String externalDir = getExternalCacheDir().getPath() + File.separator + "drtc";
        boolean allThumbReadFromCache = true;
        for (int i = start; i < start + 10; i++) {
            if (i < eventsDataList.size()) {
                EventsInfo eventsInfo = eventsDataList.get(i);
                if (eventsInfo.getThumbName() == null) {
                    // The cache file name is the encoded form of "tag_channel_start".
                    // handleRecordThumb2 builds the same key when it writes, so both sides find
                    // the same file.
                    String cacheName = EncryptionUtil.encode((deviceInfo.getConnectTag() + "_" + currentChannel
                            + "_" + eventsInfo.getRealStartTime()).getBytes());
                    String thumbPath = externalDir + File.separator + cacheName;
                    File thumbFile = new File(thumbPath);
                    if (thumbFile.exists() && thumbFile.length() > 0) {
                        eventsInfo.setThumbPath(thumbPath);
                    } else {
                        allThumbReadFromCache = false;
                    }
                    // A face id stored for this cache name is queued in mFaceIdArray by start
                    // time, so face names can be resolved even for cached thumbnails.
                    int faceId = mDeviceCache.getThumbFaceId(cacheName);
                    if (faceId != 0) {
                        if (mFaceIdArray == null) {
                            mFaceIdArray = new SparseArray<>();
                        }
                        mFaceIdArray.put(eventsInfo.getRealStartTime(), faceId);
                    }
                }
            } else {
                break;
            }
        }
        Log.d(TAG, "run: getEventsThumb allThumbReadFromCache = " + allThumbReadFromCache);
        // When everything came from the cache, face names are resolved from cached data and the
        // list is redrawn on the UI thread.
        if (allThumbReadFromCache) {
            handleFaceThumb(true);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEventAdapter.notifyDataSetChanged();
                }
            });
            return true;
        } else {
            // If the device has to be asked, the queued face ids are dropped; handleRecordThumb2
            // queues them again as thumbnails arrive.
            if (mFaceIdArray != null) {
                mFaceIdArray.clear();
            }
            return false;
        }
    }

    /**
     * Opens the date picker with the selected day and channel, unless a download or a recording is
     * running. The chosen day returns to onActivityResult under request 10.
     */
    @OnClick({R.id.title_bar_theme_tv, R.id.title_bar_theme_iv})
    void onClickTitle(View v) {
        if (isHandleBackup()) {
            return;
        }
        if (isHandleRecording()) {
            return;
        }
        Intent intent = new Intent(this, V3DateViewActivity.class);
        intent.putExtra("device_info", deviceInfo);
        intent.putExtra("selected_time", mCurrentSelectDayTime);
        intent.putExtra("selected_channel", currentChannel);
        startActivityForResult(intent, 10);
    }

    /**
     * Back from the events view goes to the live view. From the live view the display is marked
     * for destruction and the screen finishes 150 ms later, unless a channel is recording.
     */
    @OnClick(2131231758)
    void onClickBack(View v) {
        if (!isLiving) {
            onClickLive(v);
            return;
        }
        if (isHandleRecording()) {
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

    /**
     * Opens the device settings, blocked while a download or recording runs. The settings button
     * is hidden for shared devices in initView.
     */
    @OnClick(R.id.title_right01_fl)
    void onClickSetting(View v) {
        if (isHandleBackup()) {
            return;
        }
        if (isHandleRecording()) {
            return;
        }
        Intent intent = new Intent(this, V3NVRSettingActivity.class);
        intent.putExtra("device_info", deviceInfo);
        startActivity(intent);
    }

    /**
     * Opens the split-layout picker. It is refused while the screen is locked, and the fragment
     * tag check stops a second copy from showing.
     */
    @OnClick(R.id.title_right02_fl)
    void onClickLayouts(View v) {
        if (mDisplay.isInterceptTouchOnSubScreen()) {
            JAToast.show(this, "Screen is locked!");
            return;
        }
        String TAG_DIALOG = "onClickLayouts";
        if (getSupportFragmentManager().findFragmentByTag(TAG_DIALOG) == null) {
            if (mLayoutsDialog == null) {
                mLayoutsDialog = new NVRLayoutsDialogFragment();
                mLayoutsDialog.setOnLayoutsItemClickListener(new NVRLayoutsDialogFragment.OnLayoutsItemClickListener() {
                    @Override
                    public void onLayoutsItemClick(View v, NVRLayoutsDialogFragment.LayoutsInfo layoutsInfo, int position) {
                        mLayoutsDialog.dismiss();
                        // Choosing the current layout does nothing. A different layout is applied
                        // only in the live view.
                        if (mDisplay.getWindowSplitMode() == layoutsInfo.getValue()) {
                            return;
                        }

                        if (isLiving) {
                            // Any layout value above 0 hides the lock. Layout 0 shows the lock
                            // only if the current channel is fisheye, and may show the guide once.
                            if (layoutsInfo.getValue() > 0) {
                                if (mDisplayLockIv.getVisibility() == View.VISIBLE) {
                                    mDisplayLockIv.setVisibility(View.GONE);
                                }
                            } else {
                                if (mOOBFlagList.contains(currentChannel)) {
                                    if (mDisplayLockIv.getVisibility() != View.VISIBLE) {
                                        mDisplayLockIv.setVisibility(View.VISIBLE);
                                    }
                                    if (!mHasViewGuidanceShow && (mCacheUser.getGuideLevel() & 0x1) == 0) {
                                        mHasViewGuidanceShow = true;
                                        showViewGuidanceWindow();
                                    }
                                }
                            }
                            // After the split changes, the page dots and the audio channel are
                            // refreshed, because the selected screen may now be different.
                            mDisplay.setWindowSplitMode(layoutsInfo.getValue(), false);
                            updatePoint();
                            updateChannelPlayIndex();
                        }
                    }
                });
            }
            // The dialog object is reused, and only its highlighted value is updated before each
            // show.
            mLayoutsDialog.setSelectValue(mDisplay.getWindowSplitMode());
            mLayoutsDialog.show(getSupportFragmentManager(), TAG_DIALOG);
        }
    }

    /**
     * Same behaviour as the back button in the title bar.
     */
    @Override
    public void onBackPressed() {
        if (!isLiving) {
            onClickLive(null);
            return;
        }
        if (isHandleRecording()) {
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

    /**
     * Called each time the GL surface is created. The first call sets up the screens and starts
     * the initial flow; a later call resets the media binder only after returning from event
     * playback.
     */
    @Override
    public void onGLSurfaceCreate() {
        if (!isInitGLSurfaceData) {
            initGLSurface();
            isInitGLSurfaceData = true;
            Bundle bundle = getIntent().getExtras();
            int deviceTime = 0;
            int now = 0;
            if (bundle != null) {
                deviceTime = bundle.getInt("bundle_device_time", 0);
                now = (int) (System.currentTimeMillis() / 1000);
            }
            // A positive device time more than 60 seconds older than now opens the events view for
            // the current channel after 500 ms. For example, now 1000 and device time 900 differ
            // by 100. Otherwise a message is queued to the shared handler after 300 ms.
            if (deviceTime > 0 && now - deviceTime > 60) {
                mDisplay.selectScreen(currentChannel);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickEvents(null);
                    }
                }, 500);
            } else {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = 1;
                msg.arg2 = 1;
                mHandler.sendMessageDelayed(msg, 300);
            }
            // Selects which channel's audio is played, and hands the display the connection
            // contexts it renders from.
            JAConnector.playAudioIndex(deviceInfo.getConnectTag(), currentChannel);
            mDisplay.setConnectContexts(GLVideoConnect.getInstance().GetAllConnectCtx(deviceInfo.getConnectTag()));
            // One second later, the light settings for all channels are requested with ChannelID
            // -1. Device details are requested too when the model is still unknown; the replies
            // are handled in receiverRemoteData.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JAConnector.sendData(deviceInfo.getConnectTag(),
                            "{\"Method\":\"get\",\"IPCam\":{\"AllLightGetting\":{\"ChannelID\":-1 }} }", 0);
                    if (mDeviceCache.getModel() == null) {
                        JAConnector.sendData(deviceInfo.getConnectTag(),
                                "{\"Method\":\"get\",\"IPCam\":{\"DeviceInfo\":{\"FWVersion\":\"50331919\",\"Model\":\"WNVR-40B-4\"}}}",
                                0);
                    }
                }
            }, 1000);
        } else if (isInitRenderManager) {
            // Set when an event thumbnail opens the playback screen. The next surface creation
            // resets the binder once and clears the flag.
            isInitRenderManager = false;
            mMediaBinder.reset();
        }
    }

    /**
     * Gives the display one screen per channel, starts in split mode 1 with the theme border
     * colour, and refreshes the page dots.
     */
    private void initGLSurface() {
        mDisplay.setScreenCount(channelSize);
        mDisplay.setWindowSplitMode(1, false);
        mDisplay.setBorderColor(getResources().getColor(R.color.v3_default_primary));
        updatePoint();
    }

    /**
     * Sorts device replies by substring. The order of the checks matters, because a reply is
     * handled by the first branch whose text it contains.
     */
    @Override
    protected void receiverRemoteData(Bundle bundle) {
        String content = bundle.getString("ja_key_remote_message");
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The model is learned only once; later replies with device details are ignored. A model
        // containing the checked substring switches the search to record type 0.
        if (content.contains("DeviceInfo")) {
            if (mDeviceCache.getModel() == null) {
                NVRDeviceInfo nvrDeviceInfo = JAGson.getInstance().fromJson(content, NVRDeviceInfo.class);
                String model = nvrDeviceInfo.getIPCam().getDeviceInfo().getModel();
                mDeviceCache.setModel(model);
                if (model.contains("XFR")) {
                    mSearchRecordType = 0;
                }
            }
        } else if (content.contains("AllLightGetting") && !content.contains("success") && !content.contains("failed")) {
            // Light readings that contain neither "success" nor "failed" are parsed as the full
            // table. It is applied only when ret is 0, and parse errors are caught and logged.
            AllLightGettingInfo gettingInfo = JAGson.getInstance().fromJson(content, AllLightGettingInfo.class);
            try {
                if (gettingInfo.getIPCam().getAllLightGetting().getRet() == 0) {
                    mChannelLights = gettingInfo.getIPCam().getAllLightGetting().getAllChannelGetting();
                    updateChanelLightState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (content.contains("AllLightSetting")) {
            // A successful set reply carries the applied table under "Operation", which is parsed
            // as the IPCam bean to update the icons. Failed replies leave the table as it was.
            if (content.contains("success")) {
                // Device successfully settted
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    JSONObject operationObject = jsonObject.getJSONObject("Operation");
                    String allChannelLightStr = operationObject.toString();
                    mChannelLights = JAGson.getInstance().fromJson(allChannelLightStr, AllLightSettingInfo.IPCamBean.class).getAllLightSetting().getAllChannelSetting();
                    updateChanelLightState();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reacts to connection-state broadcasts after the superclass has handled them.
     */
    @Override
    protected void receiverConnect(Bundle bundle) {
        super.receiverConnect(bundle);
        String msg = bundle.getString("ja_key_connect_message");
        int state = bundle.getInt("ja_key_connect_state");
        int index = bundle.getInt("ja_key_connect_index");
        Log.d(TAG, "receiverConnect: ----->" + msg + "\t" + state + "\t" + index);

        switch (state) {
            case 6:
                // State 6 on index 0 reopens live streams without the loading indicator, but only
                // in the live view and when actRecyclerIndex is 2.
                if (index == 0 && isLiving && actRecyclerIndex == 2) {
                    openStream(false);
                }
                break;
            case 21:
                // State 21 stops whichever list item is playing.
                handlePlaybackFinish();
                break;
            case 16:
                try {
                    // State 16 finishes the current download and reports the result.
                    handleDownloadCompleted(mBackupEvent, mBackupFilePath, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                // State 15 for a valid index removes the loading indicator and marks the channel
                // as having a frame. The first time per channel, it also captures a thumbnail in
                // the background.
                if (index < channelThumbs.length && index >= 0) {
                    mDisplay.dismissLoading(index);
                    if (!channelOneFrames[index]) {
                        channelOneFrames[index] = true;
                    }
                    if (!channelThumbs[index]) {
                        channelThumbs[index] = true;
                        // The thumbnail is skipped unless 50 MiB (52,428,800 bytes) of memory is
                        // available and storage can be written.
                        if (!DisplayUtil.enoughMemory(50 * 1024 * 1024)) {
                            return;
                        }
                        if (!com.lordara.connect.utils.PermissionUtil
                                .isHasSDCardWritePermission(NVRDisplayActivity.this)) {
                            return;
                        }
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The file name is a millisecond timestamp plus the index. The
                                // path is stored in channelThumbPaths before capture, so
                                // OnCaptureImage can compress it and publish it as the channel's
                                // cached image.
                                String name = System.currentTimeMillis() + "_" + index + ".jpg";
                                String path = "/Cache/" + deviceInfo.getConnectTag() + "/";
                                path = FileUtil.getNewFilePath(NVRDisplayActivity.this, path, name);
                                if (!TextUtils.isEmpty(path)) {
                                    channelThumbPaths[index] = path;
                                    File file = new File(path);
                                    if (file.exists()) {
                                        // 上次生成的图片
                                        file.delete();
                                    }
                                    JAConnector.captureImageByIndex(deviceInfo.getConnectTag(), channelThumbPaths[index],
                                            1, index);
                                }
                            }
                        });
                    }
                }
                break;
            case 8:
                disconnectDevice();
                connectDevice();
                break;
        }
    }

    /**
     * Renames the screen and the device object, unless the broadcast type is 1.
     */
    @Override
    protected void receiverUpdateDeviceName(Bundle bundle) {
        String deviceNameTag = bundle.getString("action_update_device_name");
        int type = bundle.getInt("action_update_device_type");
        if (type != 1) {
            mDeviceNameTv.setText(deviceNameTag);
            deviceInfo.setNickname(deviceNameTag);
        }
    }

    /**
     * Stops inline playback of the list item found from the first visible position, and returns
     * true if one was stopped. Only the linear layout is checked; the grid always returns false.
     */
    private boolean handlePlaybackFinish() {
        if (mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            int fp = mEventLinearManager.findFirstVisibleItemPosition();
            if (fp >= 0) {
                // Passing false looks for the playing item without starting a new one. A negative
                // index means nothing was playing.
                int index = mEventAdapter.stopOtherPlay(fp, false);
                if (index >= 0) {
                    JAConnector.stopPlayback(deviceInfo.getConnectTag(), currentChannel, currentChannel);
                    JAConnector.bindSurface(deviceInfo.getConnectTag(), false, null, currentChannel);
                    mEventAdapter.notifyItemChanged(index);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes a download, or an abort of one. The backup flag and swipe refresh are always
     * restored; the item is updated only if it was backing up and is not already a saved
     * recording.
     */
    private void handleDownloadCompleted(EventsInfo eventsInfo, String downloadPath, boolean showToast) throws Exception {
        mIsEventsDoingBackup = false;
        mSwipeRefreshLayout.setEnabled(true);
        if (eventsInfo != null && downloadPath != null && eventsInfo.isDoingBackup()
                && eventsInfo.getFromType() != EventFromType.Saved_RECORDINGS) {
            eventsInfo.setDoingBackup(false);
            File file = new File(downloadPath);
            int startTime;
            if (file.exists()) {
                // A file of 100 bytes or less counts as failed and is deleted.
                if (file.length() > 100) {
                    String name = file.getName();
                    // The start time is read from the file name, either before the first
                    // underscore or before the extension. For example, "12345_1.mp4" gives 12345,
                    // and it must equal the event's start for the item to become a saved
                    // recording.
                    int index = name.indexOf("_");
                    if (index >= 0) {
                        startTime = Integer.parseInt(name.split("_")[0]);
                    } else {
                        startTime = Integer.parseInt(name.split("\\.")[0]);
                    }

                    if (startTime == eventsInfo.getRealStartTime()) {
                        eventsInfo.setFromType(EventFromType.Saved_RECORDINGS);
                        eventsInfo.setFilePath(downloadPath);
                    }
                    // On Android Q or later the file is copied into the media store as type 2. On
                    // older versions its path is inserted straight into the external video table.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!TextUtils.isEmpty(downloadPath)) {
                            FileUtil.copyFileToMediaStore(this, downloadPath, 2);
                        }
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, downloadPath);
                        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }

                    if (showToast) {
                        JAToast.show(this, "Download completed!");
                    }
                } else {
                    file.delete();
                    if (showToast) {
                        JAToast.show(this, "Download failed!");
                    }
                }
            } else {
                if (showToast) {
                    JAToast.show(this, "Download failed!");
                }
            }
            // The row is refreshed and mBackupEvent cleared only inside this branch. A call for an
            // event that was not backing up leaves mBackupEvent set.
            mEventAdapter.notifyItem(eventsInfo);
            mBackupEvent = null;
        }
    }

    /**
     * Opens or closes each channel's stream on a worker thread, depending on whether its screen is
     * visible in the current split.
     */
    @Override
    protected void openStream(final boolean needShowLoading) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int bitrate;
                // Split mode 0 uses the bitrate chosen from cached preferences; every other split
                // forces bitrate 1.
                if (mDisplay.getWindowSplitMode() == 0) {
                    bitrate = mCurrentBitrate;
                } else {
                    bitrate = 1;
                }
                for (int i = 0; i < channelSize; i++) {
                    if (mDisplay.getScreenVisible(i)) {
                        if (needShowLoading) {
                            mDisplay.showLoading(i);
                        }
                        Log.d(TAG, "openStream: ---->" + deviceInfo.getConnectTag() + " \t" + i);
                        JAConnector.openDevice(deviceInfo.getConnectTag(), bitrate, i, i);
                    } else {
                        JAConnector.closeDevice(deviceInfo.getConnectTag(), bitrate, i, i);
                    }
                }
            }
        });
    }

    /**
     * Turns a zone-shifted time into the bounds of its day and resets paging. For example,
     * 52,200,000 ms past midnight becomes midnight, and the end is midnight plus 86,399,000 ms,
     * which is 23:59:59.
     */
    private void resetSearchTime(long selectDayTime) {
        mSearchingStartTime = selectDayTime;
        // The calendar is set to GMT because the time is already shifted into local wall time.
        // Using the default zone would shift it a second time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(new Date(mSearchingStartTime));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mSearchingStartTime = calendar.getTimeInMillis();
        mSearchingEndTime = mSearchingStartTime + 24 * 3600 * 1000 - 1000;
        mSearchingPage = 0;
        Log.d(TAG, "initView: --->searchStartTime:" + mSearchingStartTime + "\t" + mSearchingEndTime);
        // The label reads "Today" when the day matches the shifted current time; any other day is
        // shown as a zero-padded month-day, such as "03-07".
        if (DateUtil.isSameDay(System.currentTimeMillis()
                + TimeZone.getDefault().getOffset(System.currentTimeMillis()), mSearchingStartTime, "GMT")) {
            mDisplayEventDateTv.setText("Today");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            mDisplayEventDateTv.setText(decimalFormat.format(calendar.get(Calendar.MONTH) + 1) + "-" + decimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * Makes the given screen the current channel. Out-of-range indexes are ignored, and the mode
     * and lock buttons are shown only for fisheye screens.
     */
    private void resetChannel(int index) {
        if (index < 0 || index >= channelSize) {
            return;
        }
        currentChannel = index;
        currentIndex = index;
        JAConnector.playAudioIndex(deviceInfo.getConnectTag(), currentChannel);
        updateChannelRecord();
        if (mOOBFlagList.contains(index)) {
            mDisplayModeIv.setVisibility(View.VISIBLE);
            mDisplayModeLandIv.setVisibility(View.VISIBLE);
            // The lock appears only for fisheye screens in split mode 0. The guide shows once,
            // while bit 0 of the guide level is clear.
            if (mDisplay.getWindowSplitMode() == 0) {
                mDisplayLockIv.setVisibility(View.VISIBLE);
                if (!mHasViewGuidanceShow && (mCacheUser.getGuideLevel() & 0x1) == 0) {
                    mHasViewGuidanceShow = true;
                    showViewGuidanceWindow();
                }
            } else {
                mDisplayLockIv.setVisibility(View.GONE);
            }
        } else {
            mDisplayModeIv.setVisibility(View.GONE);
            mDisplayModeLandIv.setVisibility(View.GONE);
            mDisplayLockIv.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a new day. When allowed is true, the day comes from the date picker and is first
     * selected in the calendar strip; if the strip cannot find it even after loading one more
     * block, nothing changes.
     */
    private void handleDayChanged(long time, boolean allowed) {
        if (allowed) {
            int index = mCalendarRecyclerAdapter.setSelectTime(time);
            if (index == -1) { // 还没有加载出该日期
                mCalendarRecyclerAdapter.addData();
                index = mCalendarRecyclerAdapter.setSelectTime(time);
                if (index == -1) {
                    return;
                } else {
                    mWeekDateRecyclerView.scrollToPosition(index);
                }
            }
        }
        // The old day's events are cleared and the window is recomputed before any search, so
        // results from the two days never mix.
        mEventsDataList.clear();
        mCurrentSelectDayTime = time;
        resetSearchTime(mCurrentSelectDayTime);
        mTitleBarNameTv.setText(DateUtil.getMonthByTime(mCurrentSelectDayTime));
        // From the live view the switch to events performs the search; in the events view the
        // spinner and the search start straight away.
        if (isLiving) { // 直接进入事件回放界面
            onClickEvents(null);
        } else {
            mHandler.sendEmptyMessage(WHAT_SWI_REFRESHING);
            mHandler.sendEmptyMessage(WHAT_SEARCH_RECORD_DATA);
        }
    }

    /**
     * Returns false to refuse the day change: when the day is already selected, or while a
     * download or recording runs.
     */
    @Override
    public boolean onDayItemClick(View itemView, DayInfo dayInfo, int position) {
        if (dayInfo.isSelect()) {
            return false;
        }
        if (isHandleBackup()) {
            return false;
        }
        if (isHandleRecording()) {
            return false;
        }
        handleDayChanged(dayInfo.getTime(), false);
        return true;
    }

    /**
     * When the selection moves to another screen, talking ends and the played audio follows the
     * selected screen before the channel state and light controls are reset.
     */
    @Override
    public void onSingleClick(int first, int last, int channelIndex, int index) {
        super.onSingleClick(first, last, channelIndex, index);
        if (currentChannel != index) {
            updateChannelPlayIndex();
        }
        resetChannel(index);
        updateChanelLightState();
    }

    /**
     * Same as onSingleClick, and also refreshes the page dots, because a double click can change
     * the split.
     */
    @Override
    public void onDoubleClick(int first, int last, int channelIndex, int index) {
        super.onDoubleClick(first, last, channelIndex, index);
        if (currentChannel != index) {
            updateChannelPlayIndex();
        }
        resetChannel(index);
        updateChanelLightState();
        updatePoint();
    }

    /**
     * A page change always moves the audio channel and refreshes the dots, because the selected
     * screen changes with the page.
     */
    @Override
    public void onPageChange(int first, int last, int channelIndex, int index) {
        super.onPageChange(first, last, channelIndex, index);
        resetChannel(index);
        updateChanelLightState();
        updatePoint();
        updateChannelPlayIndex();
    }

    /**
     * Reads channelRecordings on the handler thread, so the icons show the current channel's
     * recording state after any channel switch.
     */
    private void updateChannelRecord() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (channelRecordings[currentChannel]) {
                    mDisplayRecordIv.setImageResource(R.mipmap.v3_recording);
                    mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_pre_icon);
                    mDisplayRecordTv.setText("stop");
                } else {
                    mDisplayRecordIv.setImageResource(R.mipmap.v3_recording_normal);
                    mDisplayRecordLandIv.setImageResource(R.mipmap.v3_hp_record_icon);
                    mDisplayRecordTv.setText("Record");
                }
            }
        });

    }

    /**
     * Audio follows the display's selected screen. Any active talk session ends, and if audio was
     * still being sent, the speaker is re-enabled when sound is on and the talk icons are reset.
     */
    private void updateChannelPlayIndex() {
        JAConnector.playAudioIndex(deviceInfo.getConnectTag(), mDisplay.getSelectedScreen());
        if (mTmpVoiceHelper != null && mTmpVoiceHelper.isRecordThreadStart) {
            if (mTmpVoiceHelper.isSendAudioing) {
                if (isAudioOpening) {
                    mAudioManager.setEnable(true);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTalkingIv.setImageResource(R.mipmap.v3_talking_normal);
                        mDisplayTalkingLandIv.setImageResource(R.mipmap.v3_hp_talk_icon);
                    }
                });
            }
            mTmpVoiceHelper.endTalking(deviceInfo.getConnectTag());
        }
    }

    /**
     * Shows or hides the light and motion controls for the selected screen. Nothing is done until
     * a light table has arrived.
     */
    private void updateChanelLightState() {
        if (mChannelLights == null || mChannelLights.size() == 0) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 设备当前通道
                int channelId = mDisplay.getSelectedScreen();
                Log.d(TAG, "run: ---->" + channelId);
                // A missing entry for the selected screen throws inside the try, and then both
                // controls are hidden.
                try {
                    if (mChannelLights.get(channelId).get(0) == 1) {
                        if (mChannelLights.get(channelId).get(1) == 1) {
                            mDisplayLightIv.setImageResource(R.mipmap.v3_light_new_on);
                        } else {
                            mDisplayLightIv.setImageResource(R.mipmap.v3_light_new_off);
                        }
                        if (mChannelLights.get(channelId).get(2) == 1) {
                            mDisplayMotionIv.setImageResource(R.mipmap.v3_motion_on);
                        } else {
                            mDisplayMotionIv.setImageResource(R.mipmap.v3_motion_off);
                        }
                        mDisplayLightLl.setVisibility(View.VISIBLE);
                        mDisplayMotionLl.setVisibility(View.VISIBLE);
                    } else {
                        mDisplayLightLl.setVisibility(View.GONE);
                        mDisplayMotionLl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mDisplayLightLl.setVisibility(View.GONE);
                    mDisplayMotionLl.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Posts the page count and current page from the display to the page dots. Safe to call from
     * any thread because it only posts.
     */
    public void updatePoint() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPointAdapter.setPointCount(mDisplay.getPageCount());
                mPointAdapter.setSelectIndex(mDisplay.getPage());
                mPointAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Re-runs the day search from page 0 with the current filters. During a download the spinner
     * is stopped and nothing is searched.
     */
    @Override
    public void onRefresh() {
        if (isHandleBackup()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mEventsDataList.clear();
        resetSearchTime(mCurrentSelectDayTime);
        mHandler.sendEmptyMessage(WHAT_SEARCH_RECORD_DATA);
    }

    /**
     * Handles both snapshot and thumbnail captures. A user snapshot is copied to the media store
     * on Android Q or later, and a toast is shown on the UI thread.
     */
    @Override
    public void OnCaptureImage(int type, final int index, final String path) {
        super.OnCaptureImage(type, index, path);
        Log.d(TAG, "OnCaptureImage: ----->" + type + "\t" + index + "\t" + isReadyUpdateThumb);
        if (isCapturing) { // 用户主动截图
            isCapturing = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileUtil.copyFileToMediaStore(NVRDisplayActivity.this, path, 1);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSystemToast(R.mipmap.icon_screenshot_press, "Image has been saved");
                }
            });
        } else if (type == 1) {
            // For a type-1 thumbnail, the channel's previous cached image is deleted before the
            // new path replaces it.
            String tmp = deviceInfo.getCameralist().get(index).getDeviceCachePath();
            File file;
            if (!TextUtils.isEmpty(tmp)) {
                file = new File(tmp);
                if (file.exists()) {
                    file.delete();
                }
            }
            // The new thumbnail is compressed with quality argument 20, and isReadyUpdateThumb
            // makes onDestroy broadcast the paths.
            DisplayUtil.compressImage(channelThumbPaths[index], 20);
            deviceInfo.getCameralist().get(index).setDeviceCachePath(channelThumbPaths[index]);
            isReadyUpdateThumb = true;
        }
    }

    /**
     * Tracks the playback position of the inline-playing item from frame OSD times. It runs only
     * in the events view with the linear list.
     */
    @Override
    public void onFrameOSD(int avSessionIndex, int streamType, long timestamp, int nIPAddr, long osdTime) {
        if (isLiving) {
            return;
        }
        if (mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            int fp = mEventLinearManager.findFirstVisibleItemPosition();
            if (fp < 0) {
                return;
            }
            int index = mEventAdapter.findPlayingPosition(fp, false);
            if (index < 0) {
                return;
            }
            EventsInfo eventsInfo = mEventAdapter.getData().get(index);
            if (eventsInfo.isLoading()) {
                eventsInfo.setLoading(false);
            }
            // The first frame fixes the start time, unless it comes within 1500 ms of the previous
            // frame's OSD, which looks like a leftover frame from the earlier playback.
            if (eventsInfo.getStartPlayTime() < 0) {
                if (mLastPlayOSDTime == -1 || Math.abs(mLastPlayOSDTime - osdTime) > 1500) {
                    Log.d(TAG, "onFrameOSD: startPlayTime = " + osdTime);
                    eventsInfo.setStartPlayTime(osdTime);
                }
                return;
            }
            // Seconds played are the OSD difference divided by 1000. For example, a start of
            // 10,000 and an OSD of 13,700 give 3. The row is redrawn only when the whole-second
            // value changes.
            int duration = (int) ((osdTime - eventsInfo.getStartPlayTime()) / 1000);

            Log.d(TAG, "onFrameOSD:  playDuration = " + duration + ", getPlayDuration = " + eventsInfo.getPlayDuration() + ". osdTime = " + osdTime);
            if (eventsInfo.getPlayDuration() != duration) {
                eventsInfo.setPlayDuration(duration);
                try {
                    mEventAdapter.notifyItemChanged(index);
                } catch (Exception e) {
                }

            }

            mLastPlayOSDTime = osdTime;
        }
    }

    /**
     * Records download progress and total size while a backup is active. Callbacks reporting 100
     * or more are ignored, and the completion is handled by receiverConnect instead.
     */
    @Override
    public void onBackupCallback(String path, int type, int completed, long total) {

        if (mIsEventsDoingBackup && mBackupEvent != null && mBackupEvent.isDoingBackup() && completed < 100) {
            if (mBackupEvent.getBackupProgress() != completed) {
                mBackupEvent.setBackupProgress(completed);
            }
            if (mBackupEvent.getBackupSize() != total) {
                mBackupEvent.setBackupSize(total);
            }
        }

    }

    /**
     * Handles taps inside an event row: play or pause, the more menu, stop download, and opening
     * full-screen playback.
     */
    @Override
    public void onEventClicked(View view, final EventsInfo eventsInfo, final Surface surface, final int position) {
        if (view.getId() == R.id.item_play_iv) {
            if (isHandleBackup()) {
                return;
            }
            // -3 resumes a paused item and -2 pauses a playing one. For an idle item,
            // stopOtherPlay gives -1 when nothing else plays, or the position of the item it
            // stopped.
            int index = eventsInfo.isPlaying() ? (eventsInfo.isPaused() ? -3 : -2) : mEventAdapter.stopOtherPlay(position, true); // -1表示可以开始play
            switch (index) {
                case -3: // pause->continue
                    JAConnector.continuePlayback(deviceInfo.getConnectTag(), currentChannel, currentChannel);
                    eventsInfo.setPaused(false);
                    eventsInfo.setLoading(true);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                case -2: // playing->pause
                    JAConnector.pausePlayback(deviceInfo.getConnectTag(), currentChannel, currentChannel);
                    eventsInfo.setPaused(true);
                    eventsInfo.setLoading(false);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                case -1: // play->playing
                    if (surface != null) {
                        JAConnector.bindSurface(deviceInfo.getConnectTag(), true, surface, currentChannel);
                        JAConnector.startPlayback(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(),
                                eventsInfo.getType(), currentChannel, currentChannel);
                    }
                    eventsInfo.setPlaying(true);
                    eventsInfo.setLoading(true);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                // Another item was playing. Its stream is stopped and unbound, and the new item
                // starts after 500 ms behind a loading dialog, so the device has time to end the
                // first playback.
                default: // playing a, change to play b
                    JAConnector.stopPlayback(deviceInfo.getConnectTag(), currentChannel, currentChannel);
                    JAConnector.bindSurface(deviceInfo.getConnectTag(), false, null, currentChannel);
                    mEventAdapter.notifyItemChanged(index);
                    showLoadingDialog();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            eventsInfo.setPlaying(true);
                            eventsInfo.setLoading(true);
                            if (surface != null) {
                                JAConnector.bindSurface(deviceInfo.getConnectTag(), true, surface, currentChannel);
                                JAConnector.startPlayback(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(),
                                        eventsInfo.getType(), currentChannel, currentChannel);
                            }
                            mEventAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                    break;
            }

        } else if (view.getId() == R.id.item_more_iv) {
            // Only event types 1 and 7 offer download; any other type is refused with a message.
            if (eventsInfo.getType() == 1 || eventsInfo.getType() == 7) {
                showEventMoreDialog(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        String text = mEventMoreDialog.getDialogContentList().get(pos).getText();
                        if ("Download".equals(text)) {
                            downloadRecord(eventsInfo, pos);
                        }
                    }
                });
            } else {
                JAToast.show(NVRDisplayActivity.this, "The file size is too big, please download from DVR");
            }

        } else if (view.getId() == R.id.item_stop_iv) {
            stopDownloadRecord(eventsInfo, position);
        } else if (view.getId() == R.id.item_thumb_iv) {
            // Marks the render manager for reset, so that onGLSurfaceCreate resets the binder when
            // this screen's surface is created again after playback.
            isInitRenderManager = true;
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_device_channel", currentChannel);
            bundle.putSerializable("bundle_device_info", deviceInfo);
            bundle.putSerializable("bundle_events_info", eventsInfo);
            Intent intent = new Intent(this, EventPlaybackActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Binds the row's surface and starts playback when it becomes visible. When it is hidden, a
     * playing item is reset and its stream stopped and unbound.
     */
    @Override
    public void onSurfaceChanged(EventsInfo eventsInfo, Surface surface, boolean visible, int position) {
        if (visible) {
            eventsInfo.setLoading(true);
            JAConnector.bindSurface(deviceInfo.getConnectTag(), true, surface, currentChannel);
            JAConnector.startPlayback(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(), eventsInfo.getType(),
                    currentChannel, currentChannel);
        } else {
            if (eventsInfo.isPlaying()) {
                eventsInfo.setPlaying(false);
                eventsInfo.setPaused(false);
                eventsInfo.setLoading(false);
                eventsInfo.setPlayDuration(0);
                JAConnector.stopPlayback(deviceInfo.getConnectTag(), currentChannel, currentChannel);
                JAConnector.bindSurface(deviceInfo.getConnectTag(), false, null, currentChannel);
            }
        }
    }

    /**
     * Starts downloading an event to the camera folder. It is refused if the event is already
     * saved, another download runs, storage cannot be written or the item is playing.
     */
    private void downloadRecord(final EventsInfo eventsInfo, final int index) {
        if (eventsInfo.getFromType() == EventFromType.Saved_RECORDINGS) {
            JAToast.show(NVRDisplayActivity.this, "Event already downloaded.");
            return;
        }
        if (isHandleBackup()) {
            return;
        }
        if (!com.lordara.connect.utils.PermissionUtil.isHasSDCardWritePermission(NVRDisplayActivity.this)) {
            JAToast.show(NVRDisplayActivity.this, "No sdcard permission!");
            return;
        }
        int playingIndex = mEventAdapter.findPlayingPosition(index, false);
        if (playingIndex != -1) {
            JAToast.show(NVRDisplayActivity.this, "The events is playing back!");
            return;
        }
        // The file is named start_type.mp4, the same pattern that handleDownloadCompleted parses
        // to match the file to its event.
        final String filePath = FileUtil.saveFileToSystemDCIM(NVRDisplayActivity.this, "download/",
                eventsInfo.getRealStartTime() + "_" + eventsInfo.getType() + ".mp4");
        Log.d(TAG, "onEventsItemClick: ----->filePath:" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            JAToast.show(NVRDisplayActivity.this, "Can't be saved in mobile phone album");
            return;
        }
        // State is set before the stream starts, so the row shows as downloading straight away and
        // isHandleBackup blocks other actions.
        eventsInfo.setDoingBackup(true);
        mBackupFilePath = filePath;
        mBackupEvent = eventsInfo;
        mIsEventsDoingBackup = true;
        mEventAdapter.notifyItem(eventsInfo);
        // 500 ms later, swipe refresh is disabled, the backup stream starts over the event's time
        // range, and the progress animator begins.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setEnabled(false);
                JAConnector.startBackupFrame(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(),
                        eventsInfo.getRealEndTime(), eventsInfo.getType(), currentChannel, currentIndex, filePath);
                startStatisticsAnimator();
            }
        }, 500);
    }

    /**
     * Stops the backup stream and finishes the download without a toast. The current file is then
     * size-checked like a completed one.
     */
    private void stopDownloadRecord(EventsInfo eventsInfo, int index) {
        if (eventsInfo.isDoingBackup()) {
            JAConnector.stopBackupFrame(deviceInfo.getConnectTag(), eventsInfo.getRealStartTime(), currentChannel);
            try {
                handleDownloadCompleted(eventsInfo, mBackupFilePath, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a one-second infinitely repeating animator whose repeats refresh the download row.
     * It is created and started only once; later pauses and resumes use cancel and start.
     */
    private void startStatisticsAnimator() {
        if (mStatisticsAnimator == null) {
            mStatisticsAnimator = ValueAnimator.ofInt(0, 1);
            mStatisticsAnimator.setDuration(1000);
            mStatisticsAnimator.setRepeatMode(ValueAnimator.RESTART);
            mStatisticsAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mStatisticsAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    if (mIsEventsDoingBackup && mBackupEvent != null) {
                        if (mEventsRecyclerView.isComputingLayout()) {
                            return;
                        }
                        mEventAdapter.notifyItem(mBackupEvent);
                    }
                }
            });
            mStatisticsAnimator.start();
        }
    }

    /**
     * Returns whether a download is running, and shows a toast when it is, so callers only need to
     * return.
     */
    private boolean isHandleBackup() {
        if (mIsEventsDoingBackup) {
            JAToast.show(NVRDisplayActivity.this, "The Events is being backed up !");
        }
        return mIsEventsDoingBackup;
    }

    /**
     * Handles one thumbnail callback from the device: saves the image to the cache, records its
     * face id, and updates the matching list item. An "End" status closes the batch instead.
     */
    private void handleRecordThumb2(int realStartTime, int type, int faceID, byte[] data, int width, String status) {
        // Any real thumbnail clears the retry state, so later "End" callbacks do not trigger more
        // requests.
        if (realStartTime > 0) {
            mGetThumbAgain = false;
            mGetThumbCount = 0;
        }
        // If an "End" arrives while the retry flag is set, the thumbnails are requested again; at
        // most two retries are made. For example, counts 0 and 1 retry, and at count 2 the face
        // names are resolved instead.
        if (status.equals("End")) {
            if (mGetThumbAgain && mGetThumbCount < 2) {
                mGetThumbCount++;
                getEventsThumb();
            } else {
                handleFaceThumb(true);
            }
            return;
        }
        String externalDir = getExternalCacheDir().getPath() + File.separator + "drtc";
        String cacheName = EncryptionUtil.encode((deviceInfo.getConnectTag() + "_" + currentChannel
                + "_" + realStartTime).getBytes());
        String thumbPath = externalDir + File.separator + cacheName;
        // A non-zero face id is queued for face lookup and also stored against the cache name, so
        // that getEventThumbFromCache can queue it later without asking the device.
        if (faceID != 0) {
            if (mFaceIdArray == null) {
                mFaceIdArray = new SparseArray<>();
            }
            mFaceIdArray.put(realStartTime, faceID);
            mDeviceCache.setThumbFaceId(cacheName, faceID);
        }
        File folder = new File(externalDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File thumbFile = new File(thumbPath);
        // An existing non-empty file is kept and just linked to the item. An empty or new file is
        // written with the received bytes.
        if (thumbFile.exists()) {
            if (thumbFile.length() > 0) {
                // 已存在的文件不覆盖
                updateRecordThumb(realStartTime, faceID, status, thumbPath);
                return;
            }
        } else {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(thumbFile);
            // Writes the first width bytes of the data, so width is used as the length of the
            // image data.
            os.write(data, 0, width);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The item is linked only when the stream opened, even if the write failed
                // part-way.
                updateRecordThumb(realStartTime, faceID, status, thumbPath);
            }
        }
    }

    /**
     * Links the thumbnail to the first item with this start time that has no thumb name. A status
     * that is empty or "UNKNOW" stops the search without linking.
     */
    private void updateRecordThumb(int realStartTime, int faceID, String status, String thumbPath) {
        for (EventsInfo in : mEventAdapter.getData()) {
            if (in.getRealStartTime() == realStartTime && in.getThumbName() == null) {
                if (!TextUtils.isEmpty(status) && !"UNKNOW".equals(status)) {
                    in.setThumbPath(thumbPath);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mEventAdapter.notifyItem(in);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Turns the queued start-time-to-face-id entries into face names and images on list items.
     * Entries whose name or image is not ready yet stay queued for the next call.
     */
    private void handleFaceThumb(boolean fromCache) {
        if (mFaceIdArray == null || mFaceIdArray.size() == 0) {
            return;
        }
        // The face manager is created on first need, registered for callbacks, and set as the
        // connector's face listener, so its list and thumb completions call back into this class.
        if (FaceManagerWrapper.instance() == null) {
            FaceManagerWrapper.initInstance(this, deviceInfo.getConnectTag());
            FaceManagerWrapper.instance().registerListener(this);
            JAConnector.getConnector().setOnFaceListener(FaceManagerWrapper.instance());
        }
        SparseArray<FaceInfo> startTimeArray = new SparseArray<>();
        SparseArray<FaceInfo> idArray = new SparseArray<>();

        // entries that are fully resolved are removed, so the index only advances when one is kept
        int i = 0;
        // Faces already resolved in this pass are looked up in idArray, so each face id is queried
        // only once even when many events share it.
        while (i < mFaceIdArray.size()) {
            int startTime = mFaceIdArray.keyAt(i);
            int faceId = mFaceIdArray.get(startTime);
            FaceInfo faceInfo = idArray.get(faceId);
            if (faceInfo == null) {
                StringBuilder names = new StringBuilder();
                int nameResult = FaceManagerWrapper.instance().getFaceName(faceId, names, fromCache);
                // A name result of -2 keeps the entry for a later pass and does not add it to the
                // results.
                if (nameResult == -2) {
                    i++;
                    continue;
                }
                faceInfo = new FaceInfo();
                faceInfo.setFaceId(faceId);
                faceInfo.setName(names.toString());
                idArray.put(faceId, faceInfo);
                startTimeArray.put(startTime, faceInfo);
                if (faceInfo.getThumbPath() == null) {
                    StringBuilder imgPaths = new StringBuilder();
                    // A non-zero image result keeps the entry queued, but the name already found
                    // is still applied to the events below.
                    int imgResult = FaceManagerWrapper.instance().getFaceImage(faceId, imgPaths, fromCache);
                    if (imgResult != 0) {
                        i++;
                        continue;
                    }
                    faceInfo.setThumbPath(imgPaths.toString());
                }
            } else {
                // A face already seen in this pass is applied to this start time too. The entry
                // stays queued while that face has no image.
                startTimeArray.put(startTime, faceInfo);
                if (faceInfo.getThumbPath() == null) {
                    i++;
                    continue;
                }
            }
            mFaceIdArray.removeAt(i);
        }
        // Each resolved face is copied to the list item with the same start time, and the list is
        // redrawn on the UI thread. Exceptions from the copy are caught and dropped.
        if (startTimeArray.size() == 0) {
            return;
        }
        try {
            for (int j = 0; j < startTimeArray.size(); j++) {
                int startTime = startTimeArray.keyAt(j);
                for (EventsInfo in : mEventAdapter.getData()) {
                    if (in.getRealStartTime() == startTime) {
                        FaceInfo face = startTimeArray.get(startTime);
                        if (face != null) {
                            in.setFaceName(face.getName());
                        }
                        in.setFaceThumb(face.getThumbPath());
                        break;
                    }
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mEventAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A list built from cache is ignored; a freshly fetched list triggers face resolution, using
     * cached images.
     */
    @Override
    public void onListCompleted(boolean fromCache) {
        if (fromCache) {
            return;
        }
        handleFaceThumb(true);
    }

    /**
     * Fresh face thumbnails are ready, so faces are resolved again without the cache.
     */
    @Override
    public void onThumbCompleted() {
        handleFaceThumb(false);
    }

    /**
     * Type 0 is a recording thumbnail handled here; all other types are passed to the face
     * manager.
     */
    @Override
    public void onImageDataCallback(int type, int param1, int param2, int param3, byte[] data, int width, String status) {
        Log.d(TAG, "onRecordItemThumbCallback: -------->" + param1 + "\t" + param2 + "\t" + param3 + "\t" + status);
        if (type == 0) {
            handleRecordThumb2(param1, param2, param3, data, width, status);
        } else {
            FaceManagerWrapper.instance().onImageDataCallback(type, param1, param2, param3, data, width, status);
        }
    }

    /**
     * Reaching the end of the date strip loads another block of days into the calendar adapter.
     */
    @Override
    public void onRecyclerScrollMoreX(RecyclerView recyclerView, int lastCompletelyPosition) {
        Log.d(TAG, "onRecyclerScrollMoreX: ---->" + recyclerView.hashCode());
        if (recyclerView.hashCode() == mWeekDateRecyclerView.hashCode()) {
            mCalendarRecyclerAdapter.addData();
        }
    }

    /**
     * Reaching the end of the events list loads the next page. It is skipped during a download,
     * during a refresh, when no events have been found, or while a page is already loading.
     */
    @Override
    public void onRecyclerScrollMoreY(RecyclerView recyclerView, int lastCompletelyPosition) {
        if (recyclerView.hashCode() == mEventsRecyclerView.hashCode()) {
            if (isHandleBackup()) {
                return;
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                return;
            }
            if (mEventsDataList.size() == 0) {
                return;
            }
            if (!mEventAdapter.isMoreLoading()) {
                // The page number goes up before the search. An empty result takes it back in
                // OnSearchRecData.
                mSearchingPage++;
                mEventAdapter.loadMore();
                // If inline playback had to be stopped, the search waits 1200 ms so the device has
                // finished stopping it.
                if (handlePlaybackFinish()) {
                    mHandler.sendEmptyMessageDelayed(WHAT_SEARCH_RECORD_DATA, 1200);
                } else {
                    mHandler.sendEmptyMessage(WHAT_SEARCH_RECORD_DATA);
                }
            }
        }
    }

    /**
     * Shows the viewing guide once. The dialog object is reused, and isShowing stops it from being
     * shown twice.
     */
    private void showViewGuidanceWindow() {
        if (mViewGuideDialog == null) {
            mViewGuideDialog = new ViewGuidanceDialogFragment();
        }
        if (!mViewGuideDialog.isShowing()) {
            mViewGuideDialog.show(getSupportFragmentManager(), "guide");
        }
    }

    /**
     * The bottom menu is created once with a single "Download" item; the click listener is
     * replaced on each call so it acts on the tapped event.
     */
    private void showEventMoreDialog(AdapterView.OnItemClickListener listener) {
        if (mEventMoreDialog == null) {
            mEventMoreDialog = new JABottomAlertDialog();
            mEventMoreDialog.setItem("Download");
        }
        mEventMoreDialog.setOnItemClickListener(listener);
        mEventMoreDialog.show(NVRDisplayActivity.this.getSupportFragmentManager(), "em");
    }

    /**
     * Push-to-talk handler for the portrait and landscape talk buttons. Pressing starts sending
     * audio, and releasing stops sending and lets the talk timer end the session.
     */
    private class TalkingTouchImpl implements View.OnTouchListener {

        private ImageView mView;
        private int mNormalSrcId, mPressSrcId;

        public TalkingTouchImpl(ImageView mView, int mNormalSrcId, int mPressSrcId) {
            this.mView = mView;
            this.mNormalSrcId = mNormalSrcId;
            this.mPressSrcId = mPressSrcId;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d(TAG, "onTouch: ----->" + event.getAction());
            // Before the channel has shown a frame, it returns false and nothing happens.
            if (!channelOneFrames[currentChannel] || mDisplay.isLoadingShowing(currentChannel)) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without microphone permission, the first press only asks for it; the user
                    // must press again after granting it.
                    if (!PermissionUtil.isHasRecordPermission(NVRDisplayActivity.this)) {
                        PermissionUtil.requestRecordPermission(NVRDisplayActivity.this);
                    } else {
                        mView.setImageResource(mPressSrcId);
                        // talking
                        if (isAudioOpening) {
                            mAudioManager.setEnable(false);
                        }

                        // The helper is taken from the audio manager, or created and stored back
                        // there, so both share one instance.
                        if (mTmpVoiceHelper == null) {
                            mTmpVoiceHelper = mAudioManager.voiceHelper;
                            if (mTmpVoiceHelper == null) {
                                mTmpVoiceHelper = VoiceHelper.create(8000);
                                if (mAudioManager.voiceHelper == null) {
                                    mAudioManager.voiceHelper = mTmpVoiceHelper;
                                }
                            }
                        }
                        // Talking starts only if the record thread is not already running; a press
                        // within six seconds of a release resumes sending on the open session.
                        mTmpVoiceHelper.isSendAudioing = true;
                        if (!mTmpVoiceHelper.isRecordThreadStart) {
                            mTmpVoiceHelper.setCurrentChannel(currentChannel);
                            mTmpVoiceHelper.setCurrentIndex(currentChannel);
                            mTmpVoiceHelper.startTalking(deviceInfo.getConnectTag());
                        }
                    }
                    break;
                // Release and cancel are handled alike, and only when audio was being sent. The
                // timer is started here, and six seconds later it ends the session unless a new
                // press has come.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTmpVoiceHelper != null && mTmpVoiceHelper.isSendAudioing) {
                        mTmpVoiceHelper.isSendAudioing = false;
                        if (isAudioOpening) {
                            mAudioManager.setEnable(true);
                        }
                        mTalkAnimator.start();
                        mView.setImageResource(mNormalSrcId);
                    }
                    break;
            }
            // Returning true consumes every touch on a channel that has shown a frame, so the
            // view's own click handling does not run.
            return true;
        }
    }

}
