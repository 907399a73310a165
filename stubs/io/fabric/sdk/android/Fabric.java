// Plain stand-in for the crash-reporting service (Fabric): starting it only keeps the context it was started for.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Context context;

    public static void with(Context ctx, Object... kits) {
        context = ctx;
    }
}
