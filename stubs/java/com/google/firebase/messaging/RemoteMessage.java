// Stands in for com.google.firebase.messaging.RemoteMessage of the push service (Google Play services with the FCM
// servers, which this host lacks; see FirebaseMessaging): a push as the app's messaging service receives it, made
// with its Builder from the sender's address and the data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final String mFrom;
    private final Map<String, String> mData;

    private RemoteMessage(String from, Map<String, String> data) {
        mFrom = from;
        mData = Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    /** The notification part: a message made with the Builder carries data only. */
    public Notification getNotification() {
        return null;
    }

    public static class Notification {

        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }

    public static class Builder {

        private final String mFrom;
        private final Map<String, String> mData = new LinkedHashMap<>();

        /** The address here is the sender's: a built message goes straight to the app's messaging service. */
        public Builder(String from) {
            mFrom = from;
        }

        public Builder addData(String key, String value) {
            mData.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(mFrom, new LinkedHashMap<>(mData));
        }
    }
}
