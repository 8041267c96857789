/*
 * Receives Firebase Instance ID token refreshes and passes each new token to
 * sendRegistrationToServer, which stores it in CacheUser. If CacheUser already holds a phone id,
 * it also sends the token to GCMController together with the value from PhoneUtil.getAdresseMAC.
 */
package com.lordara.connect.server.fcm;

import android.text.TextUtils;
import android.util.Log;

import com.app.jalibrary.network.response.ResultListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.utils.PhoneUtil;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Caches the token and, once the phone is registered, sends it to the server
        Log.d(TAG,"sendRegistrationToServer");
        // An empty or null token returns here, so the token stored in CacheUser is left unchanged
        // and nothing is sent.
        if(TextUtils.isEmpty(token))return;
        CacheUser.getInstance(this).setGCMToken(token);
        // Without a cached phone id, the token is only stored in the cache.
        if(!TextUtils.isEmpty(CacheUser.getInstance(this).getPhoneId())) {
            GCMController.registrationToServer(token, PhoneUtil.getAdresseMAC(this), new ResultListener<Integer, String>() {
                // The callback is empty, so the returned code and result are not used.
                @Override
                public void onResultBack(Integer code, String result) {
                }
            });
        }

    }
}
