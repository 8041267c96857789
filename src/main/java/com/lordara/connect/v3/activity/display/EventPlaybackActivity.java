/*
 * Plays back and downloads one recorded event from a connected device, shown as a one-item list.
 * The event comes from the launch Intent extras and is wrapped in an adapter list. The adapter's
 * click and surface callbacks drive JAConnector playback calls on the device's connect tag and
 * channel. Frame OSD callbacks clear the playing item's loading flag and track its elapsed
 * seconds, while backup callbacks plus a one-second Handler tick refresh download progress. A
 * local broadcast on "ja_result_connect" finishes either the download or the playback, and
 * connector listeners are attached only between onResume and onPause.
 */
package com.lordara.connect.v3.activity.display;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.networkCallback.OnAudioDataComeListener;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.adapter.EventsRecyclerAdapter;
import com.lordara.connect.v3.manager.AudioManager;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.vrcam.adapter.DialogItemRecycleAdapter;
import com.lordara.connect.vrcam.dialog.JABottomAlertDialog;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventPlaybackActivity extends BaseActivity implements EventsRecyclerAdapter.OnEventAdapterListener,
		OnVideoBackupListener, OnAudioDataComeListener, OnFrameOSDListener {

	private static final String TAG = "EventPlayback";
	/**
	 * Message code for the once-a-second refresh of the row being downloaded; the handler re-posts
	 * it itself until the backup ends.
	 */
	private static final int MSG_DOWNLOAD_STATISTICS = 123;

	@BindView(R.id.title_bar_theme_tv)
	TextView mTitleTv;
	@BindView(R.id.playback_list_rv)
	JARecyclerView mEventsRecyclerView;

	private int mChannel;
	private AudioManager mAudioManager;
	private DeviceInfo mDeviceInfo;
	private LocalReceiver mLocalReceiver;
	private EventsRecyclerAdapter mEventAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	private JABottomAlertDialog mEventMoreDialog;

	/**
	 * Backup state shared by downloadRecord, onBackupCallback, the Handler and
	 * handleDownloadCompleted; only one event downloads at a time, and while the flag is set play
	 * and new downloads are refused.
	 */
	private boolean mIsEventsDoingBackup = false;
	private String mBackupFilePath = "";
	private EventsInfo mBackupEvent;
	private ValueAnimator mStatisticsAnimator;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_DOWNLOAD_STATISTICS) {
				// The loop stops once the flag is cleared or mBackupEvent is null, which
				// handleDownloadCompleted does.
				if (!mIsEventsDoingBackup || mBackupEvent == null) return;
				// Re-arming before the layout check keeps the loop alive even when this tick's
				// refresh is skipped.
				sendEmptyMessageDelayed(MSG_DOWNLOAD_STATISTICS, 1000);
				if (mEventsRecyclerView.isComputingLayout()) {
					return;
				}
				mEventAdapter.notifyItem(mBackupEvent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_activity_event_playback);
		ButterKnife.bind(this);
		initData();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Listeners are detached while paused so device callbacks stop reaching this activity;
		// onResume re-attaches them and re-enables audio output.
		mAudioManager.setEnable(false);
		JAConnector.getConnector().setOnVideoBackupListener(null);
		JAConnector.setAudioFrameComeListener(null);
		JAConnector.setFrameComeListener(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAudioManager.setEnable(true);
		JAConnector.getConnector().setOnVideoBackupListener(this);
		JAConnector.setAudioFrameComeListener(this);
		JAConnector.setFrameComeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeMessages(MSG_DOWNLOAD_STATISTICS);
		// Clearing all queued work also drops a pending startBackupFrame runnable posted by
		// downloadRecord.
		mHandler.removeCallbacksAndMessages(null);
		if (mLocalReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
		}
	}

	/**
	 * The extras and device info are used without null checks, so the launcher must supply the
	 * device, channel and event keys; the list holds exactly that one event.
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		mDeviceInfo = (DeviceInfo) bundle.getSerializable("bundle_device_info");
		mChannel = bundle.getInt("bundle_device_channel");
		EventsInfo eventsInfo = (EventsInfo) bundle.getSerializable("bundle_events_info");
		List<EventsInfo> eventsInfoList = new ArrayList<>();
		eventsInfoList.add(eventsInfo);

		mEventAdapter = new EventsRecyclerAdapter(this);
		mEventAdapter.setOnEventClickListener(this);
		mEventAdapter.setDeviceName(mDeviceInfo.getNickname());
		mEventAdapter.addData(eventsInfoList);

		// Registered here and unregistered in onDestroy.
		mLocalReceiver = new LocalReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ja_result_connect");
		LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);
		mAudioManager = new AudioManager();
	}

	private void initView() {
		mTitleTv.setText("Recording");
		mLinearLayoutManager = new LinearLayoutManager(this);
		mEventsRecyclerView.setLayoutManager(mLinearLayoutManager);
		mEventsRecyclerView.setAdapter(mEventAdapter);
		SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mEventsRecyclerView.getItemAnimator();
		if (simpleItemAnimator != null) {
			// Turns off change animations, since OSD and progress updates call notifyItemChanged
			// on this row repeatedly.
			simpleItemAnimator.setSupportsChangeAnimations(false);
		}
	}

	@OnClick(R.id.title_back_fl)
	void onBackClicked() {
		finish();
	}

	/**
	 * Dispatches on the clicked child view id: play toggles start, pause and resume, more offers
	 * Download, and stop cancels a download; play is refused while any backup runs.
	 */
	@Override
	public void onEventClicked(View view, EventsInfo item, Surface videoSurface, int position) {
		if (view.getId() == R.id.item_play_iv) {
			if (isHandleBackup()) return;
			if (item.isPlaying()) {
				if (item.isPaused()) {
					// Resuming sets loading so the row shows loading until onFrameOSD receives the
					// next frame.
					JAConnector.continuePlayback(mDeviceInfo.getConnectTag(),mChannel, mChannel);
					item.setPaused(false);
					item.setLoading(true);
				} else {
					JAConnector.pausePlayback(mDeviceInfo.getConnectTag(),mChannel, mChannel);
					item.setPaused(true);
					item.setLoading(false);
				}
			} else {
				// Without a surface the item is still marked playing and loading; onSurfaceChanged
				// starts playback whenever a surface is created.
				if (videoSurface != null) {
					JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, videoSurface, mChannel);
					JAConnector.startPlayback(mDeviceInfo.getConnectTag(), item.getRealStartTime(), item.getType(), mChannel, mChannel);
				}
				item.setPlaying(true);
				item.setLoading(true);
			}
			mEventAdapter.notifyItemChanged(position);
		} else if (view.getId() == R.id.item_more_iv) {
			// Only event types 1 and 7 get the download dialog; any other type only shows a toast.
			if (item.getType() != 1 && item.getType() != 7){
				JAToast.show(this, "The file size is too big, please download from DVR");
				return;
			}
			showEventMoreDialog(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					List<DialogItemRecycleAdapter.DialogItemInfo> items = mEventMoreDialog.getDialogContentList();
					if ("Download".equals(items.get(pos).getText())) {
						downloadRecord(item, pos);
					}
				}
			});
		} else if (view.getId() == R.id.item_stop_iv) {
			stopDownloadRecord(item, position);
		}
	}

	@Override
	public void onSurfaceChanged(EventsInfo item, Surface videoSurface, boolean isCreate, int position) {
		// On creation the surface is bound and playback starts from the event's real start time;
		// on destruction a playing item is reset, then the stream is stopped before the surface is
		// unbound.
		if (isCreate) {
			JAConnector.bindSurface(mDeviceInfo.getConnectTag(), true, videoSurface, mChannel);
			JAConnector.startPlayback(mDeviceInfo.getConnectTag(), item.getRealStartTime(), item.getType(), mChannel, mChannel);
		} else {
			// Surface销毁后停止播放，item回归初始状态
			if (item.isPlaying()) {
				item.setPlaying(false);
				item.setPaused(false);
				item.setLoading(false);
				JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mChannel, mChannel);
				JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mChannel);
			}
		}
	}

	private class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			Bundle extras = intent.getExtras();
			// Broadcasts without an action or extras, or for another connect tag, are ignored.
			if (action == null || extras == null) return;
			String connectTag = extras.getString("ja_key_connect_message");
			int connectState = extras.getInt("ja_key_connect_state");
			int connectResult = extras.getInt("ja_key_connect_index");
			if (TextUtils.isEmpty(connectTag) || !connectTag.equals(mDeviceInfo.getConnectTag())) return;
			if ("ja_result_connect".equals(action)) {
				// State 16 finishes the current download with a toast and state 21 stops playback
				// of the visible item; other states do nothing.
				if (connectState == 16) {
					try {
						handleDownloadCompleted(mBackupEvent, mBackupFilePath, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (connectState == 21) {
					handlePlaybackFinish();
				}
			}
		}
	}

	@Override
	public void OnAudioDataCome(byte[] buffer, int size) {
		if (mAudioManager != null) {
			// Passes both the full buffer length and size, the count of valid bytes in it.
			mAudioManager.writeAudioBuffer(buffer, buffer.length, size);
		}
	}

	@Override
	public void onFrameOSD(int channel, int frameType, long frameTimestamp, int frameIndex, long timestamp) {
		// Finds the playing item from the first visible row. The first frame records its timestamp
		// as the start; later frames set the duration in whole units of 1000, e.g. start 5000 and
		// timestamp 12500 give 7, and the row is refreshed only when that value changes.
		int firstVisibleItemPosition = -1;
		try {
			firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
		} catch (NullPointerException ignored) { }

		if (firstVisibleItemPosition < 0) return;
		int position = mEventAdapter.findPlayingPosition(firstVisibleItemPosition, false);
		if (position < 0) return;

		EventsInfo item = mEventAdapter.getData().get(position);
		if (item.isLoading()) {
			item.setLoading(false);
		}
		// A negative start time is treated as no frame received yet.
		if (item.getStartPlayTime() < 0) {
			Log.d(TAG, "onFrameOSD: startPlayTime = " + timestamp);
			item.setStartPlayTime(timestamp);
		} else {
			int playDuration = (int) ((timestamp - item.getStartPlayTime()) / 1000L);
			Log.d(TAG, "onFrameOSD:  playDuration = " + playDuration + ", getPlayDuration = " + item.getPlayDuration() + ". osdTime = " + timestamp);
			if (item.getPlayDuration() != playDuration) {
				item.setPlayDuration(playDuration);
				try {
					mEventAdapter.notifyItemChanged(position);
				} catch (Exception ignored) { }
			}
		}
	}

	@Override
	public void onOOBFrameOSD(int channel, int frameType, long frameTimestamp, int frameIndex) {

	}

	@Override
	public void onFishParam(float centerX, float centerY, float radius, float scale, float angle, float resolution, byte[] buffer, int width, int height, int chan) {

	}

	@Override
	public void onBackupCallback(String fileName, int state, int backupState, long mediaSize) {
		// Progress and size are stored only while a backup is active and the value is below 100;
		// the row is redrawn by the Handler tick, and completion comes through LocalReceiver
		// instead.
		if (mIsEventsDoingBackup && mBackupEvent != null
				&& mBackupEvent.isDoingBackup() && backupState < 100) {
			if (mBackupEvent.getBackupProgress() != backupState) {
				mBackupEvent.setBackupProgress(backupState);
			}
			if (mBackupEvent.getBackupSize() != mediaSize) {
				mBackupEvent.setBackupSize(mediaSize);
			}
		}
	}

	/**
	 * Returns whether a backup is running, showing a toast when it is.
	 */
	private boolean isHandleBackup() {
		if (mIsEventsDoingBackup) {
			JAToast.show(this, "The Events is being backed up!");
		}
		return mIsEventsDoingBackup;
	}

	private void downloadRecord(final EventsInfo item, final int position) {
		// Checks run in order: already saved, backup running, write permission, item playing, save
		// path available; each failure shows a toast and stops.
		if (item.getFromType() == EventFromType.Saved_RECORDINGS) {
			JAToast.show(this, "Event already downloaded.");
			return;
		}
		if (isHandleBackup()) return;
		if (!PermissionUtil.isHasSDCardWritePermission(this)) {
			JAToast.show(this, "No sdcard permission!");
			return;
		}

		if (mEventAdapter.findPlayingPosition(position, false) != -1) {
			JAToast.show(this, "The events is playing back!");
			return;
		}

		// The name is realStartTime_type.mp4, e.g. 120_1.mp4 for start time 120 and type 1;
		// handleDownloadCompleted parses the part before the underscore back and compares it with
		// the start time, so both must stay in sync.
		final String saveFilePath = FileUtil.saveFileToSystemDCIM(this, "download/", item.getRealStartTime() + "_" + item.getType() + ".mp4");
		if (TextUtils.isEmpty(saveFilePath)) {
			JAToast.show(this, "Can't be saved in mobile phone album");
			return;
		}
		// State is set before the delayed start so isHandleBackup already blocks other actions
		// during the 500 ms wait.
		item.setDoingBackup(true);
		mBackupFilePath = saveFilePath;
		mBackupEvent = item;
		mIsEventsDoingBackup = true;
		mEventAdapter.notifyItem(item);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				JAConnector.startBackupFrame(mDeviceInfo.getConnectTag(), item.getRealStartTime(), item.getRealEndTime(), item.getType(), mChannel, mChannel, saveFilePath);
				// Removing pending ticks first keeps a single progress loop, starting one second
				// after the backup starts.
				mHandler.removeMessages(MSG_DOWNLOAD_STATISTICS);
				mHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_STATISTICS, 1000);
			}
		}, 500);
	}

	private void stopDownloadRecord(EventsInfo item, int position) {
		// Cancels on the device, then finalizes without a toast; a partial file over 100 bytes is
		// kept and published like a finished one.
		if (item.isDoingBackup()) {
			JAConnector.stopBackupFrame(mDeviceInfo.getConnectTag(), item.getRealStartTime(), mChannel);
			try {
				handleDownloadCompleted(item, mBackupFilePath, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void handleDownloadCompleted(EventsInfo info, String filepath, boolean showToast) throws Exception{
		// Clears the backup flag before the early return, which covers a null item or path, an
		// item not downloading, or one already saved.
		mIsEventsDoingBackup = false;
		if (info == null || filepath == null || !info.isDoingBackup() || info.getFromType() == EventFromType.Saved_RECORDINGS) return;
		info.setDoingBackup(false);
		File file = new File(filepath);

		// Files over 100 bytes are kept and published; smaller or missing files are deleted.
		if (file.exists() && file.length() > 100) {
			String name = file.getName();
			int timeInt = name.indexOf("_");
			// Parses the number before the first underscore, or before the first dot when there is
			// none, e.g. 120_1.mp4 gives 120; a non-numeric name throws, and both callers catch
			// it.
			int nameTime = timeInt >= 0 ? Integer.parseInt(name.split("_")[0]) : Integer.parseInt(name.split("\\.")[0]);

			if (nameTime == info.getRealStartTime()) {
				info.setFromType(EventFromType.Saved_RECORDINGS);
				info.setFilePath(filepath);
			}

			// From API 29 FileUtil copies the file into MediaStore; below that a row with the path
			// in DATA is inserted.
			if (Build.VERSION.SDK_INT >= 29) {
				if (filepath != null && !TextUtils.isEmpty(filepath)) {
					FileUtil.copyFileToMediaStore(EventPlaybackActivity.this, filepath, 2);
				}
			} else {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Video.Media.DATA, filepath);
				getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			}
			if (showToast) {
				JAToast.show(EventPlaybackActivity.this, "Download completed!");
			}
		} else {
			file.delete();
			if (showToast) {
				JAToast.show(EventPlaybackActivity.this, "Download failed!");
			}
		}
		mEventAdapter.notifyItem(info);
		// Clearing the event last also ends the Handler loop at its next tick.
		mBackupEvent = null;
	}

	// 处理播放结束问题
	private boolean handlePlaybackFinish() {
		// stopOtherPlay from the first visible row returns a stopped item's position or a negative
		// value; only on a stopped item is the stream stopped and unbound. The receiver ignores
		// the returned flag.
		if (mEventsRecyclerView.getLayoutManager().equals(mLinearLayoutManager)) {
			int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
			if (firstVisibleItemPosition >= 0) {
				int position = mEventAdapter.stopOtherPlay(firstVisibleItemPosition, false);
				if (position >= 0) {
					JAConnector.stopPlayback(mDeviceInfo.getConnectTag(), mChannel, mChannel);
					JAConnector.bindSurface(mDeviceInfo.getConnectTag(), false, null, mChannel);
					mEventAdapter.notifyItemChanged(position);
					return true;
				}
			}

		}
		return false;
	}

	private void showEventMoreDialog(AdapterView.OnItemClickListener itemListener) {
		// Built once with a single Download item and reused; each call replaces the listener so it
		// acts on the latest clicked event.
		if (mEventMoreDialog == null) {
			mEventMoreDialog = new JABottomAlertDialog();
			mEventMoreDialog.setItem("Download");
		}
		mEventMoreDialog.setOnItemClickListener(itemListener);
		mEventMoreDialog.show(getSupportFragmentManager(), "em");
	}

}
