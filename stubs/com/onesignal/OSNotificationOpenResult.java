// Plain stand-in for the push service's opened-notification result: result.notification.payload.additionalData is the payload's data.
package com.onesignal;

import org.json.JSONObject;

/**
 * Unlike OneSignal's class, this stub carries only the payload's additional data, with no action.
 */
public class OSNotificationOpenResult {
    public final OSNotification notification;

    public OSNotificationOpenResult(JSONObject additionalData) {
        notification = new OSNotification(new OSNotificationPayload(additionalData));
    }

    public static class OSNotification {
        public final OSNotificationPayload payload;

        OSNotification(OSNotificationPayload payload) {
            this.payload = payload;
        }
    }

    public static class OSNotificationPayload {
        public final JSONObject additionalData;

        OSNotificationPayload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
