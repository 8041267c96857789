/*
 * Sends one of three commands to the push endpoint: register this phone's token, map a device UID
 * to the phone, or unmap it. Each command passes through send, which builds the whole query on the
 * redirected push URL, appends the app bundle as appid, and reads "code" from the JSON answer.
 * Parameter values go into the query string as given.
 */
package com.lordara.connect.network.controller;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Push registration: this phone's FCM token, and which devices' alerts go to this phone. The
 * listener gets 1 when the server answers code 200 (else that code, or -1 with no answer) and the
 * answer's text.
 */
public class GCMController {

    private static final String PUSH_URL = "http://push.vendor.example/tpns/gcm.php";

    public static void registrationToServer(String token, String phoneId, ResultListener<Integer, String> listener) {
        // The command string carries its own parameters after cmd, giving for example
        // cmd=reg_client&token=…&phone=…&appid=….
        send("reg_client&token=" + token + "&phone=" + phoneId, listener);
    }

    public static void registerDeviceToServer(String deviceUid, String phoneId, ResultListener<Integer, String> listener) {
        send("reg_mapping&uid=" + deviceUid + "&phone=" + phoneId, listener);
    }

    public static void unRegisterDeviceToServer(String deviceUid, String phoneId, ResultListener<Integer, String> listener) {
        send("unreg_mapping&uid=" + deviceUid + "&phone=" + phoneId, listener);
    }

    private static void send(String command, final ResultListener<Integer, String> listener) {
        JARequestBuild build = new JARequestBuild();
        build.setUrl(VRCamOpenApi.redirect(PUSH_URL) + "?cmd=" + command + "&appid=" + VRCamOpenApi.getAPPBundle());
        JAHttpResponse.callBack(build.build(), new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String result) {
                // code stays -1 when the answer is not JSON or has no integer "code". {"code":200}
                // gives 1, and {"code":404} gives 404.
                int code = -1;
                try {
                    code = new JSONObject(result).getInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null listener is allowed; the answer is then dropped.
                if (listener != null) listener.onResultBack(code == 200 ? 1 : code, result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives -1 and a null text.
                if (listener != null) listener.onResultBack(-1, null);
            }
        });
    }

}
