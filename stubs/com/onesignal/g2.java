// Plain stand-in for the push service's ids-available handler.
package com.onesignal;

public interface g2 {
    void a(String userId, String registrationId);
}
