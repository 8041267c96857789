// Stand-in for the maker's device SDK connector (P2P links to devices, JSON "VCON" commands, record
// search, video). No device is reached: each device id gets an in-memory device of its kind (as plugged
// in on the LanDevice LAN, else by its id) that connects (a LanDevice camera once on a network) with its
// own login only, answers get/set from a settings tree, reports a few recordings and sends a plain grey
// picture on each open stream. Callbacks arrive later on the main thread.
package com.app.jagles.video;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.app.jagles.listener.OnChannelNumberCallback;
import com.app.jagles.listener.OnFaceListener;
import com.app.jagles.listener.OnFrameOSDListener;
import com.app.jagles.listener.OnGSenserDataListener;
import com.app.jagles.listener.OnImageDataListener;
import com.app.jagles.listener.OnTutkSearchCallback;
import com.app.jagles.networkCallback.OnAudioDataComeListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.networkCallback.OnOSDTextureAvailableListener;
import com.app.jagles.networkCallback.OnOpenChannelSuccessLinstener;
import com.app.jagles.networkCallback.OnPlaybackUpdateTimeListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.networkCallback.OnTextureAvailableListener;
import com.app.jagles.networkCallback.OnVconDataListener;
import com.app.jagles.networkCallback.OnVideoBackupListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLVideoConnect {
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 6;
    public static final int STATUS_DISCONNECTED = 9;
    /** Channels of an NVR or a gateway (a camera or doorbell has one), and the windows of a connection. */
    public static final int CHANNEL_COUNT = 4;
    /** Devices whose id begins with this are NVRs with face recognition (their model names XFR). */
    public static final String FACE_NVR_PREFIX = "XFR";
    /** Status of a connection that the device refused (another user or password than its own). */
    public static final int STATUS_REFUSED = 2;
    private static final long DELAY_MS = 50;
    private static final long FRAME_MS = 200;
    private static final int FRAME_W = 64, FRAME_H = 36;
    /** Status of a window whose first frame arrived. */
    public static final int STATUS_FIRST_FRAME = 15;
    private static final String DEFAULT_STATE = "{\"DeviceInfo\":{\"ID\":\"\",\"Model\":\"IPC-STANDIN\","
            + "\"FWVersion\":\"1.0.0\",\"FWMagic\":\"standin\",\"OEMNumber\":\"0\",\"MacAddr\":\"00:00:00:00:00:00\",\"IP\":\"127.0.0.1\"},"
            + "\"ModeSetting\":{\"SceneMode\":\"auto\",\"IRCutFilterMode\":\"auto\",\"AudioEnabled\":true,\"Definition\":\"auto\"},"
            + "\"AlarmSetting\":{\"MotionDetection\":{\"Enabled\":true,\"SensitivityLevel\":\"normal\"},\"MessagePushEnabled\":true,"
            + "\"HumanoidDetection\":{\"Enabled\":false},\"ChannelOption\":[1,1,1,1]},"
            + "\"SystemOperation\":{\"TimeSync\":{\"UTCTime\":\"\",\"TimeZone\":0},\"DaylightSavingTime\":{\"Enabled\":false,\"Offset\":0,\"Week\":[]},\"UpgradeStatus\":{\"Status\":\"completed\"}},"
            + "\"PromptSounds\":{\"Enabled\":true,\"Type\":\"english\",\"DoorbellRingEnabled\":true},"
            + "\"RecordManager\":{\"Mode\":\"motion\"},"
            + "\"TfcardManager\":{\"Status\":\"ok\",\"TotalSpacesize\":\"30000\",\"LeaveSpacesize\":\"20000\"},"
            + "\"DoorbellManager\":{\"BellEnabled\":true,\"BellType\":\"digtial\",\"DigtialCtlTime\":5000},"
            + "\"ledPwm\":{\"switch\":0,\"leftPIR\":1,\"rightPIR\":1,\"SensitivityLevel\":\"normal\",\"DurationSec\":30,\"product\":\"auto\",\"flashingSwitch\":0,\"channelInfo\":[{\"num\":50,\"type\":1},{\"num\":50,\"type\":2}]},"
            + "\"OsscloudSetting\":{\"ChNum\":1,\"IsBound\":false,\"Upload\":[{\"ID\":1,\"Enabled\":false,\"Type\":0}]}}";

    private static GLVideoConnect sInstance;

    public OnStatusListener mOnStatusListener;
    public OnVconDataListener mOnVconDataListener;
    public OnSearchRecDataListener mOnSearchRecDataListener;
    public OnPlaybackUpdateTimeListener mOnPlaybackUpdateTimeListener;
    public OnAudioDataComeListener mOnAudioDataComeListener;
    public OnCaptureImageListener mOnCaptureImageListener;
    public OnChannelNumberCallback mOnChannelNumberCallback;
    public OnGSenserDataListener mOnGSensorDataListener;
    public OnTextureAvailableListener mOnTextureAvaibleListener;
    public OnOSDTextureAvailableListener mOnOSDTextureAvaibleListener;
    public OnOpenChannelSuccessLinstener mOnOpenChannelSuccessLinstener;
    public OnImageDataListener mImageDataListener;
    private OnFrameOSDListener mOnFrameOSDListener;
    private OnFaceListener mOnFaceListener;
    private OnTutkSearchCallback mOnTutkSearchCallback;

    /** connection key -> device id */
    private final Map<String, String> mConnections = new HashMap<>();
    /** device id -> settings tree (the IPCam object of its answers) */
    private final Map<String, JsonObject> mDevices = new HashMap<>();
    /** "key/index" -> the stream now sent to that window */
    private final Map<String, Object> mStreams = new HashMap<>();
    /** connection keys whose last connect the device refused */
    private final java.util.Set<String> mRefused = new java.util.HashSet<>();
    /** connection key -> start times of the recordings that its last page search reported (their thumbnails) */
    private final Map<String, List<Integer>> mLastPage = new HashMap<>();

    private static void later(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    public static synchronized GLVideoConnect getInstance() {
        if (sInstance == null) {
            sInstance = new GLVideoConnect();
        }
        return sInstance;
    }

    public void setOnStatusListener(OnStatusListener l) { mOnStatusListener = l; }
    public void setOnFrameOSDListener(OnFrameOSDListener l) { mOnFrameOSDListener = l; }
    public void setOnImageDataListener(OnImageDataListener l) { mImageDataListener = l; }
    public void setOnFaceListener(OnFaceListener l) { mOnFaceListener = l; }
    public void setOnVideoBackupListener(OnVideoBackupListener l) { }
    public void setOnTutkSearchCallback(OnTutkSearchCallback l) { mOnTutkSearchCallback = l; }

    /** The connection key for a device tag: the tag itself ("-1" for none). */
    public String GetConnect(String tag) {
        return tag == null || tag.isEmpty() ? "-1" : tag;
    }

    public long[] GetAllConnectCtx(String key) {
        long[] ctx = new long[CHANNEL_COUNT];
        for (int i = 0; i < ctx.length; i++) {
            ctx[i] = mConnections.containsKey(key) ? (key.hashCode() & 0xffffL) * 100 + i + 1 : 0;
        }
        return ctx;
    }

    public void Connect(String key, String deviceId, String password, int index) {
        connect(key, deviceId, password, index);
    }

    public void Connect(String key, String deviceId, String password, int port, int type) {
        connect(key, deviceId, password, port);
    }

    public void Connect(String key, String deviceId, String password, int antiLevel, int port, int streamType) {
        connect(key, deviceId, password, antiLevel);
    }

    private void connect(final String key, String deviceId, String login, final int index) {
        if (!LanDevice.reachable(deviceId)) {
            status(key, STATUS_CONNECTING, index, 0);
            return;
        }
        synchronized (this) {
            if (!signIn(device(deviceId), login)) {
                mRefused.add(key);
                status(key, STATUS_REFUSED, index, DELAY_MS);
                return;
            }
            mRefused.remove(key);
            mConnections.put(key, deviceId);
        }
        // no "connecting" (0) report: the device list handles reports on a pool, and a 0 handled after the 6 would undo it
        linkStatus(key, index);
    }

    public void DisConnect(String key, int index) {
        synchronized (this) {
            if (mConnections.remove(key) == null && !mRefused.remove(key)) {
                return;
            }
            mStreams.keySet().removeIf(k -> k.startsWith(key + "/"));
        }
        linkStatus(key, index);
    }

    /** Reports the link's state as it is when the report goes out: a quick disconnect and reconnect reports connected twice. */
    private void linkStatus(final String key, final int index) {
        later(() -> {
            boolean up;
            synchronized (this) {
                up = mConnections.containsKey(key);
            }
            if (mOnStatusListener != null) {
                mOnStatusListener.OnStatus(key.hashCode(), up ? STATUS_CONNECTED : STATUS_DISCONNECTED, 0, index, key);
            }
        }, DELAY_MS);
    }

    private void status(final String key, final int status, final int index, long delay) {
        later(() -> {
            if (mOnStatusListener != null) {
                mOnStatusListener.OnStatus(key.hashCode(), status, 0, index, key);
            }
        }, delay);
    }

    private JsonObject device(String deviceId) {
        JsonObject state = mDevices.get(deviceId);
        if (state == null) {
            state = JsonParser.parseString(DEFAULT_STATE).getAsJsonObject();
            state.getAsJsonObject("DeviceInfo").addProperty("ID", deviceId);
            LanDevice lan = LanDevice.find(deviceId);
            String kind = lan != null ? lan.mType : deviceId.matches("(NVR|" + FACE_NVR_PREFIX + ").*") ? "NVR"
                    : deviceId.matches("(GW|GATEWAY).*") ? "GATEWAY" : "IPC";
            int channels = "NVR".equals(kind) || "GATEWAY".equals(kind) ? CHANNEL_COUNT : 1;
            if ("NVR".equals(kind)) {
                // an NVR gives its firmware as a number whose hex digit pairs are the version: 0x010203 is 1.2.3
                state.getAsJsonObject("DeviceInfo").addProperty("FWVersion", String.valueOf(0x010203));
                state.getAsJsonObject("DeviceInfo").addProperty("Model", "NVR-STANDIN");
            }
            if (lan != null) {
                state.add("UserManager", login("admin", lan.mPassword));
            }
            // the motion detection area: RowCount x ColumnCount cells, one bit mask a row (first column highest), all watched
            JsonObject area = JsonParser.parseString("{\"RowCount\":9,\"ColumnCount\":16,\"Sensitivity\":3,\"matrix\":[]}").getAsJsonObject();
            for (int i = 0; i < 9; i++) {
                area.getAsJsonArray("matrix").add((1 << 16) - 1);
            }
            state.add("DetectSetting", area);
            if (deviceId.startsWith(FACE_NVR_PREFIX)) {
                state.getAsJsonObject("DeviceInfo").addProperty("Model", "XFR-NVR-STANDIN");
            }
            JsonArray info = new JsonArray(), status = new JsonArray();
            for (int i = 0; i < channels; i++) {
                JsonObject ch = JsonParser.parseString("{\"Model\":\"IPC-STANDIN\",\"Version\":\"1.0.0\",\"Enabled\":true,"
                        + "\"OdmNum\":\"0\",\"SerialNum\":\"0\",\"FWMagic\":\"standin\",\"DeviceType\":\"IPC\"}").getAsJsonObject();
                ch.addProperty("Channel", i);
                info.add(ch);
                status.add(JsonParser.parseString("{\"Channel\":" + i + ",\"Signal\":100,\"Battery\":100,"
                        + "\"BatteryStatus\":\"normal\",\"Status\":1,\"PowerCablePlugIn\":true,\"RecordStatus\":\"stop\",\"IsLastest\":true}"));
            }
            state.add("ChannelInfo", info);
            state.add("ChannelStatus", status);
            state.add("ChannelManager", JsonParser.parseString("{\"MaxChannel\":" + channels + "}"));
            mDevices.put(deviceId, state);
        }
        return state;
    }

    private static JsonObject login(String user, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", password);
        return login;
    }

    /**
     * Whether the login ("user:password", or the password alone) is the device's own (UserManager in
     * its state). A device not plugged in on the stand-in LAN has none until its first connect, whose
     * login it then keeps.
     */
    private static boolean signIn(JsonObject state, String credentials) {
        String given = credentials == null ? "" : credentials;
        String user = given.contains(":") ? given.substring(0, given.indexOf(':')) : null;
        String password = given.substring(given.indexOf(':') + 1);
        if (!state.has("UserManager")) {
            state.add("UserManager", login(user == null ? "admin" : user, password));
        }
        JsonObject own = state.getAsJsonObject("UserManager");
        return own.get("password").getAsString().equals(password) && (user == null || own.get("username").getAsString().equals(user));
    }

    /**
     * A JSON command: "get" answers the IPCam keys asked for from the device's settings ("Channel"
     * in an entry keeps one per channel; keys the device lacks come back as asked), "set" stores
     * every object it carries (IPCam's and those beside IPCam) and answers "option":"success"; a
     * UserManager "modify" with a wrong old password is answered "fail". Only the light table's
     * answer carries what was applied ("Operation", as NVRDisplayActivity reads it): the other
     * screens take an answer that names their section for a "get" answer. Anything that is not
     * such a command is answered "option":"fail".
     */
    public void SendData(final String key, byte[] data, int length, final int index) {
        String answer;
        synchronized (this) {
            String deviceId = mConnections.get(key);
            if (deviceId == null) {
                return;
            }
            answer = answer(device(deviceId), new String(data, 0, length, StandardCharsets.UTF_8));
        }
        final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        later(() -> {
            if (mOnVconDataListener != null) {
                mOnVconDataListener.OnVconData(index, bytes, key);
            }
        }, DELAY_MS);
    }

    private static String answer(JsonObject state, String command) {
        JsonObject request;
        try {
            request = JsonParser.parseString(command).getAsJsonObject();
        } catch (RuntimeException e) {
            return "{\"option\":\"fail\"}";
        }
        String method = request.has("Method") ? request.get("Method").getAsString() : "";
        JsonObject ipcam = request.has("IPCam") && request.get("IPCam").isJsonObject()
                ? request.getAsJsonObject("IPCam") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("Version", "1.0.0");
        reply.addProperty("Method", method);
        if ("set".equalsIgnoreCase(method) && ipcam.has("FaceManager")) {
            return faces(state, ipcam.getAsJsonObject("FaceManager"));
        } else if ("set".equalsIgnoreCase(method)) {
            JsonObject sections = ipcam.deepCopy();
            for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                if (e.getValue().isJsonObject() && !"IPCam".equals(e.getKey()) && !"Authorization".equals(e.getKey())) {
                    sections.add(e.getKey(), e.getValue());
                }
            }
            if (sections.has("UserManager") && !modifyLogin(state, sections.remove("UserManager").getAsJsonObject())) {
                return "{\"option\":\"fail\",\"result\":-1}";
            }
            for (Map.Entry<String, JsonElement> e : sections.entrySet()) {
                JsonElement now = current(state, e.getKey(), e.getValue());
                if (now.isJsonObject() && e.getValue().isJsonObject()) {
                    merge(now.getAsJsonObject(), e.getValue().getAsJsonObject());
                } else {
                    now = e.getValue().deepCopy();
                }
                state.add(stateKey(e.getKey(), e.getValue()), now);
            }
            if (ipcam.has("RecordCtrl")) {
                recordCtrl(state, ipcam.getAsJsonObject("RecordCtrl"));
            }
            if (ipcam.has("TfcardManager") && ipcam.getAsJsonObject("TfcardManager").has("Operation")) {
                JsonObject card = state.getAsJsonObject("TfcardManager");
                card.add("LeaveSpacesize", card.get("TotalSpacesize"));
            }
            reply.remove("Version");
            reply.addProperty("option", "success");
            reply.addProperty("result", 0);
            if (sections.has("AllLightSetting")) {
                JsonObject applied = new JsonObject();
                applied.add("AllLightSetting", current(state, "AllLightSetting", sections.get("AllLightSetting")));
                reply.add("Operation", applied);
            }
        } else if ("get".equalsIgnoreCase(method)) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : ipcam.entrySet()) {
                out.add(e.getKey(), current(state, e.getKey(), e.getValue()));
            }
            if (ipcam.has("AllLightGetting")) {
                out.add("AllLightGetting", lights(state));
            }
            reply.add("IPCam", out);
            if (request.has("Authorization")) {
                reply.add("Authorization", request.get("Authorization"));
            }
        } else {
            return "{\"option\":\"fail\"}";
        }
        return reply.toString();
    }

    /**
     * The face store ("Faces" in the device's tree): opt "set" adds a face (faceId -1; answer -7
     * when the name already has that view) or replaces the face with that id, "modify" renames a
     * person (-7 when the new name is taken), "delete" removes faces by name or id.
     */
    private static String faces(JsonObject state, JsonObject manager) {
        JsonArray faces = state.has("Faces") ? state.getAsJsonArray("Faces") : new JsonArray();
        state.add("Faces", faces);
        String opt = manager.has("opt") ? manager.get("opt").getAsString() : "";
        int result = "set".equals(opt) || "modify".equals(opt) || "delete".equals(opt) ? 0 : -1;
        if ("set".equals(opt)) {
            JsonObject in = manager.getAsJsonObject("faceInfo");
            boolean add = in.get("faceId").getAsInt() == -1;
            JsonObject face = null;
            for (JsonElement f : faces) {
                JsonObject o = f.getAsJsonObject();
                if (add ? o.get("name").equals(in.get("oldName")) && o.get("angle").equals(in.get("angle")) : o.get("faceId").equals(in.get("faceId"))) {
                    face = o;
                }
            }
            if (add && face != null) {
                result = -7;
            } else {
                if (face == null) {
                    face = new JsonObject();
                    face.addProperty("faceId", faces.size() == 0 ? 1 : faces.get(faces.size() - 1).getAsJsonObject().get("faceId").getAsInt() + 1);
                    faces.add(face);
                }
                byte[] picture = new byte[0];
                try {
                    picture = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(in.get("imagePath").getAsString()));
                } catch (java.io.IOException | RuntimeException e) {
                    // no picture: the face keeps an empty one
                }
                face.add("name", in.get("oldName"));
                face.add("type", in.get("type"));
                face.add("angle", in.get("angle"));
                face.addProperty("picture", java.util.Base64.getEncoder().encodeToString(picture));
            }
        } else if ("modify".equals(opt)) {
            JsonObject in = manager.getAsJsonObject("modifyInfo");
            for (JsonElement f : faces) {
                result = f.getAsJsonObject().get("name").equals(in.get("newName")) ? -7 : result;
            }
            for (JsonElement f : faces) {
                if (result == 0 && f.getAsJsonObject().get("name").equals(in.get("oldName"))) {
                    f.getAsJsonObject().add("name", in.get("newName"));
                    f.getAsJsonObject().add("type", in.get("type"));
                }
            }
        } else if ("delete".equals(opt)) {
            for (JsonElement d : manager.getAsJsonArray("faceList")) {
                JsonObject del = d.getAsJsonObject();
                boolean byName = del.has("faceName") && !del.get("faceName").getAsString().isEmpty();
                for (int i = faces.size() - 1; i >= 0; i--) {
                    if (faces.get(i).getAsJsonObject().get(byName ? "name" : "faceId").equals(del.get(byName ? "faceName" : "faceID"))) {
                        faces.remove(i);
                    }
                }
            }
        }
        return "{\"option\":\"" + (result == 0 ? "success" : "fail") + "\",\"result\":" + result + "}";
    }

    /** A UserManager "modify": the new password replaces the device's own when the old one given is it. */
    private static boolean modifyLogin(JsonObject state, JsonObject manager) {
        JsonObject own = state.getAsJsonObject("UserManager");
        if (!"modify".equals(manager.has("Method") ? manager.get("Method").getAsString() : "") || !manager.has("password")
                || !own.get("password").equals(manager.get("oldPassword"))) {
            return false;
        }
        own.add("password", manager.get("password"));
        return true;
    }

    /** A timed recording started ("start", as a voice assistant does) or ended ("stop") on the listed channels. */
    private static void recordCtrl(JsonObject state, JsonObject ctrl) {
        String status = "start".equals(ctrl.get("Cmd").getAsString()) ? "GoogleHome" : "stop";
        for (JsonElement ch : ctrl.getAsJsonArray("Channels")) {
            for (JsonElement s : state.getAsJsonArray("ChannelStatus")) {
                if (s.getAsJsonObject().get("Channel").equals(ch)) {
                    s.getAsJsonObject().addProperty("RecordStatus", status);
                }
            }
        }
    }

    /**
     * Each channel's light: [shown, light on, motion light on], kept as the app's AllLightSetting
     * sets it (every channel has one, both off, until then).
     */
    private static JsonObject lights(JsonObject state) {
        if (!state.has("AllLightSetting")) {
            JsonArray table = new JsonArray();
            for (int i = 0; i < state.getAsJsonArray("ChannelInfo").size(); i++) {
                table.add(JsonParser.parseString("[1,0,0]"));
            }
            JsonObject setting = new JsonObject();
            setting.add("AllChannelSetting", table);
            state.add("AllLightSetting", setting);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.add("AllChannelGetting", state.getAsJsonObject("AllLightSetting").get("AllChannelSetting").deepCopy());
        return answer;
    }

    /** The device's value of a section: its own, else (per channel) the device-wide one with the asked fields, else as asked. */
    private static JsonElement current(JsonObject state, String key, JsonElement asked) {
        JsonElement v = state.get(stateKey(key, asked));
        if (v == null && asked.isJsonObject() && state.has(key) && state.get(key).isJsonObject()) {
            v = state.get(key).deepCopy();
            merge(v.getAsJsonObject(), asked.getAsJsonObject());
            return v;
        }
        if (v == null) {
            return asked.deepCopy();
        }
        v = v.deepCopy();
        if (v.isJsonObject() && asked.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : asked.getAsJsonObject().entrySet()) {
                if (!v.getAsJsonObject().has(e.getKey())) {
                    v.getAsJsonObject().add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return v;
    }

    private static String stateKey(String key, JsonElement value) {
        if (value.isJsonObject()) {
            for (String c : new String[]{"Channel", "channel", "ChannelID"}) {
                JsonElement ch = value.getAsJsonObject().get(c);
                if (ch != null && ch.isJsonPrimitive()) {
                    return key + "/" + ch.getAsString();
                }
            }
        }
        return key;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** Reports the connected device's channels (its ChannelManager's MaxChannel). */
    public void getChannelNumber(final String key, int index) {
        final int channels;
        synchronized (this) {
            String deviceId = mConnections.get(key);
            if (deviceId == null) {
                return;
            }
            channels = device(deviceId).getAsJsonObject("ChannelManager").get("MaxChannel").getAsInt();
        }
        later(() -> {
            if (mOnChannelNumberCallback != null) {
                mOnChannelNumberCallback.onCallback(key, channels);
            }
        }, DELAY_MS);
    }

    /**
     * Recordings of the stand-in: one motion recording in the first ten minutes of each hour, from the hour's
     * start on (a recording still going ends now). Times are the device's local time, as searches ask for them.
     */
    public void SearchRec(String key, int startTime, int endTime, int channel, int index) {
        reportRecords(key, channel, startTime, endTime, 3600, -1, 2);
    }

    public void SearchRecDate(String key, int startTime, int endTime, int channel, int mask) {
        reportRecords(key, channel, startTime, endTime, 24 * 3600, -1, 2);
    }

    /** A page (20 a page) of the recordings; the end marker carries how many the whole search found. */
    public void SearchRecByPage(String key, int startTime, int endTime, int page, String name, boolean isAudio,
                                int recType, int channel, int reqId) {
        reportRecords(key, channel, startTime, endTime, 3600, page, recType);
    }

    /** page -1: all recordings found, else that page of them. */
    private void reportRecords(final String key, final int channel, final int start, final int end, final int step, final int page, final int type) {
        final long now = System.currentTimeMillis() / 1000 + zoneSeconds(key);
        final List<Integer> found = new ArrayList<>();
        for (long t = start - ((long) start % step); t <= end && t < now; t += step) {
            if (t >= start) {
                found.add((int) t);
            }
        }
        final int perPage = 20;
        final List<Integer> shown = page < 0 ? found
                : new ArrayList<>(found.subList(Math.min(found.size(), page * perPage), Math.min(found.size(), page * perPage + perPage)));
        if (page >= 0) {
            synchronized (this) {
                mLastPage.put(key, shown);
            }
        }
        later(() -> {
            OnSearchRecDataListener l = mOnSearchRecDataListener;
            if (l == null) {
                return;
            }
            for (int t : shown) {
                l.OnSearchRecData(t, (int) Math.min(t + 600, now), type, channel, 0, 0);
            }
            l.OnSearchRecData(0, 0, type, channel, 1, page < 0 ? 0 : found.size());
        }, DELAY_MS);
    }

    /**
     * The device's clock: its zone (TimeSync.TimeZone, set by the app in hundredths of an hour, 800 = UTC+8)
     * in seconds. Recording times, searches and the playback start are local time (UTC + zone); the OSD
     * time of frames and the playback time it reports are UTC, to which the app adds the zone.
     */
    private synchronized int zoneSeconds(String key) {
        String deviceId = mConnections.get(key);
        return deviceId == null ? 0
                : device(deviceId).getAsJsonObject("SystemOperation").getAsJsonObject("TimeSync").get("TimeZone").getAsInt() * 36;
    }

    /** LAN search: reports each NVR on the stand-in LAN that the phone's network reaches (LanDevice). */
    public void SearchTutkDevice(int port, int time) {
        later(() -> {
            for (String uid : LanDevice.inSight("NVR")) {
                if (mOnTutkSearchCallback != null) {
                    mOnTutkSearchCallback.tutkSearchCallback("NVR".getBytes(), "127.0.0.1".getBytes(), port, uid.getBytes());
                }
            }
        }, DELAY_MS);
    }

    public void StopSearchTutkDevice() {
    }

    /** Reports each stored face (name, view, group, picture size), then the end of the list. */
    public void getFaceList(final String key, int channel, String name, int action) {
        final JsonArray faces = facesOf(key);
        later(() -> {
            if (mOnFaceListener != null) {
                for (JsonElement f : faces) {
                    JsonObject o = f.getAsJsonObject();
                    int id = o.get("faceId").getAsInt();
                    mOnFaceListener.onFaceInfo(id, o.get("angle").getAsInt(), o.get("type").getAsInt(),
                            java.util.Base64.getDecoder().decode(o.get("picture").getAsString()).length, id + ".jpg", o.get("name").getAsString(), false);
                }
                mOnFaceListener.onFaceInfo(0, 0, 0, 0, "", "", true);
            }
        }, DELAY_MS);
    }

    /** Sends a face's picture to the image listener (channels count from 1 there), then "End". */
    public void getFaceImage(final String key, final int faceId, String name, int action, final int index) {
        final JsonArray faces = facesOf(key);
        later(() -> {
            if (mImageDataListener == null) {
                return;
            }
            for (JsonElement f : faces) {
                if (f.getAsJsonObject().get("faceId").getAsInt() == faceId) {
                    byte[] picture = java.util.Base64.getDecoder().decode(f.getAsJsonObject().get("picture").getAsString());
                    mImageDataListener.onImageDataCallback(index + 1, 0, 0, faceId, picture, picture.length, faceId + ".jpg");
                }
            }
            mImageDataListener.onImageDataCallback(index + 1, 0, 0, faceId, null, 0, "End");
        }, DELAY_MS);
    }

    private synchronized JsonArray facesOf(String key) {
        String deviceId = mConnections.get(key);
        JsonObject state = deviceId == null ? null : device(deviceId);
        return state != null && state.has("Faces") ? state.getAsJsonArray("Faces").deepCopy() : new JsonArray();
    }

    public void OpenChannel(final String key, final int stream, final int channel, int index) {
        later(() -> {
            if (mOnOpenChannelSuccessLinstener != null) {
                mOnOpenChannelSuccessLinstener.OpenChannelSuccessListener(channel, stream, key);
            }
        }, DELAY_MS);
        stream(key, index, 0);
    }

    /**
     * Sends frames to window index until the stream is closed or replaced: each with its OSD time
     * (now for live, else the recording time from playFrom seconds of local time on, in UTC) and,
     * in playback, the playback time; the first one is also reported as status 15.
     */
    private void stream(final String key, final int index, final int playFrom) {
        final Object token = new Object();
        final long opened = System.currentTimeMillis();
        synchronized (this) {
            if (!mConnections.containsKey(key) || index < 0 || index >= CHANNEL_COUNT) {
                return;
            }
            mStreams.put(key + "/" + index, token);
        }
        final byte[] picture = new byte[FRAME_W * FRAME_H * 4];
        java.util.Arrays.fill(picture, (byte) 0x80);
        later(new Runnable() {
            private boolean mFirst = true;

            @Override
            public void run() {
                synchronized (GLVideoConnect.this) {
                    if (mStreams.get(key + "/" + index) != token) {
                        return;
                    }
                }
                long osd = playFrom == 0 ? System.currentTimeMillis() : (playFrom - zoneSeconds(key)) * 1000L + System.currentTimeMillis() - opened;
                if (mOnTextureAvaibleListener != null) {
                    mOnTextureAvaibleListener.OnTextureAvailable(FRAME_W, FRAME_H, picture, picture.length, 0, 0, 0, index,
                            GetAllConnectCtx(key)[index]);
                }
                if (mOnFrameOSDListener != null) {
                    mOnFrameOSDListener.onFrameOSD(0, index, 0, 0, osd);
                }
                if (playFrom != 0 && mOnPlaybackUpdateTimeListener != null) {
                    mOnPlaybackUpdateTimeListener.OnPlaybackUpdateTime((int) (osd / 1000), index);
                }
                if (mFirst && mOnStatusListener != null) {
                    mOnStatusListener.OnStatus(key.hashCode(), STATUS_FIRST_FRAME, 0, index, key);
                }
                mFirst = false;
                later(this, FRAME_MS);
            }
        }, DELAY_MS);
    }

    private synchronized void stopStream(String key, int index) {
        mStreams.remove(key + "/" + index);
    }

    /** No video comes from the stand-in, so there is no picture to capture. */
    public void CaptureImage(final String path, String key, final int index, int type) {
        later(() -> {
            if (mOnCaptureImageListener != null) {
                mOnCaptureImageListener.OnCaptureImage(0, index, path);
            }
        }, DELAY_MS);
    }

    public void Set_TimeZone(String key, int zone, int enableDst) {
        synchronized (this) {
            String deviceId = mConnections.get(key);
            if (deviceId != null) {
                JsonObject op = device(deviceId).getAsJsonObject("SystemOperation");
                op.getAsJsonObject("TimeSync").addProperty("TimeZone", zone);
                op.getAsJsonObject("DaylightSavingTime").addProperty("Enabled", enableDst != 0);
            }
        }
    }

    public void CloseChannel(String key, int stream, int channel, int index) { stopStream(key, index); }
    /** time: the recording time to play from, in seconds of the device's local time */
    public void StartPlayback(String key, int time, int channel, int index) { stream(key, index, time); }
    public void StartPlayback(String key, int time, int type, int channel, int index) { stream(key, index, time); }
    public void StopPlayback(String key, int channel, int index) { stopStream(key, index); }
    // audio, recording and backup: the stand-in sends no sound and keeps no files
    public void PausePlayback(String key, int stream, int index) { }
    public void ResumePlayback(String key, int stream, int index) { }
    public void PlayAudioIndex(String key, int index) { }
    public void EnableRecordAudio(String key, int enable, int index) { }
    public void StartRecord(String key, String path, int index) { }
    public void StopRecord(String key, int index) { }
    public void StartBackupFrame(String key, int begin, int end, int stream, int type1, int type2, String fileName) { }
    public void StopBackupFrame(String key, int type, int stream) { }
    /**
     * Sends a picture for each recording of the last page search (the app's callers read its start time
     * from the second or the third argument: both carry it), then "End".
     */
    public void getRecordItemThumb(String key, int start, int end, int channel, int action, String fileName, int recType, int max) {
        final List<Integer> starts;
        synchronized (this) {
            starts = mLastPage.containsKey(key) ? mLastPage.get(key) : new ArrayList<>();
        }
        later(() -> {
            if (mImageDataListener == null) {
                return;
            }
            android.graphics.Bitmap grey = android.graphics.Bitmap.createBitmap(FRAME_W, FRAME_H, android.graphics.Bitmap.Config.ARGB_8888);
            grey.eraseColor(0xff808080);
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            grey.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
            byte[] picture = jpeg.toByteArray();
            for (int t : starts) {
                mImageDataListener.onImageDataCallback(0, t, t, 0, picture, picture.length, t + ".jpg");
            }
            mImageDataListener.onImageDataCallback(0, 0, 0, 0, null, 0, "End");
        }, DELAY_MS);
    }
    public void bindSurface(String key, boolean stream, Surface surface, int index) { }
}
