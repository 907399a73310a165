// Plain stand-in for the crash-reporting service (Fabric): starting it with kits does nothing.
package d.b.a.a;

import android.content.Context;

public class i {
    public static void a(Context context, Object... kits) {
    }
}
