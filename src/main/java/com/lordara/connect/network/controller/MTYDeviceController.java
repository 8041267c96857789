/*
 * Wraps the device endpoints of a remote open API for adding, deleting, updating and listing a
 * user's devices, checking firmware and registering push mappings, and reports each outcome
 * through a listener. Most methods build a URL, run a blocking
 * MTYUserController.invokeMTYConnection call on a new worker thread and turn the returned JSON
 * "code" into a listener result: 1 for 200, the server code otherwise, and -1 when there is no
 * response or the JSON cannot be read. Two methods hand an async request to
 * JAHttpResponse.callBack instead. The rest delegate to the vrcam DeviceController and remap its
 * result codes. No state is shared between calls.
 */
package com.lordara.connect.network.controller;

import android.util.Base64;
import android.util.Log;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.network.config.MTYOpenApi;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTYDeviceController {


    private static final String TAG = "MTYDeviceController";

    /**
     * Deletes the device whose id is tid from the account encoded in access. The listener runs on
     * the worker thread, not the caller's thread.
     */
    public static  void DeleteDevice(final String access, final String tid, final ResultListener<Integer,Integer> listener){
        // invokeMTYConnection blocks until the server answers, so the request runs on its own
        // thread and the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // http://open_api_url/d/fe2cb26c
                String url = MTYOpenApi.getHostName() + "/d";
                // The Base64 access string is decoded and split on colons, and the part before the
                // first colon becomes the path segment. For example, access decoding to "abc:xyz"
                // gives host + "/d/abc". With no colon, the whole decoded string is used.
                String[] allAccess = new String(Base64.decode(access, Base64.NO_WRAP)).split("\\:");

                url = url + "/"+ allAccess[0];

                // The device id goes in the DELETE body as a form-style "uid=<tid>" string, not in
                // the URL.
                JSONObject resultData = MTYUserController.invokeMTYConnection("DELETE",
                        "uid=" + tid,
                        url);

                if(resultData == null ){
                    listener.onResultBack(-1,0);
                    return;
                }
                if(resultData.has("code")){
                    Log.d(TAG, "run: ---code" + resultData.has("code"));
                    try {
                        // A server code of 200 is reported as 1. Any other code, such as 404, is
                        // passed through unchanged as the first listener value.
                        if(resultData.getInt("code") == 200){
                            listener.onResultBack(1,0);
                        }else{
                            listener.onResultBack(resultData.getInt("code"),0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A "code" that exists but is not an int is reported as -1, the same as no
                        // response at all.
                        listener.onResultBack(-1, 0);
                    }
                }

            }
        }).start();
    }

    /**
     *okhttp 删除一个设备
     *
     * @param access
     * @param tid
     * @param listener
     */
    public static void deleteDeviceForOKHttp(final String access, final String tid, final ResultListener<Integer, String> listener){

        // http://open_api_url/d/fe2cb26c
        JARequestBuild requestBuild = new JARequestBuild();
        // Builds the same URL as DeleteDevice, but sends the request through the async
        // JAHttpResponse callback path instead of a thread of its own.
        String url = MTYOpenApi.getHostName() + "/d";
        String[] allAccess = new String(Base64.decode(access, Base64.NO_WRAP)).split("\\:");
        url = url + "/"+ allAccess[0];
        requestBuild.setUrl(url);
        // The "uid=<tid>" entity is attached as a DELETE body, matching the thread-based variant.
        requestBuild.setEntityForDelete("uid=" + tid);
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null);
            }

            @Override
            public void onResponse(Call call, Object response) {
                // Any response that arrives counts as success (1), and its text is handed on. This
                // method does not inspect the body for a server code.
                listener.onResultBack(1,response.toString());
            }
        });


    }

    /**
     *   添加一个裸设备
     */
    public static void AddDevice(final String access, final MyDeviceInfo dev, final ResultListener<Integer, Integer> listener){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // http://open_api_url/d/fe2cb26c
                String url = MTYOpenApi.getHostName() + "/d";
                // The account segment is taken from the decoded access string exactly as in
                // DeleteDevice.
                byte[] bytes = Base64.decode(access, Base64.DEFAULT);
                url = url + "/"+ new String(bytes).split("\\:")[0];

                // Nothing is sent when both nickname and password are missing
                if(dev.getNickname() == null || dev.getNickname().isEmpty() ){
                    // The method gives up only when both nickname and password are empty. Either
                    // one on its own is enough to continue.
                    if(dev.getVerify() == null || dev.getVerify().isEmpty() ){
                        listener.onResultBack(-1, 0);
                        return;
                    }
                }

                // The JSON body sends the device id as "uid", a fixed "admin" account as "acc",
                // and the nickname and password as the device name and password.
                JSONObject body = new JSONObject();
                try {
                    body.put("uid", String.valueOf(dev.getTutkid()));
                    body.put("acc", "admin");
                    body.put("deviceName", String.valueOf(dev.getNickname()));
                    body.put("devicePw", String.valueOf(dev.getVerify()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResultBack(-1, 0);
                    return;
                }

                JSONObject resultData = MTYUserController.invokeMTYConnection("POST",
                        body.toString(),
                        url);

                if(resultData == null ){
                    listener.onResultBack(-1, 0);
                    return;
                }
                if(resultData.has("code")){
                    Log.d(TAG, "add device-->" + resultData.toString());
                    try {
                        // Same code mapping as DeleteDevice: 200 gives 1, other codes pass
                        // through, and unreadable JSON gives -1.
                        if(resultData.getInt("code") == 200){
                            listener.onResultBack(1, 0);
                        }else{
                            listener.onResultBack(resultData.getInt("code"), 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onResultBack(-1, 0);
                    }
                }

            }
        }).start();

    }

    /**
     * Adds a device through the vrcam DeviceController. The first listener value is always 0, and
     * the second carries the outcome: 200 on success, the device error code on a reported error, 0
     * when the call failed.
     */
    public static void AddDevice2(final String tid, MyDeviceInfo dev,int dtype, final ResultListener<Integer, Integer> listener){

        Log.d(TAG, "AddDevice2: ------->" + tid + "---"+ dev.getTutkid()+"---"+"***"+"---"+dev.getName()+"---"+dtype);

        com.lordara.connect.vrcam.network.controller.DeviceController.addDevice(tid, dev.getTutkid(),"admin", dev.getVerify(), dev.getNickname(), null, dtype, new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(Integer resultCode, DeviceInfo resultDetail, int errorCode, String errorString) {
                // For example, resultCode 1 with getError() 7 gives (0, 7), resultCode 1 with
                // error 0 gives (0, 200), and resultCode -1 gives (0, 0).
                if(resultCode == 1 && resultDetail != null){
                    if(resultDetail.getError() != 0)
                        listener.onResultBack(0,resultDetail.getError());
                    else
                        listener.onResultBack(0,200);
                }else {
                    listener.onResultBack(0,0);
                }

            }
        });

    }

    public static void AddDeviceWithType(final String deviceSN, MyDeviceInfo myDeviceInfo,int binding_type, final ResultListener<Integer, Integer> listener){

       // Uses the fixed "admin" account when the caller does not give one.
       AddDeviceWithType(deviceSN,myDeviceInfo,"admin",binding_type,listener);
    }

    public static void AddDeviceWithType(final String deviceSN, MyDeviceInfo myDeviceInfo,String authorizedAccount,int binding_type, final ResultListener<Integer, Integer> listener){

        Log.d(TAG, "AddDevice2: ------->" + deviceSN + "---"+ myDeviceInfo.getTutkid()+"---"+"***"+"---"+myDeviceInfo.getName()+"---"+binding_type);

        // Unlike AddDevice2, this passes the device's real type and capabilities and the caller's
        // account. The result mapping is the same: (0, 200), (0, error) or (0, 0).
        com.lordara.connect.vrcam.network.controller.DeviceController.addDeviceWithType(deviceSN,
                myDeviceInfo.getTutkid(),
                authorizedAccount,
                myDeviceInfo.getVerify(),
                myDeviceInfo.getNickname(), null, binding_type,myDeviceInfo.getReal_type(),myDeviceInfo.getCapabilities(), new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, DeviceInfo resultDetail, int errorCode, String errorString) {
                        if(resultCode == 1 && resultDetail != null){
                            if(resultDetail.getError() != 0)
                                listener.onResultBack(0,resultDetail.getError());
                            else
                                listener.onResultBack(0,200);
                        }else {
                            listener.onResultBack(0,0);
                        }

                    }
                });

    }


    /*******************************
     * 更新设备
     *******************************/
    public static void UpdateDevice(String accountID, long deviceID, MyDeviceInfo myDeviceInfo, final ResultListener<Integer, Integer> listener ){

        // Defaults the authorized account to "admin".
        UpdateDevice(accountID,deviceID,myDeviceInfo,"admin",listener);
    }

    /*******************************
     * 更新设备
     *******************************/
    public static void UpdateDevice(String accountID, long deviceID, MyDeviceInfo myDeviceInfo,String authorizedAccount, final ResultListener<Integer, Integer> listener ){

        com.lordara.connect.vrcam.network.controller.DeviceController.modifyDevice(accountID,deviceID,authorizedAccount, myDeviceInfo.getVerify(), myDeviceInfo.getNickname(), new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(Integer resultCode, DeviceInfo resultDetail, int errorCode, String errorString) {

                // A successful call with no DeviceInfo in the reply still counts as success. Only
                // a non-1 resultCode or a non-zero device error gives -1.
                if(resultCode == 1 && (resultDetail == null || resultDetail.getError() == 0) )
                    listener.onResultBack(1,0);
                else {
                    listener.onResultBack(-1,0);
                }
            }
        });
    }



      /*******************************
     * 获取我添加的设备列表
     *******************************/
    public static void getUserDeviceList(final String access, final String tid, final ResultListener<Integer, List<MyDeviceInfo>> listener){

        // Fetches the account's device list on a worker thread and turns each accepted server
        // entry into a MyDeviceInfo.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // http://open_api_url/d
                String url = MTYOpenApi.getHostName() + "/d";
                byte[] decoded = Base64.decode(access, Base64.DEFAULT);
                // http://open_api_url/d/fe2cb26c
                url = url + "/"+ new String(decoded).split("\\:")[0];

                // The list is created before the request, so every listener call gets a non-null
                // list, which is empty on failure.
                List<MyDeviceInfo> myDevices = new ArrayList<>();

                // The raw Base64 access string is sent as HTTP Basic credentials, while its
                // decoded first part picks the URL path.
                JSONObject resultData = MTYUserController.invokeMTYConnection("GET",
                        new String[]{
                                "Authorization", "Basic " + access
                        },
                        url);
                if(resultData == null ){
                    listener.onResultBack(-1, myDevices);
                    return;
                }
                if(resultData.has("code")){
                    Log.d(TAG, "getUserDeviceList------>" + resultData.optInt("code"));
                    try {
                        if(resultData.getInt("code") == 200){
                            JSONArray distributes = resultData.getJSONArray("my");
                            for(int i=0;i<distributes.length();i++){
                                // Only entries whose "uid" is longer than 20 characters are kept.
                                // The first 20 characters are the device id, and the rest encodes
                                // the device type or a serial id.
                                if( distributes.getJSONObject(i).getString("uid").length() >  20) {
                                    MyDeviceInfo dInfo = new MyDeviceInfo();
                                    dInfo.setTutkid(distributes.getJSONObject(i).getString("uid").substring(0, 20));
                                    dInfo.setNickname(distributes.getJSONObject(i).getString("name"));

                                    // The stored "password" may carry an alert-push setting after
                                    // a colon. For example, "pw:10" gives verify "pw" and
                                    // alertPush "10", while a value with no colon gives alertPush
                                    // "01".
                                    String[] passwords = distributes.getJSONObject(i).getString("password").split(":");
                                    dInfo.setVerify(passwords[0]);
                                    if(passwords.length >1){
                                        dInfo.setAlertPush(passwords[1]);
                                    }else{
                                        dInfo.setAlertPush("01");
                                    }
                                    Log.d(TAG, "run: -------------------->" + "***" + "-----" + dInfo.getAlertPush());
                                    String dchar = distributes.getJSONObject(i).getString("uid").substring(20);

                                    Log.d(TAG, "getUserDeviceList------>" + distributes.getJSONObject(i).getString("uid"));
                                    // The full uid, suffix included, is kept as the tutkid name,
                                    // next to the 20-character tutkid.
                                    dInfo.setTutkidName(distributes.getJSONObject(i).getString("uid"));
                                    // A suffix longer than two characters is a serial id with
                                    // device type 3. A shorter suffix is the type number itself,
                                    // so "05" gives device type 5.
                                    if (dchar.length() > 2) {
                                        dInfo.setDevicetype(3);
                                        dInfo.setSerial_id(dchar);
                                    } else {
                                        dInfo.setDevicetype(Integer.parseInt(dchar));
                                    }

                                    myDevices.add(dInfo);
                                }
                            }
                            listener.onResultBack(1, myDevices);
                        }else{
                            // A non-200 code goes back with the still-empty list.
                            listener.onResultBack(resultData.getInt("code"), myDevices);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error partway through the loop reports -1 together with the
                        // devices already parsed.
                        listener.onResultBack(-1, myDevices);
                    }
                }

            }
        }).start();
    }


    /*******************************
     * 检查固件更新
     *******************************/
    public static void isFirmwareUpToDate(String VersionNum, String designatedVersion, String htdContentType, String magic, String model, int releaseCode, final JAResultListener<Integer, String> listener) {

        // The update host passes through VRCamOpenApi.redirect, which can swap in a different base
        // URL before the check path is added.
        String url = VRCamOpenApi.redirect("https://update.vendor.example:443");
        // The query sends the model, software version, ODM number, firmware magic and release
        // code. htdContentType is sent as the DeviceSN parameter.
        url = url + "/XVR/common/checkCommonUpdate.php?DevModel=" +
                model +
                "&SWVersion=" +
                VersionNum +
                "&ODMNum=" +
                designatedVersion +
                "&FirmwareMagic=" +
                magic +
                "&Release=" +
                releaseCode + "&DeviceSN=" +
        htdContentType;
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException exception) {
                listener.onResultBack(-1, null,0, null);
            }

            @Override
            public void onResponse(Call call, String responseBody) {
                // The raw response body is returned as is with code 1, so the caller must read
                // whether an update exists. A failed request gives -1 with a null body.
                listener.onResultBack(1, responseBody,0, null);
            }
        });

    }

    /**
     * Registers the push mapping between device tid and the phone's deviceToken on a worker
     * thread, and reports the result through the same code mapping as DeleteDevice.
     */
    public static  void mapDeviceToAPNS(final String tid, final String deviceToken,final ResultListener<Integer,Integer> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {

                String url = VRCamOpenApi.redirect("http://push.vendor.example/tpns/apns.php?cmd=reg_mapping");

                // The uid and token are appended to the query string that already holds the
                // reg_mapping command, and appid is sent empty.
                url += "&uid="+tid+"&token="+deviceToken+"&appid=";

                JSONObject resultData = MTYUserController.invokeMTYConnection("GET",
                        "",
                        url);

                if(resultData == null ){
                    listener.onResultBack(-1,0);
                    return;
                }
                if(resultData.has("code")){
                    try {
                        if(resultData.getInt("code") == 200){
                            listener.onResultBack(1,0);
                        }else{
                            listener.onResultBack(resultData.getInt("code"),0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onResultBack(-1, 0);
                    }
                }

            }
        }).start();
    }

    /**
     * Removes a mapping made by mapDeviceToAPNS. It is the same request with the unreg_mapping
     * command, and it reports results the same way.
     */
    public static  void unmapDeviceToAPNS(final  String tid,final String deviceToken,final ResultListener<Integer,Integer> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {

                String url = VRCamOpenApi.redirect("http://push.vendor.example/tpns/apns.php?cmd=unreg_mapping");

                url += "&uid="+tid+"&token="+deviceToken+"&appid=";

                JSONObject resultData = MTYUserController.invokeMTYConnection("GET",
                        "",
                        url);

                if(resultData == null ){
                    listener.onResultBack(-1,0);
                    return;
                }
                if(resultData.has("code")){
                    try {
                        if(resultData.getInt("code") == 200){
                            listener.onResultBack(1,0);
                        }else{
                            listener.onResultBack(resultData.getInt("code"),0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onResultBack(-1, 0);
                    }
                }

            }
        }).start();
    }
}
