/*
 * Sends the account, password, push-binding, WeChat OAuth and update-check requests. Each static
 * method builds a URL, and for some a parameter map, then sends it through JAHttpResponse.callBack
 * and reports to a JAResultListener later. Login and registration first need a server nonce. They
 * build their request inside an anonymous NonceAbstract whose getMessageNonce callback gets the
 * NonceInfo and signs the user name, nonce and request id with ConfusionManager before sending.
 * Passwords pass through EncryptionUtil.encode in every method except registerUser. Most replies
 * are parsed with the shared JAGson instance into LoginUserInfo or WeChatInfo; the only field is
 * the log tag.
 */
package com.lordara.connect.vrcam.network.controller;

import android.net.Uri;
import android.util.Log;

import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.JAGson;
import com.google.gson.reflect.TypeToken;
import com.app.jalibrary.network.request.JARequestBuild;
import com.zalrivia.juanhttp.response.JAResponseListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;
import com.lordara.connect.vrcam.pojo.NonceInfo;
import com.lordara.connect.vrcam.pojo.WeChatInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 用户处理相关
 **/
public class UserController {

    /**
     * Log tag used by loginUser's debug output.
     */
    private static final String TAG = "UserController";

    //================= 用户相关 start =================//

    /**
     *  用户登录
     * @param aUserName ： 用户账号，必填
     * @param aPassword ： 用户密码，必填
     * @param listener:
     */
    public static void loginUser(final String aUserName, final String aPassword,
                                  final JAResultListener<Integer,LoginUserInfo> listener){

        // No request is sent directly by loginUser; everything happens in getMessageNonce, and the
        // NonceAbstract object itself is not kept in any field.
        NonceAbstract nonceAbstract = new NonceAbstract() {
            @Override
            protected void getMessageNonce(final NonceInfo nonceInfo) {

                // Without nonce info, no login request is built and the caller gets -1 right away.
                if (nonceInfo == null) {
                    listener.onResultBack(-1, null, 0, null);
                    return;
                }


                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle=" + VRCamOpenApi.getAPPBundle();
                JARequestBuild JARequestBuild = new JARequestBuild();
                JARequestBuild.setUrl(url);

                String nonce = nonceInfo.getNonce();
                String request_id = nonceInfo.getRequest_id();

                // verify is derived from the nonce, the user name and request_id. request_id is
                // sent beside it so that both values refer to the same nonce.
                String verify = ConfusionManager.stringConfusion(nonce, aUserName, request_id);

                HashMap<String, Object> map = new HashMap<>();
                map.put("method", "login");
                map.put("request_id", request_id);
                map.put("verify", verify);
                map.put("user", aUserName);
                // getBytes() uses the platform default charset, so the encoded password depends on
                // that charset for non-ASCII input.
                map.put("password", EncryptionUtil.encode(aPassword.getBytes()));
                // A fixed bundle id literal, sent in addition to the getAPPBundle() value in the
                // URL query.
                map.put("app_bundle_id", "cj9yoj0Td3cRe3kOdjgTcj8R");
                JARequestBuild.setEntity(map);
                Log.d(TAG, "getMessageNonce: ---->");
                JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null, 0, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // This parse is not wrapped in a try, so a JsonSyntaxException leaves
                        // onResponse without calling the listener. An empty body gives a null info
                        // with code 1.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                        }.getType());
                        listener.onResultBack(1, loginUserInfo, 0, null);
                    }
                });
            }
        };
    }



    /**
     * 用户注册账号
     * @param aUserName: 用户名
     * @param aPassword: 密码，注意这里密码明文
     * @param listener:
     */
    public static void registerUser(final String aUserName, final String aPassword,
                                    final JAResultListener<Integer,LoginUserInfo> listener){

        // Same nonce-first flow as loginUser, with the request sent from inside getMessageNonce.
        NonceAbstract nonceAbstract = new NonceAbstract() {
            @Override
            protected void getMessageNonce(final NonceInfo nonceInfo) {
                if (nonceInfo == null) {
                    listener.onResultBack(-1, null, 0, null);
                    return;
                }

                final String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle=" + VRCamOpenApi.getAPPBundle();
                JARequestBuild JARequestBuild = new JARequestBuild();
                JARequestBuild.setUrl(url);

                String nonce = nonceInfo.getNonce();
                String request_id = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, aUserName, request_id);

                HashMap<String, Object> map = new HashMap<>();
                map.put("method", "register");
                map.put("request_id", request_id);
                map.put("verify", verify);
                map.put("user", aUserName);
                // Unlike loginUser, the password is put in the map as given, not encoded, and no
                // app_bundle_id is added.
                map.put("password", aPassword);
                JARequestBuild.setEntity(map);

                JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null, 0, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                        }.getType());
                        listener.onResultBack(1, loginUserInfo, 0, null);
                    }
                });
            }
        };

    }



    /**
     * 通过邮箱获取找回密码的链接
     * @param aUserName: 用户名
     * @param aEmail: 邮箱地址
     * @param listener
     */
    public static void getModifyPwdLinkbyEmail(String aUserName, String aEmail ,
                                               final JAResultListener<Integer,LoginUserInfo> listener){
        String url = VRCamOpenApi.getHostName() + "/user/passwd?app_bundle=" + VRCamOpenApi.getAPPBundle()
                                                + "&method=reset" + "&user=" + Uri.encode(aUserName)
                                                + "&mail=" + Uri.encode(aEmail)   + "&language=" + VRCamOpenApi.getLanguage();

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // A null result is only logged and parsing goes on; Gson then returns null and the
                // listener gets code 1 with a null info.
                if (result == null) {
                    Log.i("Interceptor", "onResponse: call=" + call + "\nresult=" + result);
                }

                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                }.getType());
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });
    }

    /**
     * 确认验证码，并且修改密码
     * @param aUserName: 用户名
     * @param aVerifyCode: 验证码
     * @param aNewPassword: 新密码
     * @param listener
     */
    public static void verifyCode2ModifyPwd(String aUserName, String aVerifyCode, String aNewPassword,
                                            final JAResultListener<Integer,LoginUserInfo> listener){
        // The user name and verify code go in the URL, Uri.encode'd; the new password goes in the
        // entity map instead.
        String url = VRCamOpenApi.getHostName() + "/user/passwd?app_bundle=" + VRCamOpenApi.getAPPBundle()
                                                + "&method=verifycode"   + "&user=" + Uri.encode(aUserName)
                                                + "&verify_code=" + Uri.encode(aVerifyCode);


        JARequestBuild JARequestBuild = new JARequestBuild();
        HashMap<String, Object> map = new HashMap<>();
        // The new password is encoded the same way as in loginUser, from its default-charset
        // bytes.
        map.put("password", EncryptionUtil.encode(aNewPassword.getBytes()));
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                }.getType());
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });

    }


    /**
     * 发送验证信息到某个邮箱
     * @param aAccessToken: 用户标识
     * @param aMail: 邮箱地址
     * @param listener
     */
    public static void sendEmail2Verify(String aAccessToken, String aMail,
                                        final JAResultListener<Integer,LoginUserInfo> listener){

        // The access token is appended without Uri.encode, while the mail address is encoded.
        String url = VRCamOpenApi.getHostName() + "/user/mail?app_bundle=" + VRCamOpenApi.getAPPBundle()
                                                 + "&method=set"   + "&access_token=" + aAccessToken
                                                + "&mail=" + Uri.encode(aMail);

        JARequestBuild JARequestBuild = new JARequestBuild();
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                }.getType());
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });
    }


    /**
     * 通过已知密码重置修改密码
     * @param aAccessToken: 用户标识
     * @param aOldPassword: 旧密码
     * @param aNewPassword: 新密码
     * @param listener
     */

    public static void modifyPwdByOld(String aAccessToken, String aOldPassword, String  aNewPassword,
                                      final JAResultListener<Integer,LoginUserInfo> listener){

        JARequestBuild JARequestBuild = new JARequestBuild();

        // Both passwords are encoded the same way before going into the map, so the server sees
        // them in the same form as the login password.
        String s_OldPwd = EncryptionUtil.encode(aOldPassword.getBytes());
        String s_NewPwd = EncryptionUtil.encode(aNewPassword.getBytes());

        // Unlike the reset and verify-code calls, this URL carries no app_bundle parameter; the
        // access token identifies the user.
        String url = VRCamOpenApi.getHostName() + "/user/passwd?method=password"   + "&access_token=" + aAccessToken;
        HashMap<String, Object> map = new HashMap<>();
        map.put("old_password", s_OldPwd);
        map.put("new_password", s_NewPwd);
        JARequestBuild.setEntity(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                }.getType());
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });
    }


    /**
     * 通过Access_Token获取最近登录
     * @param aAccessToken: 调用的 Access_Token
     * @param listener
     */

    public static void getLastLoginTime(String aAccessToken, final JAResultListener<Integer,LoginUserInfo> listener){
        JARequestBuild JARequestBuild = new JARequestBuild();
        // A URL-only request with no entity map. The result has the same shape as a login reply
        // and is parsed into LoginUserInfo.
        String url = VRCamOpenApi.getHostName() + "/user/user?method=lasttime" + "&access_token=" + aAccessToken;
        JARequestBuild.setUrl(url);

        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }


            @Override
            public void onResponse(Call call, String result) {
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new TypeToken<LoginUserInfo>() {
                }.getType());
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });

    }


    /**
     * 绑定或解绑 百度推送
     * @param isBind
     * @param accessToken
     * @param pushToken
     * @param listener
     */
    public static void handlePush(boolean isBind, String accessToken, String pushToken, final JAResultListener<Integer,Integer> listener){

        // The operation is chosen by the method parameter in the map: bind when isBind is true,
        // unbind otherwise.
        String url = VRCamOpenApi.getHostName() + "/user/bdpush";

        HashMap<String, Object> map = new HashMap<>();
        map.put("method", isBind ? "bind" : "unbind");
        map.put("access_token", accessToken);
        map.put("platform", "android");
        map.put("push_token", pushToken);
        // Same fixed bundle id literal as the login request.
        map.put("app_bundle", "cj9yoj0Td3cRe3kOdjgTcj8R");

        JARequestBuild JARequestBuild = new JARequestBuild();
        // setEntityForGET is used here instead of setEntity, which every other map-based call in
        // these files uses.
        JARequestBuild.setEntityForGET(map);
        JARequestBuild.setUrl(url);
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On a transport failure, -1 is sent both as the code and as the value.
                listener.onResultBack(-1,-1,0,null);

            }

            @Override
            public void onResponse(Call call, String result) {

                // change starts at -1, so a body without a numeric "change" field still reports
                // code 1 with value -1. For example, {"change":1} gives (1, 1), and "" gives (1,
                // -1).
                int change = -1;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    change = jsonObject.getInt("change");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                listener.onResultBack(1, change,0,null);

            }
        });



    }


    /**
     * 获取wechat token
     * @param appId
     * @param secret
     * @param code
     * @param listener
     */
    public static void getWeChatToken(String appId, String secret, String code,
                                                final JAResultListener<Integer,WeChatInfo> listener){
        JARequestBuild JARequestBuild = new JARequestBuild();
        // Builds the WeChat OAuth token exchange on getWeChatHost(). appId, secret and code are
        // concatenated without encoding, and grant_type is fixed to authorization_code.
        String url = VRCamOpenApi.getWeChatHost() + "/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";

        JARequestBuild.setUrl(url);

        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // An unguarded parse by class: malformed JSON throws out of onResponse, and an
                // empty body gives a null WeChatInfo with code 1.
                WeChatInfo weChatInfo = JAGson.getInstance().fromJson(result, WeChatInfo.class);

                listener.onResultBack(1, weChatInfo,0,null);
            }
        });
    }

    public static void refreshWeChat(String appId, String refresh_token, final JAResultListener<Integer,WeChatInfo> listener){

        JARequestBuild JARequestBuild = new JARequestBuild();
        // Asks the WeChat host for a new token from refresh_token, with grant_type fixed to
        // refresh_token.
        String url = VRCamOpenApi.getWeChatHost() + "/oauth2/refresh_token?appid=" + appId + "&grant_type=refresh_token&&refresh_token=" + refresh_token;

        JARequestBuild.setUrl(url);

        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                WeChatInfo weChatInfo = JAGson.getInstance().fromJson(result, WeChatInfo.class);
                listener.onResultBack(1, weChatInfo,0,null);
            }
        });
    }


    public static void getWeChatPersonalInfo(String accessToken, String openID,
                                             final JAResultListener<Integer,WeChatInfo> listener){

        JARequestBuild JARequestBuild = new JARequestBuild();
        // Fetches the WeChat profile for openID, using the access token from the token exchange or
        // the refresh above.
        String url = VRCamOpenApi.getWeChatHost()  + "/userinfo?access_token=" + accessToken + "&openid=" + openID;

        JARequestBuild.setUrl(url);
        Log.i("", "getWeChatPersonalInfo: -----------------");
        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {
                WeChatInfo weChatInfo = JAGson.getInstance().fromJson(result, WeChatInfo.class);
                listener.onResultBack(1, weChatInfo,0,null);
            }
        });
    }

    /**
     * 微信第三方登录
     * @param token
     * @param refreshToken
     * @param openID
     * @param listener
     */
    public static void OAuthLogin(String token, String refreshToken, String openID,
                                                final JAResultListener<Integer,LoginUserInfo> listener){

        JARequestBuild JARequestBuild = new JARequestBuild();
        // Logs in to the VRCam host with WeChat credentials. client_id is the app bundle,
        // client_securet comes from VRCamOpenApi, and social_type is fixed to wechat. token,
        // refreshToken and openID are sent unencoded, with openID as uid.
        String url = VRCamOpenApi.getHostName()  + "/oauth/third/login?client_id=" + VRCamOpenApi.getAPPBundle()
                                                + "&client_securet=" + VRCamOpenApi.getClientSecuret()
                                                + "&access_token=" + token + "&refresh_token=" + refreshToken + "&social_type="
                                                + "wechat" + "&uid=" + openID;

        JARequestBuild.setUrl(url);

        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }


            @Override
            public void onResponse(Call call, String result) {
                // Parsing by class is the same as the TypeToken form used elsewhere, because
                // LoginUserInfo is not generic.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });

    }

    public static void checkAppUpdate(String version, final JAResultListener<Integer,LoginUserInfo> listener){
        JARequestBuild JARequestBuild = new JARequestBuild();
        // getAppUpdate is read as a field rather than called, and it serves as the full endpoint
        // instead of being appended to getHostName(). oem and platform are fixed values.
        String url = VRCamOpenApi.getAppUpdate + "?oem=oem" + "&platform=android_mobile"
                                                + "&version=" + version + VRCamOpenApi.getAPPBundle() + "&language=" + VRCamOpenApi.getLanguage();
        JARequestBuild.setUrl(url);

        JAHttpResponse.callBack(JARequestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1,null,0,null);
            }

            @Override
            public void onResponse(Call call, String result) {

                LoginUserInfo loginUserInfo = null;
                // Parse errors are caught but not reported: the caller gets code 1 with a null
                // info, the same as for an empty body.
                try {
                    loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onResultBack(1, loginUserInfo,0,null);
            }
        });
    }





    //================= 用户相关 end =================//



}
