// Plain stand-in for the crash-reporting service (Fabric): starting it only keeps the context it was started for.
package d.b.a.a;

import android.content.Context;

public class i {
    public static Context context;

    public static void a(Context ctx, Object... kits) {
        context = ctx;
    }
}
