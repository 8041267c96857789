/*
 * Wraps account requests to the MTY host and to the vrcam UserController behind one callback
 * style, ResultListener<Integer, T>, where 1 means success and -1 means no usable reply; most
 * methods pass any other server code through unchanged. The thread-based methods start a new
 * Thread and call invokeMTYConnection, which sends one blocking HttpURLConnection request and
 * parses the reply into a JSONObject, returning null on any exception. loginUserMTY and
 * invokeMTYConnectionForOkHttp send their requests through JARequestBuild and
 * JAHttpResponse.callBack instead. The vrcam-backed methods map that controller's JAResultListener
 * results onto the same codes. No state is kept between calls.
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
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.pojo.user.UserExist;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MTYUserController {

    private static final String TAG = "MTYUserController";

    /**
     * Sends a request with no body and adds headers from parameters, taken in pairs: each even
     * index is a name and the next odd index is its value, so {"Authorization","Basic YTpi"} sets
     * one header. An odd-length array throws ArrayIndexOutOfBoundsException inside the try, and
     * the method returns null. A bad URL, a failed connection or read, or a reply that is not JSON
     * also returns null.
     */
    public static JSONObject invokeMTYConnection(final String reqMethod, final String[] parameters, final String serverPath) {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(serverPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-type", "application/json");
            // setRequestProperty replaces any earlier value, so a Content-type pair in parameters
            // overrides the JSON default set just above.
            for (int i = 0; i < parameters.length; i += 2) {
                connection.setRequestProperty(parameters[i], parameters[i + 1]);
            }
            connection.setConnectTimeout(5 * 1000);//设置连接超时时间
            connection.setReadTimeout(5 * 1000);//设置从主机读取数据超时
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(reqMethod);
            connection.setDoInput(true);

            // getInputStream connects and sends the request, so the method and every header must
            // be set before this line. An HTTP error status throws IOException here, which ends in
            // the null return.
            InputStream inputStream = connection.getInputStream();
            int i = 0;
            String store = "";
            // Each byte read becomes one char until read returns -1 at end of stream. The finally
            // block disconnects whether parsing succeeds or fails.
            while ((i = inputStream.read()) != -1) {
                store += (char) i;
            }

            Log.d(TAG, store + "........");
            try {
                // The whole reply must be a single JSON object. An array or plain text falls into
                // the catch and then to the null return at the end.
                JSONObject jo = new JSONObject(store);
                return jo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Does the same exchange as the header overload, but writes parameters as the request body and
     * adds no custom headers. A slash is always appended, so host + "/login" is requested as
     * host/login/.
     */
    public static JSONObject invokeMTYConnection(final String reqMethod, final String parameters, final String serverPath) {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(serverPath + "/");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(reqMethod);
            // DELETE bodies are declared as form-encoded and every other method as JSON. Both
            // branches enable output because a body is always written, even an empty string.
            if (reqMethod.equals("DELETE")) {
                connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                connection.setDoOutput(true);
            } else {
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
            }
            connection.setConnectTimeout(5 * 1000);//设置连接超时时间
            connection.setReadTimeout(5 * 1000);//设置从主机读取数据超时
            connection.setInstanceFollowRedirects(true);
            connection.setDoInput(true);

            // getOutputStream opens the connection, so the method and headers above must already
            // be set. The stream is closed before the reply is read.
            DataOutputStream paramList = new DataOutputStream(connection.getOutputStream());

            // writeBytes writes only the low eight bits of each char, so the body goes out one
            // byte per char.
            paramList.writeBytes(parameters);
            paramList.flush();
            paramList.close();

            // As in the other overload, an error status or read failure is caught by the outer
            // catch and ends in a null return.
            InputStream inputStream = connection.getInputStream();
            int i = 0;
            String store = "";
            while ((i = inputStream.read()) != -1) {
                store += (char) i;
            }

            Log.d(TAG, store + "........");
            try {
                JSONObject jo = new JSONObject(store);
                return jo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Builds a request from serverPath, passes it to JAHttpResponse.callBack and blocks the
     * calling thread on a one-count latch until onResponse or onFailure runs. It then returns the
     * parsed JSON, or null after onFailure, unparsable text or an interrupt.
     */
    public static JSONObject invokeMTYConnectionForOkHttp(final String reqMethod, final String[] parameters, final String serverPath) {
        JARequestBuild jaRequestBuild = new JARequestBuild();
        jaRequestBuild.setUrl(serverPath);
        // A one-element array lets the anonymous listener pass its result back, because captured
        // locals must be final.
        final JSONObject[] jsonObject = new JSONObject[1];
        final CountDownLatch latch = new CountDownLatch(1);
        JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener() {
            @Override
            public void onResponse(Call call, Object response) {
                Log.d(TAG, "onResponse: ----->" + response.toString());
                try {
                    jsonObject[0] = new JSONObject(response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "onResponse: ----->" + e.toString());
                }
                // countDown runs after the parse attempt, whether it succeeded or failed, so await
                // cannot return before jsonObject[0] is settled for this call.
                latch.countDown();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                latch.countDown();
            }
        });
        try {
            // On interrupt the flag is restored and no further waiting happens. The array's
            // current value is returned, which is null unless onResponse has already stored a
            // result.
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return jsonObject[0];
    }

    /**
     * Runs the login on a new Thread, so the listener is called on that background thread. Returns
     * -1 when no JSON came back or a field is missing or mistyped, 1 with email and access_token
     * set for code 200, and the server code otherwise. A reply without a code key produces no
     * callback.
     */
    public static void loginUser(final String user, final String password, final ResultListener<Integer, LoginUserInfo> listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String mty_url = MTYOpenApi.getHostName() + "/login";
                LoginUserInfo lui = new LoginUserInfo();
                // JSONObject.quote wraps each credential in quotes and escapes quotes and
                // backslashes inside it. For user a and password b the body is
                // {"acc":"a","pw":"b"}.
                JSONObject jsonObject = invokeMTYConnection("POST", "{\"acc\":" + JSONObject.quote(user) + ",\"pw\":" + JSONObject.quote(password) + "}", mty_url);
                if (jsonObject == null) {
                    listener.onResultBack(-1, lui);
                } else {
                    if (jsonObject.has("code")) {
                        Log.d(TAG, "loginUser------>" + jsonObject.toString());
                        try {
                            if (jsonObject.getInt("code") == 200) {
                                lui.setEmail(jsonObject.getString("acc"));
                                // The token is Base64, without line breaks, of account:password,
                                // the HTTP Basic credential form: "a:b" encodes to YTpi.
                                // getDeviceList depends on this layout when it decodes the token
                                // and keeps the text before the first colon.
                                lui.setAccess_token(Base64.encodeToString((jsonObject.getString("acc") + ":" + password).getBytes(), Base64.NO_WRAP));
                                listener.onResultBack(1, lui);
                            } else {
                                listener.onResultBack(jsonObject.getInt("code"), lui);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, lui);

                        }

                    }
                }
            }
        });
        t.start();
    }

    /**
     * Delegates to the vrcam UserController and copies only access_token and error into this
     * package's LoginUserInfo. Any result other than 1 reaches the listener with null info, and
     * the extra code and message arguments are dropped.
     */
    public static void loginUser2(String email, String password, final ResultListener<Integer, LoginUserInfo> listener) {
        com.lordara.connect.vrcam.network.controller.UserController.loginUser(email, password, new JAResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.vrcam.pojo.LoginUserInfo loginUserInfo, int i, String s) {
                if (integer == 1) {

                    LoginUserInfo loginUserInfo1 = new LoginUserInfo();
                    loginUserInfo1.setAccess_token(loginUserInfo.getAccess_token());
                    loginUserInfo1.setError(loginUserInfo.getError());

                    listener.onResultBack(integer, loginUserInfo1);
                } else {
                    listener.onResultBack(integer, null);
                }
            }
        });
    }


    /**
     * Asynchronous form of loginUser through JAHttpResponse, sending acc and pw as a request
     * entity. Unlike loginUser, every non-success result carries null info. A network failure
     * reports -1, and so does a reply without a code key, because getInt then throws
     * JSONException.
     */
    public static void loginUserMTY(final String user, final String password, final ResultListener<Integer, LoginUserInfo> listener) {

        String loginUrl = MTYOpenApi.getHostName() + "/login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("acc", user);
        params.put("pw", password);
        JARequestBuild jaRequestBuild = new JARequestBuild();
        jaRequestBuild.setEntity(params);
        jaRequestBuild.setUrl(loginUrl);
        JAHttpResponse.callBack(jaRequestBuild.build(), new ResponseListener<String>() {

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResultBack(-1, null);
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    LoginUserInfo lui = new LoginUserInfo();
                    if (code == 200) {
                        lui.setEmail(jsonObject.getString("acc"));
                        // Uses the same acc:password Base64 token as loginUser, so a token from
                        // either login path can be decoded by getDeviceList.
                        lui.setAccess_token(Base64.encodeToString((jsonObject.getString("acc") + ":" + password).getBytes(), Base64.NO_WRAP));
                        listener.onResultBack(1, lui);
                    } else {
                        listener.onResultBack(code, null);
                    }
                } catch (JSONException e) {
                    listener.onResultBack(-1, null);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Creates an account by POSTing the credentials to /u on a background thread, with the same
     * code mapping as loginUser. The LoginUserInfo passed back is always a new, unfilled object.
     */
    public static void registerUser(final String user, final String password, final ResultListener<Integer, LoginUserInfo> listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String mty_url = MTYOpenApi.getHostName() + "/u";
                LoginUserInfo lui = new LoginUserInfo();
                JSONObject jsonObject = invokeMTYConnection("POST", "{\"acc\":" + JSONObject.quote(user) + ",\"pw\":" + JSONObject.quote(password) + "}", mty_url);
                if (jsonObject == null) {
                    listener.onResultBack(-1, lui);
                    //not connect to the svr
                } else {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.getInt("code") == 200) {
                                listener.onResultBack(1, lui);
                                //successfully get the code back
                            } else {
                                listener.onResultBack(jsonObject.getInt("code"), lui);
                                //the code went wrong
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, lui);
                        }
                    }
                }
            }
        });

        t.start();
    }

    /**
     * Collapses every vrcam result except 1 into -1, dropping server codes. The vrcam
     * LoginUserInfo is forwarded unchanged in both cases.
     */
    public static void registerUser2(String email, String password, final ResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo> listener) {
        com.lordara.connect.vrcam.network.controller.UserController.registerUser(email, password, new JAResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.vrcam.pojo.LoginUserInfo loginUserInfo, int i, String s) {
                if (integer == 1)
                    listener.onResultBack(1, loginUserInfo);
                else
                    listener.onResultBack(-1, loginUserInfo);
            }
        });
    }

    /**
     * Success requires result 1 and either no info or an error field of 0, so a result of 1 with a
     * nonzero error is reported as -1. The listener always receives null in place of a UserExist.
     */
    public static void modifyPwdByOld(final String Username, String oldPwd, String newPwd, ResultListener<Integer, UserExist> listener) {
        com.lordara.connect.vrcam.network.controller.UserController.modifyPwdByOld(Username, oldPwd, newPwd, new JAResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.vrcam.pojo.LoginUserInfo loginUserInfo, int i, String s) {
                if (integer == 1 && (loginUserInfo == null || loginUserInfo.getError() == 0)) {
                    listener.onResultBack(1, null);
                } else
                    listener.onResultBack(-1, null);
            }
        });
    }

    /**
     * Calls /d/<account> with the token as an HTTP Basic Authorization header and no body. Only
     * the code is reported; nothing from the reply is copied into the returned LoginUserInfo.
     */
    public static void getDeviceList(final String access_token, final ResultListener<Integer, LoginUserInfo> listener) {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String mty_url = MTYOpenApi.getHostName() + "/d";
                // Recovers the account from the token: "YTpi" decodes to "a:b", the split keeps
                // "a", and the URL becomes host/d/a. A token without a colon yields its whole
                // decoded text. A token that is not valid Base64 makes decode throw
                // IllegalArgumentException before any request is sent.
                mty_url = mty_url + "/" + (new String(Base64.decode(access_token, Base64.DEFAULT)).split("\\:")[0]);
                LoginUserInfo lui = new LoginUserInfo();
                JSONObject jsonObject = invokeMTYConnection("POST", new String[]{"Authorization", "Basic " + access_token}, mty_url);
                if (jsonObject == null) {
                    listener.onResultBack(-1, lui);
                    //not connect to the svr
                } else {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.getInt("code") == 200) {
                                listener.onResultBack(1, lui);
                                //successfully get the code back
                            } else {
                                listener.onResultBack(jsonObject.getInt("code"), lui);
                                //the code went wrong
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, lui);
                        }
                    }
                }
            }
        });

        t.start();
    }

    /**
     * Starts password recovery by POSTing {"acc":email} to /forget_pwd on a background thread;
     * codes map as in registerUser.
     */
    public static void forgetPasswordOnNOC10(final String email, final ResultListener<Integer, LoginUserInfo> listener) {
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String mty_url = MTYOpenApi.getHostName() + "/forget_pwd";
                LoginUserInfo lui = new LoginUserInfo();
                JSONObject jsonObject = invokeMTYConnection("POST", "{\"acc\":" + JSONObject.quote(email) + "}", mty_url);
                if (jsonObject == null) {
                    listener.onResultBack(-1, lui);
                    //not connect to the svr
                } else {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.getInt("code") == 200) {
                                listener.onResultBack(1, lui);
                                //successfully get the code back
                            } else {
                                listener.onResultBack(jsonObject.getInt("code"), lui);
                                //the code went wrong
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, lui);
                        }
                    }
                }
            }
        });

        t.start();
    }

    /**
     * Passes the email as both arguments of getModifyPwdLinkbyEmail. The branches are checked in
     * order: 1 with no info or error 0 gives 1. Otherwise a nonzero info error is forwarded as the
     * code, even when the result was 1. Anything else, such as a failure with null info, gives -1.
     */
    public static void forgetPassword(String email, final ResultListener<Integer, LoginUserInfo> listener) {
        com.lordara.connect.vrcam.network.controller.UserController.getModifyPwdLinkbyEmail(email, email, new JAResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.vrcam.pojo.LoginUserInfo loginUserInfo, int i, String s) {
                if (integer == 1 && (loginUserInfo == null || loginUserInfo.getError() == 0))
                    listener.onResultBack(1, null);
                else if (loginUserInfo != null && loginUserInfo.getError() != 0) {
                    listener.onResultBack(loginUserInfo.getError(), null);
                } else
                    listener.onResultBack(-1, null);
            }
        });
    }

    /**
     * Sends PATCH with an empty body to /u/active/<user>, which the body overload requests as
     * /u/active/<user>/. The second listener value is always 0, and codes map as in registerUser.
     */
    public static void resendUserMail(final String user, final ResultListener<Integer, Integer> listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String mty_url = MTYOpenApi.getHostName() + "/u/active/" + user;
                JSONObject jsonObject = invokeMTYConnection("PATCH", "", mty_url);
                if (jsonObject == null) {
                    listener.onResultBack(-1, 0);
                    //not connect to the svr
                } else {
                    if (jsonObject.has("code")) {
                        try {
                            if (jsonObject.getInt("code") == 200) {
                                listener.onResultBack(1, 0);
                                //successfully get the code back
                            } else {
                                listener.onResultBack(jsonObject.getInt("code"), 0);
                                //the code went wrong
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onResultBack(-1, 0);
                        }
                    }
                }
            }
        });

        t.start();
    }

    /**
     * Delegates to sendEmail2Verify. Reports 1 only when the result is 1 and either no info came
     * back or its error is 0, otherwise -1; the second value is always null.
     */
    public static void resendEmail(String account, String email, final ResultListener<Integer, Void> listener) {
        com.lordara.connect.vrcam.network.controller.UserController.sendEmail2Verify(account, email, new JAResultListener<Integer, com.lordara.connect.vrcam.pojo.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, com.lordara.connect.vrcam.pojo.LoginUserInfo obj, int errorCode, String errorMsg) {
                if (integer == 1 && (obj == null || obj.getError() == 0))
                    listener.onResultBack(1, null);
                else
                    listener.onResultBack(-1, null);
            }
        });
    }
}
