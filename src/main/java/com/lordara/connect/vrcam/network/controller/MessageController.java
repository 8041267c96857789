/*
 * Fetches a page of alert messages for a signed-in account. The parameters go into a GET request
 * to the user endpoint with method newmessagelist. The JSON reply is parsed through the shared
 * JAGson instance into an AlertMessageList, which is passed to the listener.
 */
package com.lordara.connect.vrcam.network.controller;

import android.text.TextUtils;

import com.lordara.connect.utils.JAGson;
import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.zalrivia.juanhttp.response.JAResponseListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.pojo.message.AlertMessageList;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class MessageController {
    public static void getAlertMessageList(String accessToken, int start, int count, String msgId, final JAResultListener<Integer, AlertMessageList> listener) {
        // Without a listener nothing could receive the result, so no request is sent.
        if (listener == null) return;
        String url = VRCamOpenApi.getHostName() + "/user/user";
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("method", "newmessagelist");
        bodyParams.put("access_token", accessToken);
        bodyParams.put("start", start);
        // A count of zero or less leaves the field out of the request.
        if (count > 0)
            bodyParams.put("count", count);

        // msgId travels under the name "time". A null or empty msgId omits the field.
        if (msgId != null && !TextUtils.isEmpty(msgId))
            bodyParams.put("time", msgId);

        JARequestBuild bulid = new JARequestBuild();
        // The map becomes GET parameters rather than a request body.
        bulid.setEntityForGET(bodyParams);
        bulid.setUrl(url);

        JAHttpResponse.callBack(bulid.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure gives -1 and a null list. The last two arguments are 0 and
                // null on both paths.
                listener.onResultBack(-1, null, 0, null);
            }

            @Override
            public void onResponse(Call call, String response) {

                AlertMessageList alertMessageList = null;
                try {
                    alertMessageList = JAGson.getInstance().fromJson(response, AlertMessageList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse still reports 1, but with a null list, so callers
                // must null-check the list as well as the code.
                listener.onResultBack(1, alertMessageList, 0, null);
            }
        });
    }

}
