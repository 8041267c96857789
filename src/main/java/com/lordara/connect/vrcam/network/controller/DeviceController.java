/*
 * Sends the user's device-management requests to one device endpoint and turns each answer into a
 * single call on a JAResultListener, whose arguments are a status, the parsed value, the server's
 * error code and its message. Most calls fill a parameter map and pass it to post with a method
 * name. The two add calls first wait for a nonce so they can sign the request. Answers go through
 * Answer, which reads the error field and parses only on success, or through deviceAnswer, which
 * maps the whole body to DeviceInfo.
 */
package com.lordara.connect.vrcam.network.controller;

import android.text.TextUtils;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.google.gson.reflect.TypeToken;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.pojo.NonceInfo;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The user's device list on the server: list, add, modify, delete, camera names, firmware check.
 * A refused request answers {"error": code, "errmsg": text}; the list, delete and camera calls
 * then report -2 with that code and text, add and modify hand back the DeviceInfo carrying it.
 * -1 means no answer arrived.
 */
public class DeviceController {

    /**
     * Base of the firmware check URL; it goes through VRCamOpenApi.redirect, unlike the other
     * calls, which use getHostName.
     */
    private static final String UPDATE_HOST = "https://update.vendor.example:443";

    /**
     * user_id is sent only when userId is non-empty, so null or "" leaves that key out of the
     * request entirely.
     */
    public static void getDeviceList(String accessToken, String userId, final JAResultListener<Integer, List<DeviceInfo>> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        post("list", map, new Answer<List<DeviceInfo>>(listener) {
            @Override
            List<DeviceInfo> parse(JSONObject json) {
                // Runs only when error is 0; the list array is turned back into text and read as
                // List<DeviceInfo>. If a success answer has no list array, optJSONArray returns
                // null, toString throws, and Answer reports -1.
                return JAGson.getInstance().fromJson(json.optJSONArray("list").toString(), new TypeToken<List<DeviceInfo>>() {
                }.getType());
            }
        });
    }

    public static void addDevice(String accessToken, String eseeid, String user, String password, String nickname,
                                 String serialId, int channelCount, JAResultListener<Integer, DeviceInfo> listener) {
        // realType 0 and null capabilities make add leave real_type and capabilities out of the
        // request.
        add("add", accessToken, eseeid, user, password, nickname, serialId, channelCount, 0, null, listener);
    }

    public static void addDeviceWithType(String accessToken, String eseeid, String user, String password, String nickname,
                                         String serialId, int channelCount, int realType, List<Integer> capabilities,
                                         JAResultListener<Integer, DeviceInfo> listener) {
        // Same as addDevice but on the add_with_type method, so a non-zero realType and non-null
        // capabilities reach the server.
        add("add_with_type", accessToken, eseeid, user, password, nickname, serialId, channelCount, realType, capabilities, listener);
    }

