// Plain stand-in for the push service (OneSignal): a per-install user id kept in prefs, the init options kept as given, and opened notifications handed to the registered handler.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    private static Context context;
    private static NotificationOpenedHandler openedHandler;
    public static OSInFocusDisplayOption displayOption;
    public static boolean unsubscribeWhenDisabled;

    public static Builder startInit(Context ctx) {
        return new Builder(ctx);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // The registration id is always null here, and the handler runs at once, where OneSignal
        // calls back once the device registers.
        handler.idsAvailable(userId(), null);
    }

    public static void notificationOpened(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
        }
    }

    static String userId() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            // The id is a random UUID made and kept on the device, not one issued by OneSignal's
            // servers.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("userId", id).commit();
        }
        return id;
    }

    public static class Builder {
        private final Context ctx;
        private NotificationOpenedHandler handler;

        Builder(Context ctx) {
            this.ctx = ctx;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            context = ctx;
            openedHandler = handler;
            userId();
        }
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static class OSPermissionSubscriptionState {
        public OSSubscriptionState getSubscriptionStatus() {
            return new OSSubscriptionState();
        }
    }

    public static class OSSubscriptionState {
        public String getUserId() {
            return userId();
        }
    }
}
