/*
 * Wraps the account endpoints of the configured host as static calls that report back through a
 * ResultListener, with an integer code and an optional parsed object. Each method builds a URL
 * from OpenApiManager.getHostName() plus a path such as /user/user, /user/mail, /user/passwd,
 * /user/mobile, /user/protect, /user/bdpush or /user/privateStore. It may attach a parameter map
 * through JARequestBuild, then hands the built request to JAHttpResponse.callBack. Calls that need
 * a nonce create an anonymous NonceAbstract and do all their work in getMessageNonce, deriving a
 * verify string from the nonce and request id through ConfusionManager. In every method a
 * transport failure or a missing nonce gives -1 with null, and any response gives 1, with the body
 * parsed by the shared JAGson instance or ignored.
 */
package com.lordara.connect.network.controller;

import android.net.Uri;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.network.config.OpenApiManager;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.vrcam.pojo.NonceInfo;
import com.lordara.connect.pojo.user.PrivateStoreInfo;
import com.lordara.connect.pojo.user.UserExist;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Holds no fields; each method builds its own request, so nothing is shared between calls except
 * the host and bundle values that OpenApiManager returns.
 */
public class UserController {

    /**
     * 通过用户名密码登录
     * @param user
     * @param password
     * @param listener
     */
    public static void loginUser(String user, String password, ResultListener<Integer, LoginUserInfo> listener) {
        // Creating the anonymous NonceAbstract is the only step taken directly here; the login
        // request is built and sent only inside getMessageNonce, so nothing reaches the server
        // until NonceAbstract invokes that hook.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // A null NonceInfo leaves no nonce or request id to derive verify from, so the
                // listener gets -1 with null and no login request is built or sent.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                // app_bundle rides in the query string while the login fields go in the entity
                // map; for host H and bundle B the URL is H/user/user?app_bundle=B.
                String url = OpenApiManager.getHostName() + "/user/user?app_bundle=" + OpenApiManager.getAPPBundle();
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                String nonce = accountInfo.getNonce();
                String request_id = accountInfo.getRequest_id();
                // verify is computed from the nonce, the user name and the same request_id that is
                // sent next to it, so the request_id and user put in the entity must be the exact
                // values passed to stringConfusion here.
                String verify = ConfusionManager.stringConfusion(nonce, user, request_id);
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "login");
                entity.put("request_id", request_id);
                entity.put("verify", verify);
                entity.put("user", user);
                // The password goes in as EncryptionUtil.encode of its default-charset bytes
                // rather than as the raw string; a null password throws at getBytes, inside the
                // nonce callback, before any request is built.
                entity.put("password", EncryptionUtil.encode(password.getBytes()));
                requestBuild.setEntity(entity);