    /**
     * Adding is signed: verify comes from a fresh nonce, the device id and the request_id.
     * channelCount: the number of cameras (an NVR's channel count, else 1).
     */
    private static void add(final String method, final String accessToken, final String eseeid, final String user, final String password,
                            final String nickname, final String serialId, final int channelCount, final int realType,
                            final List<Integer> capabilities, final JAResultListener<Integer, DeviceInfo> listener) {
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                // getMessageNonce is where the nonce arrives; null means none was obtained, so the
                // listener gets -1 and nothing is sent.
                if (nonceInfo == null) {
                    listener.onResultBack(-1, null, 0, null);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("access_token", accessToken);
                map.put("request_id", nonceInfo.getRequest_id());
                // verify is computed from this nonce, the device id and the same request_id that
                // is sent alongside it, so both must come from one NonceInfo.
                map.put("verify", ConfusionManager.stringConfusion(nonceInfo.getNonce(), eseeid, nonceInfo.getRequest_id()));
                map.put("eseeid", eseeid);
                map.put("device_user", user);
                map.put("device_password", password);
                map.put("nickname", nickname);
                map.put("channel_count", channelCount);
                if (!TextUtils.isEmpty(serialId)) {
                    map.put("serial_id", serialId);
                }
                // 0 is the not-given value for realType, matching the 0 that addDevice passes.
                if (realType != 0) {
                    map.put("real_type", realType);
                }
                if (capabilities != null) {
                    // The list is serialized to JSON text first, so capabilities travel as one
                    // string value rather than as separate entries.
                    map.put("capabilities", JAGson.getInstance().toJson(capabilities));
                }
                post(method, map, deviceAnswer(listener));
            }
        };
    }

    /** Empty user, password or nickname leave that value as it is. */
    public static void modifyDevice(String accessToken, long deviceId, String user, String password, String nickname,
                                    JAResultListener<Integer, DeviceInfo> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("device_id", deviceId);
        map.put("device_user", user);
        map.put("device_password", password);
        map.put("nickname", nickname);
        post("modify", map, deviceAnswer(listener));
    }

    /** Answers the cameras of the device the camera belongs to. */
    public static void modifyCamera(String accessToken, int cameraId, String name, String remark,
                                    final JAResultListener<Integer, List<CameraInfo>> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("camera_id", cameraId);
        map.put("name", name);
        map.put("remark", remark);
        post("modify_camera", map, new Answer<List<CameraInfo>>(listener) {
            @Override
            List<CameraInfo> parse(JSONObject json) {
                // Same parsing as the device list but into CameraInfo; a missing list array is
                // reported as -1 in the same way.
                return JAGson.getInstance().fromJson(json.optJSONArray("list").toString(), new TypeToken<List<CameraInfo>>() {
                }.getType());
            }
        });
    }

    public static void deleteDeviceFromList(String accessToken, String deviceId, final JAResultListener<Integer, String> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("device_id", deviceId);
        post("delete", map, new Answer<String>(listener) {
            @Override
            String parse(JSONObject json) {
                // Success carries no parsed object: the whole answer, serialized again from the
                // JSONObject, is passed on as text.
                return json.toString();
            }
        });
    }

    /** The answer names a download URL when newer firmware exists for the device's kind. */
    public static void checkFirmware(String version, String odmNum, String deviceSN, String magic, String appVersion,
                                     final JAResultListener<Integer, String> listener) {
        // Unlike post, this call has no entity map; every input travels in the query string to the
        // update host.
        String url = VRCamOpenApi.redirect(UPDATE_HOST) + "/XVR/common/checkCommonUpdate.php?SWVersion=" + version
                + "&ODMNum=" + odmNum + "&DeviceSN=" + deviceSN + "&FirmwareMagic=" + magic + "&AppVersion=" + appVersion;
        JARequestBuild build = new JARequestBuild();
        build.setUrl(url);
        JAHttpResponse.callBack(build.build(), new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String result) {
                // Any delivered body counts as success: status 1 with the raw text, which the
                // caller must parse itself even if it describes an error.
                listener.onResultBack(1, result, 0, null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null, 0, null);
            }
        });
    }

    private static void post(String method, HashMap<String, Object> map, ResponseListener<String> responseListener) {
        JARequestBuild build = new JARequestBuild();
        build.setEntity(map);
        // Every device call shares this path and differs only in the method query value. For
        // example, post("modify", ...) goes to getHostName() plus /device/device?method=modify,
        // and the map becomes the request entity.
        build.setUrl(VRCamOpenApi.getHostName() + "/device/device?method=" + method);
        JAHttpResponse.callBack(build.build(), responseListener);
    }

    private static ResponseListener<String> deviceAnswer(final JAResultListener<Integer, DeviceInfo> listener) {
        return new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String result) {
                // The error field is not checked here: any body that maps to a DeviceInfo reports
                // 1, so a refusal arrives as status 1 with its code inside the DeviceInfo. A parse
                // that throws or yields null reports -1.
                DeviceInfo deviceInfo = null;
                try {
                    deviceInfo = JAGson.getInstance().fromJson(result, DeviceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onResultBack(deviceInfo == null ? -1 : 1, deviceInfo, 0, null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null, 0, null);
            }
        };
    }

    /**
     * Shared callback for answers with an error field: each subclass supplies parse for the
     * success payload, and onResponse makes exactly one listener call.
     */
    private abstract static class Answer<T> implements ResponseListener<String> {
        private final JAResultListener<Integer, T> mListener;

        Answer(JAResultListener<Integer, T> listener) {
            mListener = listener;
        }

        abstract T parse(JSONObject json);

        @Override
        public void onResponse(Call call, String result) {
            T value;
            int error;
            String errmsg;
            try {
                JSONObject json = new JSONObject(result);
                // optInt gives 0 when error is absent, so a JSON body without that key counts as
                // success; errmsg is null when absent.
                error = json.optInt("error");
                errmsg = json.optString("errmsg", null);
                // parse runs inside the try, so a throw from it ends as -1 rather than escaping.
                value = error == 0 ? parse(json) : null;
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onResultBack(-1, null, 0, null);
                return;
            }
            // The listener is called after the try, so an exception thrown by the listener itself
            // is not caught and turned into a second callback with -1.
            if (error != 0) {
                mListener.onResultBack(-2, null, error, errmsg);
            } else {
                mListener.onResultBack(1, value, 0, null);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            mListener.onResultBack(-1, null, 0, null);
        }
    }

}
