/*
 * Base screen for live and recorded device video. onCreate has a required order: the subclass's
 * setBootsView must assign mDisplay, then the device and channel are read from the launching
 * intent and every per-channel array is sized to the camera list, then receivers, audio and the
 * media binder are set up. Lifecycle callbacks record the current state in actRecyclerIndex, and
 * onResume makes this activity the connector's listener again. Orientation changes go through
 * mHandler messages that toggle fullscreen window flags. Opening and closing streams runs on
 * ThreadManager, looping over channel indices: visible screens are opened and hidden ones closed.
 */
package com.lordara.connect.v3.activity.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.dalvafen.JAGL.listener.GestureListener;
import com.dalvafen.JAGL.listener.SurfaceStateListener;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.v3.helper.MediaBinder;
import com.lordara.connect.v3.manager.AudioManager;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.widget.JAGLDisplay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Subclasses supply the layout through setBootsView and override the empty receiver and callback
 * hooks below to react to connector events.
 */
public abstract class CommonDisplayActivity extends BaseActivity implements OnFrameOSDListener, OnPlaybackUpdateTimeListener,
        OnSearchRecDataListener, OnCaptureImageListener, GestureListener, SurfaceStateListener {

    private static final String TAG = "CommonDisplayActivity";

    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    public static final String BUNDLE_DEVICE_CHANNEL = "bundle_device_channel";
    /**
     * Message codes handled by mHandler; for WHAT_OPEN_STREAM, arg1 == 1 selects opening with
     * loading indicators.
     */
    protected static final int WHAT_CHANGE_PORT = 1;
    protected static final int WHAT_CHANGE_LAND = 2;
    public static final String BUNDLE_EVENTS_INFO = "bundle_events_info";
    public static final String BUNDLE_DEVICE_TIME = "bundle_device_time";
    protected static final int WHAT_OPEN_STREAM = 3;

    protected JAGLDisplay mDisplay;

    // Current activity lifecycle state, one of the ACT_RECYCLER_* values
    protected int actRecyclerIndex;
    protected static final int ACT_RECYCLER_CREATE = 0;
    protected static final int ACT_RECYCLER_START = 1;
    protected static final int ACT_RECYCLER_RESUME = 2;
    protected static final int ACT_RECYCLER_PAUSE = 3;
    protected static final int ACT_RECYCLER_STOP = 4;
    protected static final int ACT_RECYCLER_DESTROY = 5;

    protected DeviceInfo deviceInfo;
    protected MediaBinder mMediaBinder;
    protected AudioManager mAudioManager;


    /**
     * Each per-channel array has length channelSize and is indexed by the same channel index i
     * that the connector calls receive; entries start as false, null or 0.
     */
    protected boolean[] channelOneFrames;
    protected boolean[] channelThumbs;
    protected String[] channelThumbPaths;
    protected boolean[] channelRecordings;
    /**
     * Stream value passed per channel by openStream and closeStream; because it is an int array,
     * unset entries are 0.
     */
    protected int[] channelStreams;

    /**
     * Stream value used only when a single window is shown (split mode 0 or screen mode 0); every
     * other layout uses stream 1.
     */
    protected int mCurrentBitrate = 1;

    /**
     * Equals the camera list size after initChannelInfo; every connect, open and close loop runs
     * over indices 0 to channelSize - 1.
     */
    protected int channelSize = 1;

    protected int currentChannel = 0;
    protected int currentIndex = 0;

    /**
     * Set to true when the device info carries a non-zero share id.
     */
    protected boolean isShare = false;

    protected boolean isRealPlaying = true;

    private SystemReceiver mSystemReceiver;
    private LocalReceiver mLocalReceiver;

    protected SimpleDateFormat simpleDateFormat;
    protected DeviceCache mDeviceCache;


    protected boolean isInitRenderManager = false;

    /**
     * Keyed by channel index and maintained only through handleInstallModeChanged; the sensor map
     * takes precedence over the plain map.
     */
    protected final Map<Integer, Integer> mInstallModeMap = new HashMap();
    protected final Map<Integer, Integer> mSensorInstallModeMap = new HashMap();
    protected final List<Integer> mOOBFlagList = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first and assign mDisplay: the log below dereferences it, and initData hands it
        // to MediaBinder.
        setBootsView();
        Log.d(TAG, "onCreate: ----->"+mDisplay.hashCode());
        actRecyclerIndex = ACT_RECYCLER_CREATE;
        // initChannelInfo must come before initData, which needs deviceInfo for the connect tag
        // and the cache.
        initChannelInfo();
        initData();
        // onConfigurationChanged reports only later orientation changes, so an activity created in
        // landscape applies the landscape layout here.
        if (isLandscape()){
            changeLand();
        }

    }

    /**
     * Requires intent extras that hold a DeviceInfo; a missing channel extra yields 0 from
     * Bundle.getInt. For example, a camera list of 4 gives channelSize 4 and five arrays of length
     * 4.
     */
    private void initChannelInfo() {
        final Bundle bundle = getIntent().getExtras();
        deviceInfo = (DeviceInfo) bundle.getSerializable(BUNDLE_DEVICE_INFO);
        currentChannel = bundle.getInt(BUNDLE_DEVICE_CHANNEL);
        if(deviceInfo.getShare_id() != 0)
            isShare =  true;
        channelSize = deviceInfo.getCameralist().size();

        channelOneFrames = new boolean[channelSize];
        channelThumbs = new boolean[channelSize];
        channelThumbPaths = new String[channelSize];
        channelRecordings = new boolean[channelSize];
        channelStreams = new int[channelSize];
    }


    /**
     * Both receivers registered here are unregistered in onDestroy; the local one listens only
     * through LocalBroadcastManager, so it sees only in-process broadcasts.
     */
    private void initData() {
        mLocalReceiver = new LocalReceiver();
        IntentFilter localIF = new IntentFilter();
        localIF.addAction("ja_result_connect");
        localIF.addAction("ja_result_remote_data");
        localIF.addAction("action_update_device_name");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, localIF);

        mSystemReceiver = new SystemReceiver();
        IntentFilter systemIF = new IntentFilter();
        systemIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemReceiver, systemIF);

        mAudioManager = new AudioManager();
        mMediaBinder = new MediaBinder(mDisplay);
        mMediaBinder.bindAudio(mAudioManager);

        // Two-digit year pattern fixed to GMT, so formatted timestamps do not shift with the
        // phone's time zone.
        simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mDeviceCache = new DeviceCache(this, deviceInfo.getConnectTag());
    }

    /**
     * Runs on every onResume because the connector keeps one listener of each kind (clearListener
     * compares its fields with this), so another screen may have taken them while this one was
     * paused.
     */
    protected void resetListener() {
        if (null != mDisplay) {
            mDisplay.setSurfaceStateListener(this);
            mDisplay.setGestureListener(this);
        }
        JAConnector.setFrameComeListener(this);
        JAConnector.setPlaybackFrameComeListener(this);
        JAConnector.setSearchRecordListener(this);
        JAConnector.setCaptureImageListener(this);
    }

    /**
     * The display listeners are always detached. The connector listeners are detached only while
     * they still point at this activity, so a newer screen that already registered itself keeps
     * its callbacks. The search listener stands as owner check for the frame, playback and search
     * slots together.
     */
    protected void clearListener() {
        if (null != mDisplay) {
            mDisplay.setSurfaceStateListener(null);
            mDisplay.setGestureListener(null);
        }
        // Only clear the connector listeners if this activity still owns them
        if (JAConnector.getConnector().mOnSearchRecDataListener == this) {
            JAConnector.setFrameComeListener(null);
            JAConnector.setPlaybackFrameComeListener(null);
            JAConnector.setSearchRecordListener(null);
        }
        if (JAConnector.getConnector().mOnCaptureImageListener == this) {
            JAConnector.setCaptureImageListener(null);
        }
    }

    protected abstract void setBootsView();

    @Override
    protected void onPause() {
        super.onPause();
        actRecyclerIndex = ACT_RECYCLER_PAUSE;
    }

    @Override
    protected void onStart() {
        super.onStart();
        actRecyclerIndex = ACT_RECYCLER_START;
    }

    @Override
    protected void onStop() {
        super.onStop();
        actRecyclerIndex = ACT_RECYCLER_STOP;
    }

    @Override
    protected void onResume() {
        super.onResume();
        actRecyclerIndex = ACT_RECYCLER_RESUME;
        resetListener();
    }

    @Override
    protected void onDestroy() {
        // State is marked destroyed before teardown; receivers are unregistered and the display
        // destroyed before super.onDestroy.
        actRecyclerIndex = ACT_RECYCLER_DESTROY;
        if (null != mLocalReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        }
        if (null != mSystemReceiver) {
            unregisterReceiver(mSystemReceiver);
        }
        if (null != mDisplay) {
            mDisplay.destroy();
        }
        super.onDestroy();
    }

    /**
     * The layout for the new orientation is applied 200 ms later, through WHAT_CHANGE_PORT and
     * WHAT_CHANGE_LAND.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Orientations other than portrait or landscape post no message and leave the layout
            // unchanged.
            mHandler.sendEmptyMessageDelayed(WHAT_CHANGE_PORT,200);
        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHandler.sendEmptyMessageDelayed(WHAT_CHANGE_LAND,200);
        }

    }

    /**
     * Clears fullscreen and layout-no-limits, then forces the system bars visible.
     */
    protected void changePort() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        int flag = View.SYSTEM_UI_FLAG_VISIBLE;
        view.setSystemUiVisibility(flag);
        // Replaces the listener installed by changeLand, which would otherwise keep re-hiding the
        // bars in portrait; this one restores visibility whenever the system changes it.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(flag);
            }
        });
    }

    /**
     * Sets fullscreen and layout-no-limits and hides the navigation bar.
     */
    protected void changeLand() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flag);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Log.i(TAG, "2");
                // Re-enter immersive full screen whenever the system bars reappear
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });
    }

    /**
     * Hook invoked for every message before the built-in codes are handled, so subclasses can post
     * their own message codes through mHandler.
     */
    protected void onHandleMessage(Message msg) {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * layout changes run on the UI thread.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
            switch (msg.what) {
                case WHAT_CHANGE_PORT:
                    changePort();
                    break;
                case WHAT_CHANGE_LAND:
                    changeLand();
                    break;
                // arg1 == 1 shows loading indicators; any other value goes through openStream(),
                // which stops the backup frame first.
                case WHAT_OPEN_STREAM:
                    if (msg.arg1 == 1)
                        openStream(true);
                    else
                        openStream();
                    break;
            }
        }
    };

    /**
     * Runs on a ThreadManager worker; one connect per channel index, with the connect tag passed
     * twice and the index passed twice.
     */
    protected void connectDevice() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channelSize; i++) {
                    JAConnector.connect(deviceInfo.getConnectTag(), deviceInfo.getConnectTag(), deviceInfo.getVerify(), i, i);
                }
            }
        });
    }

    protected void disconnectDevice() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channelSize; i++) {
                    JAConnector.disconnect(deviceInfo.getConnectTag(), i);
                }
            }
        });
    }

    /**
     * Closes every channel with its own entry in channelStreams, whether or not its screen is
     * visible.
     */
    protected void closeStream() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channelSize; i++) {
                    JAConnector.closeDevice(deviceInfo.getConnectTag(), channelStreams[i], i, i);
                }
            }
        });
    }

    /**
     * Stops the backup frame on the current channel with a fixed 0 argument, then reopens without
     * loading indicators.
     */
    protected void openStream() {
        JAConnector.stopBackupFrame(deviceInfo.getConnectTag(), 0, currentChannel);
        openStream(false);
    }

    /**
     * The flag only controls showLoading. Example: with 4 channels and screens 0 and 1 visible,
     * channels 0 and 1 are opened and 2 and 3 closed, each with its channelStreams entry.
     */
    protected void openStream(final boolean haveAudio) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < channelSize; i++) {
                    // Open visible screens, close hidden ones
                    if (mDisplay.getScreenVisible(i)) {
                        if (haveAudio) {
                            mDisplay.showLoading(i);
                        }
                        Log.d(TAG, "openStream: ---->"+deviceInfo.getConnectTag()+" \t"+ i);
                        JAConnector.openDevice(deviceInfo.getConnectTag(), channelStreams[i], i, i);
                    } else {
                        JAConnector.closeDevice(deviceInfo.getConnectTag(), channelStreams[i], i, i);
                    }
                }
            }
        });
    }

    /**
     * Unlike openStream, all channels share one stream value chosen once per call, and loading is
     * skipped for channels whose channelOneFrames entry is true.
     */
    private void openStreamWithOne(final boolean haveAudio) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Use the selected bitrate only in single-window mode
                int stream = 1;
                // Example: mCurrentBitrate 0 with split mode 0 opens with 0; any other split mode
                // opens with 1.
                if (mDisplay.getWindowSplitMode() == 0) {
                    stream = mCurrentBitrate;
                }
                for (int i = 0; i < channelSize; i++) {

                    if (mDisplay.getScreenVisible(i)) {
                        if (haveAudio && !channelOneFrames[i]) {
                            mDisplay.showLoading(i);
                        }
                        Log.d(TAG, "openStream: ---->"+deviceInfo.getConnectTag()+" \t"+ i);
                        JAConnector.openDevice(deviceInfo.getConnectTag(), stream, i, i);
                    } else {
                        JAConnector.closeDevice(deviceInfo.getConnectTag(), stream, i, i);
                    }
                }
            }
        });
    }


    /**
     * The currentChannel parameter shadows the field, so the caller's channel is searched rather
     * than the field's value.
     */
    protected void searchDeviceRecordFile(final int queryType, final int currentChannel,
                                          final int startTimeStamp, final int endTimeStamp, final int mCache) {
        JAConnector.searchRecordTimes(deviceInfo.getConnectTag(), currentChannel, startTimeStamp, endTimeStamp, mCache);
    }

    /**
     * Arguments are reordered for the connector: event type before the times, a null in fifth
     * place, and the cache flag after sorting.
     */
    protected void searchDeviceRecordFileByPage(int mCache, int eventType, int startTimeStamp, int endTimeStamp, boolean sorting, int startNumber, int count) {
        JAConnector.searchRecByPage(deviceInfo.getConnectTag(), eventType, startTimeStamp, endTimeStamp, null, sorting, mCache, startNumber, count);
    }

    /**
     * Returns true only when the stored mode for the channel changes. An OOB report always updates
     * the sensor map; a plain report is stored only if no sensor mode exists for that channel.
     * Example for channel 0: plain 2 gives true, plain 2 again gives false, OOB 3 gives true, then
     * plain 5 gives false because a sensor mode is recorded.
     */
    final protected boolean handleInstallModeChanged(int installMode, boolean isOOB, int channel) {
        boolean result = false;
        Integer originInstallMode = this.mInstallModeMap.get(channel);
        Integer oriSensorInstallMode = this.mSensorInstallModeMap.get(channel);
        if (isOOB) {
            if (oriSensorInstallMode == null || oriSensorInstallMode != installMode) {
                this.mSensorInstallModeMap.put(channel, installMode);
                result = true;
            }
        } else if (oriSensorInstallMode == null && (originInstallMode == null || originInstallMode != installMode)) {
            this.mInstallModeMap.put(channel, installMode);
            result = true;
        }

        return result;
    }


    /**
     * Empty hooks for subclasses; the name-update hook gets every such broadcast, while the
     * connect and remote-data hooks get only those whose tag matches this device.
     */
    protected void receiverUpdateDeviceName(Bundle bundle) {

    }

    protected void receiverConnect(Bundle bundle) {

    }

    protected void receiverRemoteData(Bundle bundle) {

    }

    /**
     * Broadcasts without an action or extras are dropped. The device tag is read from
     * "ja_key_connect_message", falling back to "ja_key_remote_device" when that is empty.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final Bundle bundle = intent.getExtras();
            if (action == null || bundle == null) {
                return;
            }
            String remoteTag = bundle.getString("ja_key_connect_message");
            if (TextUtils.isEmpty(remoteTag)) {
                remoteTag = bundle.getString("ja_key_remote_device");
            }
            switch (action) {
                case "action_update_device_name":
                    receiverUpdateDeviceName(bundle);
                    break;
                case "ja_result_connect":
                    if (TextUtils.isEmpty(remoteTag) || !remoteTag.equals(deviceInfo.getConnectTag())) {
                        return;
                    }
                    receiverConnect(bundle);
                    break;
                case "ja_result_remote_data":
                    if (TextUtils.isEmpty(remoteTag) || !remoteTag.equals(deviceInfo.getConnectTag())) {
                        return;
                    }
                    receiverRemoteData(bundle);
                    break;
            }
        }
    }

    /**
     * Registered for screen-off only; that case takes no action here.
     */
    private class SystemReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    break;
            }
        }
    }



    /**
     * Swaps an ImageView between normal and pressed images; returning false leaves the touch
     * unconsumed, so click handling on the view still runs.
     */
    protected class ViewSelectorImpl implements View.OnTouchListener {

        private int mNormalSrcId, mPressSrcId;
        private ImageView mView;

        public ViewSelectorImpl(ImageView view, int normalId, int pressId) {
            mView = view;
            mNormalSrcId = normalId;
            mPressSrcId = pressId;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mView.setImageResource(mPressSrcId);
                    break;
                // Cancel is handled like up, so the normal image returns when the gesture is taken
                // away.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mView.setImageResource(mNormalSrcId);
                    break;
            }
            return false;
        }
    }

    /**
     * Example: name "s" and {1, 2, 3} give "s = [1, 2, 3]"; a null array gives "s = []".
     */
    private static String getArrayPrintString(String name, int[] arrs) {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append(" = [");
        if (arrs != null) {
            for (int i = 0; i < arrs.length; i++) {
                sb.append(arrs[i]);
                if (i < arrs.length - 1) {
                    sb.append(", ");
                }
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Gesture callbacks are empty or log only; subclasses override the ones they need.
     */
    @Override
    public void onUp() {

    }

    @Override
    public void onSingleClick(int pageCount, int currentPage, int currentScreenMode, int windowPosition) {
        Log.d(TAG, "onSingleClick() called with: pageCount = [" + pageCount + "], currentPage = [" + currentPage + "], screenMode = [" + currentScreenMode + "], window = [" + windowPosition + "]");
    }

    @Override
    public void onDoubleClick(int pageCount, int currentPage, int currentScreenMode, int windowPosition) {
        Log.d(TAG, "onDoubleClick() called with: pageCount = [" + pageCount + "], currentPage = [" + currentPage + "], screenMode = [" + currentScreenMode + "], window = [" + windowPosition + "]");
    }

    /**
     * Runs on the caller's thread, not ThreadManager. Example: screen mode 0 with mCurrentBitrate
     * 0 and showWindow {2} shows loading on 2 and opens it with stream 0; any hideWindow entries
     * are closed with the same stream.
     */
    @Override
    public void onScreenVisibilityChanged(int screenMode, int[] visibleWindow, int[] showWindow, int[] hideWindow) {
        // Use the selected bitrate only in screen mode 0, otherwise stream 1
        int mPlayStream = 1;
        if (screenMode == 0) {
            mPlayStream = mCurrentBitrate;
        }
        if (null != showWindow) {
            for (int index : showWindow) {
                mDisplay.showLoading(index);
                JAConnector.openDevice(deviceInfo.getConnectTag(), mPlayStream, index, index);

            }
        }
        if (null != hideWindow) {
            for (int index : hideWindow) {
                JAConnector.closeDevice(deviceInfo.getConnectTag(), mPlayStream, index, index);
            }
        }
        // Reopen the first visible window with the stream matching the new screen mode
        switch (screenMode) {
            // Only when mCurrentBitrate is 0: mode 1 closes stream 0 and opens stream 1, while
            // mode 2 does the reverse, so visibleWindow must be non-empty in that case.
            case 1:
                if (mCurrentBitrate == 0) {
                    JAConnector.closeDevice(deviceInfo.getConnectTag(), mCurrentBitrate, visibleWindow[0], visibleWindow[0]);
                    JAConnector.openDevice(deviceInfo.getConnectTag(), 1, visibleWindow[0], visibleWindow[0]);
                }
                break;
            case 2:
                if (mCurrentBitrate == 0) {
                    JAConnector.closeDevice(deviceInfo.getConnectTag(), 1, visibleWindow[0], visibleWindow[0]);
                    JAConnector.openDevice(deviceInfo.getConnectTag(), mCurrentBitrate, visibleWindow[0], visibleWindow[0]);
                }
                break;
        }


    }

    @Override
    public void onPageChange(int pageCount, int currentPage, int screenMode, int windowPosition) {
        Log.d(TAG, "onPageChange() called with: pageCount = [" + pageCount + "], currentPage = [" + currentPage + "], screenMode = [" + screenMode + "], window = [" + windowPosition + "]");
    }

    /**
     * Connector callbacks default to no-ops; subclasses override the ones they need.
     */
    @Override
    public void onFrameOSD(int channel, int type, long timestamp, int width, long height) {
    }

    @Override
    public void onOOBFrameOSD(int index, int eventType, long pts, int data) {
    }

    @Override
    public void OnPlaybackUpdateTime(int index, int timeStamp) {

    }

    @Override
    public void OnSearchRecData(int result, int count, int index, int startTime, int EndTime, int cache) {

    }

    @Override
    public void OnCaptureImage(int index, int captureMode, String tag) {

    }

    @Override
    public void onGLSurfaceCreate() {
    }
}
