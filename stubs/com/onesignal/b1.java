// Plain stand-in for the push service's opened-notification result: result.a.a.e is the payload's additional data.
package com.onesignal;

import org.json.JSONObject;

public class b1 {
    public final Notification a;

    public b1(JSONObject additionalData) {
        a = new Notification(new Payload(additionalData));
    }

    public static class Notification {
        public final Payload a;

        Notification(Payload payload) {
            a = payload;
        }
    }

    public static class Payload {
        public final JSONObject e;

        Payload(JSONObject additionalData) {
            e = additionalData;
        }
    }
}
