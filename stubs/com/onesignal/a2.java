// Plain stand-in for the push service (OneSignal): a per-install user id kept in prefs, the init options kept as given, and opened notifications handed to the registered handler.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class a2 {
    private static Context context;
    private static c_2 openedHandler;
    public static d_2 displayOption;
    public static boolean unsubscribeWhenDisabled;

    public static a_2 o(Context ctx) {
        return new a_2(ctx);
    }

    public static State v() {
        return new State();
    }

    public static void a(g2 handler) {
        handler.a(userId(), null);
    }

    public static void notificationOpened(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.a(new b1(additionalData));
        }
    }

    static String userId() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("userId", id).commit();
        }
        return id;
    }

    public static class a_2 {
        private final Context ctx;
        private c_2 handler;

        a_2(Context ctx) {
            this.ctx = ctx;
        }

        public a_2 a(c_2 handler) {
            this.handler = handler;
            return this;
        }

        public a_2 a(d_2 option) {
            displayOption = option;
            return this;
        }

        public a_2 a(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void a() {
            context = ctx;
            openedHandler = handler;
            userId();
        }
    }

    public interface c_2 {
        void a(b1 result);
    }

    public enum d_2 {
        None, InAppAlert, Notification
    }

    public static class State {
        public Status a() {
            return new Status();
        }
    }

    public static class Status {
        public String b() {
            return userId();
        }
    }
}
