package com.lordara.connect.v3.receiver.wifi;

import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class JAWifiManager {
    private static final String TAG = "JAWifiManager";

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile JAWifiManager mJAWifiManager;
    private MulticastLockSingleton mMulticastLockSingleton = new MulticastLockSingleton();

    private JAWifiReceiverAbs mJAWifiReceiverAbs;
    private OnMultiCastCallBackListener mMultiCastListener;

    /**
     * The unsynchronised check skips the lock once the instance exists. The second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static JAWifiManager getInstance() {
        if (mJAWifiManager == null) {
            synchronized (JAWifiManager.class) {
                if (mJAWifiManager == null) {
                    mJAWifiManager = new JAWifiManager();
                }
            }
        }
        return mJAWifiManager;
    }

    /**
     * Does not stop threads already started by postMultiCast. It only clears the receiver
     * reference and releases the shared lock, which getMulticastLock recreates on next use.
     */
    public void release() {
        mJAWifiReceiverAbs = null;
        mMulticastLockSingleton.release();
    }

    public JAWifiReceiverAbs getJAWifiReceiverAbs() {
        return mJAWifiReceiverAbs;
    }

    public void setJAWifiReceiverAbs(JAWifiReceiverAbs connectReceive) {
        mJAWifiReceiverAbs = connectReceive;
    }

    public void setOnMultiCastCallBackListener(OnMultiCastCallBackListener listener) {
        mMultiCastListener = listener;
    }

    /**
     * mPort is both the destination port of the broadcast and the local port the multicast socket
     * binds to. The two threads run independently, with no ordering between them.
     */
    public void postMultiCast(final WifiManager wifiManager, final String msg, final int mPort) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                broadcast(wifiManager, msg, mPort);
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                multicast(wifiManager, mPort);
            }
        }).start();
    }

    /**
     * Uses its own newly created lock rather than the shared one, so it does not contend with
     * broadcast. The lock is released in finally on every exit path.
     */
    private void multicast(WifiManager wifiManager, int port) {
        WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock(new Random(10000) + "");
        if(multicastLock.isHeld()){
            return;
        }
        multicastLock.acquire();

        MulticastSocket multicastSocket = null;
        try {
            String address = "224.2.3.4";
            InetAddress group = InetAddress.getByName(address);
            multicastSocket = new MulticastSocket(port);
            multicastSocket.setLoopbackMode(false);
            multicastSocket.joinGroup(group);
            // Each receive blocks for at most 2000 ms; a timeout throws, which leaves the loop
            // through the catch.
            multicastSocket.setSoTimeout(2000);

            long mCurrentTime = System.currentTimeMillis();
            // The 2048-byte buffer is reused on each pass. A longer datagram is cut to the buffer
            // size, and new String copies only the received length.
            byte[] buf = new byte[2048];
            String recString;
            // Loops until the listener accepts a message or 2000 ms have passed since the start;
            // with no listener it keeps receiving until time runs out. For example, a packet at
            // 1900 ms that the listener rejects leads to one more receive, which can wait up to
            // 2000 ms more, so the worst case is about 4 s.
            do {
                DatagramPacket recDp = new DatagramPacket(buf, buf.length);
                multicastSocket.receive(recDp);

                StringBuilder sb = new StringBuilder();
                // Decoded with the platform default charset, matching the send side.
                sb.append(new String(buf, 0, recDp.getLength()));
                recString = sb.toString();
                Log.d(TAG, "postMsgToDevice 组播 ----> " + recString);
            } while ((mMultiCastListener == null || !mMultiCastListener.OnMultiCastCallBack(recString)) && (System.currentTimeMillis() - mCurrentTime < 2000));
            multicastSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "OnMultiCastCallBack: -组播-->"+ e.toString());
        } finally {
            if (multicastSocket != null) {
                multicastSocket.close();
            }
            multicastLock.release();
        }
    }

    private void broadcast(WifiManager wifiManager, String msg, int port) {
        // Shared lock: if a previous broadcast still holds it, this call returns without sending
        // anything.
        WifiManager.MulticastLock multicastLock = mMulticastLockSingleton.getMulticastLock(wifiManager);
        if(multicastLock.isHeld()){
            return;
        }
        multicastLock.acquire();

        // Encoded with the platform default charset.
        byte[] datas = msg.getBytes();
        DatagramSocket datagramSocket = null;
        try {
            Log.d(TAG, "broadcast: 广播发送");
            datagramSocket = new DatagramSocket();
            datagramSocket.setBroadcast(true);
            InetAddress mBroadcastAddress = InetAddress.getByName("255.255.255.255");
            DatagramPacket datagramPacket = new DatagramPacket(datas, datas.length, mBroadcastAddress, port);
            datagramSocket.send(datagramPacket);
            datagramSocket.close();
            Log.d(TAG, "broadcast: 广播发送End");
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
            multicastLock.release();
        }
    }

    public interface OnMultiCastCallBackListener {
        boolean OnMultiCastCallBack(String data);
    }

    /**
     * Caches one lock, one multicast socket and one datagram socket per instance. Each is created
     * on first request and reused after that.
     */
    public static class MulticastLockSingleton {
        private WifiManager.MulticastLock mLock;
        private MulticastSocket mSocket;
        private DatagramSocket mDatagramSocket;

        public WifiManager.MulticastLock getMulticastLock(WifiManager wifiManager) {
            if (mLock == null) {
                mLock = wifiManager.createMulticastLock(new Random(10000) + "");
            }
            return mLock;
        }

        /**
         * dport only matters on the first call; later calls return the existing socket whatever
         * port is passed.
         */
        public MulticastSocket getMulticastSocketInstance(int dport) throws IOException {
            if (mSocket == null) {
                mSocket = new MulticastSocket(dport);
            }
            return mSocket;
        }

        public DatagramSocket getDatagramSocket() throws SocketException {
            if (mDatagramSocket == null) {
                mDatagramSocket = new DatagramSocket();
            }
            return mDatagramSocket;
        }

        /**
         * Releases the lock only if it is held, then drops it so the next getMulticastLock creates
         * a fresh one. The cached sockets are not closed here.
         */
        public void release() {
            if (mLock != null) {
                if (mLock.isHeld()) {
                    mLock.release();
                }
                mLock = null;
            }
        }
    }
}
