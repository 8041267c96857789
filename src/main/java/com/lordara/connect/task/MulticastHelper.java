/*
 * Sends UDP text datagrams to the broadcast address and receives text datagrams on two sockets,
 * handing each one to a single shared listener. The constructor opens a broadcast-enabled socket
 * that sends NVR_PORT probes and can also be read on its own thread. registerReceiveListener can
 * also open a multicast socket on DEFAULT_PORT, joined to the group, and read it on another
 * thread. Both receive loops stop when the listener returns true, or when release closes the
 * sockets and makes receive throw. Errors are printed and turned into a false result or a quiet
 * thread exit, never rethrown.
 */
package com.lordara.connect.task;

import com.lordara.connect.v3.utils.LogcatUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 组播帮助类
 * 
 * 
 */
public class MulticastHelper {

	private final static String TAG = "MulticastHelper";

	/**
	 * 默认端口
	 */
	public final static int DEFAULT_PORT = 12306;

	/**
	 * NVR端口
	 */
	public final static int NVR_PORT = 9013;

	/**
	 * 组播地址
	 */
	private static final String MULTICAST_ADDR = "224.2.3.4";

	/**
	 * 广播地址
	 */
	private static final String BROADCAST_ADDR = "255.255.255.255";

	/** Setting: when the system property "lan.host" is set (e.g. 127.0.0.1), LAN discovery goes there. */
	public static final String LAN_HOST_SETTING = "lan.host";

	/**
	 * Returns the lan.host system property when it is set, otherwise the given address, so one
	 * property redirects both the group join and the broadcast send.
	 */
	public static String lanHost(String address) {
		return System.getProperty(LAN_HOST_SETTING, address);
	}

	/**
	 * Opened in the constructor on an ephemeral port and shared by NVR_PORT sends and the
	 * broadcast receive thread; null after release or if opening failed.
	 */
	private DatagramSocket broadcastSocket;

	/**
	 * Non-null only while a multicast receive thread owns it; both that thread and release clear
	 * it.
	 */
	private MulticastSocket multiSocket;

	/**
	 * Read by both receive threads; release clears it so late datagrams reach no callback.
	 */
	private OnMultiCastCallbackListener listener;

	/**
	 * 
	 * <p>
	 * Title:OnMultiCastCallbackListener
	 * </p>
	 * <p>
	 * Description:接收进程的回调接口，返回true时停止接收，否则返回false
	 * </p>
	 * 
	 */
	public interface OnMultiCastCallbackListener {
		/**
		 * Called on a receiving thread, not the caller's; a true return ends only the loop that
		 * delivered the value.
		 */
		public boolean onMultiCastCallback(String value);
	}

	/**
	 * 
	 * <p>
	 * Title: 构造函数
	 * </p>
	 * <p>
	 * Description:初始化广播监听
	 * </p>
	 */
	public MulticastHelper() {
		initBroadcastSocket();
	}

