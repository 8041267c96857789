package com.lordara.connect.vrcam.network;

import android.text.TextUtils;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.pojo.NonceInfo;

import java.io.IOException;

import okhttp3.Call;

/**
 * Asks the server for a one-time nonce as soon as it is made and hands it to getMessageNonce
 * (null when none came), where the subclass signs and sends its request.
 */
public abstract class NonceAbstract {

    public NonceAbstract() {
        this(null);
    }

    /** host: the server to ask; empty means the API base. */
    public NonceAbstract(String host) {
        JARequestBuild build = new JARequestBuild();
        build.setUrl((TextUtils.isEmpty(host) ? VRCamOpenApi.getHostName() : host) + "/user/nonce");
        JAHttpResponse.callBack(build.build(), new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                NonceInfo nonceInfo = null;
                try {
                    nonceInfo = JAGson.getInstance().fromJson(response, NonceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (nonceInfo != null && (TextUtils.isEmpty(nonceInfo.getNonce()) || TextUtils.isEmpty(nonceInfo.getRequest_id()))) {
                    nonceInfo = null;
                }
                getMessageNonce(nonceInfo);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getMessageNonce(null);
            }
        });
    }

    protected abstract void getMessageNonce(NonceInfo nonceInfo);

}
