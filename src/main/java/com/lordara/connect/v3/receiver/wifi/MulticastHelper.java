package com.lordara.connect.v3.receiver.wifi;

import com.lordara.connect.v3.utils.LogcatUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MulticastHelper {
    private static final String TAG = "MulticastHelper";

    /**
     * Opened once in the constructor on a system-chosen port. If opening fails it stays null,
     * NVR_PORT sends return false, and the broadcast receive loop ends at once.
     */
    private DatagramSocket broadcastSocket;
    /**
     * Non-null only while a multicast receiver is registered and running; multicast() nulls it
     * when its loop ends.
     */
    private MulticastSocket multiSocket;

    private static final String BROADCAST_ADDR = "255.255.255.255";
    private static final String MULTICAST_ADDR = "224.2.3.4";
    public static final int DEFAULT_PORT = 12306;//port of the multicast receive socket.
    public static final int NVR_PORT = 9013;

    private OnMultiCastCallbackListener listener;

    public MulticastHelper() {
        initBroadcastSocket();
    }

    private void initBroadcastSocket() {
        try {
            broadcastSocket = new DatagramSocket();
            broadcastSocket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void initMultiSocket() {
        try {
            InetAddress group = InetAddress.getByName(MULTICAST_ADDR);
            multiSocket = new MulticastSocket(DEFAULT_PORT);
            multiSocket.setLoopbackMode(false);
            multiSocket.joinGroup(group);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the sockets makes any blocked receive throw, so both receive threads leave their
     * loops. The broadcast socket is not reopened, so NVR_PORT sends fail after this.
     */
    public void release() {
        listener = null;

        if (broadcastSocket != null) {
            broadcastSocket.close();
            broadcastSocket = null;
        }
        if (multiSocket != null) {
            multiSocket.close();
            multiSocket = null;
        }
    }

    /**
     * True only while the multicast socket exists: from a successful register until the multicast
     * loop ends or release runs.
     */
    public boolean isReceiverRegistered() {
        return multiSocket != null;
    }

    /**
     * The listener is replaced on every call and shared by both threads. A broadcast receive
     * thread starts on each call that sets that flag, so repeated calls can leave several threads
     * reading the same socket. The multicast thread starts only when none is registered.
     */
    public void registerReceiveListener(OnMultiCastCallbackListener l, boolean registerBroadcastReceiver, boolean registerMultiCastReceiver) {
        listener = l;
        //register broadcast socket listener
        if (registerBroadcastReceiver) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    broadcast();
                }
            }).start();
        }

        //register multi-cast socket listener
        if (registerMultiCastReceiver && multiSocket == null) {
            // If the socket cannot be created, multiSocket stays null and no thread is started.
            initMultiSocket();
            if (multiSocket != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        multicast();
                    }
                }).start();
            }
        }
    }

    public boolean postData(String data, int destPort) {
       return broadcast(data, destPort);
    }

    /**
     * Returns false for null or empty text, a missing shared socket or any send error, and true
     * once send returns. For example, destPort 9013 sends via the shared socket and leaves it
     * open, while destPort 8000 opens a temporary broadcast socket and closes it in finally.
     */
    private boolean broadcast(String message, int destPort) {
        if (message == null || message.length() == 0) return false;
        // Shadows the field. The finally block uses destPort to tell whether it holds the shared
        // socket, which must stay open.
        DatagramSocket broadcastSocket = null;
        try {
            //NVR_PORT reuses the shared socket, other ports send through a fresh one.
            if(destPort == NVR_PORT) {
                broadcastSocket = this.broadcastSocket;
            } else {
                broadcastSocket = new DatagramSocket();
                broadcastSocket.setBroadcast(true);
            }
            if(broadcastSocket == null) {
                return false;
            }
            // Encoded with the platform default charset.
            byte[] datas = message.getBytes();
            //send data to address 255.255.255.255
            InetAddress address = InetAddress.getByName(BROADCAST_ADDR);
            //send data to specific port the device listening.
            DatagramPacket datagramPacket = new DatagramPacket(datas, datas.length, address, destPort);
            LogcatUtil.d(TAG, "broadcast: send " + destPort + "\t address:" + address + "\t data=\n" + message);
            broadcastSocket.send(datagramPacket);
            LogcatUtil.d(TAG, "broadcast: send end", true);
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if(destPort != NVR_PORT && broadcastSocket != null) {
                broadcastSocket.close();
            }
        }
        return true;
    }

    /**
     * Runs on its own thread and reads from the same socket used for NVR_PORT sends. It stops when
     * the field is null at the top of a pass, when the listener returns true, or when receive
     * throws, for instance after release closes the socket. With no listener, every datagram is
     * logged and dropped.
     */
    private void broadcast() {
        try {
            // The 4096-byte buffer is reused on each pass; longer datagrams are cut to this size.
            byte[] buf = new byte[1024 * 4];
            String recString;
            do {
                if(broadcastSocket == null) {
                    break;
                }
                DatagramPacket recDp = new DatagramPacket(buf, buf.length);
                //This call will wait until some data are received via the socket
                broadcastSocket.receive(recDp);
                StringBuilder sb = new StringBuilder();
                // Decoded with the platform default charset, matching the send side.
                sb.append(new String(buf, 0, recDp.getLength()));
                recString = sb.toString();
                LogcatUtil.d(TAG, "broadcast recv ----> " + recString);

                if(listener != null) {
                    if(listener.onMultiCastCallback(recString)) {
                        break;
                    } //else continue to receive broadcast.
                }
            } while (true);
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps its own reference so the finally block closes the socket this thread read from, even
     * if the field has changed since.
     */
    private void multicast() {
        final MulticastSocket socket = multiSocket;
        try {
            // The 6144-byte buffer is reused on each pass; longer datagrams are cut to this size.
            byte[] buf = new byte[1024 * 6];
            String recString;
            do {
                if(multiSocket == null) {
                    break;
                }
                DatagramPacket recDp = new DatagramPacket(buf, buf.length);
                multiSocket.receive(recDp);

                StringBuilder sb = new StringBuilder();
                sb.append(new String(buf, 0, recDp.getLength()));
                recString = sb.toString();
                LogcatUtil.d(TAG, "multicast 组播 ----> " + recDp.getLength() + " " + recString);

                if(listener != null) {
                    if(listener.onMultiCastCallback(recString)) {
                        break;
                    } //else continue to receive multicast.
                }
            } while (true);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing and nulling lets isReceiverRegistered report false and lets a later register
            // open a new socket. A socket opened by a later register is left alone.
            if (socket != null) {
                socket.close();
            }
            if (multiSocket == socket) {
                multiSocket = null;
            }
        }
    }

    /**
     * Return true to stop the receive loop that delivered the data, or false to keep receiving. It
     * is called on the receive thread, not the caller's.
     */
    public interface OnMultiCastCallbackListener {
        boolean onMultiCastCallback(String data);
    }
}
