/*
 * Finds LAN devices by repeatedly sending discovery probes through MulticastHelper and collecting
 * device IDs from the replies. startScanLanDevice starts the optional timeout animator, sets the
 * running flag and turns Wi-Fi on if needed. It then registers this object as the receive listener
 * and starts a sender thread that posts two probes each second. Replies reach onMultiCastCallback
 * on the helper's receive threads and are parsed as JSON, prefixed JSON or "JA"-prefixed
 * &-separated text, adding each new ID to a synchronized list. When the timer reaches
 * MAX_PROGRESS, a copy of the list goes to the callback and the scan stops.
 */
package com.lordara.connect.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.lordara.connect.listener.OnTaskCompletedListener;
import com.lordara.connect.pojo.device.NVRResponseInfo;
import com.lordara.connect.utils.EseeDeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;
import com.lordara.connect.v3.task.pojo.OldNVRResponseInfo;
import com.lordara.connect.v3.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地组播搜索
 * 
 * 
 */
public class TaskScanLanDevice implements MulticastHelper.OnMultiCastCallbackListener {

	private static final String TAG = "MyTaskSearchDevice";
	/** 扫描间隔 ms */
	public static final long SCAN_INTERVAL = 1000;
	/** 最大进度 */
	public static final int MAX_PROGRESS = 100;
	/** 协议请求id */
	private static final int REQUEST_SEARCH_DEVICE = 134489421;

	public static final String UID = "UID";
	protected Context mContext;
	private WifiManager mWifiManager;
	/** 扫描超时计时器 */
	private ValueAnimator mTimeoutTimer;
	/**
	 * Gets the copied ID list once, when the timeout completes; it is never called when no timer
	 * exists.
	 */
	private OnTaskCompletedListener mCallback;

	/**
	 * Set on the caller's thread and read by the sender and receive threads; false ends the sender
	 * loop and makes onMultiCastCallback stop the receive loops.
	 */
	protected boolean mIsRunning;
	protected Thread mThread;

	/**
	 * Holds unique IDs, filled from both receive threads.
	 */
	private List<String> mEseeUidList;
	private MulticastHelper mHelper;

	/**
	 * A scanTimeOutMs of zero or less creates no timer, so no result is delivered and the scan
	 * runs until requestStop or release.
	 */
	public TaskScanLanDevice(Context context, int scanTimeOutMs) {
		mContext = context;
		mWifiManager = (WifiManager) mContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		mHelper = new MulticastHelper();

		mEseeUidList = Collections.synchronizedList(new ArrayList<String>());
		initTimer(scanTimeOutMs);
	}

