/*
 * Builds each device command as JSON text with Gson. vcon wraps an IPCam object and the
 * credentials into the envelope. get fills IPCam with empty sections to request, while section and
 * obj build the filled objects that a set carries. lan builds the flat multicast object, which
 * several methods extend with extra fields. Every public method returns finished JSON text; none
 * sends it or reads an answer.
 */
package com.lordara.connect.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.TimeZone;

/**
 * The JSON commands sent to devices. Over the device connection: the "VCON" form
 * {"Version","Method":"get"|"set","IPCam":{...},"Authorization":{"Verify","username","password"}};
 * a "get" names the IPCam sections wanted, the answer carries them filled in; a "set" carries the
 * values and is answered {"option":"success"}. Over LAN multicast (port 12306): flat objects with
 * "fromApp", "requestID", "deviceID" and "cmd".
 */
public class DeviceProtocolUtil {

    /**
     * Sent as "Version" in every envelope vcon builds.
     */
    private static final String VERSION = "1.0.0";

    private static String vcon(String method, JsonObject ipcam, String verify, String user, String pwd) {
        JsonObject auth = new JsonObject();
        // Null credentials become empty strings, so Authorization always carries all three keys.
        auth.addProperty("Verify", verify == null ? "" : verify);
        auth.addProperty("username", user == null ? "" : user);
        auth.addProperty("password", pwd == null ? "" : pwd);
        JsonObject root = new JsonObject();
        root.addProperty("Version", VERSION);
        root.addProperty("Method", method);
        root.add("IPCam", ipcam);
        root.add("Authorization", auth);
        // Gson keeps insertion order, so the text reads Version, Method, IPCam, Authorization, in
        // compact form with no line breaks.
        return root.toString();
    }

    /** A "get" of the named IPCam sections. */
    private static String get(String verify, String user, String pwd, String... sections) {
        JsonObject ipcam = new JsonObject();
        for (String section : sections) {
            // Each wanted section goes as an empty object. A repeated name replaces the earlier
            // entry, so the section is asked for once.
            ipcam.add(section, new JsonObject());
        }
        return vcon("get", ipcam, verify, user, pwd);
    }

