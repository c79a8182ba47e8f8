// STAND-IN: plain replacement for firebase-messaging's RemoteMessage (the library is not served;
// see FirebaseMessagingService.java here). It reads the same bundle keys as the library: the data
// part is every extra outside the "google."/"gcm."/"from"/"message_type"/"collapse_key" keys, and
// a notification part exists when "gcm.n.e" (or "gcm.notification.e") is "1".
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One push message: its data map and, for notification messages, the notification part. */
public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Notification getNotification() {
        if (notification == null && "1".equals(value("gcm.n.e"))) {
            notification = new Notification(value("gcm.n.title"), value("gcm.n.body"),
                    value("gcm.n.sound2") != null ? value("gcm.n.sound2") : value("gcm.n.sound"));
        }
        return notification;
    }

    /** A "gcm.n." key, falling back to its "gcm.notification." spelling. */
    private String value(String key) {
        if (bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return bundle.getString(key.replace("gcm.n.", "gcm.notification."));
    }

    /** The notification part of a message. */
    public static final class Notification {
        private final String title;
        private final String body;
        private final String sound;

        Notification(String title, String body, String sound) {
            this.title = title;
            this.body = body;
            this.sound = sound;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }
}