	/**
	 * 
	 * <p>
	 * Title:initBroadcastSocket
	 * </p>
	 * <p>
	 * Description:初始化广播Socket
	 * </p>
	 */
	private void initBroadcastSocket() {
		try {
			// If this fails the field stays null, sends to NVR_PORT return false and the broadcast
			// receive loop never runs.
			broadcastSocket = new DatagramSocket();
			broadcastSocket.setBroadcast(true);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * <p>
	 * Title:initMultiSocket
	 * </p>
	 * <p>
	 * Description:初始MultiSocket
	 * </p>
	 */
	private void initMultiSocket() {
		try {
			InetAddress receiveAddress = InetAddress.getByName(lanHost(MULTICAST_ADDR));
			multiSocket = new MulticastSocket(DEFAULT_PORT);
			// Java's flag means disable, so false leaves loopback on and this host's own group
			// sends can arrive here.
			multiSocket.setLoopbackMode(false);
			multiSocket.joinGroup(receiveAddress);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * <p>
	 * Title:release
	 * </p>
	 * <p>
	 * Description:释放资源
	 * </p>
	 */
	public void release() {
		// Cleared first so a datagram already inside a receive loop is dropped rather than
		// delivered.
		listener = null;
		if (broadcastSocket != null) {
			// Closing makes a blocked receive throw, which ends the receive thread reading this
			// socket.
			broadcastSocket.close();
			broadcastSocket = null;
		}
		if (multiSocket != null) {
			multiSocket.close();
			multiSocket = null;
		}
	}

	/**
	 * 
	 * <p>
	 * Title:isReceiverRegistered
	 * </p>
	 * <p>
	 * Description:是否已经注册监听
	 * </p>
	 * 
	 * @return
	 */
	public boolean isReceiverRegistered() {
		// Reflects only the multicast socket; a running broadcast receive thread does not count.
		return multiSocket != null;
	}

	/**
	 * 
	 * <p>
	 * Title:registerReceiveListener
	 * </p>
	 * <p>
	 * Description:注册监听
	 * </p>
	 * 
	 * @param callback
	 */
	public void registerReceiveListener(OnMultiCastCallbackListener callback,
			boolean isBroadcastRegister, boolean isMulticastRegister) {

		this.listener = callback;
		if (isBroadcastRegister) {
			// Each call with isBroadcastRegister true starts another thread reading the same
			// broadcastSocket.
			new Thread(new Runnable() {
				@Override
				public void run() {
					broadcast();
				}
			}).start();
		}

		// The null check keeps at most one multicast socket and thread; if opening failed, no
		// thread starts.
		if (isMulticastRegister && multiSocket == null) {
			initMultiSocket();
			if (multiSocket != null) {
				new Thread(new Runnable() {
					public void run() {
						multicast();
					}
				}).start();
			}
		}

	}

	/**
	 * 
	 * <p>
	 * Title:postData
	 * </p>
	 * <p>
	 * Description:post 数据并将消息广播出去
	 * </p>
	 * 
	 * @param value
	 * @param port
	 * @return
	 */
	public boolean postData(String value, int port) {
		// Always sends to the broadcast address on the given port, never to the multicast group.
		return broadcast(value, port);
	}

	/**
	 * 
	 * <p>
	 * Title:broadcast
	 * </p>
	 * <p>
	 * Description:广播消息
	 * </p>
	 * 
	 * @param value
	 * @param port
	 * @return
	 */
	private boolean broadcast(String value, int port) {
		if (value == null || value.length() == 0) {
			return false;
		}

		DatagramSocket socket = null;
		try {
			socket = broadcastSocket;
			// 非NVR端口重新new 一个socket
			if (port == NVR_PORT) {
				// NVR_PORT sends reuse the long-lived socket, so replies addressed to its port
				// reach the broadcast receive thread.
				socket = broadcastSocket;
			} else {
				socket = new DatagramSocket();
				socket.setBroadcast(true);
			}

			if (socket == null) {
				return false;
			}

			// Encoded with the platform default charset, matching the decode in both receive
			// loops.
			byte[] data = value.getBytes();
			InetAddress ip = InetAddress.getByName(lanHost(BROADCAST_ADDR));
			DatagramPacket packet = new DatagramPacket(data, data.length, ip,
					port);
			LogcatUtil.d(TAG, "broadcast: send " + port + "\t address:" + ip
					+ "\t data=\n" + value);
			socket.send(packet);
			LogcatUtil.d(TAG, "broadcast: send end");
			return true;
		} catch (SocketException e1) {
			e1.printStackTrace();
			return false;
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
			return false;
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		} finally {
			// 关闭SOCKET
			if (port != NVR_PORT && socket != null && socket != broadcastSocket) {
				socket.close();
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title:broadcast
	 * </p>
	 * <p>
	 * Description:接收广播
	 * </p>
	 */
	private void broadcast() {
		try {
			// One buffer is reused for every packet; the String is copied out before the next
			// receive, and a datagram longer than 4096 bytes is cut to that length.
			byte[] data = new byte[4096];
			DatagramPacket datagramPacket;
			String recvValue;
			DatagramSocket socket;
			// Re-reading the field on each pass ends the loop once release has set it to null.
			while ((socket = broadcastSocket) != null) {
				datagramPacket = new DatagramPacket(data, data.length);
				socket.receive(datagramPacket);
				StringBuilder recvBuffer = new StringBuilder();
				recvBuffer.append(new String(data, 0, datagramPacket.getLength()));
				recvValue = recvBuffer.toString();
				LogcatUtil.d(TAG, "broadcast recv ----> " + recvValue);
				// 监听返回true时停止接收
				OnMultiCastCallbackListener l = listener;
				// The local copy keeps a concurrent release from nulling the listener between the
				// check and the call.
				if (l != null && l.onMultiCastCallback(recvValue)) {
					break;
				}
			}
		} catch (SocketException e1) {
			e1.printStackTrace();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 
	 * <p>
	 * Title:multicast
	 * </p>
	 * <p>
	 * Description:组播接收消息
	 * </p>
	 */
	private void multicast() {
		// Keeps its own reference so it can tell whether the field still names this socket after a
		// release and a new registration.
		MulticastSocket socket = multiSocket;
		try {
			byte[] data = new byte[4096];
			DatagramPacket datagramPacket;
			String recvValue;
			while (socket != null && multiSocket == socket) {
				datagramPacket = new DatagramPacket(data, data.length);
				socket.receive(datagramPacket);
				StringBuilder recvBuffer = new StringBuilder();
				recvBuffer.append(new String(data, 0, datagramPacket.getLength()));
				recvValue = recvBuffer.toString();
				LogcatUtil.d(TAG, "multicast 组播 ----> " + recvValue);
				// 监听返回true时停止接收
				OnMultiCastCallbackListener l = listener;
				if (l != null && l.onMultiCastCallback(recvValue)) {
					break;
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
			// Clears the field only if it still holds this thread's socket, so one opened by a
			// newer registration is left alone.
			if (multiSocket == socket) {
				multiSocket = null;
			}
		}
	}
}
