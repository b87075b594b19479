package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the app's notification channel (API 26 and later).
 */
public final class NotificationChannelHelper {
    private NotificationChannelHelper() {
    }

    /** Nothing needs setting up before a channel is built on the supported API levels. */
    public static void prepare() {
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
