/*
 * Process-wide bridge between the camera connection and FaceManager for one uid. refresh asks the
 * device for its face list. The device answers through onFaceInfo, once per face and then once
 * with isEnd, which closes the refresh in FaceManager and notifies the registered listeners.
 * Thumbnails are requested one face at a time through getFaceImage; each image arrives in
 * onImageDataCallback, is written under its faceId and recorded in FaceManager, and listeners are
 * told when the count of "End" replies reaches the count of requests. Queries and edits are passed
 * straight to FaceManager.
 */
package com.lordara.connect.v3.manager;

import android.content.Context;
import android.os.CountDownTimer;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnFaceListener;
import com.app.jagles.listener.OnImageDataListener;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaceManagerWrapper implements OnFaceListener, OnImageDataListener {
	public final static int STATE_FAILED = -1;	// failed
	public final static int STATE_OK = 0;	// ok
	public final static int STATE_UPDATING = -2;	// updating
	public final static int STATE_GETTING = -3;	// getting

	/**
	 * Volatile because initInstance and releaseInstance read and write it without holding a shared
	 * lock.
	 */
	private static volatile FaceManagerWrapper sWrapper;

	private Context mAppContext;
	private String mUID;
	private int mChannel;
	
	private FaceManager mFaceManager;
	private CountDownTimer mTimer;
	
	/**
	 * Counts the thumbnail requests sent and the "End" replies received; onImageDataCallback
	 * resets both when they meet.
	 */
	private int mGetThumbCount = 0;
	private int mGotThumbCount = 0;
	
	/**
	 * Set by refresh and cleared when the device sends isEnd; mUpdateTime lets refresh treat a
	 * refresh older than 20 s as stale.
	 */
	private volatile boolean mIsUpdating = false;
	private long mUpdateTime = 0;

	private final List<OnFaceStateChangedListener> mListeners = new ArrayList<>();

	/**
	 * Only the first call creates the wrapper, and later calls with another uid keep the existing
	 * one. instance() returns null before this call and after releaseInstance.
	 */
	public static void initInstance(Context context, String uid) {
		if (sWrapper == null) {
			synchronized (context.getApplicationContext()) {
				if (sWrapper == null) {
					sWrapper = new FaceManagerWrapper(context, uid);
				}
			}
		}
	}

	public static FaceManagerWrapper instance() {
		return sWrapper;
	}

	/**
	 * release saves the face data to preferences before dropping it, and initInstance can then
	 * build a new wrapper.
	 */
	public static void releaseInstance() {
		if (sWrapper != null) {
			// release
			sWrapper.release();
			sWrapper = null;
		}
	}

	private FaceManagerWrapper(Context context, String uid) {
		mAppContext = context.getApplicationContext();
		mUID = uid;

		initData();
	}

	private void initData() {
		mFaceManager = new FaceManager(mAppContext, mUID);
	}

	/**
	 * Start refresh
	 */
	public boolean refresh() {
		long nowTime = System.currentTimeMillis();
		if (mIsUpdating) {
			// Example: a refresh starts at t = 0 s. A call at 15 s returns false, while a call at
			// 25 s ends the old refresh, removing faces not reported again, and starts a new one.
			if (nowTime - mUpdateTime <= 20 * 1000) { // 20s timeout update
				return false;
			} else {
				mFaceManager.endUpdate(false);
			}
		}
		mIsUpdating = true;
		mUpdateTime = nowTime;

		mFaceManager.startUpdate();
		// Results arrive asynchronously through onFaceInfo.
		JAConnector.getFaceList(mUID, -1, "", mChannel);
		return true;
	}

	/**
	 * switch channel
	 */
	public final void updateChannel(int channel) {
		// Negative channels are ignored; the channel applies to the next list and image requests.
		if (channel < 0) {
			return;
		}
		mChannel = channel;
	}

	public final void registerListener(OnFaceStateChangedListener l) {
		// Duplicates are ignored so each listener is called once per event.
		if (mListeners.contains(l)) {
			return;
		}
		mListeners.add(l);
	}

	public final void unregisterListener(OnFaceStateChangedListener l) {
		mListeners.remove(l);
	}

	/**
	 * After this the FaceManager is null, so the query and edit methods of this object can no
	 * longer be used.
	 */
	public final void release() {
		mFaceManager.save();
		mFaceManager = null;
		mListeners.clear();
	}

	/**
	 * 得到人员列表
	 */
	public List<FaceInfo> getFaceList() {
		return mFaceManager.getFaceList();
	}

	/**
	 * 重命名人员
	 */
	public void modifyName(String oldName, String newName) {
		mFaceManager.modifyName(oldName, newName);
	}
	
	/**
	 * 获取在线人员名称
	 * @param faceId 人员ID
	 * @param out 人员名称
	 * @return STATE_OK，人员名称已填充；其他，填充失败
	 */
	public int getFaceName(int faceId, StringBuilder out, boolean requestRefresh) {
		FaceInfo faceInfo = mFaceManager.getPersonFace(faceId);
		if (faceInfo == null) { // not exist
			// Returns STATE_UPDATING even when refresh declines because a recent refresh is still
			// running.
			if (requestRefresh) { // just refresh
				refresh();
				return STATE_UPDATING;
			} else {
				return STATE_FAILED;
			}
		} else {
			if (faceInfo.getName() != null) {
				// STATE_OK is returned even when the name is null and nothing was appended.
				out.append(faceInfo.getName());
			}
			return STATE_OK;
		}
	}
	
	/**
	 * 获取在线人员图像
	 * @param faceId 人员ID
	 * @param out 人员图像文件路径
	 * @return STATE_OK，人员图像已填充；其他，填充失败
	 */
	public int getFaceImage(int faceId, StringBuilder out, boolean requestRefresh) {
		FaceInfo faceInfo = mFaceManager.getPersonFace(faceId);
		if (faceInfo == null) {
			if (requestRefresh) { // first refresh
				refresh();
				return STATE_UPDATING;
			} else {
				return STATE_FAILED;
			}
		}
		
		if (faceInfo.getThumbPath() == null) { // not exist thumbnail
			if (requestRefresh) {
				// The counter must rise once per request so that the "End" replies can match it.
				++mGetThumbCount;
				JAConnector.getFaceImage(mUID, faceInfo.getFaceId(), "", 0, mChannel);
				return STATE_GETTING;
			} else {
				return STATE_FAILED;
			}
		} else { // exist
			if (out != null) {
				out.append(faceInfo.getThumbPath());
			}
			return STATE_OK;
		}
	}
	
	/**
	 * Always asks the device for the image, even when a thumbnail is already cached.
	 */
	public int getFaceImage(int faceId) {
		FaceInfo faceInfo = mFaceManager.getPersonFace(faceId);
		if (faceInfo == null) {
			refresh();
			return STATE_UPDATING;
		}
		
		++mGetThumbCount;
		JAConnector.getFaceImage(mUID, faceInfo.getFaceId(), "", 0, mChannel);
		return STATE_GETTING;
	}
	
	public FaceInfo getPersonFace(int faceId) {
		return mFaceManager.getPersonFace(faceId);
	}

	public FaceInfo getPersonFace(String name, int viewType) {
		return mFaceManager.getPersonFace(name, viewType);
	}

	public List<FaceInfo> getPersonFaces(String name) {
		return mFaceManager.getPersonFaces(name);
	}

	public int getPersonFaceCount(String name) {
		return mFaceManager.getPersonFaceCount(name);
	}
	
	/**
	 * Remove face records
	 */
	public void removeFace(String name) {
		mFaceManager.removeFace(name);
	}

	public void clearFace() {
		mFaceManager.clearFace();
	}

	/**
	 * 人员相关信息
	 * @param faceId 人员Id，表示该人员在设备上的唯一编号
	 * @param viewType 人员拍照类型，标识用户的拍照的角度（0: 正面，1: 左侧面，2: 右侧面）
	 * @param type 人员类型（0: 白名单，1: 陌生人，2: 黑名单）
	 * @param len 人员拍照图片的JPEG大小
	 * @param fileName 图片名称 (注意：文件名后有”.jpg”后缀)
	 * @param name 人员姓名（Json格式的数据，使用UTF-8编码）
	 */
	@Override
	public final void onFaceInfo(int faceId, int viewType, int type, int len, String fileName, String name, boolean isEnd) {
		 // 返回某一个人员的信息
		if (isEnd) {
			stopTimer();
			// Ends the FaceManager refresh, removing faces that were not reported again.
			mFaceManager.endUpdate(true);
			callbackListCompleted(false);
			mIsUpdating = false;
		} else {
			// A face already known under this name and viewType is updated in place rather than
			// added again.
			mFaceManager.addFacePublic(faceId, viewType, type, len, fileName, name);
		}
	}

	/**
	 * 从设备端获取到的图片数据
	 * @param channel 通道号
	 * @param streamType 码流类型（0：主码流; 1：子码流; 默认0x00）
	 * @param frameRate 帧率 (帧数)
	 * @param faceId 人员Id
	 * @param data 人员图片数据
	 * @param imgSize 图片数据长度
	 * @param path 图片路径
	 */
	@Override
	public final void onImageDataCallback(int channel, int streamType, int frameRate, int faceId, byte[] data, int imgSize, String path) {
		// The first argument is the image type: 0 is an event thumbnail, not a face image.
		if (channel == 0) {
			return;
		}
		
		if ("End".equals(path)) {
			// Each "End" marks one requested image as finished. For example, after three requests
			// listeners are notified only on the third "End", and then both counters restart at
			// zero.
			++mGotThumbCount;
			if (mGotThumbCount == mGetThumbCount) {
				mGotThumbCount = 0;
				mGetThumbCount = 0;
				callbackThumbCompleted();
			}
			return;
		}
		
		if (imgSize <= 0) { // empty data
			return;
		}
		
		if (faceId <= 0) { // invalid face id
			return;
		}
		
		// save to local file
		String fn = FileUtil.getFaceFrameDir(mAppContext) + faceId;
		FileUtil.getNewFilePath(mAppContext, "/FCache/", "" + faceId);
		File file = new File(fn);
		try {
            FileOutputStream sos = new FileOutputStream(file);
            try {
                sos.write(data, 0, imgSize);
                sos.flush();
            } finally {
                sos.close();
            }
            
            // Runs only after the file has been fully written and closed, because
            // updateFaceThumbPath keeps the path only if the file exists.
            mFaceManager.updateFaceThumbPath(faceId, fn);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	/**
	 * 定时器管理
	 * @param secCount 倒计时时长，单位为秒
	 */
	protected final void startTimer(int secCount) {
		if (secCount < 1) { // error
			return;
		}
		if (mTimer == null) { // noexist
			// The timer is built once with the first secCount; later calls restart it with that
			// same duration.
			mTimer = new CountDownTimer(secCount*1000, 1000) {
				@Override
				public void onFinish() { // time end
					// mFaceManager may have been set to null by release before the timer fires; on
					// expiry listeners receive overtime = true.
					if (mFaceManager != null) {
						mFaceManager.endUpdate(false);
						callbackListCompleted(true);
					}
				}
	
				@Override
				public void onTick(long millisUntilFinished) {
	
				}
			};
		}
		// Cancelling before starting makes each call restart the countdown from its full length.
		mTimer.cancel(); // cancel current timer
		mTimer.start();	// start new timer
	}

	protected final void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * 人脸相关状态监听器
	 */
	public interface OnFaceStateChangedListener {
		/**
		 * 刷新所有人脸信息完成，用于更新界面
		 * @param overtime true 超时；false 正常完成
		 */
		void onListCompleted(boolean overtime);

		/**
		 * 所有人脸缩略图已完成接受。用于更新界面
		 */
		void onThumbCompleted();
	}

	private void callbackListCompleted(boolean overtime) {
		if (mListeners.isEmpty()) {
			return;
		}
		for (OnFaceStateChangedListener listener : mListeners) {
			listener.onListCompleted(overtime);
		}
	}

	private void callbackThumbCompleted() {
		if (mListeners.isEmpty()) {
			return;
		}
		for (OnFaceStateChangedListener listener : mListeners) {
			listener.onThumbCompleted();
		}
	}

}
