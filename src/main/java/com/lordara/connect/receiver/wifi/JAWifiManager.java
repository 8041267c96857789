/*
 * Singleton that starts Wi-Fi scans and sends a text query to the local network by UDP, passing
 * each reply text to one registered OnMultiCastCallBackListener. postMultiCast runs broadcast and
 * then multicast in sequence on a new thread, so listener calls arrive on that thread rather than
 * the caller's. The broadcast step reuses a lock and a socket bound to port 13333 from
 * MulticastLockSingleton, while the multicast step creates its own lock and socket on each call.
 * The singleton also holds the JAWifiReceiverAbs that WifiNetWorkReceiver reads. OnRecvBoadcast
 * forwards any reply text it is given to the same listener.
 */
package com.lordara.connect.receiver.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.lordara.connect.task.MulticastHelper;
import com.lordara.connect.utils.PermissionUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

/**
 * Wifi 管理器
 */
public class JAWifiManager {

    private static final String TAG = "JAWifiManager";

   /**
    * Declared native; the library providing it must be loaded before the first call, or the call
    * throws UnsatisfiedLinkError.
    */
   native public void sendUdpData(String data, int port, String ip);

    private int sendCount = 0;//udp发包的个数
    private static JAWifiManager mJAJaWifiManager;
    private JAWifiReceiverAbs mJAWifiReceiverAbs;
    private WifiManager mWifiManager;
    /**
     * The only receiver of replies; setting a new listener replaces the previous one, and null
     * silences the callbacks without stopping any sends.
     */
    private OnMultiCastCallBackListener mMultiCastListener;

    /**
     * With no listener set, only the first log line is written and the text is dropped.
     */
    public void OnRecvBoadcast(String jsonStr) {
        Log.i("onRecvBroadCast", "jsonStr:" + jsonStr);
        if (mMultiCastListener != null) {
            Log.d(TAG, "OnRecvBoadcast: --------->收到回复：" + jsonStr);
            mMultiCastListener.OnMultiCastCallBack(jsonStr);
        }
    }

    private JAWifiManager() {
    }

    /**
     * The second null check runs under the class lock, so concurrent first calls construct only
     * one instance; once the field is set, later calls skip the lock.
     */
    public static JAWifiManager getInstance() {
        if (mJAJaWifiManager == null) {
            synchronized (JAWifiManager.class) {
                if (mJAJaWifiManager == null) {
                    mJAJaWifiManager = new JAWifiManager();
                }
            }
        }
        return mJAJaWifiManager;
    }

