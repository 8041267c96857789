// Stands in for com.google.firebase.iid.FirebaseInstanceIdService of the older push service API (Google Play
// services with the FCM servers, which this host lacks): a Service told by onTokenRefresh that the token changed.
// The stand-in push service hands new tokens to FirebaseMessagingService.onNewToken alone, as the current one does.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
