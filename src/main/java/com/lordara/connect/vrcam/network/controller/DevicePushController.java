/*
 * Registers and unregisters this phone and its cameras with a push-notification service on the
 * app's backend. Each of the four static methods builds a parameter map whose "method" entry picks
 * the operation: binding, unbinding, mapping or unmapping. It posts that map through
 * JARequestBuild to the same tpns path on VRCamOpenApi's current host. The asynchronous outcome is
 * then mapped onto a ResultListener. The methods share no state beyond the fixed app id, and they
 * can be called in any order.
 */
package com.lordara.connect.vrcam.network.controller;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.zalrivia.juanhttp.response.JAResponseListener;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

public class DevicePushController {

    /**
     * Sent as the appid parameter, and only by userBinding.
     */
    private static final String APP_ID="com.nightowlsp.nightowlconnect.android";

    //客户端将TPNS的token和设备udid提交给服务端
    public static void userBinding(String accessToken, String os, String udid, String vlog, String pushToken, String lang, final ResultListener<Integer, String> listener){
        // The host is read from VRCamOpenApi on every call, so a host change there applies to the
        // next request without any reset here.
        String url = VRCamOpenApi.getHostName()+"/tpns/tpns?";
        HashMap<String,Object> bodyParams = new HashMap<>();
        bodyParams.put("method" , "binding");
        bodyParams.put("access_token" , accessToken);
        bodyParams.put("os" , "android");
        bodyParams.put("udid" , udid);
        bodyParams.put("appid" , APP_ID);
        bodyParams.put("token" , pushToken);
        bodyParams.put("lang" , lang);
        JARequestBuild bulid=new JARequestBuild();
        bulid.setUrl(url);
        bulid.setEntity(bodyParams);
        // JAHttpResponse.callBack sends the request asynchronously, and this anonymous listener
        // turns the outcome into the caller's (code, text) pair.
        JAHttpResponse.callBack(bulid.build(), new JAResponseListener(){
            @Override
            public void onFailure(Call call, IOException e){
                // A transport failure (IOException) is reported as -1 with an empty string, and
                // the exception itself is not passed on.
                listener.onResultBack(-1,"");
            }
            @Override
            public void onResponse(Call call, Object response){
                // Any response that arrives counts as 1, whatever the server put in it. The caller
                // gets the raw body through toString and must inspect it for a server-side error.
                listener.onResultBack(1,response.toString());
            }
        });
    }

    //客户端将TPNS的token和设备udid提交给服务端（解绑）
    public static void userUnBinding(String accessToken, String udid, final ResultListener<Integer, String> listener){
        // Unbinding sends only access_token and udid, with no push token, appid or lang.
        String url = VRCamOpenApi.getHostName()+"/tpns/tpns?";
        HashMap<String,Object> bodyParams = new HashMap<>();
        bodyParams.put("method" , "unbinding");
        bodyParams.put("access_token" , accessToken);
        bodyParams.put("udid" , udid);
        JARequestBuild bulid=new JARequestBuild();
        bulid.setEntity(bodyParams);
        bulid.setUrl(url);
        JAHttpResponse.callBack(bulid.build(), new JAResponseListener(){
            @Override
            public void onFailure(Call call, IOException e){
                listener.onResultBack(-1,"");
            }
            @Override
            public void onResponse(Call call, Object response){

                // Same mapping as userBinding: 1 plus the raw body on any response, -1 and an
                // empty string on a transport failure.
                listener.onResultBack(1,response.toString());
            }
        });
    }

    //客户端将设备eseeid提交给服务端（设备绑定）
    public static void deviceMapping(String accessToken, String eseeid, final ResultListener<Integer, String> listener){
        // Mapping identifies a camera by its eseeid rather than the phone by its udid, on the same
        // tpns endpoint.
        String url = VRCamOpenApi.getHostName()+"/tpns/tpns?";
        HashMap<String,Object> bodyParams = new HashMap<>();
        bodyParams.put("method" , "mapping");
        bodyParams.put("access_token" , accessToken);
        bodyParams.put("eseeid" , eseeid);
        JARequestBuild bulid=new JARequestBuild();
        bulid.setEntity(bodyParams);
        bulid.setUrl(url);
        JAHttpResponse.callBack(bulid.build(), new JAResponseListener(){
            @Override
            public void onFailure(Call call, IOException e){
                listener.onResultBack(-1,"");
            }
            @Override
            public void onResponse(Call call, Object response){
                listener.onResultBack(1,response.toString());
            }
        });
    }

    //客户端将设备eseeid提交给服务端（设备解绑）
    public static void deviceUnMapping(String accessToken, String eseeid, final ResultListener<Integer, String> listener){
        // Differs from deviceMapping only in the "method" value.
        String url = VRCamOpenApi.getHostName()+"/tpns/tpns?";
        HashMap<String,Object> bodyParams = new HashMap<>();
        bodyParams.put("method" , "unmapping");
        bodyParams.put("access_token" , accessToken);
        bodyParams.put("eseeid" , eseeid);
        JARequestBuild bulid=new JARequestBuild();
        bulid.setEntity(bodyParams);
        bulid.setUrl(url);
        JAHttpResponse.callBack(bulid.build(), new JAResponseListener(){
            @Override
            public void onFailure(Call call, IOException e){
                listener.onResultBack(-1,"");
            }
            @Override
            public void onResponse(Call call, Object response){
                // A code of 1 only means a reply was received; the body still decides whether the
                // unmapping took effect.
                listener.onResultBack(1,response.toString());
            }
        });
    }

}