	private void initTimer(int scanTimeoutMS) {
		if (scanTimeoutMS > 0) {
			// Animates from 0 to MAX_PROGRESS over the timeout; with 5000 ms the value reaches 100
			// after five seconds, and the update below completes the scan.
			mTimeoutTimer = ValueAnimator.ofInt(0, MAX_PROGRESS);
			mTimeoutTimer.setDuration(scanTimeoutMS);
			mTimeoutTimer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					Integer percent = (Integer) animator.getAnimatedValue();
					Log.d(TAG, "onAnimationUpdate: percent-->" + percent);
					if (percent >= MAX_PROGRESS) {
						// The copy is taken before requestStop because reset clears mEseeUidList.
						ArrayList<String> searchResult = new ArrayList<String>(
								mEseeUidList);
						if (mCallback != null) {
							mCallback.onSearchCompleted(searchResult);
						}
						requestStop();
					}
				}
			});
		}
	}

	public void setSearchCompletedCallback(OnTaskCompletedListener callback) {
		this.mCallback = callback;
	}

	public void release() {
		reset();
		mHelper.release();
		mEseeUidList.clear();
		mHelper = null;
		mCallback = null;
	}

	/**
	 * Leaves the helper's sockets open; requestStop and release close them separately.
	 */
	private void reset() {
		mIsRunning = false;
		if (mThread != null) {
			// Interrupting wakes the sender from Thread.sleep, so it exits at once instead of
			// after up to SCAN_INTERVAL.
			mThread.interrupt();
			mThread = null;
		}
		if (mTimeoutTimer != null && mTimeoutTimer.isRunning()) {
			mTimeoutTimer.cancel();
		}
		mEseeUidList.clear();
	}

	public void requestStop() {
		// Sockets are closed only while a scan is running, which ends the helper's receive
		// threads.
		if (mIsRunning) {
			mHelper.release();
		}
		reset();
	}

	public void startScanLanDevice() {
		// 超时时间不大于0时没有计时器
		if (mTimeoutTimer != null) {
			mTimeoutTimer.start();
		}
		mIsRunning = true;
		// The timer and running flag are already set, so if Wi-Fi cannot be enabled no probes go
		// out, but a timer still delivers the list at timeout.
		if (!mWifiManager.isWifiEnabled()) {
			if (!mWifiManager.setWifiEnabled(true)) {
				return;
			}
		}
		// 搜索设备
		sendDiscoverProtocol();
	}

	private void sendDiscoverProtocol() {
		if (!mHelper.isReceiverRegistered()) {
			// Listens on both the broadcast socket and the multicast group; skipped while a
			// multicast socket is open, so repeated scans don't open another.
			mHelper.registerReceiveListener(this, true, true);
		}
		// 发现设备协议消息
		final String commonMsg = EseeDeviceProtocolUtil.getString(100,
				REQUEST_SEARCH_DEVICE);
		final String oldNVRMsg = EseeDeviceProtocolUtil.getString(101);
		LogcatUtil.d(TAG, "sendDiscoverProtocol: --> msg = " + commonMsg);
		startSendDiscoverProtocol(commonMsg, oldNVRMsg);
	}

	private void startSendDiscoverProtocol(final String commonMsg,
			final String oldNVRMsg) {
		// Sends one probe to DEFAULT_PORT and the old-NVR probe to NVR_PORT every SCAN_INTERVAL
		// until stopped. A 5000 ms timeout sends about five of each.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (mIsRunning) {
					// The helper is null after release; this check skips the send instead of
					// failing.
					if (mHelper != null) {
						mHelper.postData(commonMsg,
								MulticastHelper.DEFAULT_PORT);
						mHelper.postData(oldNVRMsg, MulticastHelper.NVR_PORT);
					}
					try {
						Thread.sleep(SCAN_INTERVAL);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Interrupts come from reset, so the thread exits without another send.
						break;
					}
				}
			}
		});
		mThread.start();
	}

	@Override
	public boolean onMultiCastCallback(String value) {
		// True stops the delivering receive loop once the scan has ended.
		if (!mIsRunning) {
			return true;
		}
		boolean isHandle;
		// The position of the first brace picks the parser: "{...}" at index 0 is multicast JSON,
		// "xx{...}" drops the two-character prefix and is read as NVR JSON, and text with no brace
		// goes to the old NVR parser.
		int firstIndex = value.indexOf("{");// JSON数据起始位置
		try {
			if (firstIndex == 0) {
				MultiCastResponseInfo response = JAGson.getInstance().fromJson(
						value, MultiCastResponseInfo.class);
				isHandle = handleMulticastData(response);
			} else if (firstIndex > 0) {
				value = value.substring(firstIndex);
				NVRResponseInfo response = JAGson.getInstance().fromJson(value,
						NVRResponseInfo.class);
				isHandle = handleNewNVRData(value, response);
			} else {
				isHandle = handleOldNVRData(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or handler failure returns false, so a bad datagram never stops receiving.
			isHandle = false;
		}
		// Every handler returns false, so during a scan receiving continues until timeout,
		// requestStop or release.
		return isHandle;
	}

	/**
	 * 
	 * <p>
	 * Description:解析APP和ESEE的数据
	 * 
	 * @param response
	 * @return
	 */
	private boolean handleMulticastData(MultiCastResponseInfo response) {
		if (response == null) {
			return false;
		}
		// 是响应发现设备的消息则处理，过滤自己发送的发现设备广播
		if (!response.isFromApp()
				&& response.getRequestID() == REQUEST_SEARCH_DEVICE) {
			// 来自ESEE的组播
			if (!TextUtils.isEmpty(response.getUID())) {
				addData(response.getUID());
			} else {
				// Without a UID, a device ID is accepted only at exactly 20 characters; a null ID
				// or any other length is ignored.
				if (response.getDeviceID() != null
						&& response.getDeviceID().length() == 20) {
					addData(response.getDeviceID());
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title:handleNewNVRData
	 * </p>
	 * <p>
	 * Description:处理新NVR搜索设备
	 * </p>
	 * 
	 * @param value
	 * @param response
	 * @return
	 */
	private boolean handleNewNVRData(String value, NVRResponseInfo response) {
		LogcatUtil.d(TAG, "handleNewNVRData --> 收到回复 value = [" + value + "]");
		// A null response throws here and is caught in onMultiCastCallback, which returns false.
		addData(response.getEseeId());
		return false;
	}

	private void addData(String id) {
		if (!TextUtils.isEmpty(id)) {
			// contains and add must run as one step under the list's lock, because two receive
			// threads can report the same ID at once and synchronizedList locks only single calls.
			synchronized (mEseeUidList) {
				if (!mEseeUidList.contains(id)) {
					LogcatUtil.d(TAG, "multi response id == " + id);
					mEseeUidList.add(id);
				}
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title:handleOldNVRData
	 * </p>
	 * <p>
	 * Description:解析老式NVR的组播协议，字段以&分隔
	 * </p>
	 * 
	 * @param value
	 * @return
	 */
	private boolean handleOldNVRData(String value) {
		if (value.startsWith("JA")) {
			LogcatUtil.d(TAG, "handleOldNVRData --> 收到回复 value = [" + value + "]");
			// 过滤包含GATEWAY的广播
			if (value.contains("GATEWAY")) {
				return false;
			}
			OldNVRResponseInfo response = new OldNVRResponseInfo();
			String[] results = value.substring(2).split("&");
			for (String tmp : results) {
				if (tmp.startsWith("IP")) {
					response.setIpAddr(tmp.substring(2));
				} else if (tmp.startsWith("ID")) {
					response.setEseeId(tmp.substring(2));
				} else if (tmp.startsWith("PORT")) {
					String number = tmp.substring(4);
					int port = 0;
					try {
						// An empty or non-numeric value leaves the field at 0 instead of rejecting
						// the reply.
						port = Integer.parseInt(number);
					} catch (NumberFormatException e) {
					}
					response.setPort(port);
				} else if (tmp.startsWith("HTTP")) {
					String number = tmp.substring(4);
					int port = 0;
					try {
						port = Integer.parseInt(number);
					} catch (NumberFormatException e) {
					}
					response.setHttpPort(port);
				} else if (tmp.startsWith("CH")) {
					String chCount = tmp.substring(2);
					int count = 0;
					try {
						count = Integer.parseInt(chCount);
					} catch (NumberFormatException e) {
					}
					response.setChannelCount(count);
				} else if (tmp.startsWith("MODEL")) {
					response.setModel(tmp.substring(5));
				} else if (tmp.startsWith("PVER")) {
					response.setVer(tmp.substring(4));
				}
			}
			// Only the ID reaches the result list, and addData ignores it when null or empty.
			addData(response.getEseeId());
		}
		return false;
	}
}
