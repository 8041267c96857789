/*
 * Wraps the device-sharing requests of the VRCam host. Each static method fills a HashMap with its
 * inputs and builds a request to a /share/device URL, where the method query parameter selects the
 * operation. It then passes the request to JAHttpResponse.callBack, and the result comes back
 * later through the given JAResultListener. The class keeps no state, so the calls are independent
 * and can be made in any order. Every listener call passes 0 and null as its last two arguments;
 * the first argument is -1 or 1, chosen differently per method as noted below.
 */
package com.lordara.connect.vrcam.network.controller;

import com.lordara.connect.utils.JAGson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.zalrivia.juanhttp.response.JAResponseListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.share.ShareQRCodeInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 分享相关请求
 **/
public class ShareController {




    /**
     * 获取分享二维码
     * @param accessToken 获取的 access_token
     * @param eseeid 共享的设备
     * @param sharePermission 分享权限
     * @param life 该二维码有效期
     */
    public static void getShareQRCode(String accessToken,
                                      final String eseeid,
                                      int sharePermission,
                                      int life,
                                      final JAResultListener<Integer, ShareQRCodeInfo> listener){

        // The query string carries only the operation name; the token, device id, permission and
        // lifetime all travel in the entity map below.
        String url = VRCamOpenApi.getHostName()+"/share/device?method=get_qrcode";

        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",accessToken);
        map.put("eseeid",eseeid);
        // sharePermission and life are boxed and sent unchanged, with no range check here.
        map.put("share_permission",sharePermission);
        map.put("life",life);

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        // callBack is asynchronous: getShareQRCode returns before either listener method below
        // runs, so callers must act only inside their listener.
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On a transport failure the caller gets -1 and a null info; the IOException
                // itself is not passed on.
                listener.onResultBack(-1,null,0,null);

            }

            @Override
            public void onResponse(Call call, String result) {

                ShareQRCodeInfo shareQRCodeInfo = null;
                // Any exception while parsing, such as a malformed JSON body, reports -1 and
                // returns early, so the success call at the end is never reached for that reply.
                try {
                    shareQRCodeInfo = JAGson.getInstance().fromJson(result, ShareQRCodeInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResultBack(-1, null, 0, null);
                    return;
                }
                // Gson yields null for a null or empty body, so this guard avoids a
                // NullPointerException; in that case the caller still receives code 1 with a null
                // info.
                if (shareQRCodeInfo != null) {
                    // The requested device id is copied into the parsed info, so the caller can
                    // tell which device the code shares.
                    shareQRCodeInfo.setEseeid(eseeid);
                }

                // Code 1 means only that the body parsed; any status field inside the reply is not
                // checked here.
                listener.onResultBack(1, shareQRCodeInfo,0,null);
            }
        });


    }


    /**
     * 使用分享二维码
     * @param accessToken
     * @param token 二维码中的 token
     * @param listener
     */
    public static void useShareQRCode(String accessToken, String token, final JAResultListener<Integer, ShareQRCodeInfo> listener){

        // The QR token is appended to the URL as it is, while the access token goes in the entity
        // map.
        String url = VRCamOpenApi.getHostName()+"/share/device?method=use_qrcode&token=";

        url += token;
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",accessToken);

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {

                ShareQRCodeInfo shareQRCodeInfo = null;
                try {
                    shareQRCodeInfo = JAGson.getInstance().fromJson(result, ShareQRCodeInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResultBack(-1, null, 0, null);
                    return;
                }

                // Unlike getShareQRCode, no eseeid is set here, and a null parse result from an
                // empty body is still reported with code 1.
                listener.onResultBack(1, shareQRCodeInfo,0,null);
            }
        });
    }



    /**
     * 获取用户被共享列表
     * @param accessToken
     * @param listener
     */
    public static void getDeviceSharedList(String accessToken, final JAResultListener<Integer, List<DeviceInfo>> listener){

        String url = VRCamOpenApi.getHostName()+"/share/device?method=list";

        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",accessToken);
        // The type is fixed at 1 for this list request, whereas deleteDevice takes its type as a
        // parameter.
        map.put("type",1);

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {

                listener.onResultBack(-1,null,0,null);

            }

            @Override
            public void onResponse(Call call, String result) {
                List<DeviceInfo> infos = null;
                try {
                    // The reply must be a JSON object whose "list" field holds the devices; a
                    // missing field makes get throw JSONException.
                    JSONObject jsonObject = new JSONObject(result);
                    Object object = jsonObject.get("list");

                    final String list = object.toString();

                    // The TypeToken keeps the generic element type, so Gson builds DeviceInfo
                    // objects rather than untyped maps.
                    Type listType = new TypeToken<List<DeviceInfo>>(){}.getType();

                    infos = JAGson.getInstance().fromJson(list, listType);

                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Code 1 is sent even when parsing failed, so a null list is the only sign of a
                // bad reply. For example, {"list":[]} gives an empty list, while a body without
                // "list" gives null.
                listener.onResultBack(1, infos,0,null);
            }
        });
    }


    /**
     * 删除分享设备
     * @param accessToken
     * @param shareId
     * @param type
     * @param listener
     */
    public static void deleteDevice(String accessToken,
                                    String shareId,
                                    int type,
                                    final JAResultListener<Integer, Void> listener){

        String url = VRCamOpenApi.getHostName()+"/share/device?method=delete";

        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",accessToken);
        map.put("share_id",shareId);
        map.put("type",type);

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {

                listener.onResultBack(-1,null,0,null);

            }

            @Override
            public void onResponse(Call call, String result) {

                // status starts at 0, so an unparsable body or a missing status field ends in the
                // -1 branch. For example, {"status":1} gives 1, and {"status":0} or "" gives -1.
                int status = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getInt("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status == 1) {
                    listener.onResultBack(1, null, 0, null);
                } else {
                    listener.onResultBack(-1, null, 0, null);
                }
            }
        });
    }

    /**
     * Extends an existing QR code, which is identified by token and sent as refresh_token. life is
     * added only when it is positive, so 0 or a negative value leaves the field out of the
     * request.
     */
    public static void refreshQRCodeTime(String access_token, String token, int life, final JAResultListener<Integer,ShareQRCodeInfo> listener){
        String url = VRCamOpenApi.getHostName()+"/share/device?method=refresh_qrcode";

        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",access_token);
        map.put("refresh_token",token);
        if(life>0)
        {
            map.put("life",life);
        }

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {

                listener.onResultBack(-1,null,0,null);

            }

            @Override
            public void onResponse(Call call, String result) {

                ShareQRCodeInfo shareQRCodeInfo = null;
                try {
                    // Unlike getShareQRCode, a parse exception does not return early: the caller
                    // gets code 1 with a null info.
                    shareQRCodeInfo = JAGson.getInstance().fromJson(result, ShareQRCodeInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                listener.onResultBack(1, shareQRCodeInfo,0,null);
            }
        });

    }



}