    /**
     * Turns Wi-Fi on if it is off, asks for location permission on API 23 and later when it is
     * missing, then requests a scan. The results arrive later as a scan-results broadcast, not as
     * a return value.
     */
    public void startWifiScan(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {//未开启时，开启wifi
            wifiManager.setWifiEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtil.isHasLocationPermission(context)) {//检查是否具有获取位置的权限
                // The request is not awaited, so the scan below starts even before the user
                // answers.
                PermissionUtil.requestLocationPermission(context);
            }
        }
        // Any exception from startScan is swallowed, so a failed scan gives the caller no signal.
        try {
            wifiManager.startScan();
        } catch (Exception e) {

        }
    }

    public JAWifiReceiverAbs getJAWifiReceiverAbs() {
        return mJAWifiReceiverAbs;
    }

    public void setJAWifiReceiverAbs(JAWifiReceiverAbs receiverAbs) {
        this.mJAWifiReceiverAbs = receiverAbs;
    }

    public void setOnMultiCastCallBackListener(OnMultiCastCallBackListener listener) {
        this.mMultiCastListener = listener;
    }

    /**
     * 广播
     *
     * @param wifiManager
     * @param message
     * @param mPort
     */
    public void postMultiCast(final WifiManager wifiManager, final String message, final int mPort) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //先广播再组播，获取本地局域网内的设备
                broadcast(wifiManager, message, mPort);
                multicast(wifiManager, message, mPort);
            }
        }).start();
    }

    /**
     * Same sequence, but kb sets the receive buffer size in kilobytes for both steps; for example,
     * kb = 8 gives 8192-byte buffers. The broadcast step here sends once and waits at most 1 s per
     * receive.
     */
    public void postMultiCast(final WifiManager wifiManager, final String message, final int mPort, final int kb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //先广播再组播，获取本地局域网内的设备
                broadcast(wifiManager, message, mPort, kb);
                multicast(wifiManager, message, mPort, kb);
            }
        }).start();
    }

    /**
     * 组播发送消息并接收局域网内的回复
     *
     * @param wifiManager
     * @param message
     * @param mPort
     */
    private void multicast(WifiManager wifiManager, String message, int mPort) {
        // Sends the query once to the group address resolved by MulticastHelper.lanHost, using the
        // platform default charset, and delivers every reply received on the same port while less
        // than 5 s have passed since the send.
        byte[] resultBuff = message.getBytes();
        // The tag is the string form of a Random object; it only labels the lock.
        WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("" + new Random(10000));
        // While the lock is held, the Wi-Fi interface passes multicast packets up to the app; the
        // finally block releases it whether the socket work succeeds or throws.
        multicastLock.acquire();
        try {
            MulticastSocket multicastSocket = new MulticastSocket(mPort);
            // true disables loopback, so the sent query is not read back as one of the
            // replies.
            multicastSocket.setLoopbackMode(true);
            InetAddress group = InetAddress.getByName(MulticastHelper.lanHost("224.2.3.4"));
            // The group is joined only if the resolved address is in the multicast range; the
            // packet is still sent to that address either way.
            if (group.isMulticastAddress()) multicastSocket.joinGroup(group);
            // Each receive blocks at most 5 s. A receive that starts just before the 5 s window
            // closes can therefore stretch the whole loop to almost 10 s.
            multicastSocket.setSoTimeout(5000);
            DatagramPacket pack = new DatagramPacket(resultBuff, resultBuff.length, group, mPort);
            multicastSocket.send(pack);
            long mSysTime1 = System.currentTimeMillis();
            do {
                byte buf[] = new byte[6 * 1024];
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                try {
                    multicastSocket.receive(recv);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A timeout or receive error is printed and skipped; continue jumps to the
                    // time check, so the loop still ends once 5 s have passed.
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                // Only the received length is decoded, so leftover buffer bytes are ignored; a
                // datagram longer than 6 KB is cut to the buffer size.
                builder.append(new String(buf, 0, recv.getLength()));
                Log.d(TAG, "postMsgToDevice --组播-->" + builder.toString());
                if (mMultiCastListener != null) {
                    mMultiCastListener.OnMultiCastCallBack(builder.toString());
                }
            } while (System.currentTimeMillis() - mSysTime1 < 5000);
            multicastSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "OnMultiCastCallBack: -组播-->" + e.toString());
        } finally {
            multicastLock.release();
        }
    }

    /**
     * Same send-and-listen as the three-argument multicast, with three differences: the buffer is
     * max KB, loopback stays enabled, and a receive timeout ends the loop.
     */
    private void multicast(WifiManager wifiManager, String message, int port, int max) {
        byte[] resultBuff = message.getBytes();
        int mPort = port;
        WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("" + new Random(10000));
        multicastLock.acquire();
        MulticastSocket multicastSocket = null;
        try {
            multicastSocket = new MulticastSocket(mPort);
            // false leaves loopback on, so this host's own query can be received and handed to the
            // listener like a device reply.
            multicastSocket.setLoopbackMode(false);
            InetAddress group = InetAddress.getByName(MulticastHelper.lanHost("224.2.3.4"));
            if (group.isMulticastAddress()) multicastSocket.joinGroup(group);
            multicastSocket.setSoTimeout(5000);
            DatagramPacket pack = new DatagramPacket(resultBuff, resultBuff.length, group, port);
            multicastSocket.send(pack);
            long mSysTime1 = System.currentTimeMillis();
            do {
                byte buf[] = new byte[max * 1024];
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                // A timeout here throws an IOException that leaves the loop and goes to the catch,
                // so listening stops at the first 5 s gap without a reply.
                multicastSocket.receive(recv);
                StringBuilder builder = new StringBuilder();
                builder.append(new String(buf, 0, recv.getLength()));
                Log.d(TAG, "postMsgToDevice --组播-->" + builder.toString());
                if (mMultiCastListener != null) {
                    mMultiCastListener.OnMultiCastCallBack(builder.toString());
                }
            } while (System.currentTimeMillis() - mSysTime1 < 5000);
            multicastSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "OnMultiCastCallBack: -组播-->" + e.toString());
        } finally {
            // Also closes the socket on the exception path; closing an already closed socket has
            // no effect.
            if (multicastSocket != null) multicastSocket.close();
            multicastLock.release();
        }
    }

    /**
     * 广播
     *
     * @param wifiManager
     * @param message
     * @param port
     */
    private void broadcast(WifiManager wifiManager, String message, int port) {
        // Sends the query three times to the broadcast address from MulticastHelper.lanHost on the
        // shared port-13333 socket, then delivers replies until 1 s has passed since sending.
        byte[] data;
        data = message.getBytes();
        // The lock is shared with the other broadcast overload; a failure to acquire it is ignored
        // and sending goes ahead.
        WifiManager.MulticastLock lock = MulticastLockSingleton.getInstance(wifiManager);
        try {
            lock.acquire();
        } catch (Exception e) {
        }
        try {
            // The socket is reused across calls and recreated only once it is closed. The close
            // after a normal loop exit forces a new socket next time, while an exit by timeout
            // leaves it open for reuse.
            DatagramSocket ds = MulticastLockSingleton.getDatagramSocketInstance();
            ds.setBroadcast(true);
            final InetAddress localhost = InetAddress.getByName(MulticastHelper.lanHost("255.255.255.255"));
            final DatagramPacket dp = new DatagramPacket(data, data.length, localhost, port);
            // Sending the same datagram three times means a single lost packet does not stop the
            // query from going out.
            ds.send(dp);
            ds.send(dp);
            ds.send(dp);
            Log.d(TAG, "broadcast: 广播发送");

            ds.setBroadcast(true);
            //这里一定要有超时，否则会一直在接收上等待不会关闭socket
            ds.setSoTimeout(3000);
            long currentTimeMillis = System.currentTimeMillis();
            // The elapsed time is checked only after a reply arrives. With no reply, receive
            // throws SocketTimeoutException after 3 s, which ends the loop through the IOException
            // catch. For example, replies at 0.2 s and 1.1 s are both delivered, and then the loop
            // stops.
            do {
                byte buf[] = new byte[6 * 1024];
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                ds.receive(recv);//如果没有可接收的数据包，在这里将会在这里等待
                StringBuilder builder = new StringBuilder();
                builder.append(new String(buf, 0, recv.getLength()));
                Log.d(TAG, "postMsgToDevice --广播-->" + builder.toString());
                if (mMultiCastListener != null) {
                    mMultiCastListener.OnMultiCastCallBack(builder.toString());
                }
            } while (System.currentTimeMillis() - currentTimeMillis < 1000);
            ds.close();
        } catch (SocketException e) {
            Log.d(TAG, "broadcast--->" + e.toString());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(TAG, "broadcast--->" + e.toString());
        } finally {
            lock.release();
        }
    }

    /**
     * Variant with a max-KB receive buffer that sends once and waits at most 1 s per receive; with
     * no replies it returns after about 1 s, and every exception is only printed.
     */
    private void broadcast(WifiManager wifiManager, String message, int port, int max) {
        byte[] data;
        data = message.getBytes();
        WifiManager.MulticastLock lock = MulticastLockSingleton.getInstance(wifiManager);
        try {
            lock.acquire();
        } catch (Exception e) {

        }
        try {
            DatagramSocket ds = MulticastLockSingleton.getDatagramSocketInstance();
            ds.setBroadcast(true);
            final InetAddress group = InetAddress.getByName(MulticastHelper.lanHost("255.255.255.255"));
            final DatagramPacket dp = new DatagramPacket(data, data.length, group, port);
            ds.send(dp);
            Log.d(TAG, "broadcast: 广播发送");

            ds.setBroadcast(true);
            //这里一定要有超时，否则会一直在接收上等待不会关闭socket
            ds.setSoTimeout(1000);
            long currentTimeMillis = System.currentTimeMillis();
            do {
                byte buf[] = new byte[max * 1024];
                DatagramPacket recv = new DatagramPacket(buf, buf.length);
                ds.receive(recv);
                StringBuilder builder = new StringBuilder();
                builder.append(new String(buf, 0, recv.getLength()));
                Log.d(TAG, "postMsgToDevice --广播-->" + builder.toString());
                if (mMultiCastListener != null) {
                    mMultiCastListener.OnMultiCastCallBack(builder.toString());
                }
            } while (System.currentTimeMillis() - currentTimeMillis < 1000);
            ds.close();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lock.release();
        }
    }

    /**
     * Process-wide holders for one Wi-Fi multicast lock and the shared sockets; each getter
     * creates its object on first use and returns the same one afterwards.
     */
    public static class MulticastLockSingleton {
        private static WifiManager.MulticastLock mLock;
        private static MulticastSocket mSocket;
        private static DatagramSocket mDatagramSocket;

        /**
         * wifiManager is used only on the first call; later calls return the lock created then.
         */
        public static WifiManager.MulticastLock getInstance(WifiManager wifiManager) {
            if (mLock == null) {
                mLock = wifiManager.createMulticastLock("" + new Random(10000));
            }
            return mLock;
        }

        /**
         * The port matters only on the first call; later calls return the existing socket even
         * when a different port is passed.
         */
        public static MulticastSocket getMulticastSocketInstance(int mPort) throws IOException {
            if (mSocket == null) {
                mSocket = new MulticastSocket(mPort);
            }
            return mSocket;
        }

        /**
         * Always binds local port 13333, so replies sent back to the query's source port arrive
         * there; a closed socket is replaced by a new one bound to the same port.
         */
        public static DatagramSocket getDatagramSocketInstance() throws SocketException {
            if (mDatagramSocket == null || mDatagramSocket.isClosed()) {
                mDatagramSocket = new DatagramSocket(13333);
            }
            return mDatagramSocket;
        }
    }

    /**
     * Receives each reply as text decoded from one datagram or passed to OnRecvBoadcast; under
     * postMultiCast it is called on the worker thread.
     */
    public interface OnMultiCastCallBackListener {
        void OnMultiCastCallBack(String jsonStr);
    }
}
