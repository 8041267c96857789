// Stands in for com.google.firebase.messaging.FirebaseMessagingService, the app's end of the push service (Google
// Play services with the FCM servers, which this host lacks; see FirebaseMessaging): a Service that is handed this
// install's new token (onNewToken) and each push (onMessageReceived). Here a new token comes from
// FirebaseMessaging.getToken; a push comes from whoever calls onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Creates each messaging service the app declares (action MESSAGING_EVENT) and hands it the new token. */
    static void newToken(Context app, String token) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            try {
                FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name, true,
                        app.getClassLoader()).getDeclaredConstructor().newInstance();
                service.attachBaseContext(app);
                service.onCreate();
                service.onNewToken(token);
                service.onDestroy();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("FirebaseMessaging", "cannot start " + info.serviceInfo.name, e);
            }
        }
    }
}
