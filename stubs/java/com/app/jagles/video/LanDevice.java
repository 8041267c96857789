// Stand-in for the devices' answers to the app's LAN discovery (UDP port 12306). Runs only when lan.host
// points the app at this machine; answers go to the sender and, in place of the multicast group, to the
// next loopback address. A camera or doorbell starts in hotspot mode and joins the home Wi-Fi only with
// the right password; a gateway is on the LAN and, asked to bind, adds itself to the asking account; an
// NVR is on the LAN and is found by the connector's LAN search only. A device answers only while the
// phone is on its network: its hotspot, or the home Wi-Fi once it is on it.
package com.app.jagles.video;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.app.jalibrary.utils.EncryptionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanDevice {
    /** The home Wi-Fi the stand-in devices see. */
    public static final String HOME_SSID = "HomeWiFi", HOME_PASSWORD = "home-pass-1";
    private static final int PORT = 12306;
    private static final List<LanDevice> sDevices = new CopyOnWriteArrayList<>();
    private static DatagramSocket sSocket;
    private static int sCount;

    /** mPassword: the factory password of user admin (an NVR's is empty; the others' is the one the app derives from the devKey) */
    final String mType, mUid, mDevKey, mPassword;
    /** 0 hotspot mode, 1 on the home Wi-Fi, -1 failed to join it */
    private volatile int mState;

    private LanDevice(String type, String uid) {
        mType = type;
        mUid = uid;
        String key = String.format(Locale.US, "%06d", uid.hashCode() & 0xfffff);
        mDevKey = AESOperatorUtil.encrypt(key);
        mPassword = "NVR".equals(type) ? "" : EncryptionUtil.encode((uid.substring(0, 10) + key + "JAE&.^F12").getBytes());
        mState = "GATEWAY".equals(type) || "NVR".equals(type) ? 1 : 0;
    }

    /** Powers on a device of this type ("IPC", "DOORBELL", "GATEWAY" or "NVR"); returns its id. */
    public static synchronized String plugIn(String type) {
        String uid = String.format(Locale.US, "STANDIN%013d", ++sCount);
        sDevices.add(new LanDevice(type, uid));
        start();
        return uid;
    }

    public static void unplugAll() {
        sDevices.clear();
    }

    /** A camera that has not joined a network can't be reached over P2P. */
    static boolean reachable(String id) {
        for (LanDevice d : sDevices) if (d.mUid.equals(id)) return d.mState == 1;
        return true;
    }

    static LanDevice find(String id) {
        for (LanDevice d : sDevices) if (d.mUid.equals(id)) return d;
        return null;
    }

    /** The name of the camera's or doorbell's hotspot ("NOIP-" or "DOORBELL-" and the end of its id). */
    public static String hotspot(String id) {
        return ("DOORBELL".equals(find(id).mType) ? "DOORBELL-" : "NOIP-") + id.substring(id.length() - 6);
    }

    /** The devices of this type that the phone's network reaches. */
    static List<String> inSight(String type) {
        List<String> ids = new ArrayList<>();
        for (LanDevice d : sDevices) if (d.mType.equals(type) && d.inSight()) ids.add(d.mUid);
        return ids;
    }

    /** Whether the phone is on this device's network: its hotspot while it offers one, else the home Wi-Fi it joined. */
    private boolean inSight() {
        String ssid = MyApplication.getInstance().getSystemService(WifiManager.class).getConnectionInfo().getSSID();
        ssid = ssid == null ? "" : ssid.replace("\"", "");
        return mState == 0 ? ssid.equals(hotspot(mUid)) : mState == 1 && ssid.equals(HOME_SSID);
    }

    /** Whether the device still offers its hotspot (it leaves it once given a Wi-Fi). */
    public static boolean hotspotOn(String id) {
        for (LanDevice d : sDevices) if (d.mUid.equals(id)) return d.mState == 0;
        return false;
    }

    private static synchronized void start() {
        String host = System.getProperty("lan.host");
        if (sSocket != null || host == null) return;
        try {
            sSocket = new DatagramSocket(null);
            sSocket.setReuseAddress(true);
            sSocket.bind(new InetSocketAddress(host, PORT));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread t = new Thread(LanDevice::serve, "lan-device");
        t.setDaemon(true);
        t.start();
    }

    private static void serve() {
        byte[] buf = new byte[4096];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sSocket.receive(p);
                JsonObject req = JsonParser.parseString(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                byte[] group = p.getAddress().getAddress();
                group[3]++;
                for (LanDevice d : sDevices) {
                    JsonObject answer = d.answer(req);
                    if (answer == null) continue;
                    byte[] b = answer.toString().getBytes(StandardCharsets.UTF_8);
                    if (p.getPort() != PORT) sSocket.send(new DatagramPacket(b, b.length, p.getSocketAddress()));
                    sSocket.send(new DatagramPacket(b, b.length, InetAddress.getByAddress(group), PORT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private JsonObject answer(JsonObject req) {
        String cmd = req.has("cmd") ? req.get("cmd").getAsString() : "";
        String to = req.has("deviceID") ? req.get("deviceID").getAsString() : "";
        if ("NVR".equals(mType) || !inSight() || !to.isEmpty() && !to.equals(mUid)) return null;
        JsonObject o = new JsonObject();
        o.addProperty("fromApp", false);
        o.add("requestID", req.get("requestID"));
        o.addProperty("deviceID", mUid);
        o.addProperty("UID", mUid);
        o.addProperty("devKey", mDevKey);
        o.addProperty("version", "0.4");
        if ("search".equals(cmd) || "getRandom".equals(cmd) && mState == 0) {
            JsonObject info = new JsonObject();
            info.addProperty("deviceType", mType);
            info.addProperty("real_type", "GATEWAY".equals(mType) ? 7 : "DOORBELL".equals(mType) ? 6 : 1);
            info.add("capabilities", new JsonArray());
            o.add("devinfo", info);
        } else if ("getWifiList".equals(cmd) && mState == 0) {
            JsonObject ap = new JsonObject();
            ap.addProperty("ssid", b64(HOME_SSID));
            ap.addProperty("bssid", b64("02:00:00:00:01:00"));
            ap.addProperty("encrypt", "WPA2");
            ap.addProperty("rssi", -40);
            JsonArray aps = new JsonArray();
            aps.add(ap);
            JsonObject result = new JsonObject();
            result.add("APs", aps);
            o.add("result", result);
        } else if ("setWifi".equals(cmd) && mState == 0) {
            mState = HOME_SSID.equals(text(req, "ssid")) && HOME_PASSWORD.equals(text(req, "password")) ? 1 : -1;
        } else if ("bind".equals(cmd) && "GATEWAY".equals(mType)) {
            JsonObject c = req.getAsJsonObject("content");
            new Handler(Looper.getMainLooper()).post(() -> DeviceController.addDeviceWithType(c.get("accessToken").getAsString(),
                    mUid, "admin", mDevKey, c.get("deviceName").getAsString(), null, GLVideoConnect.CHANNEL_COUNT, 7, null,
                    new JAResultListener<Integer, DeviceInfo>() {
                        @Override
                        public void onResultBack(Integer code, DeviceInfo info, int status, String msg) {
                        }
                    }));
            return null;
        } else {
            return null;
        }
        return o;
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String text(JsonObject req, String key) {
        return new String(Base64.decode(req.get(key).getAsString(), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
