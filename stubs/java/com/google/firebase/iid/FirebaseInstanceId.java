// Stands in for com.google.firebase.iid.FirebaseInstanceId, the older way to this install's push token from the
// push service (Google Play services with the FCM servers, which this host lacks). It answers the token that the
// stand-in FirebaseMessaging keeps, made if there is none.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