                // callBack takes the built request and reports through the two overrides below,
                // which map the outcome onto the listener's integer codes.
                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Any IOException, such as a lost connection or a timeout, becomes -1 with
                        // null; the exception itself is not passed to the listener.
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // Code 1 only means a body arrived and was parsed; whether the login was
                        // accepted must be read from the LoginUserInfo fields. An empty body makes
                        // Gson return null, giving 1 with null, and malformed JSON makes fromJson
                        // throw before the listener is called.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new com.google.gson.reflect.TypeToken<LoginUserInfo>() {
                        }.getType());
                        listener.onResultBack(1, loginUserInfo);
                    }
                });
            }
        };
    }

    /**
     * 通过用户名密码注册
     * @param user
     * @param password
     * @param listener
     */
    public static void registerUser(String user, String password, ResultListener<Integer, LoginUserInfo> listener) {
        // Runs the same nonce-then-request sequence as loginUser against the same URL, with the
        // method field set to register instead of login.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // Without a NonceInfo the registration is not attempted and the caller gets -1
                // with null.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                String url = OpenApiManager.getHostName() + "/user/user?app_bundle=" + OpenApiManager.getAPPBundle();
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                String nonce = accountInfo.getNonce();
                String request_id = accountInfo.getRequest_id();
                // Uses the same three-argument stringConfusion over nonce, user and request_id as
                // loginUser, so the user sent in the entity must be the same string.
                String verify = ConfusionManager.stringConfusion(nonce, user, request_id);
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "register");
                entity.put("request_id", request_id);
                entity.put("verify", verify);
                entity.put("user", user);
                entity.put("password", password);
                requestBuild.setEntity(entity);

                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // Registration responses are parsed into the same LoginUserInfo type as
                        // logins, so callers can read both results through one shape.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, new com.google.gson.reflect.TypeToken<LoginUserInfo>() {
                        }.getType());
                        listener.onResultBack(1, loginUserInfo);
                    }
                });
            }
        };
    }

    /**
     * 检查用户名是否可用
     * @param user
     * @param listener
     */
    public static void checkUserExist(String user, ResultListener<Integer, UserExist> listener) {
        // Follows the nonce flow of loginUser; the name check is sent only after getMessageNonce
        // delivers a NonceInfo.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                // Unlike loginUser, the URL carries no query string here; app_bundle is added to
                // the entity map together with the other fields.
                String url = OpenApiManager.getHostName() + "/user/user";
                JARequestBuild requestBuild = new JARequestBuild();
                String nonce = accountInfo.getNonce();
                String request_id = accountInfo.getRequest_id();
                // Same three-argument derivation as login and register, tying verify to this user
                // name and this request_id.
                String verify = ConfusionManager.stringConfusion(nonce, user, request_id);
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "checkname");
                entity.put("request_id", request_id);
                entity.put("verify", verify);
                entity.put("user", user);
                entity.put("app_bundle", OpenApiManager.getAPPBundle());
                // setUrl is called after the entity is filled; both must be set before build()
                // below, since build() is what callBack receives.
                requestBuild.setUrl(url);
                requestBuild.setEntity(entity);

                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1,null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // Passing UserExist.class gives the same result as the TypeToken form used
                        // for LoginUserInfo, because UserExist is used here without type
                        // arguments.
                        UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                        listener.onResultBack(1, userExist);
                    }
                });
            }
        };
    }

    /**
     * 给邮箱发送激活码
     * @param mail
     * @param accessToken
     * @param listener
     */
    public static void sendEmail2Verify(String mail, String accessToken, ResultListener<Integer, UserExist> listener) {
        // No nonce is needed for this call; the request is built and sent straight away with the
        // caller's access token.
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mail?method=set&access_token=" + accessToken + "&mail=" + Uri.encode(mail) + "&app_bundle=" + OpenApiManager.getAPPBundle();
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure gives -1 with null, the same convention as every other call in
                // this class.
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The reply is read as UserExist; code 1 says only that a body arrived, and the
                // caller checks its fields for the outcome.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 验证邮箱激活码
     * @param accessToken
     * @param activeCode
     * @param listener
     */
    public static void verifyEmail(String accessToken, String activeCode, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        // Shares /user/mail and the access token with sendEmail2Verify, differing in method=verify
        // and in the added active_code, which is appended without Uri.encode.
        String url = OpenApiManager.getHostName() + "/user/mail?method=verify&access_token=" + accessToken + "&active_code=" + activeCode + "&app_bundle=" + OpenApiManager.getAPPBundle();
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is reported as -1 with null; no retry is made here.
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist like the other mail calls; an empty body gives 1 with
                // null.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 找回密码：发送邮件给用户去更改密码
     * @param user
     * @param mail
     * @param listener
     */
    public static void getModifyPwdLinkbyEmail(String user, String mail, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        // Needs no access token or nonce; user and mail are both escaped with Uri.encode, while
        // app_bundle is appended as returned by OpenApiManager.
        String url = OpenApiManager.getHostName() + "/user/passwd?method=reset&user=" + Uri.encode(user) + "&mail=" + Uri.encode(mail) + "&app_bundle=" + OpenApiManager.getAPPBundle();
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors become -1 with null.
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The reply is parsed as UserExist and handed on with code 1 whatever the server
                // decided.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 找回密码：通过激活码修改密码
     * @param user
     * @param activeCode
     * @param password
     * @param listener
     */
    public static void activeCode2ModifyPwd(String user, String activeCode, String password, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        // The new password is sent as EncryptionUtil.encode of its bytes, the same form loginUser
        // uses; a null password throws here, synchronously, before any request is sent.
        String s = EncryptionUtil.encode(password.getBytes());
        // user is escaped with Uri.encode, while activeCode and the encoded password s are
        // appended to the query as they come.
        String url = OpenApiManager.getHostName() + "/user/passwd?method=activecode&user=" + Uri.encode(user) + "&active_code=" + activeCode + "&password=" + s + "&app_bundle=" + OpenApiManager.getAPPBundle();
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist; the caller inspects it to learn whether the code was
                // accepted.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }



    /**
     * 用旧密码修改密码
     */
    public static void modifyPwdByOld(String access_token, String old_password, String new_password, ResultListener<Integer, UserExist> listener) {
        // Builds and sends immediately, with no nonce step; the access token identifies the
        // account.
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/passwd";
        // Both passwords are encoded the same way as in loginUser; a null old or new password
        // throws at getBytes before the request exists.
        String s = EncryptionUtil.encode(old_password.getBytes());
        String s1 = EncryptionUtil.encode(new_password.getBytes());
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("old_password", s);
        entity.put("new_password", s1);
        requestBuild.setEntity(entity);
        // method and access_token go in the query string while both encoded passwords go in the
        // entity map, so the passwords travel only in the entity.
        requestBuild.setUrl(url + "?method=password&access_token=" + access_token);

        // The raw ResponseListener gives result as Object, and it is not read, so the caller
        // learns only whether a response arrived.
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, Object result) {
                // Always 1 with null on any response, so a rejected old password is not
                // distinguished from success at this level.
                listener.onResultBack(1, null);
            }
        });
    }

    /**
     * 获取用户的选项
     * @param listener
     */
    public static void getUserOptions(String access_token, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/user";
        // s and s1 are always null, and Java string concatenation turns null into the text null,
        // so the query carries alarmswitch=null and clouddisktype=null.
        String s = null;
        String s1 = null;
        requestBuild.setUrl(url + "?method=getoptions&access_token=" + access_token + "&alarmswitch=" + s + "&clouddisktype=" + s1);

        // Raw listener again: the response object is received but not parsed.
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, Object result) {
                // The listener gets 1 with null on any response, so the fetched options are not
                // passed back to the caller.
                listener.onResultBack(1, null);
            }
        });
    }

    /**
     * 设置用户的选项
     * @param listener
     */
    public static void setUserOptions(String access_token, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/user";
        // Only method=setoptions and the access token are sent; no option values are attached in
        // the query or in an entity.
        requestBuild.setUrl(url + "?method=setoptions&access_token=" + access_token);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, Object result) {
                // Any response is reported as 1 with null, with the body ignored.
                listener.onResultBack(1, null);
            }
        });
    }

    /**
     * 修改密码：通过传入验证码
     */
    public static void verifyCode2ModifyPwd(String user, String verify_code, String password, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/passwd";
        // The encoded password goes in the entity map while user, verify_code and app_bundle go in
        // the query, the first two escaped with Uri.encode.
        String s = EncryptionUtil.encode(password.getBytes());
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("password", s);
        requestBuild.setEntity(entity);
        requestBuild.setUrl(url + "?method=verifycode&user=" + Uri.encode(user) + "&verify_code=" + Uri.encode(verify_code) + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure gives -1 with null.
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The outcome is parsed into UserExist and passed with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }


    /**
     * 绑定用户token
     */
    public static void  bindpush(String access_token, String platform, String push_token, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/bdpush";
        // platform and push_token are appended without Uri.encode; for token A, platform P, push
        // token T and bundle B the query reads
        // method=bind&access_token=A&platform=P&push_token=T&app_bundle=B.
        requestBuild.setUrl(url + "?method=bind&access_token=" + access_token + "&platform=" + platform + "&push_token=" + push_token + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed as UserExist; the caller reads it to see whether the binding was
                // recorded.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 用户取消绑定token
     */
    public static void userCancelPush(String access_token, String platform, String push_token, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/bdpush";
        // Mirrors bindpush on /user/bdpush with method=unbind, but sends no app_bundle.
        requestBuild.setUrl(url + "?method=unbind&access_token=" + access_token + "&platform=" + platform + "&push_token=" + push_token);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Same UserExist parsing and code 1 convention as bindpush.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }


    /**
     * 获取手机绑定的验证码
     * @param access_token
     * @param mobile
     * @param listener
     */
    public static void getBindPhoneCode(String access_token, String mobile, ResultListener<Integer, LoginUserInfo> listener) {
        // The code request is sent only from getMessageNonce, after NonceAbstract supplies a
        // NonceInfo.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // With no NonceInfo the listener gets -1 with null and no code is requested.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                String nonce = accountInfo.getNonce();
                String request_id = accountInfo.getRequest_id();
                // Uses stringMobileConfusion over nonce, mobile and request_id, not the user-name
                // variant, so the mobile appended to the query must be the same string that went
                // into verify.
                String verify = ConfusionManager.stringMobileConfusion(nonce, mobile, request_id);
                JARequestBuild requestBuild = new JARequestBuild();
                String url = OpenApiManager.getHostName() + "/user/mobile";

                // request_id and verify travel in the query string here rather than in an entity,
                // next to access_token, mobile and app_bundle.
                requestBuild.setUrl(url + "?method=bverify&request_id=" + request_id + "&verify=" + verify + "&access_token=" + access_token
                        + "&mobile=" + mobile + "&app_bundle=" + OpenApiManager.getAPPBundle());
                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // Parsed with LoginUserInfo.class directly; this matches the TypeToken
                        // form used in loginUser for this non-generic type.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                        listener.onResultBack(1, loginUserInfo);
                    }
                });
            }
        };
    }

    /**
     * 绑定手机
     * @param token
     * @param access_token
     * @param verify_code
     * @param listener
     */
    public static void bindPhone(String token, String access_token, String verify_code, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mobile";
        // token, access_token and verify_code are appended as given and no app_bundle is added;
        // this step needs no nonce.
        requestBuild.setUrl(url + "?method=bind&token=" + token + "&access_token=" + access_token + "&verify_code=" + verify_code);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Reply parsed as UserExist and delivered with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 获取解绑手机的验证码
     * @param access_token
     * @param listener
     */
    public static void getUnBindPhoneCode(String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // Missing nonce data ends the call with -1 and null.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                JARequestBuild requestBuild = new JARequestBuild();
                String request_id = accountInfo.getRequest_id();
                // The two-argument stringConfusion is fed only the nonce and request_id; no user
                // or mobile value is part of verify here.
                String verify = ConfusionManager.stringConfusion(accountInfo.getNonce(), request_id);
                String url = OpenApiManager.getHostName() + "/user/mobile";

                // The same request_id that went into verify is sent next to it, with
                // method=ubverify and the access token.
                requestBuild.setUrl(url + "?method=ubverify&request_id=" + request_id + "&verify=" + verify + "&access_token=" + access_token);
                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // The reply is parsed as LoginUserInfo, the same type getBindPhoneCode
                        // uses for its code request.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                        listener.onResultBack(1, loginUserInfo);
                    }
                });
            }
        };
    }

    /**
     * 解绑手机：通过验证码解绑
     */
    public static void unBindPhone(String token, String access_token, String verify_code, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mobile";
        // Same shape as bindPhone on /user/mobile, with method=unbind and the same token,
        // access_token and verify_code fields.
        requestBuild.setUrl(url + "?method=unbind&token=" + token + "&access_token=" + access_token + "&verify_code=" + verify_code);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist and passed on with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 通过手机修改密码获取手机验证码
     * @param user
     * @param listener
     */
    public static void getCode2ModifyPwdByPhone(String user, ResultListener<Integer, LoginUserInfo> listener) {
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // Without a NonceInfo the caller gets -1 with null and no request is sent.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                JARequestBuild requestBuild = new JARequestBuild();
                String request_id = accountInfo.getRequest_id();
                // verify here covers only the nonce and request_id; the user name is sent
                // separately and is not part of the derivation.
                String verify = ConfusionManager.stringConfusion(accountInfo.getNonce(), request_id);
                String url = OpenApiManager.getHostName() + "/user/passwd";
                // user is escaped with Uri.encode; request_id and verify must come from the same
                // NonceInfo for the pair to match.
                requestBuild.setUrl(url + "?method=resetbymobile&user=" + Uri.encode(user) + "&request_id=" + request_id + "&verify=" + verify + "&app_bundle=" + OpenApiManager.getAPPBundle());
                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // The result is read as LoginUserInfo, like the other nonce-backed code
                        // requests.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                        listener.onResultBack(1, loginUserInfo);
                    }
                });
            }
        };
    }

    /**
     * 通过手机修改密码
     * @param token
     * @param verify_code
     * @param user
     * @param password
     * @param listener
     */
    public static void modifyPwdByPhoneCode(String token, String verify_code, String user, String password, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/passwd";
        // The new password is encoded as in loginUser before going into the query; a null password
        // throws here synchronously.
        String s = EncryptionUtil.encode(password.getBytes());
        // token and verify_code are appended as given, user is escaped with Uri.encode, and
        // app_bundle ends the query.
        requestBuild.setUrl(url + "?method=mobile&token=" + token + "&verify_code=" + verify_code + "&user=" + Uri.encode(user) + "&password=" + s + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist with code 1; the caller checks it for the outcome.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 加载上次登录的时间
     */
    public static void getLastLoginTime(String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/user";
        // Only method=lasttime and the access token are sent, with no app_bundle.
        requestBuild.setUrl(url + "?method=lasttime&access_token=" + access_token);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The last-login data is parsed into LoginUserInfo and passed with code 1.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo);
            }
        });
    }

    /**
     * 获取用户是否开启了账号保护
     * @param access_token
     * @param listener
     */
    public static void getUserProtectState(String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/protect";
        // Reads the protection setting from /user/protect with method=get, the token and the
        // bundle.
        requestBuild.setUrl(url + "?method=get&access_token=" + access_token + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into LoginUserInfo like the other /user/protect reads.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo);
            }
        });
    }

    /**
     * 设置用户是否开启了账号保护
     * @param access_token
     * @param protect_status
     * @param unique_id
     * @param deviceName
     * @param listener
     */
    public static void setUserProtectStatus(String access_token, int protect_status, String unique_id, String deviceName, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/protect";
        // protect_status is an int and concatenates as decimal text, so 1 gives protect_status=1;
        // unique_id and deviceName are appended without Uri.encode, so a device name containing
        // spaces or & must already be query-safe.
        requestBuild.setUrl(url + "?method=set&access_token=" + access_token + "&protect_status=" + protect_status + "&unique_id=" + unique_id + "&deviceName=" + deviceName + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Reply parsed as UserExist and handed on with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 登录设备
     * @param access_token
     * @param listener
     */
    public static void getDeviceList(String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/protect";

        // Same /user/protect path as the protection calls, with method=list, the token and the
        // bundle.
        requestBuild.setUrl(url + "?method=list&access_token=" + access_token + "&app_bundle=" + OpenApiManager.getAPPBundle());
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The list is parsed into LoginUserInfo, so callers read it from that object
                // rather than from a dedicated type.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo);
            }
        });
    }

    /**
     * 加载用户的用户信息
     * @param access_token
     * @param listener
     */
    public static void getUserInfo(String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/user";
        // method=getUserBind with only the access token; no app_bundle is sent.
        requestBuild.setUrl(url + "?method=getUserBind&access_token=" + access_token);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into LoginUserInfo and passed with code 1; an empty body gives 1 with
                // null.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo);
            }
        });

     }


    /**
     * 根据用户的access_token来获取code解绑邮箱
     * @param access_token
     * @param listener
     */
    public static void getCodeUnBindEmail(String access_token, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mail";
        // Sends method=unbind on /user/mail with just the access token and no bundle.
        requestBuild.setUrl(url + "?method=unbind&access_token=" + access_token);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The reply is read as UserExist and delivered with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }


    /**
     * 单击邮箱解绑：通过验证码进行解绑操作
     * @param access_token
     * @param active_code
     * @param listener
     */
    public static void unBindEmail(String access_token, String active_code, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mail";
        // Shares /user/mail and the access token with getCodeUnBindEmail; here method=unBindVerify
        // and active_code are added, the code appended as given.
        requestBuild.setUrl(url + "?method=unBindVerify&access_token=" + access_token + "&active_code=" + active_code);
        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist; the caller checks it for the unbind result.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }

    /**
     * 异常登录：发送验证信息
     * @param user
     * @param listener
     */
    public static void unUsualLogin2Message(String user, ResultListener<Integer, LoginUserInfo> listener) {
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo accountInfo) {
                // No NonceInfo means no verify can be computed, so the caller gets -1 with null.
                if (accountInfo == null) {
                    listener.onResultBack(-1, null);
                    return;
                }
                JARequestBuild requestBuild = new JARequestBuild();
                String url = OpenApiManager.getHostName() + "/user/mail";
                String request_id = accountInfo.getRequest_id();
                // verify is computed inline from the nonce and request_id with the two-argument
                // stringConfusion; the user name is sent escaped but, unlike loginUser, is not
                // part of verify.
                requestBuild.setUrl(url + "?method=unusual&request_id=" + request_id + "&verify=" + ConfusionManager.stringConfusion(accountInfo.getNonce(), request_id) + "&user=" + Uri.encode(user) + "&app_bundle=" + OpenApiManager.getAPPBundle());

                JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onResultBack(-1, null);
                    }

                    @Override
                    public void onResponse(Call call, String result) {
                        // Parsed into LoginUserInfo like the other nonce-backed calls.
                        LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                        listener.onResultBack(1, loginUserInfo);
                    }
                });

            }
        };
    }

    /**
     * 给用户发激活验证码
     * @param user
     * @param listener
     */
    public static void unUsualLogin2Email(String user, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/mail";
        // Uses the same method=unusual on /user/mail as unUsualLogin2Message but without
        // request_id or verify, so no nonce is fetched and the request goes out at once.
        requestBuild.setUrl(url + "?method=unusual&user=" + Uri.encode(user) + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Reply parsed as UserExist and passed on with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });

    }

    /**
     * 修改设备名称
     * @param unique_id
     * @param deviceName
     * @param listener
     */
    public static void modifyDeviceName(String unique_id, String deviceName, ResultListener<Integer, UserExist> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/protect";
        // No access_token is sent; the device is named only by unique_id and the bundle, with
        // unique_id and deviceName appended without encoding.
        requestBuild.setUrl(url + "?method=modify&unique_id=" + unique_id + "&deviceName=" + deviceName + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // Parsed into UserExist with code 1.
                UserExist userExist = JAGson.getInstance().fromJson(result, UserExist.class);
                listener.onResultBack(1, userExist);
            }
        });
    }



    /**
     * 自动登录检查
     */
    public static void checkAutoLogin(String unique_id, String access_token, ResultListener<Integer, LoginUserInfo> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String url = OpenApiManager.getHostName() + "/user/protect";
        // Sends unique_id, the access token and the bundle to /user/protect with
        // method=login_check.
        requestBuild.setUrl(url + "?method=login_check&unique_id=" + unique_id + "&access_token=" + access_token + "&app_bundle=" + OpenApiManager.getAPPBundle());

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The check result is parsed into LoginUserInfo; code 1 alone does not mean the
                // automatic login was allowed.
                LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(result, LoginUserInfo.class);
                listener.onResultBack(1, loginUserInfo);
            }
        });
    }

    /**
     * 改变服务器中用户保存的内容
     * @param accessToken
     * @param data
     * @param listener
     */
    public static void putUserPrivateStore(String accessToken, String data, ResultListener<Integer, Void> listener) {
        String url = OpenApiManager.getHostName() + "/user/privateStore";
        JARequestBuild requestBuild = new JARequestBuild();
        // method and access_token go through setEntityForGET, while data goes through setEntity
        // below, so the builder receives the parameters and the stored payload in separate maps.
        HashMap<String, Object> entityForGET = new HashMap<>();
        entityForGET.put("method", "put");
        entityForGET.put("access_token", accessToken);
        requestBuild.setEntityForGET(entityForGET);
        HashMap<String, Object> entity = new HashMap<>();
        // data is passed as one string value; any structure inside it is up to the caller.
        entity.put("data", data);
        requestBuild.setEntity(entity);
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The listener type is Void and the body is ignored, so a response always yields 1
                // with null.
                listener.onResultBack(1, null);
            }
        });
    }

    /**
     * 获取服务器中用户保持的内容
     * @param accessToken
     * @param listener
     */
    public static void getUserPrivateStore(String accessToken, ResultListener<Integer, PrivateStoreInfo> listener) {
        String url = OpenApiManager.getHostName() + "/user/privateStore";
        // method=get and the token go in one map handed to setEntityForGET; there is no separate
        // setEntity call here.
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("method", "get");
        entity.put("access_token", accessToken);
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(entity);
        requestBuild.setUrl(url);

        JAHttpResponse.callBack(requestBuild.build(), new ResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String result) {
                // The stored content is parsed into PrivateStoreInfo through a TypeToken, which
                // gives the same result as passing the class for this non-generic type; an empty
                // body gives 1 with null.
                PrivateStoreInfo privateStoreInfo = JAGson.getInstance().fromJson(result, new com.google.gson.reflect.TypeToken<PrivateStoreInfo>() {
                }.getType());
                listener.onResultBack(1, privateStoreInfo);
            }
        });
    }

}
