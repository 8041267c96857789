/*
 * Loads the public demo share list from the OpenApiManager host once a NonceInfo reaches the
 * overridden getMessageNonce. It signs the request from the nonce and request id, puts the
 * signature and paging values in the query string, and parses the reply's list array into
 * DemosDeviceInfo objects. The listener gets 1 with the list, or -1 with null for a missing nonce,
 * a network failure or an unparsable reply.
 */
package com.lordara.connect.network.controller;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.JAGson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.network.config.OpenApiManager;
import com.lordara.connect.pojo.device.DemosDeviceInfo;
import com.lordara.connect.vrcam.pojo.NonceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareController {
    private static final String TAG = "ShareController";

    /**
     * The request is built only inside getMessageNonce, so nothing is sent until a NonceInfo
     * arrives. A null one reports -1 without sending anything.
     */
    public static void getDemosShareList(int startPosition, int recordCount, final ResultListener<Integer, List<DemosDeviceInfo>> listener) {
        NonceAbstract nonceAbstract = new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {

                if (nonceInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                String url = OpenApiManager.getHostName() + "/share/share";
                JARequestBuild jaRequestBuild = new JARequestBuild();

                // request signature: nonce + request id + shared salt
                String tempPWD = nonceInfo.getNonce().toUpperCase() + nonceInfo.getRequest_id().toUpperCase() + "YOUR_VERIFY_SALT";
                // The nonce and request id are uppercased only in the signed string, and the query
                // string carries request_id as received. EncryptionUtil.encode turns the joined
                // bytes into the verify value.
                String verify = EncryptionUtil.encode(tempPWD.getBytes());


                // For start 0 and count 20 the query ends in &start=0&count=20. Neither value is
                // range-checked, so negative numbers are sent as given.
                url = url + "?method=publiclist&request_id=" + nonceInfo.getRequest_id() + "&verify=" + verify + "&start=" + String.valueOf(startPosition) + "&count=" + String.valueOf(recordCount);


                jaRequestBuild.setUrl(url);

                JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener<String>() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        List<DemosDeviceInfo> demosDeviceInfoList=new ArrayList<>();

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only the list field is parsed. A reply without it throws
                            // JSONException and a malformed entry throws JsonSyntaxException, and
                            // both report -1. A list value of JSON null becomes the text "null",
                            // which Gson turns into a null list reported with 1.
                            demosDeviceInfoList=JAGson.getInstance().fromJson(jsonObject.get("list").toString(), new TypeToken<List<DemosDeviceInfo>>() {
                            }.getType());

                        } catch (JSONException | JsonSyntaxException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, null);
                            return;
                        }

                        listener.onResultBack(1, demosDeviceInfoList);
                    }
                });
            }

        };


    }


}
