/*
 * Wraps the remote service's cloud-storage, goods and payment endpoints as static asynchronous
 * calls that report back through a JAResultListener. Each call creates an anonymous NonceAbstract
 * and does its work in getMessageNonce when it receives a NonceInfo. There it derives a verify
 * value from the nonce and request id with a ConfusionManager method, fills a parameter map,
 * builds a request with JARequestBuild and sends it through JAHttpResponse.callBack. Results reach
 * the listener as onResultBack(code, text, 0, null): code -1 marks a missing nonce or a transport
 * failure, and code 1 carries the server's raw reply text. No state is kept between calls, so they
 * can be issued in any order, and getCloudRecPlay alone sends nothing.
 */
package com.lordara.connect.v3.network;

import android.text.TextUtils;
import android.util.Log;

import com.app.jalibrary.network.request.JARequestBuild;
import com.zalrivia.juanhttp.response.JAResponseListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.lordara.connect.vrcam.pojo.NonceInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Holds only static methods and a log tag, with no instance state, so every call is independent
 * and its inputs live only in the final parameters captured by its anonymous classes.
 */
public class CloudController {
    /**
     * Tag used by the Log.d calls in getCloudList.
     */
    private static final String TAG = "CloudController";

    /**
     * Posts to the osscloud eseeCloudList method with the account token and optional language and
     * cloud_id filters, and passes the reply text on unparsed.
     */
    public static void getCloudList(final String access_token, final String language,  final String cloudType, final JAResultListener<Integer,String> listener){
        // Nothing in the method body runs after this constructor, so the request goes out only
        // from getMessageNonce once NonceAbstract supplies a nonce, and the method itself returns
        // at once.
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                // A null NonceInfo means no nonce is available, so nothing is sent and the
                // listener gets -1 with null text; callers can tell this apart from a transport
                // failure, whose text is the exception string.
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud?method=eseeCloudList";
                String verify_base = nonceInfo.getNonce();
                // Both verify and the request_id put into the map below are read from the same
                // NonceInfo, so the request_id sent is the one that verify was derived from.
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());
                Log.d(TAG, "getCloudList: verify:" + verify + "\tbundle:" +VRCamOpenApi.getAPPBundle());
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("verify", verify);
                entity.put("app_bundle", VRCamOpenApi.getAPPBundle());
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                // TextUtils.isEmpty is true for both null and "", so either one leaves the
                // language key out of the map instead of sending an empty value; cloud_id below
                // follows the same rule.
                if (!TextUtils.isEmpty(language)){
                    entity.put("language",language);
                }
                if (!TextUtils.isEmpty(cloudType)){
                    entity.put("cloud_id",cloudType);
                }
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                // The reply is handled in this anonymous listener, after the outer method has
                // already returned, so results can reach the caller only through the listener.
                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures report -1 with e.toString() as a non-null message,
                        // unlike the nonce case above, which passes null.
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {

                        // The reply is logged in three slices split at length/3 and length/3*2.
                        // For a 10-character result the slices are [0,3), [3,6) and [6,10), and
                        // the last slice takes the remainder left by integer division.
                        Log.d(TAG, "onResponse: ------->"+result.substring(0,result.length()/3));
                        Log.d(TAG, "onResponse: ------->"+result.substring(result.length()/3,result.length()/3*2));
                        Log.d(TAG, "onResponse: ------->"+result.substring(result.length()/3*2,result.length()));
                        // Code 1 means only that a reply body arrived; whether the server accepted
                        // the request has to be read from the result text by the caller.
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });

            }
        };

    }


    /**
     * Fetches one goods entry by goodsID; no access token goes into the map, only the verify pair,
     * the app bundle, a fixed language and the id.
     */
    public static void getGoods(final int goodsID,final JAResultListener<Integer,String> listener){
        new NonceAbstract(){

            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }

                // Same pattern as getCloudList: the URL is the configured host name plus a fixed
                // path and method query.
                String critURl = VRCamOpenApi.getHostName() + "/cloud/goods?method=getGoods";
                String verifyBase = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verifyBase, nonceInfo.getRequest_id());
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("app_bundle", VRCamOpenApi.getAPPBundle());
                // The goods language is fixed to "zh_CN" here and in getGoodsList, whatever
                // language the caller passes to getCloudList.
                entity.put("goods_language", "zh_CN");
                // goodsID goes into the map as an Integer, not a String, so JARequestBuild
                // receives the boxed number.
                entity.put("goods_id", goodsID);

                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(critURl);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });

            }
        };
    }



    /**
     * Pages through the goods list: start and count are sent exactly as given, with no range check
     * here, so out-of-range values reach the server unchanged.
     */
    public static void getGoodsList(final String access_token, final int start, final int count,final JAResultListener<Integer,String> listener){

        new NonceAbstract(){

            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }

                // Same host-plus-path pattern as getGoods, but with the goodsList method.
                String critURl = VRCamOpenApi.getHostName() + "/cloud/goods?method=goodsList";
                String verifyBase = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verifyBase, nonceInfo.getRequest_id());
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("app_bundle", VRCamOpenApi.getAPPBundle());
                entity.put("goods_language", "zh_CN");
                entity.put("start", start);
                entity.put("count", count);

                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(critURl);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });

            }
        };
    }



    /**
     * Creates a payment order for goods_id with quantity buy_count and type order_type under the
     * account token; eseeid and channel are optional and are left out when null or empty.
     */
    public static void payGoods(final int goods_id, final String access_token, int buy_count, int order_type, final String eseeid, final String channel, JAResultListener<Integer,String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {

                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }

                // Payment calls use the pay path rather than osscloud; getOrderDetails below
                // queries the same path with method getPay.
                String url = VRCamOpenApi.getHostName() + "/cloud/pay?method=payAdd";

                String verify_base = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("goods_id",goods_id);
                entity.put("access_token",access_token);
                entity.put("buy_count",buy_count);
                entity.put("order_type",order_type);
                // The same TextUtils.isEmpty rule applies: a null or "" eseeid or channel drops
                // the key entirely.
                if (!TextUtils.isEmpty(eseeid)){
                    entity.put("eseeid",eseeid);
                }
                if(!TextUtils.isEmpty(channel)){
                    entity.put("channel",channel);
                }
                // The app bundle is added after the optional keys; order in a HashMap carries no
                // meaning, so the position of this put does not matter.
                entity.put("app_bundle",VRCamOpenApi.getAPPBundle());
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });


            }
        };
    }


    /**
     * Looks up one payment order by order_id under the account token through the pay getPay
     * method, and returns the raw reply text.
     */
    public static void getOrderDetails(final String access_token, final int order_id, final JAResultListener<Integer,String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                // Here verify is derived before the URL is built; nothing depends on that order,
                // because neither step reads the other's result.
                String verify_base = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/pay?method=getPay";
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("access_token",access_token);
                entity.put("order_id",order_id);
                entity.put("app_bundle",VRCamOpenApi.getAPPBundle());
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });
            }
        };
    }

    /**
     * Posts order_id with the account token to the osscloud simulation_pay method; its map has no
     * app_bundle entry, unlike getOrderDetails.
     */
    public static void paySimulation(final String access_token, final int order_id, final JAResultListener<Integer,String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud?method=simulation_pay";
                String verify_base = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());

                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("access_token",access_token);
                entity.put("order_id",order_id);
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });

            }
        };
    }


    /**
     * Serves both binding directions through one method: isBind selects the method name in the
     * URL, and all other parameters are identical.
     */
    public static void operateCloudService(final String access_token, final boolean isBind,final String eseeid, final int channel, final JAResultListener<Integer, String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }

                String verify_base = nonceInfo.getNonce();
                // This uses the three-argument stringConfusion with eseeid between the nonce and
                // the request id, so the device id is part of the derived value. bindDevice,
                // unbindDevice and the device form of getTempSTS pass the same arguments to
                // stringConfusionCloud instead.
                String verify = ConfusionManager.stringConfusion(verify_base, eseeid,nonceInfo.getRequest_id());
                StringBuilder bulder = new StringBuilder();
                bulder.append(VRCamOpenApi.getHostName());
                bulder.append("/cloud/osscloud");
                bulder.append("?method=");
                // isBind true yields the osscloud path with "?method=bind", and false yields
                // "?method=unbind".
                bulder.append(isBind ? "bind" : "unbind");
                String url = bulder.toString();
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("eseeid",eseeid);
                // The single channel is sent as a bracketed string, so channel 3 becomes "[3]",
                // while bindDevice and unbindDevice send the plain int. Each format must stay with
                // its own endpoint.
                String channels = "[" + channel + "]";
                entity.put("channel",channels);
                entity.put("app_bundle",VRCamOpenApi.getAPPBundle());
                entity.put("access_token",access_token);


                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });

            }
        };

    }


    /**
     * Binds one channel of device eseeid to cloud entry cloud_id through the osscloud bind_device
     * method, and returns the raw reply text.
     */
    public static void bindDevice(final String access_token,final String eseeid, final int channel, final int cloud_id, final JAResultListener<Integer, String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud?method=bind_device";
                String verify_base = nonceInfo.getNonce();
                // The verify value comes from stringConfusionCloud over the nonce, eseeid and
                // request id, so a change to eseeid needs a fresh verify as well.
                String verify = ConfusionManager.stringConfusionCloud(verify_base, eseeid,nonceInfo.getRequest_id());
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("eseeid",eseeid);
                // channel goes in as a plain Integer here, not in the bracketed string form that
                // operateCloudService uses.
                entity.put("channel",channel);
                entity.put("access_token",access_token);
                entity.put("cloud_id",cloud_id);
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });


            }
        };
    }


    /**
     * Mirrors bindDevice for the unbind_device method; the only difference in parameters is that
     * no cloud_id is sent.
     */
    public static void unbindDevice(final String access_token,final String eseeid, final int channel, final JAResultListener<Integer, String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud?method=unbind_device";
                String verify_base = nonceInfo.getNonce();
                // The verify value is derived exactly as in bindDevice, from stringConfusionCloud
                // over the nonce, eseeid and request id.
                String verify = ConfusionManager.stringConfusionCloud(verify_base, eseeid,nonceInfo.getRequest_id());
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("eseeid",eseeid);
                entity.put("channel",channel);
                entity.put("access_token",access_token);
                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });


            }
        };
    }

    // method=get
    public static void getCloudRecList(final String access_token,final String eseeid, final int channel, final String date, final JAResultListener<Integer,String> listener){
        // Lists stored recordings for one device channel, optionally narrowed by date. Like
        // getCloudRecPlay, it builds its NonceAbstract with the String constructor and an empty
        // argument, while the other methods use the no-argument constructor.
        new NonceAbstract(""){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String verify_base = nonceInfo.getNonce();
                // This is the only call here that uses stringConfusionSts, again over the nonce,
                // eseeid and request id.
                String verify = ConfusionManager.stringConfusionSts(verify_base, eseeid, nonceInfo.getRequest_id());
                // The target comes from passing a fixed storage URL through VRCamOpenApi.redirect,
                // not from getHostName, so this request does not follow the host-name-plus-path
                // pattern of the other calls.
                String url = VRCamOpenApi.redirect("https://cloud-storage.vendor.example/sts/list_video?method=get");
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("eseeid",eseeid);
                entity.put("access_token",access_token);
                entity.put("channel",channel);
                // A null or empty date leaves the key out, so the request carries only device,
                // channel and credentials.
                if (!TextUtils.isEmpty(date)){
                    entity.put("date",date);
                }

                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);


                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });


            }
        };
    }

    // Builds the play URL locally; no request is sent
    public static void getCloudRecPlay(final String access_token,final String fileName,final JAResultListener<Integer,String> listener){
        // On success the listener receives code 1 with the built URL itself as the text, not a
        // server reply. Apart from the null-nonce case there is no failure path, because no
        // network call is made.
        new NonceAbstract(""){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String verify_base = nonceInfo.getNonce();
                // Only the two-argument stringConfusion is used here, so the file name plays no
                // part in the verify value.
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());
                StringBuilder builder = new StringBuilder();
                // The query is appended straight after the redirected base, starting with
                // "?method=play" and then verify, request_id, access_token and videoName in that
                // order, each value appended as given.
                builder.append(VRCamOpenApi.redirect("https://cloud-storage.vendor.example/sts/play.m3u8"));
                builder.append("?method=play");
                builder.append("&verify=").append(verify);
                builder.append("&request_id=").append(nonceInfo.getRequest_id());
                builder.append("&access_token=").append(access_token);
                builder.append("&videoName=").append(fileName);
                String url = builder.toString();
                // A null listener means the built URL is simply discarded, since nothing else
                // holds it.
                if (listener != null){
                    listener.onResultBack(1,url,0,null);
                }
            }
        };
    }



    /**
     * This is the device-scoped form of getTempSTS: it asks the tmptoken gettoken method for a
     * token tied to eseeid and channel, with an optional date.
     */
    public static void getTempSTS(final String access_token, final String eseeid, final int channel, final String video_date, final JAResultListener<Integer,String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String verify_base = nonceInfo.getNonce();
                // As in bindDevice, verify here comes from stringConfusionCloud with eseeid
                // included. The account-only overload below uses the two-argument stringConfusion.
                String verify = ConfusionManager.stringConfusionCloud(verify_base, eseeid,nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/tmptoken?method=gettoken";
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("access_token",access_token);
                entity.put("eseeid",eseeid);
                entity.put("channel",channel);
                entity.put("app_bundle",VRCamOpenApi.getAPPBundle());
                // The caller's video_date is sent under the key "date"; a null or empty value
                // omits it.
                if (!TextUtils.isEmpty(video_date)){
                    entity.put("date",video_date);
                }

                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });
            }
        };
    }


    /**
     * This is the account-scoped overload: it calls the gettoken_v2 method with only the token and
     * app bundle, and neither the device nor the channel takes part in verify or in the map.
     */
    public static void getTempSTS(final String access_token, final JAResultListener<Integer, String> listener){
        new NonceAbstract(){
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                if (nonceInfo == null){
                    if (listener != null){
                        listener.onResultBack(-1,null,0,null);
                    }
                    return;
                }
                String verify_base = nonceInfo.getNonce();
                String verify = ConfusionManager.stringConfusion(verify_base, nonceInfo.getRequest_id());

                // The v2 method name in the URL separates this request from the device-scoped
                // gettoken call, which shares the same tmptoken path.
                String url = VRCamOpenApi.getHostName() + "/cloud/tmptoken?method=gettoken_v2";
                HashMap<String,Object> entity = new HashMap<>();
                entity.put("verify",verify);
                entity.put("request_id",nonceInfo.getRequest_id());
                entity.put("access_token",access_token);
                entity.put("app_bundle",VRCamOpenApi.getAPPBundle());

                JARequestBuild build = new JARequestBuild();
                build.setEntity(entity);
                build.setUrl(url);

                JAHttpResponse.callBack(build.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listener != null){
                            listener.onResultBack(-1,e.toString(),0,null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        if (listener != null){
                            listener.onResultBack(1,result,0,null);
                        }
                    }

                });
            }
        };
    }


}