    /**
     * Gives an IPCam object holding a single section; for example, section("TfcardManager",
     * "Operation", "format") gives {"TfcardManager":{"Operation":"format"}}.
     */
    private static JsonObject section(String name, Object... keyValues) {
        JsonObject ipcam = new JsonObject();
        ipcam.add(name, obj(keyValues));
        return ipcam;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        // Reads the arguments two at a time. An odd trailing key with no value is dropped, because
        // i + 1 must stay in range.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A key that is not a String throws ClassCastException.
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            // Nested objects and arrays stay JSON structures, and numbers and booleans become JSON
            // primitives. Anything else is sent as its toString text, with null sent as "" rather
            // than JSON null.
            if (value instanceof JsonObject || value instanceof JsonArray) {
                o.add(key, (com.google.gson.JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else {
                o.addProperty(key, value == null ? "" : value.toString());
            }
        }
        return o;
    }

    /** The device's clock as it reports it (TimeSync.UTCTime): Unix seconds, as text. */
    private static String utcTime(long millis) {
        // Integer division drops the milliseconds: 12345 gives "12".
        return String.valueOf(millis / 1000);
    }

    // ---------------------------------------------------------------- device connection (VCON)

    public static String getDeviceInfo(String verify, String user, String pwd) {
        return getDeviceInfo(verify, user, pwd, false);
    }

    /**
     * @param withCloud also ask for the cloud upload settings (OsscloudSetting)
     */
    public static String getDeviceInfo(String verify, String user, String pwd, boolean withCloud) {
        // The last slot is null unless withCloud is set, so no null section name may reach get.
        String[] sections = {"DeviceInfo", "ModeSetting", "AlarmSetting", "SystemOperation", "PromptSounds",
                "RecordManager", "TfcardManager", "DoorbellManager", "ledPwm", withCloud ? "OsscloudSetting" : null};
        // Without cloud settings, copyOf to length - 1 drops the null slot and leaves the nine
        // fixed sections.
        return get(verify, user, pwd, withCloud ? sections : java.util.Arrays.copyOf(sections, sections.length - 1));
    }

    public static String getGWDeviceInfo(String verify, String pwd) {
        // Signs in as "admin" regardless of caller and asks for six sections, including the
        // channel list and channel settings.
        return get(verify, "admin", pwd, "DeviceInfo", "ChannelManager", "ChannelInfo", "TfcardManager",
                "PromptSounds", "SystemOperation");
    }

    public static String getChannel(String verify, String user, String pwd) {
        return get(verify, user, pwd, "ChannelInfo");
    }

    public static String getDeviceChannelInfos(String verify, String pwd) {
        // Builds the same request as getChannel, but with the user fixed to "admin".
        return get(verify, "admin", pwd, "ChannelInfo");
    }

    public static String getChannelStatus(String verify, String pwd) {
        return get(verify, "admin", pwd, "ChannelStatus");
    }

    public static String getChannelBattery(String verify, String pwd) {
        // Builds exactly the same text as getChannelStatus; both ask only for ChannelStatus.
        return get(verify, "admin", pwd, "ChannelStatus");
    }

    public static String getDeviceCloudInfo(String verify, String pwd) {
        return get(verify, "admin", pwd, "OsscloudSetting");
    }

    public static String getTFCardInfo(String verify, String pwd) {
        return get(verify, "admin", pwd, "TfcardManager");
    }

    /** The settings of one gateway channel (camera). */
    public static String getChannelInfo(String verify, String pwd, int channel) {
        JsonObject ipcam = new JsonObject();
        // ChannelInfo is sent as an empty array, unlike the empty objects get uses. The other
        // three sections carry the channel number.
        ipcam.add("ChannelInfo", new JsonArray());
        ipcam.add("AlarmSetting", obj("Channel", channel));
        ipcam.add("RecordManager", obj("Channel", channel));
        ipcam.add("DoorbellManager", obj("Channel", channel));
        return vcon("get", ipcam, verify, "admin", pwd);
    }

    public static String setChannelInfo(int channel, boolean motionEnabled, String sensitivity, boolean pushEnabled,
                                        String recordMode, String verify, String pwd) {
        // This overload sets only AlarmSetting and RecordManager; the next one adds
        // DoorbellManager on top of the same two.
        return vcon("set", channelSettings(channel, motionEnabled, sensitivity, pushEnabled, recordMode), verify, "admin", pwd);
    }

    public static String setChannelInfo(int channel, boolean motionEnabled, String sensitivity, boolean pushEnabled,
                                        String recordMode, boolean bellEnabled, String bellType, long digtialCtlTime,
                                        String verify, String pwd) {
        JsonObject ipcam = channelSettings(channel, motionEnabled, sensitivity, pushEnabled, recordMode);
        // BellEnabled goes as a boolean, DigtialCtlTime as a number, and BellType as text ("" when
        // null).
        ipcam.add("DoorbellManager", obj("Channel", channel, "BellEnabled", bellEnabled, "BellType", bellType,
                "DigtialCtlTime", digtialCtlTime));
        return vcon("set", ipcam, verify, "admin", pwd);
    }

    private static JsonObject channelSettings(int channel, boolean motionEnabled, String sensitivity,
                                              boolean pushEnabled, String recordMode) {
        JsonObject ipcam = new JsonObject();
        // MotionDetection is nested inside AlarmSetting. For channel 2 the result is
        // {"AlarmSetting":{"Channel":2,"MessagePushEnabled":...,"MotionDetection":{"Enabled":...,"SensitivityLevel":...}},"RecordManager":{"Channel":2,"Mode":...}}.
        ipcam.add("AlarmSetting", obj("Channel", channel, "MessagePushEnabled", pushEnabled,
                "MotionDetection", obj("Enabled", motionEnabled, "SensitivityLevel", sensitivity)));
        ipcam.add("RecordManager", obj("Channel", channel, "Mode", recordMode));
        return ipcam;
    }

    public static String setDeviceCloudInfo(String verify, String pwd, int channel, boolean enabled) {
        JsonArray upload = new JsonArray();
        // Upload is an array holding a single entry per call, whose ID is the channel number.
        upload.add(obj("ID", channel, "Enabled", enabled));
        return vcon("set", section("OsscloudSetting", "Upload", upload), verify, "admin", pwd);
    }

    public static String getDeviceTimeSync(String verify, String millis, String user, String pwd) {
        // millis is text in milliseconds. Long.parseLong throws NumberFormatException on anything
        // else, and utcTime cuts the value to seconds, so "1500" gives UTCTime "1".
        return vcon("set", section("SystemOperation", "TimeSync", obj("UTCTime", utcTime(Long.parseLong(millis)))),
                verify, user, pwd);
    }

    /**
     * @param timeZone hundredths of an hour east of UTC (UTC+8 is 800)
     */
    public static String getDeviceTimeZone(long requestId, int timeZone, String user, String pwd, String verify) {
        // Reads the phone's clock here, in whole seconds, cast to int.
        return getDeviceTimeZone(requestId, timeZone, (int) (System.currentTimeMillis() / 1000), user, pwd, verify);
    }

    /**
     * @param utcSeconds the phone's time, Unix seconds
     */
    public static String getDeviceTimeZone(long requestId, int timeZone, int utcSeconds, String user, String pwd, String verify) {
        // vcon returns text, so the envelope is parsed back into an object. This puts requestID at
        // the top level beside Version and Method rather than inside IPCam.
        JsonObject root = JsonParser.parseString(vcon("set", section("SystemOperation", "TimeSync",
                obj("TimeZone", timeZone, "UTCTime", utcTime(utcSeconds * 1000L))), verify, user, pwd)).getAsJsonObject();
        root.addProperty("requestID", requestId);
        return root.toString();
    }

    public static String getFirmwareUpgrade(String verify, String user, String pwd) {
        return vcon("set", section("SystemOperation", "Upgrade", obj("Enabled", true)), verify, user, pwd);
    }

    public static String updateNVR(String user, String pwd, String verify) {
        // Sends the same command as getFirmwareUpgrade, with the parameters in another order.
        return getFirmwareUpgrade(verify, user, pwd);
    }

    public static String updateChannel(String channel, String verify, String pwd) {
        // The channel arrives as text and is sent as a number; text that is not an integer throws
        // NumberFormatException.
        return vcon("set", section("ChannelManager", "Operation", "upgrade", "Channel", Integer.parseInt(channel)),
                verify, "admin", pwd);
    }

    public static String setGWOneKeyUpdate(boolean enabled, String verify, String pwd) {
        // OneKeyUpgrade is a boolean set directly under ChannelManager, not a nested object.
        return vcon("set", section("ChannelManager", "OneKeyUpgrade", enabled), verify, "admin", pwd);
    }

    public static String deleteChannel(String channel, String verify, String pwd) {
        // Has the same shape as updateChannel, with Operation "delete" and the same parsing of the
        // channel text.
        return vcon("set", section("ChannelManager", "Operation", "delete", "Channel", Integer.parseInt(channel)),
                verify, "admin", pwd);
    }

    public static String getResetDeviceSDCard(String verify, String user, String pwd) {
        // Sends Operation "format" under TfcardManager, with no channel or other fields.
        return vcon("set", section("TfcardManager", "Operation", "format"), verify, user, pwd);
    }

    /**
     * @param cmd      "start" or "stop"
     * @param seconds  how long to record
     * @param channels the channels as a JSON array, e.g. "[0]"
     */
    public static String getRecordCtrlInfo(String cmd, int seconds, String channels, String verify, String pwd) {
        // channels must parse as a JSON array, for example "[0,1]". Malformed text throws
        // JsonSyntaxException, and valid JSON that is not an array throws IllegalStateException
        // from getAsJsonArray.
        return vcon("set", section("RecordCtrl", "Cmd", cmd, "Duration", seconds,
                "Channels", JsonParser.parseString(channels).getAsJsonArray()), verify, "admin", pwd);
    }

    /** Sets the light/PIR settings (ledPwm) given as JSON. */
    public static String getLedPwmInfoByJson(String ledPwmJson, String verify, String user, String pwd) {
        JsonObject ipcam = new JsonObject();
        // The given JSON is inserted as parsed, of any shape, with its keys unchecked.
        ipcam.add("ledPwm", JsonParser.parseString(ledPwmJson));
        return vcon("set", ipcam, verify, user, pwd);
    }

    // ---------------------------------------------------------------- LAN multicast

    private static JsonObject lan(String cmd, long requestId, String deviceId) {
        // Every LAN command carries fromApp true, requestID as a number, deviceID and cmd. search
        // and getRandom pass "" as deviceID, so they name no single device.
        return obj("fromApp", true, "requestID", requestId, "deviceID", deviceId, "cmd", cmd);
    }

    public static String getWifiScanDeviceInfo(long requestId) {
        return lan("search", requestId, "").toString();
    }

    public static String getDeviceRandomNumber(int requestId, int random) {
        JsonObject o = lan("getRandom", requestId, "");
        // The phone's random number is added beside the standard fields as a JSON number.
        o.addProperty("random", random);
        return o.toString();
    }

    public static String getDeviceLocalWifiInfo(String deviceId, int requestId) {
        return lan("getWifiList", requestId, deviceId).toString();
    }

    /**
     * @param ssid     Base64 of the network name
     * @param password Base64 of the network password
     */
    public static String getSendWIFIToDevice(String deviceId, String ssid, String password, int requestId) {
        JsonObject o = lan("setWifi", requestId, deviceId);
        o.addProperty("ssid", ssid);
        o.addProperty("password", password);
        return o.toString();
    }

    /** Asks a gateway on the LAN to bind itself to the signed-in account. */
    public static String getDeviceAddToServer(int requestId, String deviceId, String verify, String accessToken,
                                              String deviceName) {
        JsonObject o = lan("bind", requestId, deviceId);
        // The binding data goes under "content", while the device to bind is named by the
        // top-level deviceID.
        o.add("content", obj("verify", verify, "accessToken", accessToken, "deviceName", deviceName));
        return o.toString();
    }
}
