/*
 * Fetches a user's alarm-message list from the OpenApiManager host. The access token, paging
 * values and an optional time go out as request parameters, and the reply is parsed by Gson into
 * an AlarmMessageList. The listener gets 1 with the list, or -1 with null for a network or parse
 * failure.
 */
package com.lordara.connect.network.controller;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.utils.JAGson;
import com.google.gson.reflect.TypeToken;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.network.config.OpenApiManager;
import com.lordara.connect.pojo.alert.AlarmMessageList;
import com.lordara.connect.vrcam.pojo.NonceInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class MessagePushController {
    public static void getMessagePush(String email) {
        NonceAbstract nonceAbstract = new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {


            }
        };
    }

    /**
     * Always sends method=newmessagelist, access_token and start. count is added only when
     * ipcRecordCount is above 0, and time only when it is non-empty, so start 0, count 0 and time
     * "" send just the first three.
     */
    public static void getUserAlarmMessages(String accessToken,int ipcStartInt,int ipcRecordCount,String time, final ResultListener<Integer, AlarmMessageList> listener) {
        String url = OpenApiManager.getHostName() + "/user/user";
        final HashMap<String, Object> params = new HashMap<>();
        params.put("method", "newmessagelist");
        //传递参数
        params.put("access_token", accessToken);

        params.put("start",String.valueOf(ipcStartInt));
        if(ipcRecordCount>0)params.put("count",String.valueOf(ipcRecordCount));
        if(!time.isEmpty())params.put("time",time);

        JARequestBuild jaRequestBuild = new JARequestBuild();
        jaRequestBuild.setEntityForGET(params);
        jaRequestBuild.setUrl(url);
        JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener<String>() {

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String s) {
                AlarmMessageList alarmMessageList;
                try {
                    // Any parse exception reports -1 and returns before the success call. Status 1
                    // means only that the body parsed, since no code field is checked, and an
                    // empty body makes Gson return null, which is still reported with 1.
                    alarmMessageList = JAGson.getInstance().fromJson(s, new TypeToken<AlarmMessageList>() {
                    }.getType());
                } catch (Exception e) {
                    listener.onResultBack(-1, null);
                    return;
                }
                listener.onResultBack(1,alarmMessageList);

            }
        });


    }



}
