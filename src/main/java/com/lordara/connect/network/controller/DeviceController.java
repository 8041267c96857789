/*
 * Posts to the older API's /device/device endpoint with method "add" or "list" through post().
 * Each answer goes to ResultAnswer, which reads the JSON "error" field. addUserDevice first waits
 * for a NonceInfo from NonceAbstract and signs the device ID with it; getUserDeviceList posts
 * right away. The listener gets parsed data only together with code 1.
 */
package com.lordara.connect.network.controller;

import android.text.TextUtils;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.google.gson.reflect.TypeToken;
import com.lordara.connect.network.config.OpenApiManager;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.vrcam.pojo.NonceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The user's device list as the oldest screens read it (MyDeviceInfo). 1 is success, -1 no answer,
 * otherwise the server's error code.
 */
public class DeviceController {

    public static void addUserDevice(final String accessToken, final String eseeid, final String user, final String password,
                                     final String nickname, final String serialId, final ResultListener<Integer, MyDeviceInfo> listener) {
        // The anonymous NonceAbstract is built only for its getMessageNonce callback. A null
        // NonceInfo reports -1 and sends no request.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("access_token", accessToken);
                map.put("request_id", nonceInfo.getRequest_id());
                // verify is derived from the nonce, the eseeid and the request_id; the same
                // request_id is also sent as its own field.
                map.put("verify", ConfusionManager.stringConfusion(nonceInfo.getNonce(), eseeid, nonceInfo.getRequest_id()));
                map.put("eseeid", eseeid);
                map.put("device_user", user);
                map.put("device_password", password);
                map.put("nickname", nickname);
                // serial_id is left out of the request entirely when it is null or empty.
                if (!TextUtils.isEmpty(serialId)) {
                    map.put("serial_id", serialId);
                }
                post("add", map, new ResultAnswer<MyDeviceInfo>(listener) {
                    @Override
                    MyDeviceInfo parse(String result) {
                        return JAGson.getInstance().fromJson(result, MyDeviceInfo.class);
                    }
                });
            }
        };
    }

    /** type "1": the list of the oldest screens. */
    public static void getUserDeviceList(String accessToken, String type, final ResultListener<Integer, List<MyDeviceInfo>> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("type", type);
        post("list", map, new ResultAnswer<List<MyDeviceInfo>>(listener) {
            @Override
            List<MyDeviceInfo> parse(String result) throws Exception {
                // An answer without a "list" array throws here, and ResultAnswer turns that into
                // -1.
                List<MyDeviceInfo> list = JAGson.getInstance().fromJson(new JSONObject(result).getJSONArray("list").toString(),
                        new TypeToken<List<MyDeviceInfo>>() {
                        }.getType());
                // Gson can return null, for example for a JSON null, so callers always get a list,
                // possibly an empty one.
                return list == null ? new ArrayList<MyDeviceInfo>() : list;
            }
        });
    }

    private static void post(String method, HashMap<String, Object> map, ResponseListener<String> responseListener) {
        JARequestBuild build = new JARequestBuild();
        build.setEntity(map);
        // The method goes in the query string and the parameters go in the request entity.
        build.setUrl(OpenApiManager.getHostName() + "/device/device?method=" + method);
        JAHttpResponse.callBack(build.build(), responseListener);
    }

    /**
     * Turns each raw answer into the listener's code and parsed data; subclasses supply only
     * parse.
     */
    private abstract static class ResultAnswer<T> implements ResponseListener<String> {
        private final ResultListener<Integer, T> mListener;

        ResultAnswer(ResultListener<Integer, T> listener) {
            mListener = listener;
        }

        abstract T parse(String result) throws Exception;

        @Override
        public void onResponse(Call call, String result) {
            try {
                // optInt gives 0 when "error" is absent or not a number, so such an answer counts
                // as success. For example {"error":10002} gives code 10002 with null data.
                int error = new JSONObject(result).optInt("error");
                // parse runs only when error is 0. If it throws, the catch reports -1 rather than
                // 1 with no data.
                mListener.onResultBack(error == 0 ? 1 : error, error == 0 ? parse(result) : null);
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onResultBack(-1, null);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure also reports -1 with no data.
            mListener.onResultBack(-1, null);
        }
    }

}
