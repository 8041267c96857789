/*
 * Shows one enrolled face's profile header and a day-by-day list of device recordings searched by
 * that face's name, with inline playback, download to the phone album and thumbnail loading. A
 * refresh or a scroll to the end calls JAConnector.searchRecByPage. Results arrive one per
 * OnSearchRecData call and collect in mTmpEventsList until the end marker moves them into
 * mEventsDataList and the adapter. getEventsThumb then fills thumbnails from the disk cache or
 * asks the device for them. JAConnector's search, image, frame and backup listeners point here
 * from onResume until onPause swaps them back. While mIsDoingBackup is set, most user actions are
 * refused until handleDownloadCompleted clears it.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.listener.OnImageDataListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.utils.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.zalrivia.commonui.utils.ImageUtil;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.utils.PermissionUtil;
import com.lordara.connect.v3.activity.display.EventPlaybackActivity;
import com.lordara.connect.v3.adapter.EventsRecyclerAdapter;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.helper.RecyclerMoreScrollListener;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.vrcam.dialog.ListDialogFragment;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.utils.DisplayUtil;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.widget.MultiShapeView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the listener for dialog items, list scrolling, adapter item events, record search
 * results, swipe refresh, face state, image data, frame OSD and backup progress. mDeviceInfo,
 * mCurrentChannel, the loading and alert dialogs and the onRemoteData/onConnectResult hooks are
 * inherited.
 */
