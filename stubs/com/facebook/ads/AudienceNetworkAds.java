// Plain stand-in for the ad service (Audience Network): initialising only keeps the context.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
