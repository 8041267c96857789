// Stands in for com.google.firebase.messaging.FirebaseMessaging: the push service (Google Play services with the
// FCM servers), which this host lacks. It keeps this install's push token in the app's own storage: made on the
// first getToken, kept until deleteToken. A new token is handed to the app's messaging service (onNewToken), as
// the push service does. The tasks are those of the real play-services-tasks.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "token";

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Auto-init makes a token unasked; here a token is made when first asked for, so there is nothing to switch. */
    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<String> getToken() {
        Context app = application();
        String token;
        synchronized (this) {
            token = store(app).getString(TOKEN, null);
            if (token != null) {
                return Tasks.forResult(token);
            }
            token = UUID.randomUUID().toString();
            store(app).edit().putString(TOKEN, token).commit();
        }
        FirebaseMessagingService.newToken(app, token);
        return Tasks.forResult(token);
    }

    public Task<Void> deleteToken() {
        synchronized (this) {
            store(application()).edit().remove(TOKEN).commit();
        }
        return Tasks.forResult(null);
    }

    private static SharedPreferences store(Context app) {
        return app.getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    /** The process's application: the install whose token this is. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