public class FaceInformationActivity extends BaseFaceActivity implements ListDialogFragment.OnItemDialogFragmentListener ,
        RecyclerMoreScrollListener.OnRecyclerScrollListener , EventsRecyclerAdapter.OnEventAdapterListener,
        OnSearchRecDataListener, SwipeRefreshLayout.OnRefreshListener, FaceManagerWrapper.OnFaceStateChangedListener ,
        OnImageDataListener , OnFrameOSDListener, OnVideoBackupListener{

    private static final String TAG = "FaceInformationActivity";
    @BindView(R.id.tool_bar_ll)
    FrameLayout mToolBarLl;
    @BindView(R.id.pic_civ)
    MultiShapeView2 mPicCiv;
    @BindView(R.id.pic_blur_iv)
    ImageView mPicBlurIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.group_tv)
    TextView mGroupTv;
    @BindView(R.id.facial_tv)
    TextView mFacialTv;
    @BindView(R.id.device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R.id.event_date_tv)
    TextView mEventDateTv;
    @BindView(R.id.event_date_indicate_iv)
    ImageView mEventDateIndicateIv;
    @BindView(R.id.event_count_tv)
    TextView mEventCountIv;

    @BindView(R.id.face_event_liner_iv)
    ImageView mFaceEventLinerIv;
    @BindView(R.id.face_event_grid_iv)
    ImageView mFaceEventGridIv;
    @BindView(R.id.events_list_rv)
    JARecyclerView mEventsRecyclerView;
    @BindView(R.id.events_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The menu dialog and the per-event download dialog are shown under this same fragment tag.
     */
    private static final String TAG_OPERATION_BOTTOM_DIALOG = "tag_operation_bottom_dialog";
    private ListDialogFragment mBottomDialog;
    private ListDialogFragment mDownloadDialog;

    /**
     * Looked up by the "face_id" extra in initData. It stays null when there is no intent or
     * FaceManagerWrapper.instance() is null, which updateView, onRefresh and the menu actions
     * check before using it.
     */
    private FaceInfo mFaceInfo;
    /**
     * Set once the delete message has been sent, so that onRemoteData treats only the reply to
     * that request as the delete result.
     */
    private boolean mIsFaceRemoving = false;
    /**
     * Screen width the blur header was last sized to; 0 makes doHeaderBlurImage measure the screen
     * again.
     */
    private int mOriginDisplayWidth;

    private Calendar mCalendar;
    /**
     * Search window in milliseconds: local wall-clock time written as GMT millis. The end is one
     * second before the next midnight, so a start of 1,700,000,000,000 gives an end of
     * 1,700,086,399,000.
     */
    private long mSearchStartTime;
    private long mSearchEndTime;
    /**
     * Zero-based page index sent to the device. Scrolling to the end increments it, onRefresh
     * resets it, and a page that returns nothing steps it back. getEventThumbFromCache multiplies
     * it by 10 to find the page's items.
     */
    private int mSearchPage = 0;
    private EventsRecyclerAdapter mEventAdapter;
    private SimpleDateFormat mEventsDateFormat; //"MMM dd · h:mm aa"
    private SimpleDateFormat mEventSelectorDateFormat; //"yyyy-MM-dd"
    private LinearLayoutManager mEventLinearManager;
    private GridLayoutManager mEventGridManager;
    private RecyclerMoreScrollListener mRecyclerMoreScrollListener;

    /**
     * Backup state: mIsDoingBackup blocks other actions, mBackupFilePath is the target file and
     * mBackupEvent is the row whose progress is shown; the three are set together in
     * downloadRecord.
     */
    private boolean mIsDoingBackup = false;
    private String mBackupFilePath = "";
    private EventsInfo mBackupEvent;
    /**
     * Only identifies the one-second progress tick that mHandler re-posts during a backup.
     */
    private static final int MSG_STATISTICS = 22;

    /**
     * Staging buffer filled by each OnSearchRecData call and emptied when the end marker arrives;
     * mEventsDataList holds every page received since the last refresh.
     */
    private final List<EventsInfo> mTmpEventsList = new ArrayList<>();
    private final List<EventsInfo> mEventsDataList = new ArrayList<>();

    private DeviceCache mDeviceCache;
    /**
     * Together with mGetThumbCount, allows one retry of the thumbnail request when the device
     * sends "End" without any positive start time since the request.
     */
    private boolean mGetThumbAgain = false;
    private int mGetThumbCount = 0;
    /**
     * Set true in onResume; search results are dropped and thumbnail requests are skipped until
     * then.
     */
    private boolean mIsResumed;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Runnables posted from callbacks and pool threads therefore touch views and the
     * adapter on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The tick is re-posted before the layout check, so skipping a refresh during a
            // layout pass does not end the one-second loop. The loop stops once the backup flag
            // is cleared or mBackupEvent is null.
            if (msg.what == MSG_STATISTICS) {
                if (mIsDoingBackup && mBackupEvent != null) {
                    sendEmptyMessageDelayed(MSG_STATISTICS, 1000);
                    if (mEventsRecyclerView.isComputingLayout()) {
                        return;
                    }
                    // Redraws only the backup row, so the progress and size that onBackupCallback
                    // stored on the event appear once per second.
                    mEventAdapter.notifyItem(mBackupEvent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_face_information);
        ButterKnife.bind(this);
        // initData needs the views bound just above, and posts the first refresh instead of
        // running it, so initView has created the adapter before it runs.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before updateView; OnSearchRecData and getEventsThumb check it.
        mIsResumed = true;
        // Listeners are registered again on every resume because onPause hands them back or clears
        // them.
        resetListener();
        updateView();
    }

    @Override
    protected void onPause() {
        // Releases JAConnector's callbacks before the screen leaves the foreground, so results for
        // a hidden screen are not handled here.
        clearListener();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearListener();
        // Stops the backup progress loop. Runnables posted with postDelayed (refresh, backup
        // start, delayed playback) are not removed by this call.
        mHandler.removeMessages(MSG_STATISTICS);
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives id 0, which is passed to getPersonFace unchanged.
            int faceId = intent.getIntExtra("face_id" , 0);
            if (null != FaceManagerWrapper.instance()) {
                mFaceInfo = FaceManagerWrapper.instance().getPersonFace(faceId);
            }
        }
        registerRemoteReceiver();
        // Cache keyed by the device's connect tag; handleRecordThumb2 records the face id of each
        // thumbnail it stores here.
        mDeviceCache = new DeviceCache(this , mDeviceInfo.getConnectTag());

        // The calendar is in GMT but is set to now plus the local offset, so its GMT fields read
        // the local date and time. Zeroing the time fields then gives local midnight written as
        // GMT millis. In UTC+8, 01:00 local on day D is 17:00 UTC on day D-1; adding 8 h gives
        // 01:00 on D, which is truncated to 00:00 on D.
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mCalendar.setTime(new Date(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mSearchStartTime = mCalendar.getTimeInMillis();
        // In seconds, as sent to the device, the end is start/1000 + 86399.
        mSearchEndTime = mSearchStartTime + 24 * 60 * 60 * 1000L - 1000L;

        mEventSelectorDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Formatting in GMT undoes nothing of the shift above, so the printed date is the local
        // day that was selected.
        mEventSelectorDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mEventDateTv.setText(mEventSelectorDateFormat.format(mSearchStartTime));

        // Runs after onCreate returns. setRefreshing(true) shows the spinner and also makes
        // onRecyclerScrollMoreY ignore scrolls until results arrive.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 500);
    }

    private void initView() {
        // These initial icons match the linear layout manager installed below.
        mEventDateIndicateIv.setImageResource(R.mipmap.v3_triangle);
        mFaceEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_selected);
        mFaceEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_normal);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEventAdapter = new EventsRecyclerAdapter(this);
        mEventAdapter.setOnEventClickListener(this);
        mEventAdapter.setDeviceName(mDeviceInfo.getNickname());
        mEventLinearManager = new LinearLayoutManager(this);
        // The grid mode shows three columns.
        mEventGridManager = new GridLayoutManager(this, 3);

        mRecyclerMoreScrollListener = new RecyclerMoreScrollListener();
        mRecyclerMoreScrollListener.setOnRecyclerScrollListener(this);
        mEventsRecyclerView.setLayoutManager(mEventLinearManager);
        mEventsRecyclerView.setAdapter(mEventAdapter);
        mEventsRecyclerView.addOnScrollListener(mRecyclerMoreScrollListener);
        // Change animations are turned off because rows are notified often (each backup tick and
        // each new play-duration second), which would otherwise make them flash.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mEventsRecyclerView.getItemAnimator();
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }

        updateChannelName();
    }

    /**
     * Runs on every resume, so it reads mFaceInfo and the thumbnail file again each time the
     * screen returns to the front.
     */
    private void updateView() {
        StatusBarCompat.setStatusBarTranslucent(this);
        boolean isThumbPicExist = false;
        if (mFaceInfo != null) {
            mNameTv.setText(mFaceInfo.getName());
            mGroupTv.setText(FaceHelper.getFaceGroupDescription(mFaceInfo.getType()));
            // Fills the capture-angles text with the number of face entries that
            // FaceManagerWrapper holds under this name.
            mFacialTv.setText(getString(R.string.facial_capture_angles ,
                    FaceManagerWrapper.instance().getPersonFaceCount(mFaceInfo.getName())));
            // The thumbnail is decoded synchronously from its file. When that gives null, Glide
            // loads the default head icon and keeps the current drawable as a placeholder, and the
            // blur view is left unchanged.
            final Bitmap bitmap = ImageUtil.getBitmapFromFile(mFaceInfo.getThumbPath());
            if (bitmap != null) {
                isThumbPicExist = true;
                mPicCiv.setImageBitmap(bitmap);
                mPicBlurIv.setImageBitmap(bitmap);
            } else {
                Glide.with(this)
                        .load(R.mipmap.icon_user_head)
                        .placeholder(mPicCiv.getDrawable())
                        .dontAnimate()
                        .into(mPicCiv);
            }
        }
        // Only a real photo is blurred; the placeholder path never sets the blur view's image.
        if (isThumbPicExist) {
            doHeaderBlurImage(true);
        }
        // Moves the toolbar below the translucent status bar plus 5 dp. The margin is assigned,
        // not added, so repeated resumes do not push it further down; a status bar height of 0
        // keeps the layout's own margin.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        if (statusBarHeight != 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mToolBarLl.getLayoutParams();
            if (marginLayoutParams != null) {
                int moveUpPx = DisplayUtil.dip2px(this , 5.0F);
                marginLayoutParams.topMargin = statusBarHeight + moveUpPx;
                mToolBarLl.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Shows the name of the camera at mCurrentChannel. An index past the end of the list, or an
     * empty name, leaves the previous text in place.
     */
    private void updateChannelName() {
        if (mDeviceInfo != null) {
            final List<CameraInfo> cameralist = mDeviceInfo.getCameralist();
            if (cameralist != null && cameralist.size() > mCurrentChannel) {
                final String nickName = cameralist.get(mCurrentChannel).getName();
                if (!TextUtils.isEmpty(nickName)) {
                    mDeviceChannelTv.setText(nickName);
                }
            }
        }
    }

    /**
     * Replaces whatever listeners JAConnector and FaceManagerWrapper held, so other screens stop
     * receiving these callbacks while this one is resumed.
     */
    private void resetListener() {
        FaceManagerWrapper.instance().registerListener(this);
        JAConnector.setSearchRecordListener(this);
        JAConnector.getConnector().setOnImageDataListener(this);
        JAConnector.setFrameComeListener(this);
        JAConnector.getConnector().setOnVideoBackupListener(this);
    }
    private void clearListener() {
        if (FaceManagerWrapper.instance() != null) {
            FaceManagerWrapper.instance().unregisterListener(this);
        }
        // Image data is handed back to FaceManagerWrapper instead of being cleared, so face images
        // keep reaching it while this screen is hidden; the search, frame and backup listeners are
        // set to null.
        JAConnector.getConnector().setOnImageDataListener(FaceManagerWrapper.instance());
        JAConnector.setSearchRecordListener(null);
        JAConnector.setFrameComeListener(null);
        JAConnector.getConnector().setOnVideoBackupListener(null);
    }

    /**
     * A width change such as rotation zeroes mOriginDisplayWidth, so doHeaderBlurImage resizes the
     * header to the new width. It passes false because the view already holds the blurred bitmap.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newScreenWidth = getResources().getDisplayMetrics().widthPixels;
        if (newScreenWidth != mOriginDisplayWidth) {
            mOriginDisplayWidth = 0;
            doHeaderBlurImage(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 222: request code of SelectCameraActivity
        if (requestCode == 222) {
            // data is read only on RESULT_OK. Picking the same channel again changes nothing and
            // triggers no reload.
            if (resultCode == RESULT_OK) {
                int tmpChannel = data.getIntExtra("current_channel", 0);
                if (mCurrentChannel != tmpChannel) {
                    mCurrentChannel = tmpChannel;
                    updateChannelName();
                    // A new channel clears and reloads the event list half a second later, with
                    // the spinner shown.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                    } , 500);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a backup runs, back only shows the toast, so the screen cannot be left
        // mid-download this way.
        if (isHandleBackup()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({
            R.id.back_iv,
            R.id.three_dot_iv,
            R.id.capture_angles_ll})
    public void onViewClicked(View view) {
        // All three header buttons are refused during a backup.
        if (isHandleBackup()) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.three_dot_iv:
                showMoreDialog();
                break;
            case R.id.capture_angles_ll:
                if (mFaceInfo != null) {
                    Intent intent = new Intent(this, FaceAngleActivity.class);
                    intent.putExtra("face_name", mFaceInfo.getName());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.device_channel_ll})
    public void onChannelClicked(View view) {
        Intent intent = new Intent(this , SelectCameraActivity.class);
        startActivityForResult(intent, 222);
    }

    /**
     * Sizes the blur image view to the screen width when its layout width is MATCH_PARENT,
     * WRAP_CONTENT or not yet measured, then sets the height to keep the drawable's aspect ratio.
     * With a 1080 px screen and a 400x300 drawable the height is 300 * 1080 / 400 = 810. When
     * asked, it also replaces the image with a blurred copy. The cast needs a BitmapDrawable,
     * which holds when updateView has just called setImageBitmap.
     */
    private void doHeaderBlurImage(boolean isBlurImage) {
        ViewGroup.LayoutParams layoutParams = mPicBlurIv.getLayoutParams();
        if (layoutParams != null) {
            boolean isOriginWidth = (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                    || (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)
                    || (mOriginDisplayWidth == 0);
            if (isOriginWidth) {
                // After the first call the width is a fixed pixel count, so later calls keep it
                // until mOriginDisplayWidth is reset to 0.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                mOriginDisplayWidth = layoutParams.width;
            }
            Drawable drawable = mPicBlurIv.getDrawable();
            if (drawable != null) {
                // The 1.0F factor forces float division before truncation to int.
                layoutParams.height = (int)(drawable.getIntrinsicHeight() * layoutParams.width
                        * 1.0F / drawable.getIntrinsicWidth());
                mPicBlurIv.setLayoutParams(layoutParams);

                if (isBlurImage) {
                    Bitmap originBlurImageBitmap = ((BitmapDrawable)drawable).getBitmap();
                    Bitmap tmpBlurBitmap = ImageUtil.blurBitmap(this , originBlurImageBitmap, 10.0F, 0.5F);
                    // When blurBitmap returns null, the unblurred image stays.
                    if (tmpBlurBitmap != null) {
                        mPicBlurIv.setImageBitmap(tmpBlurBitmap);
                    }
                }
            }
        }
    }

    @OnClick({R.id.event_date_tv, R.id.event_date_indicate_iv})
    void onDateClicked() {
        if (isHandleBackup()) {
            return;
        }
        // The dialog is built once from mCalendar on first use; later taps reuse the same dialog.
        if (mDatePickerDialog == null) {
            final int year = mCalendar.get(Calendar.YEAR);
            final int month = mCalendar.get(Calendar.MONTH);
            final int day = mCalendar.get(Calendar.DAY_OF_MONTH);

            mDatePickerDialog = new DatePickerDialog(this , dateListener ,year, month, day);
        }
        mDatePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // mCalendar's time fields were zeroed in initData, so setting year, month and day
            // gives that day's midnight in the same shifted GMT form. The 0-based month from
            // DatePicker matches Calendar.MONTH.
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mSearchStartTime = mCalendar.getTimeInMillis();
            mSearchEndTime = mSearchStartTime + 86400000L - 1000L;
            mEventDateTv.setText(mEventSelectorDateFormat.format(mSearchStartTime));
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    };

    /**
     * Created lazily in onDateClicked and reused afterwards.
     */
    private DatePickerDialog mDatePickerDialog = null;

    @OnClick(R.id.face_event_liner_iv)
    void onEventLinerClicked(View view) {
        // Compares against the held manager instance, so a tap in the current mode does nothing.
        if (!mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            int firstVisibleItem = mEventGridManager.findFirstVisibleItemPosition();
            mEventAdapter.setLinearLayout(true);
            mEventsRecyclerView.setLayoutManager(mEventLinearManager);
            mEventsRecyclerView.setAdapter(mEventAdapter);
            if (firstVisibleItem > 0) {
                mEventsRecyclerView.scrollToPosition(firstVisibleItem);
            }
            mFaceEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_selected);
            mFaceEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_normal);
        }
    }

    @OnClick(R.id.face_event_grid_iv)
    void onEventGridClicked(View view) {
        if (isHandleBackup()) {
            return;
        }
        if (!mEventsRecyclerView.getLayoutManager().equals(mEventGridManager)) {
            int firstVisibleItem = mEventLinearManager.findFirstVisibleItemPosition();
            mEventAdapter.setLinearLayout(false);
            mEventsRecyclerView.setLayoutManager(mEventGridManager);
            mEventsRecyclerView.setAdapter(mEventAdapter);
            if (firstVisibleItem > 0) {
                mEventsRecyclerView.scrollToPosition(firstVisibleItem);
            }
            mFaceEventLinerIv.setImageResource(R.mipmap.v3_display_event_list_normal);
            mFaceEventGridIv.setImageResource(R.mipmap.v3_display_event_grid_selected);
        }
    }

    /**
     * Shows the toast and returns the flag; every caller returns at once when it is true.
     */
    private boolean isHandleBackup() {
        if (mIsDoingBackup) {
            JAToast.show(this , "The Events is being backed up !");
        }
        return mIsDoingBackup;
    }

    @Override
    public void onRecyclerScrollMoreX(RecyclerView recycler, int dx) {}

    @Override
    public void onRecyclerScrollMoreY(RecyclerView recycler, int dy) {
        if (recycler.hashCode() == mEventsRecyclerView.hashCode()) {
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
                // The page number is raised before the request, and OnSearchRecData lowers it
                // again if the page comes back empty.
                mSearchPage ++;
                mEventAdapter.loadMore();

                // When a playing row had to be stopped, the page request is sent 1200 ms later;
                // otherwise it is sent at once. Both use the same arguments, with the window
                // converted to seconds.
                if (handlePlaybackFinish()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JAConnector.searchRecByPage(mDeviceInfo.getConnectTag(), (int) (mSearchStartTime / 1000L),
                                    (int) (mSearchEndTime / 1000L), mSearchPage, mFaceInfo.getName(),
                                    false, 2, mCurrentChannel, 0);
                        }
                    }, 1200);
                } else {
                    JAConnector.searchRecByPage(mDeviceInfo.getConnectTag(), (int) (mSearchStartTime / 1000L),
                            (int) (mSearchEndTime / 1000L), mSearchPage, mFaceInfo.getName(),
                            false, 2, mCurrentChannel, 0);
                }
            }
        }
    }

    @Override
    public void onEventClicked(View view, final EventsInfo event, final Surface surface, final int position) {
        if (view.getId() == R.id.item_play_iv) {
            if (isHandleBackup()) {
                return;
            }
            int result = -2;
            if (event.isPlaying()) {
                if (event.isPaused()) {
                    result = -3;
                } else {
                    result = -2;
                }
            } else {
                result = mEventAdapter.stopOtherPlay(position, true);
            }
            switch (result) {
                case -1:
                    // With no surface yet, only the row state is set; onSurfaceChanged binds and
                    // starts playback when the adapter reports the surface created.
                    if (surface != null) {
                        JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, surface, mCurrentChannel);
                        JAConnector.startPlayback(mDeviceInfo.getConnectTag(), event.getRealStartTime(),
                                event.getType(), mCurrentChannel, mCurrentChannel);
                    }
                    event.setPlaying(true);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                case -2:
                    JAConnector.pausePlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentChannel);
                    event.setPaused(true);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                case -3:
                    JAConnector.continuePlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentChannel);
                    event.setPaused(false);
                    mEventAdapter.notifyItemChanged(position);
                    break;
                default:
                    // Stops the device playback and unbinds for the other row, redraws it, then
                    // after 500 ms behind the loading dialog binds this row's surface and starts
                    // its event. notifyDataSetChanged then redraws every row.
                    int tmpPosition = result;
                    JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentChannel);
                    JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mCurrentChannel);
                    mEventAdapter.notifyItemChanged(tmpPosition);
                    showLoadingDialog();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            event.setPlaying(true);
                            if (surface != null) {
                                JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, surface, mCurrentChannel);
                                JAConnector.startPlayback(mDeviceInfo.getConnectTag(), event.getRealStartTime(),
                                        event.getType(), mCurrentChannel, mCurrentChannel);
                            }
                            mEventAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                    break;
            }
        } else if (view.getId() == R.id.item_more_iv) {
            // The dialog's listener is replaced on each call, so "Download" acts on the event of
            // the row that was tapped.
            showEventMoreDialog(new ListDialogFragment.OnItemDialogFragmentListener() {
                @Override
                public void onItemDialogFragment(View childView, String childText, int childPosition) {
                    if ("Download".equals(childText)) {
                        downloadRecord(event, childPosition);
                    }
                }
            });
        } else if (view.getId() == R.id.item_stop_iv) {
            // The stop icon cancels a running backup of this event; for other events it does
            // nothing.
            stopDownloadRecord(event, position);
        } else if (view.getId() == R.id.item_thumb_iv) {
            // Opening the thumbnail passes the channel, device info and the event to
            // EventPlaybackActivity in a bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_device_channel", mCurrentChannel);
            bundle.putSerializable("bundle_device_info", mDeviceInfo);
            bundle.putSerializable("bundle_events_info", event);

            Intent intent = new Intent(this, EventPlaybackActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onSurfaceChanged(EventsInfo event, Surface surface, boolean surfaceCreated, int position) {
        if (surfaceCreated) {
            JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, surface, mCurrentChannel);
            JAConnector.startPlayback(mDeviceInfo.getConnectTag(), event.getRealStartTime(),
                    event.getType(), mCurrentChannel, mCurrentChannel);
        } else {
            if (event.isPlaying()) {
                event.setPlaying(false);
                event.setPaused(false);
                event.setPlayDuration(0);

                JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentChannel);
                JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mCurrentChannel);
            }
        }
    }

    @Override
    public void onImageDataCallback(int connectTag, int thumb_path, int camera, int user, byte[] data,
                                    int thumb_length, String thumb_time) {
        Log.d(TAG, "onRecordItemThumbCallback: -------->" + thumb_path + "\t" + camera + "\t" + user + "\t" + thumb_time);
        if (connectTag == 0) {
            handleRecordThumb2(thumb_path, camera, user, data, thumb_length, thumb_time);
        } else {
            FaceManagerWrapper.instance().onImageDataCallback(connectTag, thumb_path, camera, user,
                    data, thumb_length, thumb_time);
        }
    }

    @Override
    public void onOOBFrameOSD(int reserved, int frame_item, long frame_time, int channel) {}

    @Override
    public void onListCompleted(boolean isCompleted) {}

    @Override
    public void onBackupCallback(String filePath, int code, int progress, long backupSize) {
        if (mIsDoingBackup && mBackupEvent != null && mBackupEvent.isDoingBackup() && progress < 100) {
            if (mBackupEvent.getBackupProgress() != progress) {
                mBackupEvent.setBackupProgress(progress);
            }
            if (mBackupEvent.getBackupSize() != backupSize) {
                mBackupEvent.setBackupSize(backupSize);
            }
        }
    }

    /**
     * Checks, in order: already saved, backup running, storage permission, and whether a row is
     * playing. It then builds "<realStartTime>_<type>.mp4" under the DCIM download folder, for
     * example 1700000000_7.mp4. An empty path aborts before any state changes.
     */
    private void downloadRecord(final EventsInfo event, int position) {
        if (event.getFromType() == EventFromType.Saved_RECORDINGS) {
            JAToast.show(this, "Event already downloaded.");
            return;
        }
        if (isHandleBackup()) {
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            JAToast.show(this, "No sdcard permission!");
            return;
        }
        if (mEventAdapter.findPlayingPosition(position, false) != -1) {
            JAToast.show(this , "The events is playing back!");
            return;
        }

        final String filePath = FileUtil.saveFileToSystemDCIM(this, "download/",
                event.getRealStartTime() + "_" + event.getType() + ".mp4");
        Log.d(TAG, "onEventsItemClick: ----->filePath:" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            JAToast.show(this, "Can't be saved in mobile phone album");
            return;
        }
        // State is set before the request so the row shows its backup state at once and other
        // actions are refused during the 500 ms wait.
        event.setDoingBackup(true);
        mBackupFilePath = filePath;
        mBackupEvent = event;
        mIsDoingBackup = true;

        mEventAdapter.notifyItem(event);
        // Swipe refresh is disabled for the whole backup. The progress loop starts one second
        // after the backup request and runs until mIsDoingBackup or mBackupEvent is cleared.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setEnabled(false);
                JAConnector.startBackupFrame(mDeviceInfo.getConnectTag(), event.getRealStartTime(),
                        event.getRealEndTime(), event.getType(), mCurrentChannel, mCurrentChannel, filePath);
                mHandler.sendEmptyMessageDelayed(MSG_STATISTICS, 1000);
            }
        } , 500);
    }

    private void stopDownloadRecord(final EventsInfo event, int position) {
        // Only acts on the row being backed up. The file written so far goes through
        // handleDownloadCompleted's size check without a toast.
        if (event.isDoingBackup()) {
            JAConnector.stopBackupFrame(mDeviceInfo.getConnectTag(), event.getRealStartTime(), mCurrentChannel);
            try {
                handleDownloadCompleted(event, mBackupFilePath, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The busy flag is cleared and swipe re-enabled on every call, even for a null event. The rest
     * runs only for an event that is still backing up and not yet saved. A file over 100 bytes
     * counts as a success: it is registered in the media store, and the event becomes a saved
     * recording when the number at the front of the file name equals its realStartTime. parseInt
     * throws on a non-numeric name, which the callers catch and print.
     */
    private void handleDownloadCompleted(EventsInfo event, String filePath, boolean showDownloadToast) throws Exception {
        mIsDoingBackup = false;
        mSwipeRefreshLayout.setEnabled(true);
        if (event != null && filePath != null && event.isDoingBackup() && event.getFromType() != EventFromType.Saved_RECORDINGS) {
            event.setDoingBackup(false);

            File downloadFile = new File(filePath);
            if (downloadFile.exists()) {
                if (downloadFile.length() > 100) {
                    // File name starts with the event's start time
                    String tmpName = downloadFile.getName();
                    // With an underscore, "1700000000_7.mp4" gives 1700000000; without one,
                    // "1700000000.mp4" is split at the dot and gives the same number.
                    int startTimeNumIndex = tmpName.indexOf("_");
                    int tmpDownloadEventsId = startTimeNumIndex >= 0 ?
                            Integer.parseInt(tmpName.split("_")[0]) : Integer.parseInt(tmpName.split("\\.")[0]);
                    if (tmpDownloadEventsId == event.getRealStartTime()) {
                        event.setFromType(EventFromType.Saved_RECORDINGS);
                        event.setFilePath(filePath);
                    }
                    // From Android 10 (Q) the file is copied into MediaStore through FileUtil;
                    // earlier versions insert a row that points to the file path in the DATA
                    // column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (filePath != null && !TextUtils.isEmpty(filePath)) {
                            FileUtil.copyFileToMediaStore(this, filePath, 2);
                        }
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Video.VideoColumns.DATA, filePath);
                        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    if (showDownloadToast) {
                        JAToast.show(this , "Download completed!");
                    }
                } else {
                    // A file of 100 bytes or less is deleted and reported as a failure.
                    downloadFile.delete();
                    if (showDownloadToast) {
                        JAToast.show(this , "Download failed!");
                    }
                }
            } else {
                if (showDownloadToast) {
                    JAToast.show(this , "Download failed!");
                }
            }
            mEventAdapter.notifyItem(event);
            // mBackupEvent is released only on this path, which also ends the handler's progress
            // loop.
            mBackupEvent = null;
        }
    }

    private boolean handlePlaybackFinish() {
        // Works only in list mode, where stopOtherPlay searches from the first visible row. A
        // position >= 0 is taken as the row that was playing: the device playback is stopped and
        // unbound, the row redrawn, and true returned. In grid mode it always returns false.
        if (mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            int firstVisibleIndex = mEventLinearManager.findFirstVisibleItemPosition();
            if (firstVisibleIndex >= 0) {
                int oldPlayingPosition = mEventAdapter.stopOtherPlay(firstVisibleIndex, false);
                if (oldPlayingPosition >= 0) {
                    JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mCurrentChannel, mCurrentChannel);
                    JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mCurrentChannel);
                    mEventAdapter.notifyItemChanged(oldPlayingPosition);

                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemDialogFragment(View view , String dialogText , int dialogPosition) {
        // Menu items are matched by their text. Delete opens a confirmation dialog; edit opens
        // FaceProfileActivity with this face's id.
        if (getString(R.string.mty_delete).equals(dialogText)) {
            if (mFaceInfo == null) {
                return;
            }
            showSystemAlertDialog("Are You Sure?" , "The profile will be removed along with the recordings.",
                    "Cancel", "Delete", new BaseActivity.OnSystemAlertDialogListener() {
                        @Override
                        public void onClick(int which) {
                            // On AlertDialog.BUTTON_NEGATIVE the loading dialog is shown, the
                            // removal message for this name is sent, and mIsFaceRemoving routes
                            // the device's reply to onRemoteData.
                            if (which == AlertDialog.BUTTON_NEGATIVE) {
                                showLoadingDialog();
                                final String sendDeleteMsg = FaceHelper.getRemoveFaceMsg(
                                        new String[]{mFaceInfo.getName()});
                                JAConnector.sendData(mDeviceInfo.getConnectTag(), sendDeleteMsg, mCurrentChannel);
                                mIsFaceRemoving = true;
                            }
                        }
                    });
        } else if (getString(R.string.v3_edit).equals(dialogText) && mFaceInfo != null) {
            Intent intent = new Intent(this, FaceProfileActivity.class);
            intent.putExtra("face_id", mFaceInfo.getFaceId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // During a backup, the spinner that the swipe may have started is stopped and nothing is
        // reloaded.
        if (isHandleBackup()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Collected results are cleared and page 0 is requested for the selected day, face name
        // and channel. The adapter keeps its old rows until the end marker arrives.
        mEventsDataList.clear();
        mSearchPage = 0;
        if (mFaceInfo != null) {
            JAConnector.searchRecByPage(mDeviceInfo.getConnectTag() , (int)(mSearchStartTime / 1000L) ,
                    (int)(mSearchEndTime / 1000L )  , mSearchPage , mFaceInfo.getName() , false ,
                    2 , mCurrentChannel , 0);
        }
    }

    //=========== onSearchRecDataListener =========================
    @Override
    public void OnSearchRecData(final int beginTime, final int endTime, int streamId,
                                final int channel, final int recEvent, final int totalCount) {
        // Called once per recording found, then once more with recEvent == 1 when the page is
        // complete. Results are dropped until the first onResume.
        if (!mIsResumed) {
            return;
        }
        // Device times arrive in seconds and are shifted by the local offset into the same form as
        // mSearchStartTime/mSearchEndTime, so the two can be compared directly. realStartTime
        // holds the shifted endTime and is stored as the event's end time.
        final long startTime = beginTime * 1000L + TimeZone.getDefault().getOffset(beginTime * 1000L);
        final long realStartTime = endTime * 1000L + TimeZone.getDefault().getOffset(endTime * 1000L);
        // 1 marks the end of the search results
        if (recEvent == 1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Whether the page was empty is captured before the staging list is cleared.
                    // When loading more, only the new rows are appended. Otherwise the adapter
                    // gets the whole list and the count text is set; a totalCount of 0 with rows
                    // present leaves the old count text.
                    boolean isEmptyRecordings = mTmpEventsList.isEmpty();
                    List<EventsInfo> newEventsList = new ArrayList<>(mTmpEventsList);
                    mTmpEventsList.clear();
                    mEventsDataList.addAll(newEventsList);
                    if (mEventAdapter.isMoreLoading()) {
                        mEventAdapter.addData(newEventsList);
                    } else {
                        mEventAdapter.setData(mEventsDataList);
                        if (totalCount != 0) {
                            mEventCountIv.setText(totalCount + " results");
                        } else if (mEventsDataList.isEmpty()) {
                            mEventCountIv.setText("0 results");
                        }
                    }

                    mSwipeRefreshLayout.setRefreshing(false);

                    // An empty page steps the page number back, so the next scroll asks for the
                    // same page again; that includes an empty first page after a refresh. A
                    // non-empty page starts the thumbnail load.
                    if (isEmptyRecordings) {
                        if (mSearchPage > 0) {
                            mSearchPage --;
                        }
                        JAToast.show(FaceInformationActivity.this, "No Recordings");
                    } else {
                        getEventsThumb();
                    }
                }
            });
        } else {
            // Skip events outside the selected day
            if (startTime < mSearchStartTime || startTime > mSearchEndTime) {
                Log.d(TAG , "OnSearchRecData: invalid event startTime = " + startTime +
                        ", mSearchStartTime = " + mSearchStartTime + ", mSearchEndTime = " + mSearchEndTime);
                return;
            }

            // Created on first use and formatted in GMT for the same reason as the date selector.
            if (mEventsDateFormat == null) {
                mEventsDateFormat = new SimpleDateFormat("MMM dd \u00b7 h:mm aa", Locale.ENGLISH);
                mEventsDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }

            // The real times keep the device's raw seconds, which playback, backup and thumbnail
            // matching use; the start and end times hold the shifted millis used for display. For
            // example, beginTime 1000 and endTime 1596 give the duration "9m 56s".
            EventsInfo eventItem = new EventsInfo();
            eventItem.setRealStartTime(beginTime);
            eventItem.setRealEndTime(endTime);
            eventItem.setChannel(channel);
            eventItem.setType(7);
            eventItem.setStartTime(startTime);
            eventItem.setEndTime(realStartTime);
            eventItem.setDurationDescription(getDurationDescription(beginTime, endTime));
            eventItem.setTimeDescription(mEventsDateFormat.format(new Date(startTime)));
            eventItem.setItemType(0);
            eventItem.setFromType(EventFromType.DVR_RECORDINGS);
            eventItem.setFaceName(mFaceInfo.getName());
            eventItem.setFaceThumb(mFaceInfo.getThumbPath());

            mTmpEventsList.add(eventItem);
        }
    }

    @Override
    public void onFrameOSD(int connectId, int reserved, long dwTimeStamp, int option, long localTime) {
        if (mEventsRecyclerView.getLayoutManager().equals(mEventLinearManager)) {
            int firstVisibleIndex = mEventLinearManager.findFirstVisibleItemPosition();
            if (firstVisibleIndex < 0) {
                return;
            }
            int playingPosition = mEventAdapter.findPlayingPosition(firstVisibleIndex, false);
            if (playingPosition < 0) {
                return;
            }
            EventsInfo event = mEventAdapter.getData().get(playingPosition);
            if (event.getStartPlayTime() < 0) {
                if (mLastPlayOSDTime == -1 || Math.abs(mLastPlayOSDTime - localTime) > 1500) {
                    Log.d(TAG, "onFrameOSD: startPlayTime = " + localTime);
                    event.setStartPlayTime(localTime);
                }
                return;
            }
            int playDuration = (int)((localTime - event.getStartPlayTime()) / 1000L);
            Log.d(TAG, "onFrameOSD:  playDuration = " + playDuration + ", getPlayDuration = " + event.getPlayDuration() +
                    ". osdTime = " + localTime);
            if (event.getPlayDuration() != playDuration) {
                event.setPlayDuration(playDuration);
                try {
                    // Any exception from the notify call is swallowed so a failed redraw does not
                    // stop duration tracking.
                    mEventAdapter.notifyItemChanged(playingPosition);
                } catch (Exception ignored) {}
            }
            mLastPlayOSDTime = localTime;
        }
    }

    /**
     * -1 until the first counted frame; it is never reset, so it carries over between playbacks.
     */
    private long mLastPlayOSDTime = -1;

    @Override
    public void onFishParam(float grdCenterPosX, float grdCenterPosY, float grdinputImageWidth,
                            float grdinputImageHeight, float grdoutputImageWidth, float grdoutputImageHeight,
                            byte[] grddata, int grdparamSize, int channel, int recordSettingSwitch) {}


    /**
     * Skipped before resume and while a page is still loading. The work runs on ThreadManager's
     * pool. If every row on the current page already has a cached file, nothing is requested;
     * otherwise mGetThumbAgain is set and the device is asked for thumbnails of the current page,
     * day, face name and channel.
     */
    private void getEventsThumb() {
        if (mIsResumed && !mEventAdapter.isMoreLoading()) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<EventsInfo> eventsList = mEventAdapter.getData();
                    if (eventsList.isEmpty()) {
                        return;
                    }
                    if (getEventThumbFromCache(eventsList)) {
                        return;
                    }

                    mGetThumbAgain = true;
                    JAConnector.getRecordItemThumb(mDeviceInfo.getConnectTag(), (int)(mSearchStartTime / 1000L),
                            (int)(mSearchEndTime / 1000L), 1, mSearchPage, mFaceInfo.getName(), mCurrentChannel,
                            mCurrentChannel);
                }
            });
        } else {
            Log.d(TAG , "getEventsThumb: Can't not be do it, because is living.");
        }
    }

    private boolean getEventThumbFromCache(List<EventsInfo> eventsList) {
        // Checks the ten rows of the current page: page 2 covers indexes 20 to 29, cut at the list
        // size. The file name is EncryptionUtil.encode of "<connectTag>_<channel>_<realStartTime>"
        // under the external cache's "drtc" folder, the same scheme handleRecordThumb2 writes.
        // Rows that already have a thumbnail name are skipped. Cached paths are set even when
        // other rows are missing. It returns true, and posts a full redraw, only when no row was
        // missing.
        boolean allThumbReadFromCache = true;
        int currentPage = mSearchPage * 10;
        String parentDirPath = getExternalCacheDir().getPath() + File.separator + "drtc";
        for (int i = currentPage; i < currentPage + 10 && i < eventsList.size(); i ++) {
            EventsInfo tmpEvent = eventsList.get(i);
            if (tmpEvent.getThumbName() != null) {
                continue;
            }
            String thumbNameStr = mDeviceInfo.getConnectTag() + "_" + mCurrentChannel + "_"
                    + tmpEvent.getRealStartTime();
            String thumbName = EncryptionUtil.encode(thumbNameStr.getBytes());
            final String thumbPath = parentDirPath + File.separator + thumbName;
            File thumbFile = new File(thumbPath);
            if (thumbFile.exists() && thumbFile.length() > 0) {
                tmpEvent.setThumbPath(thumbPath);
            } else {
                allThumbReadFromCache = false;
                continue;
            }
        }

        Log.d(TAG, "run: getEventsThumb allThumbReadFromCache = " + allThumbReadFromCache);
        if (allThumbReadFromCache) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEventAdapter.notifyDataSetChanged();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onThumbCompleted() {
    }

    private void handleRecordThumb2(final int startTime, final int streamId, final int eventType, final byte[] thumbBytes,
                                    final int dataLength, final String endTag) {
        // Any positive start time means thumbnails are arriving, so the retry is cancelled and its
        // count reset.
        if (startTime > 0) {
            mGetThumbAgain = false;
            mGetThumbCount = 0;
        }
        // On "End", getEventsThumb is called again at most once, and only when no positive start
        // time arrived after the request.
        if (endTag.equals("End")) {
            if (mGetThumbAgain && mGetThumbCount < 1) {
                mGetThumbCount ++;
                getEventsThumb();
            }
            return;
        }

        String parentDirPath = getExternalCacheDir().getPath() + File.separator + "drtc";
        // Same name scheme as getEventThumbFromCache, so a file written here is found there on the
        // next lookup.
        String thumbNameStr = mDeviceInfo.getConnectTag() + "_" + mCurrentChannel + "_" + startTime;
        String thumbName = EncryptionUtil.encode(thumbNameStr.getBytes());
        final String thumbPath = parentDirPath + File.separator + thumbName;
        // A non-zero event type is stored in DeviceCache as the face id for this thumbnail name.
        if (eventType != 0) {
            mDeviceCache.setThumbFaceId(thumbName, eventType);
        }

        File parentDirFile = new File(parentDirPath);
        if (!parentDirFile.exists()) {
            parentDirFile.mkdirs();
        }

        final File thumbFile = new File(thumbPath);
        // An existing non-empty file is reused without rewriting it. An empty one is overwritten,
        // and a missing one is created first.
        if (thumbFile.exists()) {
            if (thumbFile.length() > 0) {
                updateRecordThumb(startTime, eventType, endTag, thumbPath);
                return;
            }
        } else {
            try {
                thumbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(thumbFile);
            // dataLength must lie within thumbBytes, or write throws.
            fos.write(thumbBytes, 0, dataLength);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The list is updated whenever the stream was opened, after it is closed.
                updateRecordThumb(startTime, eventType, endTag, thumbPath);
            }
        }
    }

    private void updateRecordThumb(final int startTime, int eventType ,
                                   String endTag, final String thumbPath) {
        List<EventsInfo> eventsList = mEventAdapter.getData();
        for (final EventsInfo tmpEvent : eventsList) {
            if (tmpEvent.getRealStartTime() == startTime && tmpEvent.getThumbName() == null &&
                    !TextUtils.isEmpty(endTag) && !"UNKNOW".equals(endTag)) {
                tmpEvent.setThumbPath(thumbPath);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEventAdapter.notifyItem(tmpEvent);
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void onRemoteData(VconResult result) {
        // Handles a reply only while a delete is pending, and clears the flag first so later
        // replies are ignored. On success the face is removed from FaceManagerWrapper and the
        // screen closes; on failure a toast is shown.
        if (mIsFaceRemoving) {
            mIsFaceRemoving = false;
            dismissLoadingDialog();
            if (result.isSuccess()) {
                FaceManagerWrapper.instance().removeFace(mFaceInfo.getName());
                finish();
            } else {
                JAToast.show(FaceInformationActivity.this , "Remove failed");
            }
        }
    }

    @Override
    protected void onConnectResult(int code) {
        // 16: backup download finished, 21: playback file ended
        if (code == 16) {
            // The completion of a device backup shows toasts. An exception from the file checks is
            // printed, and mIsDoingBackup is already cleared by then.
            try {
                handleDownloadCompleted(mBackupEvent, mBackupFilePath, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 21) {
            handlePlaybackFinish();
        }
    }

    //=========== DialogListener =========================
    private void showMoreDialog() {
        // Built once with the edit and delete items; the choice comes back to
        // onItemDialogFragment, which matches the item text.
        if (mBottomDialog == null) {
            mBottomDialog = new ListDialogFragment();
            mBottomDialog.addContentItem(getString(R.string.v3_edit));
            mBottomDialog.addContentItem(getString(R.string.mty_delete));
            mBottomDialog.setOnItemClickListener(this);
        }
        mBottomDialog.show(getSupportFragmentManager(), TAG_OPERATION_BOTTOM_DIALOG);
    }

    private void showEventMoreDialog(ListDialogFragment.OnItemDialogFragmentListener downloadListener) {
        // The dialog is built once; its listener is replaced on every call so the current row's
        // event is used.
        if (mDownloadDialog == null) {
            mDownloadDialog = new ListDialogFragment();
            mDownloadDialog.addContentItem("Download");
        }
        mDownloadDialog.setOnItemClickListener(downloadListener);
        mDownloadDialog.show(getSupportFragmentManager(), TAG_OPERATION_BOTTOM_DIALOG);
    }

    /**
     * @param startTime in seconds
     * @param endTime in seconds
     * @return eg 7h 9m 56s
     */
    private static String getDurationDescription(int startTime, int endTime) {
        // A negative span returns null. Zero parts are left out and spaces go only between parts
        // that are shown: 3605 gives "1h 5s", 60 gives "1m", and 0 gives "0s".
        int duration = endTime - startTime;
        if (duration < 0) {
            return null;
        }
        int hour = duration / 3600;
        duration = duration % 3600;
        int minute = duration / 60;
        int second = duration % 60;

        StringBuilder description = new StringBuilder();
        if (hour > 0) {
            description.append(hour).append('h');
        }
        if (minute > 0) {
            if (hour > 0) {
                description.append(' ');
            }
            description.append(minute).append('m');
        }
        if (second > 0) {
            if (hour > 0 || minute > 0) {
                description.append(' ');
            }
            description.append(second).append('s');
        }
        if (description.length() == 0) {
            description.append("0s");
        }

        return description.toString();
    }
}
